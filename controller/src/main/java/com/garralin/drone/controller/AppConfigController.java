/*
 * Exposes AppConfig management under /dronecenter/drone/appconfig: a paged list filtered by
 * optional appkey and name, plus update and save from a JSON body. Each call goes straight to
 * AppConfigService and is wrapped in a GiResult.
 */
package com.garralin.drone.controller;

import com.garralin.drone.model.base.PageResultContent;
import com.garralin.drone.model.entity.AppConfig;
import com.garralin.drone.serface.AppConfigService;
import com.gw.base.data.result.GiResult;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/dronecenter/drone/appconfig")
public class AppConfigController {

    @Autowired
    private AppConfigService appConfigService;


    /**
     * Returns the fixed text hello, which can be used to check that the controller is reachable.
     */
    @GetMapping("/hello")
    public String hello(){
        return "hello";
    }


    @GetMapping("/listByPage")
    public GiResult<?> listByPage(@RequestParam(name = "appkey",required = false) String appkey,
                                  @RequestParam(name = "name",required = false) String name,
                                  @RequestParam("page") Integer page,
                                  @RequestParam("rows") Integer rows

    ){
        // page and rows are required, so Spring rejects a request missing either one. An absent
        // appkey or name reaches the service as a null filter.
        PageResultContent resultContent = appConfigService.listByPage(appkey,name,page,rows);
        return GiResult.successValue(resultContent);
    }

    @PostMapping("/update")
    public GiResult<?> update(@RequestBody AppConfig appConfig){
       // The AppConfig is bound from the JSON body, and the reply is success whenever update
       // returns without throwing.
       appConfigService.update(appConfig);
       return GiResult.success();
    }

    @PostMapping("/save")
    public GiResult<?> insert(@RequestBody AppConfig appConfig){
        appConfigService.insert(appConfig);
        return GiResult.success();
    }

}
