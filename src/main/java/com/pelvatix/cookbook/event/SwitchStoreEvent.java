package com.pelvatix.cookbook.event;

/**
 * 切换店铺
 */

public class SwitchStoreEvent {
}
