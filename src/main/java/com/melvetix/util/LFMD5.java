package com.melvetix.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as hex text. Passwords are sent and stored in this form.
 */
public class LFMD5 {

    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    /**
     * The MD5 digest of the UTF-8 bytes of str, as 32 upper-case hex digits. null is digested as
     * the empty string.
     */
    public String getMD5ofStr(String str) {
        MessageDigest md5;
        try {
            // Every Java platform must provide MD5, so this is not expected; it is rethrown
            // unchecked.
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        byte[] digest = md5.digest((str == null ? "" : str).getBytes(Charset.forName("UTF-8")));
        char[] hex = new char[digest.length * 2];
        for (int i = 0; i < digest.length; i++) {
            // Two hex digits per byte, high nibble first; the & 0x0F undoes sign extension, so
            // byte 0xAB gives "AB".
            hex[i * 2] = HEX_DIGITS[(digest[i] >> 4) & 0x0F];
            hex[i * 2 + 1] = HEX_DIGITS[digest[i] & 0x0F];
        }
        return new String(hex);
    }
}
