/*
 * Holds one file's JSON description next to the inherited code and message, and failEx builds the
 * failure form with a null file.
 */
package kd.fi.fgptas.business.report.dto;

import com.alibaba.fastjson.JSONObject;

public class WpsGetFileResult extends WpsResult {
    private final JSONObject file;

    public WpsGetFileResult(JSONObject file) {
        this.file = file;
    }

    public JSONObject getFile() {
        return file;
    }

    public static WpsGetFileResult failEx(String message) {
        return fail(new WpsGetFileResult(null), message);
    }
}
