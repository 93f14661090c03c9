/*
 * Maps one downloadable document row of table tb_drone_doc, holding its name, path, type code,
 * version, size and owning appkey. Every accessor simply reads or writes its field with no
 * trimming or range checks, so type codes outside the listed ones or negative sizes are stored
 * exactly as given.
 */
package com.garralin.drone.model.entity;

import com.gw.base.data.model.annotation.GaModelField;
import com.gw.base.gpa.entity.GiCrudEntity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 文档下载
 *
 */
@Table(name = "tb_drone_doc")
public class DroneDoc implements GiCrudEntity<String> {
	@Id
	@Column(name = "f_id")
	@GaModelField(text = "id主键")
	private String id;

	@Column(name = "f_name")
	@GaModelField(text = "名称")
	private String name;

	@Column(name = "f_path")
	@GaModelField(text = "下载路径")
	private String path;

	/**
	 * The Java name editTime is bound to column f_createtime, so queries written against the
	 * column must use the create-time name.
	 */
	@Column(name = "f_createtime")
	@GaModelField(text = "创建时间")
	private Date editTime;

	/**
	 * The label is empty; this Integer is stored and returned unchanged, and it is null when
	 * unset.
	 */
	@Column(name = "f_force")
	@GaModelField(text = "")
	private Integer isForce;

	@Column(name = "f_type")
	@GaModelField(text = "1PDF，2Word，3excel，4PPT，5TXT")
	private Integer type;

	@Column(name = "f_version")
	@GaModelField(text = "版本")
	private String version;

	/**
	 * The field desc reads and writes column f_log.
	 */
	@Column(name = "f_log")
	@GaModelField(text = "描述")
	private String desc;

	/**
	 * An Integer size can be at most 2147483647 and is null when unset.
	 */
	@Column(name = "f_length")
	@GaModelField(text = "文档大小")
	private Integer flength;

	@Column(name = "f_appkey")
	@GaModelField(text = "应用")
	private String appkey;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public Date getEditTime() {
		return editTime;
	}

	public void setEditTime(Date editTime) {
		this.editTime = editTime;
	}

	public Integer getIsForce() {
		return isForce;
	}

	public void setIsForce(Integer isForce) {
		this.isForce = isForce;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getFlength() {
		return flength;
	}

	public void setFlength(Integer flength) {
		this.flength = flength;
	}

	public String getAppkey() {
		return appkey;
	}

	public void setAppkey(String appkey) {
		this.appkey = appkey;
	}

}
