package com.lc.ibps.base.web.context;

/**
 * The current user of this thread, as the sign-in layer (not part of this service) sets it.
 */
public class ContextUtil {
	private static final ThreadLocal<String> CURRENT_USER_ID = new ThreadLocal<String>();
	private static final ThreadLocal<String> CURRENT_USER_FULL_NAME = new ThreadLocal<String>();

	public static void setCurrentUser(String id, String fullName) {
		CURRENT_USER_ID.set(id);
		CURRENT_USER_FULL_NAME.set(fullName);
	}

	public static String getCurrentUserId() {
		return CURRENT_USER_ID.get();
	}

	public static String getCurrentUserFullName() {
		return CURRENT_USER_FULL_NAME.get();
	}

}
