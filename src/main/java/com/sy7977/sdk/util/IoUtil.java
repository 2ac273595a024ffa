/*
 * Closes a stream quietly: null is skipped, and a failing close is only printed.
 */
package com.sy7977.sdk.util;

import java.io.Closeable;
import java.io.IOException;

/**
 * <br>类说明</br>：流工具
 */
public class IoUtil {

	public static void closeStream(Closeable stream) {
		if (stream == null) {
			return;
		}
		try {
			stream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
