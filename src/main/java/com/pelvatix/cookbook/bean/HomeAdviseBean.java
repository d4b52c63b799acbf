package com.pelvatix.cookbook.bean;

/**
 * One advice row under the nine-grid. foodName is null for advice that concerns no single dish.
 */
public class HomeAdviseBean {

    private String title;
    private String adviseInfo;
    private String foodName;
    private String imgePath;

    public String getTitle() {
        return title;
    }

    public String getAdviseInfo() {
        return adviseInfo;
    }

    public String getFoodName() {
        return foodName;
    }

    public String getImgePath() {
        return imgePath;
    }
}
