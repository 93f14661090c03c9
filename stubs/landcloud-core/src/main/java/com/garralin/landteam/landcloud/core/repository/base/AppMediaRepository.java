package com.garralin.landteam.landcloud.core.repository.base;

import com.garralin.landteam.landcloud.core.model.base.entity.AppMedia;

import tk.mybatis.mapper.common.base.insert.InsertMapper;

/**
 * Stand-in for the landcloud core's media repository: saves a row into tb_app_media.
 */
public interface AppMediaRepository extends InsertMapper<AppMedia> {

    default AppMedia save(AppMedia appMedia) {
        insert(appMedia);
        return appMedia;
    }
}
