// Stand-in for the host platform's OpenAPI gateway: runs one ReportWpsApiService mapping.
import com.alibaba.fastjson.JSON;

import java.lang.reflect.Method;

import kd.bos.openapi.common.custom.annotation.ApiGetMapping;
import kd.bos.openapi.common.custom.annotation.ApiPostMapping;
import kd.fi.fgptas.webapi.report.ReportWpsApiService;

public class OpenApiHost {
    public static void main(String[] args) throws Exception {
        for (Method method : ReportWpsApiService.class.getMethods()) {
            ApiGetMapping get = method.getAnnotation(ApiGetMapping.class);
            ApiPostMapping post = method.getAnnotation(ApiPostMapping.class);
            if (args[0].equals(get != null ? get.value() : post != null ? post.value() : null)) {
                Object[] params = JSON.parseArray(args.length > 1 ? args[1] : "[]", method.getGenericParameterTypes()).toArray();
                System.out.println(JSON.toJSONString(method.invoke(new ReportWpsApiService(), params)));
                return;
            }
        }
        throw new IllegalArgumentException("no mapping " + args[0]);
    }
}
