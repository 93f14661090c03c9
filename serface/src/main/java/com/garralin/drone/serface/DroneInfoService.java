package com.garralin.drone.serface;

import com.alibaba.fastjson.JSONObject;
import com.garralin.drone.model.base.PageResultContent;
import com.garralin.drone.model.dto.DroneDto;
import com.garralin.drone.model.dto.DroneOnOffVo;
import com.garralin.drone.model.dto.DroneReportVo;
import com.garralin.drone.model.entity.DroneApp;
import com.garralin.drone.model.entity.DroneDeviceTrack;
import com.garralin.drone.model.entity.DroneInfo;
import com.garralin.drone.model.entity.DroneUser;

import java.text.ParseException;
import java.util.List;

/**
 * Most lookups take the sn string as key. The paging methods return PageResultContent, not typed
 * lists.
 */
public interface DroneInfoService {
    /**
     * 新增无人机
     *
     * @param drone
     * @return
     */
    DroneDto addOne(DroneDto drone);


    /**
     * @param app
     */
    public void setDroneApp(DroneApp app);

    /**
     * @param app
     */
    public void deleteDroneApp(DroneApp app);


    /**
     * @param user
     */
    public void setDroneUser(DroneUser user);

    /**
     * @param user
     */
    public void deleteDroneUser(DroneUser user);


    /**
     * @param sn
     * @return
     */
    public DroneInfo getDroneBySn(String sn);

    /**
     * 设置无人机在线/离线状态
     */
    void setDroneOnline();

    /**
     * 获取无人机位置
     *
     * @param sns
     * @return
     */
    public List<DroneDeviceTrack> getDroneLocation(List<String> sns);

    /**
     * Takes exactly the same arguments as listByPage; at this level only the name differs.
     */
    PageResultContent listByPageWithUser(String appkey, String sn, Integer state, Integer online, Integer page, Integer rows);


    PageResultContent listByPage(String appkey, String sn, Integer state, Integer online, Integer page, Integer rows);

    /**
     * Returns an int, unlike the void update methods of the other services.
     */
    int update(DroneDto drone);


    /**
     * Takes no arguments, so the count cannot be narrowed by appkey, sn or state.
     */
    int Allrows();

    public void report(DroneReportVo reportVo);

    /**
     * 获取直播地址
     *
     * @param sn
     * @param appkey
     * @return
     */
    public JSONObject getLiveUrl(String sn, String appkey);

    /**
     * Declares the checked ParseException, so every caller must catch or rethrow it.
     */
    List<DroneDto> getNearDrone(String appkey, Double lon, Double lat, Double distance) throws ParseException;

    public DroneOnOffVo getDroneOnOff(String appkey);
}
