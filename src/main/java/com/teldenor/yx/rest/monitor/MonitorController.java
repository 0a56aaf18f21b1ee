/*
 * A health-check controller: GET /monitor/info returns a fixed string. @ApiIgnore hides it from
 * Swagger, and because its package has no "controller" segment, the logging pointcut does not
 * match it.
 */
package com.teldenor.yx.rest.monitor;

import io.swagger.annotations.ApiOperation;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/monitor")
@ApiIgnore
public class MonitorController {

    @ApiOperation(value = "健康检查",hidden = true)
    @GetMapping("/info")
    public String info(HttpServletRequest request){
        // The string is a constant and does not depend on the request.
        return "2020-02-01";
    }
}
