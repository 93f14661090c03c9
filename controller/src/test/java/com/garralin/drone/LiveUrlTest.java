/*
 * Checks that a live channel is created once per drone and then found again. getLiveUrl with an
 * appkey creates a channel whose cid is saved in tb_drone_live_channel. The api route, given only
 * an sn, answers from that row, or reaches the app through the drone's app binding.
 */
package com.garralin.drone;

import com.alibaba.fastjson.JSONObject;

import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * Live channels created on the live-video cloud's stand-in with the app's yunxin keys of standin-data.json.
 */
class LiveUrlTest extends JobTestBase {

    /**
     * Saves an app config with a fixed yxkey and the given secret and returns its new appkey.
     */
    String app(String yxsecret) throws Exception {
        String appkey = unique("app");
        json(post("/dronecenter/drone/appconfig/save").contentType(MediaType.APPLICATION_JSON).content(new JSONObject()
                .fluentPut("appkey", appkey).fluentPut("uisurl", "http://uis.example.com")
                .fluentPut("yxkey", "yx-app-key-01").fluentPut("yxsecret", yxsecret).toJSONString()));
        return appkey;
    }

    @Test
    void theFirstCallCreatesTheChannelAndLaterCallsAnswerIt() throws Exception {
        String appkey = app("yx-app-secret-01");
        String sn = unique("SN");
        JSONObject created = json(get("/dronecenter/drone/getLiveUrl").param("sn", sn).param("appkey", appkey)).getJSONObject("data");
        // The push URL ends with the channel id.
        assertTrue(created.getString("pushUrl").endsWith(created.getString("cid")));
        assertEquals(created.getString("cid"), jdbc.queryForObject("select f_cid from tb_drone_live_channel where f_sn = ?", String.class, sn));
        // Asked again by sn alone, the api route returns the stored cid instead of creating
        // another channel.
        JSONObject again = json(get("/dronecenter/api/drone/getLiveUrl.json").param("sn", sn)).getJSONObject("data");
        assertEquals(created.getString("cid"), again.getString("cid"));

        String bound = unique("SN");
        json(post("/dronecenter/drone/setDroneApp").param("sn", bound).param("appkey", appkey));
        // bound was never registered, only bound to the app, and it still gets a channel of its
        // own with a different cid.
        JSONObject other = json(get("/dronecenter/api/drone/getLiveUrl.json").param("sn", bound)).getJSONObject("data");
        assertNotEquals(created.getString("cid"), other.getString("cid"));
    }

    @Test
    void aSecretTheCloudDoesNotKnowOrAnAppWithoutConfigIsRefused() throws Exception {
        // A secret that does not match the key makes channel creation fail; only the start of the
        // message is compared.
        assertTrue(refusal(get("/dronecenter/drone/getLiveUrl").param("sn", unique("SN")).param("appkey", app("wrong"))).startsWith("创建直播通道失败"));
        // With no appkey and an unbound sn, no app config can be found.
        assertEquals("应用未配置", refusal(get("/dronecenter/drone/getLiveUrl").param("sn", unique("SN"))));
    }
}
