/*
 * Typed response wrapper whose data is a nested Data that holds three int counts with plain
 * accessors.
 */
package com.pelvatix.cookbook.bean;

import com.belvinia.base.http.BaseResp;

public class BomStatResp extends BaseResp<BomStatResp.Data> {
    /**
     * getData and setData read and write only this field, which is null until set.
     */
    private Data data;

    @Override
    public Data getData() {
        return data;
    }

    @Override
    public void setData(Data data) {
        this.data = data;
    }


    /**
     * Static, so it can be built without a BomStatResp instance; each count reads 0 when unset.
     */
    public static class Data{
        private int cateA;
        private int cateB;
        private int cateC;

        public int getCateA() {
            return cateA;
        }

        public int getCateB() {
            return cateB;
        }

        public int getCateC() {
            return cateC;
        }

        public void setCateA(int cateA) {
            this.cateA = cateA;
        }

        public void setCateB(int cateB) {
            this.cateB = cateB;
        }

        public void setCateC(int cateC) {
            this.cateC = cateC;
        }
    }
}
