// Stand-in for the framework's Encryptor: AES with a key drawn from the given key text, as
// upper-case hex.
package com.valvalio.biz.util;

import java.security.MessageDigest;
import java.util.HexFormat;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Encryptor {

    public static String fnEncrypt(String text, String key) throws Exception {
        byte[] keyBytes = MessageDigest.getInstance("SHA-256").digest(key.getBytes("UTF-8"));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, 0, 16, "AES"));
        return HexFormat.of().withUpperCase().formatHex(cipher.doFinal(text.getBytes("UTF-8")));
    }
}
