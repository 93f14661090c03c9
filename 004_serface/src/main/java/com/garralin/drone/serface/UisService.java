package com.garralin.drone.serface;

import com.alibaba.fastjson.JSONObject;

/**
 * 第三方服务验证
 */
public interface UisService {

    /**
     * 第三方登入
     *
     * @param username
     * @param password
     * @param appid
     * @return
     * @throws Exception
     */
    JSONObject loginUIS(String username, String password, String appid) throws Exception;

    /**
     * 验证token是否正确
     *
     * @param token
     * @param appid
     * @return
     * @throws Exception
     */
    JSONObject verifyToken(String token, String appid) throws Exception;
}
