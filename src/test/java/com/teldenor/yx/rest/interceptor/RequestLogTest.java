/*
 * Checks request logging by capturing console output and parsing each log line as JSON. It covers
 * the per-request interceptor line, the two lines the web-log aspect writes around a controller
 * call, and the IpUtils fallback.
 */
package com.teldenor.yx.rest.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.teldenor.yx.rest.ContextTest;
import com.teldenor.yx.rest.controller.good.IndexController;
import com.teldenor.yx.rest.utils.IpUtils;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.Rule;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.rule.OutputCapture;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

public class RequestLogTest extends ContextTest {

    /**
     * Captures stdout for each test, so only that test's log lines are seen.
     */
    @Rule
    public OutputCapture output = new OutputCapture();

    @Autowired
    private IndexController indexController;

    @Test
    public void requestIsLoggedAsJsonWithChineseUnescaped() throws Exception {
        // MockMvc runs the HandlerInterceptor chain, so LogInterceptor writes its line.
        mockMvc.perform(get("/monitor/info"));

        // Lines are selected by logger name, which appears in the JSON output.
        List<String> lines = Stream.of(output.toString().split("\n"))
                .filter(line -> line.contains(LogInterceptor.class.getName())).collect(Collectors.toList());
        // Exactly one line per request shows the interceptor runs once.
        assertEquals(1, lines.size());
        // The Chinese text must appear as is, not as unicode escapes.
        assertTrue(lines.get(0).contains("\"message\":\"请求完成 method:GET uri:/monitor/info status:200 耗时:"));
        assertEquals("INFO", JSON.parseObject(lines.get(0)).getString("level"));
    }

    @Test
    public void aspectLogsControllerCall() {
        // The controller bean is called directly, without MockMvc, so only the aspect logs. The
        // request is bound to the thread so the aspect can read its URL, headers and IP.
        MockHttpServletRequest request = new MockHttpServletRequest("GET", "/api/yx/index");
        // Two forwarded entries, and IpUtils keeps the first one trimmed.
        request.addHeader("X-Forwarded-For", "203.0.113.7, 198.51.100.2");
        request.addHeader("userid", "u-1");
        RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(request));
        try {
            indexController.goodList();
        } finally {
            // Unbinding in finally keeps this mock request from leaking into other tests on the
            // same thread.
            RequestContextHolder.resetRequestAttributes();
        }

        List<String> messages = Stream.of(output.toString().split("\n"))
                .filter(line -> line.contains(WebLogInterceptor.class.getName()))
                .map(line -> JSON.parseObject(line).getString("message")).collect(Collectors.toList());
        // The aspect writes one message before the call and one after. The first message is itself
        // JSON.
        assertEquals(2, messages.size());
        JSONObject before = JSON.parseObject(messages.get(0));
        // The logged URL ends in ? even though the request has no query string.
        assertEquals("http://localhost/api/yx/index?", before.getString("url"));
        assertEquals("203.0.113.7", before.getString("sourceIp"));
        assertEquals("u-1", before.getString("userid"));
        // The reply is JsonResult.ok() serialized with its keys in alphabetical order.
        assertEquals("response:[{\"msg\":\"成功\",\"status\":200}]", messages.get(1));
    }

    @Test
    public void ipFallsBackToRemoteAddress() {
        MockHttpServletRequest request = new MockHttpServletRequest();
        request.setRemoteAddr("192.0.2.10");
        // With no proxy headers, getIpAddr returns the remote address.
        assertEquals("192.0.2.10", IpUtils.getIpAddr(request));
    }
}
