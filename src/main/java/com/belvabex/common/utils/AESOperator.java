/*
 * Encrypts and decrypts short strings with AES in CBC mode under a key and IV fixed in this class.
 * The ciphertext is written as Base64 without line breaks, so it fits in a preference string.
 * encrypt and decrypt each build their own Cipher through cipher(mode).
 */
package com.belvabex.common.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding with Base64 text, used for the password kept in preferences.
 */
public class AESOperator {
    private static final String KEY = "AES_KEY_16_BYTES";
    private static final String IV = "AES_IV_16_BYTES_";
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static AESOperator instance;

    private AESOperator() {
    }

    public static synchronized AESOperator getInstance() {
        if (instance == null) {
            instance = new AESOperator();
        }
        return instance;
    }

    public String encrypt(String text) throws Exception {
        byte[] bytes = cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /**
     * "" for empty input, null when the text cannot be decrypted.
     */
    public String decrypt(String text) {
        // Null or empty text returns "" without touching the cipher, so a password that was never
        // saved reads as empty.
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        try {
            byte[] bytes = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(text, Base64.NO_WRAP));
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A new Cipher is made on each call, because a Cipher keeps state between init and doFinal.
     */
    private static Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
        return cipher;
    }
}
