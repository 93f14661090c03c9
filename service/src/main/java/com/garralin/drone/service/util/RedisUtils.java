/*
 * Reads a key's string value through StringRedisTemplate. The cast to T is unchecked, so T is in
 * effect String, and a missing key gives null.
 */
package com.garralin.drone.service.util;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Component;

/**
 * Redis中以纯文本存放的值
 */
@Component
public class RedisUtils<T> {

    @Autowired
    private StringRedisTemplate stringRedisTemplate;

    @SuppressWarnings("unchecked")
    public T getObject(String key) {
        return (T) stringRedisTemplate.opsForValue().get(key);
    }
}
