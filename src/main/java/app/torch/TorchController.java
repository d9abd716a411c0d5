/*
 * Turns the flashlight on and off through one of two back ends, picked once by SDK level:
 * CameraTorchApi23's torch mode from API 23, and LegacyCamera's flash mode below that. turnOn and
 * turnOff keep the back end's torchOn flag and, while a callback is set, report the new state to
 * FlashlightActivity. release drops the callback and frees camera resources, after which isActive
 * is false.
 */
package app.torch;

import android.app.Activity;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.os.Build;
import android.util.Log;

import app.flashlight.ActivityEventHandler;

import com.valrarix.bright.flashlight.FlashlightActivity;

import java.util.List;

public class TorchController {
    public LegacyCamera legacyCamera;
    public CameraTorchApi23 marshmallowTorch;
    public boolean isApi23;
    /**
     * Must be an ActivityEventHandler when set, because turnOn and turnOff cast it to reach its
     * activity. Null means no reports.
     */
    public ActivityEventListener callback;

    public TorchController(Activity activity) throws Exception {
            isApi23 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
            if (isApi23) {
                marshmallowTorch = new CameraTorchApi23(activity, null);
            } else {
                legacyCamera = new LegacyCamera(activity);
            }
    }

    /**
     * Clearing callback first stops state reports. On API 23 the manager is dropped only when a
     * camera was found, and turnOn or turnOff later rebuild it through initCamera.
     */
    public void release() {
        callback = null;
        if (isApi23) {
            if (marshmallowTorch.cameraId!=null) {
                if (marshmallowTorch.torchCallback!=null) {
                    Log.d("PostMarshmallowDebug", "unregisterTorchCallback");
                    try {
                        marshmallowTorch.cameraManager.unregisterTorchCallback(marshmallowTorch.torchCallback);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.d("PostMarshmallowDebug", "no torch callback");
                }
                marshmallowTorch.cameraManager = null;
            }
        } else {
            Camera camera = legacyCamera.camera;
            if (camera!=null) {
                camera.stopPreview();
                legacyCamera.camera.release();
                legacyCamera.camera = null;
                legacyCamera.parameters = null;
            }
        }
    }

    public void turnOn() throws CameraAccessException {
        if (isApi23) {
            // Rebuilds after release or after a search that found nothing; if the new search still
            // finds no camera, the exception below follows.
            if (marshmallowTorch.cameraManager==null || marshmallowTorch.cameraId==null) {
                marshmallowTorch.initCamera();
            }
            if (marshmallowTorch.cameraId==null) {
                throw new CameraAccessException(CameraAccessException.CAMERA_ERROR, "No rear or external camera with a flash");
            }
            // torchOn is set only after setTorchMode returns, so a thrown CameraAccessException
            // leaves it false and a repeat call retries.
            if (!marshmallowTorch.torchOn) {
                marshmallowTorch.cameraManager.setTorchMode(marshmallowTorch.cameraId, true);
                marshmallowTorch.torchOn = true;
            }
        } else {
            List<String> flashModes = legacyCamera.flashModes;
            // Fall back to "on" only when torch mode is not supported
            if ((flashModes==null || !flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH))
                    && flashModes!=null && flashModes.contains(Camera.Parameters.FLASH_MODE_ON)) {
                legacyCamera.parameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
            } else {
                legacyCamera.parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            }
            legacyCamera.camera.setParameters(legacyCamera.parameters);
            legacyCamera.torchOn = true;
        }
        if (callback!=null) {
            FlashlightActivity.onTorchStateChanged(((ActivityEventHandler) callback).activity, true);
        }
    }

    public void turnOff() throws CameraAccessException {
        if (isApi23) {
            if (marshmallowTorch.cameraManager==null || marshmallowTorch.cameraId==null) {
                marshmallowTorch.initCamera();
            }
            // Skips the system call when this controller never turned the torch on; the state
            // report below is still sent.
            if (marshmallowTorch.torchOn) {
                marshmallowTorch.cameraManager.setTorchMode(marshmallowTorch.cameraId, false);
                marshmallowTorch.torchOn = false;
            }
        } else {
            legacyCamera.parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            legacyCamera.camera.setParameters(legacyCamera.parameters);
            legacyCamera.torchOn = false;
        }
        if (callback!=null) {
            FlashlightActivity.onTorchStateChanged(((ActivityEventHandler) callback).activity, false);
        }
    }

    public boolean isActive() {
        return callback!=null;
    }

}
