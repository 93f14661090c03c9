/*
 * Receives drone data over HTTP under /dronecenter/api: position reports, media submissions and
 * live-stream URL lookups. The submitter endpoint does most of the work. It reads the multipart
 * form fields and uploads the attached file to object storage if one is present. It then fills a
 * Drone and an AppMedia record with the same id and mostly matching values, saves both through
 * their repositories, and passes the AppMedia, serialized to JSON, to DroneSubmitService. The
 * other two endpoints only call DroneInfoService and wrap its result in a GiResult.
 */
package com.garralin.drone.controller;

import com.alibaba.fastjson.JSONObject;
import com.garralin.drone.model.dto.DroneReportVo;
import com.garralin.drone.serface.AppConfigService;
import com.garralin.drone.serface.AppPermissionService;
import com.garralin.drone.serface.AppServerService;
import com.garralin.drone.serface.DroneInfoService;
import com.garralin.drone.serface.DroneSubmitService;
import com.garralin.landteam.landcloud.core.model.base.entity.AppMedia;
import com.garralin.landteam.landcloud.core.model.pub.entity.Drone;
import com.garralin.landteam.landcloud.core.repository.base.AppMediaRepository;
import com.garralin.landteam.landcloud.core.repository.pub.DroneRepository;
import com.garralin.landteam.landcloud.core.service.base.DefaultOssOperatorService;
import com.gw.base.data.result.GiResult;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;

/**
 * @className: ApiController
 * @description: 无人机接口
 */
@RestController
@RequestMapping("/dronecenter/api")
public class ApiController {

    @Autowired
    AppServerService appServerService;

    @Autowired
    AppConfigService appConfigService;

    @Autowired
    AppPermissionService appPermissionService;

    @Autowired
    DroneInfoService droneService;

    /**
     * submitter writes one AppMedia row through this repository next to each Drone row it saves.
     */
    @Resource
    AppMediaRepository appMediaRepository;

    @Resource
    DroneRepository droneRepository;

    /**
     * Uploads the optional submitted file, and its return value takes the place of the viewurl
     * sent by the client.
     */
    @Autowired
    DefaultOssOperatorService defaultOssOperatorService;

    /**
     * As the last step of submitter, this receives the JSON text of each saved AppMedia.
     */
    @Autowired
    DroneSubmitService submitService;

    @RequestMapping(value = {"/drone/reportLocation"}, method = {RequestMethod.GET, RequestMethod.POST}, produces = {"application/json;charset=UTF-8"})
    @ResponseBody
    public GiResult<?> reportLocation(HttpServletRequest request, @ModelAttribute DroneReportVo reportVo) {
        // Spring binds DroneReportVo from request parameters by field name, and the reply is
        // success whenever report returns without throwing.
        droneService.report(reportVo);
        return GiResult.success();
    }

    @RequestMapping(value = {"/drone/submitter"}, method = {RequestMethod.GET, RequestMethod.POST}, produces = {"application/json;charset=UTF-8"})
    @ResponseBody
    public GiResult<?> submitter(HttpServletRequest request) throws Exception {
        // The cast needs a multipart request, so a plain form or JSON post fails here with
        // ClassCastException before any field is read.
        MultipartHttpServletRequest multipartRequest = (MultipartHttpServletRequest) request;
        MultipartFile file = multipartRequest.getFile("file");
        String id = multipartRequest.getParameter("id");
        String tbid = multipartRequest.getParameter("tbid");
        String viewurl = multipartRequest.getParameter("viewurl");
        String format = multipartRequest.getParameter("format");
        String downloadurl = multipartRequest.getParameter("downloadurl");
        String tag = multipartRequest.getParameter("tag");
        String appkey = multipartRequest.getParameter("appkey");
        String keymetadatas = multipartRequest.getParameter("keymetadatas");
        String jym = multipartRequest.getParameter("jym");
        String scale = multipartRequest.getParameter("scale");
        String othermetadatas = multipartRequest.getParameter("othermetadatas");
        String takeOffLon = multipartRequest.getParameter("takeOffLon");
        String takeOffLat = multipartRequest.getParameter("takeOffLat");
        String takeOffRelHeight = multipartRequest.getParameter("takeOffRelHeight");
        String token = multipartRequest.getParameter("token");
        String bizId = multipartRequest.getParameter("bizId");
        // This parameter name starts with a digit, so its value is read into f35mmfocal and stored
        // later through setF35mmfocal.
        String f35mmfocal = multipartRequest.getParameter("35mmfocal");
        String dimwidth = multipartRequest.getParameter("dimwidth");
        String dimheight = multipartRequest.getParameter("dimheight");
        String sm3 = multipartRequest.getParameter("sm3");

        // A missing or empty token ends the request before any upload or save. The token is not
        // used anywhere else in this method.
        if (StringUtils.isEmpty(token)) {
            throw new RuntimeException("token不能为空");
        }
        Drone drone = new Drone();
        AppMedia appMedia = new AppMedia();
        // A blank id is replaced with a random UUID. The same id keys both records and is returned
        // to the caller, so a client that sends an id gets that id back.
        if (StringUtils.isBlank(id)) id = UUID.randomUUID().toString();
        if (file != null) {
            // Uploads are grouped by tbid: for tbid T1 and format jpg the key is
            // taskthird/T1/<random uuid>.jpg, and String.format writes a null tbid or format into
            // the key as the text null.
            String key = String.format("taskthird/%s/%s.%s", tbid, UUID.randomUUID().toString(), format);
            // The upload happens before any later parsing, so a failure further down (tag, date or
            // JSON) leaves the uploaded object in storage with no Drone or AppMedia row saved.
            viewurl = defaultOssOperatorService.sendObject2Oss(key, file.getInputStream());
        }
        drone.setId(id);
        drone.setJctbid(tbid);
        drone.setViewurl(viewurl);
        drone.setFormat(format);
        drone.setDownloadurl(downloadurl);
        drone.setAppkey(appkey);
        // Drone gets a Date here, while AppMedia below gets epoch milliseconds as a String. The
        // two times are read separately.
        drone.setCreatetime(new Date());
        drone.setTag(tag);
        drone.setScale(scale);
        drone.setJym(jym);
        drone.setOthermetadatas(othermetadatas);

        appMedia.setId(id);
        appMedia.setGalleryid(tbid);
        appMedia.setServerpath(viewurl);
        appMedia.setDownloadUrl(downloadurl);
        appMedia.setAppKey(appkey);
        appMedia.setCreateTime(String.valueOf(System.currentTimeMillis()));
        appMedia.setScale(scale);
        appMedia.setJym(jym);
        // Every record submitted through this endpoint gets device source 1.
        appMedia.setDeviceSource(1);
        appMedia.setBizId(bizId);
        appMedia.setSm3(sm3);

        // isNumeric accepts only non-empty digit strings, so null, blank, signed or decimal text
        // such as 12.5 skips the setter. A digit string beyond Integer range, such as 99999999999,
        // still passes and makes Integer.valueOf throw NumberFormatException.
        if (StringUtils.isNumeric(dimheight)) {
            appMedia.setDimHeight(Integer.valueOf(dimheight));
        }
        if (StringUtils.isNumeric(dimwidth)) {
            appMedia.setDimWidth(Integer.valueOf(dimwidth));
        }
        if (StringUtils.isNumeric(f35mmfocal)) {
            appMedia.setF35mmfocal(Integer.valueOf(f35mmfocal));
        }
        // Matching ignores case, so JPG and jpg both give type 1. Any other format leaves the
        // AppMedia type unset, while Drone still stores the raw format text.
        if (StringUtils.isNotBlank(format)) {
            if ("jpg".equalsIgnoreCase(format)) {
                appMedia.setType(1);//照片
            } else if ("mp4".equalsIgnoreCase(format)) {
                appMedia.setType(2);//视频
            } else if ("mp3".equalsIgnoreCase(format)) {
                appMedia.setType(3);//音频
            } else if ("osgb".equalsIgnoreCase(format)) {
                appMedia.setType(4);//离线任务
            }
        }

        if (StringUtils.isNotBlank(tag)) {
            // When tag is not blank it must be integer text, because a value such as abc makes
            // Integer.valueOf throw NumberFormatException and ends the request.
            appMedia.setTypetype(Integer.valueOf(tag));
        }
        appMedia.setMetaInfo(othermetadatas);

        // isParsable accepts plain decimal text such as -12.5 and rejects null and blank, so
        // absent coordinates leave both fields unset. Drone holds a float and AppMedia a double
        // parsed from the same text, so 116.397128 becomes about 116.39713 in Drone.
        if (NumberUtils.isParsable(takeOffLon)) {
            drone.setTakeOffLon(Float.parseFloat(takeOffLon));//起飞点经度
            appMedia.setTakeOffLon(Double.parseDouble(takeOffLon));
        }
        if (NumberUtils.isParsable(takeOffLat)) {
            drone.setTakeOffLat(Float.parseFloat(takeOffLat));//起飞点纬度
            appMedia.setTakeOffLat(Double.parseDouble(takeOffLat));
        }
        if (NumberUtils.isParsable(takeOffRelHeight)) {
            drone.setTakeOffRelHeight(Float.parseFloat(takeOffRelHeight));
            appMedia.setTakeOffHeight(Double.parseDouble(takeOffRelHeight));
        }
        // keymetadatas is an optional JSON object. Each key handled below is copied into both
        // records only when present, and an absent key leaves both fields unset.
        JSONObject jsonObject = null;
        if (StringUtils.isNotBlank(keymetadatas)) {
            // Text that is not valid JSON makes parseObject throw, and the exception leaves the
            // method. The null check covers a parse that returns null.
            jsonObject = JSONObject.parseObject(keymetadatas);
            if (jsonObject != null) {
                String pssj = jsonObject.getString("pssj");// 拍摄时间
                if (StringUtils.isNotBlank(pssj)) {
                    // pssj must match yyyy-MM-dd HH:mm:ss, and other text raises a ParseException
                    // that leaves the method. Drone stores the parsed Date, and AppMedia stores
                    // its epoch milliseconds as a String from a second parse of the same text.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    drone.setPssj(dateFormat.parse(pssj));
                    appMedia.setTime(dateFormat.parse(pssj).getTime() + "");
                }
                String psry = jsonObject.getString("psry");//拍摄人员
                if (StringUtils.isNotBlank(psry)) {
                    drone.setPsry(psry);
                    appMedia.setUsername(psry);
                }
                // getFloat returns null for an absent key, which is what skips the block. AppMedia
                // receives the angle as the JSON value read with getString, not as the Float.
                Float psjd = jsonObject.getFloat("psjd");//拍摄角度
                if (psjd != null) {
                    drone.setPsjd(psjd);
                    appMedia.setAzimuth(jsonObject.getString("psjd"));
                }
                // For the coordinates and height, Drone takes the Float, while AppMedia reads the
                // same key again as a Double and so keeps more precision.
                Float longitude = jsonObject.getFloat("longitude");//经度
                if (longitude != null) {
                    drone.setLongitude(longitude);
                    appMedia.setLon(jsonObject.getDouble("longitude"));
                }
                Float latitude = jsonObject.getFloat("latitude");// 纬度
                if (latitude != null) {
                    drone.setLatitude(latitude);
                    appMedia.setLat(jsonObject.getDouble("latitude"));
                }
                Float height = jsonObject.getFloat("height");//高度
                if (height != null) {
                    drone.setPsgd(height);
                    appMedia.setPsgd(jsonObject.getDouble("height"));
                }
                Float psfyj = jsonObject.getFloat("psfyj");//拍摄俯仰角
                if (psfyj != null) {
                    drone.setPsfyj(psfyj);
                    appMedia.setPitch(jsonObject.getString("psfyj"));
                }
            }
        }
        // The order is Drone save, then AppMedia save, then submit of the AppMedia JSON. An
        // exception at any step stops the steps after it, and the value returned is the id shared
        // by both records.
        droneRepository.save(drone);
        appMediaRepository.save(appMedia);
        submitService.submit(JSONObject.toJSONString(appMedia));
        return GiResult.successValue(id);
    }

    //获取无人机直播地址
    @RequestMapping(value = "/drone/getLiveUrl.json", method = {RequestMethod.GET, RequestMethod.POST}, produces = {"application/json;charset=UTF-8"})
    @ResponseBody
    public GiResult<?> getLiveUrl(
            HttpServletRequest request,
            @RequestParam(value = "sn") String sn,
            @RequestParam(value = "appkey", required = false) String appkey
    ) {
        // sn is required, so Spring rejects a request without it before this line runs. appkey may
        // be null.
        return GiResult.successValue(droneService.getLiveUrl(sn, appkey));
    }

}
