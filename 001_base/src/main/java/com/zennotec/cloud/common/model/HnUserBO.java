/*
 * Signed-in user; SecureUtil binds the gateway header's JSON onto these fields by name.
 */
package com.zennotec.cloud.common.model;

import lombok.Data;

/**
 * 当前登录用户
 */
@Data
public class HnUserBO {

    private Long userId;

    private String tenantId;

    private String account;

    private String roleId;

    private String roleName;

    private String deptId;

    private String chooseProject;
}
