package com.zennotec.cloud.common.result;

/**
 * 结果码
 */
public interface IResultCode {

    /**
     * 错误码
     */
    String getCode();

    /**
     * 错误描述
     */
    String getMessage();
}
