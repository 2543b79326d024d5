/*
 * Unchecked exception that carries a string code alongside its message.
 */
package com.fensalor.ausp;

public class AuspException extends RuntimeException {

	private final String code;

	public AuspException(String code, String message) {
		super(message);
		this.code = code;
	}

	public String getCode() {
		return code;
	}
}
