/*
 * Passes the appkey and appkeySub pair straight to AppPermissionMapper and returns its permission
 * list unchanged, with no checks of its own.
 */
package com.garralin.drone.service;

import com.garralin.drone.mapper.AppPermissionMapper;
import com.garralin.drone.model.entity.AppPermisson;
import com.garralin.drone.serface.AppPermissionService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AppPermissionServiceImpl implements AppPermissionService
{
    @Autowired
    AppPermissionMapper appPermissionMapper;

    @Override
    public List<AppPermisson> getAllowList(String appkey, String appkeySub)
    {
        return appPermissionMapper.getAllowList(appkey, appkeySub);
    }
}
