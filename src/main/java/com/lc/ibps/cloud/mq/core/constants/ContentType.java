/*
 * Content formats a message template can declare, with lookups from a name or from a message type.
 */
package com.lc.ibps.cloud.mq.core.constants;

public enum ContentType {
	PLAIN,
	HTML;

	/** PLAIN when the name is blank or unknown. */
	public static ContentType get(String name) {
		for(ContentType contentType : values()) {
			if(contentType.name().equalsIgnoreCase(name)) {
				return contentType;
			}
		}
		return PLAIN;
	}

	public static ContentType getByMessageType(String msgType) {
		// Case-insensitive: "mail" or "INNER" give HTML, while SMS, WECHAT, null and anything else
		// give PLAIN.
		if(MessageType.MAIL.name().equalsIgnoreCase(msgType) || MessageType.INNER.name().equalsIgnoreCase(msgType)) {
			return HTML;
		}
		return PLAIN;
	}

}
