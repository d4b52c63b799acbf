/*
 * Defines three int period codes, 1 to 3, and three one-character String labels as public static
 * fields.
 */
package com.pelvatix.cookbook.bean;

public class DataType {

    public static int TYPE_DAY = 1;
    public static int TYPE_WEEK = 2;
    public static int TYPE_MONTH = 3;

    public static String DAY = "日";
    public static String WEEK = "周";
    public static String MONTH = "月";

}
