/*
 * Maps one row of table tb_drone_app, pairing a drone code in column f_drone_sn with an
 * application appkey under a String id. The setters store values untrimmed, so sn and appkey keep
 * any surrounding whitespace, unlike the trimming setters in AppConfig.
 */
package com.garralin.drone.model.entity;

import com.gw.base.data.model.annotation.GaModelField;
import com.gw.base.gpa.entity.GiCrudEntity;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

@Table(name = "tb_drone_app")
public class DroneApp implements GiCrudEntity<String> {
	@Id
	@Column(name = "f_id")
	@GaModelField(text = "id主键")
	private String id;

	@Column(name = "f_drone_sn")
	@GaModelField(text = "无人机编码")
	private String sn;

	@Column(name = "f_appkey")
	@GaModelField(text = "应用appkey")
	private String appkey;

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
}
