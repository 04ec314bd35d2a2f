package com.zennotec.cloud.common.enums;

/**
 * 日志类型，打印在日志的 Marker 中
 */
public enum LogEnum {
    /**
     * 调用
     */
    CALL,
    /**
     * 成功
     */
    SUCCESS,
    /**
     * 失败
     */
    FAILED,
    /**
     * 执行
     */
    EXECUTE
}
