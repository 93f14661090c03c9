package com.garralin.landteam.landcloud.core.model.base.entity;

import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Stand-in for the landcloud core's media entity; tk.mybatis maps its properties to snake_case columns.
 */
@Table(name = "tb_app_media")
public class AppMedia {

    @Id
    private String id;
    private String galleryid;
    private String serverpath;
    private String downloadUrl;
    private String appKey;
    private String createTime;
    private String scale;
    private String jym;
    private Integer deviceSource;
    private String bizId;
    private String sm3;
    private Integer dimHeight;
    private Integer dimWidth;
    private Integer f35mmfocal;
    private Integer type;
    private Integer typetype;
    private String metaInfo;
    private Double takeOffLon;
    private Double takeOffLat;
    private Double takeOffHeight;
    private String time;
    private String username;
    private String azimuth;
    private Double lon;
    private Double lat;
    private Double psgd;
    private String pitch;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGalleryid() {
        return galleryid;
    }

    public void setGalleryid(String galleryid) {
        this.galleryid = galleryid;
    }

    public String getServerpath() {
        return serverpath;
    }

    public void setServerpath(String serverpath) {
        this.serverpath = serverpath;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getScale() {
        return scale;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public String getJym() {
        return jym;
    }

    public void setJym(String jym) {
        this.jym = jym;
    }

    public Integer getDeviceSource() {
        return deviceSource;
    }

    public void setDeviceSource(Integer deviceSource) {
        this.deviceSource = deviceSource;
    }

    public String getBizId() {
        return bizId;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public String getSm3() {
        return sm3;
    }

    public void setSm3(String sm3) {
        this.sm3 = sm3;
    }

    public Integer getDimHeight() {
        return dimHeight;
    }

    public void setDimHeight(Integer dimHeight) {
        this.dimHeight = dimHeight;
    }

    public Integer getDimWidth() {
        return dimWidth;
    }

    public void setDimWidth(Integer dimWidth) {
        this.dimWidth = dimWidth;
    }

    public Integer getF35mmfocal() {
        return f35mmfocal;
    }

    public void setF35mmfocal(Integer f35mmfocal) {
        this.f35mmfocal = f35mmfocal;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getTypetype() {
        return typetype;
    }

    public void setTypetype(Integer typetype) {
        this.typetype = typetype;
    }

    public String getMetaInfo() {
        return metaInfo;
    }

    public void setMetaInfo(String metaInfo) {
        this.metaInfo = metaInfo;
    }

    public Double getTakeOffLon() {
        return takeOffLon;
    }

    public void setTakeOffLon(Double takeOffLon) {
        this.takeOffLon = takeOffLon;
    }

    public Double getTakeOffLat() {
        return takeOffLat;
    }

    public void setTakeOffLat(Double takeOffLat) {
        this.takeOffLat = takeOffLat;
    }

    public Double getTakeOffHeight() {
        return takeOffHeight;
    }

    public void setTakeOffHeight(Double takeOffHeight) {
        this.takeOffHeight = takeOffHeight;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAzimuth() {
        return azimuth;
    }

    public void setAzimuth(String azimuth) {
        this.azimuth = azimuth;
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

    public Double getPsgd() {
        return psgd;
    }

    public void setPsgd(Double psgd) {
        this.psgd = psgd;
    }

    public String getPitch() {
        return pitch;
    }

    public void setPitch(String pitch) {
        this.pitch = pitch;
    }
}
