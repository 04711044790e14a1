package com.beldavia.picture.util;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * 照片的存储位置
 */
public class StorageUtil {

    /**
     * 照片根目录：外部存储下的 beldavia 目录
     */
    public static String getRootDir() {
        // Not created here. prepareFile makes the directories for any file below it.
        return Environment.getExternalStorageDirectory().getPath() + "/beldavia";
    }

    /**
     * 建好文件所在目录，并删除同名旧文件
     */
    public static void prepareFile(String dirAndFile) {
        // Leaves an empty file at the path, so whatever writes there starts from nothing. A
        // failure to create the file is only printed.
        File file = new File(dirAndFile);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        if (file.exists()) {
            file.delete();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 不含目录与扩展名的文件名："/a/b/6A.jpg" 为 "6A"
     */
    public static String getBaseName(String dirAndFile) {
        String name = new File(dirAndFile).getName();
        int dot = name.lastIndexOf('.');
        // Requiring dot > 0 keeps a name that starts with its only dot, such as ".jpg", whole. A
        // name with no dot is returned as it is.
        return dot > 0 ? name.substring(0, dot) : name;
    }
}
