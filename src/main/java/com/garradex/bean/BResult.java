/*
 * Reply envelope whose CallInfo is an untyped Object, so callers must cast it and check ErrorCode,
 * ErrorMsg and the int Success themselves.
 */
package com.garradex.bean;

public class BResult {
	private Object CallInfo;
	private String ErrorCode;
	private String ErrorMsg;
	private int Success;

	public Object getCallInfo() {
		return CallInfo;
	}

	public String getErrorCode() {
		return ErrorCode;
	}

	public String getErrorMsg() {
		return ErrorMsg;
	}

	public int getSuccess() {
		return Success;
	}

	public void setCallInfo(Object callInfo) {
		CallInfo = callInfo;
	}

	public void setErrorCode(String errorCode) {
		ErrorCode = errorCode;
	}

	public void setErrorMsg(String errorMsg) {
		ErrorMsg = errorMsg;
	}

	public void setSuccess(int success) {
		Success = success;
	}
}
