/*
 * A controller class whose only method, goodList, takes no input and returns JsonResult.ok(); the
 * class is mapped under /api/yx/detail and documented with the Swagger tag shown.
 */
package com.teldenor.yx.rest.controller.submitorder;

import com.teldenor.yx.rest.controller.BaseController;
import com.teldenor.yx.rest.pojo.JsonResult;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/yx/detail")
@Api(value = "首页", tags = {"首页"})
public class OrderSubmitController extends BaseController {


    // No request data reaches this method, so every call returns what JsonResult.ok() builds.
    @ApiOperation(value = "描述")
    public JsonResult goodList() {
        return JsonResult.ok();
    }
}
