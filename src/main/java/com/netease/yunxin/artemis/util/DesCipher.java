/*
 * Decrypts DES/CBC/PKCS5Padding ciphertext with a key string. The input is decoded as Base64 on
 * API level 26 and above, and as hex through HexCodec below that. A null or empty source returns
 * null. A key shorter than 8 characters is handed to n_2.throwRuntime and null is returned. Any
 * failure during decryption returns source unchanged.
 */
package com.netease.yunxin.artemis.util;

import android.os.Build;

import androidx.activity.n_2;

import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * DES 解密类。
 */
public final class DesCipher {
    public static String decrypt(String keyString, String source) {
        // DESKeySpec uses only the first 8 bytes of the key, so longer keys are accepted but their
        // extra characters have no effect.
        if (keyString.length() >= 8) {
            if (source != null && !source.isEmpty()) {
                try {
                    DESKeySpec keySpec = new DESKeySpec(keyString.getBytes("utf-8"));
                    SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
                    SecretKey secretKey = keyFactory.generateSecret(keySpec);

                    // The IV must match the one used when the data was encrypted, or decryption
                    // fails and source is returned.
                    IvParameterSpec iv = new IvParameterSpec("12345678".getBytes("utf-8"));
                    Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
                    cipher.init(Cipher.DECRYPT_MODE, secretKey, iv);
                    // java.util.Base64 exists only from API 26 (O), hence the hex branch for older
                    // devices.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        return new String(cipher.doFinal(Base64.getDecoder().decode(source.getBytes("utf-8"))), "utf-8");
                    }
                    return new String(cipher.doFinal(HexCodec.decode(source)), "utf-8");
                } catch (Throwable tr) {
                }
            } else {
                return null;
            }
        } else {
            n_2.throwRuntime("加密失败，key不能小于8位");
            return null;
        }
        // Reached only after a swallowed exception, so a wrong key or malformed input yields the
        // original text.
        return source;
    }
}
