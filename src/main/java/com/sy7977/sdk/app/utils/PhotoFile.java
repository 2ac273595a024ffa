/*
 * Chooses a path for a new camera photo: DCIM/Camera on mounted external storage, DCIM when that
 * folder is absent, or the app cache directory otherwise. The name is "multi_image_" plus a
 * timestamp to the second and ".jpg". Only the File object is built; nothing is created on disk.
 */
package com.sy7977.sdk.app.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PhotoFile {
    public static File createImageFile(Context context) {
        //拍摄的照片路径
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File imageSavePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/Camera");
            if (!imageSavePath.exists()) {
                imageSavePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            }
            //照片名
            String fileName = "multi_image_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
            return  new File(imageSavePath, fileName + ".jpg");
        } else {
            File imageSavePath  = context.getCacheDir();
            //照片名
            String fileName = "multi_image_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
            return new File(imageSavePath, fileName + ".jpg");
        }
    }
}
