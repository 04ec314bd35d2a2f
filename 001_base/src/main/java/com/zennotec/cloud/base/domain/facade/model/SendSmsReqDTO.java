/*
 * Body of an SMS send: request number, nested order message, source, channel type and code,
 * operate time.
 */
package com.zennotec.cloud.base.domain.facade.model;

import java.time.LocalDateTime;

import lombok.Data;

/**
 * 短信发送请求
 */
@Data
public class SendSmsReqDTO {

    private String requestNo;

    private SmsOrderReqDTO message;

    private String requestSource;

    private String channelType;

    private String channelCode;

    private LocalDateTime operateTime;
}
