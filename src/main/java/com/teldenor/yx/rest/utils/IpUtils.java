/*
 * Finds a request's source IP by checking proxy headers in a fixed order and falling back to the
 * socket's remote address.
 */
package com.teldenor.yx.rest.utils;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;

public class IpUtils {

    // 代理转发时携带源ip的请求头
    private static final String[] PROXY_HEADERS = {"X-Forwarded-For", "Proxy-Client-IP", "WL-Proxy-Client-IP"};

    /**
     * 获取请求源ip，经过代理时取代理头中的第一个ip
     */
    public static String getIpAddr(HttpServletRequest request) {
        // Headers are checked in array order, and the first usable one wins.
        for (String header : PROXY_HEADERS) {
            String ip = request.getHeader(header);
            // Blank values and the literal unknown are skipped, so the next header gets its turn.
            if (StringUtils.isNotBlank(ip) && !"unknown".equalsIgnoreCase(ip)) {
                // For a header value of "a, b", splitting on commas and trimming gives "a".
                return ip.split(",")[0].trim();
            }
        }
        // Reached when no proxy header has a usable value.
        return request.getRemoteAddr();
    }
}
