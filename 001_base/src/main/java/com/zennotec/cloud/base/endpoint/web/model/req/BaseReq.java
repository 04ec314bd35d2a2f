package com.zennotec.cloud.base.endpoint.web.model.req;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.swagger.v3.oas.annotations.media.Schema;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 基础请求参数对象
 */
@Data
@Accessors(chain = true)
@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseReq {

    /**
     * 用户ID
     */
    @Schema(title = "用户ID", hidden = true)
    @JsonIgnore
    private Long currentUserId;

    /**
     * 租户ID
     */
    @Schema(title = "租户ID", hidden = true)
    @JsonIgnore
    private String currentTenantId;

    /**
     * 账号
     */
    @Schema(title = "账号", hidden = true)
    @JsonIgnore
    private String currentAccount;

    /**
     * 角色
     */
    @Schema(title = "角色", hidden = true)
    @JsonIgnore
    private String currentRoleId;

    /**
     * 角色
     */
    @Schema(title = "角色", hidden = true)
    @JsonIgnore
    private String currentRoleName;

    /**
     * 部门
     */
    @Schema(title = "部门", hidden = true)
    @JsonIgnore
    private String currentDeptId;

    /**
     * 项目
     */
    @Schema(title = "项目", hidden = true)
    @JsonIgnore
    private String currentChooseProject;
}
