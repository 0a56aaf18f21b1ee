/*
 * Turns a failed Feign response into a FeignErrorException whose text describes the call: method
 * key, HTTP status, reason phrase and, when present, the request URL. Feign throws the returned
 * exception from the client call, and GlobalExceptionHandler maps that type to a system-error JSON
 * result.
 */
package com.teldenor.yx.rest.comm;

import com.teldenor.yx.rest.exception.FeignErrorException;

import feign.Response;
import feign.codec.ErrorDecoder;

import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FeignErrorDecoder implements ErrorDecoder {

    private static final Logger log = LoggerFactory.getLogger(FeignErrorDecoder.class);

    @Override
    public Exception decode(String methodKey, Response response) {
        // A null response leaves the reason empty. Example: key Api#get(), status 502 and no
        // reason phrase give "feign invoke failed. methodKey:[Api#get()] status:[502]
        // reason:[unknown] ".
        String reason = "";
        if (null != response) {
            reason = "feign invoke failed. "
                    + "methodKey:[" + Objects.toString(methodKey, "unknown") + "] "
                    + "status:[" + Objects.toString(response.status(), "unknown") + "] "
                    + "reason:[" + Objects.toString(response.reason(), "unknown") + "] ";

            if (null != response.request() && StringUtils.isNotEmpty(response.request().url())) {
                reason += "url:[" + response.request().url() + "] ";
            }
        }
        return new FeignErrorException(reason);
    }
}
