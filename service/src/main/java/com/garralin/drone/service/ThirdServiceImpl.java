/*
 * Authenticates users against an external login service whose base URL comes from the dcy.url
 * property, and checks tokens against user JSON cached in Redis. The two login methods post form
 * fields to different endpoints and treat only an HTTP success with body code "200" as a
 * successful login. On success they map the data object onto a UserInfo; on failure they throw an
 * exception carrying the service's alertMsg or a default message. sendSms uses the same request
 * pattern but reports the outcome as a boolean.
 */
package com.garralin.drone.service;

import cn.hutool.http.HttpRequest;
import cn.hutool.http.HttpResponse;

import com.alibaba.fastjson.JSONObject;
import com.garralin.drone.model.dto.UserInfo;
import com.garralin.drone.serface.ThirdService;
import com.garralin.drone.service.util.RedisUtils;
import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class ThirdServiceImpl implements ThirdService
{
    GiLoger loger = GwLoger.getLoger(ThirdServiceImpl.class);

    @Value("${dcy.url}")
    String dcyUrl;

    /**
     * Maps a token string to a JSON text of the user; this class only reads these entries and
     * never writes them.
     */
    @Resource
    RedisUtils<String> redisUtils;

    @Override
    public UserInfo login(String username, String password) throws Exception
    {
        String url = dcyUrl + "/security/loginMobile.action";
        Map<String, Object> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        // isOk is true only for a 2xx status; any other status, or a blank body, ends in the
        // default failure message.
        HttpResponse response = HttpRequest.post(url).form(params).execute();
        if (response.isOk())
        {
            String body = response.body();
            if (StringUtils.isBlank(body))
            {
                throw new Exception("登录失败");
            }
            JSONObject json = JSONObject.parseObject(body);
            String code = json.getString("code");
            if (code.equals("200"))
            {
                JSONObject jsonData = json.getJSONObject("data");
                UserInfo user = new UserInfo();
                // Copies userId, username, userRname and token from the data object; verifyToken
                // reads the same keys from the Redis entry.
                user.setUserid(jsonData.getString("userId"));
                user.setUsername(jsonData.getString("username"));
                user.setRname(jsonData.getString("userRname"));
                user.setToken(jsonData.getString("token"));
                return user;
            }else {
                // The rejected body and username are logged, and the thrown message is alertMsg
                // when present, otherwise the default text.
                loger.error("飞控登录失败\n" + body + "\n username:" + username);
                String msg = json.getString("alertMsg");
                if (StringUtils.isBlank(msg))
                {
                    msg = "登录失败";
                }
                throw new Exception(msg);
            }
        }else{
            throw new Exception("登录失败");
        }
    }

    @Override
    public UserInfo verifyToken(String token) throws Exception
    {
        //从redis中获取用户信息
        String userInfo = redisUtils.getObject(token);
        // A missing or blank cache entry means the token is unknown, and no remote call is made.
        if (StringUtils.isBlank(userInfo))
        {
            throw new Exception("校验失败:token不存在");
        }
        JSONObject json = JSONObject.parseObject(userInfo);
        // Only the id, username and real name are restored, so the returned user carries no token.
        UserInfo user = new UserInfo();
        user.setUserid(json.getString("userId"));
        user.setUsername(json.getString("username"));
        user.setRname(json.getString("userRname"));
        return user;
    }

    @Override
    public UserInfo loginByPhone(String phone, String verifyCode) throws Exception
    {
        String url = dcyUrl + "/security/loginMobilePhone.action";
        Map<String, Object> params = new HashMap<>();
        params.put("phoneNumber", phone);
        params.put("verifyCode", verifyCode);
        HttpResponse response = HttpRequest.post(url).form(params).execute();
        if (response.isOk())
        {
            String body = response.body();
            if (StringUtils.isBlank(body))
            {
                throw new Exception("登录失败");
            }
            JSONObject json = JSONObject.parseObject(body);
            String code = json.getString("code");
            if (code.equals("200"))
            {
                JSONObject jsonData = json.getJSONObject("data");
                // Expiry is computed locally as now plus 24 hours rather than read from the
                // response, so a login at 09:30 reports 09:30 the next day in yyyy-MM-dd HH:mm:ss
                // form.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.HOUR, 24);

                UserInfo user = new UserInfo();
                user.setUserid(jsonData.getString("userId"));
                user.setUsername(jsonData.getString("username"));
                user.setRname(jsonData.getString("userRname"));
                // Phone login puts the token in access_token, whereas password login uses the
                // token field.
                user.setAccess_token(jsonData.getString("token"));
                user.setExpires_in(sdf.format(calendar.getTime()));
                return user;
            }else {
                loger.error("飞控登录失败\n" + body + "\n phone:" + phone);
                String msg = json.getString("alertMsg");
                if (StringUtils.isBlank(msg))
                {
                    msg = "登录失败";
                }
                throw new Exception(msg);
            }
        }else{
            throw new Exception("登录失败");
        }
    }

    @Override
    public boolean sendSms(String phone)
    {
        // Returns false for a non-2xx status, a blank body or a code other than "200"; only the
        // last case is logged.
        String url = dcyUrl + "/security/sendVertifyCode.action";
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        HttpResponse response = HttpRequest.post(url).form(params).execute();
        if (response.isOk())
        {
            String body = response.body();
            if (StringUtils.isBlank(body))
            {
                return false;
            }
            JSONObject json = JSONObject.parseObject(body);
            String code = json.getString("code");
            if (code.equals("200"))
                return true;
            else{
                loger.error("发送验证码失败\n" + body + "\n phone:" + phone);
                return false;
            }
        }else{
            return false;
        }
    }
}
