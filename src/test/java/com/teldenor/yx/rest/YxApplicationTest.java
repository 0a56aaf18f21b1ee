/*
 * Checks that the running application answers its info endpoint over HTTP and can write to and
 * read from Redis through Redisson.
 */
package com.teldenor.yx.rest;

import static org.junit.Assert.assertEquals;

import com.teldenor.yx.rest.configuration.RedisKey;

import org.junit.Test;
import org.redisson.api.RBucket;
import org.redisson.api.RedissonClient;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.web.client.TestRestTemplate;

public class YxApplicationTest extends ContextTest {

    @Autowired
    private TestRestTemplate restTemplate;

    @Autowired
    private RedissonClient redissonClient;

    @Test
    public void startsAnswersHealthCheckAndUsesRedis() {
        // Goes over real HTTP to the fixed port. The endpoint returns a constant string.
        assertEquals("2020-02-01", restTemplate.getForObject("/monitor/info", String.class));

        RBucket<String> bucket = redissonClient.getBucket(RedisKey.getWeChatSessionKey("app-test", "open-test"));
        bucket.set("session-value");
        // Reading through a new bucket with the same name checks that the value was stored, not
        // just kept on the local object.
        assertEquals("session-value", redissonClient.<String>getBucket(bucket.getName()).get());
        // Removes the test key so it does not stay in Redis.
        bucket.delete();
    }
}
