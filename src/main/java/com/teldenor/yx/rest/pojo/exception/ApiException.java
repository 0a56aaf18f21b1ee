/*
 * Unchecked business exception that carries its own reply code and message, which the exception
 * handler returns as they are.
 */
package com.teldenor.yx.rest.pojo.exception;

/**
 * Api异常，携带返回码和错误信息
 */
public class ApiException extends RuntimeException {

    private final int code;

    private final String errMsg;

    public ApiException(int code, String errMsg) {
        // Passing errMsg to super makes getMessage() equal to getErrMsg().
        super(errMsg);
        this.code = code;
        this.errMsg = errMsg;
    }

    public int getCode() {
        return code;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
