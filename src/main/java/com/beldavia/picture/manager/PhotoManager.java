/*
 * A helper bound to one host AppCompatActivity that launches picture sources with
 * startActivityForResult under CodeManager codes. The sources are a selection dialog, the system
 * camera, a custom camera screen, the gallery picker and a QR scanner. It then turns the returned
 * Intent into a file path, scanned text or Base64 image data. initInstance must run first, because
 * every launcher and the gallery path lookup use the static activity it stores. photoName, set by
 * photoSelectDialog or takePicture, is the state getResultByData uses to rebuild the camera output
 * path, so a camera result depends on the last launch.
 */
package com.beldavia.picture.manager;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.beldavia.picture.R;
import com.beldavia.picture.util.StorageUtil;
import com.beldavia.picture.util.UriUtil;
import com.beldavia.picture.util.ImageUtil;
import com.beldavia.picture.activity.CameraActivity;
import com.beldavia.picture.activity.CardCameraActivity;
import com.google.zxing.client.android.CaptureActivity;

import java.io.File;

public class PhotoManager {
    /**
     * One shared instance; each initInstance call replaces the stored activity, so later launches
     * use the most recent host.
     */
    private static PhotoManager instance;
    private static AppCompatActivity activity;
    private String photoName;

    /**
     * 初始化SDK
     */
    public static PhotoManager initInstance(AppCompatActivity activity) {
        if (instance == null) {
            instance = new PhotoManager();
        }
        PhotoManager.activity = activity;
        return instance;
    }

    /**
     * 获取处理后的图片数据
     *
     * @param requestCode   请求CODE
     * @param resultCode    返回CODE
     * @param data          返回数据
     * @param resizeWidth   缩放宽度
     * @param resizeHeight  缩放高度
     * @param imageMaxLimit 图片大小限制
     */
    public String getImageResultByData(int requestCode, int resultCode, Intent data,
                                       final int resizeWidth, final int resizeHeight, final int imageMaxLimit) {
        // Returns "" for other request codes, no path, a missing or empty .jpg file, or a failure
        // while encoding; returns "-1" when the file name lacks ".jpg".
        String picBase64Data = "";
        //CAMERA、LIB
        if (requestCode == CodeManager.REQUEST_CAMERA_CODE
                || requestCode == CodeManager.REQUEST_LIB_CODE) {
            String urlStr = getResultByData(requestCode, resultCode, data);
            if (!"".equals(urlStr)) {
                try {
                    File fileSrc = new File(urlStr);
                    // The ".jpg" test ignores case and matches anywhere in the name, so "a.JPG"
                    // and "a.jpg.png" both pass.
                    if (fileSrc.exists()
                            && fileSrc.length() > 0
                            && fileSrc.getName().toLowerCase().indexOf(".jpg") > -1) {
                        picBase64Data = ImageUtil.encodeImage(fileSrc, resizeWidth, resizeHeight, imageMaxLimit);
                    } else if (fileSrc.getName().toLowerCase().indexOf(".jpg") < 0) {
                        picBase64Data = "-1";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return picBase64Data;
    }

    /**
     * 获取返回图片路径 || 二维码数据
     */
    public String getResultByData(int requestCode, int resultCode, Intent data) {
        String rtValue = "";
        // resultCode is not read; for the camera the path is built regardless, and the file checks
        // in getImageResultByData decide.
        if (requestCode == CodeManager.REQUEST_CAMERA_CODE || requestCode == CodeManager.REQUEST_LIB_CODE) {
            try {
                String cameraPath;
                if (requestCode == CodeManager.REQUEST_LIB_CODE) {//图库
                    if (data == null) return "";
                    Uri selectedImage = data.getData();
                    cameraPath = UriUtil.getPath(activity, selectedImage);
                } else {//Camera
                    // Matches the written file only when the launch used this root "/img/" folder,
                    // as photoSelectDialog does.
                    cameraPath = StorageUtil.getRootDir() + "/img/" +
                            photoName + ".jpg";
                }
                rtValue = cameraPath;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == CodeManager.REQUEST_QR_CODE) {//QR
            if (data == null) return "";
            // Text the scanner returned in its "result" extra.
            rtValue = data.getStringExtra("result");
        }
        return rtValue;
    }

    /**
     * 图库路径获取
     */
    public void libPicture() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        // The result comes back under REQUEST_LIB_CODE, where getResultByData resolves the picked
        // Uri to a path.
        activity.startActivityForResult(intent, CodeManager.REQUEST_LIB_CODE);
    }

    /**
     * 选择图片
     */
    public void photoSelectDialog(String photoName, final int cameraFacing) {
        // The camera option always writes under the root "img" folder, named after photoName.
        final String dir = StorageUtil.getRootDir() + "/img/";
        final String fileName = photoName + ".jpg";
        this.photoName = photoName;
        View dialog_view = activity.getLayoutInflater().inflate(
                R.layout.photo_select_dialog, null);
        dialog_view.bringToFront();

        final Dialog dialog = new Dialog(activity, R.style.transparentFrameWindowStyle);
        dialog.setContentView(dialog_view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        Window window = dialog.getWindow();

        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = activity.getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.FILL_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);

        Button btn_camera = (Button) dialog_view.findViewById(R.id.btn_Camera);
        Button btn_gallery = (Button) dialog_view
                .findViewById(R.id.btn_Gallery);
        Button btn_cancel = (Button) dialog_view.findViewById(R.id.btn_Cancel);

        // Not shown if the host is finishing or the dialog is already visible.
        if (!activity.isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }

        btn_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                takePicture(dir + fileName, cameraFacing);
            }
        });

        btn_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                libPicture();
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 二维码
     */
    public void qrCode() {
        Intent intent = new Intent(activity, CaptureActivity.class);
        activity.startActivityForResult(intent, CodeManager.REQUEST_QR_CODE);
    }

    /**
     * 相机获取图像
     *
     * @param dirAndFile   绝对路径
     * @param cameraFacing 0 系统相机 / 1 自定义相机页面
     */
    public void takePicture(String dirAndFile, int cameraFacing) {
        // photoName is reset here so getResultByData rebuilds the path from this file's base name.
        StorageUtil.prepareFile(dirAndFile);
        this.photoName = StorageUtil.getBaseName(dirAndFile);
        Intent intent = null;
        if (cameraFacing == 0) {//系统相机
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File file = new File(dirAndFile);
            file.getParentFile().mkdirs();
            if (Build.VERSION.SDK_INT >= 24) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri tempUri = FileProvider.getUriForFile(activity,
                        activity.getPackageName() + ".fileprovider", file);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
            } else {
                Uri tempUri = Uri.fromFile(file);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
            }
        } else if (cameraFacing == 1) {
            //自定义的页面
            intent = new Intent();
            intent.putExtra("dirAndFile", dirAndFile);
            // Both camera screens receive the target path in the "dirAndFile" extra; API 24 and
            // later use CameraActivity, earlier releases CardCameraActivity.
            if (Build.VERSION.SDK_INT >= 24) {
                intent.setClass(activity, CameraActivity.class);
            } else {
                intent.setClass(activity, CardCameraActivity.class);
            }
        } else {
            // Any facing value other than 0 or 1 launches nothing.
            return;
        }

        activity.startActivityForResult(intent, CodeManager.REQUEST_CAMERA_CODE);
    }
}
