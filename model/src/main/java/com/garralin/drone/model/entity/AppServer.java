/*
 * Maps one row of tb_drone_appserver: an app's upload and service addresses and its configuration,
 * keyed by a string id. Each @Column names the table column, and @GaModelField carries the label
 * text for the property. The class has only getters and setters, with no defaults or checks, so
 * every value comes as stored or as set by a caller.
 */
package com.garralin.drone.model.entity;

import com.gw.base.data.model.annotation.GaModelField;
import com.gw.base.gpa.entity.GiCrudEntity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 应用服务：上传附件地址、服务地址与配置；水印照片存于 f_watermark
 */
@Table(name = "tb_drone_appserver")
public class AppServer implements GiCrudEntity<String> {
	@Id
	@Column(name = "f_id")
	@GaModelField(text = "id主键")
	private String id;

	/**
	 * The app key is the same kind of value that DroneUser and the service use to scope drones to
	 * an app.
	 */
	@Column(name = "f_appkey")
	@GaModelField(text = "应用appkey")
	private String appkey;

	@Column(name = "f_name")
	@GaModelField(text = "应用名称")
	private String name;

	@Column(name = "f_uploadurl")
	@GaModelField(text = "上传附件地址")
	private String uploadurl;

	@Column(name = "f_serverurl")
	@GaModelField(text = "应用服务地址")
	private String serverurl;

	/**
	 * Raw configuration text; nothing here parses or validates it.
	 */
	@Column(name = "f_config")
	@GaModelField(text = "应用配置")
	private String config;

	/**
	 * Mapped as java.util.Date; nothing in this class fills it on creation.
	 */
	@Column(name = "f_time")
	@GaModelField(text = "创建时间")
	private Date time;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAppkey() {
		return appkey;
	}

	public void setAppkey(String appkey) {
		this.appkey = appkey;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUploadurl() {
		return uploadurl;
	}

	public void setUploadurl(String uploadurl) {
		this.uploadurl = uploadurl;
	}

	public String getServerurl() {
		return serverurl;
	}

	public void setServerurl(String serverurl) {
		this.serverurl = serverurl;
	}

	public String getConfig() {
		return config;
	}

	public void setConfig(String config) {
		this.config = config;
	}

	public Date getTime() {
		return time;
	}

	public void setTime(Date time) {
		this.time = time;
	}
}
