package com.garralin.drone.serface;

import com.garralin.drone.model.entity.User;

/**
 * getUser takes a boxed Integer id, so null can be passed.
 */
public interface UserService {
    /**
     * 获取用户
     *
     * @param id
     * @return
     */
    User getUser(Integer id);

    /**
     * 根据用户名密码获取用户
     *
     * @param username
     * @param password
     * @return
     */
    User findUser(String username, String password);
}
