/*
 * Serves the callback endpoints that an online document editor calls to read file metadata and
 * user details, hear about collaborators, save new file versions, and list history and other file
 * events, along with two index data queries. Each endpoint logs its input, hands the real work to
 * ReportFileHelper or AWSIndexHelper, and wraps the outcome in CustomApiResult.success. Helper
 * exceptions are caught and returned as fail payloads inside that success wrapper. Several
 * endpoints only log and return a fixed "Not Implements" failure or an empty success. No state is
 * shared between calls beyond the static logger.
 */
package kd.fi.fgptas.webapi.report;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.openapi.common.custom.annotation.ApiController;
import kd.bos.openapi.common.custom.annotation.ApiGetMapping;
import kd.bos.openapi.common.custom.annotation.ApiMapping;
import kd.bos.openapi.common.custom.annotation.ApiParam;
import kd.bos.openapi.common.custom.annotation.ApiPostMapping;
import kd.bos.openapi.common.result.CustomApiResult;
import kd.bos.openapi.common.util.StringUtil;
import kd.fi.fgptas.business.report.dto.WpsGetFileResult;
import kd.fi.fgptas.business.report.dto.WpsGetUserResult;
import kd.fi.fgptas.business.report.dto.WpsResult;
import kd.fi.fgptas.business.report.dto.WpsSaveFileInput;
import kd.fi.fgptas.business.report.dto.WpsSaveFileResult;
import kd.fi.fgptas.business.report.helper.AWSIndexHelper;
import kd.fi.fgptas.business.report.helper.ReportFileHelper;

@ApiController(value = "wps", desc = "WPS在线文档回调")
@ApiMapping(value = "wps")
public class ReportWpsApiService implements Serializable {
    private static final Log log = LogFactory.getLog(ReportWpsApiService.class);


    @ApiGetMapping(value = "/v1/3rd/file/info", desc = "获取文件元数据")
    public CustomApiResult<WpsGetFileResult> getFileInfo(@ApiParam("_w_fileid") String _w_fileid, @ApiParam("_w_signature") String _w_signature) {
        log.info("AiWordWpsApiService.getFileInfo.begin w_fileid:" + _w_fileid);
        try {
            WpsGetFileResult result = ReportFileHelper.fileInfo(_w_fileid);
            log.info("AiWordWpsApiService.getFileInfo.end success result:" + JSON.toJSONString(result));
            return CustomApiResult.success(result);
        } catch (Exception ex) {
            // Any exception from the lookup is logged with the file id and returned as a failure
            // result carrying the exception message, still wrapped as a successful API response so
            // the caller receives the editor's own error shape.
            log.error("AiWordWpsApiService.getFileInfo.end error w_fileid:" + _w_fileid, ex);
            return CustomApiResult.success(WpsGetFileResult.failEx("getFileInfo error：" + ex.getMessage()));
        }
    }

    @ApiPostMapping(value = "/v1/3rd/user/info", desc = "获取用户信息")
    public CustomApiResult<WpsGetUserResult> getUserInfo(@ApiParam("ids") List<String> ids) {
        log.info("AiWordWpsApiService.getUserInfo.begin userIds:" + JSONObject.toJSONString(ids));
        try {
            WpsGetUserResult result = ReportFileHelper.userInfo(ids);
            log.info("AiWordWpsApiService.getUserInfo.end success result:" + JSON.toJSONString(result));
            return CustomApiResult.success(result);
        } catch (Exception ex) {
            log.error("AiWordWpsApiService.getUserInfo.end error userIds:" + JSONObject.toJSONString(ids), ex);
            // Unlike getFileInfo, the failure text carries no exception detail; that detail
            // appears only in the log.
            return CustomApiResult.success(WpsGetUserResult.failEx("getUserInfo error"));
        }
    }

    @ApiPostMapping(value = "/v1/3rd/file/online", desc = "通知此文件目前有哪些人正在协作")
    public CustomApiResult<WpsResult> online(@ApiParam("ids") List<String> ids) {
        // The ids are only logged, with an explicit null check before serializing, and the
        // endpoint reports success whatever it receives.
        log.info("AiWordWpsApiService.online userIds:" + (ids == null ? "null" : JSONObject.toJSONString(ids)));
        return CustomApiResult.success(WpsResult.success());
    }

    @ApiPostMapping(value = "/v1/3rd/file/save", desc = "上传文件新版本")
    public CustomApiResult<WpsSaveFileResult> fileSave(@ApiParam("request") WpsSaveFileInput file) {
        // A missing request body is rejected before the try block, so the catch logging never sees
        // a null file.
        if (file == null) {
            log.info("AiWordWpsApiService.fileSave begin:file is empty");
            return CustomApiResult.success(WpsSaveFileResult.failEx("file is empty"));
        }
        // The id starts empty so the catch block can still log a value when the failure happens
        // before the id is derived.
        String w_fileid = "";
        try {
            String fileName = file.getFileName();
            if (StringUtil.isEmpty(fileName)) {
                log.info("AiWordWpsApiService.fileSave begin:fileName is empty");
                return CustomApiResult.success(WpsSaveFileResult.failEx("fileName is empty"));
            }
            w_fileid = fileName;
            // The file id is the name up to its first dot, so "1234.docx" gives "1234" and
            // "a.b.docx" gives "a". A name such as ".docx" has its dot at index 0, which fails the
            // greater-than-zero test, so the whole name is kept.
            if (fileName.indexOf(".") > 0) {
                w_fileid = fileName.substring(0, fileName.indexOf("."));
            }


            log.info("AiWordWpsApiService.fileSave begin w_fileid:" + w_fileid);
            byte[] fileData = file.getFileData();
            // The file bytes are passed on without a null or size check here; any rejection has to
            // come from the helper, and a throw there becomes the generic "fileSave error"
            // failure.
            WpsSaveFileResult result = ReportFileHelper.fileSave(fileData, w_fileid);
            log.info("AiWordWpsApiService.fileSave.end success result:" + JSON.toJSONString(result));
            return CustomApiResult.success(result);
        } catch (Exception ex) {
            log.error("AiWordWpsApiService.fileSave.end error w_fileid:" + w_fileid, ex);
            return CustomApiResult.success(WpsSaveFileResult.failEx("fileSave error"));
        }
    }

    @ApiGetMapping(value = "/v1/3rd/file/version/", desc = "获取特定版本的文件信息")
    public CustomApiResult<WpsResult> getFileInfoByVersion() {
        log.info("AiWordWpsApiService.getFileInfoByVersion begin");
        // No file id or version is read; every call gets the same failure.
        return CustomApiResult.success(WpsResult.fail("Not Implements"));
    }

    @ApiPostMapping(value = "/v1/3rd/file/rename", desc = "用户在H5页面修改了文件名后，把新的文件名上传到服务端保存")
    public CustomApiResult<WpsResult> rename(@ApiParam("_w_fileid") String _w_fileid, @ApiParam("name") String name) {
        log.info("AiWordWpsApiService.rename.begin w_fileid:" + _w_fileid + ",name:" + name);
        // The new name is only logged and not stored.
        return CustomApiResult.success(WpsResult.fail("Not Implements"));
    }

    @ApiPostMapping(value = "/v1/3rd/file/history", desc = "获取所有历史版本文件信息")
    public CustomApiResult<JSONObject> getFileHistory(@ApiParam("id") String id, @ApiParam("offset") int offset, @ApiParam("count") int count) {
        log.info("AiWordWpsApiService.getFileHistory begin id:" + id + ",offset:" + offset + " count:" + count);
        // The base success result is converted to a JSONObject so an extra histories field can be
        // added beside its own fields.
        JSONObject result = (JSONObject) JSONObject.toJSON(WpsResult.success());
        // The histories list is always empty, whatever the id, offset and count, and the 2 is only
        // an initial capacity.
        result.put("histories", new ArrayList<JSONObject>(2));
        return CustomApiResult.success(result);
    }

    @ApiPostMapping(value = "/v1/3rd/file/new", desc = "新建文件")
    public CustomApiResult<WpsResult> fileNew() {
        log.info("AiWordWpsApiService.fileNew begin");
        return CustomApiResult.success(WpsResult.fail("Not Implements"));
    }

    @ApiPostMapping(value = "/v1/3rd/onnotify", desc = "开关闭文件回调通知")
    public CustomApiResult<WpsResult> onNotify() {
        log.info("AiWordWpsApiService.onNotify begin");
        return CustomApiResult.success(WpsResult.fail("Not Implements"));
    }

    /**
     * 查询指标数据数据
     *
     * @return {@link CustomApiResult}<{@link Map}<{@link String}, {@link Object}>>
     */
    @ApiPostMapping(value = "queryIndexData", desc = "查询指标数据数据")
    public CustomApiResult<Map<String, Object>> queryIndexData(@ApiParam(value = "请求参数", required = true) Map<String, Object> param) {
        // The parameter map is forwarded unchanged, and whatever map the helper returns becomes
        // the success payload.
        return CustomApiResult.success(AWSIndexHelper.queryIndexValue(param));
    }

    @ApiPostMapping(value = "queryIndexDataTwo", desc = "查询指标数据数据2")
    public CustomApiResult<Map<String, Object>> queryIndexDataTwo(@ApiParam(value = "请求参数", required = true) Map<String, Object> param) {
        // Same request and response shape as queryIndexData, but routed to the helper's second
        // query method.
        return CustomApiResult.success(AWSIndexHelper.queryIndexValueTwo(param));
    }
}
