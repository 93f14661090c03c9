package com.garralin.drone.serface;

import com.garralin.drone.model.base.PageResultContent;
import com.garralin.drone.model.entity.AppServer;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.springframework.web.multipart.MultipartFile;

/**
 * setPhoto declares IOException, the checked exception that reading a MultipartFile can throw.
 * getPhoto returns plain Object, so callers must know its runtime type.
 */
public interface AppServerService {
    /**
     * 更新
     *
     * @param param
     */
    void update(AppServer param);


    /**
     * 新增
     *
     * @param param
     */
    void insert(AppServer param);


    /**
     * 分页查询
     *
     * @param appkey
     * @param pageNo
     * @param pageSize
     * @return
     */
    PageResultContent listByPage(String appkey, Integer pageNo, Integer pageSize);


    /**
     * @param appKey
     * @param photo
     * @throws IOException
     */
    void setPhoto(String appKey, MultipartFile photo) throws IOException;


    /**
     * @param appKey
     * @return
     */
    String getPhotoBase64(String appKey);


    /**
     * @param appKey
     * @return
     */
    public Object getPhoto(String appKey);

    /**
     * @param appKey
     * @return
     */
    public AppServer getServer(String appKey);

    /**
     * Returns raw untyped Maps, so callers must know which keys each Map holds.
     */
    List<Map> selectNameByAppkeys(List<String> appKeys);
}
