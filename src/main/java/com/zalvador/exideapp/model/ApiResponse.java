package com.zalvador.exideapp.model;

/**
 * A server reply's Status and Message. Status 1 is success.
 */
public class ApiResponse {
	private int result;
	private String message;

	public boolean isSuccess() {
		return result == 1;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
