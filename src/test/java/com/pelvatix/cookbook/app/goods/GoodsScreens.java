package com.pelvatix.cookbook.app.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belvinia.base.provider.IUserService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.pelvatix.cookbook.AppHost;
import com.pelvatix.cookbook.bean.GoodsDetailsBean;
import com.pelvatix.cookbook.bean.LocalPriceBean;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import localserver.LocalServer;

/**
 * What the goods-area tests share: the manager of shop 30001 (Hangzhou) signs in through the app's
 * user service; screens open through their routes; the local server is asked directly for what a
 * screen should show.
 */
public final class GoodsScreens {

    private static final ObjectMapper MAPPER = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private GoodsScreens() {
    }

    /** A price row of the shop-mall answers as the app reads it. */
    public static LocalPriceBean price(JsonNode row) throws Exception {
        return MAPPER.treeToValue(row, LocalPriceBean.class);
    }

    public static void signIn() {
        IUserService users = ARouter.getInstance().navigation(IUserService.class);
        users.login("lvyuan", "manager", "lv123456").blockingFirst();
        users.initUser().blockingFirst();
    }

    /** Navigates like the app does and shows the screen the route opens. */
    public static <T extends Activity> T open(Postcard postcard, Class<T> type) {
        postcard.navigation();
        return next(type);
    }

    public static <T extends Activity> T next(Class<T> type) {
        Activity shown = AppHost.next(5_000);
        assertNotNull("no screen opened", shown);
        AppHost.settle(500);
        return type.cast(shown);
    }

    /** The answer of a mos endpoint, or (pv given) of the shop-mall router, to a JSON body. */
    public static JsonNode ask(String path, String pv, String body) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(LocalServer.start() + path).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        if (pv != null) {
            http.setRequestProperty("pv", pv);
        }
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = http.getInputStream()) {
            return MAPPER.readTree(in).path("data");
        }
    }

    public static JsonNode mall(String pv, String data) throws Exception {
        return ask(LocalServer.MALL_ROUTER, pv, "{\"data\":" + data + "}");
    }

    /** The field of every item of a list answer. */
    public static List<String> field(JsonNode list, String name) {
        List<String> values = new ArrayList<>();
        for (JsonNode item : list) {
            values.add(item.path(name).asText());
        }
        return values;
    }

    /** The rows the list's adapter holds, headers left out (no adapter: none). */
    public static <T> List<T> rows(RecyclerView list) {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        List<T> rows = new ArrayList<>();
        for (int i = 0; adapter != null && adapter.getItem(i) != null; i++) {
            @SuppressWarnings("unchecked") T row = (T) adapter.getItem(i);
            rows.add(row);
        }
        return rows;
    }

    /** The names of the goods the list holds. */
    public static List<String> goodsNames(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (GoodsDetailsBean goods : GoodsScreens.<GoodsDetailsBean>rows(list)) {
            names.add(goods.getGoodsName());
        }
        return names;
    }

    /** The text the view with the id shows in the shown row at adapter position (headers counted). */
    public static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** Runs the main looper until the condition holds, for at most 5 seconds. */
    public static void until(BooleanSupplier condition) {
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
            AppHost.settle(100);
        }
    }

    /** Asserts that the screen comes to show the expected value (the server answers on its own time). */
    public static <T> void assertShows(T expected, Supplier<T> shown) {
        until(() -> expected.equals(shown.get()));
        assertEquals(expected, shown.get());
    }

    public static void tap(View view) {
        view.performClick();
        AppHost.settle(500);
    }
}
