package com.zennotec.cloud.base.config;

import com.baomidou.mybatisplus.core.injector.DefaultSqlInjector;

/**
 * 自定义sql注入器
 */
public class EasySqlInjector extends DefaultSqlInjector {
}
