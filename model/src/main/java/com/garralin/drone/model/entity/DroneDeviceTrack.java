/*
 * Maps one position report row in tb_drone_device_track. report fills a new row from DroneReportVo
 * by matching property names, then sets a fresh id and the server's current time. getDroneLocation
 * hands these rows back per drone sn.
 */
package com.garralin.drone.model.entity;

import com.gw.base.data.model.annotation.GaModelField;
import com.gw.base.gpa.entity.GiCrudEntity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 无人机轨迹点
 */
@Table(name = "tb_drone_device_track")
public class DroneDeviceTrack implements GiCrudEntity<String> {
	@Id
	@Column(name = "f_id")
	@GaModelField(text = "id主键")
	private String id;

	@Column(name = "f_sn")
	@GaModelField(text = "无人机编码")
	private String sn;

	/**
	 * Degrees; the service's distance method converts lon and lat to radians.
	 */
	@Column(name = "f_lon")
	@GaModelField(text = "经度")
	private Double lon;

	@Column(name = "f_lat")
	@GaModelField(text = "纬度")
	private Double lat;

	@Column(name = "f_height")
	@GaModelField(text = "高度")
	private Double height;

	/**
	 * report sets this from the server clock when it inserts the row, not from a time sent by the
	 * drone.
	 */
	@Column(name = "f_updatetime")
	@GaModelField(text = "上报时间")
	private Date updatetime;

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

	public Double getLon() {
		return lon;
	}

	public void setLon(Double lon) {
		this.lon = lon;
	}

	public Double getLat() {
		return lat;
	}

	public void setLat(Double lat) {
		this.lat = lat;
	}

	public Double getHeight() {
		return height;
	}

	public void setHeight(Double height) {
		this.height = height;
	}

	public Date getUpdatetime() {
		return updatetime;
	}

	public void setUpdatetime(Date updatetime) {
		this.updatetime = updatetime;
	}
}
