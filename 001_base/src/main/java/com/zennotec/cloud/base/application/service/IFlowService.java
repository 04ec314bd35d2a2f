package com.zennotec.cloud.base.application.service;

import com.zennotec.cloud.base.endpoint.web.model.res.FlowRes;

/**
 * 流程Service
 */
public interface IFlowService {

    /**
     * 查询租户下入驻流程
     * @param tenantId 租户ID
     * @param userId 用户ID
     * @return
     */
    FlowRes queryFlow(String tenantId, String userId);
}
