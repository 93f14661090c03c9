/*
 * Maps one application configuration row of table tb_drone_appconfig onto fields through
 * javax.persistence annotations, using a String key as GiCrudEntity<String> requires. The id,
 * appkey, appsecret, uisurl and remark setters trim surrounding whitespace and keep null as null.
 * The name, yxkey and yxsecret setters store values exactly as passed, so any comparison against
 * those fields must match the raw text.
 */
package com.garralin.drone.model.entity;

import com.gw.base.data.model.annotation.GaModelField;
import com.gw.base.gpa.entity.GiCrudEntity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

@Table(name = "tb_drone_appconfig")
public class AppConfig implements GiCrudEntity<String> {
	
	@Id
	@Column(name = "f_id")
	@GaModelField(text = "id主键")
	private String id;

	@Column(name = "f_appkey")
	@GaModelField(text = "应用appkey")
	private String appkey;

	@Column(name = "f_appsecret")
	@GaModelField(text = "应用secret")
	private String appsecret;

	@Column(name = "f_uisurl")
	@GaModelField(text = "应用uis地址")
	private String uisurl;

	/**
	 * Integer rather than int, so an object whose state was never set returns null from getState.
	 */
	@Column(name = "f_state")
	@GaModelField(text = "应用状态")
	private Integer state;

	@Column(name = "f_remark")
	@GaModelField(text = "应用说明")
	private String remark;

	@Column(name = "f_name")
	@GaModelField(text = "应用名称")
	private String name;

	@Column(name = "f_itime")
	@GaModelField(text = "注册时间")
	private Date itime;

	@Column(name = "f_yxkey")
	@GaModelField(text = "网易云信key")
	private String yxkey;

	@Column(name = "f_yxsecret")
	@GaModelField(text = "网易云信secret")
	private String yxsecret;

	public Date getItime() {
		return itime;
	}

	public void setItime(Date itime) {
		this.itime = itime;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		// Trimming here means an id given as " a1 " is stored and later compared as "a1"; a null
		// argument stays null instead of throwing a NullPointerException.
		this.id = id == null ? null : id.trim();
	}

	public String getAppkey() {
		return appkey;
	}

	public void setAppkey(String appkey) {
		this.appkey = appkey == null ? null : appkey.trim();
	}

	public String getAppsecret() {
		return appsecret;
	}

	public void setAppsecret(String appsecret) {
		this.appsecret = appsecret == null ? null : appsecret.trim();
	}

	public String getUisurl() {
		return uisurl;
	}

	public void setUisurl(String uisurl) {
		this.uisurl = uisurl == null ? null : uisurl.trim();
	}

	public Integer getState() {
		return state;
	}

	public void setState(Integer state) {
		this.state = state;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark == null ? null : remark.trim();
	}

	public String getYxkey() {
		return yxkey;
	}

	public void setYxkey(String yxkey) {
		// Unlike appkey, this value is not trimmed, so any surrounding spaces are kept.
		this.yxkey = yxkey;
	}

	public String getYxsecret() {
		return yxsecret;
	}

	public void setYxsecret(String yxsecret) {
		this.yxsecret = yxsecret;
	}
	
}
