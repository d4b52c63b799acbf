/*
 * Runs the goods picker from an ingredient's portrait. The portrait opens for goods 1001 and
 * today, its toolbar button opens the picker, and the picker's list is compared with bomInfo for
 * level 0. After the rb_b tap, the list is compared with bomInfo for level 2. Tapping the first
 * row finishes the picker, and the portrait must then show that goods' name. GoodsScreens.next
 * takes the next screen AppHost reports and fails if none opens within 5 seconds.
 */
package com.pelvatix.cookbook.app.goods;

import static com.pelvatix.cookbook.app.goods.GoodsScreens.assertShows;
import static com.pelvatix.cookbook.app.goods.GoodsScreens.ask;
import static com.pelvatix.cookbook.app.goods.GoodsScreens.field;
import static com.pelvatix.cookbook.app.goods.GoodsScreens.goodsNames;
import static com.pelvatix.cookbook.app.goods.GoodsScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelvatix.cookbook.R;
import com.pelvatix.cookbook.app.goodsanalysis.portrait.GoodsPortraitActivity;
import com.pelvatix.cookbook.bean.GoodsDetailsBean;
import com.pelvatix.supplychain.util_android.CalendarUtils;

import java.util.List;

import localserver.LocalServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The goods picker, opened from an ingredient's portrait. */
@RunWith(RobolectricTestRunner.class)
public class GoodsSelectActivityTest {

    /**
     * The bomInfo body, filled with the date and the level. Unlike the analysis test's body, it
     * has no city field.
     */
    private static final String BOM_INFO = "{\"queryType\":1,\"pt\":\"%s\",\"shopId\":30001,\"level\":%d}";

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @Test
    public void levelNarrowsTheDaysGoodsAndThePickedOneBecomesThePortraits() throws Exception {
        GoodsScreens.signIn();
        String today = CalendarUtils.getToday();
        GoodsDetailsBean pork = new GoodsDetailsBean();
        pork.setGoodsId(1001);
        GoodsPortraitActivity portrait = GoodsScreens.open(ARouter.getInstance().build("/app/goodsanalysis/portrait")
                .withParcelable("GoodsDetailsBean", pork).withString("Date", today).withInt("Type", 1), GoodsPortraitActivity.class);

        portrait.findViewById(R.id.img_toolbar_right).performClick();
        GoodsSelectActivity picker = GoodsScreens.next(GoodsSelectActivity.class);
        RecyclerView list = picker.findViewById(R.id.recycler_view);
        List<String> all = field(ask("/mos/bomController/bomInfo", null, String.format(BOM_INFO, today, 0)), "goodsName");
        // assertShows settles the main looper up to 50 times for 100 ms each before the final
        // equality, since the list fills only after the server answers.
        assertShows(all, () -> goodsNames(list));

        tap(picker.findViewById(R.id.rb_b));
        List<String> important = field(ask("/mos/bomController/bomInfo", null, String.format(BOM_INFO, today, 2)), "goodsName");
        // If level 2 matched level 0, the rb_b check below would pass even when the tap changed
        // nothing.
        assertNotEquals(all, important);
        assertShows(important, () -> goodsNames(list));

        tap(list.findViewHolderForAdapterPosition(0).itemView);
        assertTrue(picker.isFinishing());
        assertShows(important.get(0), () -> ((TextView) portrait.findViewById(R.id.txt_food_name)).getText().toString());
    }
}
