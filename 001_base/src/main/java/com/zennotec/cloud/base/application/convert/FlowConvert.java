/*
 * Declares the one-way mapping from the persisted flow record FlowDO to the web response FlowRes.
 */
package com.zennotec.cloud.base.application.convert;

import com.zennotec.cloud.base.domain.model.FlowDO;
import com.zennotec.cloud.base.endpoint.web.model.res.FlowRes;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * 流程Convert
 */
@Mapper
public interface FlowConvert {

    /**
     * Mappers.getMapper loads the class named after this interface plus "Impl", which here is
     * FlowConvertImpl.
     */
    FlowConvert INSTANCE = Mappers.getMapper(FlowConvert.class);

    /**
     * DO转Res 流程
     * @param flowDO
     * @return
     */
    FlowRes toRes(FlowDO flowDO);
}
