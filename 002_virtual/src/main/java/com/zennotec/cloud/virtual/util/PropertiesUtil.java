/*
 * Loads virtual-import.properties through ConfigUtil, so an external copy beside the jar takes
 * precedence over the bundled one.
 */
package com.zennotec.cloud.virtual.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

/**
 * 配置文件工具
 */
public class PropertiesUtil {

    /**
     * 读取代码配置文件
     *
     * @return 配置文件对象Properties, 读取失败会抛出UncheckedIOException
     * @throws IOException 获取配置文件异常
     */
    public static Properties loadProps() throws IOException {
        Properties props = new Properties();
        try (InputStream in = ConfigUtil.loadResource("virtual-import.properties")) {
            // Properties.load on a raw stream decodes it as ISO 8859-1, unlike SqlSessionUtil,
            // which reads the same file as UTF-8.
            props.load(in);
        } catch (IOException e) {
            // Read failures surface as UncheckedIOException, so the declared IOException does not
            // come from this step.
            throw new UncheckedIOException("读取配置文件virtual-import.properties失败: ", e);
        }
        return props;
    }
}
