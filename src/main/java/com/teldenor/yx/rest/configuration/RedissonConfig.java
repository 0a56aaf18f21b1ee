package com.teldenor.yx.rest.configuration;

import java.util.Arrays;

import org.apache.commons.lang3.StringUtils;
import org.redisson.Redisson;
import org.redisson.api.RedissonClient;
import org.redisson.config.Config;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class RedissonConfig {

    @Value("${redis.nodes}")
    String clusterNodes;

    @Value("${redis.password}")
    String password;

    @Value("${redis.timeout}")
    Integer timeout;

    @Bean
    public RedissonClient getRedissonClient() {
        Config config = new Config();
        String[] addresses = Arrays.stream(StringUtils.split(clusterNodes, ","))
                .map(s -> "redis://" + s)
                .toArray(String[]::new);

        // 仅使用第一个节点，单机模式
        config.useSingleServer().setAddress(addresses[0]).setPassword(password).setTimeout(timeout).setConnectTimeout(timeout);

        return Redisson.create(config);
    }
}
