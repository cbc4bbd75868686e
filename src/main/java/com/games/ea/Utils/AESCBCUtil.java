/*
 * Encrypts a string for sending: its UTF-8 bytes are padded, encrypted with the class's key and
 * IV, and the ciphertext is returned as Base64 text.
 */
package com.games.ea.Utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding with a fixed key and IV; the result is Base64 text. The server decrypts
 * with the same key and IV.
 */
public class AESCBCUtil {
    private static final String KEY = "1234567890abcdef";
    private static final String IV = "abcdef1234567890";

    public static String encrypt(String content) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes("UTF-8"), "AES"),
                    new IvParameterSpec(IV.getBytes("UTF-8")));
            // NO_WRAP keeps the Base64 on one line, with no line breaks inside a request value.
            return Base64.encodeToString(cipher.doFinal(content.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            // Any failure, a null content included, comes out as an unchecked
            // IllegalStateException, so callers need no try block.
            throw new IllegalStateException(e);
        }
    }
}
