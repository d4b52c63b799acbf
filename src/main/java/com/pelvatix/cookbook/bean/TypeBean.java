/*
 * Models a two-level category tree. Each TypeBean is a parent with a code and a name, and children
 * holds its Child entries, each a farm-produce code and name. A Child has no reference back to its
 * parent, so a child taken out of the list loses its parent code.
 */
package com.pelvatix.cookbook.bean;

import java.util.List;

/**
 * 分类返回类
 */

public class TypeBean {
    /**
     * Null until set. An unset list and an empty one are different states, so check for null
     * before iterating.
     */
    private List<Child> children;
    private String fatherCode;
    private String fatherName;

    public List<Child> getChildren() {
        return this.children;
    }

    public String getFatherCode() {
        return this.fatherCode;
    }

    public String getFatherName() {
        return this.fatherName;
    }

    public void setChildren(List<Child> children) {
        this.children = children;
    }

    public void setFatherCode(String fatherCode) {
        this.fatherCode = fatherCode;
    }

    public void setFatherName(String fatherName) {
        this.fatherName = fatherName;
    }

    /**
     * Only a code and a name; any grouping comes from the enclosing TypeBean's children list.
     */
    public static class Child {
        private String farmProduceCode;
        private String farmProduceName;

        public String getFarmProduceCode() {
            return this.farmProduceCode;
        }

        public String getFarmProduceName() {
            return this.farmProduceName;
        }

        public void setFarmProduceCode(String farmProduceCode) {
            this.farmProduceCode = farmProduceCode;
        }

        public void setFarmProduceName(String farmProduceName) {
            this.farmProduceName = farmProduceName;
        }
    }
}
