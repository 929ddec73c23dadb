/*
 * Robolectric tests of order management: order lists by status tab, paging, the filter sheet,
 * search by each key, delivery and cancel from the list, the search and the detail, and after-sale
 * lists, search, agree, refuse and failure handling. Each test reaches its screen through
 * menuTo(), which goes from HomeActivity's layout03_id tile to OrderMngActivity and then to one of
 * its tiles. The tests read the JSON arrays "orders" and "afterSales" in server.db, either editing
 * them before a screen loads or checking the stored status afterwards. Most checks compare
 * shown(), the set of numbers in a list's adapter, with held(), the set of server records that
 * match a predicate written to mirror the tab or filter. Tabs are fragments found by tag "f" plus
 * their index, and each holds rv_list.
 */
package com.wellarix.chucang.orders;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wellarix.chucang.AppTestBase;
import com.wellarix.chucang.R;
import com.wellarix.chucang.entity.OrderListEntity;
import com.wellarix.chucang.entity.RefundListData;
import com.wellarix.chucang.view.WebActivity;
import com.wellarix.chucang.view.home.HomeActivity;
import com.wellarix.chucang.view.order.OrderDetailActivity;
import com.wellarix.chucang.view.order.OrderListActivity;
import com.wellarix.chucang.view.order.OrderMngActivity;
import com.wellarix.chucang.view.order.OrderSearchActivity;
import com.wellarix.chucang.view.order.RefundDetailActivity;
import com.wellarix.chucang.view.order.RefundListActivity;
import com.wellarix.chucang.view.order.RefundSearchActivity;
import com.wellarix.chucang.view.order.RefusedRefundActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class OrderJobsTest extends AppTestBase {

    // ---- helpers ----

    <T extends Activity> T menuTo(int tile, Class<T> cls) {
        // The login must come before HomeActivity starts; the menu's tile id then chooses which
        // screen of class cls is returned.
        loggedIn();
        HomeActivity home = start(HomeActivity.class, new Intent());
        home.findViewById(R.id.layout03_id).performClick();
        OrderMngActivity menu = next(home, OrderMngActivity.class);
        menu.findViewById(tile).performClick();
        return next(menu, cls);
    }

    /** Selects a tab as a tap would and lets the pager settle. */
    RecyclerView tab(FragmentActivity a, int i) {
        ((TabLayout) a.findViewById(R.id.tablayout)).getTabAt(i).select();
        // Each poll advances the main looper by 100 ms so the pager can create the fragment; both
        // the fragment and its view must exist before rv_list can be looked up.
        waitFor("page " + i, () -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return a.getSupportFragmentManager().findFragmentByTag("f" + i) != null
                    && a.getSupportFragmentManager().findFragmentByTag("f" + i).getView() != null;
        });
        return a.getSupportFragmentManager().findFragmentByTag("f" + i).getView().findViewById(R.id.rv_list);
    }

    /** The order or after-sale number of a listed row. */
    static String no(Object o) {
        // Rows are either orders or after-sales; any other type fails the cast.
        return o instanceof OrderListEntity.DataBean.ResultsBean ? ((OrderListEntity.DataBean.ResultsBean) o).getOrderNumber()
                : ((RefundListData.DataBean.ResultsBean) o).getNumber();
    }

    static Set<String> shown(RecyclerView rv) {
        // A set ignores order and duplicates, so the comparisons check which records are listed,
        // not how they are sorted.
        Set<String> s = new HashSet<>();
        for (Object o : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()) s.add(no(o));
        return s;
    }

    /** Order or after-sale numbers in the server that match. */
    Set<String> held(String what, Predicate<JsonObject> p) {
        // The server's "orders" records are keyed by orderNumber and all other arrays by number,
        // matching no().
        Set<String> s = new HashSet<>();
        for (JsonElement e : server.db.getAsJsonArray(what)) {
            if (p.test(e.getAsJsonObject())) {
                s.add(e.getAsJsonObject().get(what.equals("orders") ? "orderNumber" : "number").getAsString());
            }
        }
        return s;
    }

    JsonObject order(String no) {
        // Returns the live server record, so edits show up in later responses; the result is null
        // when nothing matches.
        return find("orders", "orderNumber", no);
    }

    JsonObject afterSale(String no) {
        return find("afterSales", "number", no);
    }

    JsonObject find(String what, String key, String no) {
        // The first record whose key equals no wins; a record lacking the key fails on
        // getAsString.
        for (JsonElement e : server.db.getAsJsonArray(what)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(no)) return e.getAsJsonObject();
        }
        return null;
    }

    static int num(JsonObject o, String k) {
        // Gson returns null for a missing key, so an absent field fails with a
        // NullPointerException here.
        return o.get(k).getAsInt();
    }

    static String goods(JsonObject o, String items) {
        StringBuilder b = new StringBuilder();
        // Each product name is followed by a newline, so a contains() check matches any part of
        // any single name.
        for (JsonElement e : o.getAsJsonArray(items)) b.append(e.getAsJsonObject().get("productName").getAsString()).append('\n');
        return b.toString();
    }

    View row(RecyclerView rv, int pos) {
        // Scrolls and idles once without polling, so the row must be laid out by then or the
        // holder lookup fails with a NullPointerException.
        rv.scrollToPosition(pos);
        ShadowLooper.idleMainLooper();
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    int rowOf(RecyclerView rv, String no) {
        // Position of a number in the adapter's data, so rows can be found however the server
        // sorts them; an AssertionError is thrown when the number is not listed.
        List<?> data = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (no.equals(no(data.get(i)))) return i;
        }
        throw new AssertionError(no + " not listed");
    }

    static View withText(View v, String text) {
        // Depth-first search for the first TextView whose whole text matches; the result is null
        // when there is none, and callers then fail on the click.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = withText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** A tap, then the layout that follows it. */
    static void tap(View v) {
        v.performClick();
        // 100 ms of looper time lets the layout posted by the click run, so selection states are
        // settled before the next tap.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void search(Activity a, String key) {
        EditText et = a.findViewById(R.id.et_search_key);
        et.setText(key);
        // The search runs from the keyboard's search action, as when the user presses it, not from
        // a button.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Picks search type n (1-based) in the popup under the type label. */
    static void searchType(Activity a, int n) {
        // Opening the type label shows a popup window, read from the shadow application; n from 1
        // to 5 picks tv_search_type_n, and any other n is out of the array's bounds.
        a.findViewById(R.id.ll_search_type).performClick();
        View pop = Shadows.shadowOf(a.getApplication()).getLatestPopupWindow().getContentView();
        TextView item = pop.findViewById(new int[]{R.id.tv_search_type_1, R.id.tv_search_type_2, R.id.tv_search_type_3,
                R.id.tv_search_type_4, R.id.tv_search_type_5}[n - 1]);
        item.performClick();
        // The label must take over the picked item's text, showing that the pick was applied.
        assertEquals(item.getText().toString(), text(a, R.id.tv_search_type));
    }

    /** Answers the open confirm dialog: agree, or cancel it. */
    static void answer(String question, boolean agree) {
        Dialog d = ShadowDialog.getLatestDialog();
        // The confirm dialog holds its question in content_tv, with agree and refuse buttons.
        assertEquals(question, ((TextView) d.findViewById(R.id.content_tv)).getText().toString());
        d.findViewById(agree ? R.id.agree : R.id.refuse).performClick();
    }

    static String yuan(String sign, int cents) {
        // Formats cents as yuan with two decimals after the sign, e.g. yuan("¥ ", 11600) gives "¥
        // 116.00" and a negative amount gives "¥ -29.00".
        return sign + String.format("%.2f", cents / 100.0);
    }

    // ---- jobs ----

    @Test
    public void ordersByStatusTabsPageAndFilter() {
        // Pages hold 10 orders: two load-mores bring the 全部 tab from 10 to 20 and then to every
        // order on the server.
        OrderListActivity a = menuTo(R.id.rl_order_xxdd, OrderListActivity.class);
        RecyclerView all = tab(a, 0);
        waitFor("first page", () -> shown(all).size() == 10);
        ((SmartRefreshLayout) a.getSupportFragmentManager().findFragmentByTag("f0").getView()).autoLoadMore();
        waitFor("second page", () -> shown(all).size() == 20);
        ((SmartRefreshLayout) a.getSupportFragmentManager().findFragmentByTag("f0").getView()).autoLoadMore();
        waitFor("last page", () -> shown(all).equals(held("orders", o -> true)));
        // Statuses each tab lists, by index: 全部 lists all, 待支付 1, 待发货 2 to 5, 待收货 6 and 7, 已送达 8
        // and 9, 已完成 10, 已取消 11 to 13; label[t] is the status text the first row of tab t must
        // show.
        List<List<Integer>> tabs = Arrays.asList(Arrays.asList(), Arrays.asList(1), Arrays.asList(2, 3, 4, 5),
                Arrays.asList(6, 7), Arrays.asList(8, 9), Arrays.asList(10), Arrays.asList(11, 12, 13));
        String[] label = {null, "待支付", "待发货", "待收货", "已送达", "已完成", "已取消"};
        for (int t = 1; t < 7; t++) {
            RecyclerView rv = tab(a, t);
            List<Integer> st = tabs.get(t);
            // Each tab must list exactly the orders on the server whose status is among its own.
            waitFor("tab " + t, () -> shown(rv).equals(held("orders", o -> st.contains(num(o, "status")))));
            assertEquals(label[t], ((TextView) row(rv, 0).findViewById(R.id.tv_status)).getText().toString());
        }
        // the filter sheet: areas come from the server; a second tap on an area takes it back
        a.findViewById(R.id.toolbar_iv_sx).performClick();
        waitFor("filter sheet", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        View areas = d.findViewById(R.id.rv_area);
        assertEquals(Arrays.asList("东城片区", "西城片区", "南城片区", "北城片区"), texts(areas));
        // The areas come from the server; the second tap on 东城片区 deselects it, so only 西城片区 stays
        // picked.
        tap(withText(areas, "东城片区"));
        tap(withText(areas, "东城片区"));
        tap(withText(areas, "西城片区"));
        // The three chips are picked by their text anywhere in the sheet.
        for (String chip : new String[]{"代客下单", "未付款", "货到付款"}) withText(d.getWindow().getDecorView(), chip).performClick();
        d.findViewById(R.id.tv_confirm).performClick();
        assertTrue(!d.isShowing());
        for (int t = 6; t >= 0; t--) {
            RecyclerView rv = tab(a, t);
            List<Integer> st = tabs.get(t);
            // What the area and the three chips together must select, in each tab: purchaserAdd 0,
            // payStatus not 2, payState 2 and supplierAreaId 2, plus the tab's own statuses (an
            // empty list means all).
            Set<String> want = held("orders", o -> (st.isEmpty() || st.contains(num(o, "status")))
                    && num(o.getAsJsonObject("orderSource"), "purchaserAdd") == 0 && num(o, "payStatus") != 2
                    && num(o, "payState") == 2 && num(o, "supplierAreaId") == 2);
            // Tabs are visited from the last to the first, so each one reloads under the confirmed
            // filter.
            waitFor("filtered tab " + t, () -> shown(rv).equals(want));
        }
        // On this data the filtered 全部 tab holds just these two orders.
        assertEquals(new HashSet<>(Arrays.asList("DD202405200006", "DD202405200012")), shown(tab(a, 0)));
    }

    @Test
    public void orderSearchByEachKey() {
        OrderListActivity list = menuTo(R.id.rl_order_xxdd, OrderListActivity.class);
        list.findViewById(R.id.toolbar_iv_search).performClick();
        OrderSearchActivity s = next(list, OrderSearchActivity.class);
        // A key of spaces only is refused with a toast, so blank input never reaches the server.
        search(s, "  ");
        assertEquals("请输入搜索关键字", toast());
        RecyclerView rv = s.findViewById(R.id.rv_list);
        search(s, "200007");
        waitFor("by number", () -> shown(rv).equals(new HashSet<>(Arrays.asList("DD202405200007"))));
        searchType(s, 2);
        search(s, "王建国");
        waitFor("by receiver", () -> shown(rv).equals(held("orders", o -> o.get("receiveName").getAsString().equals("王建国"))));
        searchType(s, 3);
        search(s, "13900000006");
        waitFor("by phone", () -> shown(rv).equals(held("orders", o -> o.get("receivePhone").getAsString().equals("13900000006"))));
        searchType(s, 4);
        search(s, "鸡蛋");
        waitFor("by goods", () -> shown(rv).equals(held("orders", o -> goods(o, "orderItemInfoList").contains("鸡蛋"))));
        // Five orders on the server have a product named with 鸡蛋.
        assertEquals(5, shown(rv).size());
    }

    @Test
    public void orderDetailCancelAndDeliveryFromListSearchAndDetail() {
        OrderListActivity a = menuTo(R.id.rl_order_xxdd, OrderListActivity.class);
        // list: delivery on the first 待收货 order, after first backing out of the dialog
        RecyclerView out = tab(a, 3);
        waitFor("out for delivery", () -> shown(out).size() == 5);
        String d1 = "DD202405200020";
        // The first tap is cancelled at the confirm, and the server status must stay at 6.
        row(out, rowOf(out, d1)).findViewById(R.id.tv_btn_left).performClick();
        answer("是否确定送达", false);
        assertEquals(6, num(order(d1), "status"));
        row(out, rowOf(out, d1)).findViewById(R.id.tv_btn_left).performClick();
        answer("是否确定送达", true);
        // A delivered order leaves the 待收货 tab, which drops from 5 to 4 rows.
        waitFor("delivered from the list", () -> !shown(out).contains(d1) && shown(out).size() == 4);
        assertEquals(8, num(order(d1), "status"));
        // list: cancel a 待支付 order
        RecyclerView toPay = tab(a, 1);
        waitFor("to pay", () -> shown(toPay).size() == 2);
        // On a 待支付 row the right-hand button cancels the order; only DD202405200002 stays in the
        // tab.
        row(toPay, rowOf(toPay, "DD202405200001")).findViewById(R.id.tv_btn_right).performClick();
        answer("取消订单后将不可撤销，确认继续吗", true);
        waitFor("cancelled from the list", () -> shown(toPay).equals(new HashSet<>(Arrays.asList("DD202405200002"))));
        assertEquals(13, num(order("DD202405200001"), "status"));
        // search: delivery, then cancel of the same order
        a.findViewById(R.id.toolbar_iv_search).performClick();
        OrderSearchActivity s = next(a, OrderSearchActivity.class);
        RecyclerView found = s.findViewById(R.id.rv_list);
        search(s, "DD202405200009");
        waitFor("found", () -> shown(found).size() == 1);
        row(found, 0).findViewById(R.id.tv_btn_left).performClick();
        answer("是否确定送达", true);
        // In the search results a delivered order stays listed, and only its row's status text
        // changes.
        waitFor("delivered from the search", () -> texts(row(found, 0)).contains("已送达"));
        assertEquals(8, num(order("DD202405200009"), "status"));
        row(found, 0).findViewById(R.id.tv_btn_right).performClick();
        answer("取消订单后将不可撤销，确认继续吗", true);
        waitFor("cancelled from the search", () -> texts(row(found, 0)).contains("已取消"));
        assertEquals(13, num(order("DD202405200009"), "status"));
        // detail of a 待收货 order: what it shows, delivery, cancel, points help
        search(s, "DD202405200007");
        // Searching again on the same screen replaces the result list.
        waitFor("found 07", () -> shown(found).equals(new HashSet<>(Arrays.asList("DD202405200007"))));
        row(found, 0).performClick();
        OrderDetailActivity d = next(s, OrderDetailActivity.class);
        JsonObject o = order("DD202405200007");
        waitFor("detail", () -> text(d, R.id.order_numb).equals("DD202405200007"));
        assertEquals("待收货", text(d, R.id.tv_status));
        // Goods total and amount are in cents on the server and shown through yuan().
        assertEquals(yuan("¥ ", num(o, "itemsTotal")), text(d, R.id.merch_price));
        assertEquals(yuan("¥ ", num(o, "amount")), text(d, R.id.total_price));
        assertEquals(o.get("customerRemark").getAsString(), text(d, R.id.tv_customerRemark));
        assertEquals("郑丽", text(d, R.id.tv_receiveName));
        assertEquals("13900000006", text(d, R.id.tv_receivePhone));
        // Both times are formatted from the server's milliseconds by TimeUtils.millis2String with
        // its default pattern.
        assertEquals(TimeUtils.millis2String(o.get("confirmedTime").getAsLong()), text(d, R.id.tv_confirmedTime));
        assertEquals(TimeUtils.millis2String(o.get("sendTime").getAsLong()), text(d, R.id.tv_sendTime));
        RecyclerView items = d.findViewById(R.id.rv_list);
        assertEquals(2, items.getAdapter().getItemCount());
        assertTrue(texts(items).toString(), texts(items).contains(o.getAsJsonArray("orderItemInfoList").get(0).getAsJsonObject().get("productName").getAsString()));
        d.findViewById(R.id.tv_send_confirm).performClick();
        answer("是否确定送达", true);
        waitFor("delivered in the detail", () -> text(d, R.id.tv_status).equals("已送达"));
        assertEquals(8, num(order("DD202405200007"), "status"));
        // After delivery the receive-time row appears.
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_receiveTime).getVisibility());
        d.findViewById(R.id.tv_order_cancel).performClick();
        answer("取消订单后将不可撤销，确认继续吗", true);
        waitFor("cancelled in the detail", () -> text(d, R.id.tv_status).equals("已取消"));
        assertEquals(13, num(order("DD202405200007"), "status"));
        d.findViewById(R.id.detail_img).performClick();
        // The points icon opens a web page titled 会员积分说明.
        WebActivity web = next(d, WebActivity.class);
        assertEquals("会员积分说明", web.getIntent().getStringExtra("title"));
        // an order under after-sale links to it (the after-sale is on its second goods line)
        search(s, "DD202405200003");
        waitFor("found 03", () -> shown(found).equals(new HashSet<>(Arrays.asList("DD202405200003"))));
        row(found, 0).performClick();
        OrderDetailActivity d3 = next(s, OrderDetailActivity.class);
        // The link is waited for until it is both visible and on screen, since the goods line it
        // depends on arrives with the detail.
        waitFor("after-sale link", () -> d3.findViewById(R.id.tv_afterSale).getVisibility() == View.VISIBLE
                && d3.findViewById(R.id.tv_afterSale).isShown());
        d3.findViewById(R.id.tv_afterSale).performClick();
        RefundDetailActivity r = next(d3, RefundDetailActivity.class);
        // The link opens the after-sale detail of SH202405200007.
        waitFor("after-sale", () -> text(r, R.id.tv_orderAfterSaleNumber).equals("SH202405200007"));
    }

    /**
     * Opens the after-sale list through the rl_order_shdd tile.
     */
    RefundListActivity refunds() {
        return menuTo(R.id.rl_order_shdd, RefundListActivity.class);
    }

    @Test
    public void afterSalesByTabFilterPagingAndOpenDetail() {
        // five more requests, so that 全部 needs a second page
        JsonArray as = server.db.getAsJsonArray("afterSales");
        for (int i = 8; i <= 12; i++) {
            JsonObject c = as.get(0).getAsJsonObject().deepCopy();
            c.addProperty("number", "SH2024051900" + i);
            c.addProperty("createTime", i);
            as.add(c);
        }
        RefundListActivity a = refunds();
        RecyclerView all = tab(a, 0);
        waitFor("first page", () -> shown(all).size() == 10);
        ((SmartRefreshLayout) a.getSupportFragmentManager().findFragmentByTag("f0").getView()).autoLoadMore();
        waitFor("second page", () -> shown(all).equals(held("afterSales", x -> true)));
        // Status each tab lists, by index; -1 on the 全部 tab means any status.
        int[] status = {-1, 0, 2, 3, 4, 5};
        for (int t = 1; t < 6; t++) {
            RecyclerView rv = tab(a, t);
            int st = status[t];
            waitFor("tab " + t, () -> shown(rv).equals(held("afterSales", x -> num(x, "status") == st)));
        }
        // filter by type and warehouse; a reset first clears a wrong pick
        a.findViewById(R.id.toolbar_iv_sx).performClick();
        waitFor("filter sheet", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        View whs = d.findViewById(R.id.rv_warehouses);
        assertEquals(Arrays.asList("东区仓", "西区仓"), texts(whs));
        // A first pick of type 1 and 东区仓 is wiped by the reset, so only type 2 and 西区仓 are
        // confirmed.
        d.findViewById(R.id.tv_type_1).performClick();
        tap(withText(whs, "东区仓"));
        tap(d.findViewById(R.id.tv_reset));
        d.findViewById(R.id.tv_type_2).performClick();
        tap(withText(whs, "西区仓"));
        d.findViewById(R.id.tv_confirm).performClick();
        for (int t = 5; t >= 0; t--) {
            RecyclerView rv = tab(a, t);
            int st = status[t];
            // On the server the confirmed picks must select type 1 and warehouseId 2, together
            // with each tab's status.
            waitFor("filtered tab " + t, () -> shown(rv).equals(held("afterSales", x -> (st < 0 || num(x, "status") == st)
                    && num(x, "type") == 1 && num(x, "warehouseId") == 2)));
        }
        RecyclerView rv = tab(a, 0);
        // On this data the filtered 全部 tab holds two after-sales.
        assertEquals(new HashSet<>(Arrays.asList("SH202405200002", "SH202405200006")), shown(rv));
        // a row, then a goods row, opens the detail
        row(rv, rowOf(rv, "SH202405200006")).performClick();
        RefundDetailActivity r = next(a, RefundDetailActivity.class);
        waitFor("detail", () -> text(r, R.id.tv_orderAfterSaleNumber).equals("SH202405200006"));
        ((ViewGroup) row(rv, rowOf(rv, "SH202405200002")).findViewById(R.id.rv_list_goods)).getChildAt(0).performClick();
        RefundDetailActivity r2 = next(a, RefundDetailActivity.class);
        assertEquals("SH202405200002", r2.getIntent().getStringExtra("AfterSaleNumber"));
    }

    @Test
    public void afterSaleSearchOpensDetailFromRowAndGoodsRow() {
        RefundListActivity list = refunds();
        list.findViewById(R.id.toolbar_iv_search).performClick();
        RefundSearchActivity s = next(list, RefundSearchActivity.class);
        search(s, "");
        assertEquals("请输入搜索关键字", toast());
        RecyclerView rv = s.findViewById(R.id.rv_list);
        search(s, "DD202405200014");
        waitFor("by order number", () -> shown(rv).equals(new HashSet<>(Arrays.asList("SH202405200003"))));
        searchType(s, 2);
        search(s, "王建国");
        waitFor("by receiver", () -> shown(rv).equals(new HashSet<>(Arrays.asList("SH202405200003", "SH202405200007"))));
        searchType(s, 3);
        search(s, "13900000002");
        waitFor("by phone", () -> shown(rv).equals(new HashSet<>(Arrays.asList("SH202405200002"))));
        searchType(s, 5);
        search(s, "SH202405200005");
        waitFor("by number", () -> shown(rv).equals(new HashSet<>(Arrays.asList("SH202405200005"))));
        searchType(s, 4);
        search(s, "鸡蛋");
        waitFor("by goods", () -> shown(rv).equals(held("afterSales", x -> goods(x, "orderAfterSaleItems").contains("鸡蛋"))));
        // The detail opened from row 0 must show row 0's number, read back from the adapter.
        row(rv, 0).performClick();
        RefundDetailActivity r = next(s, RefundDetailActivity.class);
        String first = no(((BaseQuickAdapter<?, ?>) rv.getAdapter()).getItem(0));
        waitFor("detail", () -> text(r, R.id.tv_orderAfterSaleNumber).equals(first));
        ((ViewGroup) row(rv, 1).findViewById(R.id.rv_list_goods)).getChildAt(0).performClick();
        RefundDetailActivity r2 = next(s, RefundDetailActivity.class);
        String second = no(((BaseQuickAdapter<?, ?>) rv.getAdapter()).getItem(1));
        // A goods row inside row 1 must open row 1's after-sale, not row 0's.
        waitFor("detail from goods", () -> text(r2, R.id.tv_orderAfterSaleNumber).equals(second));
    }

    @Test
    public void afterSaleDetailAgreeRefuseImagesAndSenderAddress() {
        RefundListActivity a = refunds();
        RecyclerView waiting = tab(a, 1);
        waitFor("waiting", () -> shown(waiting).size() == 2);
        // agree to a refund: steps, goods, amounts and images first
        row(waiting, rowOf(waiting, "SH202405200001")).performClick();
        RefundDetailActivity d = next(a, RefundDetailActivity.class);
        JsonObject x = afterSale("SH202405200001");
        // The detail loads after it starts, so the status text is waited for before the other
        // fields are read.
        waitFor("detail", () -> text(d, R.id.tv_status).equals("待处理"));
        assertEquals("请等待商家处理", text(d, R.id.tv_refund_title));
        assertEquals("商家处理", text(d, R.id.tv_refund_step_2));
        assertEquals("退款", text(d, R.id.tv_type));
        assertEquals(yuan("￥", num(x, "refundAmount")), text(d, R.id.tv_refundAmount));
        assertEquals("商品质量问题", text(d, R.id.tv_refundReason));
        assertTrue(texts(d.findViewById(R.id.rv_list_goods)).contains("胡萝卜"));
        RecyclerView imgs = d.findViewById(R.id.rv_list_imgStr);
        assertEquals(2, imgs.getAdapter().getItemCount());
        // A tap on the second image starts an activity whose class name contains Preview.
        imgs.getChildAt(1).performClick();
        Intent preview = Shadows.shadowOf(d).getNextStartedActivity();
        assertTrue(String.valueOf(preview), preview != null && preview.getComponent().getClassName().contains("Preview"));
        d.findViewById(R.id.tv_agree).performClick();
        answer("同意后不可撤销，是否确认", true);
        waitFor("agreed", () -> text(d, R.id.tv_status).equals("退款成功"));
        // An agreed refund is stored with status 4, and the action buttons are hidden.
        assertEquals(4, num(afterSale("SH202405200001"), "status"));
        assertEquals(View.GONE, d.findViewById(R.id.ll_btn_layout).getVisibility());
        // refuse a return with a reason
        row(waiting, rowOf(waiting, "SH202405200002")).performClick();
        RefundDetailActivity d2 = next(a, RefundDetailActivity.class);
        waitFor("detail 2", () -> text(d2, R.id.tv_status).equals("待处理"));
        d2.findViewById(R.id.tv_refused).performClick();
        RefusedRefundActivity refuse = next(d2, RefusedRefundActivity.class);
        // Submitting with no reason shows a toast, and the screen stays open.
        refuse.findViewById(R.id.tv_submit).performClick();
        waitFor("no reason", () -> "请填写拒绝原因".equals(toast()));
        assertTrue(!refuse.isFinishing());
        ((EditText) refuse.findViewById(R.id.tv_content)).setText("已超过售后期限");
        refuse.findViewById(R.id.tv_submit).performClick();
        waitFor("refused", () -> refuse.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(refuse).getResultCode());
        // Robolectric does not pass the result back on its own, so it is delivered to the detail
        // screen by hand, which then reloads and shows 已关闭.
        Shadows.shadowOf(d2).receiveResult(refuse.getIntent(), Activity.RESULT_OK, null);
        waitFor("closed", () -> text(d2, R.id.tv_status).equals("已关闭"));
        assertEquals("商家拒绝", text(d2, R.id.tv_refund_title));
        JsonObject y = afterSale("SH202405200002");
        assertEquals(5, num(y, "status"));
        // The refusal stores status 5 and the reason typed in.
        assertEquals("已超过售后期限", y.get("rejectReason").getAsString());
        // the sender's address of a return on its way
        RecyclerView returning = tab(a, 2);
        waitFor("returning", () -> shown(returning).size() == 1);
        row(returning, 0).performClick();
        RefundDetailActivity d3 = next(a, RefundDetailActivity.class);
        waitFor("sender address", () -> d3.findViewById(R.id.tv_senderAddress).isShown());
        d3.findViewById(R.id.tv_senderAddress).performClick();
        List<String> sheet = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        JsonObject sender = afterSale("SH202405200003").getAsJsonObject("senderAddress");
        // The sheet shows the sender's name and phone, and the format and detail addresses joined
        // with no separator.
        assertTrue(sheet.toString(), sheet.contains(sender.get("receiveName").getAsString()) && sheet.contains(sender.get("phone").getAsString())
                && sheet.contains(sender.get("formatAddress").getAsString() + sender.get("detailAddress").getAsString()));
    }

    /** With the server gone, a pull and a load-more on each layout end instead of spinning on. */
    void giveUp(SmartRefreshLayout... layouts) {
        // Each layout is first pulled, then asked to load more, and both must end while the server
        // is down.
        for (SmartRefreshLayout l : layouts) {
            refreshEnds(l);
            loadMoreEnds(l);
        }
    }

    @Test
    public void orderListAndSearchStopSpinningWhenARequestFails() {
        OrderListActivity a = menuTo(R.id.rl_order_xxdd, OrderListActivity.class);
        RecyclerView all = tab(a, 0);
        waitFor("first page", () -> shown(all).size() == 10);
        a.findViewById(R.id.toolbar_iv_search).performClick();
        OrderSearchActivity s = next(a, OrderSearchActivity.class);
        search(s, "DD202405200007");
        waitFor("found", () -> shown(s.findViewById(R.id.rv_list)).size() == 1);
        server.stop();
        giveUp((SmartRefreshLayout) a.getSupportFragmentManager().findFragmentByTag("f0").getView(),
                s.findViewById(R.id.refreshLayout));
    }

    @Test
    public void afterSaleListAndSearchStopSpinningWhenARequestFails() {
        RefundListActivity a = refunds();
        RecyclerView all = tab(a, 0);
        waitFor("first page", () -> shown(all).size() == 7);
        a.findViewById(R.id.toolbar_iv_search).performClick();
        RefundSearchActivity s = next(a, RefundSearchActivity.class);
        search(s, "DD202405200014");
        waitFor("found", () -> shown(s.findViewById(R.id.rv_list)).size() == 1);
        server.stop();
        giveUp((SmartRefreshLayout) a.getSupportFragmentManager().findFragmentByTag("f0").getView(),
                s.findViewById(R.id.refreshLayout));
    }

    @Test
    public void reopenedOrderFilterAppliesTheConfirmedArea() {
        OrderListActivity a = menuTo(R.id.rl_order_xxdd, OrderListActivity.class);
        RecyclerView all = tab(a, 0);
        waitFor("first page", () -> shown(all).size() == 10);
        a.findViewById(R.id.toolbar_iv_sx).performClick();
        waitFor("filter sheet", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        tap(withText(d.findViewById(R.id.rv_area), "东城片区"));
        d.findViewById(R.id.tv_confirm).performClick();
        // East means a non-empty list whose every order has supplierAreaId 1 on the server.
        Predicate<Set<String>> east = l -> !l.isEmpty() && l.stream().allMatch(n -> num(order(n), "supplierAreaId") == 1);
        waitFor("east", () -> east.test(shown(all)));
        // another area, then the sheet closed without confirming
        tap(a.findViewById(R.id.toolbar_iv_sx));
        // 西城片区 is picked and then dropped by cancel(); the same dialog object is reused when the
        // sheet opens again.
        tap(withText(d.findViewById(R.id.rv_area), "西城片区"));
        d.cancel();
        // a new order in the east, so that the next reload shows
        JsonObject extra = order(held("orders", o -> num(o, "supplierAreaId") == 1).iterator().next()).deepCopy();
        // A copy of an east order with a new number and a confirmedTime an hour ahead, so a fresh
        // load can be told apart from the old list.
        extra.addProperty("orderNumber", "DD202405209999");
        extra.addProperty("confirmedTime", System.currentTimeMillis() + 3600000);
        server.db.getAsJsonArray("orders").add(extra);
        a.findViewById(R.id.toolbar_iv_sx).performClick();
        assertTrue(d.isShowing());
        // Confirming the reopened sheet without touching it must reload with the east area, which
        // includes the new order.
        d.findViewById(R.id.tv_confirm).performClick();
        waitFor("east again", () -> shown(all).contains("DD202405209999") && east.test(shown(all)));
    }

    @Test
    public void reopenedAfterSaleFilterAppliesTheConfirmedWarehouse() {
        RefundListActivity a = refunds();
        RecyclerView all = tab(a, 0);
        waitFor("all", () -> shown(all).size() == 7);
        a.findViewById(R.id.toolbar_iv_sx).performClick();
        waitFor("filter sheet", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        tap(withText(d.findViewById(R.id.rv_warehouses), "东区仓"));
        d.findViewById(R.id.tv_confirm).performClick();
        waitFor("east", () -> shown(all).equals(held("afterSales", x -> num(x, "warehouseId") == 1)));
        // a reset, then the sheet closed without confirming
        a.findViewById(R.id.toolbar_iv_sx).performClick();
        tap(d.findViewById(R.id.tv_reset));
        d.cancel();
        // a new request in the east, so that the next reload shows
        JsonObject extra = afterSale(held("afterSales", x -> num(x, "warehouseId") == 1).iterator().next()).deepCopy();
        // A new east request with its own number, so that the next reload can be told apart from
        // the old list.
        extra.addProperty("number", "SH202405209999");
        server.db.getAsJsonArray("afterSales").add(extra);
        a.findViewById(R.id.toolbar_iv_sx).performClick();
        assertTrue(d.isShowing());
        d.findViewById(R.id.tv_confirm).performClick();
        waitFor("east again", () -> shown(all).contains("SH202405209999")
                && shown(all).equals(held("afterSales", x -> num(x, "warehouseId") == 1)));
    }

    @Test
    public void orderPaidPartlyFromBalanceShowsTheRestAsPaid() {
        loggedIn();
        JsonObject o = order("DD202405200007");
        // Integer division: for an amount of 11600, balance is 2900, shown as "¥ -29.00", and the
        // rest as "¥ 87.00".
        int amount = num(o, "amount"), balance = amount / 4;
        o.addProperty("usedBalance", 1);
        o.addProperty("balanceAmount", balance);
        OrderDetailActivity d = start(OrderDetailActivity.class,
                new Intent().putExtra("orderNumber", "DD202405200007").putExtra("status", 7));
        waitFor("detail", () -> text(d, R.id.order_numb).equals("DD202405200007"));
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_real_price).getVisibility());
        assertEquals(yuan("¥ ", -balance), text(d, R.id.total_balance));
        assertEquals(yuan("¥ ", amount - balance), text(d, R.id.tv_real_price));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void reusedGoodsRowShowsTheAfterSaleActionOfItsOwnLine() {
        loggedIn();
        // the first line's after-sale is finished, the second's is under way
        JsonObject o = order("DD202405200019");
        JsonArray lines = o.getAsJsonArray("orderItemInfoList");
        assertEquals("1", lines.get(0).getAsJsonObject().get("afterSaleFinished").getAsString());
        lines.get(1).getAsJsonObject().addProperty("afterSaleFinished", "0");
        for (int st : new int[]{6, 7, 8}) {
            for (int dm : new int[]{1, 3}) {
                o.addProperty("status", st);
                o.addProperty("deliveryMethod", dm);
                OrderDetailActivity d = start(OrderDetailActivity.class,
                        new Intent().putExtra("orderNumber", "DD202405200019").putExtra("status", st));
                RecyclerView rv = d.findViewById(R.id.rv_list);
                waitFor("detail " + st + "/" + dm, () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
                RecyclerView.ViewHolder h = rv.getChildViewHolder(row(rv, 0));
                TextView action = h.itemView.findViewById(R.id.tv_after_sales2);
                assertEquals("完成售后", action.getText().toString());
                // the list binds the first line's view to the second line, as when it reuses a row
                ((RecyclerView.Adapter<RecyclerView.ViewHolder>) rv.getAdapter()).bindViewHolder(h, 1);
                assertEquals(st + "/" + dm, "申请售后", action.getText().toString());
                assertEquals(View.VISIBLE, action.getVisibility());
            }
        }
    }

    @Test
    public void afterSaleOfWeighedGoodsShowsItsCount() {
        loggedIn();
        JsonObject line = afterSale("SH202405200001").getAsJsonArray("orderAfterSaleItems").get(0).getAsJsonObject();
        line.addProperty("standard", 1);
        line.addProperty("afterSaleCount", 2.3);
        RefundDetailActivity d = start(RefundDetailActivity.class, new Intent().putExtra("AfterSaleNumber", "SH202405200001"));
        waitFor("detail", () -> text(d, R.id.tv_orderAfterSaleNumber).equals("SH202405200001"));
        List<String> goods = texts(d.findViewById(R.id.rv_list_goods));
        assertTrue(goods.toString(), goods.contains("x2.3"));
    }
}
