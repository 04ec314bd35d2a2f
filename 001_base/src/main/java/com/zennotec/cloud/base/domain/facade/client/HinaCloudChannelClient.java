/*
 * Declares the Feign client that POSTs a SendSmsReqDTO as the JSON body to /inner/sms/sendSms on
 * the service registered as hina-cloud-channel. When a call fails, the fallback factory supplies a
 * client that returns a failed Result instead.
 */
package com.zennotec.cloud.base.domain.facade.client;

import com.zennotec.cloud.base.domain.facade.callback.HinaCloudChannelServiceFallback;
import com.zennotec.cloud.base.domain.facade.model.SendSmsReqDTO;
import com.zennotec.cloud.base.domain.facade.model.SendSmsResDTO;
import com.zennotec.cloud.common.result.Result;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@FeignClient(name = "hina-cloud-channel", fallbackFactory = HinaCloudChannelServiceFallback.class)
public interface HinaCloudChannelClient {

    /**
     * 短信发送
     */
    @PostMapping("/inner/sms/sendSms")
    Result<SendSmsResDTO> sendSms(@RequestBody SendSmsReqDTO req);

}
