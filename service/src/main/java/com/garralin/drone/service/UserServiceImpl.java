/*
 * Looks users up through UserMapper and, when a name-and-password match succeeds, stores the User
 * in the current HTTP session.
 */
package com.garralin.drone.service;

import com.garralin.drone.mapper.UserMapper;
import com.garralin.drone.model.entity.User;
import com.garralin.drone.serface.UserService;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UserServiceImpl implements UserService {

    @Autowired
    private UserMapper userMapper;
    /**
     * Spring injects a proxy bound to the current request, so each call reaches the caller's own
     * session.
     */
    @Autowired
    private HttpServletRequest request;


    @Override
    public User getUser(Integer userId) {
        return userMapper.getUser(userId);
    }

    @Override
    public User findUser(String name, String password) {
        User user = userMapper.findUser(name, password);
        //将User放入session中
        if(user != null){
            // A null result leaves the session untouched; a match is stored as the User object
            // itself under the attribute name "token".
            request.getSession().setAttribute("token",user);
            //设置  30 分钟
            request.getSession().setMaxInactiveInterval(30 * 60);
        }
        return user;
    }
}
