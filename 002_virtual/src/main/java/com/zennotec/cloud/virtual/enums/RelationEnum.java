/*
 * Pairs the and/or condition relations with their Chinese names; getCodeByName scans the constants
 * to turn a name into its code, so 或 gives or.
 */
package com.zennotec.cloud.virtual.enums;

import lombok.Getter;

/**
 * 关联关系枚举
 */
@Getter
public enum RelationEnum {

    and("and", "且"),
    or("or", "或");

    final String code;
    final String name;

    /**
     * 通过名称获取编码
     *
     * @param name 名称
     * @return 编码
     */
    public static String getCodeByName(String name) {
        for (RelationEnum e : RelationEnum.values()) {
            if (name.equals(e.getName())) {
                return e.getCode();
            }
        }
        // Matching is exact, so text with surrounding spaces also ends here.
        return "";
    }

    RelationEnum(String code, String name) {
        this.code = code;
        this.name = name;
    }
}
