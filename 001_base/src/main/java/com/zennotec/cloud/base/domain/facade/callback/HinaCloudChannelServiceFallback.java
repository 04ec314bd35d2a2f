package com.zennotec.cloud.base.domain.facade.callback;

import com.zennotec.cloud.base.common.result.ResultCode;
import com.zennotec.cloud.base.domain.facade.client.HinaCloudChannelClient;
import com.zennotec.cloud.common.result.Result;

import lombok.extern.slf4j.Slf4j;

import org.springframework.cloud.openfeign.FallbackFactory;
import org.springframework.stereotype.Component;

@Slf4j
@Component
public class HinaCloudChannelServiceFallback implements FallbackFactory<HinaCloudChannelClient> {

    @Override
    public HinaCloudChannelClient create(Throwable throwable) {
        // Whatever the throwable is, it is logged and the fallback client returns a failed Result.
        return req -> {
            // 在发生异常时的降级逻辑
            log.error("短信渠道服务调用失败：", throwable);
            return Result.fail(ResultCode.SMS_SEND_FAIL);
        };
    }
}
