/*
 * Unchecked exception for a failed Feign call; the reason it carries becomes the error message of
 * the JSON reply.
 */
package com.teldenor.yx.rest.exception;

/**
 * feign调用失败异常
 */
public class FeignErrorException extends RuntimeException {

    private final String reason;

    public FeignErrorException(String reason) {
        super(reason);
        // getMessage() and getReason() return the same text.
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }
}
