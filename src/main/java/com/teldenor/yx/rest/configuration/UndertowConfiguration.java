/*
 * Supplies the primary servlet web server factory, tuned for Undertow. Thread counts and buffer
 * size come from the undertow.* properties, which must be set or startup fails, and fixed socket
 * and HTTP/2 options are applied. The builder customizer runs only when the server is built, so it
 * reads the fields after they have been injected.
 */
package com.teldenor.yx.rest.configuration;

import io.undertow.Undertow;
import io.undertow.UndertowOptions;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.web.embedded.undertow.UndertowServletWebServerFactory;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Primary;
import org.xnio.Options;

@Configuration
public class UndertowConfiguration {

    private static Logger logger = LoggerFactory.getLogger(UndertowConfiguration.class);

    @Value("${undertow.io-thread}")
    private Integer ioThread;

    @Value("${undertow.worker-thread}")
    private Integer workerThread;

    @Value("${undertow.buffer-size}")
    private Integer bufferSize;

    @Bean
    @Primary
    public UndertowServletWebServerFactory embeddedServletContainerFactory() {
        UndertowServletWebServerFactory factory = new UndertowServletWebServerFactory();
        factory.addBuilderCustomizers((Undertow.Builder builder) -> {
            //开启记录请求开始时间的选项
            builder.setServerOption(UndertowOptions.RECORD_REQUEST_START_TIME, true);
            // Size in bytes of each pooled I/O buffer, taken from undertow.buffer-size.
            builder.setBufferSize(bufferSize);
            builder.setDirectBuffers(true); //开启内存直接缓存

            /**
             * IO线程数, 它主要执行非阻塞的任务,它们会负责多个连接
             * */
            builder.setIoThreads(ioThread);
            /**
             * 阻塞任务线程池, 当执行类似servlet请求阻塞IO操作, undertow会从这个线程池中取得线程
             */
            builder.setWorkerThreads(workerThread);
            // Caps the listening socket's queue of pending incoming connections at 10.
            builder.setWorkerOption(Options.BACKLOG, 10);
            /**
             * 开启TCP_NODELAY
             */
            builder.setWorkerOption(Options.TCP_NODELAY, true);
            builder.setWorkerOption(Options.REUSE_ADDRESSES, true); //socket地址复用
            /**
             * http2支持
             */
            builder.setServerOption(UndertowOptions.ENABLE_HTTP2, true);
            // Server push is offered only to clients that connect over HTTP/2, which the previous
            // option enables.
            builder.setServerOption(UndertowOptions.HTTP2_SETTINGS_ENABLE_PUSH, true);
        });
        // This is logged when the bean is created, before the customizer has run.
        logger.info("Undertow服务器主要参数配置:[io线程数:{} 工作线程数:{} 缓存大小:{}]", ioThread, workerThread, bufferSize);
        return factory;
    }
}
