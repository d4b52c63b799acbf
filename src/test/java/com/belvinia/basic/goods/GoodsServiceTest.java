/*
 * Tests the goods service against the local server, which starts once per class. Each test first
 * signs in through the routed user service and then gets the goods service from ARouter,
 * unwrapping every reactive call with blockingFirst. Results are checked by goods names in server
 * order.
 */
package com.belvinia.basic.goods;

import static org.junit.Assert.assertEquals;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belvinia.base.bean.goods.Goods;
import com.belvinia.base.bean.goods.PurchaseTemplate;
import com.belvinia.base.provider.IGoodsService;
import com.belvinia.base.provider.IUserService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import localserver.LocalServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The goods service of group lvyuan (1001): its distribution centre 2009 delivers to shop 2001. */
@RunWith(RobolectricTestRunner.class)
public class GoodsServiceTest {

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @Test
    public void searchFindsTheGoodsWhoseNameHoldsTheKey() {
        IGoodsService goods = signIn();

        // The ids passed are the group, the distribution centre and the shop; both hits contain
        // the key, and the order is asserted.
        List<Goods> found = goods.queryGoodsByKey(1001L, 2009L, 2001L, "猪").blockingFirst().getRecords();

        assertEquals(Arrays.asList("猪五花肉", "猪里脊肉"), names(found));
        assertEquals("猪肉", found.get(0).getCategoryName());
    }

    @Test
    public void aShopsPurchaseTemplatesListTheirGoods() {
        IGoodsService goods = signIn();

        // Index 1 of the shop's templates is the meat template; its ID is what templateDetail
        // looks up.
        List<PurchaseTemplate> templates = goods.queryTemplateList(2001L, 1001L, 1, 20, null).blockingFirst().getData().getRecords();
        List<Goods> meat = goods.templateDetail(1001L, templates.get(1).getTemplateID()).blockingFirst().getRecords();

        assertEquals("西湖店日常蔬菜", templates.get(0).getTemplateName());
        assertEquals("西湖店肉禽", templates.get(1).getTemplateName());
        assertEquals(2, templates.size());
        assertEquals(Arrays.asList("猪五花肉", "三黄鸡"), names(meat));
    }

    private static IGoodsService signIn() {
        // The login is blocked on, so it finishes before any goods request runs as that user.
        ARouter.getInstance().navigation(IUserService.class).login("lvyuan", "manager", "lv123456").blockingFirst();
        return ARouter.getInstance().navigation(IGoodsService.class);
    }

    /**
     * Keeps list order, so comparisons also check the order the server returned.
     */
    private static List<String> names(List<Goods> goods) {
        List<String> names = new ArrayList<>();
        for (Goods each : goods) {
            names.add(each.getGoodsName());
        }
        return names;
    }
}
