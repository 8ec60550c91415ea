/*
 * Holds a list of user JSON objects next to the inherited code and message, and failEx gives code
 * 1, the message and null users.
 */
package kd.fi.fgptas.business.report.dto;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class WpsGetUserResult extends WpsResult {
    private final List<JSONObject> users;

    public WpsGetUserResult(List<JSONObject> users) {
        this.users = users;
    }

    public List<JSONObject> getUsers() {
        return users;
    }

    public static WpsGetUserResult failEx(String message) {
        return fail(new WpsGetUserResult(null), message);
    }
}
