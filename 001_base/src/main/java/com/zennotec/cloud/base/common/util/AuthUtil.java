/*
 * Checks, ignoring case, whether a comma-separated role list contains a given role; a blank list
 * or blank role gives false.
 */
package com.zennotec.cloud.base.common.util;

import cn.hutool.core.util.StrUtil;

import org.springframework.util.StringUtils;

public class AuthUtil {

    /**
     * 校验角色
     *
     * @param roleNames 角色名称
     * @param role      角色
     * @return 是否有此角色
     */
    public static boolean checkRole(String roleNames, String role) {
        if (StrUtil.isNotBlank(roleNames) && StrUtil.isNotBlank(role)) {
            // Spring splits on commas without trimming, so "admin, user" yields " user", which
            // does not match "user".
            String[] roles = StringUtils.commaDelimitedListToStringArray(roleNames);
            for (String roleHas : roles) {
                if (roleHas.equalsIgnoreCase(role)) {
                    return true;
                }
            }
        }
        return false;
    }
}
