/*
 * Pairs a list of HomeAdviseBean entries with a list of HomeNineBean rows. Both lists stay null
 * until set, so callers should check them before iterating.
 */
package com.pelvatix.cookbook.bean;

import java.util.List;

public class HomeNineResp {

    private List<HomeAdviseBean> advises;
    private List<HomeNineBean> mosFoodSumDays;

    public List<HomeAdviseBean> getAdvises() {
        return advises;
    }

    public List<HomeNineBean> getMosFoodSumDays() {
        return mosFoodSumDays;
    }

    public void setAdvises(List<HomeAdviseBean> advises) {
        this.advises = advises;
    }

    public void setMosFoodSumDays(List<HomeNineBean> mosFoodSumDays) {
        this.mosFoodSumDays = mosFoodSumDays;
    }
}
