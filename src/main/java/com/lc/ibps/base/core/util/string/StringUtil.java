/*
 * Treats null, "" and whitespace-only strings such as "  " as blank.
 */
package com.lc.ibps.base.core.util.string;

public class StringUtil {

	public static boolean isBlank(String str) {
		return null == str || str.trim().isEmpty();
	}

}
