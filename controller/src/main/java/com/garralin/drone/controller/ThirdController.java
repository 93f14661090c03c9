/*
 * Serves HTTP endpoints under /dronecenter/third for outside apps: logins and token checks go to
 * ThirdService, drone registration and serial-number lookup go to DroneInfoService, appkey-pair
 * permission checks go to AppPermissionService, and per-app server data (watermark image, config
 * text, server record, names) comes from AppServerService. Each handler keeps no state of its own.
 * It reads request parameters, calls an injected service, and wraps the outcome with
 * ResultGenerator. Expected failures become fail results with a Chinese message, while exceptions
 * thrown by a service propagate out of the handlers that declare them.
 */
package com.garralin.drone.controller;

import com.garralin.drone.controller.base.Result;
import com.garralin.drone.controller.base.ResultGenerator;
import com.garralin.drone.model.dto.DroneDto;
import com.garralin.drone.model.dto.UserInfo;
import com.garralin.drone.model.entity.AppPermisson;
import com.garralin.drone.model.entity.AppServer;
import com.garralin.drone.model.entity.DroneInfo;
import com.garralin.drone.serface.AppConfigService;
import com.garralin.drone.serface.AppPermissionService;
import com.garralin.drone.serface.AppServerService;
import com.garralin.drone.serface.DroneInfoService;
import com.garralin.drone.serface.ThirdService;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/dronecenter/third")
public class ThirdController {
	@Autowired
	AppServerService appServerService;
	@Autowired
    AppConfigService appConfigService;
	@Autowired
    AppPermissionService appPermissionService;
	@Autowired
	DroneInfoService droneService;
	
	@Autowired
	ThirdService thirdService;
	
	/**
	 * The UserInfo from the service is wrapped as success without inspection, so a failed login
	 * can only surface as an exception or as whatever the service returns.
	 */
	@PostMapping("/login")
    public Result login(@RequestParam(value="username") String username,@RequestParam(value="password") String password, HttpServletRequest request) throws Exception {	
		UserInfo userInfo=thirdService.login(username,password);
        return ResultGenerator.genSuccessResult(userInfo);
	}
	
	@PostMapping("/verifyToken")
    public Result verifyToken(@RequestParam(value="token") String token,HttpServletRequest request) throws Exception {
		UserInfo userInfo=thirdService.verifyToken(token);
        return ResultGenerator.genSuccessResult(userInfo);
    }
	
    @PostMapping("/loginByPhone.action")
    public Result loginByPhone(String phone, String verifyCode,String appKey) throws Exception {	
    	UserInfo userInfo=thirdService.loginByPhone(phone,verifyCode);
		 return ResultGenerator.genSuccessResult(userInfo);
	}
    /**
	 * 获取验证码并发送短信
	 * @param phone 手机号
	 */
	@PostMapping("/sendSms.do")
    public Result sendSms(HttpServletRequest request,String phone) throws IOException {	
		 boolean suc=thirdService.sendSms(phone);
		 if(suc) {
			 return ResultGenerator.genSuccessResult();
		 }else {
			 return ResultGenerator.genFailResult("发送验证码失败");
		 }
	}
	
	/**
	 * Builds a DroneDto from the request. Every registration starts with state 1, and the model
	 * value is reused as model number, device name and device com. A null from addOne is reported
	 * as a registration failure.
	 */
	@PostMapping("/register")
    public Result register(@RequestParam(value="appkey") String appkey,@RequestParam(value="model") String model,@RequestParam(value="sn") String sn, 
    		@RequestParam(value="username") String username,@RequestParam(value="userid") String userid,
    		@RequestParam(value="rname",required=false) String rname,@RequestParam(value="phone",required=false) String phone,
    		@RequestParam(value="company",required=false) String company,HttpServletRequest request){
		DroneDto drone = new DroneDto();
		drone.setCompany(company);
		drone.setModelnum(model);
		drone.setSn(sn);
		drone.setState(1);
		drone.setAppkey(appkey);
		drone.setUserid(userid);
		drone.setUsername(username);
		drone.setRname(rname);
		drone.setPhone(phone);
		drone.setDeviceName(model);
		drone.setDeviceCom(model);
		DroneDto registered=droneService.addOne(drone);
		if(registered==null) {
			return ResultGenerator.genFailResult("注册失败");
		}else {
			return ResultGenerator.genSuccessResult(registered);
		}
	}
	
	/**
	 * Always answers success. An unknown serial number gives a result with no data, so callers
	 * tell registered from unregistered by whether data is present.
	 */
	@PostMapping("/isreg")
    public Result isreg(@RequestParam(value="sn") String sn, HttpServletRequest request){
        DroneInfo droneBySn = droneService.getDroneBySn(sn);
        if (droneBySn == null) {
            return ResultGenerator.genSuccessResult();
        } else {
            return ResultGenerator.genSuccessResult(droneBySn);
        }
    }
	
	/**
	 * Access is granted when the allow list for the (appkey, appkeySub) pair has at least one
	 * entry. A null or empty list gives the fail result.
	 */
	@PostMapping("/hasPermission")
    public Result hasPermission(@RequestParam(value="appkey") String appkey,@RequestParam(value="appkeySub") String appkeySub,@RequestParam(value="token") String token, HttpServletRequest request){
        List<AppPermisson> allowList = appPermissionService.getAllowList(appkey,appkeySub);
        if(allowList!=null && !allowList.isEmpty()) {
        	return ResultGenerator.genSuccessResult();
        }else {
        	return ResultGenerator.genFailResult("无权限");
        }
    }
	
	/**
	 * The service's return value is written directly as the image/jpeg body, not wrapped in a
	 * Result.
	 */
	@GetMapping(produces = "image/jpeg", value = ("/getWatermark"))
    @ResponseBody
    public Object GetPhoto(@RequestParam(value="appkey") String appkey) {
        return appServerService.getPhoto(appkey);
    }
	
	@GetMapping("/getConfig")
    @ResponseBody
    public String getConfig(@RequestParam(value="appkey") String appkey) {
		// Returns raw config text rather than a Result. An unknown appkey yields an empty string
		// instead of an error.
		AppServer server=appServerService.getServer(appkey);
		return server!=null?server.getConfig():"";
    }
	
	/**
     * 根据appkey获取serverurl
     */
    @PostMapping("/getServerUrl")
    public Result getServerUrl(@RequestParam(value="appkey") String appkey, HttpServletRequest request) throws Exception {
        // A null, empty or whitespace-only appkey is rejected before any lookup.
        if(StringUtils.isBlank(appkey)) {
       	 return ResultGenerator.genFailResult("appkey为空");
        }
        AppServer appServer = appServerService.getServer(appkey);
        // An unknown appkey still yields success, with null data.
        return   ResultGenerator.genSuccessResult(appServer);
    }
    
  //根据appkey获取项目名称
    @PostMapping("/getAppNames")
    public Result getNames(@RequestParam(value="appkeys") String appkeys, HttpServletRequest request) throws Exception {
          if(StringUtils.isBlank(appkeys)) {
        	 return ResultGenerator.genFailResult("appkey为空");
         }
         // Splits on commas without trimming. For example, "a,b" gives [a, b], "a, b" gives [a, "
         // b"], and a trailing comma in "a,b," is dropped by split.
         List<String> appkeyList = Arrays.asList(appkeys.split(","));
         List<Map> mapList = appServerService.selectNameByAppkeys(appkeyList);
         // The maps come back from the service unchanged as the result data.
         return ResultGenerator.genSuccessResult(mapList);
    }
}
