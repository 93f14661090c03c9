/*
 * Serves drone management under /dronecenter/drone. It covers paged lists with or without user
 * data, latest locations for a list of serial numbers, create and update, and linking or unlinking
 * drones to apps and users. It also answers live-stream URL, nearby-drone and getDroneOnOff
 * queries. Every handler passes its bound parameters to DroneInfoService and wraps the result, or
 * plain success, in a GiResult, so filtering and paging happen in the service. update, save and
 * getDroneLocation read JSON bodies, while the app and user link endpoints bind form or query
 * parameters.
 */
package com.garralin.drone.controller;

import com.garralin.drone.model.base.PageResultContent;
import com.garralin.drone.model.dto.DroneDto;
import com.garralin.drone.model.entity.DroneApp;
import com.garralin.drone.model.entity.DroneDeviceTrack;
import com.garralin.drone.model.entity.DroneUser;
import com.garralin.drone.serface.DroneInfoService;
import com.gw.base.data.result.GiResult;

import java.text.ParseException;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/dronecenter/drone")
public class DroneController {

    /**
     * This is the only collaborator, and every endpoint in the class calls into it.
     */
    @Autowired
    private DroneInfoService droneService;

    //获取无人机列表包含了飞手信息
    @GetMapping("/listByPageWithUser")
    public GiResult<?> listByPageWithUser(@RequestParam(name = "appkey",required = false) String appkey,
                                  @RequestParam(name = "sn",required = false) String sn,
                                  @RequestParam(name = "state",required = false) Integer state,
                                  @RequestParam(name = "online",required = false) Integer online,
                                  @RequestParam("page") Integer page,
                                  @RequestParam("rows") Integer rows
    ){
        // The filters are the same as in listByPage. appkey, sn, state and online are optional and
        // reach the service as null when absent, while page and rows are required.
        PageResultContent pageResultContent = droneService.listByPageWithUser(appkey,sn,state,online,page,rows);
        return GiResult.successValue(pageResultContent);
    }


    @GetMapping("/listByPage")
    public GiResult<?> listByPage(@RequestParam(name = "appkey",required = false) String appkey,
                                  @RequestParam(name = "sn",required = false) String sn,
                                  @RequestParam(name = "state",required = false) Integer state,
                                  @RequestParam(name = "online",required = false) Integer online,
                                  @RequestParam("page") Integer page,
                                  @RequestParam("rows") Integer rows
    ){
        PageResultContent pageResultContent = droneService.listByPage(appkey,sn,state,online,page,rows);
        return GiResult.successValue(pageResultContent);
    }

    /**
     * The serial numbers arrive as a JSON array in the body even on a GET, for example
     * ["SN1","SN2"], and the tracks are returned as the service produces them.
     */
    @RequestMapping(value = "/getDroneLocation", method = {RequestMethod.GET, RequestMethod.POST})
    public GiResult<?> getDroneLocation(@RequestBody List<String> sns){
         List<DroneDeviceTrack> tracks = droneService.getDroneLocation(sns);
         return GiResult.successValue(tracks);
    }

    @PostMapping("/update")
    public GiResult<?> update(@RequestBody DroneDto drone){
        // update and save both take a DroneDto JSON body and differ only in the service method
        // they call.
        droneService.update(drone);
        return GiResult.success();
    }

    @PostMapping("/save")
    public GiResult<?> insert(@RequestBody DroneDto drone){
        // Save goes to addOne rather than to a method named insert.
        droneService.addOne(drone);
        return GiResult.success();
    }



    /**
     * ModelAttribute binds DroneApp from form or query parameters, not JSON, so clients must send
     * these fields as form data. The delete and user endpoints below bind the same way.
     */
    @PostMapping("/setDroneApp")
    public GiResult<?> setDroneApp(@ModelAttribute DroneApp droneApp){
        droneService.setDroneApp(droneApp);
        return GiResult.success();
    }


    @PostMapping("/deleteDroneApp")
    public GiResult<?> deleteDroneApp(@ModelAttribute DroneApp droneApp){
        droneService.deleteDroneApp(droneApp);
        return GiResult.success();
    }

    @PostMapping("/setDroneUser")
    public GiResult<?> setDroneUser(@ModelAttribute DroneUser droneUser){
        droneService.setDroneUser(droneUser);
        return GiResult.success();
    }

    @PostMapping("/deleteDroneUser")
    public GiResult<?> deleteDroneUser(@ModelAttribute DroneUser droneUser){
        droneService.deleteDroneUser(droneUser);
        return GiResult.success();
    }


    //获取无人机直播地址
    @RequestMapping(value = "/getLiveUrl", method = {RequestMethod.GET, RequestMethod.POST}, produces = {"application/json;charset=UTF-8"})
    @ResponseBody
    public GiResult<?> getLiveUrl(
            HttpServletRequest request,
            @RequestParam(value = "sn") String sn,
            @RequestParam(value = "appkey",required = false) String appkey
    ) {
        // This makes the same service call as /dronecenter/api/drone/getLiveUrl.json, reachable
        // under this path. sn is required and appkey is optional.
        return GiResult.successValue(droneService.getLiveUrl(sn,appkey));
    }

    /**
     * lon, lat and distance are required Doubles, so Spring rejects a missing or non-numeric value
     * before the service is called. appkey is null when absent.
     */
    @RequestMapping(value = {"/getNearDrone"}, method = {RequestMethod.GET, RequestMethod.POST}, produces = {"application/json;charset=UTF-8"})
    @ResponseBody
    public GiResult<?> getNearDrone(HttpServletRequest request, @RequestParam(value = "lon") Double lon,
                                    @RequestParam(value = "lat") Double lat, @RequestParam(value = "distance") Double distance,
                                    @RequestParam(value = "appkey", required = false) String appkey)
            throws ParseException {
        return GiResult.successValue(droneService.getNearDrone(appkey, lon, lat, distance));
    }


    /**
     * appkey is the only filter and is optional. A ParseException from the service leaves the
     * handler.
     */
    @RequestMapping(value = {"/getDroneOnOff"}, method = {RequestMethod.GET, RequestMethod.POST}, produces = {"application/json;charset=UTF-8"})
    @ResponseBody
    public GiResult<?> getDroneOnOff(HttpServletRequest request,
                                     @RequestParam(value = "appkey", required = false) String appkey) throws ParseException {
        return GiResult.successValue(droneService.getDroneOnOff(appkey));
    }

}
