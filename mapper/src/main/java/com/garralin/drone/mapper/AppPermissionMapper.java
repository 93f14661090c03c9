package com.garralin.drone.mapper;

import com.garralin.drone.model.entity.AppPermisson;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

/**
 * 应用白名单权限表
 */
@Repository
public interface AppPermissionMapper extends TkEntityMapper<AppPermisson, String> {
    /**
     * 查询appkey下的所有白名单中appkeysub
     * @param appkey
     * @param appkeysub
     * @return
     */
    List<AppPermisson> getAllowList(@Param("appkey") String appkey,
                              @Param("appkeySub") String appkeysub);

}
