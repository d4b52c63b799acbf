/*
 * Signs a string with HMAC-SHA256. The UTF-8 bytes of baseString are the key, and the MAC of
 * source's UTF-8 bytes is returned as Base64 on a single line.
 */
package com.belvinia.base.util;

import android.util.Base64;

import com.pelvatix.supplychain.util_android.LogUtils;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class ShaHmac256 {

    private static final String AGLORITHM_NAME = "HmacSHA256";

    public static String signString(String source, String baseString) {
        String encode = "";
        try {
            Mac mac = Mac.getInstance(AGLORITHM_NAME);
            byte[] secretBytes = baseString.getBytes("UTF-8");
            SecretKeySpec sec = new SecretKeySpec(secretBytes, AGLORITHM_NAME);
            mac.init(sec);
            byte[] sing_bytes = mac.doFinal(source.getBytes("UTF-8"));
            encode = Base64.encodeToString(sing_bytes, Base64.NO_WRAP);
        } catch (Exception e) {
            LogUtils.log("sign error:", e);
        }
        return encode;
    }
}
