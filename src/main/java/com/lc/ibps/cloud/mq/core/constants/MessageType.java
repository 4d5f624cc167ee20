/*
 * Channels a message can be sent through, looked up by name without regard to case.
 */
package com.lc.ibps.cloud.mq.core.constants;

public enum MessageType {
	INNER,
	MAIL,
	SMS,
	WECHAT;

	public String value() {
		return name();
	}

	public static MessageType get(String type) {
		for(MessageType messageType : values()) {
			if(messageType.name().equalsIgnoreCase(type)) {
				return messageType;
			}
		}
		// Unlike ContentType.get there is no fallback: null or an unknown name such as "fax"
		// throws.
		throw new IllegalArgumentException("Unknown message type: " + type);
	}

}
