/*
 * Response body carrying a numeric state, a message and the cause of a failure.
 */
package com.lc.ibps.cloud.entity;

import com.lc.ibps.api.base.constants.StateEnum;

public class APIResult<T> {
	/**
	 * Starts at 200, so a result nobody changes reports success.
	 */
	private int state = StateEnum.SUCCESS.getCode();
	private String message;
	private String cause;

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getCause() {
		return cause;
	}

	public void setCause(String cause) {
		this.cause = cause;
	}

}
