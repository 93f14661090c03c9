/*
 * MyBatis lookups of a User by numeric id or by name and password.
 */
package com.garralin.drone.mapper;

import com.garralin.drone.model.entity.User;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

/**
 * Registered as a Spring repository bean; findUser binds both credentials under the names name and
 * password.
 */
@Repository
public interface UserMapper extends TkEntityMapper<User, String> {
	/**
	 * 获取单个User信息
	 * @param userId
	 * @return
	 */
	User getUser(@Param("userId") Integer userId);

	/**
	 * 根据userName和password查询User
	 * @param name
	 * @param password
	 * @return
	 */
	User findUser(@Param("name") String name, @Param("password") String password);
}
