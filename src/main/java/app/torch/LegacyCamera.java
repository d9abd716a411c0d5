/*
 * Drives the flash before API 23 with the old Camera API. It opens the default camera, attaches
 * the preview to the layout's surfaceView when it can, starts the preview and reads the supported
 * flash modes for TorchController. As the surface's callback it stops the preview when the surface
 * goes away, unless the torch is on.
 */
package app.torch;

import android.app.Activity;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.valrarix.bright.flashlight.R;

import java.util.List;

public class LegacyCamera implements SurfaceHolder.Callback {
    public Activity activity;
    public Camera camera;
    public SurfaceHolder holder;
    public Camera.Parameters parameters;
    public boolean previewDisabled;
    public List<String> flashModes;
    public boolean torchOn;

    public LegacyCamera(Activity activity) throws Exception {
        Log.d("PreMarshmallowDebug", "PreMarshmallow");
        this.activity = activity;
        this.previewDisabled = false;
        // Camera.open() returns the first back-facing camera, or null when there is none, which is
        // turned into an exception.
        camera = Camera.open();

        if (camera==null) {
            throw new Exception("No camera");
        } else {
            if (!previewDisabled) {
                try {
                    // A missing or wrong-type view is only logged, and the preview then starts
                    // without a display.
                    holder = ((SurfaceView)this.activity.findViewById(R.id.surfaceView)).getHolder();
                    holder.addCallback(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (holder!=null) {
                        camera.setPreviewDisplay(holder);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            camera.startPreview();
            parameters = camera.getParameters();
            // Null when the camera reports no flash support; TorchController then falls back to
            // torch mode.
            flashModes = parameters.getSupportedFlashModes();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.d("PreMarshmallowDebug", "surfaceCreated()");
        this.holder = holder;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Log.d("PreMarshmallowDebug", "surfaceChanged()");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.d("PreMarshmallowDebug", "surfaceDestroyed()");
        // Return if torch is on
        if (torchOn) return;
        // Otherwise stop preview
        try {
            camera.stopPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The holder is cleared only when the preview was stopped; with the torch on it stays set.
        this.holder = null;
    }
}
