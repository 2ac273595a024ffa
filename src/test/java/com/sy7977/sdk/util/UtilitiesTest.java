/*
 * Robolectric tests that drive the SDK's helpers in the test application and check their visible
 * results. They cover files on the shadowed external storage and their permission checks, file
 * sizes and dates, input patterns, and resource lookup by name. They also cover toasts, coloured
 * text, orientation, saved positions, timestamps, image file names and the SDK's JSON-to-query
 * conversion. The one test that changes the default Locale sets it back in finally.
 */
package com.sy7977.sdk.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Environment;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.widget.TextView;

import com.sy7977.sdk.app.network.util.SdCardFiles;
import com.sy7977.sdk.app.utils.DateUtil;
import com.sy7977.sdk.app.utils.FileSize;
import com.sy7977.sdk.app.utils.PhotoFile;
import com.sy7977.sdk.yyb.SY7977SDK;
import com.tencent.tmgp.xjzzdsgl.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void sdCardFilesAreWrittenReadBackIntactAndClearedOnlyWithPermission() {
		// Marks external storage as mounted, so in the first checks only the write permission
		// varies.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The text is "a" plus 300 copies of a two-character Chinese string: 601 characters, or 1
		// + 600 × 3 = 1801 UTF-8 bytes. That is longer than 512- or 1024-byte buffers, so a
		// character split between reads would break the round trip.
		StringBuilder text = new StringBuilder("a");
		for (int i = 0; i < 300; i++) {
			text.append("中文");
		}
		String content = text.toString();
		// Without WRITE_EXTERNAL_STORAGE, both writers report false.
		assertFalse(SdCardFileHelper.saveContent(app, "sy/a.txt", content));
		assertFalse(SdCardFiles.writeSdCardFile(app, "sy/b.txt", content));
		shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		assertTrue(SdCardFileHelper.saveContent(app, "sy/a.txt", content));
		assertTrue(SdCardFiles.writeSdCardFile(app, "sy/b.txt", content));
		assertEquals(content, SdCardFileHelper.getContent(app, "sy/a.txt"));
		assertEquals(content, SdCardFiles.readSdCardFile(app, "sy/b.txt"));
		// With the permission revoked, reading gives an empty string and clearing leaves b.txt on
		// disk.
		shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		assertEquals("", SdCardFileHelper.getContent(app, "sy/a.txt"));
		SdCardFiles.clearSdCardFile(app, "sy/b.txt");
		assertTrue(new File(Environment.getExternalStorageDirectory(), "sy/b.txt").exists());
		// Once the permission is granted again, clearing empties a.txt's content and deletes
		// b.txt.
		shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		SdCardFileHelper.clearContent(app, "sy/a.txt");
		SdCardFiles.clearSdCardFile(app, "sy/b.txt");
		assertEquals("", SdCardFileHelper.getContent(app, "sy/a.txt"));
		assertFalse(new File(Environment.getExternalStorageDirectory(), "sy/b.txt").exists());
	}

	@Test
	public void sizesOfFilesAndFoldersAndDatesAreFormatted() throws IOException {
		File dir = new File(app.getCacheDir(), "sizes");
		new File(dir, "sub").mkdirs();
		new File(dir, "empty").mkdirs();
		FileOutputStream out = new FileOutputStream(new File(dir, "sub/a.bin"));
		out.write(new byte[1536]);
		out.close();
		out = new FileOutputStream(new File(dir, "b.bin"));
		out.write(new byte[1024 * 1024]);
		out.close();
		// a.bin holds 1536 bytes, and 1536 / 1024 = 1.5 KB, which prints with two decimals.
		assertEquals(1.5, FileSize.getSize(dir + "/sub/a.bin", FileSize.UNIT_KB), 0);
		assertEquals("1.50KB", FileSize.getFormattedSize(dir + "/sub/a.bin"));
		// The folder total recurses through sub and the empty folder: 1536 + 1048576 = 1050112
		// bytes, and 1050112 / 1024 = 1025.5 KB.
		assertEquals(1025.5, FileSize.getSize(dir.getPath(), FileSize.UNIT_KB), 0);
		// b.bin's 1048576 bytes are exactly 1 MB, so the unit steps up from KB.
		assertEquals("1.00MB", FileSize.getFormattedSize(dir + "/b.bin"));
		// An empty folder counts as 0 bytes and is shown without decimals.
		assertEquals("0B", FileSize.getFormattedSize(dir + "/empty"));
		Locale locale = Locale.getDefault();
		// Checks that getSize still gives 1.5 under German defaults, which write a decimal comma.
		Locale.setDefault(Locale.GERMANY);
		try {
			assertEquals(1.5, FileSize.getSize(dir + "/sub/a.bin", FileSize.UNIT_KB), 0);
		} finally {
			Locale.setDefault(locale);
		}
		File many = new File(dir, "many");
		many.mkdirs();
		for (int i = 0; i < 200; i++) {
			new File(many, i + ".bin").createNewFile();
		}
		// Counts this process's open descriptors through the Linux /proc/self/fd listing before
		// sizing 200 empty files.
		int open = new File("/proc/self/fd").list().length;
		assertEquals(0, FileSize.getSize(many.getPath(), FileSize.UNIT_BYTE), 0);
		// Fewer than 100 new descriptors after walking 200 files shows that each file's handle was
		// released.
		assertTrue(new File("/proc/self/fd").list().length < open + 100);
		File file = new File(dir, "b.bin");
		// 1700000000000 ms is 2023-11-14 22:13:20 UTC. That instant falls on the 14th or the 15th
		// depending on the default time zone, which is why the pattern below allows both.
		file.setLastModified(1700000000000L);
		// getFileModifiedDate must agree with both the explicit yyyy-MM-dd pattern and the default
		// formatter.
		assertEquals(DateUtil.formatDate(1700000000000L, "yyyy-MM-dd"), DateUtil.getFileModifiedDate(file.getPath()));
		assertEquals(DateUtil.formatDefaultDate(1700000000000L), DateUtil.getFileModifiedDate(file.getPath()));
		assertTrue(DateUtil.getFileModifiedDate(file.getPath()).matches("2023-11-1[45]"));
		// File.lastModified gives 0 for a missing path, so the epoch's date is expected instead of
		// an error.
		assertEquals("1970-01-01", DateUtil.getFileModifiedDate(dir + "/missing"));
	}

	@Test
	public void accountsPhoneNumbersAndPasswordsAreChecked() {
		// Accounts: six letters and digits pass. Five characters, an underscore, or sixteen
		// characters fail.
		assertTrue(RegExpUtil.matchAccount("abc123"));
		assertFalse(RegExpUtil.matchAccount("abc12"));
		assertFalse(RegExpUtil.matchAccount("abc_123"));
		assertFalse(RegExpUtil.matchAccount("abcdefghij123456"));
		// Phone numbers: eleven digits starting with 1 pass. A leading 2 or only ten digits fail.
		assertTrue(RegExpUtil.matchPhonenumber("13800138000"));
		assertFalse(RegExpUtil.matchPhonenumber("23800138000"));
		assertFalse(RegExpUtil.matchPhonenumber("1380013800"));
		// Passwords: six characters pass, five or seventeen fail, and null gives false instead of
		// throwing.
		assertTrue(RegExpUtil.matchPwd("123456"));
		assertFalse(RegExpUtil.matchPwd("12345"));
		assertFalse(RegExpUtil.matchPwd("12345678901234567"));
		assertFalse(RegExpUtil.matchPwd(null));
	}

	@Test
	public void resourcesAreFoundByName() {
		// Each lookup by name must return the same id as the generated R class.
		assertArrayEquals(R.styleable.MIN77, ResourceUtil.getCustomEditAttrIdentifiers(app));
		assertEquals(R.styleable.MIN77_tv_click, ResourceUtil.getCustomAttrsId("tv_click"));
		// -1 marks a name that getCustomAttrsId does not find, unlike tv_click.
		assertEquals(-1, ResourceUtil.getCustomAttrsId("title"));
		assertEquals(R.layout.min77_login_yyb_layout, ResourceUtil.getLayoutIdentifier(app, "min77_login_yyb_layout"));
		assertEquals(R.id.qq_iv, ResourceUtil.getIdIdentifier(app, "qq_iv"));
		assertEquals(R.drawable.game_bg2, ResourceUtil.getDrawableIdentifier(app, "game_bg2"));
		assertEquals(R.string.app_name, ResourceUtil.getStringIdentifier(app, "app_name"));
		// Colour lookup for an unknown name returns 0 instead of throwing.
		assertEquals(0, ResourceUtil.getColorIdentifier(app, "missing"));
	}

	@Test
	public void smallHelpersDoTheirJobs() {
		// The toast carries the raw text and is centred.
		ToastUtil.showRawMsg(app, "hello");
		assertEquals("hello", ShadowToast.getTextOfLatestToast());
		assertEquals(Gravity.CENTER, ShadowToast.getLatestToast().getGravity());

		TextView tv = new TextView(app);
		// Two colours over three pieces: colour i goes to piece i. So "cde" spans offsets 2 to 5
		// in colour 2.
		TextViewMultiColorUtil.setMultiColor(tv, new int[] {1, 2}, new String[] {"ab", "cde", "f"});
		Spanned spanned = (Spanned) tv.getText();
		assertEquals("abcdef", spanned.toString());
		ForegroundColorSpan[] spans = spanned.getSpans(0, 6, ForegroundColorSpan.class);
		assertEquals(2, spanned.getSpanStart(spans[1]));
		assertEquals(5, spanned.getSpanEnd(spans[1]));
		assertEquals(2, spans[1].getForegroundColor());

		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// A default portrait activity is not reported as changed. Adding the land qualifier makes
		// it report a change.
		assertFalse(isScreenChange.isScreenChange(activity));
		RuntimeEnvironment.setQualifiers("+land");
		assertTrue(isScreenChange.isScreenChange(activity));
		// x and y saved together are read back separately.
		SharedPreferencesUtil.SaveData(activity, 12, 34);
		assertEquals(12, SharedPreferencesUtil.getDataX(activity));
		assertEquals(34, SharedPreferencesUtil.getDataY(activity));

		// getMilliSecondTime gives milliseconds and getTime gives seconds. Dividing by 1000 must
		// land within one second, which allows for a tick between the two calls.
		long millis = Long.parseLong(TimestampUtil.getMilliSecondTime());
		assertTrue(Math.abs(millis / 1000 - Long.parseLong(TimestampUtil.getTime())) <= 1);
		// Image names carry an eight-digit date and a six-digit time.
		assertTrue(PhotoFile.createImageFile(app).getName().matches("multi_image_\\d{8}_\\d{6}\\.jpg"));
		// Keys come out sorted and joined by &, and c's empty value is kept as "c=".
		assertEquals("a=1&b=2&c=", SY7977SDK.getInstance().jsonToString("{\"b\":\"2\",\"c\":\"\",\"a\":\"1\"}"));
	}
}
