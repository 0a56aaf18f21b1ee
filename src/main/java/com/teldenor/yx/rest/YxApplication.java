/*
 * Starts the Spring Boot service with service discovery, async method support, Feign clients from
 * the feign package, and components and entities picked up anywhere under com.teldenor. DataSource
 * auto-configuration is excluded, so no JDBC DataSource is created automatically.
 */
package com.teldenor.yx.rest;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.domain.EntityScan;
import org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration;
import org.springframework.cloud.client.discovery.EnableDiscoveryClient;
import org.springframework.cloud.context.config.annotation.RefreshScope;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.web.servlet.config.annotation.EnableWebMvc;

@EnableWebMvc
@EnableDiscoveryClient
@EnableFeignClients(basePackages = {"com.teldenor.yx.rest.feign"})
@RefreshScope
@EnableAsync
@SpringBootApplication(exclude = {DataSourceAutoConfiguration.class})
@ComponentScan(basePackages = {"com.teldenor"})
@EntityScan(value = "com.teldenor")
public class YxApplication {

    public static void main(String[] args) {
        SpringApplication.run(YxApplication.class, args);
    }
}
