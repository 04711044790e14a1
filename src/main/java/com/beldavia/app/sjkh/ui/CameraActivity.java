package com.beldavia.app.sjkh.ui;

import android.os.Bundle;

import com.beldavia.picture.activity.CardCameraActivity;

/**
 * 手机开户的拍照页面：照片存到 "fileFullName"，拍下后以 RESULT_OK 返回
 */
public class CameraActivity extends CardCameraActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("dirAndFile", getIntent().getStringExtra("fileFullName"));
        super.onCreate(savedInstanceState);
    }

    /**
     * CardCameraActivity 拍下照片时返回 1，开户页面要 RESULT_OK
     */
    @Override
    public void setResult(int resultCode) {
        super.setResult(resultCode == 1 ? RESULT_OK : resultCode);
    }
}
