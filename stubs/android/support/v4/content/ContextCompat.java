/*
 * Replacement for the support library's ContextCompat (the support library is not served here):
 * the permission check, done through the Context.
 */
package android.support.v4.content;

import android.content.Context;
import android.os.Process;

public class ContextCompat {

	/**
	 * A null permission is not rejected here, unlike the support library, which throws.
	 */
	public static int checkSelfPermission(Context context, String permission) {
		return context.checkPermission(permission, Process.myPid(), Process.myUid());
	}
}
