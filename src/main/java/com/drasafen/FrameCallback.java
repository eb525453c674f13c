/*
 * Frame sink that CameraSupport.setupCallback feeds once per preview frame.
 */
package com.drasafen;

/**
 * Receives each camera preview frame with the preview size.
 */
public interface FrameCallback {
    void onPreviewFrame(byte[] data, int width, int height);
}
