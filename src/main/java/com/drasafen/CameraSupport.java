/*
 * Static single-camera preview helper. setCamera picks an index, startPreview opens that camera
 * with an offscreen target, setupCallback then forwards every frame to a FrameCallback, and
 * stopPreview releases everything. All state is in static fields, so only one camera is open at a
 * time. setupCallback before a successful startPreview does nothing.
 */
package com.drasafen;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import com.sdk.utils.log.Logger;
import com.sdk.utils.log.LoggerFactory;

/**
 * Opens one camera and hands its preview frames on. The preview goes to an offscreen
 * SurfaceTexture; nothing is shown.
 */
@SuppressWarnings("deprecation")
public class CameraSupport {

    private static final Logger LOGGER = LoggerFactory.getLogger(CameraSupport.class);

    /**
     * Read only by Camera.open, so a change takes effect on the next startPreview after
     * stopPreview.
     */
    private static int cameraIndex = 0;
    private static Camera camera;
    private static SurfaceTexture surfaceTexture;

    public static void setCamera(int index) {
        cameraIndex = index;
    }

    public static boolean isCameraAvailable(Activity activity) {
        // Either source alone is enough for true.
        return Camera.getNumberOfCameras() > 0
                || activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    public static void startPreview() {
        // A second call does not reopen, so a changed cameraIndex is ignored until stopPreview
        // runs.
        if (camera != null) {
            // Already open and previewing.
            return;
        }
        try {
            camera = Camera.open(cameraIndex);
            // A preview needs a target; this texture is that target and is released in
            // stopPreview.
            surfaceTexture = new SurfaceTexture(0);
            camera.setPreviewTexture(surfaceTexture);
            camera.startPreview();
            LOGGER.debug("preview started on camera " + cameraIndex);
        } catch (Exception e) {
            LOGGER.error(e, "cannot open camera " + cameraIndex);
            // This resets both fields after a half-opened camera, so a later startPreview retries
            // instead of returning early.
            stopPreview();
        }
    }

    public static void setupCallback(final FrameCallback callback) {
        if (camera == null) {
            // startPreview failed; there are no frames.
            return;
        }
        // The size is read once, and every later frame is reported with it.
        final Camera.Size size = camera.getParameters().getPreviewSize();
        camera.setPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera c) {
                callback.onPreviewFrame(data, size.width, size.height);
            }
        });
    }

    public static void stopPreview() {
        if (camera != null) {
            // The callback is cleared first, so no frame is delivered while the camera is stopped
            // or released.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
            LOGGER.debug("camera released");
        }
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
    }
}
