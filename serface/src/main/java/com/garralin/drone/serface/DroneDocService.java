package com.garralin.drone.serface;

import com.garralin.drone.model.entity.DroneDoc;

import java.util.List;

public interface DroneDocService {

    /**
     * start and limit are primitive ints, so neither can be null.
     */
    List<DroneDoc> getList(int start, int limit,String appkey);
}
