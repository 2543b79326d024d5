/*
 * Immutable pair of a success flag and an arbitrary data payload, read through getters.
 */
package com.fensalor.ausp.spring;

public class AuspResponse {

	private final boolean success;

	private final Object data;

	public AuspResponse(boolean success, Object data) {
		this.success = success;
		this.data = data;
	}

	public boolean isSuccess() {
		return success;
	}

	public Object getData() {
		return data;
	}
}
