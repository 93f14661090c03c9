/*
 * Manages AppServer entries under /dronecenter/drone/appserver: a paged list, update and save from
 * a JSON body, lookup by appkey, and storing and reading a photo for each appkey. Every handler
 * calls AppServerService and wraps the result in a GiResult.
 */
package com.garralin.drone.controller;

import com.garralin.drone.model.entity.AppServer;
import com.garralin.drone.serface.AppServerService;
import com.gw.base.data.result.GiResult;

import java.io.IOException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping("/dronecenter/drone/appserver")
public class AppServerController {

    @Autowired
    private AppServerService appServerService;

    @GetMapping("/listByPage")
    public GiResult<?> listByPage(@RequestParam(name = "appkey",required = false) String appkey,
                                  @RequestParam("page")Integer page,
                                  @RequestParam("rows")Integer rows
    ){
        // page and rows are required and appkey is optional. The service result goes into the
        // GiResult unchanged.
        return GiResult.successValue(appServerService.listByPage(appkey,page,rows));
    }


    @PostMapping("/update")
    public GiResult<?> update(@RequestBody AppServer appServer){
        appServerService.update(appServer);
        return GiResult.success();
    }

    @PostMapping("/save")
    public GiResult<?> insert(@RequestBody AppServer appServer){
        appServerService.insert(appServer);
        return GiResult.success();
    }

    /**
     * With no annotation, appkey is bound from the request parameter of the same name and is null
     * when that parameter is absent; the photo endpoints below bind it the same way.
     */
    @GetMapping("/getServer")
    public GiResult<?> getServer(String appkey){
        return GiResult.successValue(appServerService.getServer(appkey));
    }

    /**
     * The file is taken from the multipart part named file, and an IOException from the service
     * leaves the handler.
     */
    @PostMapping("/setPhoto")
    public GiResult<?> setPhoto(String appkey, MultipartFile file) throws IOException {
        appServerService.setPhoto(appkey, file);
        return GiResult.success();
    }

    /**
     * getPhotoBase64 and getPhoto take the same appkey and differ only in which service method
     * builds the returned value.
     */
    @GetMapping("/getPhotoBase64")
    public GiResult<?> getPhotoBase64(String appkey){
        return GiResult.successValue(appServerService.getPhotoBase64(appkey));
    }

    @GetMapping("/getPhoto")
    public GiResult<?> getPhoto(String appkey){
        return GiResult.successValue(appServerService.getPhoto(appkey));
    }


}
