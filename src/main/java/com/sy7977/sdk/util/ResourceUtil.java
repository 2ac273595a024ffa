/*
 * Resolves resource ids by name inside the app's own package. It also maps the seven custom
 * edit-field attribute names to their positions in an id array. getCustomEditAttrIdentifiers
 * builds that array in the map's order, so getCustomAttrsId("operation") returns 2, the index of
 * the resolved ":operation" attr id. getResourceId is the shared lookup that every typed getter
 * delegates to.
 */
package com.sy7977.sdk.util;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ResourceUtil {
	/**
	 * Maps attribute names to their index in the array returned by getCustomEditAttrIdentifiers, so
	 * both orders must stay in step.
	 */
	private static Map<String, Integer> MIN77CUSTOMATTRS = new HashMap<String, Integer>();

	static {
		MIN77CUSTOMATTRS.put("icon", 0);
		MIN77CUSTOMATTRS.put("hint", 1);
		MIN77CUSTOMATTRS.put("operation", 2);
		MIN77CUSTOMATTRS.put("inputType", 3);

		MIN77CUSTOMATTRS.put("tv_hint_begin", 4);
		MIN77CUSTOMATTRS.put("tv_click", 5);
		MIN77CUSTOMATTRS.put("tv_hint_end", 6);
	}

	public static int getAnimIdentifier(Context context, String name) {
		return getResourceId(context, name, "anim");
	}

	public static int getAttrIdentifier(Context context, String name) {
		return getResourceId(context, name, "attr");
	}

	public static int getColorIdentifier(Context context, String name) {
		return getResourceId(context, name, "color");
	}

	/**
	 * Unknown names return -1 instead of an index.
	 */
	public static int getCustomAttrsId(String name) {
		if (MIN77CUSTOMATTRS.containsKey(name)) {
			return MIN77CUSTOMATTRS.get(name);
		}

		return -1;
	}

	public static int[] getCustomEditAttrIdentifiers(Context context) {
		String packageName = context.getPackageName();
		// Names use the "package:name" form that getIdentifier accepts. An attribute that cannot
		// be found resolves to 0 in its slot.
		return new int[] { getAttrIdentifier(context, packageName + ":icon"), getAttrIdentifier(context, packageName + ":hint"),
				getAttrIdentifier(context, packageName + ":operation"), getAttrIdentifier(context, packageName + ":inputType"),
				getAttrIdentifier(context, packageName + ":tv_hint_begin"), getAttrIdentifier(context, packageName + ":tv_click"),
				getAttrIdentifier(context, packageName + ":tv_hint_end") };
	}

	public static int getDrawableIdentifier(Context context, String name) {
		return getResourceId(context, name, "drawable");
	}

	public static int getIdIdentifier(Context context, String name) {
		return getResourceId(context, name, "id");
	}

	public static int getLayoutIdentifier(Context context, String name) {
		return getResourceId(context, name, "layout");
	}

	private static int getResourceId(Context context, String name, String type) {
		// Resources.getIdentifier returns 0 when no resource of that name and type exists, so
		// callers must check for 0.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static int getStringIdentifier(Context context, String name) {
		return getResourceId(context, name, "string");
	}

	public static int getStyleIdentifier(Context context, String name) {
		return getResourceId(context, name, "style");
	}
}
