// Stands in for the app's backend, driver area: the driver's pending (status 6-7) and delivered
// (status 8-9) local-delivery orders, totals, the delivery detail and the payment QR link.
// Confirming delivery (PUT order/order/wrg) lives in OrderApi.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.BackendServer.err;
import static stubserver.BackendServer.find;
import static stubserver.BackendServer.in;
import static stubserver.BackendServer.list;
import static stubserver.BackendServer.ln;
import static stubserver.BackendServer.page;
import static stubserver.BackendServer.st;
import static stubserver.BackendServer.toArray;

class DriverApi {
    final BackendServer s;

    DriverApi(BackendServer s) {
        this.s = s;
        s.route("GET", "order/orders/wrg", r -> page(deliveries(false), r));
        s.route("GET", "order/orders/hs", r -> page(deliveries(true), r));
        s.route("GET", "order/orders/driver/total", r -> {
            Set<String> addresses = new HashSet<>();
            long toCollect = 0;
            for (JsonObject o : deliveries(false)) {
                addresses.add(st(o, "purchaserAddressId"));
                if (in(o, "needPay") == 1) toCollect += due(o);
            }
            for (JsonObject o : deliveries(true)) {
                if (in(o, "needPay") == 1) toCollect += due(o);
            }
            JsonObject d = new JsonObject();
            d.addProperty("orderAddressCount", addresses.size());
            d.addProperty("receiveAmountTotal", toCollect);
            return d;
        });
        s.route("GET", "order/driver/order", r -> detail(s.orders.order(r.need("orderNumber"))));
        s.route("GET", "order/order/pay/url", r -> {
            JsonObject o = s.orders.order(r.need("orderNumber"));
            if (needPay(o) != 1) throw err("该订单无需收款");
            JsonObject d = new JsonObject();
            d.addProperty("url", st(s.config(), "payUrl") + st(o, "orderNumber") + "&amount=" + due(o));
            return d;
        });
    }

    /** What the customer still owes: what is received (amount + extra charge + refunds) less what was paid. */
    static long due(JsonObject o) {
        int paid = in(o, "payStatus") == 2 ? in(o, "amount") : 0;
        return Math.max(0, in(o, "amount") + in(o, "debtAmount") + in(o, "refundAmount") - paid);
    }

    static int needPay(JsonObject o) {
        return due(o) > 0 ? 1 : 0;
    }

    /** Local-delivery orders out for delivery (route order), or delivered (latest first). */
    List<JsonObject> deliveries(boolean delivered) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : list(s.arr("orders"))) {
            int st = in(o, "status");
            if (in(o, "deliveryMethod") == 3 || (delivered ? st != 8 && st != 9 : st != 6 && st != 7)) continue;
            JsonObject v = o.deepCopy();
            v.addProperty("needPay", needPay(o));
            v.addProperty("customerPhone", st(o, "purchaserPhone"));
            l.add(v);
        }
        if (delivered) {
            l.sort((a, b) -> Long.compare(ln(b, "receiveTime"), ln(a, "receiveTime")));
        } else {
            l.sort((a, b) -> in(a, "indexNum") != in(b, "indexNum") ? in(a, "indexNum") - in(b, "indexNum")
                    : Long.compare(ln(a, "confirmedTime"), ln(b, "confirmedTime")));
        }
        return l;
    }

    private JsonObject detail(JsonObject o) {
        JsonObject a = find(s.arr("addresses"), "id", st(o, "purchaserAddressId"));
        JsonObject d = new JsonObject();
        d.addProperty("number", st(o, "orderNumber"));
        d.addProperty("status", in(o, "status"));
        d.addProperty("needPay", needPay(o));
        d.addProperty("addressReceiveName", st(o, "receiveName"));
        d.addProperty("addressPhone", st(o, "receivePhone"));
        d.addProperty("address", st(o, "formatAddress") + st(o, "detailAddress"));
        d.addProperty("addressRemark", a == null ? "" : st(a, "remark"));
        d.add("imgArr", a == null ? new JsonArray() : a.get("imgArr"));
        d.addProperty("location", st(o, "location"));
        d.addProperty("supplierName", st(s.config(), "supplierName"));
        for (String k : new String[]{"itemsTotal", "adjustmentsTotal", "freight", "amount", "debtAmount", "refundAmount",
                "integral", "deliveryMethod"}) {
            d.addProperty(k, in(o, k));
        }
        for (String k : new String[]{"confirmedTime", "stockOutTime", "receiveTime"}) d.addProperty(k, ln(o, k));
        d.addProperty("sendTime", ln(o, "receiveTime")); // the screen shows sendTime as the time delivered (送达时间)
        Map<String, JsonObject> products = new LinkedHashMap<>();
        for (JsonObject it : list(o.getAsJsonArray("orderItemInfoList"))) {
            JsonObject p = products.get(st(it, "productSaleId"));
            if (p == null) {
                p = new JsonObject();
                p.addProperty("productName", st(it, "productName"));
                p.addProperty("img", st(it, "homePageImg"));
                p.add("combVOList", new JsonArray());
                products.put(st(it, "productSaleId"), p);
            }
            JsonObject c = new JsonObject();
            for (String k : new String[]{"combId", "quantity", "combQuantity", "sellPrice", "dealAmount", "needQuantity"}) {
                c.addProperty(k, in(it, k));
            }
            c.addProperty("name", st(it, "name"));
            c.addProperty("unit", st(it, "unit"));
            c.add("actualQuantity", it.get("actualQuantity"));
            p.getAsJsonArray("combVOList").add(c);
        }
        d.add("orderItemsVOList", toArray(new ArrayList<JsonElement>(products.values())));
        return d;
    }
}
