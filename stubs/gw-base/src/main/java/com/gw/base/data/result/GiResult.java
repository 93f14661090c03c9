package com.gw.base.data.result;

/**
 * Stand-in for the com.gw framework's result wrapper: success flag, message and value, as JSON.
 */
public class GiResult<T> {

    private final boolean success;
    private final String message;
    private final T data;

    private GiResult(boolean success, String message, T data) {
        this.success = success;
        this.message = message;
        this.data = data;
    }

    public static <T> GiResult<T> success() {
        return new GiResult<>(true, null, null);
    }

    public static <T> GiResult<T> successValue(T value) {
        return new GiResult<>(true, null, value);
    }

    public static <T> GiResult<T> failureMsg(String msg) {
        return new GiResult<>(false, msg, null);
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
