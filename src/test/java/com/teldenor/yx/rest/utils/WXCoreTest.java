/*
 * Checks that WXCore.decrypt turns Base64 ciphertext, key and IV into a JSON object, logs success
 * without logging the decrypted content, and returns an empty object when the key is wrong.
 */
package com.teldenor.yx.rest.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;
import org.junit.Rule;
import org.junit.Test;
import org.springframework.boot.test.rule.OutputCapture;

public class WXCoreTest {

    @Rule
    public OutputCapture output = new OutputCapture();

    @Test
    public void decryptsWeChatDataAndAnswersEmptyOnFailure() throws Exception {
        // A random 16-byte key and IV are used each run, so the test does not depend on fixed
        // secrets.
        SecureRandom random = new SecureRandom();
        byte[] key = new byte[16];
        byte[] otherKey = new byte[16];
        byte[] iv = new byte[16];
        random.nextBytes(key);
        random.nextBytes(otherKey);
        random.nextBytes(iv);
        // PKCS5Padding on 16-byte AES blocks produces the same padding that the production path
        // strips after its NoPadding decrypt.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        // The Chinese field also checks that the plaintext goes through as UTF-8.
        byte[] data = cipher.doFinal("{\"nickName\":\"张三\",\"openId\":\"o-123\"}".getBytes(StandardCharsets.UTF_8));

        // All three inputs are Base64 strings, which is the format decrypt expects.
        JSONObject result = WXCore.decrypt(Base64.encodeBase64String(data), Base64.encodeBase64String(key),
                Base64.encodeBase64String(iv));
        assertEquals(2, result.size());
        assertEquals("张三", result.getString("nickName"));
        assertEquals("o-123", result.getString("openId"));
        assertTrue(output.toString().contains("decrypt success."));
        // The success message must be logged, but the decrypted openId must not.
        assertFalse("解密后的用户数据不写入日志", output.toString().contains("o-123"));

        // A wrong key makes decrypt return an empty object instead of throwing.
        assertTrue(WXCore.decrypt(Base64.encodeBase64String(data), Base64.encodeBase64String(otherKey),
                Base64.encodeBase64String(iv)).isEmpty());
    }
}
