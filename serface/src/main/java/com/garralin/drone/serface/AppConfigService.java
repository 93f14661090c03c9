package com.garralin.drone.serface;

import com.garralin.drone.model.base.PageResultContent;
import com.garralin.drone.model.entity.AppConfig;

/**
 * update and insert return nothing, so callers get no row count or generated key back.
 */
public interface AppConfigService {

    /**
     * 更新
     *
     * @param param
     */
    void update(AppConfig param);


    /**
     * 新增
     *
     * @param param
     */
    void insert(AppConfig param);


    /**
     * 分页查询
     *
     * @param appKey
     * @param name
     * @param pageNo
     * @param pageSize
     * @return
     */
    PageResultContent listByPage(String appKey, String name, Integer pageNo, Integer pageSize);
}
