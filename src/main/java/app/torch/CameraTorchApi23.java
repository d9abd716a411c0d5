/*
 * Finds a camera with a usable flash through the camera2 CameraManager and keeps what torch
 * control needs: the manager, the chosen camera id and a torchOn flag that TorchController
 * maintains. initCamera can run again to rebuild the manager and repeat the search.
 */
package app.torch;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;

public class CameraTorchApi23 {
    public Context context;
    public CameraManager cameraManager;
    public CameraManager.TorchCallback torchCallback;
    public String cameraId;
    public boolean torchOn;

    @TargetApi(Build.VERSION_CODES.LOLLIPOP) public CameraTorchApi23(Context context, CameraManager.TorchCallback torchCallback) throws CameraAccessException {
        this.context = context;
        this.torchCallback = torchCallback;
        // initCamera reads context, so it must be assigned first.
        initCamera();
    }

    @TargetApi(Build.VERSION_CODES.M) public final void initCamera() throws CameraAccessException {
        cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        if (torchCallback!=null) {
            // A null handler makes the callback run on the calling thread's looper.
            cameraManager.registerTorchCallback(torchCallback, null);
        }
        // Takes the first id whose flash is reported available and whose lens facing is known and
        // not front, so a back or external camera. If none match, cameraId keeps its earlier
        // value, which is null on the first search.
        for (String id : cameraManager.getCameraIdList()) {
            CameraCharacteristics cameraCharacteristics = cameraManager.getCameraCharacteristics(id);
            if (cameraCharacteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE)!=null
                    && cameraCharacteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE)) { // We don't consider this a flash, if it is null
                if (cameraCharacteristics.get(CameraCharacteristics.LENS_FACING)!=null
                        && cameraCharacteristics.get(CameraCharacteristics.LENS_FACING)!= CameraCharacteristics.LENS_FACING_FRONT) { // Skip front-facing cameras
                    cameraId = id;
                    break;
                }
            }
        }
    }
}
