/*
 * Event object that carries one FoodDetailsBean in a public field set by the constructor.
 */
package com.pelvatix.cookbook.event;

import com.pelvatix.cookbook.bean.FoodDetailsBean;

public class ChooseFoodEvent {

    public FoodDetailsBean foodDetails;

    public ChooseFoodEvent(FoodDetailsBean foodDetails) {
        this.foodDetails = foodDetails;
    }
}
