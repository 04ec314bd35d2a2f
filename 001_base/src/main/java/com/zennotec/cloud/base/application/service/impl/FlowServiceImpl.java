/*
 * Implements IFlowService by passing flow queries straight to FlowManager. The tenant-only lookup
 * and any null result come from there.
 */
package com.zennotec.cloud.base.application.service.impl;

import com.zennotec.cloud.base.application.manager.FlowManager;
import com.zennotec.cloud.base.application.service.IFlowService;
import com.zennotec.cloud.base.endpoint.web.model.res.FlowRes;

import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Service;

/**
 * 入驻流程Service
 */
@Service
@RequiredArgsConstructor
public class FlowServiceImpl implements IFlowService {

    /**
     * Set once by the constructor that RequiredArgsConstructor generates.
     */
    private final FlowManager flowManager;

    /**
     * 查询租户下入驻流程
     * @param tenantId 租户ID
     * @param userId 用户ID
     * @return
     */
    @Override
    public FlowRes queryFlow(String tenantId, String userId) {
        // Returns null when tenantId is blank or the tenant has no flow record.
        return flowManager.getFlow(tenantId, userId);
    }
}
