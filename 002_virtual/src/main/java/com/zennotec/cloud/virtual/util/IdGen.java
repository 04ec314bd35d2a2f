/*
 * Static helper that returns Hutool snowflake ids as Long primary keys.
 */
package com.zennotec.cloud.virtual.util;

import cn.hutool.core.util.IdUtil;

/**
 * 主键生成
 */
public class IdGen {

    private IdGen() {
    }

    /**
     * 雪花算法生成唯一ID
     */
    public static Long nextId() {
        return IdUtil.getSnowflakeNextId();
    }
}
