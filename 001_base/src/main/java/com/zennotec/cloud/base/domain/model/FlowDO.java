/*
 * MyBatis-Plus entity for table t_flow, holding a tenant's user, business and operation
 * step/status pairs, a deletion flag and audit columns.
 */
package com.zennotec.cloud.base.domain.model;

import com.baomidou.mybatisplus.annotation.TableName;

import java.time.LocalDateTime;

import lombok.Data;

/**
 * 接入流程
 */
@Data
@TableName("t_flow")
public class FlowDO {

    private Long id;

    private String tenantId;

    private Long userId;

    private String businessStep;

    private String businessStatus;

    private String operationStep;

    private String operationStatus;

    private Integer isDeleted;

    private Long createUser;

    private Long updateUser;

    private LocalDateTime createTime;

    private LocalDateTime updateTime;
}
