/*
 * Maps tb_user with only its string id as primary key, so queries through this entity see just
 * that column.
 */
package com.garralin.drone.model.entity;

import com.gw.base.data.model.annotation.GaModelField;
import com.gw.base.gpa.entity.GiCrudEntity;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 用户
 */
@Table(name = "tb_user")
public class User implements GiCrudEntity<String> {
	@Id
	@Column(name = "f_id")
	@GaModelField(text = "id主键")
	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
