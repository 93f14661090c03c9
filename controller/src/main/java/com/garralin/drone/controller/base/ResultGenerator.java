/*
 * Builds Result answers in two shapes: success sets OK with the data and no message, the
 * no-argument form passing null data; failure sets FAILURE with the message and no data.
 */
package com.garralin.drone.controller.base;

/**
 * 生成第三方接口的返回结果
 */
public class ResultGenerator {

    public static Result genSuccessResult() {
        return genSuccessResult(null);
    }

    public static Result genSuccessResult(Object data) {
        Result result = new Result();
        result.setStatus(ResultStatus.OK);
        result.setData(data);
        return result;
    }

    public static Result genFailResult(String message) {
        Result result = new Result();
        result.setStatus(ResultStatus.FAILURE);
        result.setMessage(message);
        return result;
    }
}
