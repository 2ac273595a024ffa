package com.sy7977.sdk.entity;

/**
 * An error handed to the game's callbacks: a code and its message.
 */
public class Error {
	private int code;
	private String msg;

	public Error(int code, String msg) {
		this.code = code;
		this.msg = msg;
	}

	/**
	 * Gives a loggable form; code and msg have no getters here.
	 */
	@Override
	public String toString() {
		return "Error [code=" + code + ", msg=" + msg + "]";
	}
}
