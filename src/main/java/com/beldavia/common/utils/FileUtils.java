package com.beldavia.common.utils;

import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * 把 base64 内容解码后保存到 dirPath/fileName，返回文件路径；失败返回空串
     */
    public static String saveBase64(String base64, String dirPath, String fileName) {
        if (base64 == null || fileName == null) {
            return "";
        }
        File dir = new File(dirPath);
        // An existing directory is reused. A failed mkdirs is logged and reported as the empty
        // string.
        if (!dir.exists() && !dir.mkdirs()) {
            WriteLogFile.witeLog("目录创建失败：" + dirPath);
            return "";
        }
        File file = new File(dir, fileName);
        // Replaces any existing file of that name. Malformed base64 throws
        // IllegalArgumentException, which is caught and logged together with I/O errors.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(Base64.decode(base64, Base64.DEFAULT));
        } catch (IOException | IllegalArgumentException e) {
            WriteLogFile.witeLog("文件保存失败：" + e.getMessage());
            return "";
        }
        return file.getPath();
    }
}
