/*
 * Puts the custom FastJson converter at the front of Spring MVC's converter list, so it is tried
 * first when reading request bodies and writing response bodies.
 */
package com.teldenor.yx.rest.configuration;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.AutoConfigureAfter;
import org.springframework.context.annotation.Configuration;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

@Configuration
@AutoConfigureAfter(HttpMessageConverterConfig.class)
class WebMvcConfig implements WebMvcConfigurer {

    private static final Logger log = LoggerFactory.getLogger(WebMvcConfig.class);

    @Autowired
    MyFastJsonHttpMessageConverter myFastJsonHttpMessageConverter;

    @Override
    public void configureMessageConverters(List<HttpMessageConverter<?>> converters) {
        log.info("converters:" + converters.toString());
        // Because the list is no longer empty after configuration, Spring MVC does not add its
        // default converters, and only converters that configurers put in the list are used.
        converters.add(0, myFastJsonHttpMessageConverter);
    }

}
