/*
 * MyBatis queries over DroneUser rows, by drone sn, by appkey and username, or by a whole
 * DroneUser.
 */
package com.garralin.drone.mapper;

import com.garralin.drone.model.entity.DroneUser;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

/**
 * 用户无人机中间表
 */
@Repository
public interface DroneUserMapper extends TkEntityMapper<DroneUser, String> {
    /**
     * 根据sn查询无人机对用的用户信息
     * @param sn
     * @return
     */
    List<DroneUser> selectByDrone(String sn);
    List<DroneUser> selectByAppUser(@Param("appkey") String appkey,
                                    @Param("username") String username);
    /**
     * Takes a DroneUser as the parameter object, so the statement reads its properties; returns
     * the affected row count.
     */
    int deleteByAppDroneUser(DroneUser droneUser);
    DroneUser selectByAppDroneUser(DroneUser droneUser);

}
