/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, carrying the ciphertext
 * as unwrapped Base64. There are two key sources. getCipher uses the fixed class constants and
 * backs the QRCode round trip, while getCipherDoor prefers the key and IV stored through
 * PreferenceUtils and falls back to constants when they are missing or empty. encrypt(QRCode)
 * writes scantype=..&class=..&code, encrypts it with getCipher and adds the uama_ prefix; decrypt
 * strips that prefix, reverses the steps and parses the fields back into a QRCode. Caught crypto
 * errors are printed and produce null results or an unparsed QRCode.
 */
package com.belvabex.common.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class QRCodeUtils {

    private static final String SECRET_KEY = "AES_KEY_16_BYTES";
    private static final String SECRET_KEY_DOOR = "8888888888888888";
    private static final String IV_PARAM = "AES_IV_16_BYTES_";
    private static final String IV_PARAM_DOOR = "9999999999999999";
    private static final String CIPHER_TRANS = "AES/CBC/PKCS5Padding";

    private static final String INTERNAL_CODE_PREFIX = "uama_";
    private static final String SCAN_TYPE = "scantype";
    private static final String CLASS = "class";



    /**
     * 根据传入的信息加密
     * @param plainText
     * @return
     */
    public static String encryptDoor(String plainText) {
        String cipherText = null;
        try {
            // plainText must be non-null, because a NullPointerException from getBytes is not
            // among the caught exceptions. Any caught crypto error leaves the result null.
            cipherText = Base64.encodeToString(getCipherDoor(Cipher.ENCRYPT_MODE).doFinal(plainText.getBytes()), Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidAlgorithmParameterException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException e) {
            e.printStackTrace();
        }
        return cipherText;
    }

    /**
     * akey    = PreferenceUtils.getQRCodeDoorInfo().getQrCodeKey();
     * <p>
     * aiv     = PreferenceUtils.getQRCodeDoorInfo().getQrCodeIV();
     *
     * @param encryptMode
     * @return
     */
    private static Cipher getCipherDoor(int encryptMode) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, InvalidKeyException {
        // Each fallback is chosen separately, so a stored key with an empty IV uses the stored key
        // and the constant IV. The text bytes become the key directly, so the key must be 16, 24
        // or 32 bytes and the IV 16 bytes, or init throws and callers return null.
        String akey = PreferenceUtils.getQRCodeDoorInfo() == null ? SECRET_KEY_DOOR : TextUtils.isEmpty(PreferenceUtils.getQRCodeDoorInfo().getQrCodeKey()) ? SECRET_KEY_DOOR : PreferenceUtils.getQRCodeDoorInfo().getQrCodeKey();
        String aiv = PreferenceUtils.getQRCodeDoorInfo() == null ? IV_PARAM_DOOR : TextUtils.isEmpty(PreferenceUtils.getQRCodeDoorInfo().getQrCodeIV()) ? IV_PARAM_DOOR : PreferenceUtils.getQRCodeDoorInfo().getQrCodeIV();
        Cipher cipher = Cipher.getInstance(CIPHER_TRANS);
        cipher.init(encryptMode, new SecretKeySpec(akey.getBytes(), "AES"), new IvParameterSpec(aiv.getBytes()));
        return cipher;
    }


    public static QRCode decrypt(String qrCode) {
        QRCode result = new QRCode();
        result.setCode(qrCode);
        // A code without the prefix, including null, comes back unchanged in code, with scanType
        // and clazz left null.
        if (qrCode == null || !qrCode.startsWith(INTERNAL_CODE_PREFIX)) {
            return result;
        }
        String internalCode = qrCode.substring(INTERNAL_CODE_PREFIX.length());
        try {
            // Malformed Base64 throws IllegalArgumentException, which is caught, so code keeps the
            // raw input.
            byte[] bytes = getCipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(internalCode, Base64.NO_WRAP));
            String fullCode = new String(bytes);
            result.setCode(fullCode);
            String[] split = fullCode.split("&");
            // With fewer than two &-separated parts, the whole decrypted text is returned as code
            // with no scan type.
            if (split.length < 2) {
                return result;
            }
            String scanType = split[0];
            String[] type = scanType.split("=");
            if (type.length > 0 && SCAN_TYPE.equals(type[0])) {
                // Takes everything after "scantype=", so a value that itself contains = is kept
                // whole.
                result.setScanType(scanType.substring(SCAN_TYPE.length() + 1));
            } else {
                result.setScanType(null);
                return result;
            }
            String clazz = split[1];

            String secondType[] = clazz.split("=");
            if (secondType.length > 0 && CLASS.equals(secondType[0])) {
                result.setClazz(clazz.substring(CLASS.length() + 1));
            } else {
                // A missing class field still returns the decrypted text as code, with scanType
                // cleared.
                result.setScanType(null);
                return result;
            }
            String code = "";
            if (split.length > 2) {
                // The code part is cut from the original text rather than rejoined from split, so
                // any & inside it survives. For example, "scantype=A&class=B&x&y" gives offset 10
                // + 7 + 2 = 19 and code "x&y". With only two parts, as when an empty code was
                // encrypted and split dropped the trailing empty part, code becomes the empty
                // string.
                code = fullCode.substring(scanType.length() + clazz.length() + 2);
            }
            result.setCode(code);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidAlgorithmParameterException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String encrypt(String plainText) {
        String cipherText = null;
        try {
            // The output has no uama_ prefix and uses getCipherDoor, so it is not in the form that
            // decrypt parses.
            cipherText = Base64.encodeToString(getCipherDoor(Cipher.ENCRYPT_MODE).doFinal(plainText.getBytes()), Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidAlgorithmParameterException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException e) {
            e.printStackTrace();
        }
        return cipherText;
    }

    /**
     * 根据传入的信息加密
     * @param plainText
     * @return
     */
    public static String encryptOtherStr(String plainText) {
        String cipherText = null;
        try {
            // Same steps and key source as encryptDoor.
            cipherText = Base64.encodeToString(getCipherDoor(Cipher.ENCRYPT_MODE).doFinal(plainText.getBytes()), Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidAlgorithmParameterException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException e) {
            e.printStackTrace();
        }
        return cipherText;
    }

    private static Cipher getCipher(int encryptMode) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, InvalidKeyException {
        Cipher cipher = Cipher.getInstance(CIPHER_TRANS);
        cipher.init(encryptMode, new SecretKeySpec(SECRET_KEY.getBytes(), "AES"), new IvParameterSpec(IV_PARAM.getBytes()));
        return cipher;
    }

    public static String encrypt(QRCode qrCode) {
        if (qrCode != null) {
            // Null fields are formatted as the text "null", so decrypt would return them as "null"
            // strings. The code part goes last so that decrypt can take it as the remainder.
            String plainText = String.format("%s=%s&%s=%s&%s", SCAN_TYPE, qrCode.getScanType(), CLASS, qrCode.getClazz(), qrCode.getCode());
            try {
                return INTERNAL_CODE_PREFIX + Base64.encodeToString(getCipher(Cipher.ENCRYPT_MODE).doFinal(plainText.getBytes()), Base64.NO_WRAP);
            } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidAlgorithmParameterException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException e) {
                e.printStackTrace();
            }
        }
        // A null QRCode, or any caught crypto error, yields null.
        return null;
    }


    /**
     * Holds the parsed fields. decrypt fills code even when parsing stops early.
     */
    public static class QRCode {
        private String scanType;
        private String clazz;
        private String code;

        public String getScanType() {
            return scanType;
        }

        public void setScanType(String scanType) {
            this.scanType = scanType;
        }

        public String getClazz() {
            return clazz;
        }

        public void setClazz(String clazz) {
            this.clazz = clazz;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }
}
