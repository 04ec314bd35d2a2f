/*
 * Holds a per-thread HeaderEntity with log id, project code, person id and path for the current
 * request. A TransmittableThreadLocal lets the value be passed on to pooled threads, which a plain
 * ThreadLocal would not. Reading the log id or the entity creates one with a random UUID log id
 * when absent, while the other getters return null. Callers bind it at request start and must call
 * remove at the end, or a pooled thread keeps the previous request's data.
 */
package com.zennotec.cloud.base.common.head;

import com.alibaba.ttl.TransmittableThreadLocal;

import java.util.UUID;

import org.apache.commons.lang3.StringUtils;

public class ThreadContext {
    private ThreadContext() {
    }
    /**
     * HeaderEntity
     */
    private static final ThreadLocal<HeaderEntity> HEADER_LOCAL = new TransmittableThreadLocal<>();

    /**
     * LogId
     */
    public static String getLogId() {
        HeaderEntity headerEntity = HEADER_LOCAL.get();
        if (null == headerEntity) {
            HeaderEntity entity = new HeaderEntity();
            String logId = UUID.randomUUID().toString();
            entity.setLogId(logId);
            HEADER_LOCAL.set(entity);
            return logId;
        }
        return headerEntity.getLogId();
    }

    /**
     * ProjectCode
     */
    public static String getProjectCode() {
        // Unlike getLogId, these getters never create an entity; they return null when none is
        // bound.
        return null == HEADER_LOCAL.get() ? null : HEADER_LOCAL.get().getProjectCode();
    }

    /**
     * 用户Id
     */
    public static String getPersonId() {
        return null == HEADER_LOCAL.get() ? null : HEADER_LOCAL.get().getPersonaId();
    }

    /**
     * Path
     */
    public static String getPath() {
        return null == HEADER_LOCAL.get() ? null : HEADER_LOCAL.get().getPath();
    }

    /**
     * HeaderEntity
     */
    public static HeaderEntity get() {
        HeaderEntity headerEntity = HEADER_LOCAL.get();
        if (null == headerEntity) {
            HeaderEntity entity = new HeaderEntity();
            entity.setLogId(UUID.randomUUID().toString());
            HEADER_LOCAL.set(entity);
            return entity;
        }
        return headerEntity;
    }

    /**
     * HeaderEntity
     */
    public static void set(HeaderEntity headerEntity) {
        // A null argument is replaced by a fresh entity holding only a UUID log id.
        if (null == headerEntity) {
            HeaderEntity entity = new HeaderEntity();
            entity.setLogId(UUID.randomUUID().toString());
            HEADER_LOCAL.set(entity);
        } else if (StringUtils.isEmpty(headerEntity.getLogId())) {
            // An entity with a null or empty log id, e.g. from a request without the Log-Id
            // header, gets a generated UUID before it is bound.
            headerEntity.setLogId(UUID.randomUUID().toString());
            HEADER_LOCAL.set(headerEntity);
        } else {
            HEADER_LOCAL.set(headerEntity);
        }
    }

    /**
     * remove
     */
    public static void remove() {
        HEADER_LOCAL.remove();
    }
}
