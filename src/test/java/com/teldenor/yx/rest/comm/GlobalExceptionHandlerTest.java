/*
 * Checks the global exception handler in two ways. Some tests make real MVC calls and look at the
 * JSON reply body. Others call the handler methods directly, passing a null request, and compare
 * the status and message of each JsonResult.
 */
package com.teldenor.yx.rest.comm;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.teldenor.yx.rest.ContextTest;
import com.teldenor.yx.rest.exception.FeignErrorException;
import com.teldenor.yx.rest.pojo.CodeEnums;
import com.teldenor.yx.rest.pojo.JsonResult;
import com.teldenor.yx.rest.pojo.exception.ApiException;

import feign.Request;
import feign.RetryableException;

import java.io.IOException;
import java.util.Collections;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.web.bind.MissingServletRequestParameterException;

public class GlobalExceptionHandlerTest extends ContextTest {

    @Autowired
    private GlobalExceptionHandler handler;

    @Test
    public void unsupportedMethodAnswersSystemErrJson() throws Exception {
        // The info endpoint is GET-only, so a POST goes through the handler and comes back as a
        // SYSTEM_ERR JSON body.
        mockMvc.perform(post("/monitor/info"))
                .andExpect(content().contentTypeCompatibleWith(MediaType.APPLICATION_JSON))
                .andExpect(jsonPath("$.status").value(CodeEnums.SYSTEM_ERR.getCode()))
                .andExpect(jsonPath("$.msg").value(CodeEnums.SYSTEM_ERR.getMsg()));
    }

    @Test
    public void converterWritesTextAsItIsAndObjectsAsJson() throws Exception {
        // text/plain writes the string raw, while JSON wraps it in quotes. This shows the
        // converter's media-type split.
        mockMvc.perform(get("/monitor/info").accept(MediaType.TEXT_PLAIN))
                .andExpect(content().string("2020-02-01"));
        mockMvc.perform(get("/monitor/info").accept(MediaType.APPLICATION_JSON))
                .andExpect(content().string("\"2020-02-01\""));
    }

    @Test
    public void handlerAnswersEachExceptionKind() {
        // An ApiException's own code and message pass through unchanged, so 1001 becomes the
        // status.
        JsonResult api = handler.errorHandler(null, new ApiException(1001, "自定义错误"));
        assertEquals(1001, api.getStatus());
        assertEquals("自定义错误", api.getMsg());

        // A missing request parameter maps to PARA_ERR, and the exception's own text is dropped.
        JsonResult para = handler.errorHandler(null, new MissingServletRequestParameterException("id", "String"));
        assertEquals(CodeEnums.PARA_ERR.getCode(), para.getStatus());
        assertEquals(CodeEnums.PARA_ERR.getMsg(), para.getMsg());

        // A FeignErrorException keeps its reason as the message but takes the SYSTEM_ERR status.
        JsonResult feign = handler.feignErrorExceptionHandler(null, new FeignErrorException("feign failed"));
        assertEquals(CodeEnums.SYSTEM_ERR.getCode(), feign.getStatus());
        assertEquals("feign failed", feign.getMsg());

        // Status -1, a null retry-after and a minimal GET request are enough to build the
        // exception, and its cause is an IOException.
        RetryableException retryable = new RetryableException(-1, "connect timed out", Request.HttpMethod.GET,
                new IOException("timeout"), null,
                Request.create(Request.HttpMethod.GET, "http://127.0.0.1/x", Collections.emptyMap(), null, null));
        JsonResult retry = handler.feignRetryableExceptionHandler(null, retryable);
        assertEquals(CodeEnums.SYSTEM_ERR.getCode(), retry.getStatus());
        // The expected message is the cause's class string, then ". ", then the exception message,
        // so it reads "class java.io.IOException. connect timed out".
        assertEquals(IOException.class.toString() + ". connect timed out", retry.getMsg());
    }
}
