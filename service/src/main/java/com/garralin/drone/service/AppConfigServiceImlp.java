/*
 * Validates and stores application configuration records and pages through them via
 * AppConfigMapper. Insert and update share the same duplicate-appkey rule and URL pattern. Insert
 * also requires yxkey, yxsecret and a URL, while update accepts a blank URL.
 */
package com.garralin.drone.service;

import com.garralin.drone.mapper.AppConfigMapper;
import com.garralin.drone.model.base.PageResultContent;
import com.garralin.drone.model.entity.AppConfig;
import com.garralin.drone.serface.AppConfigService;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AppConfigServiceImlp implements AppConfigService {
    @Autowired
    private AppConfigMapper appConfigMapper ;
    @Override
    public PageResultContent listByPage(String appkey,String name, Integer page, Integer everyPageNum) {
        PageResultContent resultContent = new PageResultContent();
        int count = appConfigMapper.countForPage(appkey,name);
        if(count >0){
            List<AppConfig> configs = appConfigMapper.listByPage(appkey,name,(page-1)*everyPageNum,everyPageNum);
            resultContent.setData(configs);
        }
        resultContent.setTotal((long) count);
        return resultContent;
    }

    @Override
    public void insert(AppConfig appConfig) {
    	String str = appConfig.getUisurl();
    	String regex = "(https?|ftp|file)://[-A-Za-z0-9+&@#/%?=~_|!:,.;]+[-A-Za-z0-9+&@#/%=~_|]";
         // A stored record with this appkey is accepted only when it is the same record by id, so
         // a caller that sends no id is rejected whenever the appkey is taken.
         AppConfig app = appConfigMapper.appkeyisExist(appConfig.getAppkey());
         if (app != null && !app.getId().equals(appConfig.getId())) {//新增appkey 不能重复   编辑appkey和appsecret 可以重复
             throw new IllegalArgumentException("应用已存在");
         }
         if(StringUtils.isBlank(appConfig.getYxkey()) || StringUtils.isBlank(appConfig.getYxsecret())){
             throw new IllegalArgumentException("未配置云信信息");
         }
         // A null URL falls to the else branch, so insert, unlike update, always requires a
         // matching URL.
         if(str != null && Pattern.matches(regex, str)){
        	 
        	 Date currentTime = new Date();
             SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
             String string = simpleDateFormat.format(currentTime);
             appConfig.setItime(Timestamp.valueOf(string));
             // The id is replaced with a 32-character UUID without hyphens, after the duplicate
             // check has already used the incoming one.
             appConfig.setId(UUID.randomUUID().toString().replace("-", ""));
             appConfigMapper.insert(appConfig);
         }else {
        	 throw new IllegalArgumentException("请输入正确url地址");
         }
    }

    @Override
    public void update(AppConfig appConfig) {
        AppConfig app = appConfigMapper.appkeyisExist(appConfig.getAppkey());
        if (app != null && !app.getId().equals(appConfig.getId())) {//新增appkey 不能重复   编辑appkey和appsecret 可以重复
            throw new IllegalArgumentException("Appkey不可重复");
        }
        String str = appConfig.getUisurl();
        if(StringUtils.isBlank(str)) {
        	appConfigMapper.updateByPrimaryKeySelective(appConfig);
        }else {
        	String regex = "(https?|ftp|file)://[-A-Za-z0-9+&@#/%?=~_|!:,.;]+[-A-Za-z0-9+&@#/%=~_|]";
        	if(Pattern.matches(regex, str)){
           	 appConfigMapper.updateByPrimaryKeySelective(appConfig);
            }else {
           	 throw new IllegalArgumentException("请输入正确url地址");
            }
        }
       
    }
}
