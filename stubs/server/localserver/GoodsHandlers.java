// Part of the local replacement of the app's backend (stubs/server), not the real server.
package localserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static localserver.AuthHandlers.find;
import static localserver.LocalServer.NODES;
import static localserver.LocalServer.mall;
import static localserver.LocalServer.ok;
import static localserver.LocalServer.shopResult;

/**
 * The shop's ingredients (bomController) and the farm-product markets (shop-mall pv 100094-100099,
 * 100224-100228, 100233, 100234), plus the shop's city (/shopapi/queryShop.svc).
 * Data: section "ingredients" (items with their level A/B/C = 1/2/3, category, supplier and tags;
 * per shop and goods the daily price, quantity and loss; per city and goods the daily average
 * price), section "market" (provinces, markets, product types; per market and product the daily
 * [low, average, high] prices and the monthly ones), section "shops". Daily arrays count back from
 * today (index 0 = today), monthly ones from this month. Collections are kept in memory per group
 * and org.
 */
public class GoodsHandlers {

    private static final DateTimeFormatter PT = DateTimeFormatter.BASIC_ISO_DATE;
    private static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("yyyy-MM");

    private final JsonNode shops;
    private final JsonNode items;
    private final JsonNode purchases;
    private final JsonNode cityPrices;
    private final JsonNode provinces;
    private final JsonNode markets;
    private final JsonNode types;
    private final JsonNode prices;
    /** Collected products per "groupID/storeBy", keyed "farmProduceCode/marketCode". */
    private final Map<String, Map<String, JsonNode>> collections = new ConcurrentHashMap<>();

    private GoodsHandlers(LocalServer server) {
        shops = server.data("shops");
        JsonNode ingredients = server.data("ingredients");
        items = ingredients.path("items");
        purchases = ingredients.path("purchases");
        cityPrices = ingredients.path("cityPrices");
        JsonNode market = server.data("market");
        provinces = market.path("provinces");
        markets = market.path("markets");
        types = market.path("types");
        prices = market.path("prices");
    }

    static void register(LocalServer server) {
        GoodsHandlers h = new GoodsHandlers(server);
        server.route("/mos/bomController/bomInfo", h::bomInfo);
        server.route("/mos/bomController/bomStat", h::bomStat);
        server.route("/mos/bomController/getBomInfoByGoodsIdAndPt", h::bomInfoByGoods);
        server.route("/mos/bomController/getBomInfoList", h::bomInfoList);
        server.route("/shopapi/queryShop.svc", h::queryShop);
        server.pv("100094", req -> mall("100094", h.rows(h.markets, "provinceCode", req.json().path("data").path("provinceCode").asText())));
        server.pv("100095", req -> mall("100095", h.types));
        server.pv("100099", req -> mall("100099", h.classes()));
        server.pv("100096", h::localPrice);
        server.pv("100097", h::priceRank);
        server.pv("100098", h::gainRank);
        server.pv("100224", h::priceTrend);
        server.pv("100233", h::localPriceList);
        server.pv("100234", h::relativeGoods);
        server.pv("100225", req -> mall("100225", h.collection(req).put(h.collectKey(req), req.json().path("data")) == null));
        server.pv("100226", req -> mall("100226", h.collection(req).remove(h.collectKey(req)) != null));
        server.pv("100228", req -> mall("100228", h.collection(req).containsKey(h.collectKey(req))));
        server.pv("100227", h::myCollection);
    }

    // ---- ingredients ----

    /** The shop's goods bought in the period (and of the level, 0 = all), the largest amount first. */
    private Object bomInfo(LocalServer.Request req) throws Exception {
        JsonNode body = req.json();
        int queryType = body.path("queryType").asInt(1);
        LocalDate[] period = period(queryType, body.path("pt").asText());
        LocalDate[] before = before(period, queryType);
        int level = body.path("level").asInt(0);
        List<ObjectNode> rows = new ArrayList<>();
        double allCnt = 0;
        double allAmt = 0;
        for (JsonNode purchase : purchases) {
            if (purchase.path("shopId").asLong() != body.path("shopId").asLong()) {
                continue;
            }
            double[] sum = sum(purchase, period);
            if (sum[0] <= 0) {
                continue;
            }
            allCnt += sum[0];
            allAmt += sum[1];
            JsonNode item = find(items, "goodsId", purchase.path("goodsId").asText());
            if (level == 0 || item.path("level").asInt() == level) {
                rows.add(goodsRow(item, purchase, period, before, body.path("city").asText(null)));
            }
        }
        for (ObjectNode row : rows) {
            row.put("allGoodsCnt", round(allCnt));
            row.put("goodsAmtPercent", round(row.path("goodsAmt").asDouble() / allAmt * 100));
        }
        rows.sort(Comparator.comparingDouble((ObjectNode row) -> row.path("goodsAmt").asDouble()).reversed());
        return ok(rows);
    }

    /** How many of the shop's goods of each level were bought in the period. */
    private Object bomStat(LocalServer.Request req) throws Exception {
        JsonNode body = req.json();
        LocalDate[] period = period(body.path("queryType").asInt(1), body.path("pt").asText());
        int[] count = new int[4];
        for (JsonNode purchase : purchases) {
            if (purchase.path("shopId").asLong() == body.path("shopId").asLong() && sum(purchase, period)[0] > 0) {
                count[find(items, "goodsId", purchase.path("goodsId").asText()).path("level").asInt()]++;
            }
        }
        ObjectNode data = NODES.objectNode();
        data.put("cateA", count[1]);
        data.put("cateB", count[2]);
        data.put("cateC", count[3]);
        return ok(data);
    }

    /** One goods item with the shop's figures of the period; empty for an unknown goods id. */
    private Object bomInfoByGoods(LocalServer.Request req) throws Exception {
        JsonNode body = req.json();
        int queryType = body.path("queryType").asInt(1);
        LocalDate[] period = period(queryType, body.path("pt").asText());
        String goodsId = String.valueOf(body.path("goodsId").asLong());
        JsonNode item = find(items, "goodsId", goodsId);
        List<ObjectNode> rows = new ArrayList<>();
        if (item != null) {
            rows.add(goodsRow(item, purchase(purchases, body.path("shopId").asLong(), goodsId), period, before(period, queryType), null));
        }
        return ok(rows);
    }

    /** The org's shop's days with a purchase of the goods from startPt to endPt, with their averages. */
    private Object bomInfoList(LocalServer.Request req) throws Exception {
        JsonNode body = req.json();
        JsonNode shop = find(shops, "orgID", body.path("orgId").asText());
        JsonNode purchase = shop == null ? null : purchase(purchases, shop.path("shopID").asLong(), String.valueOf(body.path("goodsId").asLong()));
        JsonNode city = cityPrice(body.path("city").asText(null), body.path("goodsId").asLong());
        ArrayNode list = NODES.arrayNode();
        double cnt = 0;
        double amt = 0;
        double loss = 0;
        double lossAmt = 0;
        LocalDate end = LocalDate.parse(body.path("endPt").asText(), PT);
        for (LocalDate day = LocalDate.parse(body.path("startPt").asText(), PT); purchase != null && !day.isAfter(end); day = day.plusDays(1)) {
            int ago = ago(day);
            double dayCnt = at(purchase.path("cnt"), ago);
            if (dayCnt <= 0) {
                continue;
            }
            double price = at(purchase.path("price"), ago);
            double dayLoss = at(purchase.path("loss"), ago);
            ObjectNode row = list.addObject();
            row.put("pt", day.format(PT));
            row.put("goodsId", purchase.path("goodsId").asInt());
            row.put("goodsAvgAmt", price);
            row.put("goodsCnt", dayCnt);
            row.put("goodsAmt", round(dayCnt * price));
            row.put("lossPercent", round(dayLoss / dayCnt * 100));
            row.put("breakageCnt", dayLoss);
            row.put("breakageAmt", round(dayLoss * price));
            if (city != null && at(city.path("price"), ago) > 0) {
                row.put("cityAvgPrice", at(city.path("price"), ago));
            }
            cnt += dayCnt;
            amt += dayCnt * price;
            loss += dayLoss;
            lossAmt += dayLoss * price;
        }
        int days = Math.max(list.size(), 1);
        ObjectNode data = NODES.objectNode();
        data.put("priceAvg", cnt > 0 ? round(amt / cnt) : 0);
        data.put("consumptionAvg", round(cnt / days));
        data.put("consumpPriceAvg", round(amt / days));
        data.put("lossAvg", cnt > 0 ? round(loss / cnt * 100) : 0);
        data.put("totalBreakageAmt", round(lossAmt));
        data.set("statiList", list);
        return ok(data);
    }

    /** A goods item with the shop's quantity, amount and average price in the period and the one before. */
    private ObjectNode goodsRow(JsonNode item, JsonNode purchase, LocalDate[] period, LocalDate[] before, String city) {
        ObjectNode row = item.deepCopy();
        double[] sum = purchase == null ? new double[4] : sum(purchase, period);
        double[] pre = purchase == null ? new double[4] : sum(purchase, before);
        double avg = sum[0] > 0 ? round(sum[1] / sum[0]) : 0;
        double preAvg = pre[0] > 0 ? round(pre[1] / pre[0]) : 0;
        row.put("pt", period[0].format(PT));
        row.put("goodsCnt", round(sum[0]));
        row.put("goodsAmt", round(sum[1]));
        row.put("goodsAvgAmt", avg);
        row.put("preGoodsAvgAmt", preAvg);
        row.put("priceCompareBefore", preAvg > 0 ? round(avg - preAvg) : 0);
        row.put("lossPercent", sum[0] > 0 ? (int) Math.round(sum[2] / sum[0] * 100) : 0);
        JsonNode cityPrice = cityPrice(city, item.path("goodsId").asLong());
        double citySum = 0;
        int cityDays = 0;
        for (LocalDate day = period[0]; cityPrice != null && !day.isAfter(period[1]); day = day.plusDays(1)) {
            double price = at(cityPrice.path("price"), ago(day));
            if (price > 0) {
                citySum += price;
                cityDays++;
            }
        }
        if (cityDays > 0) {
            row.put("cityAvgPrice", round(citySum / cityDays));
        }
        return row;
    }

    /** Quantity, amount, loss and loss amount of one shop's goods over the days of a period. */
    private static double[] sum(JsonNode purchase, LocalDate[] period) {
        double[] sum = new double[4];
        for (LocalDate day = period[0]; !day.isAfter(period[1]); day = day.plusDays(1)) {
            int ago = ago(day);
            double cnt = at(purchase.path("cnt"), ago);
            double price = at(purchase.path("price"), ago);
            double loss = at(purchase.path("loss"), ago);
            sum[0] += cnt;
            sum[1] += cnt * price;
            sum[2] += loss;
            sum[3] += loss * price;
        }
        return sum;
    }

    /** One shop's purchases of one goods item (its daily prices, quantities and losses), or null. */
    static JsonNode purchase(JsonNode purchases, long shopId, String goodsId) {
        for (JsonNode purchase : purchases) {
            if (purchase.path("shopId").asLong() == shopId && purchase.path("goodsId").asText().equals(goodsId)) {
                return purchase;
            }
        }
        return null;
    }

    private JsonNode cityPrice(String city, long goodsId) {
        for (JsonNode price : cityPrices) {
            if (price.path("city").asText().equals(city) && price.path("goodsId").asLong() == goodsId) {
                return price;
            }
        }
        return null;
    }

    /**
     * The first and last day of the period a request names: queryType 1 a day (pt yyyyMMdd), 2 a week
     * (pt = the year and the week number; week 1 starts on January 1, the others on Monday), 3 a month
     * (pt yyyyMM).
     */
    static LocalDate[] period(int queryType, String pt) {
        if (queryType == 2) {
            int year = Integer.parseInt(pt.substring(0, 4));
            int week = Integer.parseInt(pt.substring(4));
            LocalDate start = LocalDate.of(year, 1, 1);
            if (week > 1) {
                start = start.plusDays((week - 1) * 7L - (start.getDayOfWeek().getValue() - 1));
            }
            LocalDate end = start.plusDays(7 - start.getDayOfWeek().getValue());
            return new LocalDate[]{start, end.getYear() == year ? end : LocalDate.of(year, 12, 31)};
        }
        if (queryType == 3) {
            LocalDate start = LocalDate.parse(pt + "01", PT);
            return new LocalDate[]{start, start.plusMonths(1).minusDays(1)};
        }
        LocalDate day = LocalDate.parse(pt, PT);
        return new LocalDate[]{day, day};
    }

    /** The period before: the month before a month, otherwise as many days just before. */
    private static LocalDate[] before(LocalDate[] period, int queryType) {
        LocalDate end = period[0].minusDays(1);
        return new LocalDate[]{queryType == 3 ? end.withDayOfMonth(1) : end.minusDays(ChronoUnit.DAYS.between(period[0], period[1])), end};
    }

    /** The shop's city, as the shop API answers it. */
    private Object queryShop(LocalServer.Request req) {
        Map<String, String> form = req.form();
        JsonNode shop = find(shops, "shopID", form.get("shopID"));
        if (shop == null || !shop.path("groupID").asText().equals(form.get("groupID"))) {
            ObjectNode resp = shopResult(null);
            resp.put("resultcode", "001");
            resp.put("resultmsg", "店铺不存在");
            return resp;
        }
        ObjectNode record = NODES.objectNode();
        record.put("groupID", shop.path("groupID").asText());
        record.put("shopID", shop.path("shopID").asText());
        record.put("orgID", shop.path("orgID").asText());
        record.put("shopName", shop.path("orgName").asText());
        record.put("cityName", shop.path("cityName").asText());
        ObjectNode data = NODES.objectNode();
        ObjectNode page = data.putObject("page");
        page.put("pageCount", 1);
        page.put("pageNo", 1);
        page.put("pageSize", 1);
        page.put("totalSize", 1);
        data.putArray("records").add(record);
        return shopResult(data);
    }

    // ---- markets ----

    /** The items of a list whose field has the value (no value: all of them). */
    private List<JsonNode> rows(JsonNode list, String field, String value) {
        List<JsonNode> rows = new ArrayList<>();
        for (JsonNode item : list) {
            if (value == null || value.isEmpty() || item.path(field).asText().equals(value)) {
                rows.add(item);
            }
        }
        return rows;
    }

    private ArrayNode classes() {
        ArrayNode classes = NODES.arrayNode();
        for (JsonNode type : types) {
            classes.addObject().put("breedTypeCode", type.path("fatherCode").asText()).put("breedTypeName", type.path("fatherName").asText());
        }
        return classes;
    }

    /** The product's type, or null. */
    private JsonNode typeOf(String produceCode) {
        for (JsonNode type : types) {
            if (find(type.path("children"), "farmProduceCode", produceCode) != null) {
                return type;
            }
        }
        return null;
    }

    /** The price series (one market, one product) that match the request's filters. */
    private List<JsonNode> series(JsonNode filter) {
        List<JsonNode> matches = new ArrayList<>();
        for (JsonNode series : prices) {
            JsonNode market = find(markets, "marketCode", series.path("marketCode").asText());
            String code = series.path("farmProduceCode").asText();
            JsonNode type = typeOf(code);
            if (matches(filter, "marketCode", series.path("marketCode").asText())
                    && matches(filter, "provinceCode", market.path("provinceCode").asText())
                    && matches(filter, "farmProduceCode", code)
                    && matches(filter, "fatherCode", type.path("fatherCode").asText())
                    && find(type.path("children"), "farmProduceCode", code).path("farmProduceName").asText().contains(filter.path("farmProduceName").asText(""))) {
                matches.add(series);
            }
        }
        return matches;
    }

    private static boolean matches(JsonNode filter, String field, String value) {
        String wanted = filter.path(field).asText("");
        return wanted.isEmpty() || wanted.equals(value);
    }

    /**
     * One price of a series as LocalPriceBean: the day that many days back, or (month true) the
     * month that many months back.
     */
    private ObjectNode priceRow(JsonNode series, int back, boolean month) {
        JsonNode price = series.path(month ? "monthly" : "daily").path(back);
        String code = series.path("farmProduceCode").asText();
        JsonNode market = find(markets, "marketCode", series.path("marketCode").asText());
        JsonNode type = typeOf(code);
        ObjectNode row = NODES.objectNode();
        int index = 0;
        while (prices.get(index) != series) {
            index++;
        }
        row.put("id", index * 1000 + (month ? 500 : 0) + back);
        row.put("farmProduceCode", code);
        row.put("farmProduceName", find(type.path("children"), "farmProduceCode", code).path("farmProduceName").asText());
        row.put("fatherCode", type.path("fatherCode").asText());
        row.put("marketCode", market.path("marketCode").asText());
        row.put("marketName", market.path("marketName").asText());
        row.put("provinceCode", market.path("provinceCode").asText());
        row.put("provice", find(provinces, "code", market.path("provinceCode").asText()).path("name").asText());
        row.put("minPrice", price.path(0).asDouble());
        row.put("averagePrice", String.format(Locale.ROOT, "%.2f", price.path(1).asDouble()));
        row.put("maxPrice", price.path(2).asDouble());
        row.put("reportDate", month ? YearMonth.now().minusMonths(back).format(MONTH) : LocalDate.now().minusDays(back).toString());
        return row;
    }

    /** Today's price of each matching series, or (historyData 1) every day's price, newest first. */
    private Object localPrice(LocalServer.Request req) throws Exception {
        JsonNode data = req.json().path("data");
        List<ObjectNode> rows = new ArrayList<>();
        for (JsonNode series : series(data)) {
            int days = data.path("historyData").asInt() == 1 ? series.path("daily").size() : 1;
            for (int back = 0; back < days; back++) {
                rows.add(priceRow(series, back, false));
            }
        }
        return mall("100096", list(rows, data));
    }

    /** Today's price of each matching series, by product (groupBy 1) or by market (groupBy 2). */
    private Object localPriceList(LocalServer.Request req) throws Exception {
        JsonNode data = req.json().path("data");
        List<ObjectNode> rows = new ArrayList<>();
        for (JsonNode series : series(data)) {
            rows.add(priceRow(series, 0, false));
        }
        rows.sort(Comparator.comparing((ObjectNode row) -> row.path(data.path("groupBy").asInt() == 2 ? "marketCode" : "farmProduceCode").asText()));
        return mall("100233", list(rows, data));
    }

    /**
     * The prices of one market's product, oldest first: dataType 0 the last 30 days, 1 the last 90
     * days, 2 the last 12 months, 3 the last 36 months in three lists of 12 (list the first year,
     * twoYearList the second, threeYearList the third).
     */
    private Object priceTrend(LocalServer.Request req) throws Exception {
        JsonNode data = req.json().path("data");
        int dataType = data.path("dataType").asInt();
        ObjectNode trend = NODES.objectNode();
        ArrayNode[] lists = {trend.putArray("list"), trend.putArray("twoYearList"), trend.putArray("threeYearList")};
        int count = dataType == 0 ? 30 : dataType == 1 ? 90 : dataType == 2 ? 12 : 36;
        for (JsonNode series : series(data)) {
            for (int back = count - 1; back >= 0; back--) {
                lists[dataType == 3 ? 2 - back / 12 : 0].add(priceRow(series, back, dataType >= 2));
            }
        }
        return mall("100224", trend);
    }

    /** Today's prices of the other products of the category in the market. */
    private Object relativeGoods(LocalServer.Request req) throws Exception {
        JsonNode data = req.json().path("data");
        ObjectNode filter = NODES.objectNode();
        filter.put("marketCode", data.path("marketCode").asText(""));
        filter.put("provinceCode", data.path("provinceCode").asText(""));
        filter.put("fatherCode", data.path("categoryCode").asText(""));
        List<ObjectNode> rows = new ArrayList<>();
        for (JsonNode series : series(filter)) {
            ObjectNode price = priceRow(series, 0, false);
            if (data.path("excludeProduct").asInt() == 1 && price.path("farmProduceCode").asText().equals(data.path("productCode").asText())) {
                continue;
            }
            ObjectNode row = price.deepCopy();
            row.put("productCode", price.path("farmProduceCode").asText());
            row.put("productName", price.path("farmProduceName").asText());
            row.put("categoryCode", price.path("fatherCode").asText());
            row.put("categoryName", typeOf(price.path("farmProduceCode").asText()).path("fatherName").asText());
            rows.add(row);
        }
        return mall("100234", list(rows, data));
    }

    /** The type's products by their average price over all markets on the day, highest first. */
    private Object priceRank(LocalServer.Request req) throws Exception {
        JsonNode data = req.json().path("data");
        int back = ago(LocalDate.parse(data.path("reportDate").asText()));
        List<ObjectNode> rows = new ArrayList<>();
        for (JsonNode product : typeChildren(data.path("breedTypeCode").asText())) {
            double price = average(product.path("farmProduceCode").asText(), back, back);
            if (price > 0) {
                ObjectNode row = NODES.objectNode();
                row.put("farmProduceName", product.path("farmProduceName").asText());
                row.put("averagePrice", round(price));
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparingDouble((ObjectNode row) -> row.path("averagePrice").asDouble()).reversed());
        return mall("100097", rank(rows));
    }

    /**
     * The type's products by the change of their average price over all markets in the 7 days to
     * the day against the 7 days before; sortType 1 the largest rise first.
     */
    private Object gainRank(LocalServer.Request req) throws Exception {
        JsonNode data = req.json().path("data");
        int back = ago(LocalDate.parse(data.path("reportDate").asText()));
        List<ObjectNode> rows = new ArrayList<>();
        for (JsonNode product : typeChildren(data.path("breedTypeCode").asText())) {
            double thisWeek = average(product.path("farmProduceCode").asText(), back, back + 6);
            double lastWeek = average(product.path("farmProduceCode").asText(), back + 7, back + 13);
            if (thisWeek > 0 && lastWeek > 0) {
                ObjectNode row = NODES.objectNode();
                row.put("farmProduceName", product.path("farmProduceName").asText());
                row.put("thisWeekAveragePrice", round(thisWeek));
                row.put("lastWeekAveragePrice", round(lastWeek));
                row.put("riseFallRate", String.format(Locale.ROOT, "%.2f%%", (thisWeek - lastWeek) / lastWeek * 100));
                rows.add(row);
            }
        }
        Comparator<ObjectNode> byRate = Comparator.comparingDouble(row -> row.path("thisWeekAveragePrice").asDouble() / row.path("lastWeekAveragePrice").asDouble());
        rows.sort(data.path("sortType").asInt() == 1 ? byRate.reversed() : byRate);
        return mall("100098", rank(rows));
    }

    private JsonNode typeChildren(String fatherCode) {
        JsonNode type = find(types, "fatherCode", fatherCode);
        return type == null ? NODES.arrayNode() : type.path("children");
    }

    /** The average of a product's daily average prices in all markets over days back from..to (0: none). */
    private double average(String produceCode, int from, int to) {
        double total = 0;
        int count = 0;
        for (JsonNode series : prices) {
            for (int back = from; back <= to && series.path("farmProduceCode").asText().equals(produceCode); back++) {
                if (series.path("daily").has(back)) {
                    total += series.path("daily").path(back).path(1).asDouble();
                    count++;
                }
            }
        }
        return count == 0 ? 0 : total / count;
    }

    private static ObjectNode rank(List<ObjectNode> rows) {
        ObjectNode data = NODES.objectNode();
        ArrayNode list = data.putArray("list");
        for (ObjectNode row : rows) {
            row.put("id", list.size() + 1);
            row.put("orderNum", list.size() + 1);
            list.add(row);
        }
        data.put("totalSize", rows.size());
        return data;
    }

    // ---- collections ----

    private Map<String, JsonNode> collection(LocalServer.Request req) throws Exception {
        JsonNode data = req.json().path("data");
        return collections.computeIfAbsent(data.path("groupID").asText() + "/" + data.path("storeBy").asText(), key -> new LinkedHashMap<>());
    }

    private String collectKey(LocalServer.Request req) throws Exception {
        JsonNode data = req.json().path("data");
        return data.path("farmProduceCode").asText() + "/" + data.path("marketCode").asText();
    }

    /** The collected products whose name holds farmProduceName, with today's prices, a page of them. */
    private Object myCollection(LocalServer.Request req) throws Exception {
        JsonNode data = req.json().path("data");
        List<ObjectNode> rows = new ArrayList<>();
        for (JsonNode collected : collection(req).values()) {
            ObjectNode filter = NODES.objectNode();
            filter.put("marketCode", collected.path("marketCode").asText());
            filter.put("farmProduceCode", collected.path("farmProduceCode").asText());
            filter.put("farmProduceName", data.path("farmProduceName").asText(""));
            for (JsonNode series : series(filter)) {
                rows.add(priceRow(series, 0, false));
            }
        }
        ObjectNode page = NODES.objectNode();
        page.put("pageNum", data.path("pageNum").asInt(1));
        page.put("pageSize", data.path("pageSize").asInt());
        page.put("total", rows.size());
        page.set("records", list(rows, data).path("list"));
        return mall("100227", page);
    }

    // ---- helpers ----

    /** {list: the page pageNum (from 1) of pageSize rows (none given: all rows)}. */
    private static ObjectNode list(List<ObjectNode> rows, JsonNode data) {
        int size = data.path("pageSize").asInt(0) > 0 ? data.path("pageSize").asInt() : Math.max(rows.size(), 1);
        int from = (Math.max(data.path("pageNum").asInt(1), 1) - 1) * size;
        ObjectNode page = NODES.objectNode();
        ArrayNode list = page.putArray("list");
        for (int i = from; i < Math.min(rows.size(), from + size); i++) {
            list.add(rows.get(i));
        }
        return page;
    }

    private static int ago(LocalDate day) {
        return (int) ChronoUnit.DAYS.between(day, LocalDate.now());
    }

    /** The value that many days back, 0 outside the data. */
    private static double at(JsonNode daily, int back) {
        return daily.path(back).asDouble(0);
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }
}
