package com.zennotec.cloud.virtual.entity;

import lombok.Data;

/**
 * 虚拟事件入库模型
 */
@Data
public class DataEvent {
    /**
     * 主键
     */
    private Long id;
    /**
     * 租户ID
     */
    private String tenantId;
    /**
     * 项目编号
     */
    private String projectCode;
    /**
     * 事件编码
     */
    private String eventCode;
    /**
     * 事件名称
     */
    private String eventName;
    /**
     * 事件备注
     */
    private String eventRemark;
    /**
     * 事件规则 JSON
     */
    private String eventRule;
}
