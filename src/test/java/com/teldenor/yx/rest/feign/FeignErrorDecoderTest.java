/*
 * Checks the Feign error decoder through a real client call that fails with 404, and also checks a
 * direct decode of a null response.
 */
package com.teldenor.yx.rest.feign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.teldenor.yx.rest.ContextTest;
import com.teldenor.yx.rest.comm.FeignErrorDecoder;
import com.teldenor.yx.rest.exception.FeignErrorException;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class FeignErrorDecoderTest extends ContextTest {

    @Autowired
    private MonitorClient monitorClient;

    @Test
    public void clientDecodesAnswersAndErrors() {
        // A successful call returns the endpoint's string unchanged.
        assertEquals("2020-02-01", monitorClient.info());
        try {
            monitorClient.missing();
            fail("expected FeignErrorException");
        } catch (FeignErrorException e) {
            // The reason lists the method key, HTTP status, reason phrase and target URL, each in
            // square brackets, and ends with a trailing space.
            assertEquals("feign invoke failed. methodKey:[MonitorClient#missing()] status:[404] reason:[Not Found] "
                    + "url:[http://127.0.0.1:18080/monitor/missing] ", e.getReason());
        }
    }

    @Test
    public void nullResponseGivesEmptyReason() {
        // decode returns an Exception, so it is cast here. A null response yields an empty reason.
        assertEquals("", ((FeignErrorException) new FeignErrorDecoder().decode("MonitorClient#info()", null)).getReason());
    }
}
