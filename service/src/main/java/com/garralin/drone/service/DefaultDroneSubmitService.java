/*
 * Accepts any JSON string and reports success without reading or storing it.
 */
package com.garralin.drone.service;

import com.garralin.drone.serface.DroneSubmitService;

import org.springframework.stereotype.Service;

/**
 * 默认实现
 */
@Service
public class DefaultDroneSubmitService implements DroneSubmitService
{
    @Override
    public boolean submit(String json)
    {
        return true;
    }
}
