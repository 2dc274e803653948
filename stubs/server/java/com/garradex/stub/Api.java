// Stand-in for the app's REST server (http://rest.api.example/ and http://rest.shop.example/Config):
// the endpoints the app calls, over one in-memory store (a Gson tree seeded from
// stubs/data.json). Every reply is computed from the store and every write changes it.
package com.garradex.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;

final class Api {

    /** Order status codes: the index is the code kept in orders[].status. */
    static final String[] STATUS = {"待提交", "新订单", "已确认", "已完成", "已拒绝", "已取消"};

    private static final String CUSTOMER_FIELDS = "id account pwd company contact customer_code tel channel_id"
            + " enterprise_id remark is_del insert_time update_time province city area address provincename cityname"
            + " areaname country countryname admin_id";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    final JsonObject data;

    Api(JsonObject store) {
        data = store;
        JsonArray orders = new JsonArray();
        for (JsonObject seed : list(data, "orders")) {
            // Seed orders are dated days_ago before today, so the dashboard's today/week/month panels have data.
            String day = LocalDate.now().minusDays(seed.get("days_ago").getAsLong()).toString();
            JsonObject o = newOrder(byId("customers", s(seed, "enterprise_customer_id")), s(seed, "id"), day + " 10:00:00");
            for (String f : "status pay_status delivery_status remark".split(" ")) {
                if (seed.has(f)) {
                    o.addProperty(f, s(seed, f));
                }
            }
            o.addProperty("delivery_time", LocalDate.parse(day).plusDays(1) + " 上午");
            o.addProperty("pay_datetime", "1".equals(s(o, "pay_status")) ? s(o, "insert_time") : "");
            for (JsonObject line : list(seed, "lines")) {
                JsonObject[] ps = sku(s(line, "sku_id"));
                addLine(o, ps[0], ps[1], line.get("amount").getAsInt());
            }
            orders.add(o);
        }
        data.add("orders", orders);
    }

    JsonObject handle(String method, String host, String path, Map<String, String> q, Map<String, String> form) {
        if ("rest.shop.example".equals(host)) {
            return "/Config".equals(path) ? ok(data.get("config")) : fail(404, "未知接口");
        }
        String[] seg = path.substring(1).split("/", 2);
        String endpoint = seg[0];
        String action = seg.length > 1 ? seg[1] : "";
        if ("UserLogin".equals(endpoint)) {
            return login(q);
        }
        if ("UserPushId".equals(endpoint)) {
            return pushId(form);
        }
        JsonObject p = byId("persons", q.get("uid"));
        String payload = form.containsKey("payload") ? form.get("payload") : "";
        if (p == null || !md5(md5(s(p, "password")) + action + q.get("t") + payload).equals(q.get("k"))) {
            return fail(2002, "登陆失效");
        }
        String text = new String(Base64.getMimeDecoder().decode(payload), StandardCharsets.UTF_8);
        Map<String, String> body = body(text);
        switch (method + " " + endpoint) {
            case "POST UserPassward": return password(p, body);
            case "POST UserFeedback": return feedback(p, text);
            case "GET C_Home": return cHome(p);
            case "GET C_ProductList": return cProductList(p);
            case "GET C_Product": return cProduct(p, action);
            case "POST C_Order": return cOrderCreate(p, body);
            case "PUT C_Order": return cOrderUpdate(p, action, body);
            case "GET C_Order": return cOrder(p, action);
            case "GET C_OrderList": return cOrderList(p, q);
            case "GET E_Home": return eHome(p);
            case "GET E_OrderList": return eOrderList(p, q);
            case "GET E_Order": return eOrder(p, action);
            case "POST E_Order": return eOrderUpdate(p, action, body);
            case "GET E_CustomerList": return eCustomerList(p, q);
            case "GET E_Customer": return eCustomer(p, q);
            case "PUT E_Customer": return eCustomerUpdate(p, q, body);
            case "GET E_ProductList": return eProductList(p, q);
            case "GET E_Product": return eProduct(p, action);
            case "PUT E_ProductSku": return eProductSku(p, action, body);
            case "PUT E_ProductChannel": return eProductChannel(p, action, body);
            default: return fail(404, "未知接口 " + method + " " + endpoint);
        }
    }

    // ---- accounts ----

    private JsonObject login(Map<String, String> q) {
        JsonObject p = find(list(data, "persons"), "account", q.get("account"));
        if (p == null) {
            return fail(3001, "账号不存在");
        }
        if (!md5(md5(s(p, "password")) + s(p, "account") + q.get("t")).equals(q.get("k"))) {
            return fail(3002, "密码错误");
        }
        return ok(pick(p, "id type enterpriseId channelId account channelName roleName"));
    }

    private JsonObject pushId(Map<String, String> form) {
        JsonObject p = byId("persons", form.get("uid"));
        JsonObject push = new JsonObject();
        for (String f : new String[] {"regid", "device", "platform"}) {
            push.addProperty(f, form.containsKey(f) ? form.get(f) : "");
        }
        p.add("push", push);
        return ok(new JsonPrimitive(""));
    }

    private JsonObject password(JsonObject p, Map<String, String> body) {
        p.addProperty("password", body.get("newpassward"));
        return ok(new JsonPrimitive(""));
    }

    private JsonObject feedback(JsonObject p, String text) {
        JsonObject f = new JsonObject();
        f.addProperty("uid", s(p, "id"));
        // The content is sent unescaped and may hold '&' or '=': keep everything after "content=".
        f.addProperty("content", text.substring("content=".length()));
        f.addProperty("insert_time", now());
        arr(data, "feedback").add(f);
        return ok(new JsonPrimitive(""));
    }

    // ---- customer side ----

    private JsonObject cHome(JsonObject p) {
        JsonObject ci = cProductList(p).getAsJsonObject("CallInfo");
        JsonArray adverts = new JsonArray();
        for (JsonObject a : list(data, "adverts")) {
            JsonObject v = pick(a, "img");
            v.addProperty("id", i(a, "id"));
            adverts.add(v);
        }
        JsonArray hot = new JsonArray();
        for (JsonObject b : list(data, "brands")) {
            if (b.has("hot") && b.get("hot").getAsBoolean()) {
                JsonObject v = pick(b, "icon");
                v.addProperty("id", i(b, "id"));
                v.addProperty("title", s(b, "name"));
                hot.add(v);
            }
        }
        ci.add("advertise_list", adverts);
        ci.add("hot_brand_list", hot);
        return ok(ci);
    }

    private JsonObject cProductList(JsonObject p) {
        JsonArray products = new JsonArray();
        for (JsonObject prod : list(data, "products")) {
            if (onSale(prod, s(p, "channelId"))) {
                products.add(cProductView(prod, s(p, "channelId")));
            }
        }
        JsonObject ci = new JsonObject();
        ci.add("product_list", products);
        return ok(ci);
    }

    private JsonObject cProduct(JsonObject p, String id) {
        JsonObject prod = byId("products", id);
        if (prod == null || !onSale(prod, s(p, "channelId"))) {
            return fail(1003, "商品不存在或已下架");
        }
        return ok(cProductView(prod, s(p, "channelId")));
    }

    private JsonObject cOrderCreate(JsonObject p, Map<String, String> body) {
        JsonObject cust = customerOf(p);
        JsonObject o = newOrder(cust, nextId(list(data, "orders")), now());
        for (String entry : body.get("orderList").split(",")) {
            // productId;quantity;channelId;enterpriseId;skuId
            String[] f = entry.split(";");
            JsonObject prod = f.length == 5 ? byId("products", f[0]) : null;
            JsonObject sku = prod == null ? null : find(list(prod, "skus"), "id", f[4]);
            int amount = sku == null ? 0 : toInt(f[1]);
            if (amount <= 0 || !onSale(prod, s(p, "channelId"))) {
                return fail(1003, "商品不存在或已下架: " + entry);
            }
            addLine(o, prod, sku, amount);
        }
        arr(data, "orders").add(o);
        JsonObject ci = orderDetails(o);
        JsonArray times = new JsonArray();
        for (int d = 1; d <= 3; d++) {
            times.add(LocalDate.now().plusDays(d) + " 上午");
            times.add(LocalDate.now().plusDays(d) + " 下午");
        }
        ci.add("dataList", times);
        ci.add("userInfo", customerView(cust));
        return ok(ci);
    }

    private JsonObject cOrderUpdate(JsonObject p, String id, Map<String, String> body) {
        JsonObject o = find(ordersOf(customerOf(p)), "id", id);
        if (o == null) {
            return fail(1004, "订单不存在");
        }
        if ("submit".equals(body.get("actionType"))) {
            if (!"0".equals(s(o, "status"))) {
                return fail(1005, "订单已提交");
            }
            o.addProperty("delivery_time", body.get("deliveryTime"));
            o.addProperty("contact", body.get("contact"));
            o.addProperty("tel", body.get("tel"));
            o.addProperty("delivery_address", body.get("address"));
            o.addProperty("remark", body.getOrDefault("remark", ""));
            o.addProperty("insert_time", now());
            return setStatus(o, "1");
        }
        // otherwise actionType is cancel
        return "1".equals(s(o, "status")) ? setStatus(o, "5") : fail(1007, "只有新订单可以取消");
    }

    private JsonObject cOrder(JsonObject p, String id) {
        JsonObject o = find(ordersOf(customerOf(p)), "id", id);
        return o == null ? fail(1004, "订单不存在") : ok(orderDetails(o));
    }

    private JsonObject cOrderList(JsonObject p, Map<String, String> q) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : ordersOf(customerOf(p))) {
            if (!"0".equals(s(o, "status"))) {
                rows.add(headerView(o));
            }
        }
        return ok(page(rows, q));
    }

    // ---- enterprise side ----

    private JsonObject eHome(JsonObject p) {
        Map<String, double[]> days = new LinkedHashMap<>();
        for (int d = 30; d >= 0; d--) {
            days.put(LocalDate.now().minusDays(d).toString(), new double[4]);
        }
        Map<String, double[]> months = new TreeMap<>(Collections.reverseOrder());
        Map<String, double[]> products = new LinkedHashMap<>();
        Map<String, double[]> customers = new LinkedHashMap<>();
        Map<String, double[]> channels = new LinkedHashMap<>();
        Map<String, double[]> territories = new LinkedHashMap<>();
        for (JsonObject o : enterpriseOrders(p, o -> s(o, "status").matches("[123]"))) {
            double price = num(s(headerView(o), "price"));
            boolean complete = "3".equals(s(o, "status"));
            String day = s(o, "insert_time").substring(0, 10);
            if (days.containsKey(day)) {
                count(days.get(day), price, complete);
            }
            count(months.computeIfAbsent(day.substring(0, 7), k -> new double[4]), price, complete);
            JsonObject cust = byId("customers", s(o, "enterprise_customer_id"));
            add(customers, s(cust, "company"), 1, price);
            add(channels, s(byId("channels", s(o, "enterprise_channel_id")), "name"), 1, price);
            add(territories, s(cust, "provincename"), 1, price);
            for (JsonObject line : list(o, "lines")) {
                add(products, s(byId("products", s(line, "product_id")), "name"), num(s(line, "amount")),
                        num(s(line, "price")) * num(s(line, "amount")));
            }
        }
        JsonObject ci = new JsonObject();
        JsonArray home = new JsonArray();
        for (Map.Entry<String, double[]> e : days.entrySet()) {
            JsonObject v = totals(e.getValue());
            v.addProperty("day", e.getKey());
            home.add(v);
        }
        JsonArray monthly = new JsonArray();
        for (Map.Entry<String, double[]> e : months.entrySet()) {
            JsonObject v = totals(e.getValue());
            v.addProperty("month", String.valueOf(Integer.parseInt(e.getKey().substring(5))));
            monthly.add(v);
        }
        ci.add("home", home);
        ci.add("monthly", monthly);
        // The app appends '%' to the customer and channel proportions only.
        ci.add("product", rank(products, "shop_name", "productsum", "%"));
        ci.add("customer", rank(customers, "company", "ordersum", ""));
        ci.add("channel", rank(channels, "channelname", "ordersum", ""));
        ci.add("territory", rank(territories, "RegionName", "ordersum", "%"));
        return ok(ci);
    }

    private JsonObject eOrderList(JsonObject p, Map<String, String> q) {
        String code = q.getOrDefault("ordercode", "");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : enterpriseOrders(p, o -> !"0".equals(s(o, "status")) && s(o, "ordercode").contains(code))) {
            rows.add(headerView(o));
        }
        return ok(page(rows, q));
    }

    private JsonObject eOrder(JsonObject p, String id) {
        JsonObject o = find(enterpriseOrders(p, o2 -> !"0".equals(s(o2, "status"))), "id", id);
        return o == null ? fail(1004, "订单不存在") : ok(orderDetails(o));
    }

    private JsonObject eOrderUpdate(JsonObject p, String id, Map<String, String> body) {
        JsonObject o = find(enterpriseOrders(p, o2 -> !"0".equals(s(o2, "status"))), "id", id);
        if (o == null) {
            return fail(1004, "订单不存在");
        }
        if (!"1".equals(s(o, "status"))) {
            return fail(1007, "只有新订单可以确认或拒绝");
        }
        String[] fields = {"payStatus", "pay_status", "deliveryStatus", "delivery_status", "contact", "contact",
            "tel", "tel", "deliveryTime", "delivery_time", "deliveryAddress", "delivery_address", "remark", "remark"};
        for (int f = 0; f < fields.length; f += 2) {
            if (!body.getOrDefault(fields[f], "").isEmpty()) {
                o.addProperty(fields[f + 1], body.get(fields[f]));
            }
        }
        return setStatus(o, "confirm".equals(body.get("actionType")) ? "2" : "4");
    }

    private JsonObject eCustomerList(JsonObject p, Map<String, String> q) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : enterpriseRows(p, "customers")) {
            rows.add(customerView(c));
        }
        return ok(page(rows, q));
    }

    private JsonObject eCustomer(JsonObject p, Map<String, String> q) {
        JsonArray found = new JsonArray();
        for (JsonObject c : enterpriseRows(p, "customers")) {
            if (s(c, "account").equals(q.get("account"))) {
                found.add(customerView(c));
            }
        }
        return ok(found);
    }

    private JsonObject eCustomerUpdate(JsonObject p, Map<String, String> q, Map<String, String> body) {
        JsonObject c = find(enterpriseRows(p, "customers"), "id", q.get("customerid"));
        c.addProperty("is_del", body.get("is_del"));
        return ok(new JsonPrimitive(""));
    }

    private JsonObject eProductList(JsonObject p, Map<String, String> q) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject prod : enterpriseRows(p, "products")) {
            rows.add(eProductView(prod));
        }
        return ok(page(rows, q));
    }

    private JsonObject eProduct(JsonObject p, String id) {
        JsonObject prod = find(enterpriseRows(p, "products"), "id", id);
        if (prod == null) {
            return fail(1003, "商品不存在");
        }
        JsonObject v = eProductView(prod);
        JsonArray skus = new JsonArray();
        for (JsonObject sku : list(prod, "skus")) {
            JsonObject sv = pick(sku, "id code attr cost stock sellprice isdel insert_time update_time imgurl");
            sv.addProperty("product_id", s(prod, "id"));
            skus.add(sv);
        }
        JsonArray channels = new JsonArray();
        for (JsonObject row : list(prod, "channels")) {
            JsonObject cv = pick(row, "id channel_id price channel_discount issale");
            cv.addProperty("product_id", s(prod, "id"));
            cv.addProperty("channel_name", s(byId("channels", s(row, "channel_id")), "name"));
            channels.add(cv);
        }
        v.add("sku_info", skus);
        v.add("channel_info", channels);
        return ok(v);
    }

    private JsonObject eProductSku(JsonObject p, String id, Map<String, String> body) {
        for (JsonObject prod : enterpriseRows(p, "products")) {
            JsonObject sku = find(list(prod, "skus"), "id", id);
            if (sku != null) {
                String cost = body.getOrDefault("cost", "");
                String sell = body.getOrDefault("sellprice", "");
                if (!isNumber(cost) || !isNumber(sell)) {
                    return fail(1010, "价格格式有误");
                }
                sku.addProperty("cost", money(num(cost)));
                sku.addProperty("sellprice", money(num(sell)));
                sku.addProperty("update_time", now());
                return ok(new JsonPrimitive(""));
            }
        }
        return fail(1003, "SKU不存在");
    }

    private JsonObject eProductChannel(JsonObject p, String id, Map<String, String> body) {
        for (JsonObject prod : enterpriseRows(p, "products")) {
            JsonObject row = find(list(prod, "channels"), "id", id);
            if (row != null) {
                row.addProperty("issale", body.get("issale"));
                return ok(new JsonPrimitive(""));
            }
        }
        return fail(1011, "渠道商品不存在");
    }

    // ---- views ----

    /** A product as the customer side sees it (UProduct.Product: ids and flags are ints). */
    private JsonObject cProductView(JsonObject prod, String channelId) {
        JsonObject brand = byId("brands", s(prod, "brand_id"));
        JsonObject parent = byId("brands", s(brand, "parent_id"));
        JsonObject v = pick(prod, "name individual_packing mass_packing icon_url repertory_warning remark insert_time");
        for (String f : new String[] {"id", "brand_id", "is_del", "enterprise_id"}) {
            v.addProperty(f, i(prod, f));
        }
        v.addProperty("brandname", s(brand, "name"));
        v.addProperty("parent_brand_id", i(parent, "id"));
        v.addProperty("parent_brand_name", s(parent, "name"));
        v.addProperty("channel_price", s(find(list(prod, "channels"), "channel_id", channelId), "price"));
        v.addProperty("collect_stock", collectStock(prod));
        v.addProperty("stock_warning", stockWarning(prod));
        v.add("scroller_imgs", prod.get("scroller_imgs").deepCopy());
        v.add("detail_imgs", prod.get("detail_imgs").deepCopy());
        JsonArray skus = new JsonArray();
        for (JsonObject sku : list(prod, "skus")) {
            JsonObject sv = pick(sku, "code attr imgurl stock sellprice cost insert_time update_time");
            sv.addProperty("id", i(sku, "id"));
            sv.addProperty("product_id", i(prod, "id"));
            sv.addProperty("isdel", i(sku, "isdel"));
            skus.add(sv);
        }
        v.add("sku_info", skus);
        return v;
    }

    /** A product as the enterprise side sees it: all values strings. */
    private JsonObject eProductView(JsonObject prod) {
        JsonObject v = pick(prod, "id name icon_url remark enterprise_id is_del brand_id individual_packing"
                + " mass_packing repertory_warning insert_time");
        v.addProperty("brandname", s(byId("brands", s(prod, "brand_id")), "name"));
        v.addProperty("collect_stock", collectStock(prod));
        v.addProperty("stock_warning", stockWarning(prod));
        List<JsonObject> rows = list(prod, "channels");
        v.addProperty("channel_price", rows.isEmpty() ? "" : s(rows.get(0), "price"));
        return v;
    }

    private JsonObject customerView(JsonObject c) {
        JsonObject v = pick(c, CUSTOMER_FIELDS);
        v.addProperty("pwd", "");
        v.addProperty("channelname", s(byId("channels", s(c, "channel_id")), "name"));
        return v;
    }

    /** The order header: the list row of both sides and orderHeader of the detail replies. */
    private JsonObject headerView(JsonObject o) {
        JsonObject v = pick(o, "id ordercode type status enterprise_id enterprise_customer_id enterprise_channel_id"
                + " contact tel delivery_address delivery_time remark insert_time update_time pay_status pay_datetime"
                + " pay_message delivery_status delivery_charge coupon discount");
        double price = 0;
        for (JsonObject line : list(o, "lines")) {
            price += num(s(line, "price")) * num(s(line, "amount"));
        }
        JsonObject cust = byId("customers", s(o, "enterprise_customer_id"));
        v.addProperty("price", money(price));
        v.addProperty("need_pay_price", money(price - num(s(o, "coupon")) - num(s(o, "discount"))
                + num(s(o, "delivery_charge"))));
        v.addProperty("active_discount", "");
        v.addProperty("status_string", STATUS[Integer.parseInt(s(o, "status"))]);
        v.addProperty("pay_status_string", "1".equals(s(o, "pay_status")) ? "已支付" : "未支付");
        v.addProperty("delivery_status_string", "1".equals(s(o, "delivery_status")) ? "已发货" : "未发货");
        v.addProperty("company", s(cust, "company"));
        v.addProperty("customer_name", s(cust, "contact"));
        v.addProperty("customer_company", s(cust, "company"));
        v.addProperty("customer_tel", s(cust, "tel"));
        v.addProperty("delivery_province_id", s(cust, "province"));
        v.addProperty("delivery_city_id", s(cust, "city"));
        v.addProperty("channel_name", s(byId("channels", s(o, "enterprise_channel_id")), "name"));
        return v;
    }

    private JsonObject orderDetails(JsonObject o) {
        JsonArray body = new JsonArray();
        for (JsonObject line : list(o, "lines")) {
            JsonObject prod = byId("products", s(line, "product_id"));
            JsonObject sku = find(list(prod, "skus"), "id", s(line, "product_sku_id"));
            JsonObject v = pick(line, "product_id product_sku_id price cost amount");
            v.addProperty("id", i(line, "id"));
            v.addProperty("order_id", s(o, "id"));
            v.addProperty("product_name", s(prod, "name"));
            v.addProperty("product_sku_attr", s(sku, "attr"));
            v.addProperty("img", s(prod, "icon_url"));
            v.addProperty("mass_packing", s(prod, "mass_packing"));
            v.addProperty("individual_packing", s(prod, "individual_packing"));
            v.addProperty("repertory_sum", s(sku, "stock"));
            v.addProperty("total", money(num(s(line, "price")) * num(s(line, "amount"))));
            v.addProperty("active_num", "");
            v.addProperty("active_discount", "");
            v.addProperty("is_active", "0");
            body.add(v);
        }
        JsonObject ci = new JsonObject();
        ci.add("orderHeader", headerView(o));
        ci.add("orderBody", body);
        return ci;
    }

    // ---- store helpers ----

    /** A draft order (status "0") of the customer; C_Order PUT submit makes it a new order. */
    private JsonObject newOrder(JsonObject cust, String id, String time) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("ordercode", "DD" + time.substring(0, 10).replace("-", "") + id);
        o.addProperty("type", "1");
        o.addProperty("status", "0");
        o.addProperty("enterprise_id", s(cust, "enterprise_id"));
        o.addProperty("enterprise_customer_id", s(cust, "id"));
        o.addProperty("enterprise_channel_id", s(cust, "channel_id"));
        o.addProperty("contact", s(cust, "contact"));
        o.addProperty("tel", s(cust, "tel"));
        o.addProperty("delivery_address", s(cust, "address"));
        o.addProperty("delivery_time", "");
        o.addProperty("remark", "");
        o.addProperty("insert_time", time);
        o.addProperty("update_time", time);
        o.addProperty("pay_status", "0");
        o.addProperty("pay_datetime", "");
        o.addProperty("pay_message", "");
        o.addProperty("delivery_status", "0");
        o.addProperty("delivery_charge", "0.00");
        o.addProperty("coupon", "0.00");
        o.addProperty("discount", "0.00");
        o.add("lines", new JsonArray());
        return o;
    }

    /** An order line, priced from the SKU's current sell price. */
    private void addLine(JsonObject o, JsonObject prod, JsonObject sku, int amount) {
        int id = 0;
        for (JsonObject order : list(data, "orders")) {
            for (JsonObject line : list(order, "lines")) {
                id = Math.max(id, i(line, "id"));
            }
        }
        for (JsonObject line : list(o, "lines")) {
            id = Math.max(id, i(line, "id"));
        }
        JsonObject line = new JsonObject();
        line.addProperty("id", String.valueOf(id + 1));
        line.addProperty("product_id", s(prod, "id"));
        line.addProperty("product_sku_id", s(sku, "id"));
        line.addProperty("amount", String.valueOf(amount));
        line.addProperty("price", s(sku, "sellprice"));
        line.addProperty("cost", s(sku, "cost"));
        arr(o, "lines").add(line);
    }

    private JsonObject setStatus(JsonObject o, String status) {
        o.addProperty("status", status);
        o.addProperty("update_time", now());
        return ok(new JsonPrimitive(""));
    }

    private JsonObject customerOf(JsonObject p) {
        return byId("customers", s(p, "customerId"));
    }

    /** The customer's orders, newest first. */
    private List<JsonObject> ordersOf(JsonObject cust) {
        String id = s(cust, "id");
        return sorted(o -> s(o, "enterprise_customer_id").equals(id));
    }

    private List<JsonObject> enterpriseOrders(JsonObject p, Predicate<JsonObject> filter) {
        return sorted(o -> s(o, "enterprise_id").equals(s(p, "enterpriseId")) && filter.test(o));
    }

    private List<JsonObject> sorted(Predicate<JsonObject> filter) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : list(data, "orders")) {
            if (filter.test(o)) {
                rows.add(o);
            }
        }
        rows.sort((a, b) -> {
            int c = s(b, "insert_time").compareTo(s(a, "insert_time"));
            return c != 0 ? c : i(b, "id") - i(a, "id");
        });
        return rows;
    }

    private List<JsonObject> enterpriseRows(JsonObject p, String table) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : list(data, table)) {
            if (s(row, "enterprise_id").equals(s(p, "enterpriseId"))) {
                rows.add(row);
            }
        }
        return rows;
    }

    private boolean onSale(JsonObject prod, String channelId) {
        JsonObject row = find(list(prod, "channels"), "channel_id", channelId);
        return i(prod, "is_del") == 0 && "1".equals(s(row, "issale"));
    }

    /** {product, sku} of a SKU id. */
    private JsonObject[] sku(String skuId) {
        for (JsonObject prod : list(data, "products")) {
            JsonObject sku = find(list(prod, "skus"), "id", skuId);
            if (sku != null) {
                return new JsonObject[] {prod, sku};
            }
        }
        throw new IllegalArgumentException("no SKU " + skuId);
    }

    private static String collectStock(JsonObject prod) {
        long stock = 0;
        for (JsonObject sku : list(prod, "skus")) {
            stock += toInt(s(sku, "stock"));
        }
        return String.valueOf(stock);
    }

    private static String stockWarning(JsonObject prod) {
        return toInt(collectStock(prod)) < toInt(s(prod, "repertory_warning")) ? "1" : "0";
    }

    private JsonObject byId(String table, String id) {
        return find(list(data, table), "id", id);
    }

    private static JsonObject find(List<JsonObject> rows, String field, String value) {
        for (JsonObject row : rows) {
            if (value != null && value.equals(s(row, field))) {
                return row;
            }
        }
        return null;
    }

    private static List<JsonObject> list(JsonObject o, String name) {
        List<JsonObject> rows = new ArrayList<>();
        if (o != null && o.has(name)) {
            for (JsonElement e : o.getAsJsonArray(name)) {
                rows.add(e.getAsJsonObject());
            }
        }
        return rows;
    }

    private static JsonArray arr(JsonObject o, String name) {
        if (!o.has(name)) {
            o.add(name, new JsonArray());
        }
        return o.getAsJsonArray(name);
    }

    private static String nextId(List<JsonObject> rows) {
        int max = 0;
        for (JsonObject row : rows) {
            max = Math.max(max, i(row, "id"));
        }
        return String.valueOf(max + 1);
    }

    // ---- reply helpers ----

    static JsonObject ok(JsonElement callInfo) {
        JsonObject r = envelope(1, 0, "");
        r.add("CallInfo", callInfo == null ? new JsonPrimitive("") : callInfo.deepCopy());
        return r;
    }

    static JsonObject fail(int code, String msg) {
        JsonObject r = envelope(-1, code, msg);
        r.addProperty("CallInfo", "");
        return r;
    }

    private static JsonObject envelope(int success, int code, String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("Success", success);
        r.addProperty("ErrorCode", code);
        r.addProperty("ErrorMsg", msg);
        return r;
    }

    /** Paging: rows o .. o+l-1; total = rows in this reply. */
    private static JsonObject page(List<JsonObject> rows, Map<String, String> q) {
        int from = q.containsKey("o") ? toInt(q.get("o")) : 0;
        int length = q.containsKey("l") ? toInt(q.get("l")) : 20;
        JsonArray lists = new JsonArray();
        for (int r = Math.max(from, 0); r < rows.size() && r - from < length; r++) {
            lists.add(rows.get(r));
        }
        JsonObject ci = new JsonObject();
        ci.addProperty("total", String.valueOf(lists.size()));
        ci.add("lists", lists);
        return ci;
    }

    /** [all count, all money, complete count, complete money] */
    private static void count(double[] t, double price, boolean complete) {
        t[0]++;
        t[1] += price;
        if (complete) {
            t[2]++;
            t[3] += price;
        }
    }

    private static JsonObject totals(double[] t) {
        JsonObject v = new JsonObject();
        v.addProperty("all_order_price", money(t[1]));
        v.addProperty("complete_order_price", money(t[3]));
        v.addProperty("uncomplete_order_price", money(t[1] - t[3]));
        v.addProperty("complete_order_proportion", percent(t[3], t[1]));
        v.addProperty("all_order_cnt", String.valueOf((long) t[0]));
        v.addProperty("complete_order_cnt", String.valueOf((long) t[2]));
        v.addProperty("uncomplete_order_cnt", String.valueOf((long) (t[0] - t[2])));
        return v;
    }

    private static void add(Map<String, double[]> groups, String key, double count, double money) {
        double[] g = groups.computeIfAbsent(key, k -> new double[2]);
        g[0] += count;
        g[1] += money;
    }

    /** A ranking by money, largest first; Proportion = share of the list's money in percent. */
    private static JsonArray rank(Map<String, double[]> groups, String nameField, String countField, String suffix) {
        double all = 0;
        for (double[] g : groups.values()) {
            all += g[1];
        }
        List<Map.Entry<String, double[]>> entries = new ArrayList<>(groups.entrySet());
        entries.sort((a, b) -> Double.compare(b.getValue()[1], a.getValue()[1]));
        JsonArray out = new JsonArray();
        for (Map.Entry<String, double[]> e : entries) {
            JsonObject v = new JsonObject();
            v.addProperty(nameField, e.getKey());
            v.addProperty(countField, String.valueOf((long) e.getValue()[0]));
            v.addProperty("total_money", money(e.getValue()[1]));
            v.addProperty("Proportion", percent(e.getValue()[1], all) + suffix);
            out.add(v);
        }
        return out;
    }

    /** The decoded payload: a JSON object of strings, or a query string split on the first '='. */
    private static Map<String, String> body(String text) {
        Map<String, String> map = new LinkedHashMap<>();
        if (text.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                JsonElement v = e.getValue();
                map.put(e.getKey(), v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        } else {
            for (String part : text.split("&")) {
                int eq = part.indexOf('=');
                if (eq > 0) {
                    map.put(part.substring(0, eq), part.substring(eq + 1));
                }
            }
        }
        return map;
    }

    private static JsonObject pick(JsonObject src, String fields) {
        JsonObject v = new JsonObject();
        for (String f : fields.split(" ")) {
            v.addProperty(f, s(src, f));
        }
        return v;
    }

    static String s(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int i(JsonObject o, String field) {
        return toInt(s(o, field));
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean isNumber(String s) {
        return s.matches("\\d+(\\.\\d+)?");
    }

    private static double num(String s) {
        return isNumber(s) ? Double.parseDouble(s) : 0;
    }

    private static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    private static String percent(double part, double whole) {
        return String.format(Locale.US, "%.1f", whole == 0 ? 0 : part * 100 / whole);
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
