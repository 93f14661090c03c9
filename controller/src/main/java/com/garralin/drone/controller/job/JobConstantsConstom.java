package com.garralin.drone.controller.job;

/**
 * 定时任务 状态
 */
public class JobConstantsConstom {

    /** Redis-JOB-GW锁名称 */
    public static final String JOB_REDIS_WEB = "drone_project";


}
