/*
 * Spring MVC configuration that adds HttpHeadInterceptor to the interceptor chain and appends
 * TokenArgumentResolver to the custom argument resolvers, so controller parameters it supports are
 * filled from the request.
 */
package com.zennotec.cloud.base.config;

import com.zennotec.cloud.base.common.head.TokenArgumentResolver;
import com.zennotec.cloud.base.common.interceptor.HttpHeadInterceptor;

import java.util.List;

import org.springframework.context.annotation.Configuration;
import org.springframework.web.method.support.HandlerMethodArgumentResolver;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * 注册请求头拦截器与登录用户参数解析器
 */
@Configuration
public class WebMvcConfiguration implements WebMvcConfigurer {

    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        // No path patterns are given, so the interceptor applies to every request path.
        registry.addInterceptor(new HttpHeadInterceptor());
    }

    @Override
    public void addArgumentResolvers(List<HandlerMethodArgumentResolver> resolvers) {
        // Custom resolvers are consulted after Spring's built-in ones for a parameter.
        resolvers.add(new TokenArgumentResolver());
    }
}
