/*
 * Reads index.json, which maps each indicator to its values by period, and answers in request
 * order through a LinkedHashMap: either many indicators for one period or one indicator over many
 * periods.
 */
package kd.fi.fgptas.business.report.helper;

import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AWSIndexHelper {
    public static Map<String, Object> queryIndexValue(Map<String, Object> param) {
        JSONObject indexes = ReportFileHelper.readJson("index.json");
        Map<String, Object> values = new LinkedHashMap<>();
        for (Object index : (List<?>) param.get("indexes")) {
            put(values, index, indexes.getJSONObject((String) index), param.get("period"));
        }
        return values;
    }

    public static Map<String, Object> queryIndexValueTwo(Map<String, Object> param) {
        JSONObject periods = ReportFileHelper.readJson("index.json").getJSONObject((String) param.get("index"));
        Map<String, Object> values = new LinkedHashMap<>();
        for (Object period : (List<?>) param.get("periods")) {
            // Each period is both the key of the result and the key looked up in the indicator's
            // values.
            put(values, period, periods, period);
        }
        return values;
    }

    private static void put(Map<String, Object> values, Object key, JSONObject periods, Object period) {
        // An unknown indicator gives null periods and an unknown period gives a null value, and in
        // both cases the key is left out instead of being stored as null.
        if (periods != null && periods.get(period) != null) {
            values.put((String) key, periods.get(period));
        }
    }
}
