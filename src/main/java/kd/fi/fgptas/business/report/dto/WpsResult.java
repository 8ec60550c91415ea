/*
 * Base result with a code and a message: a new instance reads as success with code 0 and
 * "success", while fail sets code 1 and the given message.
 */
package kd.fi.fgptas.business.report.dto;

public class WpsResult {
    int code;
    String message = "success";

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public static WpsResult success() {
        return new WpsResult();
    }

    public static WpsResult fail(String message) {
        return fail(new WpsResult(), message);
    }

    /**
     * Returns the instance it was given, so each subclass's failEx keeps its own type.
     */
    static <T extends WpsResult> T fail(T result, String message) {
        result.code = 1;
        result.message = message;
        return result;
    }
}
