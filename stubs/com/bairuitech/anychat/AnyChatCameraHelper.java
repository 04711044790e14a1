/*
 * Stand-in for AnyChat's AnyChatCameraHelper (com.bairuitech.anychat): the Java camera capture
 * behind the local preview surface. It counts the device's cameras and keeps the one chosen; no
 * picture is captured or sent here.
 */
package com.bairuitech.anychat;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;

public class AnyChatCameraHelper implements SurfaceHolder.Callback {

    private Context context;
    private int cameraIndex;

    public void SetContext(Context context) {
        this.context = context;
    }

    @SuppressWarnings("deprecation")
    public int GetCameraNumber() {
        return Camera.getNumberOfCameras();
    }

    public void SelectVideoCapture(int index) {
        cameraIndex = index;
    }

    /**
     * Goes to the next camera, round the cameras there are.
     */
    public void SwitchCamera() {
        int count = GetCameraNumber();
        if (count > 1) {
            cameraIndex = (cameraIndex + 1) % count;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
