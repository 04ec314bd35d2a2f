/*
 * Unchecked exception holding an IResultCode; the one-argument constructor reuses the code's
 * message, the other overrides the text but keeps the code, which is transient and so not
 * serialized.
 */
package com.zennotec.cloud.common.exception;

import com.zennotec.cloud.common.result.IResultCode;

import lombok.Getter;

/**
 * 业务异常
 */
@Getter
public class BizException extends RuntimeException {

    private final transient IResultCode resultCode;

    public BizException(IResultCode resultCode) {
        this(resultCode, resultCode.getMessage());
    }

    public BizException(IResultCode resultCode, String message) {
        super(message);
        this.resultCode = resultCode;
    }
}
