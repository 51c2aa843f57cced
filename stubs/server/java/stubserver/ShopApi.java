// Stand-in backend for local runs and tests: the shop calls answered from store.json and
// regions.json: products and their pictures, regions, the signed-in user's addresses, and
// orders (preview, pay request, payment status, pages by status, details, logistics). A payment
// never completes unless test code put the uid in State.paidUsers.
package stubserver;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class ShopApi {
    /** Order status: 0 awaiting payment, 1 awaiting shipping, 2 shipped, 3 done (as OrderListActivity shows them). */
    private static final int UNPAID = 0;
    private static final int PAID = 1;
    /** queryPaymentStatus: 2 = paid, 1 = not yet. */
    private static final int PAYMENT_DONE = 2;
    private static final int PAYMENT_WAITING = 1;
    private static final Map<Integer, String> PAY_METHODS = Map.of(3, "微信扫码支付", 9, "支付宝扫码支付", 35, "支付宝", 36, "微信支付");
    private static final Map<String, String> REQUIRED = Map.of("receiver", "收货人", "mobile", "手机号", "addr", "详细地址");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneId.systemDefault());

    private final State st;

    ShopApi(State st) {
        this.st = st;
    }

    // ---- products

    private JsonObject productById(int id) {
        for (JsonObject p : State.objects(st.store.getAsJsonArray("products"))) {
            if (p.get("id").getAsInt() == id) {
                return p;
            }
        }
        return null;
    }

    /** ProductData: the data file's product without its pictures, with infoUrl where they are served. */
    private static JsonObject productData(JsonObject p) {
        JsonObject o = p.deepCopy();
        o.remove("pictures");
        o.addProperty("infoUrl", "/goods/" + p.get("id").getAsInt());
        return o;
    }

    Object product(Call c) {
        JsonObject p = productById(c.num("id", 0));
        return p == null ? fail(404, "商品不存在") : ok(productData(p));
    }

    /** The products of the body's id list, in its order; unknown ids are left out. */
    Object products(Call c) {
        JsonArray out = new JsonArray();
        if (c.body.isJsonArray()) {
            for (JsonElement id : c.body.getAsJsonArray()) {
                JsonObject p = productById(id.getAsInt());
                if (p != null) {
                    out.add(productData(p));
                }
            }
        }
        return ok(out);
    }

    /** GET /goods/<id>/data.json: the product's picture blocks under rawJson, linkVal "<name>_<width>*<height>". */
    Object pictures(Call c) {
        String[] parts = c.path.split("/");
        JsonObject p = parts.length == 4 && parts[3].equals("data.json") && parts[2].matches("\\d+")
                ? productById(Integer.parseInt(parts[2])) : null;
        if (p == null) {
            return null;
        }
        JsonArray blocks = new JsonArray();
        for (JsonObject pic : State.objects(p.getAsJsonArray("pictures"))) {
            JsonArray image = new JsonArray();
            image.add(pic.get("image"));
            blocks.add(obj("linkVal", pic.get("name").getAsString() + "_" + pic.get("width") + "*" + pic.get("height"), "image", image));
        }
        return obj("rawJson", obj("blocks", blocks));
    }

    /** Whether the order's product is a toy (in the store list's second entry), which ships. */
    private boolean isToy(JsonObject order) {
        JsonArray toys = st.store.getAsJsonObject("store").getAsJsonArray("storeData").get(1).getAsJsonObject().getAsJsonArray("storeData");
        return toys.contains(order.getAsJsonObject("product").get("id"));
    }

    /** [product, sku] of a saleSkuId, or null. */
    private JsonObject[] sku(int skuId) {
        for (JsonObject p : State.objects(st.store.getAsJsonArray("products"))) {
            for (JsonObject s : State.objects(p.getAsJsonArray("skus"))) {
                if (s.get("saleSkuId").getAsInt() == skuId) {
                    return new JsonObject[] {p, s};
                }
            }
        }
        return null;
    }

    // ---- regions and addresses

    Object regions(Call c) {
        String pid = c.str("pid");
        JsonArray out = new JsonArray();
        st.regions.forEach(r -> {
            if (r.getAsJsonObject().get("parentid").getAsString().equals(pid)) {
                out.add(r);
            }
        });
        return ok(out);
    }

    Object addresses(Call c) {
        JsonArray out = new JsonArray();
        st.listOf(st.addresses, c.uid).forEach(out::add);
        return ok(out);
    }

    private JsonObject address(Call c, long id) {
        for (JsonObject a : st.listOf(st.addresses, c.uid)) {
            if (a.get("id").getAsLong() == id) {
                return a;
            }
        }
        return null;
    }

    /** Copies the AddressInfo fields of the body into a; refuses an empty receiver, mobile or address. */
    private String fill(JsonObject a, Call c) {
        for (Map.Entry<String, String> required : REQUIRED.entrySet()) {
            if (c.str(required.getKey()) == null || c.str(required.getKey()).isBlank()) {
                return required.getValue() + "不能为空";
            }
        }
        for (String key : new String[] {"receiver", "mobile", "addr", "province", "city", "area"}) {
            a.addProperty(key, c.str(key) == null ? "" : c.str(key));
        }
        for (String key : new String[] {"provinceId", "cityId", "areaId", "commonAddr"}) {
            a.addProperty(key, c.num(key, 0));
        }
        return null;
    }

    /** Makes a the only default address when its commonAddr is 1 or it is the only one. */
    private void settleDefault(Call c, JsonObject a) {
        List<JsonObject> all = st.listOf(st.addresses, c.uid);
        if (a.get("commonAddr").getAsInt() == 1 || all.size() == 1) {
            all.forEach(x -> x.addProperty("commonAddr", x == a ? 1 : 0));
        }
    }

    Object addAddress(Call c) {
        JsonObject a = obj("id", (int) st.newId());
        String refused = fill(a, c);
        if (refused != null) {
            return fail(400, refused);
        }
        st.listOf(st.addresses, c.uid).add(a);
        settleDefault(c, a);
        return ok(a.deepCopy());
    }

    Object updateAddress(Call c) {
        JsonObject a = address(c, c.num("id", 0L));
        if (a == null) {
            return fail(404, "地址不存在");
        }
        JsonObject changed = a.deepCopy();
        String refused = fill(changed, c);
        if (refused != null) {
            return fail(400, refused);
        }
        changed.entrySet().forEach(e -> a.add(e.getKey(), e.getValue()));
        settleDefault(c, a);
        return ok(null);
    }

    Object defaultAddress(Call c) {
        JsonObject a = address(c, c.num("id", 0L));
        if (a == null) {
            return fail(404, "地址不存在");
        }
        a.addProperty("commonAddr", 1);
        settleDefault(c, a);
        return ok("");
    }

    Object deleteAddress(Call c) {
        JsonObject a = address(c, c.num("id", 0L));
        if (a == null) {
            return fail(404, "地址不存在");
        }
        st.listOf(st.addresses, c.uid).remove(a);
        return ok(null);
    }

    // ---- orders

    private JsonObject newOrder(long uid, JsonObject product, JsonObject sku, int quantity) {
        JsonObject order = obj("orderNo", "SO" + st.newId(), "status", UNPAID, "quantity", quantity,
                "createdTime", System.currentTimeMillis(), "paidTimestamp", 0, "payMethod", 0, "channelCode", "huawei");
        order.add("product", product);
        order.add("sku", sku);
        st.listOf(st.orders, uid).add(order);
        return order;
    }

    private JsonObject order(Call c, String orderNo) {
        for (JsonObject o : st.listOf(st.orders, c.uid)) {
            if (o.get("orderNo").getAsString().equals(orderNo)) {
                return o;
            }
        }
        return null;
    }

    /** Makes an unpaid order of the body's skuList {skuId, quantity}, addressed to deliveryAddrId, else to the default address. */
    Object preview(Call c) {
        JsonObject line = c.body().has("skuList") ? c.body().getAsJsonObject("skuList") : new JsonObject();
        JsonObject[] ps = line.has("skuId") ? sku(line.get("skuId").getAsInt()) : null;
        if (ps == null) {
            return fail(404, "商品不存在");
        }
        int quantity = Math.max(1, line.has("quantity") ? line.get("quantity").getAsInt() : 1);
        JsonObject order = newOrder(c.uid, ps[0], ps[1], quantity);
        if (c.str("channelCode") != null) {
            order.addProperty("channelCode", c.str("channelCode"));
        }
        long chosen = c.num("deliveryAddrId", 0L);
        for (JsonObject a : st.listOf(st.addresses, c.uid)) {
            if (chosen != 0 ? a.get("id").getAsLong() == chosen : a.get("commonAddr").getAsInt() == 1) {
                order.add("addr", obj("receiver", a.get("receiver"), "mobile", a.get("mobile"), "province", a.get("province"),
                        "city", a.get("city"), "district", a.get("area"), "addr", a.get("addr")));
            }
        }
        JsonObject sku = ps[1];
        JsonArray skus = new JsonArray();
        skus.add(obj("goodsId", ps[0].get("id"), "goodsName", ps[0].get("name"), "skuId", sku.get("saleSkuId"),
                "skuName", sku.get("skuName"), "price", sku.get("price"), "originalPrice", sku.get("originalPrice"),
                "paidAmount", paid(order), "quantity", quantity, "skuHeaderImage", ps[0].get("images")));
        return ok(obj("orderNo", order.get("orderNo"), "skus", skus, "totalAmount", total(order),
                "paidAmount", paid(order), "discountAmount", total(order) - paid(order)));
    }

    private static int total(JsonObject order) {
        return order.getAsJsonObject("sku").get("originalPrice").getAsInt() * order.get("quantity").getAsInt();
    }

    private static int paid(JsonObject order) {
        return order.getAsJsonObject("sku").get("price").getAsInt() * order.get("quantity").getAsInt();
    }

    /** Pay parameters of an unpaid order for payMethod; the QR code is a placeholder picture. */
    Object pay(Call c) {
        JsonObject order = order(c, c.str("orderNo"));
        if (order == null) {
            return fail(404, "订单不存在");
        }
        if (order.get("status").getAsInt() != UNPAID) {
            return fail(4003, "订单已支付");
        }
        int method = c.num("payMethod", 0);
        if (!PAY_METHODS.containsKey(method)) {
            return fail(400, "不支持的支付方式");
        }
        order.addProperty("payMethod", method);
        String qr = "data:image/png;base64," + Base64.getEncoder().encodeToString(State.file("qr_black.png"));
        String orderNo = order.get("orderNo").getAsString();
        JsonObject params = obj("appId", "", "partnerId", "", "prepayId", "prepay-" + orderNo,
                "nonceStr", UUID.randomUUID().toString().replace("-", ""), "packageValue", "Sign=WXPay", "sign", "",
                "timeStamp", String.valueOf(System.currentTimeMillis() / 1000), "codeUrl", qr, "qrCode", qr,
                "body", "out_trade_no=" + orderNo + "&total_amount=" + paid(order));
        return ok(obj("isZeroPay", false, "maxWaitingSeconds", 60, "orderNo", orderNo, "payMethod", method, "paymentParams", params));
    }

    /** Stays "waiting" for ever; only a uid that test code put in State.paidUsers gets its order paid. */
    Object paymentStatus(Call c) {
        JsonObject order = order(c, c.str("orderNo"));
        if (order == null) {
            return fail(404, "订单不存在");
        }
        if (order.get("status").getAsInt() == UNPAID && st.paidUsers.contains(c.uid)) {
            order.addProperty("status", PAID);
            order.addProperty("paidTimestamp", System.currentTimeMillis());
        }
        boolean toy = isToy(order);
        return ok(obj("orderNo", order.get("orderNo"), "paymentStatus", order.get("status").getAsInt() == UNPAID ? PAYMENT_WAITING : PAYMENT_DONE,
                "shippingType", toy ? 1 : 0, "type", 0));
    }

    /** The user's orders with a status in params.orderStatus, newest first, paged by page.current/size. */
    Object orderPage(Call c) {
        JsonObject params = c.body().has("params") ? c.body().getAsJsonObject("params") : new JsonObject();
        JsonArray statuses = params.has("orderStatus") ? params.getAsJsonArray("orderStatus") : new JsonArray();
        Set<Integer> wanted = new HashSet<>();
        statuses.forEach(s -> wanted.add(s.getAsInt()));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : st.listOf(st.orders, c.uid)) {
            if (wanted.isEmpty() || wanted.contains(o.get("status").getAsInt())) {
                found.add(o);
            }
        }
        found.sort(Comparator.comparingLong((JsonObject o) -> o.get("createdTime").getAsLong()).reversed());
        JsonObject page = c.body().has("page") ? c.body().getAsJsonObject("page") : new JsonObject();
        int current = Math.max(1, page.has("current") ? page.get("current").getAsInt() : 1);
        int size = Math.max(1, page.has("size") ? page.get("size").getAsInt() : 20);
        JsonArray records = new JsonArray();
        found.stream().skip((long) (current - 1) * size).limit(size).forEach(o -> records.add(orderData(o)));
        return ok(obj("current", current, "size", size, "total", found.size(), "pages", (found.size() + size - 1) / size,
                "searchCount", true, "records", records));
    }

    private JsonObject orderData(JsonObject o) {
        boolean toy = isToy(o);
        return obj("orderNo", o.get("orderNo"), "status", o.get("status"), "orderItems", orderItems(o),
                "paidAmount", paid(o), "discountAmount", total(o) - paid(o), "channelCode", o.get("channelCode"),
                "campaignId", "", "extOrderFlag", false, "extOrderNo", "", "giftLackOfAddrFlag", false, "refundFlag", false,
                "shippingFlag", toy, "shippingType", toy ? 1 : 0, "totalRefundAmount", 0);
    }

    private static JsonArray orderItems(JsonObject o) {
        JsonObject p = o.getAsJsonObject("product");
        JsonObject s = o.getAsJsonObject("sku");
        JsonArray items = new JsonArray();
        items.add(obj("goodsId", p.get("id"), "goodsName", p.get("name"), "subTitle", p.get("subTitle"), "images", p.get("images"),
                "skuId", s.get("saleSkuId"), "skuName", s.get("skuName"), "price", s.get("price"),
                "originalPrice", s.get("originalPrice"), "gifts", new JsonArray()));
        return items;
    }

    private static JsonObject addr(JsonObject o) {
        return o.has("addr") ? o.getAsJsonObject("addr")
                : obj("receiver", "", "mobile", "", "province", "", "city", "", "district", "", "addr", "");
    }

    Object orderInfo(Call c) {
        JsonObject o = order(c, c.str("orderNo"));
        if (o == null) {
            return fail(404, "订单不存在");
        }
        JsonObject a = addr(o);
        boolean toy = isToy(o);
        boolean unpaid = o.get("status").getAsInt() == UNPAID;
        int method = o.get("payMethod").getAsInt();
        return ok(obj("orderNo", o.get("orderNo"), "status", o.get("status"), "orderItems", orderItems(o),
                "addrInfo", obj("receiver", a.get("receiver"), "mobile", a.get("mobile"),
                        "addr", a.get("province").getAsString() + a.get("city").getAsString() + a.get("district").getAsString() + a.get("addr").getAsString()),
                "goodsPrice", total(o), "discountAmount", total(o) - paid(o), "paidAmount", paid(o),
                "payMethod", PAY_METHODS.getOrDefault(method, ""), "txNo", unpaid ? "" : "TX" + o.get("orderNo").getAsString(),
                "createdTime", o.get("createdTime"), "paidTimestamp", o.get("paidTimestamp"),
                "expireTime", unpaid ? 1800 : 0, "channelCode", o.get("channelCode"), "extOrderNo", "",
                "giftLackOfAddrFlag", false, "lackOfAddrFlag", toy && !o.has("addr"), "shippingFlag", toy));
    }

    /** ExpressBasicInfo of an order: its address and its parcels (none before it ships). */
    Object logistics(Call c) {
        JsonObject o = order(c, c.str("orderNo"));
        if (o == null) {
            return fail(404, "订单不存在");
        }
        JsonObject a = addr(o);
        JsonArray parcels = new JsonArray();
        if (o.has("express")) {
            JsonObject e = o.getAsJsonObject("express");
            parcels.add(obj("expressCode", e.get("expressCode"), "expressNo", e.get("expressNo"), "status", o.get("status")));
        }
        return ok(obj("orderNo", o.get("orderNo"), "status", o.get("status"), "receiver", a.get("receiver"), "mobile", a.get("mobile"),
                "province", a.get("province"), "city", a.get("city"), "district", a.get("district"), "detailAddr", a.get("addr"),
                "erpKind", "", "logisticsItemList", parcels));
    }

    /** The traces of the user's parcel with this expressCode and expressNo, newest first. */
    Object expressTraces(Call c) {
        for (JsonObject o : st.listOf(st.orders, c.uid)) {
            JsonObject e = o.getAsJsonObject("express");
            if (e != null && e.get("expressNo").getAsString().equals(c.str("expressNo"))
                    && e.get("expressCode").getAsString().equals(c.str("expressCode"))) {
                JsonArray traces = new JsonArray();
                for (JsonObject t : State.objects(e.getAsJsonArray("traces"))) {
                    long at = o.get("createdTime").getAsLong() + t.get("hours").getAsLong() * 3600_000;
                    traces.add(obj("status", t.get("status"), "time", TIME.format(Instant.ofEpochMilli(at)), "remark", ""));
                }
                return ok(obj("expressName", e.get("expressName"), "expressNo", e.get("expressNo"), "status", o.get("status"),
                        "expressTraces", traces));
            }
        }
        return fail(404, "未查询到物流信息");
    }
}
