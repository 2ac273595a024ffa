/*
 * Reads the channel id from assets/channel.txt. It copies the whole file in 512-byte chunks,
 * decodes it as UTF-8 only at the end so no multibyte character is split, and trims surrounding
 * whitespace.
 */
package com.sy7977.sdk.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * <br>类说明</br>：读取 assets 中的渠道号
 */
public class AssetsUtil {
	private static final String CHANNEL_FILE = "channel.txt";

	/**
	 * The channel id written in assets/channel.txt, "" when the file is missing.
	 */
	public static String getChannelId(Context context) {
		InputStream in = null;
		try {
			in = context.getAssets().open(CHANNEL_FILE);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[512];
			int length;
			while ((length = in.read(buffer)) > -1) {
				out.write(buffer, 0, length);
			}
			return new String(out.toByteArray(), "utf-8").trim();
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		} finally {
			// in is still null when open throws, and closeStream skips null.
			IoUtil.closeStream(in);
		}
	}
}
