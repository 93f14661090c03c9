/*
 * Talks to the UIS server configured for each appkey in AppConfigMapper. loginUIS posts a password
 * grant with the app's key and secret and returns the token, user id and optional real name;
 * verifyToken checks a token and returns the user id and username. Both look up the AppConfig,
 * build the endpoint from its uisurl, parse the reply as JSON and succeed only when status is OK.
 * postJson, getRestTemplate and addSign form a separate path that sends JSON with Spring's
 * RestTemplate and can sign the URL.
 */
package com.garralin.drone.service;

import com.alibaba.fastjson.JSONObject;
import com.garralin.drone.mapper.AppConfigMapper;
import com.garralin.drone.model.entity.AppConfig;
import com.garralin.drone.serface.UisService;
import com.garralin.drone.service.util.AESECB;
import com.garralin.drone.service.util.HttpConnectionUtil;
import com.garralin.drone.service.util.Md5Utils;

import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

@Service
public class UisServicelmpl implements UisService {

    @Autowired
    AppConfigMapper appConfigMapper;
    @Override
    public JSONObject loginUIS(String username, String password, String appkey)throws Exception {
        JSONObject resultJson = new JSONObject();

        if (StringUtils.isBlank(appkey)){
            throw  new Exception("appkey不能为空");
        }

        AppConfig appConfig = appConfigMapper.getAppConfigByAppkey(appkey);
        if (appConfig == null){
            throw  new Exception("应用配置不存在");
        }
        String url = appConfig.getUisurl();
        if (StringUtils.isNotBlank(url) && url.indexOf("accesstoken") <0){
            url = url + "/manager/Oauth/accesstoken";
        }

        String appsecret = appConfig.getAppsecret();

        // Every form value is URL-encoded as UTF-8, so characters like & or = in a password cannot
        // split the fields.
        String postStr = String.format("appkey=%s&appsecret=%s&grant_type=password&username=%s&password=%s",URLEncoder.encode(appkey,"UTF-8"),URLEncoder.encode(appsecret,"UTF-8"),URLEncoder.encode(username,"UTF-8"),URLEncoder.encode(password,"UTF-8"));
        String result = HttpConnectionUtil.AccessUrl(url,postStr);

        JSONObject jsonObject = JSONObject.parseObject(result);

        String status = jsonObject.getString("status");
        // The status check ignores case; on any other status, the errorMessage text is added to
        // the thrown exception.
        if ("OK".equalsIgnoreCase(status) ){
            String token = jsonObject.getJSONObject("data").getString("access_token");
            resultJson.put("token",token);
            resultJson.put("userid",jsonObject.getJSONObject("data").getString("userid"));
            // rname is copied only when the data object has that key, so callers must allow it to
            // be absent.
            if (jsonObject.getJSONObject("data").containsKey("rname")){
                resultJson.put("rname",jsonObject.getJSONObject("data").getString("rname"));
            }
            return resultJson;
        }else {
            String errorMessage = jsonObject.getString("errorMessage");
            throw new Exception("登录失败:"+errorMessage);
        }
    }

    @Override
    public JSONObject verifyToken(String appkey, String token) throws Exception {
        JSONObject resultJson = new JSONObject();

        if (StringUtils.isBlank(appkey)){
            throw  new Exception("appkey不能为空");
        }

        AppConfig appConfig = appConfigMapper.getAppConfigByAppkey(appkey);
        if (appConfig == null){
            throw  new Exception("应用配置不存在");
        }
        String url = appConfig.getUisurl();
        if (StringUtils.isNotBlank(url) && url.indexOf("verifyToken") <0){
            url = url + "/manager/Oauth/verifyToken";
        }
        url = url + "/"+token;

        String result = HttpConnectionUtil.AccessUrl(url,"");
        JSONObject jsonObject = JSONObject.parseObject(result);

        String status = jsonObject.getString("status");
        if ("OK".equalsIgnoreCase(status) ){
            resultJson.put("userid",jsonObject.getJSONObject("data").getString("userid"));
            resultJson.put("username",jsonObject.getJSONObject("data").getString("username"));
            return resultJson;
        }else {
            String errorMessage = jsonObject.getString("errorMessage");
            throw new Exception("校验失败:"+errorMessage);
        }
    }

    private JSONObject postJson(String uisHost, String appkey, String appsecret, String url, Map<String, Object> params, boolean addSign) throws Exception {
        RestTemplate restTemplate = getRestTemplate();
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);

        // Params are sent as a JSON body; when addSign is false, the path is simply appended to
        // uisHost.
        HttpEntity<String> requestEntity = new HttpEntity<String>(JSONObject.toJSONString(params), headers);
        if (addSign)
            url = addSign(uisHost, appkey, appsecret, url);
        else
            url = uisHost + url;

        ResponseEntity<JSONObject> res = restTemplate.exchange(url, HttpMethod.POST, requestEntity, JSONObject.class);
        return res.getBody();
    }
    /**
     * A new template is built on every call, with the first StringHttpMessageConverter set to
     * UTF-8 as its default charset.
     */
    private RestTemplate getRestTemplate()
    {
        RestTemplate restTemplate=new RestTemplate();
        List<HttpMessageConverter<?>> converters=restTemplate.getMessageConverters();
        if(converters!=null&&!converters.isEmpty())
        {
            for(int i=0;i<converters.size();i++)
            {
                if(converters.get(i) instanceof StringHttpMessageConverter)
                {
                    StringHttpMessageConverter converter=(StringHttpMessageConverter) converters.get(i);
                    converter.setDefaultCharset(Charset.forName("UTF-8"));
                    break;
                }
            }

        }

        restTemplate.setMessageConverters(converters);
        return restTemplate;
    }

    private String addSign(String uisHost, String appkey, String appsecret, String url) throws Exception {
        if (!url.contains("?"))
            url = url + "?";
        url = uisHost + url + "appkey=" + appkey + "&timestamp=" + System.currentTimeMillis();
        // The AES key is the 16-character MD5 form of the app secret, and the encrypted full URL
        // is appended as the sign parameter.
        String cKey = Md5Utils.getMD5Str16(appsecret, "utf-8");//AES加密的key
        String sign = AESECB.encrypt(cKey, url);
        url = url + "&sign="+sign;
        return url;
    }
}
