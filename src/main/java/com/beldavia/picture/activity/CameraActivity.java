package com.beldavia.picture.activity;

/**
 * 自定义拍照页面（Android 7.0 及以上），与 CardCameraActivity 相同：拍下的照片存到 "dirAndFile"
 */
public class CameraActivity extends CardCameraActivity {
}
