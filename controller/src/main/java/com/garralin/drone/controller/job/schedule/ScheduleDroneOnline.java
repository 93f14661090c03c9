/*
 * On a cron schedule, and only when scheduleTask.DroneOnline.enable is true, runs the drone
 * online/offline update. A field in the shared Redis hash guards each run, so the update runs only
 * for the caller that added the field. The field is deleted after every attempt, whether the
 * update succeeded or threw.
 */
package com.garralin.drone.controller.job.schedule;

import com.garralin.drone.controller.job.JobConstantsConstom;
import com.garralin.drone.serface.DroneInfoService;
import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.scheduling.annotation.Scheduled;

/**
 * 设置无人机在线离线
 */
@Configuration
@ConditionalOnProperty(prefix = "scheduleTask.DroneOnline", name = "enable", havingValue = "true")
public class ScheduleDroneOnline {
	GiLoger loger = GwLoger.getLoger(ScheduleDroneOnline.class);
	@Resource
	RedisTemplate redisTemplate;
	
	@Autowired
	DroneInfoService droneService;
	
	/**
	 * 默认每秒触发一次，可通过 scheduleTask.DroneOnline.cron 配置
	 */
	@Scheduled(cron = "${scheduleTask.DroneOnline.cron:* * * * * ?}")
	private void run() throws Exception {
		// 设置redis锁定与否
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 设置日期格式
		// putIfAbsent returns true only when this call added the field, which takes the lock.
		// While another run holds it, later ticks skip the update.
		Boolean notExist = redisTemplate.opsForHash().putIfAbsent(JobConstantsConstom.JOB_REDIS_WEB,
				JobConstantsConstom.JOB_REDIS_WEB + "_online", true);
		if (notExist) {
			try {
				loger.info("JobRunTask-DroneOnline:" + df.format(new Date()));
				droneService.setDroneOnline();
			} catch (Exception ex) {
				// Only the message is logged, and the exception is not rethrown, so the finally
				// block still releases the lock and the next tick runs normally.
				loger.error("JobRunTask-DroneOnline:" + ex.getMessage());
			} finally {
				// 无论处理任务是否报错，都解锁
				redisTemplate.opsForHash().delete(JobConstantsConstom.JOB_REDIS_WEB, JobConstantsConstom.JOB_REDIS_WEB + "_online");
			}
		}
	}
}
