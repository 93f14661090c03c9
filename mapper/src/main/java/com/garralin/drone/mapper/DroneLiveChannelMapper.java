/*
 * MyBatis lookup of a drone's DroneliveChannel by sn.
 */
package com.garralin.drone.mapper;

import com.garralin.drone.model.entity.DroneliveChannel;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import org.springframework.stereotype.Repository;

/**
 * 无人机直播通道对应数据库mapper接口
 */
@Repository
public interface DroneLiveChannelMapper extends TkEntityMapper<DroneliveChannel, String> {
    /**
     * Single-object return: MyBatis fails if more than one row matches.
     */
    DroneliveChannel selectBySn(String sn);
}
