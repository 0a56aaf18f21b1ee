/*
 * A logstash-logback encoder hook: decorate changes the given Jackson factory in place and returns
 * that same instance for the encoder to keep using.
 */
package com.teldenor.yx.rest.comm;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.MappingJsonFactory;

import net.logstash.logback.decorate.JsonFactoryDecorator;

/**
 * 关闭ESCAPE_NON_ASCII，非ASCII字符不被转义
 */
public class MyJsonFactoryDecorator implements JsonFactoryDecorator {

    public MappingJsonFactory decorate(MappingJsonFactory factory) {
        factory.disable(JsonGenerator.Feature.ESCAPE_NON_ASCII);
        return factory;
    }
}
