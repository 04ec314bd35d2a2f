package com.zennotec.cloud.virtual.mapper;

import com.zennotec.cloud.virtual.entity.DataEvent;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 虚拟事件映射接口
 */
@Mapper
public interface DataEventMapper {

    /**
     * 单个插入虚拟事件
     *
     * @param dataEvent 虚拟事件领域模型
     * @return 插入个数
     */
    int insertVirtual(DataEvent dataEvent);

    /**
     * 批量插入虚拟事件
     *
     * @param dataList 虚拟事件列表
     * @return 批量插入个数
     */
    int batchInsertVirtual(@Param("list") List<DataEvent> dataList);
}
