/*
 * Sets up MyBatis-Plus for this module. One bean is a global config that installs EasySqlInjector.
 * The other is an interceptor chain holding a single MySQL pagination interceptor, which
 * MyBatis-Plus applies to paged queries.
 */
package com.zennotec.cloud.base.config;

import com.baomidou.mybatisplus.annotation.DbType;
import com.baomidou.mybatisplus.core.config.GlobalConfig;
import com.baomidou.mybatisplus.extension.plugins.MybatisPlusInterceptor;
import com.baomidou.mybatisplus.extension.plugins.inner.PaginationInnerInterceptor;
import com.zennotec.cloud.base.common.constant.CommonConstant;

import lombok.extern.slf4j.Slf4j;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Mapper interfaces are scanned only from com.zennotec.cloud.base.domain.mapper.
 */
@Slf4j
@Configuration
@MapperScan(basePackages = "com.zennotec.cloud.base.domain.mapper")
public class DataSourceConfiguration {

    @Bean
    public GlobalConfig globalConfig() {
        GlobalConfig globalConfig = new GlobalConfig();
        // 注入自定义的sql注入器
        globalConfig.setSqlInjector(new EasySqlInjector());
        return globalConfig;
    }

    @Bean
    public MybatisPlusInterceptor mybatisPlusInterceptor() {
        MybatisPlusInterceptor interceptor = new MybatisPlusInterceptor();
        // The dialect is fixed to MySQL, so the paging SQL it produces follows MySQL syntax; page
        // sizes above CommonConstant.PAGE_MAX_SIZE are cut down to that limit.
        PaginationInnerInterceptor paginationInterceptor = new PaginationInnerInterceptor(DbType.MYSQL);
        //最大查询限制
        paginationInterceptor.setMaxLimit(CommonConstant.PAGE_MAX_SIZE);
        // With overflow off, a page number past the last page is not turned back to the first
        // page, so the result simply holds no records.
        paginationInterceptor.setOverflow(false);
        interceptor.addInnerInterceptor(paginationInterceptor);
        return interceptor;
    }

}
