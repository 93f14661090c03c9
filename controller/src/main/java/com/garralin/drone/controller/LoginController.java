/*
 * Logs a user in by forwarding the username and password as a form POST to an external login
 * service at dcy.url. Its JSON reply is mapped into a UserInfo with user id, username, real name
 * and token. A non-2xx status, a blank body or a code other than 200 each give the same failure
 * message.
 */
package com.garralin.drone.controller;

import cn.hutool.http.HttpRequest;
import cn.hutool.http.HttpResponse;

import com.alibaba.fastjson.JSONObject;
import com.garralin.drone.mapper.UserMapper;
import com.garralin.drone.model.dto.UserInfo;
import com.garralin.drone.serface.UserService;
import com.gw.base.data.result.GiResult;
import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * @className: LoginController
 * @description: 登录类
 */
@RestController
@RequestMapping("/dronecenter/drone")
public class LoginController {

    GiLoger loger = GwLoger.getLoger(LoginController.class);

    @Autowired
    private UserMapper userMapper;

    @Autowired
    private UserService userService;

    /**
     * Comes from the dcy.url property, which has no default, so the controller cannot be created
     * without it. The login path is appended to this value.
     */
    @Value("${dcy.url}")
    String dcyUrl;

    @GetMapping("/hello")
    public String hello(){
        return "hello";
    }

    @PostMapping("/login")
    public GiResult<?> login(@RequestParam(value = "username")String username,
                                      @RequestParam("password")String password,
                                      HttpServletRequest request){
        String url = dcyUrl + "/security/loginMobile.action";
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("username", username);
        params.put("password", password);
        // hutool sends the map as a form-encoded body, and execute blocks until the reply arrives.
        HttpResponse response = HttpRequest.post(url).form(params).execute();
        if(response.isOk()) {
            String body = response.body();
            if(StringUtils.isBlank(body)) return GiResult.failureMsg("登录失败");
            JSONObject json = JSONObject.parseObject(body);
            // code is read through getString, so both a JSON number 200 and the string "200"
            // match. A reply without code makes getString return null, and this line then throws
            // NullPointerException.
            if(json.getString("code").equals("200")) {
                JSONObject data = json.getJSONObject("data");
                UserInfo user = new UserInfo();
                // The userId, username, userRname and token keys of data fill the UserInfo, and
                // any missing key leaves its field null.
                user.setUserid(data.getString("userId"));
                user.setUsername(data.getString("username"));
                user.setRname(data.getString("userRname"));
                user.setToken(data.getString("token"));
                return GiResult.successValue(user);
            } else {
                // The log records the remote reply body and the username, but not the password.
                loger.error("飞控登录失败\n" + body + "\n username:" + username);
                return GiResult.failureMsg("登录失败");
            }
        } else return GiResult.failureMsg("登录失败");
    }

}
