/*
 * Logs one INFO line per request with its method, URI, response status and elapsed milliseconds.
 * preHandle stores the start time as a request attribute, and afterCompletion reads it back.
 */
package com.teldenor.yx.rest.interceptor;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.servlet.HandlerInterceptor;

/**
 * 请求日志拦截器，记录每个请求的方法、地址、状态和耗时
 */
public class LogInterceptor implements HandlerInterceptor {
    private static final Logger log = LoggerFactory.getLogger(LogInterceptor.class);

    /**
     * The key is prefixed with the class name so it cannot clash with other request attributes.
     */
    private static final String START_TIME = LogInterceptor.class.getName() + ".startTime";

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) {
        // Returning true lets the handler chain go on. Without this attribute, afterCompletion has
        // no start time.
        request.setAttribute(START_TIME, System.currentTimeMillis());
        return true;
    }

    @Override
    public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex) {
        // For example, a start of 1000 and an end of 1250 gives a cost of 250 ms. Spring calls
        // afterCompletion even when the handler threw.
        long cost = System.currentTimeMillis() - (Long) request.getAttribute(START_TIME);
        log.info("请求完成 method:{} uri:{} status:{} 耗时:{}ms", request.getMethod(), request.getRequestURI(),
                response.getStatus(), cost);
    }
}
