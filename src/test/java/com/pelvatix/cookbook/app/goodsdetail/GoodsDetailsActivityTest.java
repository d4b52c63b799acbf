package com.pelvatix.cookbook.app.goodsdetail;

import static com.pelvatix.cookbook.app.goods.GoodsScreens.field;
import static com.pelvatix.cookbook.app.goods.GoodsScreens.mall;
import static com.pelvatix.cookbook.app.goods.GoodsScreens.tap;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fasterxml.jackson.databind.JsonNode;
import com.pelvatix.cookbook.R;
import com.pelvatix.cookbook.app.goods.GoodsScreens;
import com.pelvatix.cookbook.bean.LocalPriceBean;
import com.pelvatix.cookbook.view.LineChartNew;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import localserver.LocalServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A farm product's price detail in one market. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailsActivityTest {

    private static final String TOMATO = "\"farmProduceCode\":\"0103\",\"provinceCode\":\"33\"";

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @Test
    public void showsTheLatestPriceTrendRelatedProductsAndOtherMarkets() throws Exception {
        GoodsScreens.signIn();
        JsonNode latest = mall("100233", "{\"groupBy\":1,\"marketCode\":\"330101\"," + TOMATO + "}").path("list").get(0);
        GoodsDetailsActivity screen = open(latest);

        assertEquals("西红柿", text(screen, R.id.txt_title));
        assertEquals(latest.path("averagePrice").asText(), text(screen, R.id.txt_price));
        assertEquals(latest.path("reportDate").asText() + "更新", text(screen, R.id.txt_price_date));
        assertEquals(30, chart(screen).getLineData().getEntryCount());
        tap(screen.findViewById(R.id.rb_year));
        assertEquals(12, chart(screen).getLineData().getEntryCount());
        JsonNode related = mall("100234", "{\"productCode\":\"0103\",\"categoryCode\":\"01\",\"pageNum\":1,\"pageSize\":7,"
                + "\"excludeProduct\":1,\"provinceCode\":\"33\",\"marketCode\":\"330101\"}").path("list");
        TagFlowLayout tags = screen.findViewById(R.id.tf_layout);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tags.getChildCount(); i++) {
            names.add(((TextView) tags.getChildAt(i)).getText().toString());
        }
        assertEquals(field(related, "productName"), names);
        List<String> markets = new ArrayList<>();
        for (LocalPriceBean price : GoodsScreens.<LocalPriceBean>rows((RecyclerView) screen.findViewById(R.id.recycler_view))) {
            markets.add(price.getMarketName());
        }
        assertEquals(field(mall("100233", "{\"groupBy\":2," + TOMATO + "}").path("list"), "marketName"), markets);
    }

    @Test
    public void collectingThenRemovingTurnsTheMarkOnAndOff() throws Exception {
        GoodsScreens.signIn();
        GoodsDetailsActivity screen = open(mall("100233", "{\"groupBy\":1,\"marketCode\":\"330102\"," + TOMATO + "}").path("list").get(0));
        assertEquals("收藏", text(screen, R.id.txt_collection));

        tap(screen.findViewById(R.id.txt_collection));
        assertEquals("已收藏", text(screen, R.id.txt_collection));

        tap(screen.findViewById(R.id.txt_collection));
        assertEquals("收藏", text(screen, R.id.txt_collection));
    }

    private static GoodsDetailsActivity open(JsonNode price) throws Exception {
        return GoodsScreens.open(ARouter.getInstance().build("/app/goodsdetail").withParcelable("goodsbean", GoodsScreens.price(price)),
                GoodsDetailsActivity.class);
    }

    private static LineChartNew chart(GoodsDetailsActivity screen) {
        return screen.findViewById(R.id.line_chart);
    }

    private static String text(GoodsDetailsActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
