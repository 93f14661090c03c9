/*
 * MyBatis queries over the DroneApp rows linking a drone sn to an appkey.
 */
package com.garralin.drone.mapper;

import com.garralin.drone.model.entity.DroneApp;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

/**
 * 无人机设备通道应用中间表
 */
@Repository
public interface DroneAppMapper extends TkEntityMapper<DroneApp, String> {
    /**
     * 根据无人机的sn查询信息
     * @param sn
     * @return
     */
    List<DroneApp> selectByDrone(String sn);
    List<DroneApp> selectByApp(String appkey);
    /**
     * Returns a single row, so each sn and appkey pair should match at most one.
     */
    DroneApp selectByAppDrone(@Param("sn") String sn,
                              @Param("appkey") String appkey);
    /**
     * Returns void, giving callers no deleted-row count.
     */
    void deleteByAppDrone(@Param("sn") String sn,
                          @Param("appkey") String appkey);
}
