/*
 * Enumerates the customer onboarding steps, declared in sequence from creating a tenant through to
 * viewing data results, each with a lowercase code string and a Chinese display description.
 */
package com.zennotec.cloud.base.common.enums;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 客户接入流程步骤
 */
@Getter
@AllArgsConstructor
public enum FlowStepEnum {

    /**
     * 创建租户
     */
    CREATE_TENANT("create_tenant", "创建租户"),
    /**
     * 账户认证
     */
    ACCOUNT_AUTHENTICATION("account_authentication", "账户认证"),
    /**
     * 认证审核
     */
    CERTIFICATION_AUDIT("certification_audit", "认证审核"),
    /**
     * 合同签署
     */
    CONTRACT_SIGNING("contract_signing", "合同签署"),
    /**
     * 购买产品
     */
    BUY_PRODUCT("buy_product", "购买产品"),
    /**
     * 创建项目
     */
    CREATE_PROJECT("create_project", "创建项目"),
    /**
     * 接入SDK
     */
    ACCESS_SDK("access_sdk", "接入SDK"),
    /**
     * 业务数据分析
     */
    ANALYSIS_CONFIG("analysis_config", "业务数据分析"),
    /**
     * 查看数据结果
     */
    VIEW_DATA("view_data", "查看数据结果"),
    /**
     * The lone semicolon ends the constant list so the fields can follow; new steps go above it,
     * and ordinal() follows this declaration order.
     */
    ;

    final String code;

    final String desc;

}
