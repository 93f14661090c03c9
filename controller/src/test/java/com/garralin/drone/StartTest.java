/*
 * Checks start-up behaviour: both job init methods clear a leftover field from the Redis hash
 * drone_project, both hello routes answer, and a service refusal reaches a real HTTP client with
 * its message.
 */
package com.garralin.drone;

import com.garralin.drone.controller.job.JobInit;
import com.garralin.drone.controller.job.JobInitDrone;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

class StartTest extends JobTestBase {

    @Autowired
    RedisTemplate<Object, Object> redisTemplate;

    @Autowired
    JobInit jobInit;

    @Autowired
    JobInitDrone jobInitDrone;

    @Autowired
    TestRestTemplate rest;

    @Test
    void startClearsTheJobLock() {
        // A stale field is planted before each init, and that init must remove it.
        for (Runnable init : new Runnable[]{jobInit::init, jobInitDrone::init}) {
            redisTemplate.opsForHash().put("drone_project", "stale", true);
            init.run();
            assertNull(redisTemplate.opsForHash().get("drone_project", "stale"));
        }
    }

    @Test
    void helloAnswers() throws Exception {
        assertEquals("hello", text(get("/dronecenter/drone/hello")));
        assertEquals("hello", text(get("/dronecenter/drone/appconfig/hello")));
    }

    @Test
    void aServiceRefusalReachesTheCallerWithItsMessage() {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        // TestRestTemplate goes through the real server on its random port, unlike MockMvc, so the
        // message must reach the response body; the config has no yxkey or yxsecret.
        String body = rest.postForObject("/dronecenter/drone/appconfig/save",
                new HttpEntity<>("{\"appkey\":\"" + unique("app") + "\",\"uisurl\":\"http://a.b/c\"}", headers), String.class);
        assertTrue(body.contains("未配置云信信息"), body);
    }
}
