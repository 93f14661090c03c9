/*
 * Returns one page of DroneDoc entries and the total count for an appkey, as a map with the keys
 * list and total.
 */
package com.garralin.drone.controller;

import com.garralin.drone.mapper.DroneDocMapper;
import com.garralin.drone.model.entity.DroneDoc;
import com.garralin.drone.serface.DroneDocService;
import com.gw.base.data.result.GiResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/dronecenter/drone/doc")
public class DroneDocController {

    @Autowired
    private DroneDocService docService;

    @Autowired
    private DroneDocMapper docMapper;

    /**
     * 分页获取文档列表及总数
     */
    @RequestMapping(value = "/list.json", method = {RequestMethod.POST, RequestMethod.GET}, produces = {"application/json;charset=UTF-8"})
    @ResponseBody
    public GiResult<?> getList(HttpServletRequest request,
                          @RequestParam(required = false, defaultValue = "1") String pageIndex,
                          @RequestParam(required = false, defaultValue = "10") String rows,
                          @RequestParam(required = false, defaultValue = "") String appkey) {
        // The list comes from DroneDocService but the count comes straight from DroneDocMapper, so
        // total matches the list only if both apply the same appkey filter.
        Map map = new HashMap();
        try {
            // pageIndex counts from one on the wire and is lowered by one for the service.
            // pageIndex 3 with rows 10 gives start 2 and limit 10, and the defaults 1 and 10 give
            // start 0.
            int start = Integer.parseInt(pageIndex) - 1;
            int limit = Integer.parseInt(rows);
            List<DroneDoc> docList = docService.getList(start, limit, appkey);
            int count = docMapper.countDoc(appkey);
            map.put("list", docList);
            map.put("total", count);
        } catch (Exception e) {
            // Any failure is printed and returned as a failure result instead of propagating. This
            // includes a NumberFormatException from non-numeric pageIndex or rows.
            e.printStackTrace();
            return GiResult.failureMsg("获取文档列表失败");
        }

        return GiResult.successValue(map);
    }
}
