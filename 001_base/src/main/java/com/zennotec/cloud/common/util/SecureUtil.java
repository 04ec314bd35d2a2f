/*
 * Reads the current user from the servlet request that RequestContextHolder has bound to the
 * calling thread.
 */
package com.zennotec.cloud.common.util;

import cn.hutool.core.text.CharSequenceUtil;
import cn.hutool.json.JSONUtil;

import com.zennotec.cloud.common.model.HnUserBO;

import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * 当前登录用户。登录服务不在本工程中：网关校验令牌后，把用户以 JSON 放在请求头 {@link #USER_HEADER} 中转发。
 */
public class SecureUtil {

    public static final String USER_HEADER = "Hn-User";

    private SecureUtil() {
    }

    /**
     * 当前请求的用户，没有请求或请求头时为 null
     */
    public static HnUserBO getUser() {
        // With no bound attributes, as on a thread outside a request, or non-servlet attributes,
        // the match fails and null is returned.
        if (!(RequestContextHolder.getRequestAttributes() instanceof ServletRequestAttributes attributes)) {
            return null;
        }
        String user = attributes.getRequest().getHeader(USER_HEADER);
        // A missing or blank header yields null rather than an empty user; otherwise the JSON is
        // bound by field name onto HnUserBO.
        return CharSequenceUtil.isBlank(user) ? null : JSONUtil.toBean(user, HnUserBO.class);
    }
}
