package com.sy7977.sdk.app.network.entity;

/**
 * A response whose state is not 1: the state and the backend's message.
 */
public class ApiError {
	/**
	 * Kept as given; nothing here checks that it differs from 1.
	 */
	private int state;
	private String msg;

	public ApiError(int state, String msg) {
		this.state = state;
		this.msg = msg;
	}
}
