/*
 * Converts exceptions that escape controllers into a JsonResult body with a status code and
 * message, instead of an error page. Spring picks the handler whose declared type is closest to
 * the thrown exception, so FeignErrorException and Feign's RetryableException reach their own
 * methods and every other exception falls into errorHandler. Errors caused by the client are
 * logged at warn, and anything treated as a system error is logged at error with the full stack
 * trace.
 */
package com.teldenor.yx.rest.comm;

import com.teldenor.yx.rest.exception.FeignErrorException;
import com.teldenor.yx.rest.pojo.CodeEnums;
import com.teldenor.yx.rest.pojo.JsonResult;
import com.teldenor.yx.rest.pojo.exception.ApiException;

import feign.RetryableException;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.MethodArgumentNotValidException;
import org.springframework.web.bind.MissingServletRequestParameterException;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;

@ControllerAdvice
public class GlobalExceptionHandler {

    private static final Logger log = LoggerFactory.getLogger(GlobalExceptionHandler.class);

    /**
     * 可以拦截所有异常处理
     */
    @ExceptionHandler(value = Exception.class)
    @ResponseBody
    public JsonResult errorHandler(HttpServletRequest req, Exception ex) {
        // The stack trace is rendered once up front because every branch logs it.
        String errorStack = ExceptionUtils.getStackTrace(ex);
        //JsonResult是统一返回数据的对象，返回类型也是JsonResult
        JsonResult baseRes = new JsonResult();

        //Api异常
        if (ex instanceof ApiException) {
            // Business errors carry their own code and message, which are returned to the caller
            // unchanged.
            ApiException ae = (ApiException) ex;
            baseRes.setStatus(ae.getCode());
            baseRes.setMsg(ae.getErrMsg());
            log.warn(errorStack);
            return baseRes;

            //参数验证异常
        } else if (ex instanceof MethodArgumentNotValidException) {
            // Bean validation failures on a request body and absent required request parameters
            // both map to the same PARA_ERR code and message.
            baseRes.setStatus(CodeEnums.PARA_ERR.getCode());
            baseRes.setMsg(CodeEnums.PARA_ERR.getMsg());
            log.warn(errorStack);
            return baseRes;

            // 缺少参数异常
        } else if (ex instanceof MissingServletRequestParameterException) {
            baseRes.setStatus(CodeEnums.PARA_ERR.getCode());
            baseRes.setMsg(CodeEnums.PARA_ERR.getMsg());
            log.warn(errorStack);
            return baseRes;

            //其他异常
        } else {
            // Anything unrecognised is hidden behind the generic SYSTEM_ERR message, and only the
            // log keeps the details.
            log.error(errorStack);
            baseRes.setStatus(CodeEnums.SYSTEM_ERR.getCode());
            baseRes.setMsg(CodeEnums.SYSTEM_ERR.getMsg());
            return baseRes;
        }
    }

    @ExceptionHandler(value = FeignErrorException.class)
    @ResponseBody
    public JsonResult feignErrorExceptionHandler(HttpServletRequest req, FeignErrorException ex) {
        String errorStack = ExceptionUtils.getStackTrace(ex);
        log.error("reason:{}, stack:{}", ex.getReason(), errorStack);
        JsonResult baseRes = new JsonResult();
        baseRes.setStatus(CodeEnums.SYSTEM_ERR.getCode());
        // Unlike the generic branch, this reply exposes the exception's reason text to the caller.
        baseRes.setMsg(ex.getReason());
        return baseRes;
    }

    @ExceptionHandler(value = RetryableException.class)
    @ResponseBody
    public JsonResult feignRetryableExceptionHandler(HttpServletRequest req, RetryableException ex) {
        String errorStack = ExceptionUtils.getStackTrace(ex);
        String cause = "";
        if (null != ex.getCause()) {
            // getClass().toString() yields text like "class java.net.SocketTimeoutException", so a
            // timed-out read returns a message such as "class java.net.SocketTimeoutException.
            // Read timed out"; with no cause the message starts with ". ".
            cause = ex.getCause().getClass().toString();
        }
        log.error("cause:{} message:{}, stack:{}", cause, ex.getMessage(), errorStack);
        JsonResult baseRes = new JsonResult();
        baseRes.setStatus(CodeEnums.SYSTEM_ERR.getCode());
        baseRes.setMsg(cause + ". " + ex.getMessage());
        return baseRes;
    }

}
