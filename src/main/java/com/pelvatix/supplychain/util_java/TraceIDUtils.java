/*
 * Builds trace IDs by joining a local-time stamp, which ends in hundredths of a second, to a
 * random suffix of sixteen lowercase hex digits in two dash-separated groups of four and twelve.
 */
package com.pelvatix.supplychain.util_java;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TraceIDUtils {
    public static String timestampPrefix(){
        Date now = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("SSS", Locale.getDefault());
        // Milliseconds 0–999 divided by ten give hundredths 0–99, padded to two digits, so 457 ms
        // becomes "45".
        int millSecond = Integer.valueOf(formatter.format(now));
        millSecond /= 10;
        String ms = String.format("%02d", millSecond);
        String pattern = "yyyyMMdd-HHmm-ss";
        formatter = new SimpleDateFormat(pattern,Locale.getDefault());
        String str = formatter.format(now) + ms;
        return str;
    }

    public static String randomHex(){
        String pattern = "-yxxx-xxxxxxxxxxxx";
        int v;
        StringBuilder builder = new StringBuilder();
        for (char elem : pattern.toCharArray()){
            switch (elem){
                case 'x':{
                    // Truncates a random value in [0,16) to a digit from 0 to 15, printed as one
                    // hex character.
                    v = (int)(Math.random() * 16d) | 0;
                    builder.append(String.format("%x", v));
                    break;
                }
                case 'y':{
                    // Setting bit 0x8 limits this digit to 8 through f.
                    v = (int)(Math.random() * 16d) | 0 | 0x8;
                    builder.append(String.format("%x", v));
                    break;
                }
                default:{
                    builder.append(elem);
                    break;
                }
            }
        }
        return builder.toString();
    }

    public static String generateTraceId(){
         return timestampPrefix()+randomHex();
    }
}
