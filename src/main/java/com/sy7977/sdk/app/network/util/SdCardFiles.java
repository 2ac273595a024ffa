/*
 * Reads, writes and deletes text files whose path is relative to the external storage root. Each
 * method first needs PermissionUtil to report external storage permission and the storage state to
 * be MEDIA_MOUNTED; otherwise it does nothing and returns its default (empty string, false, or
 * nothing). Text is UTF-8 in both directions, so what writeSdCardFile stores reads back unchanged
 * through readSdCardFile. Failures are printed, not thrown.
 */
package com.sy7977.sdk.app.network.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.sy7977.sdk.util.IoUtil;
import com.sy7977.sdk.util.Logger;
import com.sy7977.sdk.util.PermissionUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class SdCardFiles {

    /**
     *
     * 从文件读取内容
     *
     * @param context 当前上下文
     * @param path    相对路径
     */
    public static String readSdCardFile(Context context, String path) {
        // Stays empty for a null context, an empty path, missing permission, unmounted storage, a
        // path that is not a regular file, or any read error, so callers cannot tell these cases
        // from an empty file.
        String content = "";

        if (context == null || TextUtils.isEmpty(path)) {
        } else if (PermissionUtil.isExternalPermissionGranted(context)) {
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                File sdcardDir = Environment.getExternalStorageDirectory();
                File file = new File(sdcardDir, path);
                if (file.exists() && file.isFile()) {
                    FileInputStream fis = null;

                    try {
                        fis = new FileInputStream(file);

                        int str_len = 0;
                        byte[] buffer = new byte[512];
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        // Raw bytes are collected first and decoded once at the end, so a
                        // multibyte UTF-8 character split across two 512-byte reads is still
                        // decoded whole.
                        while ((str_len = fis.read(buffer)) > -1) {
                            bytes.write(buffer, 0, str_len);
                        }
                        content = new String(bytes.toByteArray(), "utf-8");
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        IoUtil.closeStream(fis);
                    }
                }
            }
        }

        return content;
    }

    /**
     * 写文件
     *
     * @param context 当前上下文
     * @param path    相对路径
     * @param content 内容
     */
    public static boolean writeSdCardFile(Context context, String path, String content) {
        // True only once write and flush have both completed; an empty path or empty content
        // returns false without touching storage.
        boolean result = false;

        if (content == null || TextUtils.isEmpty(path) || TextUtils.isEmpty(content)) {
        } else if (PermissionUtil.isExternalPermissionGranted(context)) {
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                File sdcardDir = Environment.getExternalStorageDirectory();
                File file = new File(sdcardDir, path);
                // A new file at e.g. "a/b/c.txt" needs "a/b" to exist first; if mkdirs fails, the
                // FileOutputStream constructor throws and the result stays false.
                if (!file.exists()) {
                    file.getParentFile().mkdirs();

                }

                FileOutputStream fos = null;

                try {
                    // Opening without append replaces any existing content of the file.
                    fos = new FileOutputStream(file);

                    fos.write(content.getBytes("utf-8"));
                    fos.flush();
                    result = true;
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    IoUtil.closeStream(fos);
                }
            }
        }

        return result;
    }

    /**
     * 删除sd卡上的文件
     */
    public static void clearSdCardFile(Context context,String filePath){
        Logger.d("clear content from sd card file called");

        if (PermissionUtil.isExternalPermissionGranted(context)) {
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                // filePath is joined to the absolute storage root with a separator, e.g.
                // "dir/x.txt" becomes "<root>/dir/x.txt".
                String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + filePath;

                if(!TextUtils.isEmpty(path)){
                    try{
                        File file = new File(path);
                        if(file.exists()) {
                            // The outcome of delete is only logged; the method returns nothing
                            // either way.
                            boolean result = file.delete();

                            Logger.d("clear content file from sd card path = " + path + ", result :" + result);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

            }
        }
    }
}
