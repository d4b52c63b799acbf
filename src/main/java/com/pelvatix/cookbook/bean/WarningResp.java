/*
 * Pairs two integer counters with text fields: overFiftyPercent with overFiftyString, and
 * overTwentyPercent with overTwentySting, plus an emptyType code. Each value is set separately, so
 * nothing keeps a number and its text in step.
 */
package com.pelvatix.cookbook.bean;

public class WarningResp {
    /**
     * An int that is 0 when unset; its values are not defined here.
     */
    private int emptyType;
    private int overFiftyPercent;
    private String overFiftyString;
    private int overTwentyPercent;
    /**
     * The field and its accessors all spell "Sting", so the bean property uses that spelling.
     * Renaming the field or accessors changes the property name.
     */
    private String overTwentySting;

    public int getEmptyType() {
        return this.emptyType;
    }

    public int getOverFiftyPercent() {
        return this.overFiftyPercent;
    }

    public String getOverFiftyString() {
        return this.overFiftyString;
    }

    public int getOverTwentyPercent() {
        return this.overTwentyPercent;
    }

    public String getOverTwentySting() {
        return this.overTwentySting;
    }

    public void setEmptyType(int emptyType) {
        this.emptyType = emptyType;
    }

    public void setOverFiftyPercent(int overFiftyPercent) {
        this.overFiftyPercent = overFiftyPercent;
    }

    public void setOverFiftyString(String overFiftyString) {
        this.overFiftyString = overFiftyString;
    }

    public void setOverTwentyPercent(int overTwentyPercent) {
        this.overTwentyPercent = overTwentyPercent;
    }

    public void setOverTwentySting(String overTwentySting) {
        this.overTwentySting = overTwentySting;
    }
}
