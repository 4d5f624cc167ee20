/*
 * Serializable message put on the queue: the channel type, sender, receivers and either inline
 * template text or a template key with variables to fill it.
 */
package com.lc.ibps.cloud.mq.core.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class DefaultMessage<T> implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Holds the MessageType name, which the tests expect in upper case, e.g. "MAIL".
	 */
	private String messageType;
	private String senderId;
	private String senderName;
	/**
	 * Receiver identifiers; the tests pass phone numbers for SMS and ids such as "1" for inner
	 * messages.
	 */
	private List<String> receivers;
	private List<String> receiverNames;
	/**
	 * Values must themselves be serializable, or sending the message as a JMS object message
	 * fails.
	 */
	private Map<String, Object> variables;
	private DefaultMessageTemplate template;

	public String getMessageType() {
		return messageType;
	}

	public void setMessageType(String messageType) {
		this.messageType = messageType;
	}

	public String getSenderId() {
		return senderId;
	}

	public void setSenderId(String senderId) {
		this.senderId = senderId;
	}

	public String getSenderName() {
		return senderName;
	}

	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}

	public List<String> getReceivers() {
		return receivers;
	}

	public void setReceivers(List<String> receivers) {
		this.receivers = receivers;
	}

	public List<String> getReceiverNames() {
		return receiverNames;
	}

	public void setReceiverNames(List<String> receiverNames) {
		this.receiverNames = receiverNames;
	}

	public Map<String, Object> getVariables() {
		return variables;
	}

	public void setVariables(Map<String, Object> variables) {
		this.variables = variables;
	}

	public DefaultMessageTemplate getTemplate() {
		return template;
	}

	public void setTemplate(DefaultMessageTemplate template) {
		this.template = template;
	}

}
