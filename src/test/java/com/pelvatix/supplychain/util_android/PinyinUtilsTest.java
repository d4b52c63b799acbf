/*
 * Pins PinyinUtils.matches. An empty or null query matches everything, and null text matches
 * nothing. A plain substring matches in any letter case, and a query can also match the pinyin
 * initials of a run of consecutive characters.
 */
package com.pelvatix.supplychain.util_android;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The search rule of the food, goods, store and market lists.
 */
public class PinyinUtilsTest {

    @Test
    public void anEmptyQueryKeepsEveryItem() {
        assertTrue(PinyinUtils.matches("西红柿炒蛋", ""));
        assertTrue(PinyinUtils.matches("西红柿炒蛋", null));
        assertFalse(PinyinUtils.matches(null, "x"));
    }

    @Test
    public void textMatchesByItsCharactersInAnyLetterCase() {
        assertTrue(PinyinUtils.matches("西红柿炒蛋", "红柿"));
        assertTrue(PinyinUtils.matches("Coca Cola", "cola"));
        assertFalse(PinyinUtils.matches("西红柿炒蛋", "土豆"));
    }

    @Test
    public void textMatchesByThePinyinInitialsOfConsecutiveCharacters() {
        // xhs is the run of initials for 西红柿.
        assertTrue(PinyinUtils.matches("西红柿炒蛋", "xhs"));
        // HSC matches the initials of 红柿炒, so initials ignore case and may start mid-text.
        assertTrue(PinyinUtils.matches("西红柿炒蛋", "HSC"));
        // A Latin letter in the text counts as its own initial, so A matches a.
        assertTrue(PinyinUtils.matches("A类鸡蛋", "alj"));
        // 重 reads zhong or chong.
        assertTrue(PinyinUtils.matches("重庆小面", "cq"));
        // Either reading's initial matches.
        assertTrue(PinyinUtils.matches("重庆小面", "zq"));
        // Initials must be in order and contiguous: xsh reorders them, and xhscdd is longer than
        // the five characters of the text.
        assertFalse(PinyinUtils.matches("西红柿炒蛋", "xsh"));
        assertFalse(PinyinUtils.matches("西红柿炒蛋", "xhscdd"));
    }
}
