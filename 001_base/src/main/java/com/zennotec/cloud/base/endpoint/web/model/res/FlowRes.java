/*
 * API view of a flow row with the same fields as FlowDO minus the deletion flag and the create and
 * update user; the Schema titles describe the model in the generated OpenAPI document.
 */
package com.zennotec.cloud.base.endpoint.web.model.res;

import io.swagger.v3.oas.annotations.media.Schema;

import java.time.LocalDateTime;

import lombok.Data;

/**
 * 接入流程响应
 */
@Data
@Schema(title = "接入流程")
public class FlowRes {

    @Schema(title = "ID")
    private Long id;

    @Schema(title = "租户ID")
    private String tenantId;

    @Schema(title = "用户ID")
    private Long userId;

    @Schema(title = "业务步骤")
    private String businessStep;

    @Schema(title = "业务状态")
    private String businessStatus;

    @Schema(title = "操作步骤")
    private String operationStep;

    @Schema(title = "操作状态")
    private String operationStatus;

    @Schema(title = "创建时间")
    private LocalDateTime createTime;

    @Schema(title = "更新时间")
    private LocalDateTime updateTime;
}
