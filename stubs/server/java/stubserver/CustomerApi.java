// Stands in for the app's backend, customer area: customers, their addresses, supplier areas,
// tags and the registration audit. Data lives in BackendServer.db.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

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
import static stubserver.BackendServer.strings;
import static stubserver.BackendServer.toArray;

class CustomerApi {
    final BackendServer s;

    CustomerApi(BackendServer s) {
        this.s = s;
        for (JsonObject a : list(s.arr("addresses"))) fillAddress(a);
        for (JsonObject c : list(s.arr("customers"))) {
            c.addProperty("createTime", s.ago(c, "createDays"));
            c.remove("createDays");
            if (!c.has("photos")) c.add("photos", new JsonArray());
            if (!c.has("tagList")) c.add("tagList", new JsonArray());
            List<JsonObject> addrs = addresses(st(c, "purchaserId"));
            if (!c.has("address")) c.addProperty("address", addrs.isEmpty() ? "" : addressText(addrs.get(0)));
        }
        for (JsonObject t : list(s.arr("tags"))) t.addProperty("createTime", s.now() - 60 * BackendServer.DAY);
        for (JsonObject g : list(s.arr("registrations"))) {
            g.addProperty("createTime", s.ago(g, "days"));
            g.remove("days");
            if (!g.has("auditStatus")) g.addProperty("auditStatus", 0);
        }

        s.route("GET", "user/customers", this::customers);
        s.route("GET", "user/customer/{id}", r -> detail(customer(r.s("id"))));
        s.route("GET", "user/customer/addresses", r -> toArray(addresses(r.need("purchaserId"))));
        s.route("GET", "user/customer/{id}/tag", r -> tagsOf(customer(r.s("id"))));
        s.route("GET", "user/customer/tag", r -> pageAll(list(s.arr("tags"))));
        s.route("GET", "user/supplier/area/all", r -> s.arr("areas"));
        s.route("POST", "user/customer", this::create);
        s.route("PUT", "user/customer", this::update);
        s.route("PUT", "user/customer/address", r -> {
            JsonObject a = address(r);
            JsonObject area = find(s.arr("areas"), "id", r.need("supplierAreaId"));
            if (area == null) throw err("区域不存在");
            a.addProperty("supplierAreaId", in(area, "id"));
            a.addProperty("areaName", st(area, "name"));
            return null;
        });
        s.route("PUT", "user/customer/address/remark", r -> {
            JsonObject a = address(r);
            if (r.p.has("remark")) a.addProperty("remark", r.s("remark"));
            if (r.p.has("imgArr")) a.add("imgArr", strings(r.json("imgArr")));
            if (r.p.has("locationDTO")) {
                JsonObject l = r.json("locationDTO").getAsJsonObject();
                a.addProperty("lng", l.get("lng").getAsDouble());
                a.addProperty("lat", l.get("lat").getAsDouble());
                fillAddress(a);
            }
            return null;
        });
        s.route("GET", "user/purchaser/register", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject g : list(s.arr("registrations"))) {
                if (r.s("auditStatus") == null || r.s("auditStatus").equals(st(g, "auditStatus"))) l.add(g);
            }
            l.sort((a, b) -> Long.compare(ln(b, "createTime"), ln(a, "createTime")));
            return page(l, r);
        });
        s.route("PUT", "user/purchaser/register", this::audit);
    }

    JsonObject customer(String id) {
        JsonObject c = find(s.arr("customers"), "id", id);
        if (c == null) throw err("客户不存在");
        return c;
    }

    JsonObject customerByPurchaser(String purchaserId) {
        JsonObject c = find(s.arr("customers"), "purchaserId", purchaserId);
        if (c == null) throw err("客户不存在");
        return c;
    }

    /** A customer's addresses in id order (the order of both the address list and customerAreaVOS). */
    List<JsonObject> addresses(String purchaserId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject a : list(s.arr("addresses"))) {
            if (st(a, "purchaserId").equals(purchaserId)) l.add(a);
        }
        l.sort((a, b) -> in(a, "id") - in(b, "id"));
        return l;
    }

    static String addressText(JsonObject a) {
        return st(a, "formatAddress") + st(a, "detailAddress");
    }

    /** Derives the fields the screens read from the stored ones (id, lng, lat, supplierAreaId). */
    void fillAddress(JsonObject a) {
        a.addProperty("purchaserAddressId", in(a, "id"));
        JsonObject area = find(s.arr("areas"), "id", st(a, "supplierAreaId"));
        a.addProperty("areaName", area == null ? "" : st(area, "name"));
        for (String k : new String[]{"receiveName", "phone", "formatAddress", "detailAddress", "remark", "adcode", "citycode"}) {
            if (!a.has(k) || a.get(k).isJsonNull()) a.addProperty(k, "");
        }
        if (!a.has("imgArr")) a.add("imgArr", new JsonArray());
        if (!a.has("isDefault")) a.addProperty("isDefault", 0);
        if (a.has("lng")) {
            JsonObject l = new JsonObject();
            l.addProperty("lng", a.get("lng").getAsDouble());
            l.addProperty("lat", a.get("lat").getAsDouble());
            a.add("locationDTO", l);
            a.addProperty("location", l.toString());
        }
    }

    private JsonObject address(BackendServer.Req r) {
        JsonObject a = find(s.arr("addresses"), "id", r.need("purchaserAddressId"));
        if (a == null || !st(a, "purchaserId").equals(r.need("purchaserId"))) throw err("地址不存在");
        return a;
    }

    /** A customer with its order figures, computed from the orders. */
    JsonObject view(JsonObject c) {
        JsonObject v = c.deepCopy();
        long last = 0, total = 0, received = 0;
        int count = 0;
        for (JsonObject o : list(s.arr("orders"))) {
            int stt = in(o, "status");
            if (!st(o, "purchaserId").equals(st(c, "purchaserId")) || stt >= 11) continue;
            count++;
            total += in(o, "amount");
            if (stt >= 8) received += in(o, "amount") + in(o, "debtAmount") + in(o, "refundAmount");
            last = Math.max(last, ln(o, "confirmedTime"));
        }
        v.addProperty("lastDealTime", last);
        v.addProperty("totalOrderNum", count);
        v.addProperty("totalAmount", total);
        v.addProperty("totalReceiveAmount", received);
        return v;
    }

    private JsonElement customers(BackendServer.Req r) {
        String kw = r.s("keyword");
        int deal = r.i("dealHistory", -1);
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : list(s.arr("customers"))) {
            JsonObject v = view(c);
            if (!like(st(c, "phone"), r.s("phone")) || !like(st(c, "remark"), r.s("remark"))) continue;
            if (kw != null && !kw.isEmpty() && !like(st(c, "phone"), kw) && !like(st(c, "remark"), kw)) continue;
            long last = ln(v, "lastDealTime"), days = (s.now() - last) / BackendServer.DAY;
            // dealHistory: 0 never ordered, 1 last order within 7 days, 2 within 7-30 days, 3 longer ago
            if (deal == 0 && last > 0 || deal == 1 && (last == 0 || days >= 7)
                    || deal == 2 && (last == 0 || days < 7 || days >= 30) || deal == 3 && (last == 0 || days < 30)) continue;
            l.add(v);
        }
        l.sort((a, b) -> Long.compare(ln(b, "createTime"), ln(a, "createTime")));
        return page(l, r);
    }

    private JsonElement detail(JsonObject c) {
        JsonObject v = view(c);
        JsonArray vos = new JsonArray();
        for (JsonObject a : addresses(st(c, "purchaserId"))) {
            JsonObject o = new JsonObject();
            o.addProperty("purchaserId", st(a, "purchaserId"));
            o.addProperty("purchaserAddressId", in(a, "id"));
            o.addProperty("supplierAreaId", in(a, "supplierAreaId"));
            o.addProperty("areaName", st(a, "areaName"));
            vos.add(o);
        }
        v.add("customerAreaVOS", vos);
        return v;
    }

    private JsonElement tagsOf(JsonObject c) {
        JsonArray out = new JsonArray();
        for (JsonElement id : c.getAsJsonArray("tagList")) {
            JsonObject t = find(s.arr("tags"), "id", str(id));
            if (t != null) out.add(t);
        }
        return out;
    }

    private JsonObject newCustomer(String phone, String remark, JsonArray photos) {
        if (find(s.arr("customers"), "phone", phone) != null) throw err("该手机号已是客户");
        int id = 0;
        for (JsonObject c : list(s.arr("customers"))) id = Math.max(id, in(c, "id"));
        JsonObject c = new JsonObject();
        c.addProperty("id", id + 1);
        c.addProperty("purchaserId", String.valueOf(1000 + id + 1));
        c.addProperty("phone", phone);
        c.addProperty("remark", remark);
        c.addProperty("address", "");
        c.add("photos", photos);
        c.add("tagList", new JsonArray());
        c.addProperty("createTime", s.now());
        s.arr("customers").add(c);
        return c;
    }

    private JsonObject newAddress(JsonObject c, JsonObject from) {
        int id = 0;
        for (JsonObject a : list(s.arr("addresses"))) id = Math.max(id, in(a, "id"));
        JsonObject a = new JsonObject();
        a.addProperty("id", id + 1);
        a.addProperty("purchaserId", st(c, "purchaserId"));
        for (String k : new String[]{"receiveName", "phone", "formatAddress", "detailAddress", "adcode", "citycode"}) {
            a.addProperty(k, st(from, k));
        }
        a.addProperty("supplierAreaId", in(from, "supplierAreaId"));
        a.addProperty("isDefault", addresses(st(c, "purchaserId")).isEmpty() ? 1 : 0);
        JsonElement loc = from.get("location");
        if (loc != null && !loc.isJsonNull()) {
            JsonObject l = loc.isJsonObject() ? loc.getAsJsonObject()
                    : BackendServer.GSON.fromJson(loc.getAsString(), JsonObject.class);
            a.addProperty("lng", l.get("lng").getAsDouble());
            a.addProperty("lat", l.get("lat").getAsDouble());
        }
        fillAddress(a);
        s.arr("addresses").add(a);
        if (st(c, "address").isEmpty()) c.addProperty("address", addressText(a));
        return a;
    }

    private JsonElement create(BackendServer.Req r) {
        JsonObject pa = r.json("purchaserAddress") == null ? null : r.json("purchaserAddress").getAsJsonObject();
        if (pa == null) throw err("请填写收货地址");
        if (find(s.arr("areas"), "id", st(pa, "supplierAreaId")) == null) throw err("请选择区域");
        JsonObject c = newCustomer(r.need("phone"), r.need("remark"), strings(r.json("photos")));
        newAddress(c, pa);
        return null;
    }

    private JsonElement update(BackendServer.Req r) {
        JsonObject c = customer(r.need("id"));
        if (r.p.has("remark")) c.addProperty("remark", r.s("remark"));
        if (r.p.has("address")) c.addProperty("address", r.s("address"));
        if (r.p.has("photos")) c.add("photos", strings(r.json("photos")));
        if (r.p.has("tagList")) {
            JsonArray tags = new JsonArray();
            for (JsonElement t : r.json("tagList").getAsJsonArray()) {
                if (find(s.arr("tags"), "id", str(t)) == null) throw err("标签不存在");
                tags.add(Integer.parseInt(str(t)));
            }
            c.add("tagList", tags);
        }
        return null;
    }

    private JsonElement audit(BackendServer.Req r) {
        JsonObject g = find(s.arr("registrations"), "id", r.need("id"));
        if (g == null) throw err("申请不存在");
        if (in(g, "auditStatus") != 0) throw err("该申请已审核");
        int status = r.i("auditStatus", 0);
        if (status != 1 && status != 2) throw err("审核状态错误");
        g.addProperty("auditStatus", status);
        if (status == 2) return null;
        JsonArray photos = new JsonArray();
        if (!st(g, "storeImage").isEmpty()) photos.add(st(g, "storeImage"));
        JsonObject c = newCustomer(st(g, "concatPhone"), st(g, "concatName"), photos);
        JsonObject from = g.deepCopy();
        from.addProperty("receiveName", st(g, "concatName"));
        from.addProperty("phone", st(g, "concatPhone"));
        newAddress(c, from);
        JsonObject d = new JsonObject();
        d.addProperty("id", in(c, "id"));
        return d;
    }
}
