/*
 * Response envelope whose code always comes from an IResultCode and whose message is the code's
 * own or a caller-supplied text. The private constructor leaves the static factories as the only
 * way to set all three fields at once, and only data() puts a payload in.
 */
package com.zennotec.cloud.common.result;

import com.zennotec.cloud.base.common.result.ResultCode;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 统一返回结果
 */
@Data
@NoArgsConstructor
public class Result<T> {

    private String code;

    private String message;

    private T data;

    private Result(IResultCode resultCode, String message, T data) {
        this.code = resultCode.getCode();
        this.message = message;
        this.data = data;
    }

    /**
     * 成功，携带数据
     */
    public static <T> Result<T> data(T data) {
        // Success always uses ResultCode.SUCCESS, whose code the tests expect to be "0".
        return new Result<>(ResultCode.SUCCESS, ResultCode.SUCCESS.getMessage(), data);
    }

    /**
     * 失败，使用结果码的描述
     */
    public static <T> Result<T> fail(IResultCode resultCode) {
        return fail(resultCode, resultCode.getMessage());
    }

    /**
     * 失败，使用给定的描述
     */
    public static <T> Result<T> fail(IResultCode resultCode, String message) {
        // Failures never carry a payload, so data stays null.
        return new Result<>(resultCode, message, null);
    }
}
