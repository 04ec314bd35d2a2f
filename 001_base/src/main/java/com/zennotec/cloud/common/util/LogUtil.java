/*
 * Builds detached SLF4J markers whose names hold the bracketed log type, optionally the masked
 * data and elapsed time. start must be a System.currentTimeMillis value: a start of 1000 read at
 * 1250 gives cost=250ms.
 */
package com.zennotec.cloud.common.util;

import com.zennotec.cloud.base.common.util.LogMaskUtil;
import com.zennotec.cloud.common.enums.LogEnum;

import org.slf4j.Marker;
import org.slf4j.MarkerFactory;

/**
 * 日志 Marker：日志类型、脱敏后的数据、耗时，由日志格式中的 %marker 打印
 */
public class LogUtil {

    private LogUtil() {
    }

    public static Marker marker(LogEnum type) {
        return MarkerFactory.getDetachedMarker("[" + type + "]");
    }

    public static Marker marker(LogEnum type, Object data) {
        return MarkerFactory.getDetachedMarker("[" + type + "] data=" + LogMaskUtil.forMarker(data));
    }

    public static Marker marker(LogEnum type, Object data, long start) {
        return MarkerFactory.getDetachedMarker("[" + type + "] data=" + LogMaskUtil.forMarker(data)
                + " cost=" + (System.currentTimeMillis() - start) + "ms");
    }
}
