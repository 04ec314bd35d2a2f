/*
 * Logback converter that fills a log pattern field with the current thread's log id, creating one
 * if none is bound.
 */
package com.zennotec.cloud.base.common.head;

import ch.qos.logback.classic.pattern.ClassicConverter;
import ch.qos.logback.classic.spi.ILoggingEvent;

public class UuidConvert extends ClassicConverter {
    @Override
    public String convert(ILoggingEvent iLoggingEvent) {
        return ThreadContext.getLogId();
    }
}
