package com.beldavia.app.sjkh.ui;

import android.os.Bundle;

import com.beldavia.picture.activity.CardCameraActivity;

import java.io.File;

/**
 * 手机开户的拍照页面：照片存到 "fileFullName"，拍下照片后以 RESULT_OK 返回
 */
public class CameraActivity extends CardCameraActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The path is copied before super.onCreate so the parent finds it under its own key,
        // "dirAndFile".
        getIntent().putExtra("dirAndFile", getIntent().getStringExtra("fileFullName"));
        super.onCreate(savedInstanceState);
    }

    @Override
    public void finish() {
        String path = getIntent().getStringExtra("fileFullName");
        // A missing or empty file leaves the result unset, so the caller sees RESULT_CANCELED.
        if (path != null && new File(path).length() > 0) {
            setResult(RESULT_OK);
        }
        super.finish();
    }
}
