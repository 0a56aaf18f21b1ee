/*
 * Feign client used only by the tests, aimed at the running test server itself.
 */
package com.teldenor.yx.rest.feign;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;

/**
 * 测试用Feign客户端，由monitor.url指向本服务
 */
@FeignClient(name = "monitor", url = "${monitor.url}")
public interface MonitorClient {

    /**
     * An existing endpoint that returns the info string.
     */
    @GetMapping("/monitor/info")
    String info();

    /**
     * No handler serves this path, so the call gets a 404 that the error decoder turns into a
     * FeignErrorException.
     */
    @GetMapping("/monitor/missing")
    String missing();
}
