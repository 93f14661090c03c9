/*
 * Carries the answer given to third-party callers: a status, a message set on failure and a data
 * payload set on success, filled in one of two shapes by ResultGenerator.
 */
package com.garralin.drone.controller.base;

/**
 * 第三方接口的返回结果
 */
public class Result {

    private ResultStatus status;
    private String message;
    private Object data;

    public ResultStatus getStatus() {
        return status;
    }

    public void setStatus(ResultStatus status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
