/*
 * Hashes strings with MD5 or SHA-1 through MessageDigest and returns the digest as lowercase hex,
 * and checks a password against a composition rule. getMD5 and getSHA both delegate to encrypt,
 * which hashes the UTF-8 bytes of the content and hands the digest to hex.
 */
package com.belvabex.common.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class SecureUtils {
    /**
     * 获得128位的MD5结果
     */
    public static String getMD5(String content) {
        return encrypt(content, "md5");
    }
    /**
     * The whole string must be 8 to 12 characters and contain at least one digit, one ASCII letter
     * and one other character; "abc12345" fails for lack of a symbol, while "abc1234!" passes.
     */
    public static Boolean isMatchPassword(String content) throws PatternSyntaxException {
        String reg = "^(?=.*[0-9])(?=.*[a-zA-Z])(?=.*[^a-zA-Z0-9]).{8,12}$";
        Pattern pattern = Pattern.compile(reg);
        Matcher match = pattern.matcher(content);
        return match.matches();
    }

    /**
     * 获得160位的SHA结果
     */
    public static String getSHA(String content) {
        return encrypt(content, "sha-1");
    }


    /**
     * 根据算法，对内容content进行加密
     *
     * @param content   加密内容
     * @param algorithm 加密算法
     * @return 加密后的内容
     */
    private static String encrypt(String content, String algorithm) {
        // Null, empty or whitespace-only content is rejected before hashing, and a blank algorithm
        // name falls back to MD5.
        if (null == content || "".equals(content.trim()))
            throw new IllegalArgumentException("Please enter the content to be encrypted");
        if (null == algorithm || "".equals(algorithm.trim()))
            algorithm = "md5";
        // 创建信息摘要
        MessageDigest instance;
        try {
            instance = MessageDigest.getInstance(algorithm);
            // 使用指定的字节更新摘要
            instance.update(content.getBytes(StandardCharsets.UTF_8));
            // 完成哈希计算，产生二进制摘要
            byte[] messageDigest = instance.digest();
            // 将二进制摘要转换成十六进制字符串
            return hex(messageDigest);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when the algorithm name is not supported, so callers can get null back.
        return null;
    }

    private static String hex(byte messageDigest[]) {
        StringBuffer hexString = new StringBuffer();
        // 字节数组转换为十六进制字符串
        for (int i = 0; i < messageDigest.length; i++) {
            // Adding 0x100 forces three hex digits, so substring(1, 3) keeps two with any leading
            // zero: byte 0x0A gives "10a" and keeps "0a", and byte -1 masks to 0xFF, giving "1ff"
            // and keeping "ff".
            hexString.append(Integer.toHexString(0x0100 + (messageDigest[i] & 0x00FF)).substring(1, 3));
        }
        return hexString.toString();
    }
}
