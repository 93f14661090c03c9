/*
 * Declares one lookup that returns a list of AppPermisson records for an appkey and sub-appkey
 * pair.
 */
package com.garralin.drone.serface;

import com.garralin.drone.model.entity.AppPermisson;

import java.util.List;

public interface AppPermissionService {

    List<AppPermisson> getAllowList(String appkey, String appkeySub);
}
