// Part of the local replacement of the app's backend (stubs/server), not the real server.
package localserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import static localserver.LocalServer.NODES;
import static localserver.LocalServer.fail;
import static localserver.LocalServer.ok;
import static localserver.LocalServer.page;

/**
 * Sign-in, the user's rights and shops, the shops' licence, org params, system params, the goods
 * service and crash reports. Data: sections "auth" (groups, params), "users", "shops", "goods".
 */
public class AuthHandlers {

    /** The code the app takes for an expired login (it logs off). */
    static final String LOGIN_EXPIRED = "0011111100000001";

    private final JsonNode groups;
    private final JsonNode params;
    private final JsonNode users;
    private final JsonNode shops;
    private final JsonNode goods;
    private final Map<String, JsonNode> sessions = new ConcurrentHashMap<>();

    private AuthHandlers(LocalServer server) {
        JsonNode auth = server.data("auth");
        groups = auth.path("groups");
        params = auth.path("params");
        users = server.data("users");
        shops = server.data("shops");
        goods = server.data("goods");
    }

    static void register(LocalServer server) {
        AuthHandlers h = new AuthHandlers(server);
        server.route("/loginMobile", h::login);
        server.route("/changePassword", h::changePassword);
        server.route("/checkPassword", h::checkPassword);
        server.route("/user/cookbook/userRight", h::userRight);
        server.route("/auth/queryAuthState", h::queryAuthState);
        server.route("/basic/organization/v3/getOrgParams", h::getOrgParams);
        server.route("/basic/params/queryParams", h::queryParams);
        server.route("/api/report/exception/info", req -> ok(null));
        server.route("/basic/goodsCategory/queryAll", h::categoryAll);
        server.route("/basic/esdistributionGoods/queryGoodsSearchList", h::goodsSearchList);
        server.route("/basic/distributionGoods/queryShopCategory", h::shopCategory);
        server.route("/basic/distributionGoods/queryShopGoodsListByCategorys", h::shopGoodsByCategories);
        server.route("/basic/distributionGoods/queryShopGoodsBySearchKey", h::shopGoodsByIds);
        server.route("/basic/purchaseTemplate/queryTemplateByDemandID", h::templatesByDemand);
        server.route("/basic/template/queryPurchaseTemplateByTemplateIDs", h::templateGoods);
    }

    /** The signed-in user of the request's token, or null. */
    private JsonNode user(LocalServer.Request req) {
        String token = req.token();
        return token == null ? null : sessions.get(token);
    }

    // ---- sign-in ----

    private Object login(LocalServer.Request req) {
        Map<String, String> form = req.form();
        JsonNode group = find(groups, "groupLoginName", form.get("groupLoginName"));
        JsonNode user = group == null ? null : findUser(group.get("groupID").asLong(), form.get("userId"));
        if (user == null) {
            return loginFail("0011111100000002", "账号不存在");
        }
        if (!user.path("password").asText().equals(form.get("password"))) {
            return loginFail("0011111100000003", "密码错误");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user);
        ObjectNode data = NODES.objectNode();
        data.put("access_token", token);
        data.put("groupLabels", group.path("groupLabels").asText());
        data.put("expire_time", System.currentTimeMillis() + 7L * 24 * 3600 * 1000);
        data.put("isGrayGroup", false);
        ObjectNode resp = loginFail("000", "登录成功");
        resp.put("success", true);
        resp.set("data", data);
        resp.put("groupID", group.get("groupID").asText());
        return resp;
    }

    private static ObjectNode loginFail(String code, String msg) {
        ObjectNode resp = fail(code, msg);
        ObjectNode header = resp.putObject("responseHeader");
        header.put("code", code);
        header.put("msg", msg);
        header.put("success", "000".equals(code));
        return resp;
    }

    private Object changePassword(LocalServer.Request req) {
        JsonNode user = user(req);
        if (user == null) {
            return fail(LOGIN_EXPIRED, "登录已失效");
        }
        String password = req.form().get("newPassword");
        if (password == null || password.length() < 6) {
            return fail("0011111100000004", "新密码至少6位");
        }
        // data: whether the stored password changed (false when the new one is the old one)
        boolean changed = !password.equals(user.path("password").asText());
        ((ObjectNode) user).put("password", password);
        return ok(changed);
    }

    private Object checkPassword(LocalServer.Request req) {
        JsonNode user = user(req);
        if (user == null) {
            return fail(LOGIN_EXPIRED, "登录已失效");
        }
        ObjectNode res = NODES.objectNode();
        res.put("result", user.path("password").asText().equals(req.form().get("password")));
        return ok(res);
    }

    // ---- the user and the shops ----

    private Object userRight(LocalServer.Request req) {
        JsonNode user = user(req);
        if (user == null) {
            return fail(LOGIN_EXPIRED, "登录已失效");
        }
        JsonNode group = find(groups, "groupID", user.get("groupID").asText());
        ObjectNode holder = NODES.objectNode();
        holder.put("id", user.get("id").asLong());
        holder.put("groupId", user.get("groupID").asLong());
        holder.put("groupLoginName", group.path("groupLoginName").asText());
        holder.put("groupName", group.path("groupName").asText());
        holder.put("userId", user.path("userId").asText());
        holder.put("userName", user.path("userName").asText());
        holder.put("orgID", user.path("orgID").asLong());
        holder.put("brandLogoImg", group.path("brandLogoImg").asText());
        ArrayNode shopList = NODES.arrayNode();
        ArrayNode distributionList = NODES.arrayNode();
        for (JsonNode orgID : user.path("orgIDs")) {
            JsonNode shop = find(shops, "orgID", orgID.asText());
            if (shop != null) {
                ObjectNode bean = shopBean(shop);
                shopList.add(bean);
                if (shop.path("orgTypeID").asInt() == 4) {
                    distributionList.add(bean);
                }
            }
        }
        ObjectNode data = NODES.objectNode();
        data.set("userHolder", holder);
        data.set("shopList", shopList);
        data.set("distributionList", distributionList);
        data.putObject("authModule").putArray("authModules");
        data.put("initialized", "1");
        return ok(data);
    }

    /** A shop as ShopBean reads it: its own fields without the org params or city. */
    private static ObjectNode shopBean(JsonNode shop) {
        ObjectNode bean = NODES.objectNode();
        for (String field : Arrays.asList("orgID", "groupID", "shopID", "orgName", "orgCode", "orgTypeID", "cookbook", "alias")) {
            bean.set(field, shop.get(field));
        }
        return bean;
    }

    /**
     * The shops' licence server. This stand-in refuses every shop it is asked about: authState 0,
     * authDay 0 (no shop authorised).
     */
    private Object queryAuthState(LocalServer.Request req) throws Exception {
        JsonNode user = user(req);
        if (user == null) {
            return fail(LOGIN_EXPIRED, "登录已失效");
        }
        JsonNode body = req.json();
        if (body.path("authCode").asText().isEmpty()) {
            return fail("001", "缺少授权码");
        }
        List<JsonNode> records = new ArrayList<>();
        for (JsonNode org : body.path("orgInfos")) {
            JsonNode shop = find(shops, "orgID", org.path("orgID").asText());
            if (shop == null || shop.get("groupID").asLong() != body.path("groupID").asLong()) {
                continue;
            }
            ObjectNode info = NODES.objectNode();
            info.put("groupID", shop.get("groupID").asLong());
            info.put("orgID", shop.get("orgID").asLong());
            info.put("orgName", shop.path("orgName").asText());
            info.put("authDay", 0);
            info.put("authState", 0);
            records.add(info);
        }
        return ok(page(records, null, null));
    }

    private Object getOrgParams(LocalServer.Request req) throws Exception {
        JsonNode user = user(req);
        if (user == null) {
            return fail(LOGIN_EXPIRED, "登录已失效");
        }
        String orgID = req.json().path("orgID").asText();
        JsonNode shop = find(shops, "orgID", orgID);
        if (shop == null || !contains(user.path("orgIDs"), orgID)) {
            return fail("001", "无此机构的权限");
        }
        ObjectNode params = NODES.objectNode();
        params.put("groupID", shop.get("groupID").asText());
        params.put("orgID", shop.get("orgID").asText());
        params.put("orgName", shop.path("orgName").asText());
        params.put("alias", shop.path("alias").asText());
        params.put("cookbook", shop.path("cookbook").asText());
        params.setAll((ObjectNode) shop.path("params"));
        return ok(params);
    }

    private Object queryParams(LocalServer.Request req) throws Exception {
        JsonNode user = user(req);
        if (user == null) {
            return fail(LOGIN_EXPIRED, "登录已失效");
        }
        long groupID = req.json().path("groupID").asLong(user.get("groupID").asLong());
        List<JsonNode> records = new ArrayList<>();
        for (JsonNode param : params) {
            if (param.get("groupID").asLong() == groupID) {
                ObjectNode bean = NODES.objectNode();
                bean.put("userID", user.get("id").asLong());
                bean.set("paramName", param.get("paramName"));
                bean.set("paramValues", param.get("paramValues"));
                records.add(bean);
            }
        }
        return ok(page(records, null, null));
    }

    // ---- helpers ----

    private JsonNode findUser(long groupID, String userId) {
        for (JsonNode user : users) {
            if (user.get("groupID").asLong() == groupID && user.path("userId").asText().equals(userId)) {
                return user;
            }
        }
        return null;
    }

    static JsonNode find(JsonNode list, String field, String value) {
        for (JsonNode item : list) {
            if (item.path(field).asText().equals(value)) {
                return item;
            }
        }
        return null;
    }

    static boolean contains(JsonNode list, String value) {
        for (JsonNode item : list) {
            if (item.asText().equals(value)) {
                return true;
            }
        }
        return false;
    }

    /** Comma-separated ids (or a single number) as a set of strings. */
    static Set<String> ids(JsonNode value) {
        Set<String> set = new HashSet<>();
        if (value.isArray()) {
            for (JsonNode item : value) {
                set.add(item.asText());
            }
        } else if (!value.isMissingNode() && !value.isNull()) {
            for (String id : value.asText().split(",")) {
                if (!id.trim().isEmpty()) {
                    set.add(id.trim());
                }
            }
        }
        return set;
    }

    // ---- the goods service (its categories, goods and purchase templates are the user's group's) ----

    /** Categories of the group as a tree (level 1 with their childs); isActive, when sent, filters them. */
    private Object categoryAll(LocalServer.Request req) throws Exception {
        JsonNode user = user(req);
        if (user == null) {
            return fail(LOGIN_EXPIRED, "登录已失效");
        }
        String isActive = req.json().path("isActive").asText("");
        return ok(page(categoryTree(user.get("groupID").asLong(), isActive, null), null, null));
    }

    /** Goods a distribution centre delivers, by search key (name or code), a page at a time. */
    private Object goodsSearchList(LocalServer.Request req) throws Exception {
        JsonNode body = req.json();
        if (user(req) == null) {
            return fail(LOGIN_EXPIRED, "登录已失效");
        }
        List<JsonNode> found = goodsWhere(body, null);
        return ok(page(found, intOrNull(body, "pageNo"), intOrNull(body, "pageSize")));
    }

    /** The categories (tree) holding goods that the distribution centre delivers. */
    private Object shopCategory(LocalServer.Request req) throws Exception {
        JsonNode body = req.json();
        if (user(req) == null) {
            return fail(LOGIN_EXPIRED, "登录已失效");
        }
        Set<String> used = new HashSet<>();
        for (JsonNode item : goodsWhere(body, null)) {
            used.add(item.get("categoryID").asText());
        }
        return ok(page(categoryTree(body.path("groupID").asLong(), "1", used), null, null));
    }

    /** Goods of the categories named (level 1 takes their childs too), by search key, paged. */
    private Object shopGoodsByCategories(LocalServer.Request req) throws Exception {
        JsonNode body = req.json();
        if (user(req) == null) {
            return fail(LOGIN_EXPIRED, "登录已失效");
        }
        Set<String> categories = ids(body.path("categoryIDs"));
        for (JsonNode category : goods.path("categories")) {
            if (categories.contains(category.path("parentID").asText())) {
                categories.add(category.get("categoryID").asText());
            }
        }
        List<JsonNode> found = goodsWhere(body, categories);
        return ok(page(found, intOrNull(body, "pageNo"), intOrNull(body, "pageSize")));
    }

    /** Goods by their ids, at most pageSize of them. */
    private Object shopGoodsByIds(LocalServer.Request req) throws Exception {
        JsonNode body = req.json();
        JsonNode user = user(req);
        if (user == null) {
            return fail(LOGIN_EXPIRED, "登录已失效");
        }
        Set<String> wanted = ids(body.path("goodsIDs"));
        List<JsonNode> found = new ArrayList<>();
        for (JsonNode item : goods.path("goods")) {
            if (wanted.contains(item.get("goodsID").asText()) && item.get("groupID").asLong() == user.get("groupID").asLong()) {
                found.add(goodsBean(item));
            }
        }
        return ok(page(found, 1, intOrNull(body, "pageSize")));
    }

    /** Purchase templates of a demand (shop) of the group, of the template type sent; page size 0: all. */
    private Object templatesByDemand(LocalServer.Request req) throws Exception {
        JsonNode body = req.json();
        if (user(req) == null) {
            return fail(LOGIN_EXPIRED, "登录已失效");
        }
        List<JsonNode> found = new ArrayList<>();
        for (JsonNode template : goods.path("templates")) {
            if (template.get("groupID").asLong() == body.path("groupID").asLong()
                    && template.get("demandID").asLong() == body.path("demandID").asLong()
                    && (!body.hasNonNull("templateType") || template.get("templateType").asText().equals(body.get("templateType").asText()))) {
                ObjectNode bean = template.deepCopy();
                bean.remove("goodsIDs");
                found.add(bean);
            }
        }
        return ok(page(found, intOrNull(body, "pageNo"), intOrNull(body, "pageSize")));
    }

    /** The goods of the templates named. */
    private Object templateGoods(LocalServer.Request req) throws Exception {
        JsonNode body = req.json();
        if (user(req) == null) {
            return fail(LOGIN_EXPIRED, "登录已失效");
        }
        Set<String> templates = ids(body.path("templateIDs"));
        List<JsonNode> found = new ArrayList<>();
        for (JsonNode template : goods.path("templates")) {
            if (templates.contains(template.get("templateID").asText())
                    && template.get("groupID").asLong() == body.path("groupID").asLong()) {
                for (JsonNode goodsID : template.path("goodsIDs")) {
                    JsonNode item = find(goods.path("goods"), "goodsID", goodsID.asText());
                    ObjectNode bean = goodsBean(item);
                    bean.put("sourceTemplate", template.get("templateID").asText());
                    found.add(bean);
                }
            }
        }
        return ok(page(found, null, null));
    }

    /** Goods of the body's group and distribution centre, in the categories (null: any), matching searchKey. */
    private List<JsonNode> goodsWhere(JsonNode body, Set<String> categories) {
        String key = body.path("searchKey").asText("").trim().toLowerCase();
        List<JsonNode> found = new ArrayList<>();
        for (JsonNode item : goods.path("goods")) {
            if (item.get("groupID").asLong() != body.path("groupID").asLong()
                    || body.hasNonNull("distributionID") && item.get("distributionID").asLong() != body.get("distributionID").asLong()
                    || categories != null && !categories.contains(item.get("categoryID").asText())
                    || !key.isEmpty() && !item.get("goodsName").asText().toLowerCase().contains(key)
                            && !item.get("goodsCode").asText().toLowerCase().contains(key)) {
                continue;
            }
            found.add(goodsBean(item));
        }
        return found;
    }

    /** A goods row as Goods reads it, with its category's code and name. */
    private ObjectNode goodsBean(JsonNode item) {
        ObjectNode bean = item.deepCopy();
        bean.remove("groupID");
        bean.remove("distributionID");
        JsonNode category = find(goods.path("categories"), "categoryID", item.get("categoryID").asText());
        bean.put("categoryCode", category.path("categoryCode").asText());
        bean.put("categoryName", category.path("categoryName").asText());
        return bean;
    }

    /** The group's level-1 categories with their childs; isActive ("" any) and used (null any) filter the childs. */
    private List<JsonNode> categoryTree(long groupID, String isActive, Set<String> used) {
        List<JsonNode> roots = new ArrayList<>();
        for (JsonNode category : goods.path("categories")) {
            if (category.get("groupID").asLong() != groupID || category.has("parentID")
                    || !isActive.isEmpty() && !isActive.equals(category.path("isActive").asText())) {
                continue;
            }
            ObjectNode root = categoryBean(category);
            ArrayNode childs = root.putArray("childs");
            for (JsonNode child : goods.path("categories")) {
                if (child.path("parentID").asLong() == category.get("categoryID").asLong()
                        && (isActive.isEmpty() || isActive.equals(child.path("isActive").asText()))
                        && (used == null || used.contains(child.get("categoryID").asText()))) {
                    childs.add(categoryBean(child));
                }
            }
            if (used == null || childs.size() > 0) {
                roots.add(root);
            }
        }
        return roots;
    }

    private static ObjectNode categoryBean(JsonNode category) {
        ObjectNode bean = NODES.objectNode();
        for (String field : Arrays.asList("categoryID", "categoryCode", "categoryName", "categoryMnemonicCode", "categoryLevel")) {
            bean.set(field, category.get(field));
        }
        return bean;
    }

    private static Integer intOrNull(JsonNode body, String field) {
        return body.hasNonNull(field) ? body.get(field).asInt() : null;
    }
}
