/*
 * Maps a visibility flag between its integer code (1 visible, 0 hidden) and its Chinese
 * description, with a lookup from description to code.
 */
package com.zennotec.cloud.base.common.enums;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 可见状态
 */
@Getter
@AllArgsConstructor
public enum StatusEnum {
    /**
     * 可见
     */
    ENABLE(1, "可见"),
    /**
     * 不可见
     */
    DISABLE(0, "不可见");


    /**
     * code
     */
    private final int code;
    /**
     * desc
     */
    private final String desc;

    /**
     * 根据描述获取编码，未匹配时返回可见
     *
     * @param desc 描述
     * @return 编码
     * @see StatusEnum
     */
    public static int getCodeByDesc(String desc) {
        for (StatusEnum e : values()) {
            // Calling equals on the constant's own description means a null argument simply fails
            // to match instead of throwing.
            if (e.getDesc().equals(desc)) {
                return e.getCode();
            }
        }
        // Because a miss returns 1, callers cannot tell an unknown description from a real "可见"
        // match.
        return ENABLE.getCode();
    }

}
