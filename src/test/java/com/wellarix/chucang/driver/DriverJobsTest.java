/*
 * Robolectric tests that drive the driver's delivery screens: the pending and delivered lists,
 * selecting and dialing, confirming delivery, payment QR codes, route preview and turn-by-turn
 * navigation. Each test may first edit the JSON held in server.db, then reaches
 * DriverDeliveryActivity through delivery(). It taps views and checks both what the screen shows
 * and the order status stored on the fake server, which goes from 7 to 8 on a confirmed delivery.
 * The helpers share the server's "orders" array through order(), scroll rows into view before
 * reading them, decode the QR bitmap in the latest dialog, and reply to the permission request
 * that an activity started. The @After hook tears down AMapNavi and the mock location, so no
 * guidance or position carries over from one test to the next.
 */
package com.wellarix.chucang.driver;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.navi.AMapNavi;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wellarix.chucang.AppTestBase;
import com.wellarix.chucang.R;
import com.wellarix.chucang.entity.NaviPoiEntity;
import com.wellarix.chucang.view.OneNavi.CustomNaviActivity;
import com.wellarix.chucang.view.OneNavi.NavigetionRouteActivity;
import com.wellarix.chucang.view.home.DeliveryDetailsActivity;
import com.wellarix.chucang.view.home.DriverDeliveryActivity;
import com.wellarix.chucang.view.home.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class DriverJobsTest extends AppTestBase {
    /**
     * Prefix of every payment QR text; the tests append the order number and an amount parameter
     * and compare the whole decoded string.
     */
    private static final String PAY = "http://pay.example/cashier?orderNumber=";
    /**
     * Extra key under which Android's permission-request intent lists the permissions asked for;
     * answer() reads it from the started intent and sends the same array back in the result.
     */
    private static final String PERMISSIONS = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";

    @After
    public void stopNavi() {
        // AMapNavi is a process-wide instance, so it is destroyed after each test, and the mock
        // location is cleared so a test that sets none starts without one.
        AMapNavi.destroy();
        AMapLocationClient.clearMockLocation();
    }

    private DriverDeliveryActivity delivery() {
        // Logs in before HomeActivity starts, then follows the home tile layout01_id; rows added
        // with morePending must be in server.db before this call so that the first load already
        // serves them.
        loggedIn();
        HomeActivity home = start(HomeActivity.class, new Intent());
        home.findViewById(R.id.layout01_id).performClick();
        DriverDeliveryActivity d = next(home, DriverDeliveryActivity.class);
        // Both tabs load on their own, so the helper waits until each list has more than one row;
        // without this, tests could read rows of a list that is still empty.
        waitFor("lists", () -> pending(d).getAdapter().getItemCount() > 1 && delivered(d).getAdapter().getItemCount() > 1);
        return d;
    }

    private static RecyclerView pending(Activity d) {
        // The pending list; its parent is the SmartRefreshLayout that the tests cast in order to
        // pull or load more.
        return d.findViewById(R.id.recyclerview_id);
    }

    private static RecyclerView delivered(Activity d) {
        // The delivered list, laid out like the pending one, with its own refresh layout as parent
        // and its own page two levels up.
        return d.findViewById(R.id.recyclerview01_id);
    }

    /** n more orders out for delivery, copies of DD202405200006. */
    private void morePending(int n) {
        for (int i = 0; i < n; i++) {
            // deepCopy keeps the seeded order untouched; each copy gets a new number and indexNum,
            // e.g. i = 0 gives DD202405200110 with indexNum 10, and i = 19 gives DD202405200129
            // with indexNum 29.
            JsonObject o = order("DD202405200006").deepCopy();
            o.addProperty("orderNumber", "DD2024052001" + (10 + i));
            o.addProperty("indexNum", 10 + i);
            // Appended straight into the server's data, so the copies are served from the next
            // request onward.
            server.db.getAsJsonArray("orders").add(o);
        }
    }

    private JsonObject order(String no) {
        // Linear search by orderNumber that returns the live JsonObject, so edits to it change
        // what the server sends; it returns null when nothing matches, and callers that chain
        // .get() then fail with a NullPointerException.
        for (int i = 0; i < server.db.getAsJsonArray("orders").size(); i++) {
            JsonObject o = server.db.getAsJsonArray("orders").get(i).getAsJsonObject();
            if (o.get("orderNumber").getAsString().equals(no)) return o;
        }
        return null;
    }

    private static String text(Activity a, int id) {
        // Fails with a ClassCastException if the id does not name a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A view of the row at pos, scrolled into view. */
    private View row(RecyclerView rv, int pos, int id) {
        // RecyclerView keeps holders only for laid-out positions, so
        // findViewHolderForAdapterPosition stays null until the row has been scrolled into view.
        rv.scrollToPosition(pos);
        waitFor("row " + pos, () -> rv.findViewHolderForAdapterPosition(pos) != null);
        return rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(id);
    }

    /** The text the QR code in the open dialog holds. */
    private String qr() throws Exception {
        // Any dialog can be the latest one, so the check also requires image_id, which only the QR
        // dialog is expected to hold.
        waitFor("qr", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.image_id) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        Bitmap b = ((BitmapDrawable) ((ImageView) dialog.findViewById(R.id.image_id)).getDrawable()).getBitmap();
        // The bitmap is copied into an ARGB int array, which RGBLuminanceSource turns into
        // luminance, HybridBinarizer into black and white, and QRCodeReader decodes; decode throws
        // if no readable code is found.
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
        // Closes the dialog through its layout_id view; the assertion makes sure a later qr() call
        // cannot pick up this dialog again.
        dialog.findViewById(R.id.layout_id).performClick();
        assertFalse(dialog.isShowing());
        return text;
    }

    private static void confirm(String title, boolean yes) {
        // Expects the latest dialog to be an AlertDialog whose title matches, then presses the
        // positive or negative button and idles the main looper so the click handlers posted there
        // run.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(title, Shadows.shadowOf(dialog).getTitle());
        dialog.getButton(yes ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private void grantLocation() {
        // Grants the permission on the shadow application, so checks done by the activity
        // afterwards find it granted.
        Shadows.shadowOf((Application) app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** The user's answer to the system's request for the location permission, which the activity made. */
    private void answer(Activity a, boolean grant) {
        // getNextStartedActivity removes the intent it returns, so each call consumes exactly one
        // permission request; the request must name ACCESS_FINE_LOCATION and nothing else.
        Intent ask = Shadows.shadowOf(a).getNextStartedActivity();
        String[] asked = ask.getStringArrayExtra(PERMISSIONS);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, String.join(",", asked));
        // The grant goes in before the result is delivered, so a permission check made inside the
        // result handler agrees with the code sent back: 0 is PERMISSION_GRANTED and -1 is
        // PERMISSION_DENIED.
        if (grant) grantLocation();
        Shadows.shadowOf(a).receiveResult(ask, Activity.RESULT_OK, new Intent().putExtra(PERMISSIONS, asked)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{grant ? 0 : -1}));
    }

    /**
     * With 20 extra orders, the first page stops at 20 rows and a load-more brings the total to
     * 25, so the seed holds 5 pending orders; the delivered tab holds 4, and the totals panel
     * reports figures taken from the server.
     */
    @Test
    public void tabsListsPagingAndTotals() {
        morePending(20);
        DriverDeliveryActivity d = delivery();
        TabLayout tabs = d.findViewById(R.id.tablayout_id);
        assertEquals("待收货", tabs.getTabAt(0).getText().toString());
        assertEquals("已送达", tabs.getTabAt(1).getText().toString());
        assertEquals(20, pending(d).getAdapter().getItemCount());
        assertTrue(texts(row(pending(d), 0, R.id.ll_item)).contains("DD202405200006"));
        SmartRefreshLayout more = (SmartRefreshLayout) pending(d).getParent();
        more.autoLoadMore();
        waitFor("page 2", () -> pending(d).getAdapter().getItemCount() == 25);
        // a pull at the end of the last (short) page, once it is in, asks for nothing more
        assertFalse(more.isLoading());
        assertFalse(more.autoLoadMore());
        List<String> first = texts(row(delivered(d), 0, R.id.ll_item));
        // Row 0 of the delivered list is DD202405200010, which is unpaid, so it offers the 收款
        // action.
        assertTrue(first.contains("DD202405200010") && first.contains("收款"));
        assertEquals(4, delivered(d).getAdapter().getItemCount());

        d.findViewById(R.id.iv_driver_total).performClick();
        waitFor("totals", () -> d.findViewById(R.id.ll_driver_total).getVisibility() == View.VISIBLE);
        assertEquals("5单", text(d, R.id.tv_orderAddressCount));
        assertEquals("2718.45元", text(d, R.id.tv_receiveAmountTotal));
        // a quick second tap is taken as the same tap; a later one folds the panel
        d.findViewById(R.id.iv_driver_total).performClick();
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_driver_total).getVisibility());
        // One second of looper time passes, which takes the next tap outside the window in which
        // it would count as a repeat of the first.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        d.findViewById(R.id.iv_driver_total).performClick();
        assertEquals(View.GONE, d.findViewById(R.id.ll_driver_total).getVisibility());
    }

    /**
     * 15 copies plus the 5 seeded orders make 20 pending rows; select-all stops at 17, and
     * confirming row 1 leaves 19.
     */
    @Test
    public void pendingSelectDialAndConfirmDelivered() {
        morePending(15);
        DriverDeliveryActivity d = delivery();
        RecyclerView rv = pending(d);
        d.findViewById(R.id.ck_all).performClick();
        assertEquals("17/17", text(d, R.id.tv_ck_count));
        // an 18th row is refused
        row(rv, 18, R.id.rl_item_cb).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("最多只能选择17条记录", toast());
        assertEquals("17/17", text(d, R.id.tv_ck_count));
        // Unchecking a row frees one place, so the count drops to 16/17.
        row(rv, 0, R.id.rl_item_cb).performClick();
        assertEquals("16/17", text(d, R.id.tv_ck_count));

        // Row 1 holds DD202405200007; text06_id starts a dial intent, not a call, for its receiver
        // phone.
        row(rv, 1, R.id.text06_id).performClick();
        Intent dial = Shadows.shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000006", dial.getDataString());

        // text08_id confirms delivery from the list; the row leaves the pending list and the
        // server status becomes 8.
        row(rv, 1, R.id.text08_id).performClick();
        waitFor("confirmed", () -> "已确认送达".equals(ShadowToast.getTextOfLatestToast()) && rv.getAdapter().getItemCount() == 19);
        assertEquals(8, order("DD202405200007").get("status").getAsInt());
        assertFalse(texts(rv).contains("DD202405200007"));
        ((SmartRefreshLayout) delivered(d).getParent()).autoRefresh();
        // The delivered list does not update by itself, so the pull just above it reloads it, and
        // 4 + 1 rows are expected.
        waitFor("delivered", () -> delivered(d).getAdapter().getItemCount() == 5);
        assertTrue(texts(row(delivered(d), 0, R.id.ll_item)).contains("DD202405200007"));
    }

    @Test
    public void deliveredPaymentQrInListAndDetails() throws Exception {
        DriverDeliveryActivity d = delivery();
        RecyclerView rv = delivered(d);
        // a paid order offers no payment
        assertEquals(View.GONE, row(rv, 1, R.id.text08_id).getVisibility());
        // Row 0 is DD202405200010; its payment QR must carry the order number and amount 14300.
        row(rv, 0, R.id.text08_id).performClick();
        assertEquals(PAY + "DD202405200010&amount=14300", qr());

        // layout01_id opens the details screen, which loads the order on its own; the helper waits
        // until order_numb shows it.
        row(rv, 0, R.id.layout01_id).performClick();
        DeliveryDetailsActivity details = next(d, DeliveryDetailsActivity.class);
        waitFor("details", () -> text(details, R.id.order_numb).equals("DD202405200010"));
        assertEquals("后门卸货", text(details, R.id.address_remark));
        assertEquals(View.VISIBLE, details.findViewById(R.id.received_ly).getVisibility());
        // finish_time is receiveTime formatted with the default time zone, so the expected text is
        // built with the same pattern.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(order("DD202405200010").get("receiveTime").getAsLong()),
                text(details, R.id.finish_time));
        // The details screen offers the same payment QR as the list row.
        details.findViewById(R.id.anotherlist2_id).performClick();
        assertEquals(PAY + "DD202405200010&amount=14300", qr());
    }

    @Test
    public void deliveryDetailsConfirmPayDialNavigate() throws Exception {
        DriverDeliveryActivity d = delivery();
        row(pending(d), 2, R.id.layout01_id).performClick();
        DeliveryDetailsActivity details = next(d, DeliveryDetailsActivity.class);
        waitFor("details", () -> text(details, R.id.order_numb).equals("DD202405200008"));
        List<String> shown = texts(details.getWindow().getDecorView());
        for (String s : new String[]{"孙涛", "13900000007", "浙江省杭州市滨江区滨盛路1199号", "三黄鸡 x3", "¥108.00/6斤",
                "退¥7.20/0.4斤", "¥ 116.00", " 本地配送（货到付款）"}) {
            assertTrue(s, shown.contains(s));
        }
        assertEquals(View.GONE, details.findViewById(R.id.finish_time_ly).getVisibility());
        // Tapping the first image must start the picture preview, with the image URL somewhere in
        // the extras.
        row(details.findViewById(R.id.rv_img_arr), 0, R.id.iv_image).performClick();
        Intent preview = Shadows.shadowOf(details).getNextStartedActivity();
        assertTrue(preview.getComponent().getClassName().endsWith("PictureExternalPreviewActivity"));
        assertTrue(preview.getExtras().toString().contains("http://img.cdn.example/seed/door7.jpg"));

        details.findViewById(R.id.cancel_tv).performClick();
        assertEquals("tel:13900000007", Shadows.shadowOf(details).getNextStartedActivity().getDataString());
        // location permission refused: no navigation
        details.findViewById(R.id.modify_tv).performClick();
        // A refusal ends in a toast and no route; the second tap asks again because the permission
        // is still not granted.
        answer(details, false);
        ShadowLooper.idleMainLooper();
        assertEquals("导航需要获取位置信息权限，请设置为允许", toast());
        details.findViewById(R.id.modify_tv).performClick();
        answer(details, true);
        // Once granted, the route screen is started with a NaviPoiList whose first stop is this
        // order.
        Intent route = Shadows.shadowOf(details).getNextStartedActivity();
        List<NaviPoiEntity> stops = (List<NaviPoiEntity>) route.getSerializableExtra("NaviPoiList");
        assertEquals("DD202405200008", stops.get(0).getOrderNumber());

        details.findViewById(R.id.anotherlist_id).performClick();
        // anotherlist_id confirms delivery; the payment button anotherlist2_id only appears after
        // the server has answered.
        waitFor("confirmed", () -> details.findViewById(R.id.anotherlist2_id).getVisibility() == View.VISIBLE);
        assertEquals(8, order("DD202405200008").get("status").getAsInt());
        details.findViewById(R.id.anotherlist2_id).performClick();
        assertEquals(PAY + "DD202405200008&amount=10880", qr());
    }

    /** The route preview of the pending orders DD202405200007..09, checked in the list. */
    private NavigetionRouteActivity routeOfThree(DriverDeliveryActivity d) {
        // Checks rows 1 to 3 and asks for a route; this helper answers no permission request, so
        // the location permission must already be granted, either by grantLocation or by an
        // earlier answer(…, true).
        for (int i = 1; i <= 3; i++) row(pending(d), i, R.id.rl_item_cb).performClick();
        d.findViewById(R.id.tv_one_navi).performClick();
        NavigetionRouteActivity route = next(d, NavigetionRouteActivity.class);
        // The route is worked out asynchronously, so the helper waits until tv_total_route has
        // text.
        waitFor("route", () -> text(route, R.id.tv_total_route).length() > 0);
        return route;
    }

    @Test
    public void routePreviewForOneStopAndForTheCheckedOnes() {
        // The mock position is set before any route is planned; the expected distances and times
        // depend on it.
        AMapLocationClient.setMockLocation(30.25, 120.16);
        DriverDeliveryActivity d = delivery();
        row(pending(d), 1, R.id.text07_id).performClick();
        answer(d, true);
        NavigetionRouteActivity one = next(d, NavigetionRouteActivity.class);
        waitFor("route", () -> text(one, R.id.tv_total_route).length() > 0);
        // The three totals are joined into one string so that a failure shows all of them
        // together.
        assertEquals("[1.54km, 0小时2分钟, 1个]", "[" + text(one, R.id.tv_total_km) + ", " + text(one, R.id.tv_total_time)
                + ", " + text(one, R.id.tv_total_route) + "]");
        // nothing checked: no route
        d.findViewById(R.id.tv_one_navi).performClick();
        // With no row checked, no route screen starts and only a toast appears.
        assertEquals("请选择导航的线路", toast());
        NavigetionRouteActivity three = routeOfThree(d);
        assertEquals("[4.17km, 0小时6分钟, 3个]", "[" + text(three, R.id.tv_total_km) + ", " + text(three, R.id.tv_total_time)
                + ", " + text(three, R.id.tv_total_route) + "]");
    }

    @Test
    public void navigationCardsDeliveredOverviewAndExit() {
        // Permission is granted up front because routeOfThree answers no request.
        AMapLocationClient.setMockLocation(30.25, 120.16);
        grantLocation();
        DriverDeliveryActivity d = delivery();
        NavigetionRouteActivity route = routeOfThree(d);
        route.findViewById(R.id.tv_start_navi).performClick();
        CustomNaviActivity navi = next(route, CustomNaviActivity.class);
        RecyclerView cards = navi.findViewById(R.id.rv_way_poi);
        // The cards only read 剩余 after the first guidance update has arrived.
        waitFor("guidance", () -> texts(cards).toString().contains("剩余"));
        assertEquals(3, cards.getAdapter().getItemCount());
        // The first card's texts, read from the parent of tv_navpoi_info: remaining distance and
        // time, the stop's address, receiver and phone.
        assertEquals("[剩余1.5公里 2分钟, 途径点:西湖区天目山路158号, 郑丽, 13900000006]",
                texts((View) row(cards, 0, R.id.tv_navpoi_info).getParent()).toString());

        // changing one's mind at the confirm sends nothing
        navi.findViewById(R.id.rl_navi_arrived).performClick();
        // Declining the confirm must leave DD202405200007 at status 7 on the server.
        confirm("是否确定送达?", false);
        assertEquals(7, order("DD202405200007").get("status").getAsInt());
        navi.findViewById(R.id.rl_navi_arrived).performClick();
        confirm("是否确定送达?", true);
        // the app's own stop, once it has taken the reply (entry 0 is 我的位置)
        waitFor("delivered", () -> navi.getNaviPoiLineList().get(1).isDelivery());
        // Accepting it sets the status on the server to 8.
        assertEquals(8, order("DD202405200007").get("status").getAsInt());

        navi.findViewById(R.id.iv_navi_allview).performClick();
        // The overview sheet counts one stop as delivered and two as not delivered.
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<String> summary = texts(sheet);
        assertTrue(summary.toString(), summary.contains("已送达1单") && summary.contains("未送达2单"));
        // Row 1 of the sheet's list must read 已送达 after the confirm.
        assertEquals("已送达", ((TextView) row(sheet.findViewById(R.id.rv_list), 1, R.id.tv_way_poi_btn)).getText().toString());

        // reaching the first stop: its card reads 已到达
        List<NaviPoiEntity> stops = (List<NaviPoiEntity>) navi.getIntent().getSerializableExtra("NaviPoiList");
        // A stop's location is a JSON string holding lat and lng; the mock position is moved onto
        // the first stop.
        JsonObject at = JsonParser.parseString(stops.get(0).getLocation()).getAsJsonObject();
        AMapLocationClient.setMockLocation(at.get("lat").getAsDouble(), at.get("lng").getAsDouble());
        // One second of looper time lets the location update reach the activity before the card is
        // read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("已到达", ((TextView) row(cards, 0, R.id.tv_navpoi_info)).getText().toString());

        navi.findViewById(R.id.rl_navi_exit).performClick();
        // Confirming the exit dialog finishes the navigation activity.
        confirm("是否要退出导航?", true);
        assertTrue(navi.isFinishing());
    }

    /** The addresses of the stops that the route screen, started last from a, was given. */
    private static String stopAddresses(Activity a) {
        // Consumes the next started intent, so each call reads the stops of exactly one launch,
        // and fails if nothing was started since the last read.
        List<String> out = new ArrayList<>();
        for (NaviPoiEntity p : (List<NaviPoiEntity>) Shadows.shadowOf(a).getNextStartedActivity().getSerializableExtra("NaviPoiList")) {
            out.add(p.getAddress());
        }
        return out.toString();
    }

    @Test
    public void navigateToAddressesWithNothingAfterTheCityOrNoCity() {
        // Addresses shape the stop text: an address that ends at the city keeps only the detail
        // part, while one without a city keeps format and detail joined.
        grantLocation();
        order("DD202405200007").addProperty("formatAddress", "浙江省杭州市");
        order("DD202405200007").addProperty("detailAddress", "西湖区天目山路158号");
        order("DD202405200010").addProperty("formatAddress", "新疆维吾尔自治区阿克苏地区阿瓦提县");
        order("DD202405200010").addProperty("detailAddress", "幸福路8号");
        DriverDeliveryActivity d = delivery();
        row(pending(d), 1, R.id.text07_id).performClick();
        // The same rule must hold for a single stop and for the checked rows of the pending list.
        assertEquals("[西湖区天目山路158号]", stopAddresses(d));
        row(pending(d), 1, R.id.rl_item_cb).performClick();
        d.findViewById(R.id.tv_one_navi).performClick();
        assertEquals("[西湖区天目山路158号]", stopAddresses(d));

        row(delivered(d), 0, R.id.text07_id).performClick();
        // Row 0 of the delivered list is DD202405200010, whose region has no city, so the whole
        // address is kept.
        assertEquals("[新疆维吾尔自治区阿克苏地区阿瓦提县幸福路8号]", stopAddresses(d));
        // Two levels above the delivered list is its tab page, which has its own ck_all and
        // tv_one_navi; looking them up there avoids the pending page's controls.
        View arrived = (View) delivered(d).getParent().getParent();
        arrived.findViewById(R.id.ck_all).performClick();
        arrived.findViewById(R.id.tv_one_navi).performClick();
        // Select-all puts every delivered order into the route, so only the first stop is checked
        // exactly.
        assertTrue(stopAddresses(d).startsWith("[新疆维吾尔自治区阿克苏地区阿瓦提县幸福路8号, "));
    }

    @Test
    public void rowTappedWhileTheListReloadsAfterAConfirm() {
        DriverDeliveryActivity d = delivery();
        RecyclerView rv = pending(d);
        // The box of row 2 is taken before the confirm, so after the reload it may belong to a row
        // that has been replaced.
        View nextBox = row(rv, 2, R.id.rl_item_cb);
        row(rv, 1, R.id.text08_id).performClick();
        waitFor("confirmed", () -> "已确认送达".equals(ShadowToast.getTextOfLatestToast()));
        // the reload is not back yet
        nextBox.performClick();
        waitFor("reloaded", () -> rv.getAdapter().getItemCount() == 4 && !texts(rv).contains("DD202405200007"));
        assertEquals("0/17", text(d, R.id.tv_ck_count));
    }

    @Test
    public void failedReloadEndsThePullWithAMessage() {
        DriverDeliveryActivity d = delivery();
        // With the server stopped, a pull on each list must end with a toast; the toast record is
        // reset per list, so the second list cannot pass on the first one's toast.
        server.stop();
        for (RecyclerView rv : new RecyclerView[]{pending(d), delivered(d)}) {
            ShadowToast.reset();
            refreshEnds((SmartRefreshLayout) rv.getParent());
            assertTrue(toast() != null);
        }
    }

    @Test
    public void exitedNavigationTakesNoMoreGuidance() {
        AMapLocationClient.setMockLocation(30.25, 120.16);
        grantLocation();
        DriverDeliveryActivity d = delivery();
        NavigetionRouteActivity route = routeOfThree(d);
        route.findViewById(R.id.tv_start_navi).performClick();
        // The navigation activity is built with a controller from the intent the route screen
        // started, so the test can take it through its whole lifecycle.
        ActivityController<CustomNaviActivity> first = Robolectric.buildActivity(CustomNaviActivity.class,
                Shadows.shadowOf(route).getNextStartedActivity()).setup();
        waitFor("guidance", () -> text(first.get(), R.id.tvBigDistance).length() > 0);
        first.get().findViewById(R.id.rl_navi_exit).performClick();
        confirm("是否要退出导航?", true);
        // The first activity is fully destroyed, and the distance it showed last is kept for
        // comparison.
        first.pause().stop().destroy();
        String shown = text(first.get(), R.id.tvBigDistance);

        // half way to the first stop, navigation starts again
        List<NaviPoiEntity> stops = (List<NaviPoiEntity>) first.get().getIntent().getSerializableExtra("NaviPoiList");
        // The new mock position is halfway between the start point and the first stop, so fresh
        // guidance shows a distance different from the old one.
        JsonObject stop = JsonParser.parseString(stops.get(0).getLocation()).getAsJsonObject();
        AMapLocationClient.setMockLocation((30.25 + stop.get("lat").getAsDouble()) / 2, (120.16 + stop.get("lng").getAsDouble()) / 2);
        route.findViewById(R.id.tv_start_navi).performClick();
        CustomNaviActivity again = next(route, CustomNaviActivity.class);
        waitFor("guidance", () -> text(again, R.id.tvBigDistance).length() > 0 && !text(again, R.id.tvBigDistance).equals(shown));
        // The destroyed activity's text stays as it was, which shows that it took no guidance
        // meant for the new one.
        assertEquals(shown, text(first.get(), R.id.tvBigDistance));
    }
}
