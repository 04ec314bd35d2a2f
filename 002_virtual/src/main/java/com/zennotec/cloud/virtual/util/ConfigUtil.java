/*
 * Opens a named configuration file, preferring a copy in a resources folder next to the running
 * jar and falling back to the copy on the classpath. The jar's location is worked out again from
 * the class's code source on every call, so the lookup follows wherever the jar is started from.
 */
package com.zennotec.cloud.virtual.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 配置工具
 */
public class ConfigUtil {

    private static final Logger log = LoggerFactory.getLogger(ConfigUtil.class);

    /**
     * 优先加载外部文件，
     * 如果找不到则用自带的文件
     *
     * @param filename 文件名：使用配置类型区分，即类似mybatis-config.xml,virtual-import.properties,
     * @return 输入流
     * @throws IOException 获取文件异常
     */
    public static InputStream loadResource(String filename) throws IOException {
        // #0 映射运行jar路径，需要用URLDecoder转码
        URL jarUrl = ConfigUtil.class.getProtectionDomain().getCodeSource().getLocation();
        // The code-source URL keeps percent escapes, so a directory written as my%20app must be
        // decoded to my app before Files can find it.
        String jarPath = URLDecoder.decode(jarUrl.getFile(), StandardCharsets.UTF_8);
        Path jarParent = new File(jarPath).toPath().getParent();
        log.info("jar 所在目录：{}", jarParent);

        // #1 优先外部文件
        // 构建外部配置文件：jar包所在目录下的resources目录的对应文件
        Path external = jarParent.resolve("resources")
                .resolve(filename);
        log.info("外部试图查找：{}", external);
        if (Files.exists(external)) {
            log.info("加载配置文件: {}", external);
            return Files.newInputStream(external);
        }
        // #2 加载失败尝试从JAR包内部加载配置文件
        else {
            log.info("未找到外部文件: resources/{}，使用 jar 包中的文件", filename);
            // If the classpath has no such resource either, this returns null, and the caller
            // receives that null rather than an exception.
            return ConfigUtil.class.getClassLoader().getResourceAsStream(filename);
        }
    }
}
