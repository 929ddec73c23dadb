// Stands in for the app's backend, order area: orders with their items, list/search/detail,
// cancel and confirm delivery, warehouses, and after-sales with their deal (agree/refuse).
// Order status: 1 to pay, 2-5 to ship, 6-7 out for delivery, 8-9 delivered, 10 done,
// 11-13 cancelled (13 = cancelled by the supplier). After-sale status: 0 waiting, 1 agreed,
// 2 waiting for the return, 3 refunding, 4 refunded, 5 closed.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static stubserver.BackendServer.HOUR;
import static stubserver.BackendServer.err;
import static stubserver.BackendServer.find;
import static stubserver.BackendServer.in;
import static stubserver.BackendServer.like;
import static stubserver.BackendServer.list;
import static stubserver.BackendServer.ln;
import static stubserver.BackendServer.page;
import static stubserver.BackendServer.st;
import static stubserver.BackendServer.str;

class OrderApi {
    final BackendServer s;
    int itemSeq;

    OrderApi(BackendServer s) {
        this.s = s;
        JsonArray built = new JsonArray();
        for (JsonObject so : list(s.arr("orders"))) {
            JsonObject c = find(s.arr("customers"), "id", st(so, "c"));
            JsonObject a = so.has("addr") ? find(s.arr("addresses"), "id", st(so, "addr")) : defaultAddress(st(c, "purchaserId"));
            JsonArray lines = new JsonArray();
            for (JsonElement e : so.getAsJsonArray("items")) {
                JsonArray it = e.getAsJsonArray();
                JsonObject l = new JsonObject();
                l.addProperty("combId", it.get(0).getAsInt());
                l.addProperty("num", it.get(1).getAsInt());
                if (it.size() > 2) l.addProperty("actual", it.get(2).getAsDouble());
                lines.add(l);
            }
            int dm = in(so, "dm");
            JsonObject o = build(st(so, "no"), c, a, lines, dm, in(so, "src"), st(s.config(), "staffName"),
                    s.ago(so, "day"), 0, st(so, "remark"));
            o.addProperty("indexNum", in(so, "idx"));
            advance(o, in(so, "st"));
            built.add(o);
        }
        s.db.add("orders", built);
        for (JsonObject sa : list(s.arr("afterSales"))) buildAfterSale(sa);
        for (JsonObject o : list(built)) settle(o);

        s.route("GET", "order/orders/all/app", this::orders);
        s.route("GET", "order/order/detail/supplier", r -> order(r.need("orderNumber")));
        s.route("PUT", "order/order/cancel/supplier", r -> {
            JsonObject o = order(r.need("orderNumber"));
            int st = in(o, "status");
            if (st < 1 || st > 9 || in(o, "afterSaleStatus") != 1) throw err("该订单当前不可取消");
            o.addProperty("status", 13);
            o.addProperty("cancelType", 1);
            o.addProperty("cancelTime", s.now());
            for (JsonObject it : list(o.getAsJsonArray("orderItemInfoList"))) {
                JsonObject p = s.product(st(it, "productSaleId"));
                p.addProperty("stockQuantity", in(p, "stockQuantity") + in(it, "needQuantity"));
            }
            return null;
        });
        s.route("PUT", "order/order/wrg", r -> {
            JsonObject o = order(r.need("orderNumber"));
            if (in(o, "status") != 6 && in(o, "status") != 7) throw err("该订单当前不可确认送达");
            o.addProperty("status", 8);
            o.addProperty("receiveTime", s.now());
            return null;
        });
        s.route("GET", "stock/warehouses/all", r -> s.arr("warehouses"));
        s.route("GET", "order/supplier/app/order/after/sale/list", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject a : afterSales()) {
                if (r.s("status") != null && in(a, "status") != r.i("status", -1)) continue;
                if (r.s("type") != null && in(a, "type") != r.i("type", -1)) continue;
                if (r.s("warehouseId") != null && in(a, "warehouseId") != r.i("warehouseId", -1)) continue;
                l.add(a);
            }
            return page(l, r);
        });
        s.route("GET", "order/supplier/app/order/after/sale/search", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject a : afterSales()) {
                String products = "";
                for (JsonObject it : list(a.getAsJsonArray("orderAfterSaleItems"))) products += st(it, "productName") + "\n";
                if (like(st(a, "orderNumber"), r.s("orderNumber")) && like(st(a, "receiveName"), r.s("receiveName"))
                        && like(st(a, "phone"), r.s("phone")) && like(products, r.s("productName"))
                        && like(st(a, "number"), r.s("number"))) l.add(a);
            }
            return page(l, r);
        });
        s.route("GET", "order/supplier/order/after/sale/{number}", r -> afterSale(r.s("number")));
        s.route("PUT", "order/supplier/order/after/sale/deal", r -> {
            JsonObject a = afterSale(r.need("afterSaleNumber"));
            if (in(a, "status") != 0) throw err("该售后单已处理");
            long now = s.now();
            if (r.i("agree", -1) == 1) {
                a.addProperty("supplierDealTime", now);
                if (in(a, "type") == 0) {
                    a.addProperty("status", 4);
                    a.addProperty("finishTime", now);
                } else {
                    a.addProperty("status", 2);
                }
            } else if (r.i("agree", -1) == 0) {
                String reason = r.s("rejectReason");
                if (reason == null || reason.trim().isEmpty()) throw err("请填写拒绝原因");
                a.addProperty("status", 5);
                a.addProperty("cancelType", 1);
                a.addProperty("rejectReason", reason.trim());
                a.addProperty("supplierRefuseTime", now);
            } else {
                throw err("参数agree错误");
            }
            settle(order(st(a, "orderNumber")));
            return null;
        });
    }

    JsonObject order(String number) {
        JsonObject o = find(s.arr("orders"), "orderNumber", number);
        if (o == null) throw err("订单不存在");
        return o;
    }

    JsonObject afterSale(String number) {
        JsonObject a = find(s.arr("afterSales"), "number", number);
        if (a == null) throw err("售后单不存在");
        return a;
    }

    List<JsonObject> afterSales() {
        List<JsonObject> l = list(s.arr("afterSales"));
        l.sort((a, b) -> Long.compare(ln(b, "createTime"), ln(a, "createTime")));
        return l;
    }

    JsonObject defaultAddress(String purchaserId) {
        JsonObject first = null;
        for (JsonObject a : s.customers.addresses(purchaserId)) {
            if (in(a, "isDefault") == 1) return a;
            if (first == null) first = a;
        }
        return first;
    }

    int freight(int deliveryMethod) {
        return in(s.config().getAsJsonObject("freight"), String.valueOf(deliveryMethod));
    }

    /**
     * A new order (status 1) for customer c to address a. lines: {combId, num[, actual units]}.
     * discount (cents) comes off itemsTotal; freight is waived when the free-shipping promotion runs
     * and itemsTotal reaches its threshold.
     */
    JsonObject build(String number, JsonObject c, JsonObject a, JsonArray lines, int dm, int src, String staffName,
                     long time, int discount, String remark) {
        JsonObject o = new JsonObject();
        o.addProperty("orderNumber", number);
        o.addProperty("status", 1);
        o.addProperty("purchaserId", st(c, "purchaserId"));
        o.addProperty("customerRemark", st(c, "remark"));
        o.addProperty("purchaserNickname", st(c, "remark"));
        o.addProperty("purchaserPhone", st(c, "phone"));
        o.addProperty("customerCreateDate", ln(c, "createTime"));
        o.addProperty("purchaserAddressId", in(a, "id"));
        o.addProperty("receiveName", st(a, "receiveName"));
        o.addProperty("receivePhone", st(a, "phone"));
        o.addProperty("formatAddress", st(a, "formatAddress"));
        o.addProperty("detailAddress", st(a, "detailAddress"));
        o.addProperty("customerAddress", CustomerApi.addressText(a));
        o.addProperty("location", st(a, "location"));
        JsonObject area = find(s.arr("areas"), "id", st(a, "supplierAreaId"));
        JsonObject wh = area == null ? null : find(s.arr("warehouses"), "id", st(area, "warehouseId"));
        o.addProperty("supplierAreaId", area == null ? 0 : in(area, "id"));
        o.addProperty("supplierAreaName", area == null ? "" : st(area, "name"));
        o.addProperty("warehouseId", wh == null ? 0 : in(wh, "id"));
        o.addProperty("warehouseName", wh == null ? "" : st(wh, "name"));
        JsonArray items = new JsonArray();
        int total = 0;
        for (JsonObject l : list(lines)) {
            JsonObject cb = s.comb(st(l, "combId"));
            JsonObject p = s.product(st(cb, "productSaleId"));
            int num = in(l, "num"), q = in(cb, "quantity"), price = in(cb, "sellPrice");
            JsonObject it = new JsonObject();
            it.addProperty("id", ++itemSeq);
            it.addProperty("orderItemId", itemSeq);
            it.addProperty("productSaleId", in(p, "id"));
            it.addProperty("combId", in(cb, "id"));
            it.addProperty("productName", st(p, "name"));
            it.addProperty("productStockName", st(p, "name"));
            it.addProperty("productCode", "P" + in(p, "id"));
            it.addProperty("barcode", "69" + (100000000 + in(cb, "id")));
            it.addProperty("homePageImg", st(p, "homePageImg"));
            it.addProperty("name", st(cb, "name"));
            it.addProperty("combName", st(cb, "name"));
            it.addProperty("saleCombName", st(cb, "name"));
            it.addProperty("unit", st(cb, "unit"));
            it.addProperty("sortingUnit", st(cb, "unit"));
            it.addProperty("standard", 0);
            it.addProperty("quantity", num);
            it.addProperty("combQuantity", q);
            it.addProperty("sellPrice", price);
            it.addProperty("dealPrice", price);
            it.addProperty("discountPrice", 0);
            it.addProperty("needQuantity", num * q);
            it.addProperty("needSortingQuantity", num * q);
            double actual = l.has("actual") ? l.get("actual").getAsDouble() : num * q;
            it.addProperty("actualQuantity", actual);
            it.addProperty("actualSortingQuantity", actual);
            it.addProperty("dealAmount", Math.round((actual - num * q) * price / q));
            it.add("afterSaleNumber", JsonNull.INSTANCE);
            it.add("afterSaleFinished", JsonNull.INSTANCE);
            items.add(it);
            total += num * price;
        }
        o.add("orderItemInfoList", items);
        int fr = freight(dm);
        JsonObject promo = s.config().getAsJsonObject("promotionFreight");
        int freightWaived = promo.get("processing").getAsBoolean() && total >= in(promo, "conditionAmount") ? fr : 0;
        o.addProperty("itemsTotal", total);
        o.addProperty("adjustmentsTotal", discount);
        o.addProperty("freight", fr);
        o.addProperty("freightAdjustAmount", freightWaived);
        o.addProperty("amount", Math.max(0, total - discount) + fr - freightWaived);
        o.addProperty("paymentAmount", in(o, "amount"));
        o.addProperty("integral", in(o, "amount") / 100);
        o.addProperty("deliveryMethod", dm);
        o.addProperty("payState", dm == 2 ? 2 : 1);
        o.addProperty("payStatus", 0);
        o.addProperty("paidType", 0);
        o.addProperty("payChannel", 0);
        o.addProperty("usedBalance", 0);
        o.addProperty("balanceAmount", 0);
        o.addProperty("debtAmount", 0);
        o.addProperty("refundAmount", 0);
        o.addProperty("receiveAmount", 0);
        o.addProperty("afterSaleStatus", 1);
        o.addProperty("cancelType", 0);
        o.addProperty("indexNum", 0);
        o.addProperty("remark", remark == null ? "" : remark);
        for (String k : new String[]{"stockOutInfoStaffName", "driverStaffName", "driverStaffUsername", "payId"}) o.addProperty(k, "");
        JsonObject source = new JsonObject();
        source.addProperty("purchaserAdd", src);
        source.addProperty("staffName", src == 0 ? staffName : "");
        source.addProperty("orderNumber", number);
        source.addProperty("createTime", time);
        o.add("orderSource", source);
        for (String k : new String[]{"paidTime", "stockOutTime", "sendTime", "receiveTime", "cancelTime",
                "distributeWarehouseTime", "distributeProductTime", "distributeMemberTime", "reviewFinishedTime"}) {
            o.addProperty(k, 0);
        }
        o.addProperty("confirmedTime", time);
        o.add("logisticsInfoList", new JsonArray());
        o.add("distributeStaffList", new JsonArray());
        return o;
    }

    /** Moves a seeded order to its status, filling the times and staff that status implies. */
    void advance(JsonObject o, int status) {
        long t = ln(o, "confirmedTime");
        int dm = in(o, "deliveryMethod");
        o.addProperty("status", status);
        boolean paid = status >= 2 && status <= 10 && dm != 2 || dm == 2 && status == 10;
        if (paid) {
            o.addProperty("payStatus", 2);
            o.addProperty("paidTime", t + (dm == 2 ? 6 * HOUR : HOUR / 6));
        }
        if (status >= 3 && status <= 10) o.addProperty("distributeWarehouseTime", t + HOUR / 2);
        if (status >= 6 && status <= 10) {
            o.addProperty("stockOutTime", t + HOUR);
            o.addProperty("stockOutInfoStaffName", st(s.config(), "stockOutStaffName"));
            o.addProperty("driverStaffName", st(s.config(), "driverStaffName"));
            o.addProperty("driverStaffUsername", st(s.config(), "driverStaffUsername"));
        }
        if (status >= 7 && status <= 10) o.addProperty("sendTime", t + 2 * HOUR);
        if (status >= 8 && status <= 10) o.addProperty("receiveTime", t + 5 * HOUR);
        if (status == 10) o.addProperty("reviewFinishedTime", t + 2 * BackendServer.DAY);
        if (status >= 11) {
            o.addProperty("cancelTime", t + HOUR / 2);
            o.addProperty("cancelType", status == 13 ? 1 : 0);
        }
    }

    /** Settlement figures and after-sale marks of an order, recomputed from its items and after-sales. */
    void settle(JsonObject o) {
        int debt = 0, refund = 0;
        Set<String> active = new HashSet<>();
        JsonArray items = o.getAsJsonArray("orderItemInfoList");
        for (JsonObject it : list(items)) {
            int deal = in(it, "dealAmount");
            if (deal > 0) debt += deal; else refund += deal;
        }
        List<JsonObject> sales = list(s.arr("afterSales"));
        sales.sort((a, b) -> Long.compare(ln(a, "createTime"), ln(b, "createTime")));
        for (JsonObject a : sales) {
            if (!st(a, "orderNumber").equals(st(o, "orderNumber"))) continue;
            int stt = in(a, "status");
            if (stt == 4) refund -= in(a, "refundAmount");
            for (JsonObject ai : list(a.getAsJsonArray("orderAfterSaleItems"))) {
                JsonObject it = find(items, "combId", st(ai, "combId"));
                if (it == null) continue;
                it.addProperty("afterSaleNumber", st(a, "number"));
                it.addProperty("afterSaleFinished", stt >= 4 ? "1" : "0");
                if (stt <= 3) active.add(st(ai, "combId"));
            }
        }
        o.addProperty("debtAmount", debt);
        o.addProperty("refundAmount", refund);
        o.addProperty("afterSaleStatus", active.isEmpty() ? 1 : active.size() >= items.size() ? 3 : 2);
    }

    private void buildAfterSale(JsonObject a) {
        JsonObject o = order(st(a, "orderNumber"));
        long t = ln(o, "confirmedTime") + BackendServer.DAY / 4 + (long) (a.has("hours") ? a.get("hours").getAsDouble() * HOUR : 0);
        a.addProperty("orderAfterSaleNumber", st(a, "number"));
        a.addProperty("createTime", t);
        a.addProperty("customerName", st(o, "customerRemark"));
        a.addProperty("receiveName", st(o, "receiveName"));
        a.addProperty("phone", st(o, "receivePhone"));
        a.addProperty("warehouseId", in(o, "warehouseId"));
        JsonObject sender = new JsonObject();
        sender.addProperty("receiveName", st(o, "receiveName"));
        sender.addProperty("phone", st(o, "receivePhone"));
        sender.addProperty("formatAddress", st(o, "formatAddress"));
        sender.addProperty("detailAddress", st(o, "detailAddress"));
        a.add("senderAddress", sender);
        JsonArray items = new JsonArray();
        int refund = 0;
        for (JsonElement e : a.getAsJsonArray("items")) {
            JsonArray x = e.getAsJsonArray();
            JsonObject it = find(o.getAsJsonArray("orderItemInfoList"), "combId", x.get(0).getAsString());
            int count = x.get(1).getAsInt();
            JsonObject ai = new JsonObject();
            ai.addProperty("productSaleId", in(it, "productSaleId"));
            ai.addProperty("combId", in(it, "combId"));
            ai.addProperty("productName", st(it, "productName"));
            ai.addProperty("productImg", st(it, "homePageImg"));
            ai.addProperty("combName", st(it, "name"));
            ai.addProperty("standard", 0);
            ai.addProperty("afterSaleCount", (double) count);
            ai.addProperty("combQuantity", count);
            ai.addProperty("refundAmount", count * in(it, "sellPrice"));
            refund += count * in(it, "sellPrice");
            items.add(ai);
        }
        a.remove("items");
        a.remove("hours");
        a.add("orderAfterSaleItems", items);
        a.add("afterSaleItems", items);
        a.addProperty("refundAmount", refund);
        if (!a.has("freight")) a.addProperty("freight", 0);
        if (!a.has("freightIncluded")) a.addProperty("freightIncluded", 1);
        if (!a.has("returnMethod")) a.addProperty("returnMethod", 0);
        if (!a.has("productStatus")) a.addProperty("productStatus", in(a, "type") == 0 ? "未收到货" : "已收到货");
        if (!a.has("description")) a.addProperty("description", "");
        if (!a.has("img")) a.add("img", new JsonArray());
        int stt = in(a, "status");
        for (String k : new String[]{"supplierDealTime", "returnTime", "finishTime", "purchaserCancelTime", "supplierRefuseTime"}) {
            a.addProperty(k, 0);
        }
        if (stt >= 1 && stt <= 4) a.addProperty("supplierDealTime", t + HOUR);
        if (stt >= 3 && stt <= 4 && in(a, "type") == 1) a.addProperty("returnTime", t + 26 * HOUR);
        if (stt == 4) a.addProperty("finishTime", t + 28 * HOUR);
        if (stt == 5) {
            a.addProperty(in(a, "cancelType") == 0 ? "purchaserCancelTime" : "supplierRefuseTime", t + 2 * HOUR);
        }
        if (!a.has("cancelType")) a.addProperty("cancelType", 0);
    }

    private JsonElement orders(BackendServer.Req r) {
        Set<Integer> statuses = new HashSet<>();
        JsonElement sl = r.json("statusList");
        if (sl != null && sl.isJsonArray()) {
            for (JsonElement e : sl.getAsJsonArray()) statuses.add(e.getAsInt());
        }
        int src = r.i("purchaserAdd", -1), payment = r.i("paymentStatus", -1), payState = r.i("payState", -1);
        int area = r.i("supplierAreaId", -1);
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : list(s.arr("orders"))) {
            if (!statuses.isEmpty() && !statuses.contains(in(o, "status"))) continue;
            if (src >= 0 && in(o.getAsJsonObject("orderSource"), "purchaserAdd") != src) continue;
            // paymentStatus: 0 unpaid, 1 paid (payStatus 2); payState: 1 pay first, 2 pay on delivery
            if (payment >= 0 && (in(o, "payStatus") == 2) != (payment == 1)) continue;
            if (payState >= 0 && in(o, "payState") != payState) continue;
            if (area >= 0 && in(o, "supplierAreaId") != area) continue;
            String products = "";
            for (JsonObject it : list(o.getAsJsonArray("orderItemInfoList"))) products += st(it, "productName") + "\n";
            if (!like(st(o, "orderNumber"), r.s("orderNumber")) || !like(st(o, "receiveName"), r.s("receiveName"))
                    || !like(st(o, "receivePhone"), r.s("addressPhone")) || !like(products, r.s("productSaleName"))) continue;
            JsonObject v = o.deepCopy();
            v.add("productSalesInfoList", o.get("orderItemInfoList"));
            l.add(v);
        }
        l.sort((a, b) -> Long.compare(ln(b, "confirmedTime"), ln(a, "confirmedTime")));
        return page(l, r);
    }
}
