/*
 * Returns documents for an appkey by handing start, limit and appkey unchanged to DroneDocMapper,
 * with no validation or defaults applied here.
 */
package com.garralin.drone.service;

import com.garralin.drone.mapper.DroneDocMapper;
import com.garralin.drone.model.entity.DroneDoc;
import com.garralin.drone.serface.DroneDocService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DroneDocServiceImpl implements DroneDocService
{
    @Autowired
    DroneDocMapper docMapper;

    @Override
    public List<DroneDoc> getList(int start, int limit, String appkey)
    {
        return docMapper.getList(start, limit, appkey);
    }
}
