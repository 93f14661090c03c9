/*
 * Checks app configs, app servers and the third-party lookups against the running service through
 * MockMvc. Each test makes its own appkeys with unique, so rows left by other tests do not meet
 * its filters. Saves go in as JSON bodies that postJson builds from appConfig or appServer.
 * Listings are read from the data object that page unwraps, and refusals are checked by the
 * message of the exception the service throws. Permission and document rows are written straight
 * into their tables with JdbcTemplate and then read back only through the service.
 */
package com.garralin.drone;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Base64;

import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.RequestBuilder;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * Apps, app servers, third-party lookups and documents.
 */
class AppJobsTest extends JobTestBase {

    /**
     * Sends the object as a JSON request body, the form the save and update endpoints read.
     */
    static RequestBuilder postJson(String url, JSONObject body) {
        return post(url).contentType(MediaType.APPLICATION_JSON).content(body.toJSONString());
    }

    /**
     * Builds a config that passes every save check the tests probe: the uisurl has a scheme and
     * yxkey and yxsecret are non-blank, so each refusal test can break just one field.
     */
    static JSONObject appConfig(String appkey, String name) {
        return new JSONObject().fluentPut("appkey", appkey).fluentPut("name", name).fluentPut("uisurl", "http://uis.example.com/login")
                .fluentPut("yxkey", "key").fluentPut("yxsecret", "secret");
    }

    /**
     * Derives name and config from the appkey ("name of X", "config of X"), so a lookup by appkey
     * can be checked against the text it should return.
     */
    static JSONObject appServer(String appkey) {
        return new JSONObject().fluentPut("appkey", appkey).fluentPut("name", "name of " + appkey)
                .fluentPut("uploadurl", "http://up.example.com").fluentPut("serverurl", "http://srv.example.com").fluentPut("config", "config of " + appkey);
    }

    /**
     * Unwraps the data object of a paged listing, which holds total and the rows under its own
     * data array.
     */
    JSONObject page(String url) throws Exception {
        return json(get(url)).getJSONObject("data");
    }

    @Test
    void appConfigsAreSavedUpdatedAndListed() throws Exception {
        String appkey = unique("app");
        String name = unique("巡检");
        json(postJson("/dronecenter/drone/appconfig/save", appConfig(appkey, name)));
        // The two apps' names share a prefix: name and name + "-2".
        json(postJson("/dronecenter/drone/appconfig/save", appConfig(unique("app"), name + "-2")));

        // Filtering by name finds both apps, so the match is partial; total counts every match
        // while rows=1 limits the returned page to one row.
        JSONObject byName = page("/dronecenter/drone/appconfig/listByPage?page=1&rows=1&name=" + name);
        assertEquals(2, byName.getIntValue("total"));
        assertEquals(1, byName.getJSONArray("data").size());
        JSONObject saved = page("/dronecenter/drone/appconfig/listByPage?page=1&rows=10&appkey=" + appkey).getJSONArray("data").getJSONObject(0);
        assertEquals(name, saved.getString("name"));

        // The update carries only id, appkey and remark; the later check that name is unchanged
        // shows that absent fields keep their stored values.
        json(postJson("/dronecenter/drone/appconfig/update", new JSONObject().fluentPut("id", saved.getString("id"))
                .fluentPut("appkey", appkey).fluentPut("remark", "changed")));
        saved = page("/dronecenter/drone/appconfig/listByPage?page=1&rows=10&appkey=" + appkey).getJSONArray("data").getJSONObject(0);
        assertEquals("changed", saved.getString("remark"));
        assertEquals(name, saved.getString("name"));
    }

    @Test
    void appConfigRefusals() throws Exception {
        String appkey = unique("app");
        json(postJson("/dronecenter/drone/appconfig/save", appConfig(appkey, "a")));
        String save = "/dronecenter/drone/appconfig/save";
        // A second save with an appkey that already exists is refused even though the name
        // differs.
        assertRefused("应用已存在", postJson(save, appConfig(appkey, "b")));
        // A secret of a single space counts as unset, so blank is treated like missing.
        assertRefused("未配置云信信息", postJson(save, appConfig(unique("app"), "c").fluentPut("yxsecret", " ")));
        // A uisurl without a scheme is refused as not a URL.
        assertRefused("请输入正确url地址", postJson(save, appConfig(unique("app"), "d").fluentPut("uisurl", "uis.example.com")));

        String update = "/dronecenter/drone/appconfig/update";
        // Same appkey as the saved config but a different id, so this update would duplicate the
        // appkey.
        JSONObject other = appConfig(appkey, "e").fluentPut("id", "another-id");
        assertRefused("Appkey不可重复", postJson(update, other));
        // fluentPut changes other in place, so this request carries a fresh appkey and only the
        // bad URL is left to be refused.
        assertRefused("请输入正确url地址", postJson(update, other.fluentPut("appkey", unique("app")).fluentPut("uisurl", "nope")));
    }

    @Test
    void appServersAreSavedUpdatedListedAndRefused() throws Exception {
        String appkey = unique("app");
        json(postJson("/dronecenter/drone/appserver/save", appServer(appkey)));
        JSONObject listed = page("/dronecenter/drone/appserver/listByPage?page=1&rows=10&appkey=" + appkey);
        assertEquals(1, listed.getIntValue("total"));
        String id = listed.getJSONArray("data").getJSONObject(0).getString("id");

        // Only config is sent with id and appkey; getServer reading "new" shows the change reached
        // the stored server.
        json(postJson("/dronecenter/drone/appserver/update", new JSONObject().fluentPut("id", id).fluentPut("appkey", appkey).fluentPut("config", "new")));
        assertEquals("new", json(get("/dronecenter/drone/appserver/getServer?appkey=" + appkey)).getJSONObject("data").getString("config"));

        String save = "/dronecenter/drone/appserver/save";
        // Each refusal below breaks one field of an otherwise valid server; an appkey of one space
        // counts as unset.
        assertRefused("未设置应用appkey", postJson(save, appServer(" ")));
        // By default fastjson leaves null members out of the JSON, so this request has no
        // uploadurl at all, while the next sends serverurl as an empty string; both are refused.
        assertRefused("未设置应用上传附件地址", postJson(save, appServer(unique("app")).fluentPut("uploadurl", null)));
        assertRefused("未设置应用服务地址", postJson(save, appServer(unique("app")).fluentPut("serverurl", "")));
        assertRefused("未设置应用配置", postJson(save, appServer(unique("app")).fluentPut("config", null)));
        assertRefused("应用appkey已存在", postJson(save, appServer(appkey)));
        String update = "/dronecenter/drone/appserver/update";
        // A complete server without an id is refused on the id.
        assertRefused("未设置id", postJson(update, appServer(appkey)));
        // An id alone, with no appkey, is refused on the appkey.
        assertRefused("未设置应用appkey", postJson(update, new JSONObject().fluentPut("id", id)));
        // An appkey already used by another id is refused as a duplicate on update as well.
        assertRefused("应用appkey已存在", postJson(update, appServer(appkey).fluentPut("id", "another-id")));
    }

    @Test
    void watermarkPhotoIsStoredAndReadBackThreeWays() throws Exception {
        String appkey = unique("app");
        json(postJson("/dronecenter/drone/appserver/save", appServer(appkey)));
        // Before any photo is set, reading it is a refusal rather than an empty answer.
        assertRefused("获取应用水印照片失败", get("/dronecenter/drone/appserver/getPhotoBase64?appkey=" + appkey));
        // Eight fixed bytes, compared byte for byte after each of the three reads.
        byte[] photo = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 0, (byte) 0xFF, (byte) 0xD9};
        json(multipart("/dronecenter/drone/appserver/setPhoto").file(new MockMultipartFile("file", "w.jpg", "image/jpeg", photo)).param("appkey", appkey));

        String base64 = json(get("/dronecenter/drone/appserver/getPhotoBase64?appkey=" + appkey)).getString("data");
        assertArrayEquals(photo, Base64.getDecoder().decode(base64));
        // getPhoto also answers with base64 text in data, the same as getPhotoBase64.
        base64 = json(get("/dronecenter/drone/appserver/getPhoto?appkey=" + appkey)).getString("data");
        assertArrayEquals(photo, Base64.getDecoder().decode(base64));
        // The third-party route writes the raw bytes with an image/jpeg content type instead of
        // JSON, so the response body is read directly.
        MockHttpServletResponse watermark = mvc.perform(get("/dronecenter/third/getWatermark?appkey=" + appkey)).andReturn().getResponse();
        assertEquals("image/jpeg", watermark.getContentType());
        assertArrayEquals(photo, watermark.getContentAsByteArray());

        // Setting a photo for an appkey that has no app server is refused.
        assertRefused("应用服务不存在", multipart("/dronecenter/drone/appserver/setPhoto")
                .file(new MockMultipartFile("file", photo)).param("appkey", unique("app")));
    }

    @Test
    void thirdPartiesLookUpAppServers() throws Exception {
        String first = unique("app");
        String second = unique("app");
        json(postJson("/dronecenter/drone/appserver/save", appServer(first)));
        json(postJson("/dronecenter/drone/appserver/save", appServer(second)));

        // getConfig answers with the config as plain text; for an unknown appkey the body is empty
        // rather than an error.
        assertEquals("config of " + first, text(get("/dronecenter/third/getConfig?appkey=" + first)));
        assertEquals("", text(get("/dronecenter/third/getConfig?appkey=" + unique("app"))));
        assertEquals("http://srv.example.com", json(post("/dronecenter/third/getServerUrl").param("appkey", first))
                .getJSONObject("data").getString("serverurl"));
        // A blank appkey comes back as a message in the JSON body, not as a thrown refusal.
        assertEquals("appkey为空", json(post("/dronecenter/third/getServerUrl").param("appkey", " ")).getString("message"));

        // appkeys is a comma-separated list; the answer's order is not relied on, so the first app
        // is picked out by its appkey.
        JSONArray names = json(post("/dronecenter/third/getAppNames").param("appkeys", first + "," + second)).getJSONArray("data");
        assertEquals(2, names.size());
        assertEquals("name of " + first, names.stream().map(JSONObject.class::cast)
                .filter(app -> first.equals(app.getString("appkey"))).findFirst().get().getString("name"));
        assertEquals("appkey为空", json(post("/dronecenter/third/getAppNames").param("appkeys", "")).getString("message"));
    }

    @Test
    void permissionIsGrantedOneWayOnly() throws Exception {
        String appkey = unique("app");
        String sub = unique("app");
        // The row grants appkey access to sub only; hasPermission is then asked both ways with the
        // same fixed token.
        jdbc.update("insert into tb_drone_app_permission (f_id, f_appkey, f_appkey_sub, f_createtime) values (?, ?, ?, now())", unique("p"), appkey, sub);
        assertEquals("OK", json(post("/dronecenter/third/hasPermission").param("appkey", appkey).param("appkeySub", sub).param("token", "t")).getString("status"));
        JSONObject reverse = json(post("/dronecenter/third/hasPermission").param("appkey", sub).param("appkeySub", appkey).param("token", "t"));
        // The reverse direction is refused with a message, so the grant is not symmetric.
        assertEquals("无权限", reverse.getString("message"));
    }

    @Test
    void documentsArePagedFromOne() throws Exception {
        String appkey = unique("app");
        // Creation times are 9, 8 and 7 minutes ago for doc1 to doc3 (10 - i), which makes doc3
        // the newest.
        for (int i = 1; i <= 3; i++) {
            jdbc.update("insert into tb_drone_doc (f_id, f_name, f_createtime, f_appkey) values (?, ?, now() - make_interval(mins => ?), ?)",
                    unique("doc"), "doc" + i, 10 - i, appkey);
        }
        // pageIndex starts at 1: page 1 of size 2 opens with doc3, so the list runs newest first,
        // and page 2 holds only doc1.
        JSONObject first = json(get("/dronecenter/drone/doc/list.json?pageIndex=1&rows=2&appkey=" + appkey)).getJSONObject("data");
        assertEquals(3, first.getIntValue("total"));
        assertEquals("doc3", first.getJSONArray("list").getJSONObject(0).getString("name"));
        JSONObject second = json(get("/dronecenter/drone/doc/list.json?pageIndex=2&rows=2&appkey=" + appkey)).getJSONObject("data");
        assertEquals(1, second.getJSONArray("list").size());
        assertEquals("doc1", second.getJSONArray("list").getJSONObject(0).getString("name"));
        // A pageIndex that is not a number gives a failure message in the body rather than a
        // thrown error.
        assertEquals("获取文档列表失败", json(get("/dronecenter/drone/doc/list.json?pageIndex=one&appkey=" + appkey)).getString("message"));
    }
}
