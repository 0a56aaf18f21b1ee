/*
 * Supplies the Encoder and Decoder beans that Feign clients use. Both are backed by a
 * HttpMessageConverters that lists the injected protobuf converter before the custom FastJson
 * converter, so a body is converted by whichever of them first accepts its type. The decoder is
 * wrapped in ResponseEntityDecoder, so client methods declared to return ResponseEntity get the
 * decoded body wrapped with status and headers.
 */
package com.teldenor.yx.rest.configuration;

import feign.codec.Decoder;
import feign.codec.Encoder;

import org.springframework.beans.factory.ObjectFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.AutoConfigureAfter;
import org.springframework.boot.autoconfigure.http.HttpMessageConverters;
import org.springframework.cloud.openfeign.support.ResponseEntityDecoder;
import org.springframework.cloud.openfeign.support.SpringDecoder;
import org.springframework.cloud.openfeign.support.SpringEncoder;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.http.converter.protobuf.ProtobufHttpMessageConverter;

@Configuration
@AutoConfigureAfter(HttpMessageConverterConfig.class)
public class ProtoBufFeignConfiguration {

    @Autowired
    ProtobufHttpMessageConverter protobufHttpMessageConverter;

    @Autowired
    MyFastJsonHttpMessageConverter myFastJsonHttpMessageConverter;

    @Bean
    public Encoder springEncoder() {
        return new SpringEncoder(this.getMessageConverters());
    }

    @Bean
    public Decoder springDecoder() {
        return new ResponseEntityDecoder(new SpringDecoder(this.getMessageConverters()));
    }

    /**
     * Each call builds a new HttpMessageConverters, so the encoder and the decoder hold separate
     * instances; the lambda then hands out that one instance every time the factory is asked.
     */
    private ObjectFactory<HttpMessageConverters> getMessageConverters() {
        HttpMessageConverters httpMessageConverters = new HttpMessageConverters(protobufHttpMessageConverter, myFastJsonHttpMessageConverter);
        return () -> httpMessageConverters;
    }

}
