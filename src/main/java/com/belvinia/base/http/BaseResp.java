package com.belvinia.base.http;

/**
 * Common envelope of the JSON answers: a code, a message, a success flag and the data.
 * Precondition decides from code and success whether an answer counts as a success.
 */
public class BaseResp<T> {
    private String code;
    private String msg;
    private boolean success;
    private T data;

    public String getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public String toString() {
        return "BaseResp(code=" + this.getCode() + ", msg=" + this.getMsg() + ", success=" + this.isSuccess() + ", data=" + this.getData() + ")";
    }
}
