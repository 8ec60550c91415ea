// Stand-in for the host SDK OpenAPI annotation.
package kd.bos.openapi.common.custom.annotation;

public @interface ApiParam {
    String value();

    boolean required() default false;
}
