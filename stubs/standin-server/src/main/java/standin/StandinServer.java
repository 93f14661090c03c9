/*
 * Answers the login, verify-code and live-channel actions from the users and app keys in
 * standin-data.json; each login puts the token's user JSON into Redis with a 24-hour expiry and
 * returns that token.
 */
package standin;

import cn.hutool.http.server.HttpServerResponse;
import cn.hutool.http.server.SimpleServer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import io.lettuce.core.RedisClient;
import io.lettuce.core.api.sync.RedisCommands;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HexFormat;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in server for the two outside services the drone center calls, which can't be had here:
 * the flight-control platform (/security/..., the drone center's dcy.url) and the live-video cloud
 * (/app/channel/create, its live.url). Its users and the cloud's app keys come from standin-data.json.
 * A login stores the token's user JSON in Redis for 24 hours, where the drone center reads it.
 * Settings: -Dstandin.port (8091) and -Dstandin.redis (redis://localhost:6379).
 */
public class StandinServer {

    private static final long TOKEN_SECONDS = 24 * 60 * 60;

    private final JSONObject data;
    private final RedisCommands<String, String> redis;
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    private StandinServer(String redisUri) throws IOException {
        try (InputStream in = StandinServer.class.getResourceAsStream("/standin-data.json")) {
            data = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        redis = RedisClient.create(redisUri).connect().sync();
    }

    public static void main(String[] args) throws IOException {
        SimpleServer server = start(Integer.getInteger("standin.port", 8091),
                System.getProperty("standin.redis", "redis://localhost:6379"));
        System.out.println("stand-in server on port " + server.getAddress().getPort());
    }

    /**
     * Starts the server on the port (0 for any free one) and answers it.
     */
    public static SimpleServer start(int port, String redisUri) throws IOException {
        StandinServer standin = new StandinServer(redisUri);
        SimpleServer server = new SimpleServer(port);
        server.addAction("/security/loginMobile.action", (req, res) -> {
            JSONObject user = standin.find("users", "username", req.getParam("username"));
            if (user == null || !user.getString("password").equals(req.getParam("password"))) {
                fail(res, "用户名或密码错误");
            } else {
                standin.login(user, res);
            }
        });
        server.addAction("/security/sendVertifyCode.action", (req, res) -> {
            String phone = req.getParam("phone");
            if (standin.find("users", "phone", phone) == null) {
                fail(res, "手机号未注册");
                return;
            }
            String code = String.format("%06d", standin.random.nextInt(1000000));
            standin.codes.put(phone, code);
            // The code is only printed to standard output, so no text message is sent, and it
            // stays in memory with no expiry until a matching login removes it.
            System.out.println("SMS to " + phone + ": verify code " + code);
            write(res, new JSONObject().fluentPut("code", "200"));
        });
        server.addAction("/security/loginMobilePhone.action", (req, res) -> {
            String phone = req.getParam("phoneNumber");
            String code = req.getParam("verifyCode");
            if (phone == null || code == null || !code.equals(standin.codes.get(phone))) {
                fail(res, "验证码错误");
            } else {
                standin.codes.remove(phone);
                standin.login(standin.find("users", "phone", phone), res);
            }
        });
        server.addAction("/app/channel/create", (req, res) -> {
            JSONObject app = standin.find("liveApps", "appKey", req.getHeader("AppKey"));
            String checkSum = app == null ? null
                    : sha1(app.getString("appSecret") + req.getHeader("Nonce") + req.getHeader("CurTime"));
            if (checkSum == null || !checkSum.equalsIgnoreCase(req.getHeader("CheckSum"))) {
                write(res, new JSONObject().fluentPut("code", 403).fluentPut("msg", "appkey or checksum refused"));
                return;
            }
            // The returned addresses are built from the request's Host header and the new cid, and
            // this server itself accepts and serves no streams on them.
            String cid = UUID.randomUUID().toString().replace("-", "");
            String host = req.getHeader("Host");
            JSONObject channel = new JSONObject()
                    .fluentPut("cid", cid)
                    .fluentPut("name", JSON.parseObject(req.getBody()).getString("name"))
                    .fluentPut("pushUrl", "rtmp://" + host + "/live/" + cid)
                    .fluentPut("httpPullUrl", "http://" + host + "/live/" + cid + ".flv")
                    .fluentPut("hlsPullUrl", "http://" + host + "/live/" + cid + "/playlist.m3u8")
                    .fluentPut("rtmpPullUrl", "rtmp://" + host + "/live/" + cid);
            write(res, new JSONObject().fluentPut("code", 200).fluentPut("ret", channel));
        });
        server.start();
        return server;
    }

    private JSONObject find(String list, String key, String value) {
        return data.getJSONArray(list).stream().map(JSONObject.class::cast)
                .filter(item -> item.getString(key).equals(value)).findFirst().orElse(null);
    }

    private void login(JSONObject user, HttpServerResponse res) {
        String token = UUID.randomUUID().toString().replace("-", "");
        JSONObject tokenUser = new JSONObject()
                .fluentPut("userId", user.getString("userId"))
                .fluentPut("username", user.getString("username"))
                .fluentPut("userRname", user.getString("userRname"));
        redis.setex(token, TOKEN_SECONDS, tokenUser.toJSONString());
        write(res, new JSONObject().fluentPut("code", "200").fluentPut("data", tokenUser.fluentPut("token", token)));
    }

    private static void fail(HttpServerResponse res, String alertMsg) {
        write(res, new JSONObject().fluentPut("code", "500").fluentPut("alertMsg", alertMsg));
    }

    private static void write(HttpServerResponse res, JSONObject body) {
        res.write(body.toJSONString(), "application/json;charset=UTF-8");
    }

    private static String sha1(String text) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
