package com.garralin.drone.model.entity;

import com.gw.base.data.model.annotation.GaModelField;
import com.gw.base.gpa.entity.GiCrudEntity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * One row of tb_drone_app_permission records that the application appkeySub may access the
 * application identified by appkey. The direction matters: swapping the two fields grants the
 * reverse access.
 */
@Table(name = "tb_drone_app_permission")
public class AppPermisson implements GiCrudEntity<String> {

    /**
     * The fields have no access modifier, so code in the same package can set them without going
     * through the setters.
     */
    @Id
    @Column(name = "f_id")
    @GaModelField(text = "id主键")
    String id;
    @Column(name = "f_appkey")
    @GaModelField(text = "应用appkey")
    String appkey;
    @Column(name = "f_appkey_sub")
    @GaModelField(text = "允许访问该应用的appkey")
    String appkeySub;
    @Column(name = "f_createtime")
    @GaModelField(text = "授权时间")
    Date createtime;

    /**
     * 获取 id
     *
     * @return f_id id
     */
    public String getId() {
        return id;
    }

    /**
     * 设置 id
     *
     * @param id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * 获取 appkey
     *
     * @return f_appkey appkey
     */
    public String getAppkey() {
        return appkey;
    }

    /**
     * 设置 appkey
     *
     * @param appkey
     */
    public void setAppkey(String appkey) {
        // The value is stored as given. AppConfig trims its appkey, so a value with surrounding
        // spaces here will not equal that trimmed key under String.equals.
        this.appkey = appkey;
    }

    /**
     * 获取 appkey_sub
     *
     * @return f_appkey_sub appkey_sub
     */
    public String getAppkeySub() {
        return appkeySub;
    }

    /**
     * 设置 appkey_sub
     *
     * @param appkeySub
     */
    public void setAppkeySub(String appkeySub) {
        this.appkeySub = appkeySub;
    }

    /**
     * 获取 createtime
     *
     * @return f_createtime createtime
     */
    public Date getCreatetime() {
        return createtime;
    }

    /**
     * 设置 createtime
     *
     * @param createtime
     */
    public void setCreatetime(Date createtime) {
        this.createtime = createtime;
    }
}
