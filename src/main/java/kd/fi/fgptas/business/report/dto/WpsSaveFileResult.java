/*
 * Save outcome with the get-file shape, holding the new version's file JSON, and failEx gives code
 * 1 and null.
 */
package kd.fi.fgptas.business.report.dto;

import com.alibaba.fastjson.JSONObject;

public class WpsSaveFileResult extends WpsGetFileResult {
    public WpsSaveFileResult(JSONObject file) {
        super(file);
    }

    public static WpsSaveFileResult failEx(String message) {
        return fail(new WpsSaveFileResult(null), message);
    }
}
