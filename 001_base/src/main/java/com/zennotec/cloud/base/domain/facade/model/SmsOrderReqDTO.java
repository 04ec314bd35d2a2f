/*
 * Message part of an SMS send request. When Jakarta validation runs, mobile and orderNo must be
 * non-blank and replaceFlag must be non-null; SmsFacade fills mobile, relationNo, content, orderNo
 * and a false replaceFlag.
 */
package com.zennotec.cloud.base.domain.facade.model;

import cn.hutool.json.JSONObject;

import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.NotNull;

import java.util.Map;

import lombok.Data;

@Data
public class SmsOrderReqDTO {
    @NotBlank(message = "手机号不能为空")
    private String mobile;

    @NotNull(message = "是否需要替换内容不能为空")
    private Boolean replaceFlag;

    private Map<String, String> replaceMap;

    private Long tempId;

    private String content;

    @NotBlank(message = "订单编号不能为空")
    private String orderNo;

    private String relationNo;

    private JSONObject callback;
}
