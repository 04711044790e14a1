/*
 * A full-screen Activity that opens a hardware camera through the android.hardware.Camera API and
 * shows its preview on a SurfaceView. It saves a cropped JPEG of one captured frame to the path
 * passed in the "dirAndFile" extra. onCreate reads that path, sizes every view from the screen
 * metrics and registers a surface callback: surfaceCreated runs startPreview and surfaceDestroyed
 * stops and releases the camera. The take button shoots through pictureCallback, which crops,
 * writes the file, sets result 1 and finishes. The shared previewing flag decides whether
 * startPreview opens a camera, whether the refocus loop continues and whether finish still has a
 * preview to stop.
 */
package com.beldavia.picture.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.hardware.Camera.AutoFocusCallback;
import android.hardware.Camera.PictureCallback;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.beldavia.picture.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CardCameraActivity extends Activity {
    /**
     * True from the end of startPreview until capture, cancel, finish or the surface teardown
     * stops the preview; the 5-second refocus loop keeps going only while it is set.
     */
    boolean previewing = false;
    Camera camera;
    SurfaceView surfaceView;
    SurfaceHolder surfaceHolder;
    Button takeButton;
    boolean taking = false;
    int screenWidth;
    int screenHeight;
    View lineView;
    Button cancelButton;
    /**
     * Replaced in onCreate by the "dirAndFile" extra.
     */
    private String savePath = "/img/temp.jpg";
    private String message = "";
    /**
     * onCreate always sets 0; any value other than 0 or 1 makes startPreview open camera id 0.
     */
    private int cameraFacing;//0 back camera / 1 front camera

    /**
     * Returns the id of the first front-facing camera, or -1 if there is none.
     **/
    private int findFrontCameraId() {
        // One CameraInfo object is refilled by getCameraInfo for each id in turn.
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        int iCameraNum = Camera.getNumberOfCameras();
        for (int i = 0; i < iCameraNum; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the id of the first back-facing camera, or -1 if there is none.
     **/
    private int findBackCameraId() {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        int iCameraNum = Camera.getNumberOfCameras();
        for (int i = 0; i < iCameraNum; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return i;
            }
        }
        return -1;
    }

    @SuppressLint("NewApi")
    private void startPreview() {
        try {
            if (!previewing) {
                // Starts at 0, so an unmatched facing value, or a finder returning -1, falls back
                // to camera id 0.
                int cameraId = 0;
                if (cameraFacing == 0) {
                    cameraId = findBackCameraId();
                } else if (cameraFacing == 1) {
                    cameraId = findFrontCameraId();
                }

                if (cameraId == -1) {
                    cameraId = 0;
                }
                // If open throws, the outer catch logs it and camera stays null, so the block
                // below is skipped and previewing stays false.
                camera = Camera.open(cameraId);

                // No rotation is applied, because the preview surface is sized as a landscape 4:3
                // area in onCreate.
                camera.setDisplayOrientation(0);
            }

            if (!previewing && camera != null) {
                Camera.Parameters parameters = camera.getParameters();
                // 640x480 is 4:3, the same ratio as the surface, which is screenHeight * 4 / 3
                // wide and screenHeight high.
                parameters.setPreviewSize(640, 480);
                parameters.setPictureFormat(PixelFormat.JPEG);
                parameters.set("jpeg-quality", 80);
                parameters.setPictureSize(640, 480);
                // An IOException from attaching the holder is only logged and the preview is still
                // started.
                try {
                    camera.setParameters(parameters);
                    camera.setPreviewDisplay(surfaceHolder);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                camera.startPreview();
                // Set before autoFocus so that the rescheduled refocus in autoFocusCallback sees
                // true and keeps looping.
                previewing = true;
                camera.autoFocus(autoFocusCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    AutoFocusCallback autoFocusCallback = new AutoFocusCallback() {
        // Each focus result, success or not, schedules another autofocus with this same callback
        // 5000 ms later; the loop ends at the first check that finds previewing false.
        public void onAutoFocus(boolean success, Camera camera) {
            // refocus every 5 seconds while the preview is running
            new Handler().postDelayed(
                    new Runnable() {
                        public void run() {
                            try {
                                if (previewing) {
                                    CardCameraActivity.this.camera.autoFocus(autoFocusCallback);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 5000);
        }
    };

    AutoFocusCallback takePictureCallback = new AutoFocusCallback() {
        // Shoots as soon as focusing ends, whether or not focus succeeded; capture() starts it.
        public void onAutoFocus(boolean success, Camera camera) {
            try {
                CardCameraActivity.this.camera.takePicture(null, null, pictureCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * cancel
     */
    public void cancel() {
        // If camera is null, the call throws and the catch skips the result, finish and button
        // reset.
        try {
            camera.stopPreview();
            previewing = false;

            setResult(RESULT_CANCELED);
            finish();

            taking = false;
            takeButton.setEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * capture
     */
    public void capture() {
        try {
            if (camera != null) {
                // Cleared before focusing so a pending refocus Runnable does not start a second
                // autofocus during the shot.
                previewing = false;
                camera.autoFocus(takePictureCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    PictureCallback pictureCallback = new PictureCallback() {
        public void onPictureTaken(byte[] data, Camera camera) {
            try {
                // data holds the JPEG bytes that takePicture delivers because no raw callback is
                // passed.
                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                File tempFile = new File(savePath);
                // Creates the target folder, for example the "img" folder of the default
                // "/img/temp.jpg".
                tempFile.getParentFile().mkdirs();
                try {
                    tempFile.createNewFile();
                    FileOutputStream out = new FileOutputStream(tempFile);
                    // crop the card area out of the captured frame
                    int w = bitmap.getHeight();
                    // Width and height are read swapped: w is the bitmap height and h its width.
                    int h = bitmap.getWidth();
                    // For a 640x480 picture, w = 480 and h = 640, so the crop is 480 wide and 320
                    // high at x = 80, y = (640 - 480) / 2 = 80, ending at x 560 and y 400, inside
                    // the frame.
                    int retangleW = w;
                    int retangleH = w * 2 / 3;
                    int retangleX = w / 6;
                    int retangleY = (h - w) / 2;
                    Bitmap newBmp = Bitmap.createBitmap(bitmap, retangleX, retangleY,
                            retangleW, retangleH);
                    // Quality 100 re-encodes the cropped bitmap into the file opened above,
                    // replacing any earlier contents.
                    newBmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }

                camera.stopPreview();

                // Result 1 is set even when writing the file failed, because the IOException above
                // is only logged.
                setResult(1);
                finish();
                taking = false;
                takeButton.setEnabled(true);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void finish() {
        super.finish();
        // Runs after the base finish and stops the preview only if it is still marked as running.
        try {
            if (previewing) {
                camera.stopPreview();
                previewing = false;
                setResult(RESULT_CANCELED);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            Bundle bundle = getIntent().getExtras();
            // PhotoManager.takePicture supplies this extra when it launches this screen.
            savePath = bundle.getString("dirAndFile");
            // Fixed to 0, so startPreview looks for a back-facing camera.
            cameraFacing = 0;

            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setContentView(R.layout.camera_main);
            TextView msgView = (TextView) findViewById(R.id.cameraMsg);
            msgView.setText(message);

            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics dm = new DisplayMetrics();
            display.getMetrics(dm);

            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;

            SurfaceView sView = (SurfaceView) findViewById(R.id.sView);
            LayoutParams layoutParams = (LayoutParams) sView.getLayoutParams();
            // The preview is sized 4:3 to the screen height; a 1920x1080 screen gets a 1440x1080
            // surface.
            layoutParams.width = screenHeight * 4 / 3;
            layoutParams.height = screenHeight;
            sView.setLayoutParams(layoutParams);


            takeButton = (Button) super.findViewById(R.id.take);
            takeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Blocks further taps while a shot is in progress.
                    takeButton.setClickable(false);

                    if (camera != null) {
                        try {
                            boolean bFocus = camera.getParameters().isZoomSupported();
                            boolean bZoom = camera.getParameters().isSmoothZoomSupported();
                            // Autofocus runs before the shot only when the parameters report both
                            // zoom and smooth-zoom support; otherwise the picture is taken at
                            // once.
                            if (bFocus && bZoom) {
                                camera.autoFocus(new AutoFocusCallback() {
                                    @Override
                                    public void onAutoFocus(boolean success, Camera _camera) {
                                        _camera.takePicture(null, null, pictureCallback);
                                    }
                                });
                            } else {
                                camera.takePicture(null, null, pictureCallback);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any failure while starting the shot closes the screen.
                            finish();
                        }
                    }
                }
            });
            layoutParams = (LayoutParams) takeButton.getLayoutParams();
            // The buttons share the strip beside the preview: on 1920x1080 each is 480 wide and
            // 535 high, and 535 + 10 + 535 fills the 1080 height with the 10-pixel line between
            // them.
            layoutParams.width = screenWidth - screenHeight * 4 / 3;
            layoutParams.height = screenHeight / 2 - 5;
            takeButton.setLayoutParams(layoutParams);

            lineView = super.findViewById(R.id.line10);
            layoutParams = (LayoutParams) lineView.getLayoutParams();
            layoutParams.width = screenWidth - screenHeight * 4 / 3;
            layoutParams.height = 10;
            lineView.setLayoutParams(layoutParams);

            cancelButton = (Button) super.findViewById(R.id.cancel);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // This button reports 321, not the RESULT_CANCELED used by cancel().
                    setResult(321);
                    finish();
                }
            });
            layoutParams = (LayoutParams) cancelButton.getLayoutParams();
            layoutParams.width = screenWidth - screenHeight * 4 / 3;
            layoutParams.height = screenHeight / 2 - 5;
            cancelButton.setLayoutParams(layoutParams);

            TextView textMsg = (TextView) super.findViewById(R.id.cameraMsg);
            layoutParams = (LayoutParams) textMsg.getLayoutParams();
            layoutParams.width = screenHeight * 4 / 3;
            layoutParams.height = screenHeight / 6;
            textMsg.setLayoutParams(layoutParams);

            // The same view as sView above, resized identically before its holder is configured.
            surfaceView = (SurfaceView) findViewById(R.id.sView);
            layoutParams = (LayoutParams) surfaceView.getLayoutParams();
            layoutParams.width = screenHeight * 4 / 3;
            layoutParams.height = screenHeight;
            surfaceView.setLayoutParams(layoutParams);
            // Push buffers are required for camera preview on old Android releases.
            surfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

            surfaceHolder = surfaceView.getHolder();
            // Ties the camera's lifetime to the surface: it is opened when the surface appears and
            // released when it goes.
            surfaceHolder.addCallback(new SurfaceHolder.Callback() {
                public void surfaceChanged(SurfaceHolder holder, int format, int width,
                                           int height) {

                }

                public void surfaceCreated(SurfaceHolder holder) {
                    try {
                        startPreview();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                public void surfaceDestroyed(SurfaceHolder holder) {
                    try {
                        if (camera != null) {
                            if (previewing) {
                                camera.stopPreview();
                            }
                            // Released and nulled so the next surfaceCreated opens a fresh camera.
                            camera.release();
                            camera = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets the capture state each time the screen returns to the foreground.
        taking = false;
        takeButton.setEnabled(true);
    }
}
