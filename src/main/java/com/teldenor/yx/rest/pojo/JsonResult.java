/*
 * Body of every JSON reply, made of a numeric status and a message. Success replies come from
 * ok(), and error replies get their fields set from an exception.
 */
package com.teldenor.yx.rest.pojo;

/**
 * 统一返回数据的对象
 */
public class JsonResult {

    private int status;

    private String msg;

    /**
     * Builds a success reply with status 200 and message 成功, both taken from CodeEnums.SUCCESS.
     */
    public static JsonResult ok() {
        JsonResult result = new JsonResult();
        result.setStatus(CodeEnums.SUCCESS.getCode());
        result.setMsg(CodeEnums.SUCCESS.getMsg());
        return result;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
