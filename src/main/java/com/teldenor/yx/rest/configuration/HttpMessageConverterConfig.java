/*
 * Registers the application's HTTP message converters: a JSON converter that also accepts plain
 * text, and a protobuf converter.
 */
package com.teldenor.yx.rest.configuration;

import java.util.Arrays;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.http.MediaType;
import org.springframework.http.converter.protobuf.ProtobufHttpMessageConverter;

@Configuration
public class HttpMessageConverterConfig {

    /**
     * JSON优先，text类型直接输出字符串
     */
    @Bean
    public MyFastJsonHttpMessageConverter myFastJsonHttpMessageConverter() {
        MyFastJsonHttpMessageConverter converter = new MyFastJsonHttpMessageConverter();
        // The converter only handles these two media types, so a plain-text Accept header gets the
        // raw string instead of a JSON-quoted one, as the converter test expects.
        converter.setSupportedMediaTypes(Arrays.asList(MediaType.APPLICATION_JSON_UTF8, MediaType.TEXT_PLAIN));
        return converter;
    }

    @Bean
    public ProtobufHttpMessageConverter protobufHttpMessageConverter() {
        // Default protobuf converter, used for protobuf message bodies.
        return new ProtobufHttpMessageConverter();
    }
}
