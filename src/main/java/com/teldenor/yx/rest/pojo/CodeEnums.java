/*
 * Fixed pairs of reply code and message, copied into JsonResult by its factory and by the
 * exception handler.
 */
package com.teldenor.yx.rest.pojo;

/**
 * 统一返回码
 */
public enum CodeEnums {
    SUCCESS(200, "成功"),
    PARA_ERR(400, "参数错误"),
    SYSTEM_ERR(500, "系统错误");

    /**
     * An HTTP-like number that ends up in JsonResult.status.
     */
    private final int code;

    private final String msg;

    CodeEnums(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
