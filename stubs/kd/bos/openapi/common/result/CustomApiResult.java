// Stand-in for the host SDK OpenAPI result.
package kd.bos.openapi.common.result;

public class CustomApiResult<T> {
    private T data;

    public static <T> CustomApiResult<T> success(T data) {
        CustomApiResult<T> result = new CustomApiResult<>();
        result.data = data;
        return result;
    }

    public T getData() {
        return data;
    }
}
