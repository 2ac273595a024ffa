/*
 * Formats millisecond timestamps as date strings, by default as "yyyy-MM-dd", and gives a file's
 * last-modified date in that form.
 */
package com.sy7977.sdk.app.utils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
	public static String formatDefaultDate(long time) {
		return formatDate(time, "yyyy-MM-dd");
	}

	public static String formatDate(long time, String pattern) {
		SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.CHINA);
		return dateFormat.format(new Date(time));
	}

	public static String getFileModifiedDate(String filePath){
		String result;
		File file=new File(filePath);

		// A missing path yields the fixed string "1970-01-01" instead of a formatted timestamp.
		if(file.exists())
			result = formatDefaultDate(file.lastModified());
		else
			result = "1970-01-01";

		return result;
	}
}
