/*
 * Request codes passed to startActivityForResult, matched against the result in PhotoManager, plus
 * the codes used for runtime permission requests.
 */
package com.beldavia.picture.manager;

public class CodeManager {
    //SDK版本，Android使用
    public static final String BELDAVIA_SDK_VERSION = "";

    //请求CODE
    public static final int REQUEST_CAMERA_CODE = 9990;//Camera
    public static final int REQUEST_LIB_CODE = 9991;//图库
    public static final int REQUEST_QR_CODE = 9992;//二维码

    //权限申请CODE
    public static final int REQUEST_CAMERA_PER_CODE = 7770;//相机手动申请权限CODE
    public static final int REQUEST_STORAGE_PER_CODE = 7771;//手动申请存储权限CODE
}
