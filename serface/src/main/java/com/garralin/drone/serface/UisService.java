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
     * @param appkey
     * @return
     * @throws Exception
     */
    JSONObject loginUIS(String username, String password, String appkey) throws Exception;

    /**
     * 验证token是否正确
     *
     * @param appkey
     * @param token
     * @return
     * @throws Exception
     */
    JSONObject verifyToken(String appkey, String token) throws Exception;
}
