/*
 * Declares MyBatis queries over drones: lookup by sn, an online-state setter, and three paged
 * listings returning DroneDto, each with a matching count that takes the same filters without
 * offset and size.
 */
package com.garralin.drone.mapper;

import com.garralin.drone.model.dto.DroneDto;
import com.garralin.drone.model.entity.DroneInfo;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

/**
 * 无人机设备对应数据库mapper接口
 */
@Repository
public interface DroneInfoMapper extends TkEntityMapper<DroneInfo, String> {

    /**
     * 通过sn查询设备
     * @param sn
     * @return
     */
    DroneInfo selectBySn(String sn);

    /**
     * 设置设备的在线状态
     * @param sn
     */
    void setDroneOnline(String sn);

    /**
     * Paging uses offset and size here rather than limit; state and online are boxed Integers, so
     * null can be passed.
     */
    List<DroneDto> listPage(@Param("sn") String sn,
                            @Param("state") Integer state,
                            @Param("online") Integer online,
                            @Param("offset") Integer offset,
                            @Param("size") Integer size);
    /**
     * Same filters as listPage with an added appkey, paired with countByApp.
     */
    List<DroneDto> listPageByApp(@Param("appkey") String appkey,
                                 @Param("sn") String sn,
                                 @Param("state") Integer state,
                                 @Param("online") Integer online,
                                 @Param("offset") Integer offset,
                                 @Param("size") Integer size);
    /**
     * Takes the same parameters as listPageByApp and pairs with countWithUser; only the mapped SQL
     * distinguishes the two.
     */
    List<DroneDto> listPageWithUser(@Param("appkey") String appkey,
                                 @Param("sn") String sn,
                                 @Param("state") Integer state,
                                 @Param("online") Integer online,
                                 @Param("offset") Integer offset,
                                 @Param("size") Integer size);
    /**
     * Counts for listPage; its sn, state and online must match the list call for page totals to
     * agree.
     */
    Integer countBy(@Param("sn") String sn,
                    @Param("state") Integer state,
                    @Param("online") Integer online);
    Integer countByApp(@Param("appkey") String appkey,
                       @Param("sn") String sn,
                       @Param("state") Integer state,
                       @Param("online") Integer online);
    Integer countWithUser(@Param("appkey") String appkey,
                          @Param("sn") String sn,
                          @Param("state") Integer state,
                          @Param("online") Integer online);
    /**
     * Takes no filter arguments at all.
     */
    int Allrows();

}
