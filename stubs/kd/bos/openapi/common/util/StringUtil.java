// Stand-in for the host SDK string utility.
package kd.bos.openapi.common.util;

public class StringUtil {
    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
