package com.pelvatix.cookbook.app.food;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fasterxml.jackson.databind.JsonNode;
import com.pelvatix.cookbook.AppHost;
import com.pelvatix.cookbook.R;
import com.pelvatix.cookbook.app.goods.GoodsScreens;
import com.pelvatix.cookbook.bean.FoodDetailsBean;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * What the menu tests share, beside GoodsScreens (sign-in, routes, asking the local server): the
 * requests for the signed-in shop 30001, a dish as the app hands it on, and reading what a screen
 * shows.
 */
public final class FoodScreens {

    private FoodScreens() {
    }

    /** The server's answer for shop 30001, a period and (not null) a dish. */
    public static JsonNode ask(String path, int type, String pt, String dish) throws Exception {
        String body = "{\"queryType\":" + type + ",\"pt\":\"" + pt + "\",\"shopId\":30001,\"groupId\":1001,\"orgId\":2001"
                + (dish == null ? "" : ",\"foodName\":\"" + dish + "\"") + "}";
        return GoodsScreens.ask(path, null, body);
    }

    /** A dish as another screen hands it on: the fields the requests send. */
    public static FoodDetailsBean dish(String name) {
        FoodDetailsBean dish = new FoodDetailsBean();
        dish.setFoodName(name);
        dish.setUnit("份");
        dish.setFoodUnit("份");
        return dish;
    }

    /** Opens a dish screen through its route with the dish and the period. */
    public static <T extends Activity> T open(String path, FoodDetailsBean dish, int type, String pt, Class<T> screen) {
        Postcard postcard = ARouter.getInstance().build(path).withInt("Type", type).withString("Date", pt);
        if (dish != null) {
            postcard.withParcelable("FoodDetailsBean", dish);
        }
        return GoodsScreens.open(postcard, screen);
    }

    /** Taps the tool bar's right button, which opens the dish picker, and shows the picker. */
    public static FoodSelectActivity openPicker(Activity screen) {
        GoodsScreens.tap(screen.findViewById(R.id.img_toolbar_right));
        return GoodsScreens.next(FoodSelectActivity.class);
    }

    /** Taps the picker's row of the dish; the picker closes. */
    public static void pick(FoodSelectActivity picker, String name) {
        RecyclerView list = picker.findViewById(R.id.recycler_view);
        List<FoodDetailsBean> rows = GoodsScreens.rows(list);
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).getFoodName().equals(name)) {
                // row 0 is the list's header
                GoodsScreens.tap(list.findViewHolderForAdapterPosition(i + 1).itemView);
                assertTrue(picker.isFinishing());
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** The dish names a list of dishes shows. */
    public static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (Object row : GoodsScreens.rows(list)) {
            names.add(row instanceof FoodDetailsBean ? ((FoodDetailsBean) row).getFoodName() : String.valueOf(row));
        }
        return names;
    }

    /** Runs the main looper until the condition holds, for at most 10 s (the search filters off the main thread). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            AppHost.settle(100);
        }
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
