/*
 * Contract for tree nodes identified by a Long id and parent id, exposing the child list;
 * getHasChildren reports false unless an implementation overrides it.
 */
package com.zennotec.cloud.base.common.support;

import java.util.List;

/**
 * 树形节点接口
 */
public interface INode {
    /**
     * 获取ID
     */
    Long getId();

    /**
     * 设置ID
     */
    void setId(Long id);

    /**
     * 获取父ID
     */
    Long getParentId();

    /**
     * 获取子节点
     */
    List<INode> getChildren();

    /**
     * 是否有子节点
     */
    default Boolean getHasChildren() {
        return false;
    }
}
