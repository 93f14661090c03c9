/*
 * Maps one pilot binding row in tb_drone_user, which links a drone sn to a user within one app
 * key. addOne fills it by copying same-named properties from DroneDto, skipping id. setDroneUser
 * then inserts it with a new id, but only when the mapper finds no matching binding.
 */
package com.garralin.drone.model.entity;

import com.gw.base.data.model.annotation.GaModelField;
import com.gw.base.gpa.entity.GiCrudEntity;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 无人机与飞手的绑定，按应用区分
 */
@Table(name = "tb_drone_user")
public class DroneUser implements GiCrudEntity<String> {
	@Id
	@Column(name = "f_id")
	@GaModelField(text = "id主键")
	private String id;

	/**
	 * The property is named sn while the column is f_drone_sn. BeanUtils copying from DroneDto
	 * depends on the property name sn.
	 */
	@Column(name = "f_drone_sn")
	@GaModelField(text = "无人机编码")
	private String sn;

	@Column(name = "f_appkey")
	@GaModelField(text = "应用appkey")
	private String appkey;

	@Column(name = "f_userid")
	@GaModelField(text = "飞手id")
	private String userid;

	@Column(name = "f_username")
	@GaModelField(text = "飞手用户名")
	private String username;

	@Column(name = "f_rname")
	@GaModelField(text = "飞手姓名")
	private String rname;

	@Column(name = "f_phone")
	@GaModelField(text = "飞手电话")
	private String phone;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSn() {
		return sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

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
