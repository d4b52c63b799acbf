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
import java.util.List;
import java.util.Locale;
import java.util.function.ToDoubleFunction;

import static localserver.AuthHandlers.find;
import static localserver.LocalServer.NODES;
import static localserver.LocalServer.fail;
import static localserver.LocalServer.ok;

/**
 * The shops' menus: the dish picker's lists, a dish's figures, sale trend, diner sizes, ingredients
 * and the dishes ordered with it, the menu's price bands, and the sales forecast for a new price.
 * Data: section "menu" (per shop the daily bills; per dish its category, unit, price history
 * [{ago, price}: the price from that many days back on], tags and flags, the shares of its bills
 * by party size 1, 2, 3-4, 5-6, 7+, its ingredients [{goodsId, qty}] and its daily portions sold),
 * section "ingredients" (names, units and the shops' daily purchase prices: a dish costs its
 * ingredients at that day's price), section "shops". Daily arrays count back from today
 * (index 0 = today). Every figure is worked out for the request's shop and period.
 */
public class FoodHandlers {

    private static final DateTimeFormatter PT = DateTimeFormatter.BASIC_ISO_DATE;
    /** Diners at a table of each party-size level (1, 2, 3-4, 5-6, 7+). */
    private static final int[] PARTY = {1, 2, 3, 5, 7};
    /** Price bands of the menu analysis, level 1..7: lower bounds, the upper one excluded. */
    private static final double[] BANDS = {0, 10, 20, 50, 70, 100, 150, Double.MAX_VALUE};
    private static final String[] BAND_NAMES = {"0-10", "10-20", "20-50", "50-70", "70-100", "100-150", "150以上"};
    private static final String[] BAND_FIELDS = {"menuFood0", "menuFood10", "menuFood20", "menuFood50", "menuFood70", "menuFood100", "menuFood150"};
    /** How portions sold answer a price change: sales scale with (old price / new price) to this power. */
    private static final double ELASTICITY = 1.2;
    /** Days of history a forecast averages. */
    private static final int RECENT = 7;

    private final JsonNode bills;
    private final JsonNode foods;
    private final JsonNode items;
    private final JsonNode purchases;
    private final JsonNode shops;

    private FoodHandlers(LocalServer server) {
        JsonNode menu = server.data("menu");
        bills = menu.path("shops");
        foods = menu.path("foods");
        JsonNode ingredients = server.data("ingredients");
        items = ingredients.path("items");
        purchases = ingredients.path("purchases");
        shops = server.data("shops");
    }

    static void register(LocalServer server) {
        FoodHandlers h = new FoodHandlers(server);
        server.route("/mos/menuController/infoList", req -> h.menuList(req, false));
        server.route("/mos/foodController/newFoodList", req -> h.menuList(req, true));
        server.route("/mos/foodController/foodInfo", h::foodInfo);
        server.route("/mos/menuController/foodSaleTrend", h::foodSaleTrend);
        server.route("/mos/foodController/salesTrend", h::salesTrend);
        server.route("/mos/foodPersonNumController/personNumInfo", h::personNum);
        server.route("/mos/foodBomController/foodBomInfo", h::foodBom);
        server.route("/mos/foodTopMatchController/topInfo", h::topMatch);
        server.route("/mos/foodPriceAnalyzeController/info", h::priceInfo);
        server.route("/mos/menuController/info", h::bandFoods);
        server.route("/mos/foodController/foodsAnalytics", h::forecast);
    }

    // ---- dish picker and dish figures ----

    /** The shop's dishes on the menu in the period (only the new ones if asked), the best sellers first. */
    private Object menuList(LocalServer.Request req, boolean onlyNew) throws Exception {
        JsonNode body = req.json();
        List<ObjectNode> rows = new ArrayList<>();
        for (Figures f : figures(body)) {
            if (!onlyNew || f.food.path("isNew").asInt() == 1) {
                rows.add(f.bean);
            }
        }
        rows.sort(Comparator.comparingInt((ObjectNode row) -> row.path("foodCnt").asInt()).reversed());
        return ok(rows);
    }

    /** One dish's figures in the period, ranked among the shop's dishes; no dish named: no data. */
    private Object foodInfo(LocalServer.Request req) throws Exception {
        JsonNode body = req.json();
        JsonNode food = dish(body);
        for (Figures f : figures(body)) {
            if (f.food == food) {
                return ok(f.bean);
            }
        }
        return ok(null);
    }

    /** Figures of every dish of the request's shop on the menu in its period. */
    private List<Figures> figures(JsonNode body) {
        LocalDate[] period = GoodsHandlers.period(body.path("queryType").asInt(1), body.path("pt").asText());
        long shopId = body.path("shopId").asLong();
        List<Figures> all = new ArrayList<>();
        for (JsonNode food : menu(shopId)) {
            if (onMenu(food, period[1])) {
                all.add(new Figures(food, period));
            }
        }
        double cnt = sum(all, f -> f.cnt);
        double amt = sum(all, f -> f.amt);
        double persons = sum(all, f -> f.persons);
        for (Figures f : all) {
            ObjectNode bean = f.bean;
            bean.put("pt", body.path("pt").asText());
            bean.put("foodCntPercent", percent(f.cnt, cnt));
            bean.put("foodAmtPercent", percent(f.amt, amt));
            bean.put("billPersonCntPercent", percent(f.persons, persons));
            bean.put("foodCntRank", rank(all, f, g -> g.cnt));
            bean.put("foodAmtRank", rank(all, f, g -> g.amt));
            bean.put("foodProfitRank", rank(all, f, g -> g.gross));
            bean.put("billPersonCntRank", rank(all, f, g -> g.persons));
            // position on the 3x3 grid: tens = sales level, units = gross level (3 = the top third)
            bean.put("locationNo", level(all, f, g -> g.cnt) * 10 + level(all, f, g -> g.gross));
            List<Figures> similar = new ArrayList<>();
            for (Figures g : all) {
                if (g.food.path("foodCategoryName").asText().equals(f.food.path("foodCategoryName").asText())) {
                    similar.add(g);
                }
            }
            bean.put("hotRank", rank(similar, f, g -> g.cnt));
            bean.put("similarSalesAvg", round(sum(similar, g -> g.salesAvg()) / similar.size()));
            bean.put("similarGrossAvg", round(sum(similar, g -> g.grossAvg()) / similar.size()));
        }
        return all;
    }

    /** A dish's own sums over the days of a period up to today. */
    private class Figures {
        final JsonNode food;
        final ObjectNode bean;
        double cnt;
        double amt;
        double gross;
        double persons;
        int days;
        final int[] levels = new int[PARTY.length];

        Figures(JsonNode food, LocalDate[] period) {
            this.food = food;
            for (LocalDate day = period[0]; !day.isAfter(period[1]) && !day.isAfter(LocalDate.now()); day = day.plusDays(1)) {
                if (!onMenu(food, day)) {
                    continue;
                }
                days++;
                int n = cnt(food, day);
                cnt += n;
                amt += n * price(food, day);
                gross += n * (price(food, day) - cost(food, day));
            }
            // one table a portion, spread over the party sizes by the dish's shares
            int[] split = split((int) cnt, food.path("party"));
            for (int i = 0; i < split.length; i++) {
                levels[i] = split[i];
                persons += split[i] * PARTY[i];
            }
            bean = dishBean(food, period[1]);
            bean.put("foodCnt", (int) cnt);
            bean.put("foodAmt", round(amt));
            bean.put("foodProfit", round(gross));
            bean.put("grossAvg", round(cnt == 0 ? 0 : gross / cnt));
            bean.put("grossPercent", percent(gross, amt));
            bean.put("billPersonCnt", (int) persons);
            bean.put("salesAvg", round(salesAvg()));
            bean.put("grossCycAvg", round(grossAvg()));
        }

        double salesAvg() {
            return days == 0 ? 0 : cnt / days;
        }

        /** Gross a day on the menu. */
        double grossAvg() {
            return days == 0 ? 0 : gross / days;
        }
    }

    /** The dish's fixed fields as the app's FoodDetailsBean names them, its price that of the day given. */
    private ObjectNode dishBean(JsonNode food, LocalDate day) {
        ObjectNode bean = NODES.objectNode();
        bean.put("foodId", food.path("foodId").asInt());
        bean.put("foodCode", food.path("foodCode").asText());
        bean.put("foodName", food.path("foodName").asText());
        bean.put("foodCategoryName", food.path("foodCategoryName").asText());
        bean.put("foodCategoryKey", food.path("foodCategoryKey").asText());
        bean.put("unit", food.path("unit").asText());
        bean.put("foodUnit", food.path("foodUnit").asText());
        bean.put("menuPrice", (int) Math.round(price(food, day.isAfter(LocalDate.now()) ? LocalDate.now() : day)));
        bean.put("tagsStr", food.path("tagsStr").asText());
        bean.put("hotTagStr", food.path("hotTagStr").asText());
        bean.put("isNew", food.path("isNew").asInt());
        bean.put("isSpecialty", food.path("isSpecialty").asInt());
        bean.put("isRecommend", food.path("isRecommend").asInt());
        bean.put("imgePath", food.path("imgePath").asText());
        bean.put("shopId", food.path("shopId").asInt());
        return bean;
    }

    // ---- trends ----

    /** The dish's portions and price each day of the 30 days up to the period's end (not before it was on the menu). */
    private Object foodSaleTrend(LocalServer.Request req) throws Exception {
        JsonNode body = req.json();
        JsonNode food = dish(body);
        List<ObjectNode> rows = new ArrayList<>();
        if (food == null) {
            return ok(rows);
        }
        LocalDate end = GoodsHandlers.period(body.path("queryType").asInt(1), body.path("pt").asText())[1];
        if (end.isAfter(LocalDate.now())) {
            end = LocalDate.now();
        }
        for (LocalDate day = end.minusDays(29); !day.isAfter(end); day = day.plusDays(1)) {
            if (!onMenu(food, day)) {
                continue;
            }
            ObjectNode row = NODES.objectNode();
            row.put("pt", day.format(PT));
            row.put("foodId", food.path("foodId").asInt());
            row.put("foodCode", food.path("foodCode").asText());
            row.put("foodName", food.path("foodName").asText());
            row.put("foodCategoryName", food.path("foodCategoryName").asText());
            row.put("foodUnit", food.path("foodUnit").asText());
            row.put("shopId", food.path("shopId").asInt());
            row.put("foodCnt", cnt(food, day));
            row.put("menuPrice", price(food, day));
            row.put("isChangePrice", changed(food, day) ? 1 : 0);
            rows.add(row);
        }
        return ok(rows);
    }

    /**
     * The dish's portions the 23 days up to pt and the forecast for them and the 7 days after: a
     * day's forecast is the average of the 7 days before it (after pt, of the last 7 days known).
     */
    private Object salesTrend(LocalServer.Request req) throws Exception {
        JsonNode body = req.json();
        JsonNode food = dish(body);
        if (food == null) {
            return ok(null);
        }
        LocalDate pt = LocalDate.parse(body.path("pt").asText(), PT);
        double[] history = new double[23 + RECENT];
        for (int i = 0; i < history.length; i++) {
            history[i] = cnt(food, pt.minusDays(history.length - 1 - i));
        }
        ArrayNode result = NODES.arrayNode();
        trend(result, history, RECENT, 23, 7, average(history, history.length - RECENT, RECENT), pt.minusDays(22));
        for (JsonNode point : result) {
            ((ObjectNode) point).put("hasTrueValue", point.path("date").asText().compareTo(pt.plusDays(1).format(PT)) < 0);
        }
        ObjectNode dish = NODES.objectNode();
        dish.put("foodName", food.path("foodName").asText());
        dish.put("foodCategoryName", food.path("foodCategoryName").asText());
        dish.put("unit", food.path("unit").asText());
        ObjectNode data = NODES.objectNode();
        data.put("groupId", body.path("groupId").asText());
        data.put("shopId", body.path("shopId").asText());
        data.set("food", dish);
        data.set("result", result);
        return ok(data);
    }

    /**
     * Appends the points of a series: known values history[from..from+known) with the backcast (the
     * average of the RECENT values before each), then ahead days forecast at the given value.
     */
    private static void trend(ArrayNode result, double[] history, int from, int known, int ahead, double forecast, LocalDate first) {
        for (int i = 0; i < known + ahead; i++) {
            ObjectNode point = result.addObject();
            point.put("date", first.plusDays(i).format(PT));
            if (i < known) {
                double value = history[from + i];
                double fitted = average(history, from + i - RECENT, RECENT);
                point.put("trueValue", round(value));
                point.put("forecastValue", round(fitted));
                point.put("percentageError", value == 0 ? 0 : round(Math.abs(value - fitted) / value * 100));
            } else {
                point.put("trueValue", 0);
                point.put("forecastValue", round(forecast));
                point.put("percentageError", 0);
            }
        }
    }

    /** How many of the dish's tables in the period sat 1, 2, 3-4, 5-6 and 7 or more. */
    private Object personNum(LocalServer.Request req) throws Exception {
        JsonNode body = req.json();
        JsonNode food = dish(body);
        List<ObjectNode> rows = new ArrayList<>();
        if (food == null) {
            return ok(rows);
        }
        Figures f = new Figures(food, GoodsHandlers.period(body.path("queryType").asInt(1), body.path("pt").asText()));
        ObjectNode row = NODES.objectNode();
        row.put("foodName", food.path("foodName").asText());
        row.put("foodUnit", food.path("foodUnit").asText());
        row.put("unit", food.path("unit").asText());
        row.put("pt", body.path("pt").asText());
        row.put("shopId", food.path("shopId").asInt());
        String[] names = {"firstLevelCnt", "secondLevelCnt", "thirdLevelCnt", "fourthLevelCnt", "fifthLevelCnt"};
        for (int i = 0; i < names.length; i++) {
            row.put(names[i], f.levels[i]);
        }
        rows.add(row);
        return ok(rows);
    }

    // ---- ingredients and dishes ordered with it ----

    /**
     * The dish's ingredients: the shop's average purchase price in the period and the period before,
     * what the dish used and what all the shop's dishes used.
     */
    private Object foodBom(LocalServer.Request req) throws Exception {
        JsonNode body = req.json();
        JsonNode food = dish(body);
        List<ObjectNode> rows = new ArrayList<>();
        if (food == null) {
            return ok(rows);
        }
        LocalDate[] period = GoodsHandlers.period(body.path("queryType").asInt(1), body.path("pt").asText());
        LocalDate[] before = {period[0].minusDays(ChronoUnit.DAYS.between(period[0], period[1]) + 1), period[0].minusDays(1)};
        for (JsonNode use : food.path("bom")) {
            String goodsId = use.path("goodsId").asText();
            JsonNode item = find(items, "goodsId", goodsId);
            if (item == null) {
                continue;
            }
            JsonNode purchase = GoodsHandlers.purchase(purchases, food.path("shopId").asLong(), goodsId);
            double all = 0;
            for (JsonNode other : menu(food.path("shopId").asLong())) {
                for (JsonNode otherUse : other.path("bom")) {
                    if (otherUse.path("goodsId").asText().equals(goodsId)) {
                        all += otherUse.path("qty").asDouble() * portions(other, period);
                    }
                }
            }
            double avg = averagePrice(purchase, period);
            double pre = averagePrice(purchase, before);
            double cnt = use.path("qty").asDouble() * portions(food, period);
            ObjectNode row = NODES.objectNode();
            row.put("pt", body.path("pt").asText());
            row.put("foodId", food.path("foodId").asInt());
            row.put("foodCode", food.path("foodCode").asText());
            row.put("shopId", food.path("shopId").asInt());
            row.put("goodsId", item.path("goodsId").asInt());
            row.put("goodsName", item.path("goodsName").asText());
            row.put("standardUnit", item.path("standardUnit").asText());
            row.put("level", item.path("level").asInt());
            row.put("supplierName", item.path("supplierName").asText());
            row.put("goodsAvgAmt", round(avg));
            row.put("preGoodsAvgAmt", round(pre));
            row.put("priceCompareBefore", round(avg - pre));
            row.put("goodsCnt", round(cnt));
            row.put("allGoodsCnt", round(all));
            row.put("goodsAmt", round(avg * cnt));
            rows.add(row);
        }
        rows.sort(Comparator.comparingDouble((ObjectNode row) -> row.path("goodsAmt").asDouble()).reversed());
        return ok(rows);
    }

    /**
     * The five dishes most often on the same bill as the dish in the period, counted as each day's
     * portions of the two over the day's bills, added up.
     */
    private Object topMatch(LocalServer.Request req) throws Exception {
        JsonNode body = req.json();
        JsonNode food = dish(body);
        List<ObjectNode> rows = new ArrayList<>();
        if (food == null) {
            return ok(rows);
        }
        LocalDate[] period = GoodsHandlers.period(body.path("queryType").asInt(1), body.path("pt").asText());
        JsonNode shopBills = find(bills, "shopId", food.path("shopId").asText());
        for (JsonNode other : menu(food.path("shopId").asLong())) {
            if (other == food) {
                continue;
            }
            double together = 0;
            for (LocalDate day = period[0]; !day.isAfter(period[1]); day = day.plusDays(1)) {
                double tables = shopBills == null ? 0 : at(shopBills.path("bills"), day);
                if (tables > 0) {
                    together += (double) cnt(food, day) * cnt(other, day) / tables;
                }
            }
            if (Math.round(together) > 0) {
                ObjectNode row = dishBean(other, period[1]);
                row.put("foodNum", (int) Math.round(together));
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparingInt((ObjectNode row) -> row.path("foodNum").asInt()).reversed());
        List<ObjectNode> top = new ArrayList<>(rows.subList(0, Math.min(5, rows.size())));
        for (int i = 0; i < top.size(); i++) {
            top.get(i).put("foodNumOrder", i + 1);
        }
        return ok(top);
    }

    // ---- menu price analysis ----

    /**
     * The menu's price bands in the period: how many of the shop's dishes (type 0) and of its
     * brand's other shops' dishes (type 1) lie in each, the portions sold and PP (the average price
     * a portion sold at), and advice worked out from them.
     */
    private Object priceInfo(LocalServer.Request req) throws Exception {
        JsonNode body = req.json();
        LocalDate[] period = GoodsHandlers.period(body.path("queryType").asInt(1), body.path("pt").asText());
        long shopId = body.path("shopId").asLong();
        JsonNode shop = find(shops, "shopID", String.valueOf(shopId));
        int[] own = new int[BAND_NAMES.length];
        int[] others = new int[BAND_NAMES.length];
        double[] sold = new double[BAND_NAMES.length];
        int dishes = 0;
        double cnt = 0;
        double amt = 0;
        for (JsonNode food : foods) {
            if (!onMenu(food, period[1])) {
                continue;
            }
            int band = band(price(food, lastDay(period)));
            if (food.path("shopId").asLong() == shopId) {
                Figures f = new Figures(food, period);
                own[band]++;
                sold[band] += f.cnt;
                dishes++;
                cnt += f.cnt;
                amt += f.amt;
            } else {
                JsonNode otherShop = find(shops, "shopID", food.path("shopId").asText());
                if (shop != null && otherShop != null && shop.path("groupID").asLong() == otherShop.path("groupID").asLong()) {
                    others[band]++;
                }
            }
        }
        ArrayNode list = NODES.arrayNode();
        int[][] series = {own, others};
        for (int type = 0; type < series.length; type++) {
            ObjectNode row = list.addObject();
            row.put("type", type);
            row.put("pt", body.path("pt").asText());
            row.put("shopId", shopId);
            for (int i = 0; i < BAND_FIELDS.length; i++) {
                row.put(BAND_FIELDS[i], series[type][i]);
            }
        }
        double pp = cnt == 0 ? 0 : amt / cnt;
        ObjectNode salesInfo = NODES.objectNode();
        salesInfo.put("pt", body.path("pt").asText());
        salesInfo.put("shopId", shopId);
        salesInfo.put("foodCnt", (int) cnt);
        salesInfo.put("foodAmt", round(amt));
        salesInfo.put("shopFoodCnt", dishes);
        salesInfo.put("pp", round(pp));
        ObjectNode data = NODES.objectNode();
        data.put("advice", advice(own, sold, cnt, pp));
        data.set("salesInfo", salesInfo);
        data.set("foodPriceAnalyzeList", list);
        return ok(data);
    }

    private static String advice(int[] own, double[] sold, double cnt, double pp) {
        if (cnt == 0) {
            return "本期暂无菜品销售。";
        }
        int top = 0;
        List<String> empty = new ArrayList<>();
        for (int i = 0; i < sold.length; i++) {
            if (sold[i] > sold[top]) {
                top = i;
            }
            if (own[i] == 0) {
                empty.add(BAND_NAMES[i]);
            }
        }
        StringBuilder text = new StringBuilder(String.format(Locale.ROOT, "销量最多的是%s元价格段（%d款菜品，%d份，占%.0f%%）；PP值%.2f元，落在%s元价格段。",
                BAND_NAMES[top], own[top], (long) sold[top], sold[top] / cnt * 100, pp, BAND_NAMES[band(pp)]));
        if (!empty.isEmpty()) {
            text.append(String.join("、", empty)).append("元价格段暂无菜品，可考虑补充。");
        }
        return text.toString();
    }

    /** The shop's dishes whose menu price lies in band levelType (1..7), with their portions sold in the period. */
    private Object bandFoods(LocalServer.Request req) throws Exception {
        JsonNode body = req.json();
        LocalDate[] period = GoodsHandlers.period(body.path("queryType").asInt(1), body.path("pt").asText());
        int level = body.path("levelType").asInt();
        List<ObjectNode> rows = new ArrayList<>();
        for (JsonNode food : menu(body.path("shopId").asLong())) {
            double price = price(food, lastDay(period));
            if (!onMenu(food, period[1]) || band(price) != level - 1) {
                continue;
            }
            ObjectNode row = dishBean(food, period[1]);
            row.put("menuPrice", price);
            row.put("pt", body.path("pt").asText());
            row.put("foodCnt", (int) portions(food, period));
            rows.add(row);
        }
        rows.sort(Comparator.comparingInt((ObjectNode row) -> row.path("foodCnt").asInt()).reversed());
        return ok(rows);
    }

    // ---- sales forecast for a new price ----

    /**
     * The 21 days from startDate and the 7 after: the dish's portions, the shop's turnover, its
     * average bill and its gross, known and backcast (the average of the 7 days before) for the 21,
     * forecast for the 7 from the last 7 days known, with the dish sold at altPrice (its portions
     * scaled by (oriPrice / altPrice) to the power ELASTICITY).
     */
    private Object forecast(LocalServer.Request req) throws Exception {
        JsonNode body = req.json();
        JsonNode food = dish(body);
        if (food == null) {
            return fail("404", "没有找到这道菜");
        }
        double altPrice;
        try {
            altPrice = Double.parseDouble(body.path("altPrice").asText());
        } catch (NumberFormatException e) {
            return fail("400", "调整价格不是数字");
        }
        if (altPrice <= 0) {
            return fail("400", "调整价格需大于0");
        }
        LocalDate start = body.hasNonNull("startDate") ? LocalDate.parse(body.path("startDate").asText(), PT) : LocalDate.now().minusDays(21);
        long shopId = food.path("shopId").asLong();
        JsonNode shopBills = find(bills, "shopId", String.valueOf(shopId));
        int days = RECENT + 21;
        double[] dish = new double[days];
        double[] dishAmt = new double[days];
        double[] dishGross = new double[days];
        double[] amount = new double[days];
        double[] gross = new double[days];
        double[] tables = new double[days];
        double[] average = new double[days];
        for (int i = 0; i < days; i++) {
            LocalDate day = start.minusDays(RECENT - i);
            for (JsonNode each : menu(shopId)) {
                int n = cnt(each, day);
                amount[i] += n * price(each, day);
                gross[i] += n * (price(each, day) - cost(each, day));
            }
            dish[i] = cnt(food, day);
            dishAmt[i] = dish[i] * price(food, day);
            dishGross[i] = dish[i] * (price(food, day) - cost(food, day));
            tables[i] = shopBills == null ? 0 : at(shopBills.path("bills"), day);
            average[i] = tables[i] == 0 ? 0 : amount[i] / tables[i];
        }
        double oriPrice = body.path("oriPrice").asDouble(price(food, LocalDate.now()));
        double cost = cost(food, LocalDate.now());
        double newPortions = average(dish, days - RECENT, RECENT) * Math.pow(oriPrice / altPrice, ELASTICITY);
        double newAmount = average(amount, days - RECENT, RECENT) - average(dishAmt, days - RECENT, RECENT) + newPortions * altPrice;
        double newGross = average(gross, days - RECENT, RECENT) - average(dishGross, days - RECENT, RECENT) + newPortions * (altPrice - cost);
        double recentTables = average(tables, days - RECENT, RECENT);
        double newAverage = recentTables == 0 ? 0 : newAmount / recentTables;
        ObjectNode data = NODES.objectNode();
        trend(data.putArray("foodDaySaleResult"), dish, RECENT, 21, 7, newPortions, start);
        trend(data.putArray("shopDayAmountResult"), amount, RECENT, 21, 7, newAmount, start);
        trend(data.putArray("meanDayOrderResult"), average, RECENT, 21, 7, newAverage, start);
        trend(data.putArray("totalDayGrossResult"), gross, RECENT, 21, 7, newGross, start);
        return ok(data);
    }

    // ---- data ----

    private List<JsonNode> menu(long shopId) {
        List<JsonNode> list = new ArrayList<>();
        for (JsonNode food : foods) {
            if (food.path("shopId").asLong() == shopId) {
                list.add(food);
            }
        }
        return list;
    }

    /** The request's dish: the shop's dish of that name (and unit, when one is sent). */
    private JsonNode dish(JsonNode body) {
        String unit = body.path("unit").asText("");
        for (JsonNode food : menu(body.path("shopId").asLong())) {
            if (food.path("foodName").asText().equals(body.path("foodName").asText())
                    && (unit.isEmpty() || unit.equals(food.path("unit").asText()))) {
                return food;
            }
        }
        return null;
    }

    /** On the menu that day: its first price starts that day or before. */
    private static boolean onMenu(JsonNode food, LocalDate day) {
        return ago(day) <= food.path("prices").path(0).path("ago").asInt();
    }

    private static int cnt(JsonNode food, LocalDate day) {
        return (int) at(food.path("cnt"), day);
    }

    /** The menu price that day: the last price set on or before it. */
    private static double price(JsonNode food, LocalDate day) {
        double price = 0;
        for (JsonNode set : food.path("prices")) {
            if (price == 0 || set.path("ago").asInt() >= ago(day)) {
                price = set.path("price").asDouble();
            }
        }
        return price;
    }

    private static boolean changed(JsonNode food, LocalDate day) {
        JsonNode prices = food.path("prices");
        for (int i = 1; i < prices.size(); i++) {
            if (prices.path(i).path("ago").asInt() == ago(day)) {
                return true;
            }
        }
        return false;
    }

    /** What a portion's ingredients cost the shop that day (the latest purchase price on or before it). */
    private double cost(JsonNode food, LocalDate day) {
        double cost = 0;
        for (JsonNode use : food.path("bom")) {
            JsonNode purchase = GoodsHandlers.purchase(purchases, food.path("shopId").asLong(), use.path("goodsId").asText());
            JsonNode price = purchase == null ? NODES.arrayNode() : purchase.path("price");
            for (int back = Math.max(ago(day), 0); back < price.size(); back++) {
                if (price.path(back).asDouble() > 0) {
                    cost += use.path("qty").asDouble() * price.path(back).asDouble();
                    break;
                }
            }
        }
        return cost;
    }

    /** The average of the purchase prices of the days of a period that have one. */
    private static double averagePrice(JsonNode purchase, LocalDate[] period) {
        double sum = 0;
        int days = 0;
        for (LocalDate day = period[0]; purchase != null && !day.isAfter(period[1]); day = day.plusDays(1)) {
            double price = at(purchase.path("price"), day);
            if (price > 0) {
                sum += price;
                days++;
            }
        }
        return days == 0 ? 0 : sum / days;
    }

    private static double portions(JsonNode food, LocalDate[] period) {
        double sum = 0;
        for (LocalDate day = period[0]; !day.isAfter(period[1]); day = day.plusDays(1)) {
            sum += cnt(food, day);
        }
        return sum;
    }

    // ---- arithmetic ----

    private static int ago(LocalDate day) {
        return (int) ChronoUnit.DAYS.between(day, LocalDate.now());
    }

    /** The value of a daily array that day, 0 outside the data. */
    private static double at(JsonNode daily, LocalDate day) {
        int back = ago(day);
        return back < 0 ? 0 : daily.path(back).asDouble(0);
    }

    private static LocalDate lastDay(LocalDate[] period) {
        return period[1].isAfter(LocalDate.now()) ? LocalDate.now() : period[1];
    }

    /** Band index 0..6 of a price. */
    private static int band(double price) {
        int band = 0;
        while (band < BAND_NAMES.length - 1 && price >= BANDS[band + 1]) {
            band++;
        }
        return band;
    }

    /** Splits n tables over the levels by their shares, the remainders to the largest fractions. */
    private static int[] split(int n, JsonNode shares) {
        int[] split = new int[PARTY.length];
        double[] rest = new double[PARTY.length];
        int given = 0;
        for (int i = 0; i < PARTY.length; i++) {
            double exact = n * shares.path(i).asDouble();
            split[i] = (int) exact;
            rest[i] = exact - split[i];
            given += split[i];
        }
        for (; given < n; given++) {
            int max = 0;
            for (int i = 1; i < rest.length; i++) {
                if (rest[i] > rest[max]) {
                    max = i;
                }
            }
            split[max]++;
            rest[max] = -1;
        }
        return split;
    }

    /** 1 for the largest value among all, 2 for the next, and so on. */
    private static int rank(List<Figures> all, Figures f, ToDoubleFunction<Figures> value) {
        int rank = 1;
        for (Figures g : all) {
            if (value.applyAsDouble(g) > value.applyAsDouble(f)) {
                rank++;
            }
        }
        return rank;
    }

    /** 3 in the top third of all by the value, 2 in the middle third, 1 in the bottom one. */
    private static int level(List<Figures> all, Figures f, ToDoubleFunction<Figures> value) {
        return 3 - (rank(all, f, value) - 1) * 3 / all.size();
    }

    private static double sum(List<Figures> all, ToDoubleFunction<Figures> value) {
        double sum = 0;
        for (Figures f : all) {
            sum += value.applyAsDouble(f);
        }
        return sum;
    }

    /** The average of values[from..from+count) that lie in the array. */
    private static double average(double[] values, int from, int count) {
        double sum = 0;
        int n = 0;
        for (int i = Math.max(from, 0); i < from + count && i < values.length; i++) {
            sum += values[i];
            n++;
        }
        return n == 0 ? 0 : sum / n;
    }

    private static double percent(double part, double whole) {
        return whole == 0 ? 0 : round(part / whole * 100);
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }
}
