/*
 * Reads, writes and deletes text files at paths relative to the external storage root. Each
 * operation first requires the external-storage write permission and a mounted card, and quietly
 * gives up otherwise. Content is encoded and decoded as UTF-8. Reads return "" and writes return
 * false on any rejected precondition or caught error.
 */
package com.sy7977.sdk.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * <br>类说明</br>：SdCard文件读写工具
 */
public class SdCardFileHelper {

	public static void clearContent(Context context, String filePath) {
		Logger.e("clear content from sd card file called");

		// Without write permission the method returns before touching storage. A missing file is
		// also left alone.
		if (!PermissionUtil.isExternalPermissionGranted(context))
			return;
		boolean isSDCardMounted = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
		if (isSDCardMounted) {
			File sdCardDir = Environment.getExternalStorageDirectory();
			// filePath is appended to the external storage root, so it must be relative, for
			// example "dir/file.txt".
			String clearFile = sdCardDir.getAbsolutePath() + File.separator + filePath;
			if (!TextUtils.isEmpty(clearFile)) {
				try {
					File clearF = new File(clearFile);
					if (clearF.exists()) {
						Logger.e("clear content file from sd card path = " + clearFile + ", result :" + clearF.delete());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}
	}

	public static String getContent(Context context, String filepath) {
		String cacheInfo = "";

		// Returns "" for a null context, an empty path, no permission, an unmounted card, a
		// missing file or a directory.
		if (null == context) {
			return cacheInfo;
		}

		if (TextUtils.isEmpty(filepath)) {
			return cacheInfo;
		}

		if (!PermissionUtil.isExternalPermissionGranted(context))
			return cacheInfo;

		boolean isSDCardMounted = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
		if (!isSDCardMounted) {
			return cacheInfo;
		}

		File sdcard = Environment.getExternalStorageDirectory();
		File cacheFile = new File(sdcard, filepath);

		if (!cacheFile.exists() || !cacheFile.isFile()) {
			return cacheInfo;
		}

		FileInputStream inputStream = null;
		try {
			inputStream = new FileInputStream(cacheFile);

			byte[] buffer = new byte[512];
			ByteArrayOutputStream contentBytes = new ByteArrayOutputStream();
			int length = 0;

			// Reads 512-byte chunks until read returns -1. A zero-length read is written and the
			// loop continues.
			do {
				length = inputStream.read(buffer);
				if (length > -1) {
					contentBytes.write(buffer, 0, length);
				}
			} while (length > -1);
			cacheInfo = new String(contentBytes.toByteArray(), "utf-8");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			IoUtil.closeStream(inputStream);
		}

		return cacheInfo;
	}

	/**
	 * 保存文件内容到sd卡上指定路径
	 */
	public static boolean saveContent(Context context, String filepath, String contentText) {
		// Empty content is rejected, so this cannot be used to blank a file. clearContent deletes
		// it instead.
		if (null == contentText || TextUtils.isEmpty(filepath) || TextUtils.isEmpty(contentText)) {
			return false;
		}

		if (!PermissionUtil.isExternalPermissionGranted(context)) {
			return false;
		}

		boolean isSDCardMounted = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
		if (!isSDCardMounted) {
			return false;
		}

		File sdcard = Environment.getExternalStorageDirectory();
		File cacheFile = new File(sdcard, filepath);

		File parent = cacheFile.getParentFile();

		// Parent directories are created only when the file is missing. An existing file already
		// has them.
		if (!cacheFile.exists()) {
			parent.mkdirs();
		}

		FileOutputStream outputStream = null;
		boolean isSaveSuccess = false;
		try {
			// FileOutputStream without append truncates, so existing content is fully replaced.
			outputStream = new FileOutputStream(cacheFile);
			outputStream.write(contentText.getBytes("utf-8"));
			outputStream.flush();
			// True is reported only after both the write and the flush succeed.
			isSaveSuccess = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			IoUtil.closeStream(outputStream);
		}

		return isSaveSuccess;
	}
}
