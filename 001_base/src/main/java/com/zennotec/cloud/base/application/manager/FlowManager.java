/*
 * Reads, creates and advances each tenant's onboarding flow record through FlowMapper, keyed by
 * tenant ID alone. getFlow loads the record and converts it to FlowRes via FlowConvert.INSTANCE.
 * addFlow inserts a record with both the business and the operation track at CREATE_TENANT,
 * already finished. updateCreateProjectFlow moves the operation track from a finished BUY_PRODUCT
 * step to CREATE_PROJECT. It does nothing until addFlow has created the record.
 */
package com.zennotec.cloud.base.application.manager;

import cn.hutool.core.text.CharSequenceUtil;

import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.zennotec.cloud.base.application.convert.FlowConvert;
import com.zennotec.cloud.base.common.enums.FlowStatusEnum;
import com.zennotec.cloud.base.common.enums.FlowStepEnum;
import com.zennotec.cloud.base.domain.mapper.FlowMapper;
import com.zennotec.cloud.base.domain.model.FlowDO;
import com.zennotec.cloud.base.endpoint.web.model.res.FlowRes;

import java.time.LocalDateTime;
import java.util.Objects;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.stereotype.Component;

/**
 * @Description
 **/
@Component
@RequiredArgsConstructor
@Slf4j
public class FlowManager {

    /**
     * Injected through the constructor that RequiredArgsConstructor generates for final fields.
     */
    private final FlowMapper flowMapper;

    /**
     * 根据租户查询入驻流程
     * @param tenantId 租户ID
     * @param userId 用户ID
     * @return
     */
    public FlowRes getFlow(String tenantId, String userId) {
        // A null, empty or whitespace-only tenantId returns null without querying the database.
        if (CharSequenceUtil.isNotBlank(tenantId)) {
            // Only tenantId filters the query; userId does not narrow it. MyBatis-Plus selectOne
            // throws if more than one row matches.
            FlowDO flowDO = flowMapper.selectOne(Wrappers.<FlowDO>lambdaQuery().eq(FlowDO::getTenantId, tenantId));

            // The result is also null when no row exists for the tenant.
            return FlowConvert.INSTANCE.toRes(flowDO);
        }

        return null;
    }

    /**
     * 设置为全部完成
     * @param tenantId 租户ID
     * @return
     */
    private FlowDO allFinished(String tenantId) {
        // Builds, only in memory, a record with the business track finished at CONTRACT_SIGNING
        // and the operation track finished at CREATE_PROJECT.
        FlowDO flowDO = new FlowDO();
        flowDO.setTenantId(tenantId);
        flowDO.setBusinessStep(FlowStepEnum.CONTRACT_SIGNING.getCode());
        flowDO.setBusinessStatus(FlowStatusEnum.FINISHED.getCode());
        flowDO.setOperationStep(FlowStepEnum.CREATE_PROJECT.getCode());
        flowDO.setOperationStatus(FlowStatusEnum.FINISHED.getCode());
        flowDO.setIsDeleted(0);
        return flowDO;
    }

    /**
     * 生成流程记录
     * @param tenantId
     * @param userId
     */
    public void addFlow(String tenantId, Long userId) {
        FlowDO flowDO = new FlowDO();
        flowDO.setTenantId(tenantId);
        flowDO.setUserId(userId);
        // Both tracks start at CREATE_TENANT with status FINISHED, so tenant creation counts as
        // complete as soon as the row is inserted.
        flowDO.setBusinessStep(FlowStepEnum.CREATE_TENANT.getCode());
        flowDO.setBusinessStatus(FlowStatusEnum.FINISHED.getCode());
        flowDO.setOperationStep(FlowStepEnum.CREATE_TENANT.getCode());
        flowDO.setOperationStatus(FlowStatusEnum.FINISHED.getCode());
        // The value 0 matches CommonConstant.DB_NOT_DELETED.
        flowDO.setIsDeleted(0);
        flowDO.setCreateUser(userId);
        flowDO.setUpdateUser(userId);
        flowDO.setCreateTime(LocalDateTime.now());
        flowDO.setUpdateTime(LocalDateTime.now());
        // 新增
        flowMapper.insert(flowDO);
    }

    /**
     * 更新流程:初始化项目
     * 操作步骤为购买产品且已完成时，将操作步骤更新为初始化项目
     * @param tenantId
     */
    public void updateCreateProjectFlow(String tenantId) {
        FlowDO flowDO = flowMapper.selectOne(
                Wrappers.<FlowDO>lambdaQuery().eq(FlowDO::getTenantId, tenantId));

        // An unknown tenant is ignored silently rather than raising an error.
        if (Objects.isNull(flowDO)) {
            return;
        }
        // Calling equals on the enum codes keeps a null step or status from throwing and makes the
        // check false. Example: step BUY_PRODUCT with status FINISHED becomes step CREATE_PROJECT.
        // Any other pair, such as BUY_PRODUCT not yet finished, is left unchanged.
        if (FlowStepEnum.BUY_PRODUCT.getCode().equals(flowDO.getOperationStep()) &&
                FlowStatusEnum.FINISHED.getCode().equals(flowDO.getOperationStatus())) {
            flowDO.setOperationStep(FlowStepEnum.CREATE_PROJECT.getCode());
            // Writes back the loaded object with only the step changed; the operation status stays
            // FINISHED.
            flowMapper.updateByTenantId(flowDO);
        }
    }


}
