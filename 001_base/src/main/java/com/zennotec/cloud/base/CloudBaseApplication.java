/*
 * Boots the Spring application with component scanning limited to com.zennotec.cloud.base. It also
 * turns on async methods, caching, scheduled tasks and annotation-driven transactions for the
 * beans found there.
 */
package com.zennotec.cloud.base;

import com.zennotec.cloud.common.enums.LogEnum;
import com.zennotec.cloud.common.util.LogUtil;

import lombok.extern.slf4j.Slf4j;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cache.annotation.EnableCaching;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.transaction.annotation.EnableTransactionManagement;

/**
 * @Description: 启动类
 **/
@EnableAsync
@EnableCaching
@EnableScheduling
@Slf4j
@SpringBootApplication(scanBasePackages = "com.zennotec.cloud.base")
@EnableTransactionManagement
public class CloudBaseApplication {

    /**
     * 主启动类
     *
     * @param args
     */
    public static void main(String[] args) {
        SpringApplication.run(CloudBaseApplication.class, args);
        // Runs only after SpringApplication.run returns, meaning the context has fully started; if
        // startup throws, the process never logs this line.
        log.info(LogUtil.marker(LogEnum.EXECUTE, null), "Demo-Cloud-Base Started ...");
    }
}
