/*
 * Carries one position report. report copies these four properties by name into a new
 * DroneDeviceTrack, so the names must match that entity's fields.
 */
package com.garralin.drone.model.dto;

/**
 * 无人机上报的位置
 */
public class DroneReportVo {
	private String sn;
	private Double lon;
	private Double lat;
	private Double height;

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
}
