package com.garralin.drone.mapper;

import com.garralin.drone.model.entity.DroneDeviceTrack;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

/**
 * 无人机轨迹表对应数据库mapper接口
 */
@Repository
public interface DroneDeviceTrackMapper extends TkEntityMapper<DroneDeviceTrack, String> {

    /**
     * 获取前一次无人机轨迹点
     * @param sn
     * @return
     */
    DroneDeviceTrack getPreTrack(String sn);

    /**
     * 获取当前一次无人机轨迹点
     * @param sns
     * @return
     */
    List<DroneDeviceTrack> getCurTrackBySns(@Param("sns") List<String> sns,
                                            @Param("updatetime") String updatetime);
}
