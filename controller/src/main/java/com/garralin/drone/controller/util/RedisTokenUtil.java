/*
 * Gives static access to Redis for token checks. init copies the injected template into the static
 * field, so the static methods work only after Spring has created this bean.
 */
package com.garralin.drone.controller.util;

import java.util.concurrent.TimeUnit;

import javax.annotation.PostConstruct;
import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Component;

@Component
public class RedisTokenUtil {
	@Resource
    private RedisTemplate<String, String> redisTemplate;
	public static RedisTemplate<String, String> redis;
	
	@PostConstruct
    public void init() {
		 redis = redisTemplate;
    }
	
	public static boolean isLogin(String token) {
		return redis.hasKey(token);
	}
	
	public static Object getObject(String token) {
		String obj =redis.opsForValue().get(token);
		if(StringUtils.isNotBlank(obj)) {
			// A non-blank value has its lifetime reset to 86400 seconds (60*60*24), a sliding
			// one-day expiry. Blank or missing values are returned without a refresh.
			redis.opsForValue().set(token, obj, 60*60*24, TimeUnit.SECONDS);
		}
		return obj;
		
		
	}

}
