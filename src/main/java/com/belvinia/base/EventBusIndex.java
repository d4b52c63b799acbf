/*
 * Gives EventBus, when a subscriber registers, a ready table of that class's handler methods so
 * they need not be found by scanning the class. A static block fills a map keyed by subscriber
 * class, and getSubscriberInfo reads it back. Every handler listed is named onEvent, takes one
 * event type, runs on the posting thread at priority 0 and is sticky.
 */
package com.belvinia.base;

import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;

import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.Map;

/** The app's subscriber index, written by hand here in the form EventBus's annotation processor gives. */
public class EventBusIndex implements SubscriberInfoIndex {
    /**
     * Filled once in the static initializer and only read afterwards; keyed by the exact class
     * object, so a subclass of a listed class finds no entry here under its own class.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        // Must be created before the putIndex calls below, which write into it.
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // The true after the class tells EventBus to go on to the superclass as well. The method
        // is looked up by its name and event type, so renaming onEvent or changing its parameter
        // breaks registration for that class. Sticky true means a ChooseFoodEvent posted earlier
        // with postSticky reaches the activity as soon as it registers.
        putIndex(new SimpleSubscriberInfo(com.pelvatix.cookbook.app.predictanalysis.PredictAnalysisActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.pelvatix.cookbook.event.ChooseFoodEvent.class, ThreadMode.POSTING, 0,
                    true),
        }));

        putIndex(new SimpleSubscriberInfo(com.pelvatix.cookbook.app.foodportrait.FoodPortraitActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.pelvatix.cookbook.event.ChooseFoodEvent.class, ThreadMode.POSTING, 0,
                    true),
        }));

        putIndex(new SimpleSubscriberInfo(com.pelvatix.cookbook.app.foodanalysis.FoodAnalysisActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.pelvatix.cookbook.event.ChooseFoodEvent.class, ThreadMode.POSTING, 0,
                    true),
        }));

        // One class with two handlers, both named onEvent and told apart by event type, so a
        // SwitchStoreEvent and a WarningMarketSelect each reach only their own overload.
        putIndex(new SimpleSubscriberInfo(com.pelvatix.cookbook.app.home.HomeActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.pelvatix.cookbook.event.SwitchStoreEvent.class, ThreadMode.POSTING, 0,
                    true),
            new SubscriberMethodInfo("onEvent", com.pelvatix.cookbook.event.WarningMarketSelect.class, ThreadMode.POSTING,
                    0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.pelvatix.cookbook.app.goodsanalysis.portrait.GoodsPortraitActivity.class,
                true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.pelvatix.cookbook.event.ChooseGoodsEvent.class, ThreadMode.POSTING, 0,
                    true),
        }));

        putIndex(new SimpleSubscriberInfo(com.pelvatix.cookbook.app.market.fragment.TypeMarketFragment.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.pelvatix.cookbook.event.RefreshGoodsMarket.class, ThreadMode.POSTING, 0,
                    true),
        }));

        putIndex(new SimpleSubscriberInfo(com.belvinia.base.widget.plugin.ObjectPluginView.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.belvinia.base.widget.plugin.ObjectEvent.class, ThreadMode.POSTING, 0,
                    true),
        }));

    }

    /**
     * A second entry for the same class replaces the first rather than adding to it.
     */
    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // A class with no entry gives null, so only the classes listed above are answered from
        // this index.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
