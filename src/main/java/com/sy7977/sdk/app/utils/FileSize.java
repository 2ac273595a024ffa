/*
 * Measures a file, or a directory recursively, in bytes. The total comes back either as a number
 * in a chosen unit, rounded to two decimals, or as a string whose unit is picked by size. Both
 * public methods share the same measuring path and fall back to 0 bytes when measuring throws.
 */
package com.sy7977.sdk.app.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class FileSize {

	public static final int UNIT_BYTE=1;
	public static final int UNIT_KB=2;
	public static final int UNIT_MB=3;
	public static final int UNIT_GB=4;

	/**
	 * Divides by 1024 for each unit step and rounds to two decimals by formatting and parsing
	 * back, e.g. 1536 bytes in UNIT_KB gives 1.5; an unknown unit returns 0.
	 */
	private static double convertUnit(long size,int units){
		double result=0;
		// "#.00" formats with a point as the decimal separator whatever the default locale, so
		// Double.valueOf can read it back.
		DecimalFormat df=new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
		switch(units){
		case UNIT_BYTE:
			result=Double.valueOf(df.format((double) size));
			break;
		case UNIT_KB:
			result=Double.valueOf(df.format(size/(double)1024));
			break;
		case UNIT_MB:
			result=Double.valueOf(df.format(size/(double)(1024*1024)));
			break;
		case UNIT_GB:
			result=Double.valueOf(df.format(size/(double)(1024*1024*1024)));
			break;
			default:break;
		}
		return result;
	}

	public static double getSize(String filePath,int units){
		File file=new File(filePath);
		long size=0;

		try {
			// If measuring throws, size stays 0 and the converted result is 0.
			if (file.isDirectory()) {
				size=dirLength(file);
			} else {
				size=fileLength(file);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return convertUnit(size,units);
	}

	private static long fileLength(File file) throws IOException{
		long cnt=0;
		if(file.exists()){
			FileInputStream fis=new FileInputStream(file);
			// The length is the file's own, not available()'s int-based estimate, and the stream
			// opened here is closed again.
			cnt=file.length();
			fis.close();
		}else{
			// A missing path is created as an empty file and counted as 0 bytes.
			file.createNewFile();
		}
		
		return cnt;
	}

	private static long dirLength(File file) throws IOException{
		long cnt=0;
		// Each entry adds its own length, and subdirectories are summed by recursion. A directory
		// that cannot be listed makes files.length throw, which the public caller catches, giving
		// 0.
		File[] files = file.listFiles();
		int size = files.length;
		for (int i = 0; i < size; i++) {
			if (files[i].isDirectory()) {
				cnt+= dirLength(files[i]);
			} else {
				cnt+= fileLength(files[i]);
			}
		}
		
		return cnt;
	}

	private static String formatBytes(long fileLength){
		String result;
		DecimalFormat df=new DecimalFormat("#.00");
		// The thresholds are 1024, 1024² and 1024³, e.g. 1536 gives "1.50KB" and 5 gives "5.00B",
		// while 0 is special-cased as "0B".
		if (fileLength != 0) {
			if (fileLength < 1024) {
				result= df.format((double) fileLength) + "B";
			} else if (fileLength < 1048576) {
				result= df.format((double) fileLength / 1024) + "KB";
			} else if (fileLength < 1073741824) {
				result= df.format((double) fileLength / 1048576) + "MB";
			} else {
				result= df.format((double) fileLength / 1073741824) + "GB";
			}
		} else{
			result=("0B");
		}
		return result;
	}

	public static String getFormattedSize(String filePath){
		File file=new File(filePath);
		long size=0;

		try {
			if (file.isDirectory()) {
				size=dirLength(file);
			} else {
				size=fileLength(file);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return formatBytes(size);
	}
}
