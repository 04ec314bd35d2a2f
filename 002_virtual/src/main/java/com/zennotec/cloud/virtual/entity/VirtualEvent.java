package com.zennotec.cloud.virtual.entity;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * 虚拟事件的领域模型
 */
@Data
public class VirtualEvent {

    /**
     * 虚拟事件编码
     */
    private String virtualCode;
    /**
     * 虚拟事件名称
     */
    private String virtualName;
    /**
     * 虚拟事件备注，原名描述
     */
    private String virtualRemark;
    /**
     * 事件
     */
    private String event;
    /**
     * 事件中条件之间的关系：and/or
     */
    private String relation;
    /**
     * 事件条件，1个事件有多个条件
     */
    private List<VirtualEventAttribute> attributes = new ArrayList<>();

    /**
     * 虚拟事件的条件属性封装
     */
    @Data
    public static class VirtualEventAttribute {
        /**
         * 属性字段
         */
        private String attr;
        /**
         * 属性名称
         */
        private String attrName;
        /**
         * 属性字段类型，默认VARCHAR
         */
        private String attrType;
        /**
         * 属性字段运算法则：等于，不等于，包括，不包括
         */
        private String comparator;
        /**
         * 属性字段过滤内容
         */
        private String filterValue;
    }
}
