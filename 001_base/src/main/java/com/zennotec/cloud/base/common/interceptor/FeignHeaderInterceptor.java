/*
 * Adds the current thread's log id as the Log-Id header on every outgoing Feign call, so
 * downstream services log under the same id.
 */
package com.zennotec.cloud.base.common.interceptor;

import com.zennotec.cloud.base.common.head.HeaderEntity;
import com.zennotec.cloud.base.common.head.HeaderFilter;
import com.zennotec.cloud.base.common.head.ThreadContext;

import feign.RequestInterceptor;
import feign.RequestTemplate;

import org.springframework.stereotype.Component;

@Component
public class FeignHeaderInterceptor implements RequestInterceptor {
    @Override
    public void apply(RequestTemplate requestTemplate) {
        // get() binds a fresh UUID entity when none exists, so calls outside a request still send
        // an id.
        HeaderEntity headerEntity = ThreadContext.get();
        requestTemplate.header(HeaderFilter.LOG_ID, headerEntity.getLogId());
    }
}
