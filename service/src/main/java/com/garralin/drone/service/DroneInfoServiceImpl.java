/*
 * Registers drones, binds them to apps and pilots, records position reports, and derives online
 * state, paged listings, nearby drones and live video channels, all through MyBatis mappers. A
 * drone counts as online while its latest report is newer than onlineTimeout seconds. report
 * stores a track row and marks the drone online, setDroneOnline clears stale flags, and
 * getDroneLocation reads tracks from the same cutoff. Listing and counting pick an app-scoped or a
 * global mapper query depending on whether appkey is blank. getLiveUrl stores one channel per sn
 * and creates it on the live service on first use.
 */
package com.garralin.drone.service;

import cn.hutool.http.HttpRequest;

import com.alibaba.fastjson.JSONObject;
import com.garralin.drone.mapper.AppConfigMapper;
import com.garralin.drone.mapper.DroneAppMapper;
import com.garralin.drone.mapper.DroneDeviceTrackMapper;
import com.garralin.drone.mapper.DroneInfoMapper;
import com.garralin.drone.mapper.DroneLiveChannelMapper;
import com.garralin.drone.mapper.DroneUserMapper;
import com.garralin.drone.model.base.PageResultContent;
import com.garralin.drone.model.dto.DroneDto;
import com.garralin.drone.model.dto.DroneOnOffVo;
import com.garralin.drone.model.dto.DroneReportVo;
import com.garralin.drone.model.entity.AppConfig;
import com.garralin.drone.model.entity.DroneApp;
import com.garralin.drone.model.entity.DroneDeviceTrack;
import com.garralin.drone.model.entity.DroneInfo;
import com.garralin.drone.model.entity.DroneUser;
import com.garralin.drone.model.entity.DroneliveChannel;
import com.garralin.drone.serface.DroneInfoService;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

import tk.mybatis.mapper.entity.Example;

@Service
public class DroneInfoServiceImpl implements DroneInfoService {

    /**
     * Mean earth radius in metres, so distance returns metres.
     */
    private static final double EARTH_RADIUS = 6371000;

    @Autowired
    private DroneInfoMapper droneInfoMapper;
    @Autowired
    private DroneAppMapper droneAppMapper;
    @Autowired
    private DroneUserMapper droneUserMapper;
    @Autowired
    private DroneDeviceTrackMapper droneDeviceTrackMapper;
    @Autowired
    private DroneLiveChannelMapper droneLiveChannelMapper;
    @Autowired
    private AppConfigMapper appConfigMapper;

    /**
     * 超过该秒数未上报位置的无人机视为离线
     */
    @Value("${scheduleTask.DroneOnline.timeout:60}")
    private int onlineTimeout;

    /**
     * 直播云服务地址
     */
    @Value("${live.url}")
    private String liveUrl;

    @Override
    public DroneDto addOne(DroneDto drone) {
        // A blank sn returns null without touching the database.
        if (StringUtils.isBlank(drone.getSn())) {
            return null;
        }
        DroneInfo exist = droneInfoMapper.selectBySn(drone.getSn());
        // A new drone gets a generated id, online 0 and the current time. An existing drone is not
        // updated in the database.
        if (exist == null) {
            drone.setId(newId());
            drone.setOnline(0);
            drone.setCreatetime(new Date());
            droneInfoMapper.insert(drone);
        } else {
            // copyProperties(source, target) copies the stored row into the DTO, so stored id,
            // state and times win. The appkey, userid and pilot fields are not in DroneInfo, so
            // they keep the caller's values.
            BeanUtils.copyProperties(exist, drone);
        }
        // An app binding needs an appkey, and a pilot binding needs a userid as well. Both setters
        // skip existing bindings, so calling addOne again adds no duplicates.
        if (StringUtils.isNotBlank(drone.getAppkey())) {
            DroneApp app = new DroneApp();
            app.setSn(drone.getSn());
            app.setAppkey(drone.getAppkey());
            setDroneApp(app);
            if (StringUtils.isNotBlank(drone.getUserid())) {
                DroneUser user = new DroneUser();
                // Skipping id keeps the drone's id off the binding; setDroneUser assigns its own.
                BeanUtils.copyProperties(drone, user, "id");
                setDroneUser(user);
            }
        }
        return drone;
    }

    @Override
    public void setDroneApp(DroneApp app) {
        // Inserts, with a new id, only when the mapper finds no row for this sn and appkey.
        if (droneAppMapper.selectByAppDrone(app.getSn(), app.getAppkey()) == null) {
            app.setId(newId());
            droneAppMapper.insert(app);
        }
    }

    @Override
    public void deleteDroneApp(DroneApp app) {
        droneAppMapper.deleteByAppDrone(app.getSn(), app.getAppkey());
    }

    @Override
    public void setDroneUser(DroneUser user) {
        // The mapper decides from the whole DroneUser what counts as the same binding. The id is
        // set only on insert.
        if (droneUserMapper.selectByAppDroneUser(user) == null) {
            user.setId(newId());
            droneUserMapper.insert(user);
        }
    }

    @Override
    public void deleteDroneUser(DroneUser user) {
        droneUserMapper.deleteByAppDroneUser(user);
    }

    @Override
    public DroneInfo getDroneBySn(String sn) {
        return droneInfoMapper.selectBySn(sn);
    }

    @Override
    public void setDroneOnline() {
        Example example = new Example(DroneInfo.class);
        // The selective update writes only online = 0, and only on rows that are online with
        // updatetime before the cutoff. With a 60 s timeout, a drone last updated 61 s ago goes
        // offline.
        example.createCriteria().andEqualTo("online", 1).andLessThan("updatetime", onlineSince());
        DroneInfo offline = new DroneInfo();
        offline.setOnline(0);
        droneInfoMapper.updateByExampleSelective(offline, example);
    }

    @Override
    public List<DroneDeviceTrack> getDroneLocation(List<String> sns) {
        // Null or empty input returns an empty list and skips the query.
        if (sns == null || sns.isEmpty()) {
            return Collections.emptyList();
        }
        // The cutoff is passed as text in the server's default time zone. A new formatter is made
        // per call because SimpleDateFormat is not thread-safe.
        String since = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(onlineSince());
        return droneDeviceTrackMapper.getCurTrackBySns(sns, since);
    }

    @Override
    public PageResultContent listByPageWithUser(String appkey, String sn, Integer state, Integer online, Integer page, Integer rows) {
        PageResultContent resultContent = new PageResultContent();
        int count = droneInfoMapper.countWithUser(appkey, sn, state, online);
        // The page query runs only when the count is positive. Otherwise data stays null and total
        // is 0.
        if (count > 0) {
            // page is 1-based: page 3 with 20 rows gives offset (3-1)*20 = 40. A null page or rows
            // throws NullPointerException on unboxing.
            resultContent.setData(droneInfoMapper.listPageWithUser(appkey, sn, state, online, (page - 1) * rows, rows));
        }
        resultContent.setTotal((long) count);
        return resultContent;
    }

    @Override
    public PageResultContent listByPage(String appkey, String sn, Integer state, Integer online, Integer page, Integer rows) {
        PageResultContent resultContent = new PageResultContent();
        // Same paging rule as listByPageWithUser, but through count and listDrones, which switch
        // on a blank appkey.
        int count = count(appkey, sn, state, online);
        if (count > 0) {
            resultContent.setData(listDrones(appkey, sn, state, online, (page - 1) * rows, rows));
        }
        resultContent.setTotal((long) count);
        return resultContent;
    }

    private List<DroneDto> listDrones(String appkey, String sn, Integer state, Integer online, int offset, int size) {
        // A non-blank appkey limits the list to that app's drones; a blank one lists all drones.
        return StringUtils.isNotBlank(appkey)
                ? droneInfoMapper.listPageByApp(appkey, sn, state, online, offset, size)
                : droneInfoMapper.listPage(sn, state, online, offset, size);
    }

    @Override
    public int update(DroneDto drone) {
        // Updates by primary key, writing only non-null properties, so null fields keep their
        // stored values.
        return droneInfoMapper.updateByPrimaryKeySelective(drone);
    }

    @Override
    public int Allrows() {
        return droneInfoMapper.Allrows();
    }

    @Override
    public void report(DroneReportVo reportVo) {
        DroneDeviceTrack track = new DroneDeviceTrack();
        // Copies sn, lon, lat and height by name. The report has no id or time, so both are set
        // next.
        BeanUtils.copyProperties(reportVo, track);
        track.setId(newId());
        track.setUpdatetime(new Date());
        droneDeviceTrackMapper.insert(track);
        // Runs after the track is stored, keyed by the reported sn.
        droneInfoMapper.setDroneOnline(reportVo.getSn());
    }

    @Override
    public JSONObject getLiveUrl(String sn, String appkey) {
        DroneliveChannel channel = droneLiveChannelMapper.selectBySn(sn);
        // An existing channel is returned as it is. appkey and the app config matter only when the
        // channel is first created.
        if (channel == null) {
            if (StringUtils.isBlank(appkey)) {
                List<DroneApp> apps = droneAppMapper.selectByDrone(sn);
                // With no appkey given, the first app bound to the drone is used. If none is
                // bound, appkey stays null and the config lookup decides the outcome.
                appkey = apps.isEmpty() ? null : apps.get(0).getAppkey();
            }
            AppConfig config = appConfigMapper.getAppConfigByAppkey(appkey);
            // A missing config stops the call before any request goes to the live service.
            if (config == null) {
                throw new IllegalArgumentException("应用未配置");
            }
            channel = createChannel(sn, config);
            // The row is stored only after the live service succeeded, so a failed create leaves
            // no row.
            droneLiveChannelMapper.insert(channel);
        }
        return (JSONObject) JSONObject.toJSON(channel);
    }

    /**
     * 在直播云上为该sn创建通道
     */
    private DroneliveChannel createChannel(String sn, AppConfig config) {
        // The nonce and the time in seconds travel as headers. Together with the app secret they
        // are hashed into CheckSum, as SHA-1 of secret + nonce + curTime.
        String nonce = newId();
        String curTime = String.valueOf(System.currentTimeMillis() / 1000);
        JSONObject body = new JSONObject();
        body.put("name", sn);
        body.put("type", 0);
        String result = HttpRequest.post(liveUrl + "/app/channel/create")
                .header("AppKey", config.getYxkey())
                .header("Nonce", nonce)
                .header("CurTime", curTime)
                .header("CheckSum", sha1(config.getYxsecret() + nonce + curTime))
                .body(body.toJSONString())
                .execute().body();
        JSONObject json = JSONObject.parseObject(result);
        // Any code other than 200 in the response body throws with the returned msg.
        if (json.getIntValue("code") != 200) {
            throw new IllegalArgumentException("创建直播通道失败:" + json.getString("msg"));
        }
        // Fields of ret bind to channel properties by name. id, sn and createtime are then set
        // locally.
        DroneliveChannel channel = json.getJSONObject("ret").toJavaObject(DroneliveChannel.class);
        channel.setId(newId());
        channel.setSn(sn);
        channel.setCreatetime(new Date());
        return channel;
    }

    @Override
    public List<DroneDto> getNearDrone(String appkey, Double lon, Double lat, Double distance) {
        // Loads every online drone in scope, using offset 0 and size Integer.MAX_VALUE, so the
        // radius filter runs in memory rather than in SQL.
        List<DroneDto> drones = listDrones(appkey, null, null, 1, 0, Integer.MAX_VALUE);
        // Collectors.toMap throws IllegalStateException on a repeated key, so getCurTrackBySns
        // must return at most one track per sn.
        Map<String, DroneDeviceTrack> tracks = getDroneLocation(drones.stream().map(DroneDto::getSn).collect(Collectors.toList()))
                .stream().collect(Collectors.toMap(DroneDeviceTrack::getSn, track -> track));
        List<DroneDto> near = new ArrayList<>();
        for (DroneDto drone : drones) {
            DroneDeviceTrack track = tracks.get(drone.getSn());
            // Drones with no track since the cutoff are skipped. distance is in metres, so a
            // radius of 500 means 500 m.
            if (track != null && distance(lon, lat, track.getLon(), track.getLat()) <= distance) {
                near.add(drone);
            }
        }
        return near;
    }

    @Override
    public DroneOnOffVo getDroneOnOff(String appkey) {
        // Both counts use the same appkey rule; the online count adds online = 1.
        int total = count(appkey, null, null, null);
        int online = count(appkey, null, null, 1);
        DroneOnOffVo vo = new DroneOnOffVo();
        vo.setTotalCount(total);
        vo.setOnLineCount(online);
        vo.setOffLineCount(total - online);
        // Rates are fractions: 3 of 4 online gives 0.75 and 0.25. With no drones, both rates are 0
        // instead of a division by zero.
        vo.setOnLineRate(total == 0 ? 0 : (double) online / total);
        vo.setOffLineRate(total == 0 ? 0 : (double) (total - online) / total);
        return vo;
    }

    private int count(String appkey, String sn, Integer state, Integer online) {
        return StringUtils.isNotBlank(appkey)
                ? droneInfoMapper.countByApp(appkey, sn, state, online)
                : droneInfoMapper.countBy(sn, state, online);
    }

    private Date onlineSince() {
        // The long literal keeps the multiply in long arithmetic. A 60 s timeout puts the cutoff
        // 60000 ms before now.
        return new Date(System.currentTimeMillis() - onlineTimeout * 1000L);
    }

    /**
     * 两点间的球面距离，单位米
     */
    private static double distance(double lon1, double lat1, double lon2, double lat2) {
        // Haversine formula: a is the squared half-chord and 2R·asin(√a) the arc. For example,
        // 0.001° of latitude comes out at about 111 m.
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.sqrt(a));
    }

    private static String sha1(String text) {
        try {
            // Returns lowercase hex of the UTF-8 bytes. Java SE requires every JVM to provide
            // SHA-1, so the catch only wraps the checked exception.
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String newId() {
        // A random UUID with its hyphens removed, 32 hex characters, used for every id this
        // service assigns.
        return UUID.randomUUID().toString().replace("-", "");
    }
}
