// Stands in for the app's backend, ordering for a customer: categories, products with each
// customer's cart counts, carts, delivery addresses, freight, coupons, and placing an order from
// the stored cart. Money is in cents; a comb is a pack of `quantity` units, stock is in units.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.BackendServer.DAY;
import static stubserver.BackendServer.err;
import static stubserver.BackendServer.find;
import static stubserver.BackendServer.in;
import static stubserver.BackendServer.like;
import static stubserver.BackendServer.list;
import static stubserver.BackendServer.ln;
import static stubserver.BackendServer.page;
import static stubserver.BackendServer.pageAll;
import static stubserver.BackendServer.st;
import static stubserver.BackendServer.str;
import static stubserver.BackendServer.toArray;

class AgentApi {
    static final String[] KINDS = {"totalReduce", "percentage", "cash"};
    final BackendServer s;

    AgentApi(BackendServer s) {
        this.s = s;
        for (JsonObject p : list(s.arr("products"))) {
            int low = Integer.MAX_VALUE;
            for (JsonObject c : list(p.getAsJsonArray("productCombs"))) {
                c.addProperty("productSaleId", in(p, "id"));
                low = Math.min(low, in(c, "sellPrice"));
            }
            p.addProperty("lowPrice", low == Integer.MAX_VALUE ? 0 : low);
        }
        // every customer holds one record of each coupon template
        JsonArray records = new JsonArray();
        for (JsonObject c : list(s.arr("customers"))) {
            for (JsonObject t : list(s.arr("coupons"))) {
                JsonObject rec = t.deepCopy();
                rec.remove("id");
                rec.addProperty("couponGetRecordId", in(c, "id") * 100 + in(t, "id"));
                rec.addProperty("purchaserId", st(c, "purchaserId"));
                rec.addProperty("validBegan", s.now() - DAY);
                rec.addProperty("validEnded", s.now() + (long) (t.get("validDays").getAsDouble() * DAY));
                rec.addProperty("used", 0);
                records.add(rec);
            }
        }
        s.db.add("couponRecords", records);

        s.route("GET", "mall/front_type/all", r -> s.arr("categories"));
        s.route("GET", "mall/sup/front_type/products/sale", r -> {
            // a top-level type stands for all its entries
            Set<String> types = new HashSet<>();
            types.add(r.need("frontTypeId"));
            JsonObject top = find(s.arr("categories"), "id", r.s("frontTypeId"));
            if (top != null) {
                for (JsonObject ch : list(top.getAsJsonArray("children"))) types.add(st(ch, "id"));
            }
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : list(s.arr("products"))) {
                for (JsonElement t : p.getAsJsonArray("frontTypeIds")) {
                    if (types.contains(str(t))) {
                        l.add(view(p, r.need("purchaserId")));
                        break;
                    }
                }
            }
            return page(l, r);
        });
        s.route("GET", "mall/sup/products/purchaser", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : list(s.arr("products"))) {
                if (like(st(p, "name"), r.s("keyword"))) l.add(view(p, r.need("purchaserId")));
            }
            return page(l, r);
        });
        s.route("PUT", "mall/cart/supplier/sync", this::sync);
        s.route("DELETE", "mall/cart/supplier/app", r -> {
            cart(r.need("purchaserId")).remove(line(r.need("purchaserId"), r.need("combId")));
            return null;
        });
        s.route("GET", "mall/cart/supplier/{purchaserId}", r -> {
            JsonArray out = new JsonArray();
            if (cart(r.s("purchaserId")).size() > 0) out.add(cartData(r.s("purchaserId")));
            return out;
        });
        s.route("GET", "user/purchaser/address/default/sup", r -> {
            for (JsonObject a : s.customers.addresses(r.need("purchaserId"))) {
                if (in(a, "isDefault") == 1) return a;
            }
            return JsonNull.INSTANCE;
        });
        s.route("GET", "user/purchaser/addresses/sup", r -> {
            List<JsonObject> l = s.customers.addresses(r.need("purchaserId"));
            l.sort((a, b) -> in(b, "isDefault") - in(a, "isDefault"));
            return "true".equals(r.s("listAll")) ? pageAll(l) : page(l, r);
        });
        s.route("GET", "activity/sup/purchaser/coupons/valid", r -> {
            JsonObject d = new JsonObject();
            for (String k : KINDS) d.add(k, new JsonArray());
            for (JsonObject c : validCoupons(r.need("purchaserId"))) d.getAsJsonArray(st(c, "kind")).add(c);
            return d;
        });
        s.route("POST", "order/customer/order/freight/calculate/1.6.0", r -> {
            if (find(s.arr("addresses"), "id", r.need("addressId")) == null) throw err("收货地址不存在");
            int dm = r.i("deliveryMethod", 0);
            if (dm < 1 || dm > 3) throw err("请选择配送方式");
            JsonObject d = new JsonObject();
            d.addProperty("freight", s.orders.freight(dm));
            return d;
        });
        s.route("POST", "order/customer/order", this::placeOrder);
    }

    JsonArray cart(String purchaserId) {
        JsonObject carts = s.db.getAsJsonObject("carts");
        if (!carts.has(purchaserId)) carts.add(purchaserId, new JsonArray());
        return carts.getAsJsonArray(purchaserId);
    }

    JsonObject line(String purchaserId, String combId) {
        return find(cart(purchaserId), "combId", combId);
    }

    /** A product with this customer's cart count on each comb. */
    private JsonObject view(JsonObject p, String purchaserId) {
        JsonObject v = p.deepCopy();
        for (JsonObject c : list(v.getAsJsonArray("productCombs"))) {
            JsonObject l = line(purchaserId, st(c, "id"));
            c.addProperty("cartCount", l == null ? 0 : in(l, "num"));
        }
        return v;
    }

    /** Units of a product in the cart if comb combId held num packs. */
    private int units(String purchaserId, JsonObject p, String combId, int num) {
        int u = 0;
        for (JsonObject c : list(p.getAsJsonArray("productCombs"))) {
            JsonObject l = line(purchaserId, st(c, "id"));
            int n = st(c, "id").equals(combId) ? num : l == null ? 0 : in(l, "num");
            u += n * in(c, "quantity");
        }
        return u;
    }

    private JsonElement sync(BackendServer.Req r) {
        String pid = r.need("purchaserId");
        s.customers.customerByPurchaser(pid);
        JsonObject p = s.product(r.need("productSaleId"));
        if (p == null) throw err("商品不存在");
        for (JsonElement e : r.json("productCombNumList").getAsJsonArray()) {
            JsonObject cn = e.getAsJsonObject();
            String combId = st(cn, "combId");
            int num = in(cn, "num");
            if (find(p.getAsJsonArray("productCombs"), "id", combId) == null) throw err("商品规格不存在");
            if (in(p, "oversold") != 1 && num > 0 && units(pid, p, combId, num) > in(p, "stockQuantity")) {
                throw err(st(p, "name") + "库存不足");
            }
            JsonObject l = line(pid, combId);
            if (num <= 0) {
                if (l != null) cart(pid).remove(l);
            } else if (l == null) {
                l = new JsonObject();
                l.addProperty("productSaleId", in(p, "id"));
                l.addProperty("combId", Integer.parseInt(combId));
                l.addProperty("num", num);
                cart(pid).add(l);
            } else {
                l.addProperty("num", num);
            }
        }
        return null;
    }

    private JsonObject cartData(String purchaserId) {
        JsonObject cfg = s.config();
        JsonObject d = new JsonObject();
        d.addProperty("supplierId", in(cfg, "supplierId"));
        d.addProperty("name", st(cfg, "supplierName"));
        d.addProperty("overSold", in(cfg, "overSold"));
        d.add("promotionFreight", cfg.get("promotionFreight"));
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject l : list(cart(purchaserId))) {
            JsonObject p = s.product(st(l, "productSaleId"));
            JsonObject g = groups.get(st(p, "id"));
            if (g == null) {
                g = new JsonObject();
                g.addProperty("productSaleId", in(p, "id"));
                g.addProperty("name", st(p, "name"));
                g.addProperty("homePageImg", st(p, "homePageImg"));
                g.addProperty("stockQuantity", in(p, "stockQuantity"));
                g.addProperty("oversold", in(p, "oversold"));
                g.add("combVOList", new JsonArray());
                groups.put(st(p, "id"), g);
            }
            JsonObject c = find(p.getAsJsonArray("productCombs"), "id", st(l, "combId"));
            JsonObject cv = new JsonObject();
            cv.addProperty("combId", in(c, "id"));
            cv.addProperty("productSaleId", in(p, "id"));
            cv.addProperty("name", st(c, "name"));
            cv.addProperty("num", in(l, "num"));
            cv.addProperty("sellPrice", in(c, "sellPrice"));
            cv.addProperty("quantity", in(c, "quantity"));
            cv.addProperty("unit", st(c, "unit"));
            g.getAsJsonArray("combVOList").add(cv);
        }
        d.add("productSaleVOList", toArray(new ArrayList<>(groups.values())));
        return d;
    }

    private List<JsonObject> validCoupons(String purchaserId) {
        List<JsonObject> l = new ArrayList<>();
        long now = s.now();
        for (JsonObject c : list(s.arr("couponRecords"))) {
            if (st(c, "purchaserId").equals(purchaserId) && in(c, "used") == 0
                    && ln(c, "validBegan") <= now && now <= ln(c, "validEnded")) l.add(c);
        }
        return l;
    }

    /** Makes an order from the stored cart lines named in cartProductList, then empties those lines. */
    private JsonElement placeOrder(BackendServer.Req r) {
        String pid = r.need("purchaserId");
        JsonObject c = s.customers.customerByPurchaser(pid);
        JsonObject a = find(s.arr("addresses"), "id", r.s("purchaserAddressId"));
        if (a == null || !st(a, "purchaserId").equals(pid)) throw err("请选择收货地址");
        int dm = r.i("deliveryMethod", 0);
        if (dm < 1 || dm > 3) throw err("请选择配送方式");
        Set<String> named = new HashSet<>();
        JsonElement cpl = r.json("cartProductList");
        if (cpl != null && cpl.isJsonArray()) {
            for (JsonElement e : cpl.getAsJsonArray()) {
                for (JsonElement n : e.getAsJsonObject().getAsJsonArray("productCombNums")) {
                    named.add(st(n.getAsJsonObject(), "combId"));
                }
            }
        }
        JsonArray lines = new JsonArray();
        Map<String, Integer> units = new HashMap<>();
        int goods = 0;
        for (JsonObject l : list(cart(pid))) {
            if (!named.contains(st(l, "combId"))) continue;
            JsonObject cb = s.comb(st(l, "combId"));
            lines.add(l);
            goods += in(l, "num") * in(cb, "sellPrice");
            units.merge(st(l, "productSaleId"), in(l, "num") * in(cb, "quantity"), Integer::sum);
        }
        if (lines.size() == 0) throw err("购物车暂无商品");
        for (Map.Entry<String, Integer> u : units.entrySet()) {
            JsonObject p = s.product(u.getKey());
            if (in(p, "oversold") != 1 && u.getValue() > in(p, "stockQuantity")) throw err(st(p, "name") + "库存不足");
        }
        // coupons: at most one per kind; percentage reduceAmount is the percent paid (85 = 8.5折)
        int discount = 0;
        List<JsonObject> used = new ArrayList<>();
        Set<String> kinds = new HashSet<>();
        JsonElement ids = r.json("couponGetRecordList");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) {
                JsonObject cp = find(toArray(validCoupons(pid)), "couponGetRecordId", str(id));
                if (cp == null || in(cp, "conditionAmount") > goods || !kinds.add(st(cp, "kind"))) throw err("优惠券不可用");
                int red = in(cp, "reduceAmount");
                discount += "percentage".equals(st(cp, "kind")) ? goods - red * goods / 100 : red;
                used.add(cp);
            }
        }
        discount = Math.min(discount, goods);
        String number = s.nextNumber("DD");
        JsonObject o = s.orders.build(number, c, a, lines, dm, 0, st(r.staff, "name"), s.now(), discount, r.s("remark"));
        o.getAsJsonObject("orderSource").addProperty("staffId", st(r.staff, "id"));
        o.addProperty("status", dm == 2 ? 2 : 1);
        s.arr("orders").add(o);
        for (Map.Entry<String, Integer> u : units.entrySet()) {
            JsonObject p = s.product(u.getKey());
            p.addProperty("stockQuantity", in(p, "stockQuantity") - u.getValue());
        }
        for (JsonObject cp : used) cp.addProperty("used", 1);
        for (JsonObject l : list(lines)) cart(pid).remove(l);
        JsonObject d = new JsonObject();
        d.addProperty("orderNumber", number);
        return d;
    }
}
