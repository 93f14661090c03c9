package com.garralin.drone.service;

import com.garralin.drone.serface.DroneSubmitService;

/**
 * 默认实现
 */
public class DefaultDroneSubmitService implements DroneSubmitService
{
    @Override
    public boolean submit(String obj)
    {
        return true;
    }
}
