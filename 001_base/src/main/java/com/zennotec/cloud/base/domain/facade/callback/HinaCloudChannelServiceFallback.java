package com.zennotec.cloud.base.domain.facade.callback;

import com.zennotec.cloud.base.domain.facade.client.HinaCloudChannelClient;

import lombok.extern.slf4j.Slf4j;

import org.springframework.cloud.openfeign.FallbackFactory;
import org.springframework.stereotype.Component;

@Slf4j
@Component
public class HinaCloudChannelServiceFallback implements FallbackFactory<HinaCloudChannelClient> {

    @Override
    public HinaCloudChannelClient create(Throwable throwable) {
        // Whatever the throwable is, the fallback client returns null in place of a Result.
        return req -> {
            // 在发生异常时的降级逻辑
            return null;
        };
    }
}
