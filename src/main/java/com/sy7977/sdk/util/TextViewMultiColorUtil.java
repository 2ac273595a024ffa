/*
 * Sets a TextView's text to the concatenation of several strings, each shown in its own color.
 */
package com.sy7977.sdk.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * <br>类说明</br>：TextView多颜色设置工具
 */
public class TextViewMultiColorUtil {

	/**
	 *
	 * @param tv 设置文本的TextView对象
	 *
	 * @param colors 颜色组
	 * @param texts 包含字符串组
	 */
	public static void setMultiColor(TextView tv, int[] colors, String[] texts) {
		int i = 0;

		String text = "";
		for (String s : texts) {
			text += s;
		}

		Spannable spanText = new SpannableString(text);
		int start = 0;
		// Span i covers exactly texts[i]. For texts {"ab","cde"}, colors[0] spans 0 to 2 and
		// colors[1] spans 2 to 5. colors must not be longer than texts, and strings beyond
		// colors.length keep the default color.
		for (i = 0; i < colors.length; i++) {
			spanText.setSpan(new ForegroundColorSpan(colors[i]), start, texts[i].length() + start,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			start += texts[i].length();
		}
		tv.setText(spanText);
	}
}
