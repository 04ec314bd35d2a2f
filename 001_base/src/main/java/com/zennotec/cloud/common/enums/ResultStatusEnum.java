/*
 * Six status categories for grouping result codes, SUCCESS through PARAM_FAILURE.
 */
package com.zennotec.cloud.common.enums;

/**
 * 结果状态，ResultCode 按它归类
 */
public enum ResultStatusEnum {
    SUCCESS,
    SYSTEM_ERROR,
    SERVICE_FAILURE,
    TOKEN_INVALID,
    UN_AUTHORIZED,
    PARAM_FAILURE
}
