/*
 * Static helpers for null checks, byte-size and decimal formatting, rounding, masking and
 * empty-collection tests; formatSize relies on formatDouble, which hands non-whole values to
 * toPlainDecimal.
 */
package com.pelvatix.supplychain.util_java;

import java.math.BigDecimal;
import java.util.Collection;

public class CommonUitls {
    private CommonUitls() {
    }

    public static <T> T requireNonNull(T obj, String message) {
        if (obj == null)
            throw new NullPointerException(message);
        return obj;
    }

	/**
	 * Picks the largest unit whose threshold the size reaches; with pointNum 1, 1536 bytes is 1.5
	 * kilobytes and gives "1.5K", while sizes under 1024 print as whole bytes with "B".
	 */
	public static String formatSize(long sizeInBytes, int pointNum) {
		StringBuilder buf = new StringBuilder();
		String unit="B";
		if (sizeInBytes >= 1024 * 1024 * 1024) {
			buf.append(formatDouble(sizeInBytes / (1024d * 1024d * 1024d), pointNum));
			unit = "G";
		} else if (sizeInBytes >= 1024 * 1024) {
			buf.append(formatDouble(sizeInBytes / (1024d * 1024d), pointNum));
			unit = "M";
		} else if (sizeInBytes >= 1024) {
			buf.append(formatDouble(sizeInBytes / (1024d), pointNum));
			unit = "K";
		} else
			buf.append(sizeInBytes);
		buf.append(unit);
		return buf.toString();
	}

	public static String formatDouble(Double edouble, int pointNum) {
		if (edouble == null) {
			return "0";
		}
		// Values within 1e-8 of a whole number print as that integer, so 2.000000001 gives "2".
		if (Math.abs(edouble - Math.round(edouble)) > 0.00000001) {
			return toPlainDecimal(edouble, pointNum);
		} else {
			return String.valueOf(Math.round(edouble));
		}
	}

	/**
	 * 数值精度格式化
	 * @param edouble 输入数字
	 * @param pointNum 小数点位数
	 * @return 去掉末尾零的数字字符串
	 */
	public static String toPlainDecimal(Double edouble,int pointNum) {
		if (edouble == null) {
			return "0";
		}
		BigDecimal bigDecimal = BigDecimal.valueOf(edouble);
		// Rounds half up, then strips zeros; toPlainString avoids exponent form, so 100.0 at scale
		// 2 gives "100", not "1E+2".
		return bigDecimal.setScale(pointNum, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
	}

	/**
	 * 把给定的double精度格式化
	 * @param value 输入数字
	 * @param scale 结果小数点位数
	 * @return 返回格式后的double
	 */
	public static double roundDouble(Double value,int scale){
		if(value == null){
			return 0;
		}
		BigDecimal bigDecimal = BigDecimal.valueOf(value);
		return bigDecimal.setScale(scale, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().doubleValue();
	}

	public static String maskPrefix(String secrect) {
		if (secrect.length() <= 3) {
            return "***";
        }
		// Keeps everything after the first three characters, so "abcdef" gives "***def".
		return "***" + secrect.substring(3, secrect.length());
	}

	public static boolean isEmpty(Collection list) {
        return list == null || list.isEmpty();
    }

    public interface ValueWrapper<T> {
	}
}
