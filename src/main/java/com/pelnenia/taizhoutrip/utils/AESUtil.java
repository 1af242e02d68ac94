/*
 * The UTF-8 bytes of the key string become the AES key, so their length must be a valid AES key
 * size such as 16 bytes, or init throws.
 */
package com.pelnenia.taizhoutrip.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加密（ECB/PKCS5Padding），结果为Base64字符串
 */
public class AESUtil {

    public static String encrypt(String text, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"));
        return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
    }
}
