package com.garralin.drone.serface;

import com.garralin.drone.model.dto.UserInfo;

/**
 * All three login paths return UserInfo and declare Exception. sendSms returns only a boolean and
 * declares no checked exception.
 */
public interface ThirdService {
    /**
     * 第三方登入，获取token等信息
     *
     * @param username
     * @param password
     * @return
     * @throws Exception
     */
    UserInfo login(String username, String password) throws Exception;

    /**
     * 验证token是否正确
     *
     * @param token
     * @return
     * @throws Exception
     */
    UserInfo verifyToken(String token) throws Exception;

    /**
     * 手机号登入
     *
     * @param phoneNumber
     * @param code
     * @return
     */
    UserInfo loginByPhone(String phoneNumber, String code) throws Exception;

    /**
     * 发送短信验证码
     *
     * @param phoneNumber
     * @return
     */
    boolean sendSms(String phoneNumber);
}
