/*
 * Manages application server records keyed by appkey. Insert and update enforce required fields
 * and a one-record-per-appkey rule through AppServerMapper, and listByPage pages the results. The
 * watermark image is handled with raw JdbcTemplate SQL on the f_watermark column of
 * tb_drone_appserver: setPhoto reads an upload into bytes and writes it, and getPhotoBase64 reads
 * it back as Base64 text. Both image methods log the underlying error and rethrow it as an
 * IllegalArgumentException with a fixed message.
 */
package com.garralin.drone.service;

import com.garralin.drone.mapper.AppServerMapper;
import com.garralin.drone.model.base.PageResultContent;
import com.garralin.drone.model.entity.AppServer;
import com.garralin.drone.serface.AppServerService;
import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

@Service
public class AppServerServiceImpl implements AppServerService
{
    GiLoger loger = GwLoger.getLoger(AppServerService.class);

    @Autowired
    AppServerMapper appServerMapper;

    @Autowired
    JdbcTemplate jdbcTemplate;

    @Override
    public void update(AppServer appServer)
    {
        // Update checks only id and appkey, unlike insert, which also requires both URLs and the
        // config.
        if (StringUtils.isBlank(appServer.getId()))
        {
            throw new IllegalArgumentException("未设置id");
        }
        if (StringUtils.isBlank(appServer.getAppkey()))
        {
            throw new IllegalArgumentException("未设置应用appkey");
        }
        // Another record already holding this appkey blocks the change, so an update may keep its
        // own appkey but not take one in use elsewhere.
        AppServer appServerObj = appServerMapper.getByAppkey(appServer.getAppkey());
        //如果该appkey的数据已存在
        if (appServerObj != null)
        {
            if (!appServerObj.getId().equals(appServer.getId()))
            {
                throw new IllegalArgumentException("应用appkey已存在");
            }
        }

        appServerMapper.updateByPrimaryKeySelective(appServer);
    }

    @Override
    public void insert(AppServer appServer)
    {
        if (StringUtils.isBlank(appServer.getAppkey()))
        {
            throw new IllegalArgumentException("未设置应用appkey");
        }
        if (StringUtils.isBlank(appServer.getUploadurl()))
        {
            throw new IllegalArgumentException("未设置应用上传附件地址");
        }
        if (StringUtils.isBlank(appServer.getServerurl()))
        {
            throw new IllegalArgumentException("未设置应用服务地址");
        }
        if (StringUtils.isBlank(appServer.getConfig()))
        {
            throw new IllegalArgumentException("未设置应用配置");
        }
        AppServer appServerObj = appServerMapper.getByAppkey(appServer.getAppkey());
        //如果该appkey的数据已存在
        if (appServerObj != null)
        {
            if (!appServerObj.getId().equals(appServer.getId()))
            {
                throw new IllegalArgumentException("应用appkey已存在");
            }
        }
        Date currentTime = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        String string = simpleDateFormat.format(currentTime);

        // Unlike the app config ids, this keeps the hyphens and gives a 36-character id; any id
        // the caller set is overwritten.
        appServer.setId(UUID.randomUUID().toString());
        // Formatting the current time and parsing it back with Timestamp.valueOf yields the
        // present moment at millisecond precision.
        appServer.setTime(Timestamp.valueOf(string));
        appServerMapper.insert(appServer);
    }

    @Override
    public PageResultContent listByPage(String appkey, Integer page, Integer everyPageNum)
    {
        PageResultContent resultContent = new PageResultContent();
        // Uses the same paging scheme as the app config list: count first, fetch only when the
        // count is positive, and use offset (page-1)*everyPageNum.
        int count = appServerMapper.countForPage(appkey);
        if(count >0){
            List<AppServer> servers = appServerMapper.listByPage(appkey,(page-1)*everyPageNum,everyPageNum);
            resultContent.setData(servers);
        }
        resultContent.setTotal((long) count);
        return resultContent;
    }

    @Override
    public String getPhotoBase64(String appkey)
    {
        InputStream is   = null;
        ByteArrayOutputStream byteStream   = null;

        try
        {
            // Yields a stream over the first matching row's bytes, or null when no row has the
            // appkey.
            ResultSetExtractor<InputStream> byteaExtractor = new ResultSetExtractor<InputStream>() {
                @Override
                public InputStream extractData(ResultSet rs) throws SQLException, DataAccessException
                {
                    if (rs.next()){
                        return new ByteArrayInputStream(rs.getBytes("f_watermark"));
                    }
                    return null;
                }
            };

            is = jdbcTemplate.query(
                    "select f_watermark from tb_drone_appserver where f_appkey = ?",
                    byteaExtractor,
                    appkey);

            byteStream = new ByteArrayOutputStream();
            byte[] temp = new byte[4096];
            int bytesRead = 0;
            // A missing row leaves is null, and a null column makes the ByteArrayInputStream
            // constructor fail. Both cases end in the catch below as the generic
            // IllegalArgumentException.
            while ((bytesRead = is.read(temp)) != -1) {
                byteStream.write(temp, 0, bytesRead);
            }
            byte[] bytes = byteStream.toByteArray();

            // The basic encoder emits one unbroken Base64 string, so an empty stored value gives
            // an empty string.
            return Base64.getEncoder().encodeToString(bytes);
        }
         catch (Exception ex){
            loger.error("获取应用水印照片失败", ex);
            throw new IllegalArgumentException("获取应用水印照片失败");
        }
        finally
        {
            // Each stream is closed in its own try, so one failing close does not skip the other;
            // errors raised while closing are dropped.
            try
            {
                if (byteStream != null)
                {
                    byteStream.close();
                }
            }catch (Exception ex){}
                try
                {
                    if (is != null)
                    {
                        is.close();
                    }
                }catch (Exception ex){}
        }
    }

    @Override
    public Object getPhoto(String appkey)
    {
        // Returns whatever the mapper's GetPhoto yields, untyped and with no existence check.
        return appServerMapper.GetPhoto(appkey);
    }

    @Override
    public void setPhoto(String appkey, MultipartFile file)
    {
        AppServer server = appServerMapper.getByAppkey(appkey);
        // The appkey must already have a server record; otherwise nothing is read from the upload.
        if (server == null)
        {
            throw new IllegalArgumentException("应用服务不存在");
        }

        InputStream is  = null;
        ByteArrayOutputStream byteStream   = null;
        try
        {
            // The whole upload is buffered in memory in 4096-byte reads before the single UPDATE
            // statement runs.
            byteStream = new ByteArrayOutputStream();
            is = file.getInputStream();
            byte[] temp = new byte[4096];
            int bytesRead = 0;
            while ((bytesRead = is.read(temp)) != -1)
            {
                byteStream.write(temp, 0, bytesRead);
            }
            byte[] bytes = byteStream.toByteArray();
            // Writes the bytes to every row with this appkey, going around the mapper.
            jdbcTemplate.update("update tb_drone_appserver set f_watermark = ? where f_appkey = ?",bytes,appkey);
        }
        catch (Exception ex){
            loger.error("设置应用水印照片失败", ex);
            throw new IllegalArgumentException("设置应用水印照片失败");
        }
        finally
        {
            try
            {
                if (byteStream != null)
                {
                    byteStream.close();
                }
            }catch (Exception ex){}
            try
            {
                if (is != null)
                {
                    is.close();
                }
            }catch (Exception ex){}
        }
    }

    @Override
    public AppServer getServer(String appkey)
    {
        return appServerMapper.getByAppkey(appkey);
    }

    @Override
    public List<Map> selectNameByAppkeys(List<String> appkeys)
    {
        return appServerMapper.selectNameByAppkeys(appkeys);
    }
}
