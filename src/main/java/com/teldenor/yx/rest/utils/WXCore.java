/*
 * Turns a Base64 ciphertext, session key and IV into a JSON object by Base64-decoding all three,
 * passing them to AES.decrypt, running the output through WxPKCS7Encoder.decode, reading it as
 * UTF-8 and parsing it. A thrown exception or empty decrypt output yields an empty JSONObject
 * instead.
 */
package com.teldenor.yx.rest.utils;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;

import org.apache.commons.codec.binary.Base64;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WXCore {

	private static final Logger log = LoggerFactory.getLogger(WXCore.class);

	public static JSONObject decrypt(String encryptedData, String sessionKey, String iv) {
		log.info("start decrypt. encryptedData:{} iv:{}", encryptedData, iv);
		String result = "";
		try {
			AES aes = new AES();
			byte[] resultByte = aes.decrypt(Base64.decodeBase64(encryptedData), Base64.decodeBase64(sessionKey),
					Base64.decodeBase64(iv));
			// Null and zero-length output both count as failure, so the padding step never
			// receives an empty array.
			if (null != resultByte && resultByte.length > 0) {
				result = new String(WxPKCS7Encoder.decode(resultByte), StandardCharsets.UTF_8);
				log.info("decrypt success.");
				return JSONObject.parseObject(result);
			} else {
				log.info("decrypt failed, empty string.");
				return new JSONObject();
			}
		} catch (Exception e) {
			log.info("decrypt failed. message:" + e.getLocalizedMessage());
			return new JSONObject();
		}
	}

	public static void main(String[] args) throws Exception {
		String encryptedData = "nMwWm27KnSIJEqKa3Ge/mZ4dEPZK866t++pCwWx5c38o/taHJSNWPmrOi95v+X17yADXiVeaPkeqoA7sG85zdeoS81MgTJKeVP3WJp+eRKWCPe2rRCiDhisPOz0j5gpDkAWb0Wghn4acKh8rAnzyphvIUVzEzvTrCSmR3NETwTwKqE0xGiwES0qGyjxRXPNZriQWCwYPWPEkCixloeA/9SspQA1Bc8AyXZeQZPgvEFjX0QfDT0h41zRlmnBg79RB+JEC2oMCs7vYZfDq6YZkG5aaygXx7Jn60x1RXIiztzIjjlch0ZbsZ9fjosvk68aAiduYuu7YQTWUJ6+St2o7EBbe3OgSa9d2B10inVcW8X/Mm0aFfjCV7XwkKG1kGB1/xjTMt3vz/1A4AFDqMLdnnLBz8qIT47q3Wdn0cycVbPp0xoEgy+JLUy2lsLes+iYQN6YkzAt0dTkIlFlb8g3GJ9QhHZ73n3bg+YpR0otpoBA=";
		String iv = "kOR0hTNSCgh9YTzMoF0+zg==";
		String sessionKey = "YOUR_SESSION_KEY";
		System.out.println(decrypt(encryptedData,sessionKey,iv));
		JSONObject emptyObject = JSONObject.parseObject("{}");
		// Reading a missing key from an empty object prints null rather than throwing.
		System.out.println(emptyObject.getString("ssss"));
	}

}
