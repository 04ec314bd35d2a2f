/*
 * Builds a MyBatis SqlSessionFactory whose configuration placeholders are filled from
 * virtual-import.properties. Every call reads both files again and returns a new factory.
 */
package com.zennotec.cloud.virtual.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import org.apache.ibatis.io.Resources;
import org.apache.ibatis.session.SqlSessionFactory;
import org.apache.ibatis.session.SqlSessionFactoryBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * SqlSession工具
 */
public class SqlSessionUtil {

    private static final Logger log = LoggerFactory.getLogger(SqlSessionUtil.class);

    /**
     * 根据配置文件适配创建SqlSessionFactory
     *
     * @return 创建出来的SqlSessionFactory
     * @throws IOException 读取配置文件异常
     */
    public static SqlSessionFactory buildSqlSessionFactory() throws IOException {
        // 加载配置文件
        Properties extProps = new Properties();
        log.info("mybatis-config.xml 装配 virtual-import.properties 中的数据库信息");
        try (InputStream in = ConfigUtil.loadResource("virtual-import.properties")) {
            // Reading through a UTF-8 reader keeps non-ASCII property values intact.
            extProps.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
        // 创建 SqlSessionFactory，并将配置文件添加到配置对象中
        try (InputStream configIn = Resources.getResourceAsStream("mybatis-config.xml")) {
            return new SqlSessionFactoryBuilder().build(configIn, extProps);
        }
    }
}
