/*
 * Abstract event holding a list of items and an argument string; Lombok supplies the accessors and
 * toString.
 */
package com.belvinia.base.widget.plugin;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public abstract class ObjectEvent<T> {
    /**
     * Starts empty, but constructors that take a list replace it with that list.
     */
    private List<T> data = new ArrayList<>();
    private String args;

    public ObjectEvent() {
    }

    public ObjectEvent(String args) {
        this.args = args;
    }

    public ObjectEvent(List<T> data) {
        this.data = data;
    }

    public ObjectEvent(List<T> data, String args) {
        this.data = data;
        this.args = args;
    }
}
