/*
 * Adds LogInterceptor to Spring MVC's interceptor chain with no path patterns, so it runs for
 * every request Spring MVC handles.
 */
package com.teldenor.yx.rest.configuration;

import com.teldenor.yx.rest.interceptor.LogInterceptor;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurerAdapter;

@Configuration
public class CommonInterceptorAdapter extends WebMvcConfigurerAdapter {
    /**
     * 注册拦截器
     */
    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        // Calling the @Bean method inside this @Configuration class returns the container's
        // singleton, so the registered interceptor is the Spring-managed instance.
        registry.addInterceptor(logInterceptor());
        super.addInterceptors(registry);
    }

    @Bean
    public LogInterceptor logInterceptor() {

        return new LogInterceptor();
    }

}
