/*
 * Drives the dish picker against the local server. The test signs in, opens the picker's route for
 * the daily type with the default date, and compares the list with the server's menu answer for
 * the same type and date. A search text then narrows the list. Picking a dish leaves a sticky
 * ChooseFoodEvent, which the test takes off the default EventBus.
 */
package com.pelvatix.cookbook.app.food;

import static com.pelvatix.cookbook.app.food.FoodScreens.names;
import static com.pelvatix.cookbook.app.goods.GoodsScreens.field;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belvinia.base.widget.SearchView;
import com.fasterxml.jackson.databind.JsonNode;
import com.pelvatix.cookbook.R;
import com.pelvatix.cookbook.app.goods.GoodsScreens;
import com.pelvatix.cookbook.event.ChooseFoodEvent;
import com.pelvatix.supplychain.util_android.CalendarUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import localserver.LocalServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The dish picker over the shop's menu. */
@RunWith(RobolectricTestRunner.class)
public class FoodSelectActivityTest {

    @BeforeClass
    public static void server() {
        // GoodsScreens.ask also calls LocalServer.start() to build its address; starting it here
        // makes sure the server is up before the first screen opens.
        LocalServer.start();
    }

    @Test
    public void listsThePeriodsMenuFindsDishesByPinyinAndHandsThePickedOneOn() throws Exception {
        GoodsScreens.signIn();
        String day = CalendarUtils.getDefaultDate();
        FoodSelectActivity picker = GoodsScreens.open(ARouter.getInstance().build("/app/food").withInt("Type", 1)
                .withInt("type", FoodSelectPresenter.TYPE_DAILY).withString("Date", day), FoodSelectActivity.class);
        RecyclerView list = picker.findViewById(R.id.recycler_view);
        JsonNode menu = FoodScreens.ask("/mos/menuController/infoList", 1, day, null);
        // The list fills only when the server answers, so the test waits for rows before comparing
        // them with the menu.
        FoodScreens.await(() -> !names(list).isEmpty());
        assertEquals(field(menu, "foodName"), names(list));
        // Adapter position 1 is compared with the menu's element 0, so the adapter holds one
        // header row ahead of the dishes. GoodsScreens.text reads the bound view holder at that
        // position.
        assertEquals(menu.path(0).path("foodCnt").asText(), GoodsScreens.text(list, 1, R.id.txt_sale));

        ((SearchView) picker.findViewById(R.id.sv_search)).setText("hsr");
        // the initials of hong shao rou: the two braised pork dishes, in the menu's order
        List<String> found = new ArrayList<>(field(menu, "foodName"));
        // retainAll keeps the menu's order, so found is the expected list in screen order. The
        // size check fails early if the menu lacks either dish, since an empty or one-item list
        // could otherwise still match.
        found.retainAll(Arrays.asList("红烧肉", "红烧肉(大份)"));
        assertEquals(2, found.size());
        FoodScreens.await(() -> found.equals(names(list)));
        assertEquals(found, names(list));

        FoodScreens.pick(picker, "红烧肉(大份)");
        // removeStickyEvent both returns the event and clears it, so the pick does not linger for
        // later tests in the same process.
        ChooseFoodEvent chosen = EventBus.getDefault().removeStickyEvent(ChooseFoodEvent.class);
        assertEquals("红烧肉(大份)", chosen.foodDetails.getFoodName());
        assertEquals(88, chosen.foodDetails.getMenuPrice());
    }
}
