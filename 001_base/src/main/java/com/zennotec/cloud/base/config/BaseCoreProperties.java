/*
 * Binds the Nacos server address from spring.cloud.nacos.server-addr into a refresh-scoped bean,
 * so a configuration refresh rebuilds it with the current value.
 */
package com.zennotec.cloud.base.config;

import lombok.Data;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.cloud.context.config.annotation.RefreshScope;
import org.springframework.context.annotation.Configuration;

@Data
@RefreshScope
@Configuration
public class BaseCoreProperties {

    /**
     * cloud nacos地址
     */
    @Value("${spring.cloud.nacos.server-addr}")
    private String springNacosAddress;
}
