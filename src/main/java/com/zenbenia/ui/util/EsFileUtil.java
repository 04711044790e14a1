/*
 * Reads a file into a byte array, deletes files, and writes a file or directory tree into a zip
 * archive. ZipFolder opens the output and passes the source's parent path and name to the
 * recursive ZipFiles. ZipFiles adds each regular file as an entry named by its path relative to
 * that parent, plus an entry for each empty directory. The archive is finished and closed only
 * after the recursion returns.
 */
package com.zenbenia.ui.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class EsFileUtil {

    /**
     * 获取文件内容字节
     */
    public static byte[] getFileBytes(File file) throws IOException {
        // Copies in 4096-byte chunks. Both streams are closed in finally with close errors
        // ignored, so a read failure still propagates.
        ByteArrayOutputStream outStream = null;
        InputStream inStream = null;
        try {
            int len = 0;
            byte[] buffer = new byte[4096];
            outStream = new ByteArrayOutputStream();
            inStream = new FileInputStream(file);
            while ((len = inStream.read(buffer)) != -1) {
                outStream.write(buffer, 0, len);
            }
        } finally {
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (IOException e) {
                }
            }
            if (inStream != null) {
                try {
                    inStream.close();
                } catch (IOException e) {
                }
            }
        }
        // Reading after close works because closing a ByteArrayOutputStream has no effect on its
        // buffer.
        return outStream.toByteArray();
    }

    /**
     * 删除文件
     */
    public static boolean deleteFile(String filePath) {
        return deleteFile(new File(filePath));
    }

    /**
     * 删除文件
     */
    public static boolean deleteFile(File file) {
        // Returns false only for a path that is neither a file nor existing. A directory is handed
        // to File.delete, which succeeds only when it is empty.
        if ((!file.isFile()) && (!file.exists())) {
            return false;
        }
        return file.delete();
    }

    /**
     * 文件压缩
     */
    public static void ZipFolder(String sourcePath, String zipPath)
            throws Exception {
        ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zipPath));
        File sourceFile = new File(sourcePath);
        // Using the parent plus a separator as the base makes every entry name start with the
        // source's own name, so /a/b/logs yields entries such as logs/x.txt.
        ZipFiles(sourceFile.getParent() + File.separator, sourceFile.getName(),
                zos);
        zos.finish();
        zos.close();
    }

    /**
     * 递归压缩方法
     */
    private static void ZipFiles(String folderPath, String filePath,
                                 ZipOutputStream zipOut) throws Exception {
        if (zipOut == null) {
            return;
        }

        File file = new File(folderPath + filePath);
        if (file.isFile()) {
            ZipEntry zipEntry = new ZipEntry(filePath);
            FileInputStream inputStream = new FileInputStream(file);
            try {
                zipOut.putNextEntry(zipEntry);

                int len;
                byte[] buffer = new byte[4096];

                while ((len = inputStream.read(buffer)) != -1) {
                    zipOut.write(buffer, 0, len);
                }
                zipOut.closeEntry();
            } finally {
                inputStream.close();
            }
        } else {
            String fileList[] = file.list();
            if (fileList.length <= 0) {
                // A trailing separator marks the entry as a directory, so empty folders still
                // appear in the archive.
                ZipEntry zipEntry = new ZipEntry(filePath + File.separator);
                zipOut.putNextEntry(zipEntry);
                zipOut.closeEntry();
            }

            for (int i = 0; i < fileList.length; i++) {
                // Child names are joined with '/', the separator zip entry names use.
                ZipFiles(folderPath, filePath + "/" + fileList[i], zipOut);
            }
        }
    }
}
