/*
 * Shared base for the service tests: it boots the full application on a random port with MockMvc
 * and points its outside URLs at a local StandinServer that starts once, when the class loads. It
 * gives subclasses helpers to make unique keys, to read answers as text or JSON, and to pull out
 * the message of a thrown refusal.
 */
package com.garralin.drone;

import cn.hutool.http.server.SimpleServer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.RequestBuilder;

import standin.StandinServer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

/**
 * The service as its start joins it, with the stand-in server of stubs/ on a free port.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
@AutoConfigureMockMvc
public abstract class JobTestBase {

    static final SimpleServer STANDIN;

    static {
        try {
            // Port 0 lets the system pick a free port; a failed start becomes an
            // ExceptionInInitializerError, so no test class can load.
            STANDIN = StandinServer.start(0, "redis://localhost:6379");
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    @DynamicPropertySource
    static void outsideServers(DynamicPropertyRegistry registry) throws Exception {
        // Registered before the context starts, so dcy.url and live.url both point at the local
        // server.
        String url = "http://localhost:" + STANDIN.getAddress().getPort();
        registry.add("dcy.url", () -> url);
        registry.add("live.url", () -> url);
        // Files.createTempDirectory runs once, when the method reference is built, so every read
        // of oss.folder gets the same new directory.
        registry.add("oss.folder", Files.createTempDirectory("oss")::toString);
    }

    @Autowired
    protected MockMvc mvc;

    @Autowired
    protected JdbcTemplate jdbc;

    protected static String unique(String prefix) {
        // For example, "app-" followed by the first 8 characters of a random UUID, which keeps
        // each test's rows apart from those of other tests.
        return prefix + "-" + UUID.randomUUID().toString().substring(0, 8);
    }

    protected String text(RequestBuilder request) throws Exception {
        // Read as UTF-8 so the Chinese messages compare correctly.
        return mvc.perform(request).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
    }

    protected JSONObject json(RequestBuilder request) throws Exception {
        return JSON.parseObject(text(request));
    }

    /**
     * The message of the error a service throws for this request.
     */
    protected String refusal(RequestBuilder request) {
        // MockMvc wraps an exception that escapes the controller, so getCause gives the service's
        // own exception and its message.
        return assertThrows(Exception.class, () -> mvc.perform(request)).getCause().getMessage();
    }

    protected void assertRefused(String message, RequestBuilder request) {
        assertEquals(message, refusal(request));
    }
}
