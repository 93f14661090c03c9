/*
 * MyBatis queries for a paged DroneDoc list within one appkey and its total.
 */
package com.garralin.drone.mapper;

import com.garralin.drone.model.entity.DroneDoc;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

/**
 * 无人机巡检文档对应数据库mapper接口
 */
@Repository
public interface DroneDocMapper extends TkEntityMapper<DroneDoc, String> {
    /**
     * start and limit are primitive ints, so unlike the other paged mappers they cannot be null.
     */
    List<DroneDoc> getList(@Param("start") int start,
                           @Param("limit") int limit,
                           @Param("appkey") String appkey);
    int countDoc(@Param("appkey") String appkey);
}
