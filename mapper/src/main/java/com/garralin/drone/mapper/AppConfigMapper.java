/*
 * Declares MyBatis queries over AppConfig: appkey lookups, a paged list with its count, bulk
 * insert and existence checks.
 */
package com.garralin.drone.mapper;

import com.garralin.drone.model.entity.AppConfig;
import com.gw.orm.tkmapper.impls.TkEntityMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

/**
 * 应用配置对应数据库mapper接口
 */
@Repository
public interface AppConfigMapper extends TkEntityMapper<AppConfig, String> {

	/**
	 * 根据appkey查询详细信息
	 * @param appKey
	 * @return
	 */
	AppConfig getAppConfigByAppkey(String appKey);
	/**
	 * appname is bound under the name "name", not "appname".
	 */
	List<AppConfig> listByPage(@Param("appkey") String appkey,
							   @Param("name") String appname,
							   @Param("offset") Integer offset,
							   @Param("limit") Integer limit);
	/**
	 * Takes the same filters as listByPage without paging, giving the total for a page view.
	 */
	Integer countForPage(@Param("appkey") String appkey,
						 @Param("name") String appname);
	int insertList(List<AppConfig> lstApp);
	int Allrows();
	AppConfig urlisExist(AppConfig  appConfig);
	AppConfig appkeyisExist(String appKey);

}
