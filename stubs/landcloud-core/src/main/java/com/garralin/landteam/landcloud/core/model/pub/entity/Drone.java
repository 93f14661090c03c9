/*
 * Plain holder of one drone photo's fields, mapped to the table tb_drone with id as its key,
 * giving a getter and setter for each field and no other logic or checks.
 */
package com.garralin.landteam.landcloud.core.model.pub.entity;

import java.util.Date;

import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Stand-in for the landcloud core's drone photo entity; tk.mybatis maps its properties to snake_case columns.
 */
@Table(name = "tb_drone")
public class Drone {

    @Id
    private String id;
    private String jctbid;
    private String viewurl;
    private String format;
    private String downloadurl;
    private String appkey;
    private Date createtime;
    private String tag;
    private String scale;
    private String jym;
    private String othermetadatas;
    private Float takeOffLon;
    private Float takeOffLat;
    private Float takeOffRelHeight;
    private Date pssj;
    private String psry;
    private Float psjd;
    private Float longitude;
    private Float latitude;
    private Float psgd;
    private Float psfyj;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getJctbid() {
        return jctbid;
    }

    public void setJctbid(String jctbid) {
        this.jctbid = jctbid;
    }

    public String getViewurl() {
        return viewurl;
    }

    public void setViewurl(String viewurl) {
        this.viewurl = viewurl;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getDownloadurl() {
        return downloadurl;
    }

    public void setDownloadurl(String downloadurl) {
        this.downloadurl = downloadurl;
    }

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public Date getCreatetime() {
        return createtime;
    }

    public void setCreatetime(Date createtime) {
        this.createtime = createtime;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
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

    public String getOthermetadatas() {
        return othermetadatas;
    }

    public void setOthermetadatas(String othermetadatas) {
        this.othermetadatas = othermetadatas;
    }

    public Float getTakeOffLon() {
        return takeOffLon;
    }

    public void setTakeOffLon(Float takeOffLon) {
        this.takeOffLon = takeOffLon;
    }

    public Float getTakeOffLat() {
        return takeOffLat;
    }

    public void setTakeOffLat(Float takeOffLat) {
        this.takeOffLat = takeOffLat;
    }

    public Float getTakeOffRelHeight() {
        return takeOffRelHeight;
    }

    public void setTakeOffRelHeight(Float takeOffRelHeight) {
        this.takeOffRelHeight = takeOffRelHeight;
    }

    public Date getPssj() {
        return pssj;
    }

    public void setPssj(Date pssj) {
        this.pssj = pssj;
    }

    public String getPsry() {
        return psry;
    }

    public void setPsry(String psry) {
        this.psry = psry;
    }

    public Float getPsjd() {
        return psjd;
    }

    public void setPsjd(Float psjd) {
        this.psjd = psjd;
    }

    public Float getLongitude() {
        return longitude;
    }

    public void setLongitude(Float longitude) {
        this.longitude = longitude;
    }

    public Float getLatitude() {
        return latitude;
    }

    public void setLatitude(Float latitude) {
        this.latitude = latitude;
    }

    public Float getPsgd() {
        return psgd;
    }

    public void setPsgd(Float psgd) {
        this.psgd = psgd;
    }

    public Float getPsfyj() {
        return psfyj;
    }

    public void setPsfyj(Float psfyj) {
        this.psfyj = psfyj;
    }
}
