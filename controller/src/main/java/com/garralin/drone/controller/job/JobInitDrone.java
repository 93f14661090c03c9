/*
 * When the bean starts, deletes the whole Redis hash under the job key, removing any lock fields
 * left in it such as the online job's, and logs a warning.
 */
package com.garralin.drone.controller.job;

import com.gw.base.Gw;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Component;

@Component
public class JobInitDrone {
	@Autowired
	RedisTemplate redisTemplate;
	@PostConstruct
    public void init() {
		//删除redis缓存
		redisTemplate.opsForHash().getOperations().delete(JobConstantsConstom.JOB_REDIS_WEB);
		Gw.log.warn("删除redis缓存，Key=" + JobConstantsConstom.JOB_REDIS_WEB);
	}
	 
}
