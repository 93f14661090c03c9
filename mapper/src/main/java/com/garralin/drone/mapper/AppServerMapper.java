package com.garralin.drone.mapper;

import com.garralin.drone.model.entity.AppServer;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

/**
 * 应用对应数据库Mapper接口
 */
@Repository
public interface AppServerMapper extends TkEntityMapper<AppServer, String>{
	/**
	 * 根据appkey查询应用信息
	 *
	 * @param appKey
	 * @return
	 */
	AppServer selectByAppkey(String appKey);
	/**
	 * 根据appkey查询应用信息
	 *
	 * @param appKey
	 * @return
	 */
	AppServer getByAppkey(String appKey);
	/**
	 * 根据appkeys查询应用信息
	 *
	 * @param appkeys
	 * @return
	 */
	List<Map> selectNameByAppkeys(@Param("appkeys") List<String> appkeys);
	/**
	 * 分页显示所有应用信息
	 * @param appkey
	 * @return
	 */
	List<AppServer> listByPage(@Param("appkey") String appkey,
								 @Param("offset") Integer offset,
								 @Param("limit") Integer limit);
	/**
	 * 分页查询记录总数
	 * @param appkey
	 * @return
	 */
	Integer countForPage(@Param("appkey") String appkey);

	/**
	 * 是否存在默认应用
	 * @return
	 */
	AppServer isExistDefault();
	/**
	 * MyBatis matches statements by method name, so this capitalised name must stay as it is.
	 */
	int Allrows();
	/**
	 * Declared as Object, so callers must cast the result to whatever type the mapped statement
	 * produces.
	 */
	Object GetPhoto(String appKey);
}
