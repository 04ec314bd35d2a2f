/*
 * Gives MyBatis-Plus access to FlowDO records, with every call on this mapper routed by
 * dynamic-datasource to the "write" data source.
 */
package com.zennotec.cloud.base.domain.mapper;

import com.baomidou.dynamic.datasource.annotation.DS;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zennotec.cloud.base.domain.model.FlowDO;

import org.springframework.stereotype.Repository;

/**
 * 接入流程
 */
@DS("write")
@Repository
public interface FlowMapper extends BaseMapper<FlowDO> {

    Integer updateByTenantId(FlowDO flowDO);
}
