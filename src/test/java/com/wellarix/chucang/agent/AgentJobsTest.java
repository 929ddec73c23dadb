/*
 * Drives ordering for a customer through the app's real activities against the local
 * BackendServer, then checks both the screen texts and the server's stored data, such as carts
 * keyed by purchaser id and the orders list. Each test logs in, opens Home, the order menu and the
 * customer list, and then reaches a customer's market, product search or checkout. next() builds
 * whatever screen the previous one launched, and returnTo() hands a finished screen's result back
 * to the screen that opened it. The tall screen qualifier lets more rows be attached at once,
 * which matters because row() only searches attached children.
 */
package com.wellarix.chucang.agent;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wellarix.chucang.AppTestBase;
import com.wellarix.chucang.R;
import com.wellarix.chucang.adapter.RightMarketGoodsAdapter;
import com.wellarix.chucang.view.WebActivity;
import com.wellarix.chucang.view.home.HomeActivity;
import com.wellarix.chucang.view.order.AgentCustomerActivity;
import com.wellarix.chucang.view.order.AgentCustomerAddressActivity;
import com.wellarix.chucang.view.order.AgentMarketActivity;
import com.wellarix.chucang.view.order.AgentMarketSearchActivity;
import com.wellarix.chucang.view.order.AgentOrderActivity;
import com.wellarix.chucang.view.order.AgentOrderRemarkActivity;
import com.wellarix.chucang.view.order.OrderDetailActivity;
import com.wellarix.chucang.view.order.OrderListActivity;
import com.wellarix.chucang.view.order.OrderMngActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Ordering for a customer (代客下单), from Home through the real screens against the backend stand-in. */
@Config(qualifiers = "h1600dp")
public class AgentJobsTest extends AppTestBase {
    /**
     * Filled by openCustomers; the last test uses it again to open the order list from the same
     * menu.
     */
    private OrderMngActivity mng;
    /**
     * Null at the start of each test; market() opens the list only when it is null, so later
     * market visits in the same test reuse this one screen.
     */
    private AgentCustomerActivity customers;

    @Test
    public void pickCustomerBySearchAndPaging() {
        // Ten copies of the first seeded customer, with ids 13 to 22, purchaser ids 1013 to 1022
        // and their own phones and names. The counts below, 20 and then 22, mean 12 customers are
        // seeded, so the first page holds 20 and the second the last 2.
        for (int i = 13; i <= 22; i++) {
            JsonObject c = server.db.getAsJsonArray("customers").get(0).getAsJsonObject().deepCopy();
            c.addProperty("id", i);
            c.addProperty("purchaserId", "" + (1000 + i));
            c.addProperty("phone", "139000000" + i);
            c.addProperty("remark", "新店" + i);
            server.db.getAsJsonArray("customers").add(c);
        }
        openCustomers();
        RecyclerView rv = customers.findViewById(R.id.rv_list);
        waitFor("first page", () -> rv.getAdapter().getItemCount() == 20);
        ((SmartRefreshLayout) customers.findViewById(R.id.refreshLayout)).autoLoadMore();
        waitFor("second page", () -> rv.getAdapter().getItemCount() == 22);
        search(customers, "好邻居");
        // A customer row shows the name and the phone joined by two spaces.
        waitFor("search", () -> rv.getAdapter().getItemCount() == 1 && row(rv, "好邻居超市  13900000002") != null);
        row(rv, "好邻居超市").performClick();
        // Tapping a customer opens its market with its purchaserId in the "PurchaserId" extra.
        assertEquals("1002", next(customers, AgentMarketActivity.class).getIntent().getStringExtra("PurchaserId"));
        // a blank box sends no keyword: everyone again
        search(customers, " ");
        // Back to 20, a fresh first page rather than the 22 loaded before the search.
        waitFor("all again", () -> rv.getAdapter().getItemCount() == 20);
    }

    @Test
    public void goodsByCategoryAndSearchShowTheCustomersCartCounts() {
        JsonArray products = server.db.getAsJsonArray("products");
        for (int i = 0; i < 9; i++) { // 叶菜类 gets 12 products: two pages
            // Each copy of the third seeded product gets a fresh product id (120 to 128), a fresh
            // name and a fresh id for its first combination (1200 to 1208), so the copies' cart
            // lines cannot collide.
            JsonObject p = products.get(2).getAsJsonObject().deepCopy();
            p.addProperty("id", 120 + i);
            p.addProperty("name", "青菜" + i);
            p.getAsJsonArray("productCombs").get(0).getAsJsonObject().addProperty("id", 1200 + i);
            products.add(p);
        }
        AgentMarketActivity m = market("鲜味餐厅");
        TabLayout tabs = m.findViewById(R.id.tablayout);
        RecyclerView left = m.findViewById(R.id.rv_list_left), right = m.findViewById(R.id.rv_list_right);
        waitFor("goods", () -> row(right, "上海青 500g") != null);
        assertEquals("蔬菜", tabs.getTabAt(0).getText());
        assertEquals(3, tabs.getTabCount());
        assertEquals("[, 叶菜类, 根茎类]", texts(left).toString()); // the chosen one's marker first
        assertEquals(View.VISIBLE, row(right, "菠菜").findViewById(R.id.relatelayout_id).getVisibility());
        ((SmartRefreshLayout) m.findViewById(R.id.refreshLayout)).autoLoadMore();
        // The category's three seeded products plus the nine copies; the second page brings the
        // total to 12.
        waitFor("page 2", () -> right.getAdapter().getItemCount() == 12);
        View greens = row(right, "上海青 500g");
        // Tapping the spec opens the product's combinations in a nested list, fetched by a
        // request, so the test waits for it.
        click(greens.findViewById(R.id.tv_sku));
        RecyclerView combs = greens.findViewById(R.id.rv_combs);
        waitFor("combs", () -> row(combs, "整箱10斤") != null);
        // The count shown is this customer's stored cart count for the combination.
        assertEquals("2", count(row(combs, "500g")));
        // The add-to-cart control shows on a combination with no count in the cart.
        assertEquals(View.VISIBLE, row(combs, "整箱10斤").findViewById(R.id.rl_addcarts).getVisibility());
        click(row(left, "根茎类"));
        // Choosing another category on the left replaces the product list on the right.
        waitFor("root vegetables", () -> row(right, "土豆") != null && row(right, "上海青") == null);
        tabs.getTabAt(1).select();
        waitFor("fruit", () -> row(right, "香蕉") != null);
        // The second tab brings its own categories on the left, again with the chosen one's marker
        // first.
        assertEquals("[, 时令水果, 进口水果]", texts(left).toString());
        m.findViewById(R.id.ll_searchbox).performClick();
        AgentMarketSearchActivity s = next(m, AgentMarketSearchActivity.class);
        RecyclerView found = s.findViewById(R.id.rv_list);
        search(s, "苹果");
        waitFor("search", () -> row(found, "红富士苹果") != null);
        View apple = row(found, "红富士苹果");
        click(apple.findViewById(R.id.tv_sku));
        waitFor("apple combs", () -> row((RecyclerView) apple.findViewById(R.id.rv_combs), "500g") != null);
        assertEquals("3", count(row((RecyclerView) apple.findViewById(R.id.rv_combs), "500g")));
        // a blank search clears the list without asking
        search(s, "  ");
        assertTrue(((BaseQuickAdapter<?, ?>) found.getAdapter()).getData().isEmpty());
    }

    @Test
    public void cartCountsFollowTheButtonsAndTheStockCheck() {
        AgentMarketActivity m = market("好邻居超市");
        RecyclerView right = m.findViewById(R.id.rv_list_right);
        waitFor("goods", () -> row(right, "大白菜") != null);
        click(row(right, "菠菜").findViewById(R.id.rl_addcarts)); // sold out
        toast("库存不足");
        // Purchaser 1002 is this customer; no cart line was stored for the sold-out combination.
        assertEquals(0, inCart("1002", 1021));
        View cabbage = row(right, "大白菜");
        // Every change is sent to the server: add makes 1, plus 2, typing 5, minus 4, each checked
        // by stored() after the reply toast.
        click(cabbage.findViewById(R.id.rl_addcarts));
        stored("添加成功", 1031, 1);
        click(cabbage.findViewById(R.id.iv_add));
        stored("添加成功", 1031, 2);
        type(cabbage.findViewById(R.id.et_mount), "5");
        stored("添加成功", 1031, 5);
        click(cabbage.findViewById(R.id.iv_subtract));
        stored("添加成功", 1031, 4);
        assertEquals("4", count(cabbage));
        View greens = row(right, "上海青");
        click(greens.findViewById(R.id.tv_sku));
        RecyclerView combs = greens.findViewById(R.id.rv_combs);
        waitFor("combs", () -> row(combs, "整箱10斤") != null);
        click(row(combs, "整箱10斤").findViewById(R.id.rl_addcarts));
        stored("添加成功", 1012, 1);
        // The whole-case combination at count 1 counts as 10 units against the 300 in stock, so
        // 291 + 10 = 301 is refused, while 290 + 10 = 300 below is accepted.
        type(row(combs, "500g").findViewById(R.id.et_mount), "291"); // 291 + 10 units > 300 in stock
        toast("库存不足");
        type(row(combs, "500g").findViewById(R.id.et_mount), "290");
        stored("添加成功", 1011, 290);
        click(row(combs, "整箱10斤").findViewById(R.id.iv_subtract));
        // Going below 1 deletes the cart line, so the reply is the deletion toast, the stored
        // count reads 0 and the add button shows again.
        stored("删除成功", 1012, 0);
        assertEquals(View.VISIBLE, row(combs, "整箱10斤").findViewById(R.id.rl_addcarts).getVisibility());
        m.findViewById(R.id.ll_searchbox).performClick();
        AgentMarketSearchActivity s = next(m, AgentMarketSearchActivity.class);
        search(s, "土豆");
        RecyclerView found = s.findViewById(R.id.rv_list);
        waitFor("search", () -> row(found, "土豆") != null);
        View potato = row(found, "土豆");
        click(potato.findViewById(R.id.tv_sku));
        waitFor("potato combs", () -> row((RecyclerView) potato.findViewById(R.id.rv_combs), "整袋20斤") != null);
        click(row((RecyclerView) potato.findViewById(R.id.rv_combs), "整袋20斤").findViewById(R.id.rl_addcarts));
        stored("添加成功", 1042, 1);
        // reopening the market shows the stored counts
        m.findViewById(R.id.back_search).performClick();
        click(row(customers.findViewById(R.id.rv_list), "好邻居超市"));
        AgentMarketActivity again = next(customers, AgentMarketActivity.class);
        RecyclerView right2 = again.findViewById(R.id.rv_list_right);
        waitFor("reopened", () -> row(right2, "大白菜") != null);
        assertEquals("4", count(row(right2, "大白菜")));
    }

    @Test
    public void checkoutWithAddressMethodCouponsAndChanges() {
        AgentMarketActivity empty = market("好邻居超市");
        // With an empty cart, buying is refused with a toast and no checkout starts.
        click(empty.findViewById(R.id.tv_buy));
        toast("购物车暂无商品，请选择后自行结算");
        // The empty market is closed before the next customer's market opens from the same list.
        empty.findViewById(R.id.back_search).performClick();
        AgentOrderActivity o = checkout("鲜味餐厅");
        assertEquals("储仓生鲜配送中心", text(o, R.id.shop_name));
        // The total of the customer's seeded cart, purchaser 1001.
        assertEquals("¥ 51.40", text(o, R.id.total_price_tv));
        // another address
        o.findViewById(R.id.ll_address).performClick();
        AgentCustomerAddressActivity a = next(o, AgentCustomerAddressActivity.class);
        RecyclerView addresses = a.findViewById(R.id.rv_list);
        waitFor("addresses", () -> row(addresses, "古墩路701号") != null);
        assertEquals(View.VISIBLE, row(addresses, "解放路100号").findViewById(R.id.tv_defalut).getVisibility());
        click(row(addresses, "古墩路701号"));
        // returnTo delivers the chosen address the way onActivityResult would.
        returnTo(o, a);
        assertEquals("浙江省杭州市西湖区古墩路701号(分店)", text(o, R.id.tv_address));
        // logistics: freight 15, free from 200
        o.findViewById(R.id.method_ly).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.merch_delivery).performClick();
        // The freight arrives by request, so the test waits for it.
        waitFor("freight", () -> text(o, R.id.de_fee).equals("¥ 15.00"));
        assertEquals("物流配送（线上支付）", text(o, R.id.method_et));
        // 200 − 51.40 leaves 148.60 to free delivery, shown as 148.6.
        assertEquals("满200元免邮，还差148.6元", text(o, R.id.tv_promotion_info));
        // 51.40 in goods plus 15.00 freight makes 66.40.
        assertEquals("¥ 66.40", text(o, R.id.order_price_tv_bottom));
        // coupons: the 100 and 300 ones are greyed; 9折 takes 5.14 off 51.40, cash 5 more
        o.findViewById(R.id.coupon_ly).performClick();
        Dialog coupons = ShadowDialog.getLatestDialog();
        RecyclerView reduce = coupons.findViewById(R.id.coupon_rv);
        waitFor("coupons", () -> row(reduce, "满100减10") != null);
        assertEquals(View.VISIBLE, row(reduce, "满300减40").findViewById(R.id.im_check).getVisibility());
        click(row(coupons.findViewById(R.id.coupon_rv0), "9折券").findViewById(R.id.uncheck));
        // Ten percent off 51.40 is 5.14.
        assertEquals("¥ -5.14", text(o, R.id.save_price_tv));
        click(row(coupons.findViewById(R.id.coupon_rv1), "5元现金券").findViewById(R.id.uncheck));
        assertEquals("9折券,5元现金券", text(o, R.id.coupon_et));
        assertEquals("¥ -10.14", text(o, R.id.save_price_tv));
        // 5.14 + 5.00 = 10.14 saved, and 51.40 + 15.00 − 10.14 = 56.26.
        assertEquals("¥ 56.26", text(o, R.id.order_price_tv_bottom));
        coupons.findViewById(R.id.close_img).performClick();
        // quantities at checkout: + syncs and drops the coupons
        RecyclerView cart = o.findViewById(R.id.cart_rv);
        click(row(cart, "上海青").findViewById(R.id.iv_add));
        // One more of the greens raises the total by 3.50, from 51.40 to 54.90, and the stored
        // count to 3.
        waitFor("plus", () -> inCart("1001", 1011) == 3 && text(o, R.id.total_price_tv).equals("¥ 54.90"));
        assertEquals("", text(o, R.id.coupon_et));
        // 54.90 + 15.00 = 69.90, once the freight is fetched again for the new total.
        waitFor("freight again", () -> text(o, R.id.order_price_tv_bottom).equals("¥ 69.90"));
        type(row(cart, "红富士苹果").findViewById(R.id.et_mount), "401"); // 400 in stock
        toast("库存不足");
        type(row(cart, "红富士苹果").findViewById(R.id.et_mount), "0");
        // The refused entry leaves the count dialog open, so it is closed with cancel.
        toast("数值不能小于0");
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), Button.class, "取消"));
        click(row(cart, "土鸡蛋").findViewById(R.id.iv_subtract)); // at 1: asks to delete
        ShadowDialog.getLatestDialog().findViewById(R.id.agree).performClick();
        // The eggs' line was 24.00: 69.90 − 24.00 = 45.90.
        waitFor("deleted", () -> row(cart, "土鸡蛋") == null && text(o, R.id.order_price_tv_bottom).equals("¥ 45.90"));
        assertEquals(0, inCart("1001", 1101));
        // once the coupons are fetched again, the sheet follows the smaller cart: 9折 no longer applies, 5元 takes 5 off
        waitFor("coupons again", () -> {
            // Opens the sheet again on every poll until it shows the refetched coupons.
            o.findViewById(R.id.coupon_ly).performClick();
            ShadowLooper.idleMainLooper();
            View percentage = row(ShadowDialog.getLatestDialog().findViewById(R.id.coupon_rv0), "9折券");
            return percentage != null && percentage.findViewById(R.id.im_check).getVisibility() == View.VISIBLE;
        });
        Dialog after = ShadowDialog.getLatestDialog();
        click(row(after.findViewById(R.id.coupon_rv1), "5元现金券").findViewById(R.id.uncheck));
        // Only the cash coupon applies now.
        assertEquals("¥ -5.00", text(o, R.id.save_price_tv));
        after.findViewById(R.id.close_img).performClick();
        o.findViewById(R.id.detail_img).performClick();
        // The freight details open the web page screen titled with the freight-calculation
        // heading.
        assertEquals("运费计算", next(o, WebActivity.class).getIntent().getStringExtra("title"));
    }

    @Test
    public void submitMakesTheOrderFromTheStoredCart() {
        AgentOrderActivity o = checkout("鲜味餐厅");
        click(o.findViewById(R.id.pay_tv));
        // Paying without a delivery method is refused with a toast.
        toast("请选择配送方式");
        type(row(o.findViewById(R.id.cart_rv), "红富士苹果").findViewById(R.id.et_mount), "100");
        // One hundred apples bring the goods total to 711.00.
        waitFor("100 apples", () -> inCart("1001", 1061) == 100 && text(o, R.id.total_price_tv).equals("¥ 711.00"));
        o.findViewById(R.id.method_ly).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.before_delivery).performClick();
        waitFor("freight", () -> text(o, R.id.de_fee).equals("¥ 5.00"));
        // 711.00 is over 200, so the 5.00 freight is waived and the delivery price shows 0.00.
        assertEquals("满200元免邮，已免邮", text(o, R.id.tv_promotion_info));
        assertEquals("¥ 0.00", text(o, R.id.delivery_price_tv));
        // once the coupons are fetched for the larger cart, 满300减40 applies
        waitFor("coupons", () -> {
            o.findViewById(R.id.coupon_ly).performClick();
            ShadowLooper.idleMainLooper();
            View full = row(ShadowDialog.getLatestDialog().findViewById(R.id.coupon_rv), "满300减40");
            return full != null && full.findViewById(R.id.im_check).getVisibility() != View.VISIBLE;
        });
        // one coupon per kind: 满300减40 replaces 满100减10
        Dialog coupons = ShadowDialog.getLatestDialog();
        RecyclerView reduce = coupons.findViewById(R.id.coupon_rv);
        click(row(reduce, "满100减10").findViewById(R.id.uncheck));
        click(row(reduce, "满300减40").findViewById(R.id.uncheck));
        click(row(coupons.findViewById(R.id.coupon_rv0), "9折券").findViewById(R.id.uncheck));
        click(row(coupons.findViewById(R.id.coupon_rv1), "5元现金券").findViewById(R.id.uncheck));
        assertEquals("满300减40,9折券,5元现金券", text(o, R.id.coupon_et));
        // 40 off, ten percent of 711.00 is 71.10, and 5 more: 116.10 taken off 711.00 leaves
        // 594.90, with the freight already waived.
        assertEquals("¥ 594.90", text(o, R.id.order_price_tv_bottom));
        remark(o, "下午送");
        assertEquals("下午送", text(o, R.id.de_remark));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the button takes one tap a second
        click(o.findViewById(R.id.pay_tv));
        waitFor("submitted", o::isFinishing);
        JsonArray orders = server.db.getAsJsonArray("orders");
        JsonObject order = orders.get(orders.size() - 1).getAsJsonObject();
        // The stored amounts are in cents: 711.00 in goods, 116.10 off, 5.00 freight fully offset
        // by a 5.00 freight adjustment, 594.90 to pay; three items, delivery method 1 and the
        // remark.
        assertEquals("[71100, 11610, 500, 500, 59490, 3, 1, 下午送]", "[" + order.get("itemsTotal") + ", "
                + order.get("adjustmentsTotal") + ", " + order.get("freight") + ", " + order.get("freightAdjustAmount") + ", "
                + order.get("amount") + ", " + order.getAsJsonArray("orderItemInfoList").size() + ", "
                + order.get("deliveryMethod") + ", " + order.get("remark").getAsString() + "]");
        // Submitting empties the customer's stored cart.
        assertEquals(0, cart("1001").size());
        String number = order.get("orderNumber").getAsString();
        // After submitting, checkout opens the order's detail screen, which shows the number the
        // server gave the order.
        OrderDetailActivity detail = next(o, OrderDetailActivity.class);
        waitFor("detail", () -> texts(detail.getWindow().getDecorView()).contains(number));
        // the order list shows it first
        mng.findViewById(R.id.rl_order_xxdd).performClick();
        OrderListActivity orders2 = next(mng, OrderListActivity.class);
        waitFor("order list", () -> texts(orders2.getWindow().getDecorView()).contains("¥594.90"));
    }

    @Test
    public void spinnersStopWhenARequestFails() {
        AgentMarketActivity m = market("好邻居超市");
        m.findViewById(R.id.ll_searchbox).performClick();
        AgentMarketSearchActivity s = next(m, AgentMarketSearchActivity.class);
        search(s, "苹果");
        waitFor("search", () -> row(s.findViewById(R.id.rv_list), "红富士苹果") != null);
        // With the server down, each list's spinner must still end: a refresh and a load-more on
        // the customer list, and a load-more on the search results.
        server.stop();
        SmartRefreshLayout list = customers.findViewById(R.id.refreshLayout), found = s.findViewById(R.id.refreshLayout);
        refreshEnds(list);
        loadMoreEnds(list);
        loadMoreEnds(found);
    }

    @Test
    public void rowOfACombinationShowsItsUnitPriceAfterOneWithout() {
        // A copy of the third product with no combinations at all, added last.
        JsonObject bare = server.db.getAsJsonArray("products").get(2).getAsJsonObject().deepCopy();
        bare.addProperty("id", 130);
        bare.addProperty("name", "散装小白菜");
        bare.add("productCombs", new JsonArray());
        server.db.getAsJsonArray("products").add(bare);
        AgentMarketActivity m = market("好邻居超市");
        RecyclerView right = m.findViewById(R.id.rv_list_right);
        waitFor("goods", () -> row(right, "散装小白菜") != null);
        RightMarketGoodsAdapter goods = (RightMarketGoodsAdapter) right.getAdapter();
        int last = goods.getData().size() - 1;
        // Building and binding a holder by hand lets the same holder be bound to the bare product
        // and then to a normal one, as recycling would.
        BaseViewHolder holder = goods.createViewHolder(right, goods.getItemViewType(last));
        goods.bindViewHolder(holder, last);
        assertEquals(View.GONE, holder.getView(R.id.tv_spec).getVisibility());
        goods.bindViewHolder(holder, 0); // the same holder, recycled for 上海青
        assertEquals(View.VISIBLE, holder.getView(R.id.tv_spec).getVisibility());
    }

    @Test
    public void countDialogTakesATooLargeNumberWithoutClosingTheApp() {
        AgentOrderActivity o = checkout("鲜味餐厅");
        // The number is beyond the int range, so it is refused with a toast.
        type(row(o.findViewById(R.id.cart_rv), "红富士苹果").findViewById(R.id.et_mount), "99999999999");
        toast("请输入正确的数量");
        assertEquals("3", count(row(o.findViewById(R.id.cart_rv), "红富士苹果")));
        // Neither the screen nor the stored cart changes.
        assertEquals(3, inCart("1001", 1061));
    }

    @Test
    public void couponSheetWaitsForTheCoupons() {
        AgentMarketActivity m = market("鲜味餐厅");
        m.findViewById(R.id.tv_buy).performClick();
        // Checkout starts only once the market has its reply, so the server is stopped after that
        // and before the checkout's own requests.
        waitFor("cart", () -> Shadows.shadowOf(m).peekNextStartedActivity() != null);
        server.stop(); // the checkout's coupon request fails
        AgentOrderActivity o = next(m, AgentOrderActivity.class);
        click(o.findViewById(R.id.coupon_ly));
        Dialog d = ShadowDialog.getLatestDialog();
        // Either no dialog was opened or the one showing has no coupon list.
        assertTrue(d == null || d.findViewById(R.id.coupon_rv) == null);
    }

    @Test
    public void newAddressTakesItsOwnFreight() {
        AgentOrderActivity o = checkout("鲜味餐厅");
        o.findViewById(R.id.method_ly).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.merch_delivery).performClick();
        waitFor("freight", () -> text(o, R.id.de_fee).equals("¥ 15.00"));
        // the stand-in's freight goes by method only: a new table stands for the other address's freight
        server.db.getAsJsonObject("config").getAsJsonObject("freight").addProperty("3", 2000);
        o.findViewById(R.id.ll_address).performClick();
        AgentCustomerAddressActivity a = next(o, AgentCustomerAddressActivity.class);
        RecyclerView addresses = a.findViewById(R.id.rv_list);
        waitFor("addresses", () -> row(addresses, "古墩路701号") != null);
        click(row(addresses, "古墩路701号"));
        returnTo(o, a);
        waitFor("freight for the new address", () -> text(o, R.id.de_fee).equals("¥ 20.00"));
        // 51.40 + 20.00 = 71.40 once checkout asks for the freight again after the address change.
        assertEquals("¥ 71.40", text(o, R.id.order_price_tv_bottom));
    }

    @Test
    public void theLastProductCannotBeDeleted() {
        AgentOrderActivity o = checkout("鲜味餐厅");
        RecyclerView cart = o.findViewById(R.id.cart_rv);
        delete(cart, "上海青");
        waitFor("greens deleted", () -> row(cart, "上海青") == null && inCart("1001", 1011) == 0);
        delete(cart, "红富士苹果");
        waitFor("apples deleted", () -> row(cart, "红富士苹果") == null && inCart("1001", 1061) == 0);
        delete(cart, "土鸡蛋");
        // Deleting the only product left is refused with a toast.
        toast("提交订单至少要有一样商品");
        assertEquals(1, inCart("1001", 1101));
        // The refused line keeps its stored count and stays on the screen.
        assertEquals(1, cart.getAdapter().getItemCount());
    }

    // --- the way there ---


    private void openCustomers() {
        // Stores a token from a real login before Home starts, so Home opens already logged in.
        loggedIn();
        HomeActivity home = start(HomeActivity.class, new Intent());
        // Home's third entry leads to the order menu, whose agent-order entry leads to the
        // customer list.
        home.findViewById(R.id.layout03_id).performClick();
        mng = next(home, OrderMngActivity.class);
        mng.findViewById(R.id.rl_order_dkxd).performClick();
        customers = next(mng, AgentCustomerActivity.class);
    }

    private AgentMarketActivity market(String customer) {
        // Opened once per test; later calls reuse the same list screen and its open market is
        // closed first where a test visits two markets.
        if (customers == null) {
            openCustomers();
        }
        RecyclerView rv = customers.findViewById(R.id.rv_list);
        // The customers arrive by request, so the list is waited on before tapping.
        waitFor("customers", () -> row(rv, customer) != null);
        click(row(rv, customer));
        return next(customers, AgentMarketActivity.class);
    }

    private AgentOrderActivity checkout(String customer) {
        AgentMarketActivity m = market(customer);
        m.findViewById(R.id.tv_buy).performClick();
        // peekNextStartedActivity does not take the intent off the queue, so next() can still read
        // it; the market starts checkout only once its reply has arrived.
        waitFor("cart", () -> Shadows.shadowOf(m).peekNextStartedActivity() != null);
        AgentOrderActivity o = next(m, AgentOrderActivity.class);
        // The default address arriving shows that the checkout's first reply has been handled.
        waitFor("default address", () -> text(o, R.id.tv_name).equals("陈伟"));
        return o;
    }

    private void remark(AgentOrderActivity o, String text) {
        o.findViewById(R.id.ll_remark).performClick();
        AgentOrderRemarkActivity r = next(o, AgentOrderRemarkActivity.class);
        ((EditText) r.findViewById(R.id.et_remark)).setText(text);
        // The toolbar's right-hand text saves the remark and closes the remark screen.
        r.findViewById(R.id.toolbar_right_text).performClick();
        returnTo(o, r);
    }

    /** Long-presses the product's comb row and confirms the deletion. */
    private void delete(RecyclerView cart, String product) {
        ((RecyclerView) row(cart, product).findViewById(R.id.pay_rv)).getChildAt(0).performLongClick();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.agree));
    }

    private static void returnTo(Activity to, Activity from) {
        // The screen must have finished itself; its result code and intent go to the opener keyed
        // by the intent that started it.
        assertTrue(from.isFinishing());
        Shadows.shadowOf(to).receiveResult(from.getIntent(), Shadows.shadowOf(from).getResultCode(),
                Shadows.shadowOf(from).getResultIntent());
    }

    // --- small helpers ---

    private void click(View v) {
        // Reset first, so toast() afterwards sees only a toast caused by this click and not an
        // older one with the same text.
        ShadowToast.reset();
        v.performClick();
        // The condition holds at once, so this idles the main looper once and lets the click's
        // posted work run.
        waitFor("layout", () -> true);
    }

    /** Waits for the toast (system or blankj's, whose text sits in its own view). */
    private void toast(String text) {
        waitFor("toast " + text, () -> {
            // Compares the latest toast's whole text, polling for up to ten seconds.
            return text.equals(toast());
        });
    }

    /** Taps a counter and enters a count in its dialog. */
    private void type(View counter, String value) {
        click(counter);
        // The counter's click shows the count dialog, the latest one; its first EditText and the
        // OK button are found by walking its views.
        View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        find(d, EditText.class, null).setText(value);
        click(find(d, Button.class, "确定"));
    }

    private static void search(Activity a, String key) {
        EditText box = a.findViewById(R.id.et_search_key);
        box.setText(key);
        // Fires the search action as the keyboard's search key would, reaching the screen's editor
        // listener.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Waits until the market has taken the cart reply (its toast), then checks the stored count. */
    private void stored(String reply, int combId, int num) {
        toast(reply);
        // Used only in the test whose customer has purchaser id 1002.
        assertEquals(num, inCart("1002", combId));
    }

    private JsonArray cart(String purchaserId) {
        JsonArray c = server.db.getAsJsonObject("carts").getAsJsonArray(purchaserId);
        // A customer with no stored cart reads as an empty one.
        return c == null ? new JsonArray() : c;
    }

    private int inCart(String purchaserId, int combId) {
        for (JsonElement l : cart(purchaserId)) {
            if (l.getAsJsonObject().get("combId").getAsInt() == combId) {
                return l.getAsJsonObject().get("num").getAsInt();
            }
        }
        // A missing line counts as 0, the same as a deleted one.
        return 0;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String count(View row) {
        return ((TextView) row.findViewById(R.id.et_mount)).getText().toString();
    }

    /** The row on screen whose texts contain text. */
    private static View row(RecyclerView rv, String text) {
        // Only attached children are searched, so rows outside the laid-out area are not found.
        for (int i = 0; i < rv.getChildCount(); i++) {
            for (String t : texts(rv.getChildAt(i))) {
                // A substring match: the first row containing the text wins, so a product's name
                // also matches its row when the row shows more.
                if (t.contains(text)) {
                    return rv.getChildAt(i);
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View v, Class<T> type, String text) {
        // With text given, the view is read as a TextView, so text suits only TextView types such
        // as Button and EditText; null text takes the first view of the type, depth first.
        if (type.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))) {
            return (T) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), type, text);
            if (t != null) {
                return t;
            }
        }
        return null;
    }
}
