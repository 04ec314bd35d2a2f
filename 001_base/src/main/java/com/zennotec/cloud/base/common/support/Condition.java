/*
 * Static helper that builds a MyBatis-Plus QueryWrapper seeded with the given entity; the class
 * cannot be instantiated.
 */
package com.zennotec.cloud.base.common.support;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;

public class Condition {

    private Condition() {
    }

    /**
     * 获取 MybatisPlus QueryWrapper
     */
    public static <T> QueryWrapper<T> getQueryWrapper(T t) {
        return new QueryWrapper<>(t);
    }
}
