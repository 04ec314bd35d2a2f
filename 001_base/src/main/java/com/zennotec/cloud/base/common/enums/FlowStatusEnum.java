/*
 * Lists the states a customer onboarding flow can be in, each pairing a lowercase code string with
 * a Chinese display description.
 */
package com.zennotec.cloud.base.common.enums;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 客户接入流程状态
 */
@Getter
@AllArgsConstructor
public enum FlowStatusEnum {

    /**
     * 已完成
     */
    FINISHED("finished", "已完成"),
    /**
     * 未完成
     */
    UNFINISHED("unfinished", "未完成"),
    /**
     * 进行中
     */
    UNDERWAY("underway", "进行中"),
    ;

    final String code;

    final String desc;


}
