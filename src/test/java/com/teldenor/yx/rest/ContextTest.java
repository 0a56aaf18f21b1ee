/*
 * Shared base for the integration tests. It starts the full application on a real fixed port and
 * also provides MockMvc. Every subclass uses the same configuration, so the Spring test framework
 * can reuse one context for all of them.
 */
package com.teldenor.yx.rest;

import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;

/**
 * 测试共用的应用上下文：按YxApplication启动，监听固定端口，连接本机Redis
 */
@RunWith(SpringRunner.class)
@SpringBootTest(classes = YxApplication.class, webEnvironment = SpringBootTest.WebEnvironment.DEFINED_PORT,
        properties = {"server.port=18080", "monitor.url=http://127.0.0.1:18080"})
@AutoConfigureMockMvc
public abstract class ContextTest {

    // Lets subclasses send requests through the MVC layer without going over the network.
    @Autowired
    protected MockMvc mockMvc;
}
