/*
 * Maps one drone device row in tb_drone_info, keyed by a string id, while the service looks drones
 * up by sn. DroneDto extends this class, so the addOne insert and the list queries carry these
 * columns. addOne sets id, online and createtime on registration, and setDroneOnline later turns
 * online back to 0 for stale rows.
 */
package com.garralin.drone.model.entity;

import com.gw.base.data.model.annotation.GaModelField;
import com.gw.base.gpa.entity.GiCrudEntity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 无人机设备
 */
@Table(name = "tb_drone_info")
public class DroneInfo implements GiCrudEntity<String> {
	@Id
	@Column(name = "f_id")
	@GaModelField(text = "id主键")
	private String id;

	/**
	 * addOne inserts only when selectBySn finds no row, so the service expects one row per sn.
	 */
	@Column(name = "f_sn")
	@GaModelField(text = "无人机编码")
	private String sn;

	@Column(name = "f_modelnum")
	@GaModelField(text = "型号")
	private String modelnum;

	@Column(name = "f_company")
	@GaModelField(text = "厂商")
	private String company;

	@Column(name = "f_state")
	@GaModelField(text = "状态")
	private Integer state;

	@Column(name = "f_device_name")
	@GaModelField(text = "设备名称")
	private String deviceName;

	@Column(name = "f_device_com")
	@GaModelField(text = "设备型号")
	private String deviceCom;

	/**
	 * 1 means online, 0 offline. addOne starts new rows at 0. setDroneOnline resets 1 to 0 once
	 * updatetime falls behind the timeout.
	 */
	@Column(name = "f_online")
	@GaModelField(text = "在线状态，1在线 0离线")
	private Integer online;

	/**
	 * setDroneOnline compares this with now minus onlineTimeout seconds. With the default of 60, a
	 * row last updated 61 s ago is marked offline.
	 */
	@Column(name = "f_updatetime")
	@GaModelField(text = "最后上报时间")
	private Date updatetime;

	/**
	 * Set once by addOne when the row is first inserted.
	 */
	@Column(name = "f_createtime")
	@GaModelField(text = "注册时间")
	private Date createtime;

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

	public String getModelnum() {
		return modelnum;
	}

	public void setModelnum(String modelnum) {
		this.modelnum = modelnum;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public Integer getState() {
		return state;
	}

	public void setState(Integer state) {
		this.state = state;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public String getDeviceCom() {
		return deviceCom;
	}

	public void setDeviceCom(String deviceCom) {
		this.deviceCom = deviceCom;
	}

	public Integer getOnline() {
		return online;
	}

	public void setOnline(Integer online) {
		this.online = online;
	}

	public Date getUpdatetime() {
		return updatetime;
	}

	public void setUpdatetime(Date updatetime) {
		this.updatetime = updatetime;
	}

	public Date getCreatetime() {
		return createtime;
	}

	public void setCreatetime(Date createtime) {
		this.createtime = createtime;
	}
}
