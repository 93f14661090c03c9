/*
 * Extends the drone device row with app key and pilot fields. addOne binds the drone to the app
 * key, and when userid is set it also copies these same-named properties into a DroneUser.
 */
package com.garralin.drone.model.dto;

import com.garralin.drone.model.entity.DroneInfo;

/**
 * 无人机及其应用与飞手
 */
public class DroneDto extends DroneInfo {
	private String appkey;
	private String userid;
	private String username;
	private String rname;
	private String phone;

	public String getAppkey() {
		return appkey;
	}

	public void setAppkey(String appkey) {
		this.appkey = appkey;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getRname() {
		return rname;
	}

	public void setRname(String rname) {
		this.rname = rname;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
