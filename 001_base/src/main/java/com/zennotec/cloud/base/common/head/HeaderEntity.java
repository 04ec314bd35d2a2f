/*
 * Mutable Lombok data holder for the log id, project code, persona id and path.
 */
package com.zennotec.cloud.base.common.head;

import lombok.Data;

/**
 * 请求头上下文
 */
@Data
public class HeaderEntity {

    private String logId;

    private String projectCode;

    private String personaId;

    private String path;
}
