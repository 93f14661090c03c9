package com.garralin.drone.serface;

import com.garralin.drone.model.entity.DroneDoc;

import java.util.List;

public interface DroneDocService {

    /**
     * pageNo and size are primitive ints, so neither can be null.
     */
    List<DroneDoc> getList(int pageNo, int size,String search);
}
