/*
 * Sends an SMS through the remote channel service and alternates between two channel codes for
 * each mobile number. sendSms builds the request in getParams, which picks the channel with
 * determineCurrentChannel and records it in the shared lastChannelMap. It then posts the request
 * and turns a null or non-success Result into BizException. Because the channel is recorded before
 * the call, a failed send still flips the next choice for that number.
 */
package com.zennotec.cloud.base.domain.facade;

import cn.hutool.core.util.DesensitizedUtil;
import cn.hutool.json.JSONUtil;

import com.zennotec.cloud.base.common.constant.CommonConstant;
import com.zennotec.cloud.base.common.result.ResultCode;
import com.zennotec.cloud.base.config.BaseCoreProperties;
import com.zennotec.cloud.base.domain.facade.client.HinaCloudChannelClient;
import com.zennotec.cloud.base.domain.facade.model.SendSmsReqDTO;
import com.zennotec.cloud.base.domain.facade.model.SendSmsResDTO;
import com.zennotec.cloud.base.domain.facade.model.SmsOrderReqDTO;
import com.zennotec.cloud.common.enums.LogEnum;
import com.zennotec.cloud.common.exception.BizException;
import com.zennotec.cloud.common.result.Result;
import com.zennotec.cloud.common.util.LogUtil;

import java.time.LocalDateTime;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;

@Slf4j
@Component
@RequiredArgsConstructor
public class SmsFacade {

    private final BaseCoreProperties coreProperties;
    private final HinaCloudChannelClient hinaCloudChannelClient;

    /**
     * 线程安全的Map维护lastChannelMap
     */
    private final Map<String, String> lastChannelMap = new ConcurrentHashMap<>();
    
    private SendSmsReqDTO getParams(String mobile, String content) {
        // A random UUID with its hyphens removed (32 hex characters) is used as both the order
        // number and the request number, which ties the two together in the logs.
        String orderNo = UUID.randomUUID().toString().replaceAll("-", "");

        SmsOrderReqDTO smsOrderReq = new SmsOrderReqDTO();
        smsOrderReq.setOrderNo(orderNo);
        smsOrderReq.setRelationNo(mobile);
        smsOrderReq.setMobile(mobile);
        smsOrderReq.setReplaceFlag(Boolean.FALSE);
        smsOrderReq.setContent("【示例科技】" + content);
        SendSmsReqDTO req = new SendSmsReqDTO();
        req.setRequestNo(orderNo);
        req.setMessage(smsOrderReq);
        req.setRequestSource("BASE");
        req.setChannelType("SMS");

        // 判断当前短信渠道
        String channelCode = determineCurrentChannel(mobile);
        req.setChannelCode(channelCode);

        log.info("租户号:{}，当前短信渠道:{}", StringUtils.isBlank(mobile) ? mobile : DesensitizedUtil.fixedPhone(mobile), channelCode);

        // Entries are keyed by mobile and only ever overwritten, so the map keeps one entry for
        // each distinct number sent to.
        lastChannelMap.put(mobile, channelCode);

        req.setOperateTime(LocalDateTime.now());
        return req;
    }


    public void sendSms(String mobile, String content) {

        long start = System.currentTimeMillis();
        SendSmsReqDTO params = getParams(mobile, content);
        log.info(LogUtil.marker(LogEnum.CALL, params.getRequestNo()), "短信发送Req");
        Result<SendSmsResDTO> res = hinaCloudChannelClient.sendSms(params);
        // The fallback factory answers call failures with a failed Result, so remote errors also
        // land in this branch and throw BizException; only a success code returns normally.
        if (res == null || !ResultCode.SUCCESS.getCode().equals(res.getCode())) {
            log.error(LogUtil.marker(LogEnum.FAILED, JSONUtil.toJsonStr(res), start), "短信发送失败 : {}", DesensitizedUtil.fixedPhone(mobile));
            throw new BizException(ResultCode.SMS_SEND_FAIL);
        }
        log.info(LogUtil.marker(LogEnum.SUCCESS, JSONUtil.toJsonStr(res), start), "短信发送 : {}",  DesensitizedUtil.fixedPhone(mobile));
    }


    /**
     * 判断用户当前短信渠道
     */
    public String determineCurrentChannel(String mobile) {

        // ConcurrentHashMap rejects null keys, so a null mobile throws NullPointerException here,
        // before any request is built.
        String lastChannel = lastChannelMap.get(mobile);

        // Example: successive sends to one number use CHANNEL_MENG_WANG, then CHANNEL_ANG_WANG,
        // then CHANNEL_MENG_WANG again, and so on.
        if (lastChannel == null) {
            // 如果用户没有发送记录,默认使用 mengwang
            return CommonConstant.CHANNEL_MENG_WANG;
        } else {
            // 如果用户最后使用的短信渠道是 mengwang,切换为 angwang
            // 否则切换为 mengwang
            return CommonConstant.CHANNEL_MENG_WANG.equals(lastChannel) ? CommonConstant.CHANNEL_ANG_WANG : CommonConstant.CHANNEL_MENG_WANG;
        }
    }
}
