package com.teldenor.yx.rest.configuration;

import com.alibaba.fastjson.support.spring.FastJsonHttpMessageConverter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import org.springframework.http.HttpOutputMessage;
import org.springframework.http.MediaType;
import org.springframework.http.converter.HttpMessageNotWritableException;

/**
 * text类型直接输出字符串，其他类型按JSON输出
 */
public class MyFastJsonHttpMessageConverter extends FastJsonHttpMessageConverter {

    @Override
    public void write(Object o, Type type, MediaType contentType, HttpOutputMessage outputMessage)
            throws IOException, HttpMessageNotWritableException {
        if (contentType != null && "text".equals(contentType.getType())) {
            // For text/plain;charset=UTF-8 the declared UTF-8 is used; for bare text/plain the
            // FastJson config's charset applies.
            Charset charset = contentType.getCharset() != null ? contentType.getCharset()
                    : getFastJsonConfig().getCharset();
            PrintWriter cout = new PrintWriter(new OutputStreamWriter(outputMessage.getBody(), charset));
            cout.write(o.toString());
            // Closing flushes the buffered writer, without which the text could stay unwritten; it
            // also closes the response body stream.
            cout.close();
        } else {
            super.write(o, contentType, outputMessage);
        }
    }
}
