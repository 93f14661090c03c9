/*
 * Starts the Spring Boot service: beans are scanned under all of com.garralin, tk.mybatis mapper
 * interfaces come from two packages, and @EnableScheduling lets scheduled methods run.
 */
package com.garralin.drone;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.scheduling.annotation.EnableScheduling;

import tk.mybatis.spring.annotation.MapperScan;

/**
 * 无人机中心启动类
 */
@SpringBootApplication(scanBasePackages = "com.garralin")
@MapperScan(basePackages = {"com.garralin.drone.mapper", "com.garralin.landteam.landcloud.core.repository"})
@EnableScheduling
public class DroneCenterApplication {

    public static void main(String[] args) {
        SpringApplication.run(DroneCenterApplication.class, args);
    }
}
