package com.garralin.landteam.landcloud.core.repository.pub;

import com.garralin.landteam.landcloud.core.model.pub.entity.Drone;

import tk.mybatis.mapper.common.base.insert.InsertMapper;

/**
 * Stand-in for the landcloud core's drone photo repository: saves a row into tb_drone.
 */
public interface DroneRepository extends InsertMapper<Drone> {

    default Drone save(Drone drone) {
        insert(drone);
        return drone;
    }
}
