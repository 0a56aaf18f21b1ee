/*
 * Spring AOP aspect that logs calls to controller methods. Before each matched method runs, it
 * gathers the URL with its query string, the client IP, the content-type and userid headers, and a
 * flattened argument string into one JSON log line. After a method returns normally with a
 * non-null value, that value is logged as JSON. Both steps share one pointcut and one set of
 * fastjson serializer features.
 */
package com.teldenor.yx.rest.interceptor;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.teldenor.yx.rest.utils.IpUtils;

import java.lang.reflect.Parameter;
import java.util.Objects;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.ArrayUtils;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.AfterReturning;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.Ordered;
import org.springframework.stereotype.Component;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * webLog 统一控制器日志切面
 *
 */
@Aspect
@Component
public class WebLogInterceptor implements Ordered {
    private static final Logger log = LoggerFactory.getLogger(WebLogInterceptor.class);


    // 统一响应数据 null 字段和异常get方法无需序列化成字段
    private static final SerializerFeature[] serializerFeature = {
            SerializerFeature.WriteDateUseDateFormat,
            SerializerFeature.IgnoreErrorGetter
    };

    /**
     * 统一日志切点
     */

    @Pointcut("execution(* com.teldenor..*.controller..*(..))")
    public void controllerLog() {
    }

    /**
     * 统一前置日志切面
     *
     * @param joinPoint
     */
    @Before("controllerLog()")
    public void before(JoinPoint joinPoint) {

        // 获取spingmvc request
        ServletRequestAttributes attributes = (ServletRequestAttributes)RequestContextHolder.getRequestAttributes();
        // This relies on Spring having bound the current HTTP request to the thread before the
        // controller method runs.
        HttpServletRequest request = attributes.getRequest();

        JSONObject message = new JSONObject();

        String url = Objects.toString(request.getRequestURL(), "");
        // "?" is always appended, so a request to /api/yx/index with no query string is logged as
        // a URL ending in "?".
        url += "?" + Objects.toString(request.getQueryString(), "");
        // 请求url
        message.put("url", url);

        // 请求源ip
        String ipAddr = IpUtils.getIpAddr(request);
        message.put("sourceIp", Objects.toString(ipAddr, ""));

        // content-type
        String contentType = Objects.toString(request.getHeader("content-type"), "");
        message.put("content-type", contentType);

        // userId 看情况添加
        String userId = Objects.toString(request.getHeader("userid"), "");
        message.put("userid", userId);

        // 获取请求参数
        message.put("params", Objects.toString(getRequestParam(joinPoint), ""));

        log.info(message.toJSONString());
    }

    /**
     * 统一响应日志
     *
     * @param joinPoint
     * @param response
     */
    @AfterReturning(returning = "response", pointcut = "controllerLog()")
    public void after(JoinPoint joinPoint, Object response) {

        // 响应不为空才进行日志打印
        if (null != response) {
            // Serializes with the shared features, so dates use the date format and getters that
            // throw are skipped rather than failing the log call.
            log.info("response:[" + JSON.toJSONString(response, serializerFeature) + "]");
        }
    }

    /**
     * 获取请求中的参数
     *
     * @param point
     * @return
     */
    private String getRequestParam(JoinPoint point) {

        Object[] methodArgs = point.getArgs();
        // The cast holds because the pointcut matches only method executions.
        MethodSignature sign = (MethodSignature)point.getSignature();
        Parameter[] parameters = sign.getMethod().getParameters();

        String requestStr;
        try {
            // Any exception here is caught, so argument logging cannot stop the request from
            // reaching the controller.
            requestStr = logParam(parameters, methodArgs);
        } catch (Exception e) {
            // 保证过程无异常（极小概率），请求流程能继续向下进行
            requestStr = "get request param failed.";
        }

        return requestStr;
    }

    /**
     * 构造请求参数的打印格式：字段1=字段1值,字段2=字段2值,
     *
     * @param paramsArgsName
     * @param paramsArgsValue
     * @return
     */
    private String logParam(Parameter[] paramsArgsName, Object[] paramsArgsValue) {

        // If there are no parameters or no arguments, the log records an empty params string.
        if (ArrayUtils.isEmpty(paramsArgsName) || ArrayUtils.isEmpty(paramsArgsValue)) {
            return "";
        }

        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < paramsArgsValue.length; i++) {
            // Parameter names are the real source names only when the classes are compiled with
            // parameter metadata; otherwise they are arg0, arg1, and so on, and the check below
            // matches only a real parameter named httpServletRequest.
            String name = paramsArgsName[i].getName();
            Object value = paramsArgsValue[i];

            if ("httpServletRequest".equals(name)) {
                continue;
            }

            buffer.append(name + "=");
            // Strings are appended unquoted and other values as JSON, so a String name "a" and an
            // Integer page 2 give "name=a,page=2,", keeping the trailing comma.
            if (value instanceof String) {
                buffer.append(value + ",");
            } else {
                buffer.append(JSON.toJSONString(value, serializerFeature) + ",");
            }
        }

        return buffer.toString();
    }

    @Override
    public int getOrder() {
        // Order 0 sets where this aspect runs relative to other ordered aspects; a lower value
        // gives higher precedence.
        return 0;
    }
}
