/*
 * Checks how drones are registered, bound to apps and users, listed, located and marked online,
 * driving the service through MockMvc with unique appkeys and serial numbers. register and report
 * are the two inputs most tests start from: registering creates the drone together with its app
 * and user bindings, and a location report is what makes a drone count as online. Results are
 * checked through the listing endpoints and by counting rows in tb_drone_info, tb_drone_app and
 * tb_drone_user with JdbcTemplate. The last test also waits for the scheduled job that turns stale
 * drones offline.
 */
package com.garralin.drone;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * Registering, binding, listing and following drones.
 */
class DroneJobsTest extends JobTestBase {

    /**
     * Registers through the third-party route with a fixed model; username is "user" + userid, so
     * u3 shows up as "useru3" in listings.
     */
    JSONObject register(String appkey, String sn, String userid) throws Exception {
        return json(post("/dronecenter/third/register").param("appkey", appkey).param("model", "M300").param("sn", sn)
                .param("username", "user" + userid).param("userid", userid).param("rname", "飞手"));
    }

    /**
     * "" + lon turns the double into its decimal text, e.g. 114.351 becomes "114.351"; the height
     * is always 100.
     */
    void report(String sn, double lon, double lat) throws Exception {
        json(post("/dronecenter/api/drone/reportLocation").param("sn", sn).param("lon", "" + lon).param("lat", "" + lat).param("height", "100"));
    }

    JSONObject page(String url) throws Exception {
        return json(get(url)).getJSONObject("data");
    }

    /**
     * Sorting the serial numbers lets two listings compare regardless of order; a null array gives
     * an empty list.
     */
    static List<String> sns(JSONArray drones) {
        return drones == null ? List.of() : drones.stream().map(d -> ((JSONObject) d).getString("sn")).sorted().collect(Collectors.toList());
    }

    @Test
    void registerBindsTheDroneOnceAndIsregFindsIt() throws Exception {
        String appkey = unique("app");
        String sn = unique("SN");
        JSONObject drone = register(appkey, sn, "u1").getJSONObject("data");
        assertEquals(sn, drone.getString("sn"));
        assertEquals(appkey, drone.getString("appkey"));
        // Registering the same sn again returns the same id, and the row counts below stay at one
        // in each of the three tables.
        assertEquals(drone.getString("id"), register(appkey, sn, "u1").getJSONObject("data").getString("id"));
        assertEquals(1, jdbc.queryForObject("select count(*) from tb_drone_info where f_sn = ?", Integer.class, sn));
        assertEquals(1, jdbc.queryForObject("select count(*) from tb_drone_app where f_drone_sn = ?", Integer.class, sn));
        assertEquals(1, jdbc.queryForObject("select count(*) from tb_drone_user where f_drone_sn = ?", Integer.class, sn));

        // An empty sn gives a failure message in the body, not a thrown error.
        assertEquals("注册失败", register(appkey, "", "u1").getString("message"));
        assertEquals(drone.getString("id"), json(post("/dronecenter/third/isreg").param("sn", sn)).getJSONObject("data").getString("id"));
        // An unknown sn still answers OK, only with no data.
        JSONObject unknown = json(post("/dronecenter/third/isreg").param("sn", unique("SN")));
        assertEquals("OK", unknown.getString("status"));
        assertNull(unknown.get("data"));
    }

    @Test
    void droneIsSavedAndUpdated() throws Exception {
        String sn = unique("SN");
        json(post("/dronecenter/drone/save").contentType(MediaType.APPLICATION_JSON)
                .content(new JSONObject().fluentPut("sn", sn).fluentPut("modelnum", "P4").toJSONString()));
        String id = jdbc.queryForObject("select f_id from tb_drone_info where f_sn = ?", String.class, sn);
        // The update sends only id and company, so modelnum keeps its saved value.
        json(post("/dronecenter/drone/update").contentType(MediaType.APPLICATION_JSON)
                .content(new JSONObject().fluentPut("id", id).fluentPut("company", "极飞").toJSONString()));
        // In PostgreSQL, || gives null if either side is null, so this single string checks that
        // both columns are set.
        assertEquals("P4 极飞", jdbc.queryForObject("select f_modelnum || ' ' || f_company from tb_drone_info where f_id = ?", String.class, id));
    }

    @Test
    void listsFilterByAppUserSnStateAndOnline() throws Exception {
        String app = unique("app");
        String other = unique("app");
        String first = unique("SN");
        String second = unique("SN");
        String third = unique("SN");
        register(app, first, "u1");
        register(app, second, "u2");
        // third belongs to another app and only second reports a location, so each filter below
        // singles out a different drone.
        register(other, third, "u3");
        report(second, 114.3, 30.5);

        String list = "/dronecenter/drone/listByPage?page=1&rows=10&appkey=" + app;
        JSONObject byApp = page(list);
        assertEquals(2, byApp.getIntValue("total"));
        assertEquals(sns(byApp.getJSONArray("data")), List.of(first, second).stream().sorted().collect(Collectors.toList()));
        // online=1 keeps only second, the one drone that has reported.
        assertEquals(List.of(second), sns(page(list + "&online=1").getJSONArray("data")));
        assertEquals(1, page(list.replace("rows=10", "rows=1")).getJSONArray("data").size());
        // The sn filter works without an appkey.
        assertEquals(List.of(third), sns(page("/dronecenter/drone/listByPage?page=1&rows=10&sn=" + third).getJSONArray("data")));
        // No drone has state 9, so the total drops to 0 even though the sn matches.
        assertEquals(0, page("/dronecenter/drone/listByPage?page=1&rows=10&state=9&sn=" + third).getIntValue("total"));

        // The user listing joins in the username given at registration.
        JSONObject withUser = page("/dronecenter/drone/listByPageWithUser?page=1&rows=10&appkey=" + other);
        assertEquals(1, withUser.getIntValue("total"));
        assertEquals("useru3", withUser.getJSONArray("data").getJSONObject(0).getString("username"));
    }

    @Test
    void appAndUserBindingsAreMadeOnceAndUndone() throws Exception {
        String app = unique("app");
        String sn = unique("SN");
        // The drone is first registered under another app, so the binding to app is the only link
        // these listings see.
        register(unique("app"), sn, "u1");
        String appList = "/dronecenter/drone/listByPage?page=1&rows=10&appkey=" + app;
        // Binding twice still leaves a single binding: the total afterwards is 1.
        for (int i = 0; i < 2; i++) {
            json(post("/dronecenter/drone/setDroneApp").param("sn", sn).param("appkey", app));
        }
        assertEquals(1, page(appList).getIntValue("total"));
        json(post("/dronecenter/drone/deleteDroneApp").param("sn", sn).param("appkey", app));
        assertEquals(0, page(appList).getIntValue("total"));

        String userList = "/dronecenter/drone/listByPageWithUser?page=1&rows=10&appkey=" + app;
        MockHttpServletRequestBuilder bindUser = post("/dronecenter/drone/setDroneUser").param("sn", sn).param("appkey", app)
                .param("userid", "u9").param("username", "pilot9");
        // Sending the same user binding twice still leaves one user row.
        json(bindUser);
        json(bindUser);
        JSONObject users = page(userList);
        assertEquals(1, users.getIntValue("total"));
        assertEquals("pilot9", users.getJSONArray("data").getJSONObject(0).getString("username"));
        // Removing a user binding takes sn, appkey and userid together.
        json(post("/dronecenter/drone/deleteDroneUser").param("sn", sn).param("appkey", app).param("userid", "u9"));
        assertEquals(0, page(userList).getIntValue("total"));
    }

    @Test
    void reportsDriveLocationNearnessAndOnlineCounts() throws Exception {
        String app = unique("app");
        String near = unique("SN");
        String far = unique("SN");
        String silent = unique("SN");
        register(app, near, "u1");
        register(app, far, "u2");
        register(app, silent, "u3");
        // near reports twice, and the lon check below shows that only the later position is kept.
        report(near, 114.35, 30.55);
        report(near, 114.351, 30.551);
        report(far, 114.40, 30.55);

        // The body is a JSON array of serial numbers, sent here on GET and below on POST; silent
        // never reported, so it is missing from the answer.
        JSONArray located = json(get("/dronecenter/drone/getDroneLocation").contentType(MediaType.APPLICATION_JSON)
                .content(JSONArray.toJSONString(List.of(near, far, silent)))).getJSONArray("data");
        assertEquals(List.of(near, far).stream().sorted().collect(Collectors.toList()), sns(located));
        assertEquals(114.351, located.stream().map(JSONObject.class::cast).filter(t -> near.equals(t.getString("sn")))
                .findFirst().get().getDoubleValue("lon"));
        assertEquals(List.of(near), sns(json(post("/dronecenter/drone/getDroneLocation").contentType(MediaType.APPLICATION_JSON)
                .content(JSONArray.toJSONString(List.of(near, silent)))).getJSONArray("data")));

        // From 114.35, 30.55, near's last point is about 150 m away and far's about 4.8 km (0.05°
        // of longitude at latitude 30.55), so distance 1000 keeps only near and 10000 keeps both,
        // which fits a distance in metres.
        String nearby = "/dronecenter/drone/getNearDrone?lon=114.35&lat=30.55&appkey=" + app + "&distance=";
        assertEquals(List.of(near), sns(json(get(nearby + 1000)).getJSONArray("data")));
        assertEquals(2, json(get(nearby + 10000)).getJSONArray("data").size());

        // Three drones registered and two reported gives counts 3, 2 and 1, with onLineRate 2/3 as
        // a fraction, not a percentage.
        JSONObject onOff = json(get("/dronecenter/drone/getDroneOnOff?appkey=" + app)).getJSONObject("data");
        assertEquals(3, onOff.getIntValue("totalCount"));
        assertEquals(2, onOff.getIntValue("onLineCount"));
        assertEquals(1, onOff.getIntValue("offLineCount"));
        assertEquals(2.0 / 3, onOff.getDoubleValue("onLineRate"), 1e-9);
        // An app with no drones gives 0.0 for both rates rather than NaN.
        JSONObject none = json(get("/dronecenter/drone/getDroneOnOff?appkey=" + unique("app"))).getJSONObject("data");
        assertEquals(0.0, none.getDoubleValue("onLineRate"));
        assertEquals(0.0, none.getDoubleValue("offLineRate"));
    }

    @Test
    void theSchedulerTurnsAStaleDroneOffline() throws Exception {
        String app = unique("app");
        String stale = unique("SN");
        String fresh = unique("SN");
        register(app, stale, "u1");
        register(app, fresh, "u2");
        report(stale, 114.3, 30.5);
        report(fresh, 114.3, 30.5);
        // Setting stale's last update an hour back makes it old enough for the scheduled check,
        // while fresh keeps a current time.
        jdbc.update("update tb_drone_info set f_updatetime = now() - interval '1 hour' where f_sn = ?", stale);

        String online = "select f_online from tb_drone_info where f_sn = ?";
        // Polls up to 50 times at 100 ms, about 5 s, and stops as soon as stale reads offline.
        for (int i = 0; i < 50 && jdbc.queryForObject(online, Integer.class, stale) == 1; i++) {
            Thread.sleep(100);
        }
        assertEquals(0, jdbc.queryForObject(online, Integer.class, stale));
        assertEquals(1, jdbc.queryForObject(online, Integer.class, fresh));
        // A near search around both drones' shared point with distance 10 returns only fresh, so
        // offline drones are left out.
        assertTrue(sns(json(get("/dronecenter/drone/getNearDrone?lon=114.3&lat=30.5&distance=10&appkey=" + app)).getJSONArray("data")).equals(List.of(fresh)));
    }
}
