package com.zennotec.cloud.base.config;

import org.springframework.cloud.client.discovery.EnableDiscoveryClient;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.annotation.Configuration;

/**
 * Feign 配置
 */
@Configuration
@EnableDiscoveryClient
@EnableFeignClients(basePackages = {"com.zennotec.cloud.base.domain.facade"})
public class FeignConfiguration {

}
