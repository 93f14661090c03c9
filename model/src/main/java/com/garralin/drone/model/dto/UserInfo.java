/*
 * Plain bean of a user's ids, names and token values. The access_token and expires_in properties
 * keep their underscore names, so anything that binds by property name must use those exact names.
 */
package com.garralin.drone.model.dto;

/**
 * 飞控平台的用户
 */
public class UserInfo {
	private String userid;
	private String username;
	private String rname;
	private String token;
	private String access_token;
	/**
	 * Kept as text, so any arithmetic on the expiry needs parsing first.
	 */
	private String expires_in;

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

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getAccess_token() {
		return access_token;
	}

	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}

	public String getExpires_in() {
		return expires_in;
	}

	public void setExpires_in(String expires_in) {
		this.expires_in = expires_in;
	}
}
