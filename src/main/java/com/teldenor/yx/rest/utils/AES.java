/*
 * Decrypts AES in CBC mode without removing padding, so the caller strips it afterwards with
 * WxPKCS7Encoder.decode.
 */
package com.teldenor.yx.rest.utils;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-128-CBC解密，保留填充，由WxPKCS7Encoder去除
 */
public class AES {

    public byte[] decrypt(byte[] content, byte[] keyByte, byte[] ivByte) throws GeneralSecurityException {
        // With NoPadding, content must be a whole number of 16-byte blocks, or doFinal throws
        // IllegalBlockSizeException.
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyByte, "AES"), new IvParameterSpec(ivByte));
        return cipher.doFinal(content);
    }
}
