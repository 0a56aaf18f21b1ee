/*
 * Defines two RestTemplate beans from the shared RestTemplateBuilder, which returns a new builder
 * from each setter, so the settings of one bean do not leak into the other. The default template
 * fails fast with 500 ms connect and read limits; restTemplateQr keeps the 500 ms connect limit
 * but allows 3000 ms reads and takes its converters from the context.
 */
package com.teldenor.yx.rest.configuration;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.web.client.RestTemplateBuilder;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.http.converter.ByteArrayHttpMessageConverter;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.web.client.RestTemplate;

@Configuration
public class RestTemplateConfig {
    private static final Logger log = LoggerFactory.getLogger(RestTemplateConfig.class);

    final private int connectTimeout = 500;

    @Bean
    public RestTemplate restTemplate(RestTemplateBuilder restTemplateBuilder) {
        final int readTimeout = connectTimeout;
        return restTemplateBuilder.setConnectTimeout(connectTimeout).setReadTimeout(readTimeout).build();
    }

    @Bean("restTemplateQr")
    public RestTemplate restTemplateQr(RestTemplateBuilder restTemplateBuilder, List<HttpMessageConverter<?>> messageConverters) {
        final int readTimeout = 3000;
        RestTemplate restTemplate = restTemplateBuilder.setConnectTimeout(connectTimeout).setReadTimeout(readTimeout).build();
        // The injected list holds every HttpMessageConverter bean, including the
        // ByteArrayHttpMessageConverter below, so this template can read raw byte[] bodies; the
        // list replaces the builder's converters.
        restTemplate.setMessageConverters(messageConverters);
        return restTemplate;
    }

    @Bean
    public ByteArrayHttpMessageConverter byteArrayHttpMessageConverter() {
        return new ByteArrayHttpMessageConverter();
    }

}
