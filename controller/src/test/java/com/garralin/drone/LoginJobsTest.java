/*
 * Checks the login routes: password login on the third and drone routes, token verification, and
 * login by an SMS code. The SMS code is read from the line the service prints to standard output,
 * which OutputCaptureExtension captures, and is then used to log in. Failures come in two forms: a
 * thrown refusal for third login, token verification and phone login, and a message in the JSON
 * body for drone login and SMS sending.
 */
package com.garralin.drone;

import com.alibaba.fastjson.JSONObject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * Logins through the flight-control platform's stand-in, whose users are in standin-data.json.
 */
@ExtendWith(OutputCaptureExtension.class)
class LoginJobsTest extends JobTestBase {

    @Test
    void thirdLoginGivesATokenThatVerifies() throws Exception {
        JSONObject user = json(post("/dronecenter/third/login").param("username", "pilot01").param("password", "fly@1001")).getJSONObject("data");
        assertEquals("1001", user.getString("userid"));
        assertEquals("张飞", user.getString("rname"));

        // The token from login verifies back to the same username and userid.
        JSONObject verified = json(post("/dronecenter/third/verifyToken").param("token", user.getString("token"))).getJSONObject("data");
        assertEquals("pilot01", verified.getString("username"));
        assertEquals("1001", verified.getString("userid"));
    }

    @Test
    void droneLoginReadsTheUserFromTheAnswersData() throws Exception {
        JSONObject user = json(post("/dronecenter/drone/login").param("username", "pilot02").param("password", "fly@1002")).getJSONObject("data");
        assertEquals("1002", user.getString("userid"));
        assertEquals("pilot02", user.getString("username"));
        assertEquals("李云", user.getString("rname"));
        assertEquals(32, user.getString("token").length());
        // A GET to drone login gets 405, so the route takes only POST.
        assertEquals(405, mvc.perform(get("/dronecenter/drone/login?username=pilot02&password=fly@1002")).andReturn().getResponse().getStatus());
    }

    @Test
    void aCodeSentBySmsLogsThePhoneIn(CapturedOutput output) throws Exception {
        assertEquals("OK", json(post("/dronecenter/third/sendSms.do").param("phone", "13800001003")).getString("status"));
        // The six-digit code is taken from the printed line that names the phone.
        Matcher sms = Pattern.compile("SMS to 13800001003: verify code (\\d{6})").matcher(output.getOut());
        assertTrue(sms.find());

        JSONObject user = json(post("/dronecenter/third/loginByPhone.action").param("phone", "13800001003").param("verifyCode", sms.group(1)))
                .getJSONObject("data");
        assertEquals("1003", user.getString("userid"));
        // Phone login answers with a 32-character access_token and an expires_in formatted as
        // yyyy-MM-dd HH:mm:ss.
        assertEquals(32, user.getString("access_token").length());
        assertTrue(user.getString("expires_in").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    void wrongPasswordsTokensAndCodesAreRefused() throws Exception {
        // On the third route a wrong password is a thrown refusal; on the drone route, next, it is
        // a message in the body.
        assertRefused("用户名或密码错误", post("/dronecenter/third/login").param("username", "pilot01").param("password", "wrong"));
        assertEquals("登录失败", json(post("/dronecenter/drone/login").param("username", "pilot01").param("password", "wrong")).getString("message"));
        assertRefused("校验失败:token不存在", post("/dronecenter/third/verifyToken").param("token", unique("token")));
        // An unknown phone number gets a failure message instead of a code.
        assertEquals("发送验证码失败", json(post("/dronecenter/third/sendSms.do").param("phone", "13900000000")).getString("message"));
        // A code that is not numeric is refused.
        assertRefused("验证码错误", post("/dronecenter/third/loginByPhone.action").param("phone", "13800001002").param("verifyCode", "abcdef"));
    }
}
