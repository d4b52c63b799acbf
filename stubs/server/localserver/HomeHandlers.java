// Part of the local replacement of the app's backend (stubs/server), not the real server.
package localserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static localserver.AuthHandlers.find;
import static localserver.LocalServer.NODES;
import static localserver.LocalServer.ok;

/**
 * The home dashboard and the screens it opens: the nine-grid and its advice (squaredAdvise), the
 * new-dish cards with the sales summary (saleAndNewfoodInfo), the history chart (getHistory), one
 * grid cell's summary and dishes (foodTop, listInfoByLocation) and the purchase-price warnings
 * against the shop's city or a chosen market (warning[City]SumInfo, warning[City]DetailInfo).
 *
 * Computed from section "menu" (the shops' dishes: daily sales, prices over time, recipe, party
 * sizes), section "ingredients" (the shops' daily purchase prices and quantities, the cities' daily
 * average prices), section "market" (markets, farm products, the markets' daily [low, average,
 * high] prices), section "shops" and section "home" (advice texts). Daily arrays count back from
 * today (index 0 = today). The markets of a province (pv 100094) and the shop's city
 * (/shopapi/queryShop.svc) are answered by GoodsHandlers.
 *
 * A dish's grid cell: its sales rank among the shop's dishes sold in the period gives the tens
 * digit (1 lowest third .. 3 highest), its gross profit rank the units digit.
 */
public class HomeHandlers {

    private static final DateTimeFormatter PT = DateTimeFormatter.BASIC_ISO_DATE;
    private static final int[] LOCATIONS = {11, 12, 13, 21, 22, 23, 31, 32, 33};

    private final JsonNode shops;
    private final JsonNode foods;
    private final JsonNode bills;
    private final JsonNode items;
    private final JsonNode purchases;
    private final JsonNode cityPrices;
    private final JsonNode types;
    private final JsonNode prices;
    private final JsonNode advices;
    private final JsonNode costAdvice;

    private HomeHandlers(LocalServer server) {
        shops = server.data("shops");
        JsonNode menu = server.data("menu");
        foods = menu.path("foods");
        bills = menu.path("shops");
        JsonNode ingredients = server.data("ingredients");
        items = ingredients.path("items");
        purchases = ingredients.path("purchases");
        cityPrices = ingredients.path("cityPrices");
        JsonNode market = server.data("market");
        types = market.path("types");
        prices = market.path("prices");
        JsonNode home = server.data("home");
        advices = home.path("advices");
        costAdvice = home.path("costAdvice");
    }

    static void register(LocalServer server) {
        HomeHandlers h = new HomeHandlers(server);
        server.route("/mos/foodSumController/squaredAdvise", req -> h.squaredAdvise(req.json()));
        server.route("/mos/foodController/saleAndNewfoodInfo", req -> h.saleAndNewFood(req.json()));
        server.route("/mos/foodShopController/getHistory", req -> h.history(req.json()));
        server.route("/mos/foodController/foodTop", req -> h.foodTop(req.json()));
        server.route("/mos/foodController/listInfoByLocation", req -> h.listByLocation(req.json()));
        server.route("/mos/bomWarningController/warningCitySumInfo", req -> h.warningSum(req.json(), true));
        server.route("/mos/bomWarningController/warningSumInfo", req -> h.warningSum(req.json(), false));
        server.route("/mos/bomWarningController/warningCityDetailInfo", req -> h.warningDetail(req.json(), true));
        server.route("/mos/bomWarningController/warningDetailInfo", req -> h.warningDetail(req.json(), false));
    }

    // ---- dishes over a period ----

    /** One dish's sums over some days: portions sold, turnover, ingredient cost, guests. */
    private static class Dish {
        final JsonNode food;
        double cnt;
        double amt;
        double cost;
        double persons;
        int days;
        int location;

        Dish(JsonNode food) {
            this.food = food;
        }

        double profit() {
            return amt - cost;
        }
    }

    private static int ago(LocalDate day) {
        return (int) ChronoUnit.DAYS.between(day, LocalDate.now());
    }

    /** The dish's menu price on the day: the latest price set on or before it (0: not on the menu). */
    private static double priceOn(JsonNode food, int back) {
        double price = 0;
        int since = Integer.MAX_VALUE;
        for (JsonNode entry : food.path("prices")) {
            int ago = entry.path("ago").asInt();
            if (ago >= back && ago < since) {
                since = ago;
                price = entry.path("price").asDouble();
            }
        }
        return price;
    }

    /** The cost of one portion on the day: its recipe at the shop's purchase prices of that day. */
    private double costOn(JsonNode food, int back) {
        double cost = 0;
        for (JsonNode part : food.path("bom")) {
            JsonNode purchase = GoodsHandlers.purchase(purchases, food.path("shopId").asLong(), part.path("goodsId").asText());
            if (purchase != null) {
                cost += part.path("qty").asDouble() * purchase.path("price").path(back).asDouble(0);
            }
        }
        return cost;
    }

    /** The guests a portion serves on average: the mean size of the parties that order it. */
    private static double party(JsonNode food) {
        double size = 0;
        double share = 0;
        for (int i = 0; i < food.path("party").size(); i++) {
            size += (i + 1) * food.path("party").path(i).asDouble();
            share += food.path("party").path(i).asDouble();
        }
        return share == 0 ? 1 : size / share;
    }

    private Dish dish(JsonNode food, LocalDate[] period) {
        Dish dish = new Dish(food);
        for (LocalDate day = period[0]; !day.isAfter(period[1]); day = day.plusDays(1)) {
            int back = ago(day);
            if (back < 0 || back >= food.path("cnt").size()) {
                continue;
            }
            dish.days++;
            double cnt = food.path("cnt").path(back).asDouble();
            dish.cnt += cnt;
            dish.amt += cnt * priceOn(food, back);
            dish.cost += cnt * costOn(food, back);
        }
        dish.persons = Math.round(dish.cnt * party(food));
        return dish;
    }

    /** The shop's dishes sold in the period, each with its grid cell. */
    private List<Dish> dishes(long shopId, LocalDate[] period) {
        List<Dish> dishes = new ArrayList<>();
        for (JsonNode food : foods) {
            if (food.path("shopId").asLong() == shopId) {
                Dish dish = dish(food, period);
                if (dish.cnt > 0) {
                    dishes.add(dish);
                }
            }
        }
        int n = dishes.size();
        List<Dish> bySales = new ArrayList<>(dishes);
        bySales.sort(Comparator.comparingDouble((Dish d) -> d.cnt).thenComparingInt(d -> d.food.path("foodId").asInt()));
        for (int i = 0; i < n; i++) {
            bySales.get(i).location = (i * 3 / n + 1) * 10;
        }
        List<Dish> byGross = new ArrayList<>(dishes);
        byGross.sort(Comparator.comparingDouble(Dish::profit).thenComparingInt(d -> d.food.path("foodId").asInt()));
        for (int i = 0; i < n; i++) {
            byGross.get(i).location += i * 3 / n + 1;
        }
        return dishes;
    }

    /** The same dishes over another period (the one before, for the changes). */
    private List<Dish> same(List<Dish> dishes, LocalDate[] period) {
        List<Dish> before = new ArrayList<>();
        for (Dish dish : dishes) {
            before.add(dish(dish.food, period));
        }
        return before;
    }

    private static double[] sums(List<Dish> dishes) {
        double[] sums = new double[5];
        for (Dish dish : dishes) {
            sums[0] += dish.cnt;
            sums[1] += dish.amt;
            sums[2] += dish.profit();
            sums[3] += dish.persons;
            sums[4] += dish.cost;
        }
        return sums;
    }

    private static List<Dish> cell(List<Dish> dishes, int location) {
        List<Dish> cell = new ArrayList<>();
        for (Dish dish : dishes) {
            if (dish.location == location) {
                cell.add(dish);
            }
        }
        return cell;
    }

    private static LocalDate[] period(JsonNode body) {
        return GoodsHandlers.period(body.path("queryType").asInt(1), body.path("pt").asText());
    }

    /** The period just before: the previous day, the previous week's days or the previous month. */
    private static LocalDate[] before(JsonNode body, LocalDate[] period) {
        LocalDate end = period[0].minusDays(1);
        if (body.path("queryType").asInt(1) == 3) {
            return new LocalDate[]{end.withDayOfMonth(1), end};
        }
        return new LocalDate[]{end.minusDays(ChronoUnit.DAYS.between(period[0], period[1])), end};
    }

    private JsonNode shop(JsonNode body) {
        JsonNode shop = find(shops, "shopID", body.path("shopId").asText());
        return shop != null ? shop : find(shops, "orgID", body.path("orgId").asText());
    }

    // ---- the dashboard ----

    private Object squaredAdvise(JsonNode body) {
        JsonNode shop = shop(body);
        long shopId = shop == null ? 0 : shop.path("shopID").asLong();
        LocalDate[] period = period(body);
        List<Dish> dishes = dishes(shopId, period);
        ArrayNode cells = NODES.arrayNode();
        for (int location : LOCATIONS) {
            List<Dish> cell = cell(dishes, location);
            double[] sums = sums(cell);
            ObjectNode bean = cells.addObject();
            bean.put("locationNo", location);
            bean.put("countNum", cell.size());
            bean.put("foodCnt", (int) sums[0]);
            bean.put("foodAmt", round(sums[1]));
            bean.put("billPersonCnt", (int) sums[3]);
            bean.put("grossProfit", round(sums[2]));
            bean.put("shopId", shopId);
            bean.put("shopName", shop == null ? "" : shop.path("orgName").asText());
            bean.put("groupId", body.path("groupId").asLong());
            bean.put("createTime", period[1].toString());
        }
        ArrayNode advises = NODES.arrayNode();
        for (JsonNode rule : advices) {
            Dish lowest = null;
            for (JsonNode location : rule.path("locations")) {
                for (Dish dish : cell(dishes, location.asInt())) {
                    if (lowest == null || dish.cnt < lowest.cnt) {
                        lowest = dish;
                    }
                }
            }
            if (lowest != null) {
                ObjectNode advise = advises.addObject();
                advise.put("title", rule.path("title").asText());
                advise.put("adviseInfo", rule.path("adviseInfo").asText());
                advise.put("foodName", lowest.food.path("foodName").asText());
                advise.put("imgePath", lowest.food.path("imgePath").asText());
            }
        }
        double[] all = sums(dishes);
        if (all[1] > 0 && all[4] / all[1] * 100 > costAdvice.path("purchaseRatioAbove").asDouble()) {
            ObjectNode advise = advises.addObject();
            advise.put("title", costAdvice.path("title").asText());
            advise.put("adviseInfo", costAdvice.path("adviseInfo").asText());
        }
        ObjectNode data = NODES.objectNode();
        data.set("mosFoodSumDays", cells);
        data.set("advises", advises);
        return ok(data);
    }

    /** A dish as FoodDetailsBean reads it, with its sums over the period's days. */
    private static ObjectNode foodBean(Dish dish, long shopId) {
        JsonNode food = dish.food;
        ObjectNode bean = NODES.objectNode();
        for (String field : new String[]{"foodId", "foodCode", "foodName", "foodCategoryName", "foodCategoryKey", "foodUnit", "unit",
                "imgePath", "tagsStr", "hotTagStr", "isNew", "isSpecialty", "isRecommend"}) {
            if (food.has(field)) {
                bean.set(field, food.get(field));
            }
        }
        bean.put("shopId", shopId);
        bean.put("menuPrice", (int) priceOn(food, 0));
        bean.put("foodCnt", (int) dish.cnt);
        bean.put("foodAmt", round(dish.amt));
        bean.put("billPersonCnt", (int) dish.persons);
        bean.put("locationNo", dish.location);
        bean.put("isTempfood", food.path("isTempfood").asInt(0));
        int days = Math.max(dish.days, 1);
        bean.put("salesAvg", round(dish.cnt / days));
        bean.put("grossAvg", round(dish.profit() / days));
        bean.put("foodProfit", round(dish.profit() / days));
        return bean;
    }

    /** The average per day of the other dishes of the same category: {sales, gross}. */
    private static double[] similar(List<Dish> dishes, Dish of) {
        double sales = 0;
        double gross = 0;
        int n = 0;
        for (Dish dish : dishes) {
            if (dish != of && dish.food.path("foodCategoryName").asText().equals(of.food.path("foodCategoryName").asText())) {
                int days = Math.max(dish.days, 1);
                sales += dish.cnt / days;
                gross += dish.profit() / days;
                n++;
            }
        }
        return n == 0 ? new double[2] : new double[]{sales / n, gross / n};
    }

    private Object saleAndNewFood(JsonNode body) {
        JsonNode shop = shop(body);
        long shopId = shop == null ? 0 : shop.path("shopID").asLong();
        LocalDate[] period = period(body);
        List<Dish> dishes = dishes(shopId, period);
        Dish salesMin = null;
        Dish grossMax = null;
        for (Dish dish : dishes) {
            if (dish.food.path("isNew").asInt() != 1) {
                continue;
            }
            if (salesMin == null || dish.cnt / Math.max(dish.days, 1) < salesMin.cnt / Math.max(salesMin.days, 1)) {
                salesMin = dish;
            }
            if (grossMax == null || dish.profit() / Math.max(dish.days, 1) > grossMax.profit() / Math.max(grossMax.days, 1)) {
                grossMax = dish;
            }
        }
        ObjectNode data = NODES.objectNode();
        if (salesMin != null) {
            ObjectNode bean = foodBean(salesMin, shopId);
            bean.put("similarSalesAvg", round(similar(dishes, salesMin)[0]));
            bean.put("similarGrossAvg", round(similar(dishes, salesMin)[1]));
            data.set("salesMin", bean);
        } else {
            data.putNull("salesMin");
        }
        if (grossMax != null) {
            ObjectNode bean = foodBean(grossMax, shopId);
            bean.put("similarSalesAvg", round(similar(dishes, grossMax)[0]));
            bean.put("similarGrossAvg", round(similar(dishes, grossMax)[1]));
            data.set("salesGrossMax", bean);
        } else {
            data.putNull("salesGrossMax");
        }
        double[] now = sums(dishes);
        double[] then = sums(dishes(shopId, before(body, period)));
        ObjectNode info = data.putObject("saleInfo");
        info.put("shopId", shopId);
        info.put("shopName", shop == null ? "" : shop.path("orgName").asText());
        info.put("pt", body.path("pt").asText());
        info.put("foodCnt", (int) now[0]);
        info.put("billPersonCnt", (int) now[3]);
        info.put("foodAmt", round(now[1]));
        info.put("foodAmtPercent", change(now[1], then[1]));
        info.put("foodProfitAmt", round(now[2]));
        info.put("profitAmtPercent", change(now[2], then[2]));
        info.put("profitRate", round(rate(now[2], now[1])));
        info.put("profitRatePercent", round(rate(now[2], now[1]) - rate(then[2], then[1])));
        info.put("taxAmount", round(now[4]));
        info.put("taxAmtPercent", change(now[4], then[4]));
        info.put("purchaseRatio", round(rate(now[4], now[1])));
        info.put("purchaseRatioPercent", round(rate(now[4], now[1]) - rate(then[4], then[1])));
        return ok(data);
    }

    /** One point a day: the 7 days up to a day, the days of a week, the days of a month (to today). */
    private Object history(JsonNode body) {
        JsonNode shop = shop(body);
        long shopId = shop == null ? 0 : shop.path("shopID").asLong();
        LocalDate[] period = period(body);
        if (body.path("queryType").asInt(1) == 1) {
            period = new LocalDate[]{period[1].minusDays(6), period[1]};
        }
        JsonNode shopBills = find(bills, "shopId", String.valueOf(shopId));
        ArrayNode points = NODES.arrayNode();
        for (LocalDate day = period[0]; !day.isAfter(period[1]) && ago(day) >= 0; day = day.plusDays(1)) {
            double[] sums = sums(dishes(shopId, new LocalDate[]{day, day}));
            ObjectNode point = points.addObject();
            point.put("pt", day.format(PT));
            point.put("shopId", shopId);
            point.put("shopName", shop == null ? "" : shop.path("orgName").asText());
            point.put("foodCnt", (int) sums[0]);
            point.put("billCnt", shopBills == null ? 0 : shopBills.path("bills").path(ago(day)).asInt(0));
            point.put("billPersonCnt", (int) sums[3]);
            point.put("foodAmt", round(sums[1]));
            point.put("foodProfitAmt", round(sums[2]));
            point.put("taxAmount", round(sums[4]));
            point.put("profitRate", round(rate(sums[2], sums[1])));
            point.put("purchaseRatio", round(rate(sums[4], sums[1])));
        }
        return ok(points);
    }

    // ---- one grid cell ----

    private static ObjectNode figure(double now, double before, double all) {
        ObjectNode figure = NODES.objectNode();
        figure.put("num", round(now));
        figure.put("up", change(now, before));
        figure.put("ratio", round(rate(now, all)));
        return figure;
    }

    private Object foodTop(JsonNode body) {
        JsonNode shop = shop(body);
        long shopId = shop == null ? 0 : shop.path("shopID").asLong();
        LocalDate[] period = period(body);
        List<Dish> dishes = dishes(shopId, period);
        List<Dish> cell = cell(dishes, body.path("location").asInt());
        double[] now = sums(cell);
        double[] then = sums(same(cell, before(body, period)));
        double[] all = sums(dishes);
        ObjectNode data = NODES.objectNode();
        data.put("num", cell.size());
        data.set("saleNum", figure(now[0], then[0], all[0]));
        data.set("saleAmount", figure(now[1], then[1], all[1]));
        data.set("grossProfit", figure(now[2], then[2], all[2]));
        data.set("footfall", figure(now[3], then[3], all[3]));
        return ok(data);
    }

    private Object listByLocation(JsonNode body) {
        JsonNode shop = shop(body);
        long shopId = shop == null ? 0 : shop.path("shopID").asLong();
        List<Dish> dishes = dishes(shopId, period(body));
        double[] all = sums(dishes);
        List<Dish> byAmt = new ArrayList<>(dishes);
        byAmt.sort(Comparator.comparingDouble((Dish d) -> d.amt).reversed());
        List<Dish> byCnt = new ArrayList<>(dishes);
        byCnt.sort(Comparator.comparingDouble((Dish d) -> d.cnt).reversed());
        ArrayNode rows = NODES.arrayNode();
        for (Dish dish : cell(dishes, body.path("location").asInt())) {
            ObjectNode bean = foodBean(dish, shopId);
            bean.put("foodCntPercent", round(rate(dish.cnt, all[0])));
            bean.put("foodAmtPercent", round(rate(dish.amt, all[1])));
            bean.put("grossPercent", round(rate(dish.profit(), all[2])));
            bean.put("billPersonCntPercent", round(rate(dish.persons, all[3])));
            bean.put("foodAmtRank", byAmt.indexOf(dish) + 1);
            bean.put("foodCntRank", byCnt.indexOf(dish) + 1);
            rows.add(bean);
        }
        return ok(rows);
    }

    // ---- purchase-price warnings ----

    /** A goods' price to compare with on a day: the city's average or the market's (0: none). */
    private double reference(JsonNode body, boolean city, JsonNode item, int back) {
        if (city) {
            for (JsonNode price : cityPrices) {
                if (price.path("city").asText().equals(body.path("city").asText())
                        && price.path("goodsId").asText().equals(item.path("goodsId").asText())) {
                    return price.path("price").path(back).asDouble(0);
                }
            }
            return 0;
        }
        String code = null;
        for (JsonNode type : types) {
            for (JsonNode product : type.path("children")) {
                if (product.path("farmProduceName").asText().equals(item.path("goodsName").asText())) {
                    code = product.path("farmProduceCode").asText();
                }
            }
        }
        for (JsonNode price : prices) {
            if (price.path("marketCode").asText().equals(body.path("marketCode").asText())
                    && price.path("farmProduceCode").asText().equals(code)) {
                return price.path("daily").path(back).path(1).asDouble(0);
            }
        }
        return 0;
    }

    /** One goods over some days: the shop's average purchase price and the reference average. */
    private double[] compare(JsonNode body, boolean city, JsonNode purchase, LocalDate[] days) {
        JsonNode item = find(items, "goodsId", purchase.path("goodsId").asText());
        double paid = 0;
        double reference = 0;
        int n = 0;
        for (LocalDate day = days[0]; item != null && !day.isAfter(days[1]); day = day.plusDays(1)) {
            int back = ago(day);
            double price = back < 0 ? 0 : reference(body, city, item, back);
            if (price > 0 && purchase.path("cnt").path(back).asDouble() > 0) {
                paid += purchase.path("price").path(back).asDouble();
                reference += price;
                n++;
            }
        }
        return n == 0 ? null : new double[]{paid / n, reference / n, (paid - reference) / reference * 100};
    }

    /** The warning band of an over-rate: 1 above 50%, 2 from 20% to 50%, 0 below. */
    private static int band(double overRate) {
        return overRate > 50 ? 1 : overRate >= 20 ? 2 : 0;
    }

    private List<JsonNode> shopPurchases(JsonNode body) {
        JsonNode shop = find(shops, "orgID", body.path("orgId").asText());
        List<JsonNode> list = new ArrayList<>();
        for (JsonNode purchase : purchases) {
            if (shop != null && purchase.path("shopId").asLong() == shop.path("shopID").asLong()) {
                list.add(purchase);
            }
        }
        return list;
    }

    private Object warningSum(JsonNode body, boolean city) {
        LocalDate[] period = period(body);
        Map<Integer, List<String>> names = new LinkedHashMap<>();
        names.put(1, new ArrayList<>());
        names.put(2, new ArrayList<>());
        int compared = 0;
        for (JsonNode purchase : shopPurchases(body)) {
            double[] prices = compare(body, city, purchase, period);
            if (prices != null) {
                compared++;
                int band = band(prices[2]);
                if (band != 0) {
                    names.get(band).add(find(items, "goodsId", purchase.path("goodsId").asText()).path("goodsName").asText());
                }
            }
        }
        ObjectNode data = NODES.objectNode();
        data.put("emptyType", compared == 0 ? 2 : names.get(1).isEmpty() && names.get(2).isEmpty() ? 1 : 0);
        data.put("overTwentyPercent", names.get(2).size());
        data.put("overTwentySting", String.join("、", names.get(2).subList(0, Math.min(3, names.get(2).size()))));
        data.put("overFiftyPercent", names.get(1).size());
        data.put("overFiftyString", String.join("、", names.get(1).subList(0, Math.min(3, names.get(1).size()))));
        return ok(data);
    }

    /** Per day of the period, the newest first: the goods whose price that day is in the band asked. */
    private Object warningDetail(JsonNode body, boolean city) {
        LocalDate[] period = period(body);
        int warningType = body.path("warningType").asInt();
        ArrayNode days = NODES.arrayNode();
        for (LocalDate day = period[1]; !day.isBefore(period[0]); day = day.minusDays(1)) {
            if (ago(day) < 0) {
                continue;
            }
            ArrayNode details = NODES.arrayNode();
            for (JsonNode purchase : shopPurchases(body)) {
                double[] prices = compare(body, city, purchase, new LocalDate[]{day, day});
                if (prices != null && band(prices[2]) == warningType) {
                    ObjectNode detail = details.addObject();
                    detail.put("farmProduceName", find(items, "goodsId", purchase.path("goodsId").asText()).path("goodsName").asText());
                    detail.put("goodsAvgAmt", round(prices[0]));
                    detail.put(city ? "cityAvgPrice" : "averagePrice", round(prices[1]));
                    detail.put("overRate", round(prices[2]));
                }
            }
            if (details.size() > 0) {
                ObjectNode item = days.addObject();
                item.put("date", day.toString());
                item.set("warningDetails", details);
            }
        }
        return ok(days);
    }

    // ---- numbers ----

    private static double rate(double part, double whole) {
        return whole == 0 ? 0 : part / whole * 100;
    }

    /** The change from before to now in percent of before (0 when there was nothing before). */
    private static double change(double now, double before) {
        return before == 0 ? 0 : round((now - before) / before * 100);
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }
}
