/*
 * Maps the four comparison operators between a code and a Chinese display name; getCodeByName
 * scans the constants in declaration order and returns the first code whose name matches exactly,
 * so 包括 gives include.
 */
package com.zennotec.cloud.virtual.enums;

import lombok.Getter;

/**
 * 运算法则枚举
 */
@Getter
public enum ComparatorEnum {

    equal("equal", "等于"),
    notEqual("notEqual", "不等于"),
    include("include", "包括"),
    notInclude("notInclude", "不包括");

    final String code;
    final String name;

    /**
     * 通过名称获取编码
     *
     * @param name 名称
     * @return 编码
     */
    public static String getCodeByName(String name) {
        for (ComparatorEnum e : ComparatorEnum.values()) {
            if (name.equals(e.getName())) {
                return e.getCode();
            }
        }
        // Unknown text yields an empty string, while a null name throws NullPointerException at
        // the equals call.
        return "";
    }

    ComparatorEnum(String code, String name) {
        this.code = code;
        this.name = name;
    }
}
