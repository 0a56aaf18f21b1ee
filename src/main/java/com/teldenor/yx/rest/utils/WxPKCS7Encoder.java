/*
 * Removes trailing PKCS#7-style padding from decrypted plaintext, with pad values allowed up to
 * 32.
 */
package com.teldenor.yx.rest.utils;

import java.util.Arrays;

/**
 * 微信数据的PKCS#7填充处理
 */
public class WxPKCS7Encoder {

    private static final int BLOCK_SIZE = 32;

    /**
     * 删除解密后明文的补位字符
     */
    public static byte[] decode(byte[] decrypted) {
        // The last byte gives the pad count. Java bytes are signed, so values of 0x80 and above
        // come out negative.
        int pad = decrypted[decrypted.length - 1];
        // An out-of-range count is treated as no padding, and the whole array is copied back. For
        // a 32-byte array ending in 4, the result is 28 bytes.
        if (pad < 1 || pad > BLOCK_SIZE) {
            pad = 0;
        }
        return Arrays.copyOfRange(decrypted, 0, decrypted.length - pad);
    }
}
