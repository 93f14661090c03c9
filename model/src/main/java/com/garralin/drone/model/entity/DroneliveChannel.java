/*
 * Maps one live video channel row in tb_drone_live_channel, one per drone sn. getLiveUrl returns
 * the stored row if one exists. Otherwise createChannel builds the row from the live service's
 * JSON ret object, binding by property name, then sets id, sn and createtime itself. Callers
 * receive the row converted to a JSON object.
 */
package com.garralin.drone.model.entity;

import com.gw.base.data.model.annotation.GaModelField;
import com.gw.base.gpa.entity.GiCrudEntity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 无人机直播通道，一个sn一个通道
 */
@Table(name = "tb_drone_live_channel")
public class DroneliveChannel implements GiCrudEntity<String> {
	@Id
	@Column(name = "f_id")
	@GaModelField(text = "id主键")
	private String id;

	@Column(name = "f_sn")
	@GaModelField(text = "无人机编码")
	private String sn;

	/**
	 * cid and the URL fields are filled only from the live service's response, so their property
	 * names must match its JSON keys for binding to work.
	 */
	@Column(name = "f_cid")
	@GaModelField(text = "通道id")
	private String cid;

	/**
	 * createChannel sends the drone's sn as the name when it asks for a new channel.
	 */
	@Column(name = "f_name")
	@GaModelField(text = "通道名称")
	private String name;

	@Column(name = "f_push_url")
	@GaModelField(text = "推流地址")
	private String pushUrl;

	@Column(name = "f_http_pull_url")
	@GaModelField(text = "http拉流地址")
	private String httpPullUrl;

	@Column(name = "f_hls_pull_url")
	@GaModelField(text = "hls拉流地址")
	private String hlsPullUrl;

	@Column(name = "f_rtmp_pull_url")
	@GaModelField(text = "rtmp拉流地址")
	private String rtmpPullUrl;

	/**
	 * Set by createChannel after binding, so it replaces any value the response carried.
	 */
	@Column(name = "f_createtime")
	@GaModelField(text = "创建时间")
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

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPushUrl() {
		return pushUrl;
	}

	public void setPushUrl(String pushUrl) {
		this.pushUrl = pushUrl;
	}

	public String getHttpPullUrl() {
		return httpPullUrl;
	}

	public void setHttpPullUrl(String httpPullUrl) {
		this.httpPullUrl = httpPullUrl;
	}

	public String getHlsPullUrl() {
		return hlsPullUrl;
	}

	public void setHlsPullUrl(String hlsPullUrl) {
		this.hlsPullUrl = hlsPullUrl;
	}

	public String getRtmpPullUrl() {
		return rtmpPullUrl;
	}

	public void setRtmpPullUrl(String rtmpPullUrl) {
		this.rtmpPullUrl = rtmpPullUrl;
	}

	public Date getCreatetime() {
		return createtime;
	}

	public void setCreatetime(Date createtime) {
		this.createtime = createtime;
	}
}
