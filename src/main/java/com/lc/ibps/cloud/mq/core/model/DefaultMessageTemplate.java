/*
 * Serializable template part of a message: a key naming a stored template, or a subject and
 * content given inline, plus the content format.
 */
package com.lc.ibps.cloud.mq.core.model;

import com.lc.ibps.cloud.mq.core.constants.ContentType;

import java.io.Serializable;

public class DefaultMessageTemplate implements Serializable {
	private static final long serialVersionUID = 1L;

	private String key;
	private String name;
	private String subject;
	private String content;
	/**
	 * Stays null until set; the tests expect it filled with HTML or PLAIN on the messages they
	 * receive.
	 */
	private ContentType contentType;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public ContentType getContentType() {
		return contentType;
	}

	public void setContentType(ContentType contentType) {
		this.contentType = contentType;
	}

}
