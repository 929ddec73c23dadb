/*
 * Drives the customer screens end to end under Robolectric. Each test logs in, opens the customer
 * menu from the home screen, and clicks through the real activities. It then checks two things:
 * what the views show, and the JSON rows and uploaded bytes the server object keeps in server.db
 * and server.files. A screen launched by another is taken up with next or start, and replies are
 * awaited through waitFor conditions. Several tests stop the server part-way to check how a screen
 * behaves when its request fails. The private helpers at the end do the lookups, layout, taps and
 * gallery picks that the tests share.
 */
package com.wellarix.chucang.customer;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wellarix.chucang.AppTestBase;
import com.wellarix.chucang.R;
import com.wellarix.chucang.entity.CustomerAddressEntity;
import com.wellarix.chucang.view.MapLocationActivity;
import com.wellarix.chucang.view.customer.CustomerAddStepOneActivity;
import com.wellarix.chucang.view.customer.CustomerAddStepTwoActivity;
import com.wellarix.chucang.view.customer.CustomerAddressLocationActivity;
import com.wellarix.chucang.view.customer.CustomerDetailActivity;
import com.wellarix.chucang.view.customer.CustomerDetailPutActivity;
import com.wellarix.chucang.view.customer.CustomerListActivity;
import com.wellarix.chucang.view.customer.CustomerManagerActivity;
import com.wellarix.chucang.view.customer.CustomerTagActivity;
import com.wellarix.chucang.view.customer.PutCustomerAddressPhotoActivity;
import com.wellarix.chucang.view.customer.RegAuditListActivity;
import com.wellarix.chucang.view.home.HomeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The customer jobs, from Home's 客户管理 tile, against the backend stand-in. */
public class CustomerJobsTest extends AppTestBase {
    /** A 1x1 PNG. */
    private static final byte[] PNG = Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==", 0);

    /**
     * Walks the two-step add flow from menu to saved records. The first submit is expected to be
     * refused with a toast until a map place is chosen. The checks at the end compare the server's
     * new customer and address rows with what was typed.
     */
    @Test
    public void addCustomerInTwoStepsWithMapPlaceAreaAndPhotos() throws Exception {
        CustomerManagerActivity menu = menu();
        menu.findViewById(R.id.rl_customer_add).performClick();
        CustomerAddStepOneActivity one = next(menu, CustomerAddStepOneActivity.class);
        edit(one, R.id.et_phone, "13911112222");
        edit(one, R.id.et_remark, "新开小馆");
        one.findViewById(R.id.tv_next).performClick();
        CustomerAddStepTwoActivity two = next(one, CustomerAddStepTwoActivity.class);
        edit(two, R.id.et_remark, "周六");
        edit(two, R.id.et_phone, "13922223333");
        // mistake: submit before a place is picked
        two.findViewById(R.id.tv_submit).performClick();
        assertEquals("请在地图上选择地址", toast());

        two.findViewById(R.id.tv_address).performClick();
        // Picking a search result closes the map and fills step two, so both the
        // province-city-district text and the full address can be read back from step two.
        MapLocationActivity map = next(two, MapLocationActivity.class);
        edit(map, R.id.et_search_key, "黄鹤楼");
        RecyclerView places = map.findViewById(R.id.rv_list);
        waitFor("places", () -> data(places).size() == 1);
        tap(places, 0, 0);
        assertTrue(map.isFinishing());
        assertEquals("湖北省-武汉市-武昌区", text(two, R.id.tv_address));
        assertEquals("黄鹤楼 蛇山西山坡特1号", text(two, R.id.et_full_address));

        two.findViewById(R.id.tv_car_line).performClick();
        waitFor("areas", () -> areaDialog() != null);
        // Taps the second row of the area dialog. The assertions below tie that row to the name
        // shown and to supplierAreaId 2 in the saved address.
        tap(areaDialog(), 1, 0);
        assertEquals("西城片区", text(two, R.id.tv_car_line));

        RecyclerView grid = two.findViewById(R.id.rv_list);
        // Picks through the add tile at position 0. Five pictures fill the grid, which is why the
        // data holds five entries and no extra tile.
        pick(grid, 0, "a.png", "b.png", "c.png", "d.png", "e.png");
        assertEquals(5, data(grid).size()); // five photos and no add tile
        two.findViewById(R.id.tv_submit).performClick();
        waitFor("submit", two::isFinishing);
        assertEquals("提交成功", toast());

        // The customer and address are the last rows of their tables, because this test is the
        // only one that adds them. Each photo URL is checked against the bytes written by pick.
        JsonObject c = last("customers");
        assertEquals("13911112222", c.get("phone").getAsString());
        assertEquals("新开小馆", c.get("remark").getAsString());
        assertEquals(5, c.getAsJsonArray("photos").size());
        for (int i = 0; i < 5; i++) {
            assertArrayEquals(PNG, uploaded(c.getAsJsonArray("photos").get(i).getAsString()));
        }
        JsonObject a = last("addresses");
        // The address row must carry the same purchaserId as the customer row. That id is what
        // links the two records.
        assertEquals(c.get("purchaserId").getAsString(), a.get("purchaserId").getAsString());
        assertEquals("周六", a.get("receiveName").getAsString());
        assertEquals("13922223333", a.get("phone").getAsString());
        assertEquals("湖北省-武汉市-武昌区", a.get("formatAddress").getAsString());
        assertEquals(2, a.get("supplierAreaId").getAsInt());
        assertEquals(30.5446, a.get("lat").getAsDouble(), 1e-9);

        // The menu activity is still the one whose click opens the list, and the newly added
        // customer is expected as the first row.
        menu.findViewById(R.id.rl_customer_list).performClick();
        CustomerListActivity list = next(menu, CustomerListActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_list);
        waitFor("list", () -> data(rows).size() > 0);
        assertEquals("新开小馆", texts(layout(rows)).get(0));
    }

    /**
     * Covers paging, search, screening filters, the dial button and the per-row buttons that open
     * the detail and tag screens.
     */
    @Test
    public void customerListPagesSearchesScreensAndDialsOpensDetailAndTags() {
        CustomerListActivity list = list();
        RecyclerView rows = list.findViewById(R.id.rv_list);
        ((SmartRefreshLayout) list.findViewById(R.id.refreshLayout)).autoLoadMore();
        waitFor("page 2", () -> data(rows).size() == 12);
        assertEquals(Arrays.asList("福满楼", "客户账号：13900000012"), texts(layout(rows)).subList(0, 2));

        list.findViewById(R.id.iv_toolbar_search).performClick();
        EditText key = list.findViewById(R.id.et_search_key);
        key.setText("13900000002");
        // mistake: no search type chosen yet
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请选择搜索类型", toast());
        // Search type 1 searches by phone, so one number gives exactly one row. Type 2, used next,
        // matches names, and the text shown finds two rows.
        searchType(list, R.id.tv_search_type_1);
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("by phone", () -> data(rows).size() == 1);
        assertEquals("好邻居超市", texts(layout(rows)).get(0));
        searchType(list, R.id.tv_search_type_2);
        key.setText("超市");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("by name", () -> data(rows).size() == 2);
        // Back while searching is expected to drop the search and reload the full first page of 10
        // rows.
        list.onBackPressed();
        waitFor("all again", () -> data(rows).size() == 10);

        list.findViewById(R.id.iv_screening).performClick();
        Dialog screening = ShadowDialog.getLatestDialog();
        TextView never = screening.findViewById(R.id.tv_deal_history_0);
        assertEquals("从未交易", never.getText().toString());
        // Chooses the screening option whose label is checked above. Confirming it filters the
        // list to a single customer.
        never.performClick();
        screening.findViewById(R.id.tv_confirm).performClick();
        waitFor("never ordered", () -> data(rows).size() == 1);
        assertEquals("小李烧烤", texts(layout(rows)).get(0));

        // The dial button starts ACTION_DIAL with a tel: URI. It does not place a call itself.
        tap(rows, 0, R.id.iv_cellphone);
        Intent dial = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000011", dial.getDataString());
        // Row 0 is still the filtered customer, so the detail and tag screens are opened for that
        // same customer.
        tap(rows, 0, R.id.tv_detail);
        CustomerDetailActivity detail = next(list, CustomerDetailActivity.class);
        waitFor("detail", () -> text(detail, R.id.tv_phone).equals("13900000011"));
        tap(rows, 0, R.id.tv_tag);
        CustomerTagActivity tags = next(list, CustomerTagActivity.class);
        RecyclerView mine = tags.findViewById(R.id.rv_my_tag);
        waitFor("tags", () -> data(mine).size() == 2);
        assertEquals(Arrays.asList("餐饮店", "新客户"), texts(layout(mine)));
    }

    /**
     * Uses customer 4 with its addresses 4 and 14. It checks the header, the address rows, tag
     * deletion, changing an area and adding a note.
     */
    @Test
    public void detailShowsTheCustomerAndDeletesATagChangesAnAreaAndNotesAnAddress() {
        CustomerDetailActivity detail = detail();
        assertEquals("阳光食堂", text(detail, R.id.tv_remark));
        assertTrue(texts(layout(detail.findViewById(R.id.rv_info))).get(0).startsWith("成为客户：20"));
        RecyclerView addresses = detail.findViewById(R.id.rv_list_area);
        List<String> shown = texts(layout(addresses));
        // Each address row shows name and phone, the full address, the area label and the area
        // name, in that order. The delivery remark appears further down the row.
        assertEquals(Arrays.asList("周敏    13900000004", "浙江省杭州市拱墅区湖墅南路35号", "配送区域", "北城片区"), shown.subList(0, 4));
        assertTrue(shown.contains("上午9点前送达"));

        detail.findViewById(R.id.ll_tab_tag).performClick();
        RecyclerView tags = detail.findViewById(R.id.rv_list_tag);
        // Each tag row yields its title and its delete label, so two tags give four texts.
        assertEquals(Arrays.asList("学校食堂", "删除", "月结", "删除"), texts(layout(tags)));
        tap(tags, 0, R.id.tv_delete);
        // Deleting the first tag leaves only tag id 5 in the server's tagList.
        waitFor("tag deleted", () -> customer(4).get("tagList").toString().equals("[5]"));

        // the second address's area (address 14)
        waitFor("area dialog", () -> {
            tap(addresses, 1, R.id.tv_area);
            return areaDialog() != null;
        });
        // Row 2 of the area dialog names the third area. The checks after it show that only
        // address 14 moved to supplierAreaId 3, while address 4 kept area 4.
        tap(areaDialog(), 2, 0);
        waitFor("area", () -> "南城片区".equals(((CustomerAddressEntity.DataBean) data(addresses).get(1)).getAreaName()));
        assertEquals(3, address(14).get("supplierAreaId").getAsInt());
        assertEquals(4, address(4).get("supplierAreaId").getAsInt());

        // The remark button opens a dialog with a text field. Submitting it saves the text to
        // address 4 and then shows it in that address's row.
        tap(addresses, 0, R.id.tv_remark);
        Dialog note = ShadowDialog.getLatestDialog();
        ((EditText) note.findViewById(R.id.et_content)).setText("放门卫室");
        note.findViewById(R.id.tv_submit).performClick();
        waitFor("remark", () -> address(4).get("remark").getAsString().equals("放门卫室"));
        waitFor("shown", () -> texts(layout(addresses)).contains("放门卫室"));
    }

    /**
     * Covers the address photo screen, the preview and delete buttons in the detail's photo grid,
     * and setting an address location from a map search.
     */
    @Test
    public void detailAddsPreviewsAndDeletesAddressPhotosAndSetsTheLocationOnTheMap() throws Exception {
        CustomerDetailActivity detail = detail();
        RecyclerView addresses = detail.findViewById(R.id.rv_list_area);
        tap(addresses, 1, R.id.iv_img_arr);
        Intent photosIntent = shadowOf(detail).getNextStartedActivity();
        // The photo screen is started from the intent the detail asked for, so it receives the
        // same extras the detail sent.
        PutCustomerAddressPhotoActivity photos = start(PutCustomerAddressPhotoActivity.class, photosIntent);
        pick(photos.findViewById(R.id.rv_photos), 0, "door.png");
        photos.findViewById(R.id.tv_submit).performClick();
        waitFor("photos saved", photos::isFinishing);
        assertEquals(1, address(14).getAsJsonArray("imgArr").size());
        assertArrayEquals(PNG, uploaded(address(14).getAsJsonArray("imgArr").get(0).getAsString()));
        // Feeds the photo screen's result code back to the detail as its activity result. That is
        // what makes the detail reload the address and show the new photo.
        shadowOf(detail).receiveResult(photosIntent, shadowOf(photos).getResultCode(), null);
        waitFor("reloaded", () -> ((CustomerAddressEntity.DataBean) data(addresses).get(1)).getImgArr().size() == 1);

        // The photo grid sits inside the second address row. Its view holder exists only once the
        // outer list has been laid out.
        RecyclerView grid = layout(addresses).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rv_img_arr);
        resetDoubleClick();
        // A tap on a photo opens a preview that carries exactly the one photo in
        // previewSelectList.
        tap(grid, 0, R.id.iv_selected_image);
        Intent preview = shadowOf(detail).getNextStartedActivity();
        assertEquals(1, preview.getParcelableArrayListExtra("previewSelectList").size());
        // and deleted from the detail's own grid
        tap(grid, 0, R.id.ibtn_del_image);
        waitFor("photo deleted", () -> ((CustomerAddressEntity.DataBean) data(addresses).get(1)).getImgArr().isEmpty());
        assertEquals(0, address(14).getAsJsonArray("imgArr").size());

        // The location screen is reached only after the storage, phone and location permissions
        // are granted to the application.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CALL_PHONE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        tap(addresses, 0, R.id.tv_localhost);
        Intent mapIntent = shadowOf(detail).getNextStartedActivity();
        CustomerAddressLocationActivity map = start(CustomerAddressLocationActivity.class, mapIntent);
        edit(map, R.id.et_search_key, "武汉站");
        RecyclerView places = map.findViewById(R.id.rv_list);
        waitFor("places", () -> places.getAdapter().getItemCount() == 1);
        tap(places, 0, 0);
        // The camera move is read back as latitude then longitude, separated by a space.
        waitFor("camera", () -> text(map, R.id.tv_location_info).equals("30.6069 114.4244"));
        map.findViewById(R.id.tv_submit).performClick();
        waitFor("location saved", map::isFinishing);
        assertEquals(114.4244, address(4).getAsJsonObject("locationDTO").get("lng").getAsDouble(), 1e-9);
        // Passing the map's result back makes the detail reload. Address 0, which is address 4,
        // then shows the new latitude.
        shadowOf(detail).receiveResult(mapIntent, shadowOf(map).getResultCode(), null);
        waitFor("moved", () -> ((CustomerAddressEntity.DataBean) data(addresses).get(0)).getLocationDTO().getLat() == 30.6069);
    }

    /**
     * Edits the customer name through the shared put screen, with an empty name refused first, and
     * then adds a storefront photo.
     */
    @Test
    public void detailEditsTheNameAndTheStorefrontPhotos() throws Exception {
        CustomerDetailActivity detail = detail();
        detail.findViewById(R.id.ll_remark).performClick();
        CustomerDetailPutActivity name = next(detail, CustomerDetailPutActivity.class);
        assertEquals("修改客户名称", text(name, R.id.tv_title));
        assertEquals("阳光食堂", text(name, R.id.et_remark));
        // mistake: an empty name
        edit(name, R.id.et_remark, "");
        name.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入客户名称", toast());
        edit(name, R.id.et_remark, "阳光食堂总店");
        name.findViewById(R.id.tv_submit).performClick();
        waitFor("name saved", name::isFinishing);
        assertEquals("阳光食堂总店", customer(4).get("remark").getAsString());
        // Saving the name must leave the tags untouched, still ids 6 then 5.
        assertEquals("[6,5]", customer(4).get("tagList").toString());

        detail.findViewById(R.id.ll_photos).performClick();
        CustomerDetailPutActivity front = next(detail, CustomerDetailPutActivity.class);
        assertEquals("门面照", text(front, R.id.tv_title));
        RecyclerView grid = front.findViewById(R.id.rv_photos);
        // The add tile sits at position 1, after the one stored photo. Three data entries for two
        // photos show that the data still holds the add tile while there are fewer than five
        // photos.
        pick(grid, 1, "front.png");
        assertEquals(3, data(grid).size());
        front.findViewById(R.id.tv_submit).performClick();
        waitFor("photos saved", front::isFinishing);
        JsonArray saved = customer(4).getAsJsonArray("photos");
        assertEquals(2, saved.size());
        // The stored photo keeps its old URL and comes first. The new one is appended after it.
        assertEquals("http://img.cdn.example/seed/store4.jpg", saved.get(0).getAsString());
        assertArrayEquals(PNG, uploaded(saved.get(1).getAsString()));
    }

    /**
     * Row 8 is customer 4, whose own tags start as the two shown in the detail test.
     */
    @Test
    public void editTagsMovesTagsBetweenTheListsAndSavesThem() {
        CustomerListActivity list = list();
        RecyclerView rows = list.findViewById(R.id.rv_list);
        tap(rows, 8, R.id.tv_tag);
        CustomerTagActivity tags = next(list, CustomerTagActivity.class);
        RecyclerView mine = tags.findViewById(R.id.rv_my_tag);
        RecyclerView all = tags.findViewById(R.id.rv_all_tag);
        waitFor("tags", () -> data(mine).size() == 2);
        assertEquals(Arrays.asList("餐饮店", "超市", "重点客户", "新客户"), texts(layout(all)));
        // Traced: mine starts as [学校食堂, 月结]. Tapping all[3] adds 新客户. Tapping mine[0] returns 学校食堂
        // to the end of all. Tapping all[0] adds 餐饮店. Tapping mine[2] returns it. That leaves mine
        // as [月结, 新客户], saved as ids [5,4].
        tap(all, 3, 0);
        tap(mine, 0, 0);
        // mistake: a wrong tag, moved back
        tap(all, 0, 0);
        tap(mine, 2, 0);
        assertEquals(Arrays.asList("月结", "新客户"), texts(layout(mine)));
        assertEquals(Arrays.asList("超市", "重点客户", "学校食堂", "餐饮店"), texts(layout(all)));
        tags.findViewById(R.id.tv_submit).performClick();
        waitFor("saved", tags::isFinishing);
        assertEquals("提交成功", toast());
        assertEquals("[5,4]", customer(4).get("tagList").toString());
    }

    /**
     * Covers registration audit: dial, refuse after a confirm dialog, and pass. Passing opens the
     * detail of the customer it creates.
     */
    @Test
    public void registrationAuditDialsRefusesAfterConfirmAndPassesIntoTheNewCustomer() {
        CustomerManagerActivity menu = menu();
        menu.findViewById(R.id.rl_customer_audit).performClick();
        RegAuditListActivity audit = next(menu, RegAuditListActivity.class);
        RecyclerView rows = audit.findViewById(R.id.rv_list);
        waitFor("pending", () -> data(rows).size() == 3);
        assertEquals(Arrays.asList("赵记粥铺", "客户账号：13700000001"), texts(layout(rows)).subList(0, 2));
        tap(rows, 0, R.id.iv_cellphone);
        assertEquals("tel:13700000001", shadowOf(audit).getNextStartedActivity().getDataString());

        // mistake: refuse tapped, then cancelled
        tap(rows, 2, R.id.tv_refused);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        tap(rows, 2, R.id.tv_refused);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(0, registration(3).get("auditStatus").getAsInt());
        // Refusing removes the row and sets auditStatus to 2. Passing sets it to 1.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("refused", () -> data(rows).size() == 2);
        assertEquals(2, registration(3).get("auditStatus").getAsInt());

        tap(rows, 0, R.id.tv_pass);
        waitFor("passed", () -> data(rows).size() == 1);
        assertEquals(1, registration(1).get("auditStatus").getAsInt());
        // Passing registration 1 opens the new customer's detail, with its phone, name and one
        // address taken from the registration.
        CustomerDetailActivity detail = next(audit, CustomerDetailActivity.class);
        waitFor("new customer", () -> text(detail, R.id.tv_phone).equals("13700000001"));
        assertEquals("赵记粥铺", text(detail, R.id.tv_remark));
        RecyclerView addresses = detail.findViewById(R.id.rv_list_area);
        waitFor("address", () -> data(addresses).size() == 1);
        assertEquals("浙江省杭州市拱墅区湖墅南路88号", texts(layout(addresses)).get(1));
    }

    /**
     * Repeats the add flow up to a valid submit and then clicks submit twice in a row. Only one
     * success toast may appear.
     */
    @Test
    public void addCustomerSubmitTappedTwicePostsOnce() throws Exception {
        CustomerManagerActivity menu = menu();
        menu.findViewById(R.id.rl_customer_add).performClick();
        CustomerAddStepOneActivity one = next(menu, CustomerAddStepOneActivity.class);
        edit(one, R.id.et_phone, "13911112222");
        edit(one, R.id.et_remark, "新开小馆");
        one.findViewById(R.id.tv_next).performClick();
        CustomerAddStepTwoActivity two = next(one, CustomerAddStepTwoActivity.class);
        edit(two, R.id.et_remark, "周六");
        edit(two, R.id.et_phone, "13922223333");
        two.findViewById(R.id.tv_address).performClick();
        MapLocationActivity map = next(two, MapLocationActivity.class);
        edit(map, R.id.et_search_key, "黄鹤楼");
        RecyclerView places = map.findViewById(R.id.rv_list);
        waitFor("places", () -> data(places).size() == 1);
        tap(places, 0, 0);
        two.findViewById(R.id.tv_car_line).performClick();
        waitFor("areas", () -> areaDialog() != null);
        tap(areaDialog(), 1, 0);

        two.findViewById(R.id.tv_submit).performClick();
        two.findViewById(R.id.tv_submit).performClick();
        waitFor("submit", two::isFinishing);
        // settle lets a second reply, if any was sent, reach the main looper before the toasts are
        // counted.
        settle();
        assertEquals("提交成功", toast());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    /**
     * Loads both lists, then stops the server. Refresh and load-more must end their spinners and
     * show a failure toast.
     */
    @Test
    public void listsEndTheirSpinnerAndSayWhenALoadFails() {
        CustomerManagerActivity menu = menu();
        menu.findViewById(R.id.rl_customer_audit).performClick();
        RegAuditListActivity audit = next(menu, RegAuditListActivity.class);
        waitFor("pending", () -> data(audit.findViewById(R.id.rv_list)).size() == 3);
        menu.findViewById(R.id.rl_customer_list).performClick();
        CustomerListActivity list = next(menu, CustomerListActivity.class);
        waitFor("page 1", () -> data(list.findViewById(R.id.rv_list)).size() == 10);
        server.stop();

        SmartRefreshLayout customers = list.findViewById(R.id.refreshLayout);
        refreshEnds(customers);
        assertTrue(toast() != null);
        loadMoreEnds(customers);
        refreshEnds(audit.findViewById(R.id.refreshLayout));
        // A failed refresh must leave the rows already loaded, here the 10 from the first page.
        assertEquals(10, data(list.findViewById(R.id.rv_list)).size());
    }

    /**
     * The server is stopped before the detail opens, so its data never arrives. The name, photo
     * and tag taps must then start no activity.
     */
    @Test
    public void detailIgnoresEditTapsBeforeItsDataArrives() {
        CustomerListActivity list = list();
        server.stop();
        tap(list.findViewById(R.id.rv_list), 8, R.id.tv_detail);
        CustomerDetailActivity detail = next(list, CustomerDetailActivity.class);
        waitFor("load failed", () -> toast() != null);
        detail.findViewById(R.id.ll_remark).performClick();
        detail.findViewById(R.id.ll_photos).performClick();
        detail.findViewById(R.id.tv_tag).performClick();
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    /**
     * The first delete removes the tag from the list at once, before the server replies. The
     * second tap at position 0 therefore hits the remaining tag, and both deletions must reach the
     * server.
     */
    @Test
    public void detailDeletesTwoTagsTappedBeforeTheReply() {
        CustomerDetailActivity detail = detail();
        detail.findViewById(R.id.ll_tab_tag).performClick();
        RecyclerView tags = detail.findViewById(R.id.rv_list_tag);
        tap(tags, 0, R.id.tv_delete);
        View first = layout(tags).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("月结", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        tap(tags, 0, R.id.tv_delete);
        waitFor("both deleted", () -> customer(4).get("tagList").toString().equals("[]"));
    }

    /**
     * When the tag screen's tags fail to load, it shows a toast and disables its submit button.
     */
    @Test
    public void tagScreenSaysWhenItsTagsFailToLoadAndOffersNoSave() {
        CustomerListActivity list = list();
        server.stop();
        tap(list.findViewById(R.id.rv_list), 8, R.id.tv_tag);
        CustomerTagActivity tags = next(list, CustomerTagActivity.class);
        waitFor("load failed", () -> toast() != null);
        assertFalse(tags.findViewById(R.id.tv_submit).isEnabled());
    }

    /**
     * Submitting with the server stopped shows the loading dialog and then a toast. After a second
     * of looper time the dialog is gone and the screen stays open.
     */
    @Test
    public void addressPhotosSayWhenTheSaveFailsAndHideTheSpinner() {
        CustomerDetailActivity detail = detail();
        tap(detail.findViewById(R.id.rv_list_area), 1, R.id.iv_img_arr);
        PutCustomerAddressPhotoActivity photos = next(detail, PutCustomerAddressPhotoActivity.class);
        server.stop();
        photos.findViewById(R.id.tv_submit).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        waitFor("failure shown", () -> toast() != null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(loading.isShowing());
        assertFalse(photos.isFinishing());
    }

    /**
     * The location screen asks for five permissions. Only the location ones decide whether the map
     * centres on the address's stored point.
     */
    @Test
    public void addressLocationStartsOnTheLocationPermissionAlone() {
        CustomerDetailActivity detail = detail();
        tap(detail.findViewById(R.id.rv_list_area), 0, R.id.tv_localhost);
        CustomerAddressLocationActivity map = next(detail, CustomerAddressLocationActivity.class);
        String[] asked = shadowOf(map).getLastRequestedPermission().requestedPermissions;
        int yes = PackageManager.PERMISSION_GRANTED, no = PackageManager.PERMISSION_DENIED;
        // the request cancelled, then storage granted and location denied
        map.onRequestPermissionsResult(321, new String[0], new int[0]);
        assertEquals("请开启权限", toast());
        map.onRequestPermissionsResult(321, asked, new int[]{yes, yes, no, no, yes});
        ShadowLooper.idleMainLooper();
        // With location denied, nothing is centred, so the location text stays empty.
        assertEquals("", text(map, R.id.tv_location_info));
        // location granted, storage denied: the stored point is centred
        map.onRequestPermissionsResult(321, asked, new int[]{no, no, yes, yes, yes});
        // The expected text is the stored latitude and longitude of address 4, in the same order
        // as the map test above.
        waitFor("centred", () -> text(map, R.id.tv_location_info).equals("30.241 120.153"));
    }

    // ---- helpers


    /** Runs the main looper for a second, so replies still on their way are handled. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    /**
     * Opens the list from the menu and returns once the first page of 10 rows is in.
     */
    private CustomerListActivity list() {
        CustomerManagerActivity menu = menu();
        menu.findViewById(R.id.rl_customer_list).performClick();
        CustomerListActivity list = next(menu, CustomerListActivity.class);
        waitFor("page 1", () -> data(list.findViewById(R.id.rv_list)).size() == 10);
        return list;
    }

    /** The detail of 阳光食堂 (customer 4, addresses 4 and 14), opened from its row in the list. */
    private CustomerDetailActivity detail() {
        CustomerListActivity list = list();
        tap(list.findViewById(R.id.rv_list), 8, R.id.tv_detail);
        CustomerDetailActivity detail = next(list, CustomerDetailActivity.class);
        waitFor("addresses", () -> data(detail.findViewById(R.id.rv_list_area)).size() == 2
                && data(detail.findViewById(R.id.rv_list_tag)).size() == 2);
        return detail;
    }

    /** The list of the area dialog (BaseActivity.showAreaDialog), when it is the latest dialog. */
    private static RecyclerView areaDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null ? null : d.findViewById(R.id.rv_area);
    }

    /**
     * Opens the search-type popup and clicks the option with the given id in the latest popup
     * window.
     */
    private static void searchType(CustomerListActivity list, int option) {
        list.findViewById(R.id.ll_search_type).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(option).performClick();
    }

    /**
     * Scans the table in order for the row with this id. A missing row fails the test with an
     * AssertionError naming the table and id, rather than returning null.
     */
    private JsonObject row(String table, int id) {
        for (JsonElement e : server.db.getAsJsonArray(table)) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError(table + " " + id);
    }

    private JsonObject customer(int id) {
        return row("customers", id);
    }

    private JsonObject address(int id) {
        return row("addresses", id);
    }

    private JsonObject registration(int id) {
        return row("registrations", id);
    }

    /**
     * Logs in, starts the home screen and clicks its layout02_id tile, which is expected to open
     * the customer menu.
     */
    private CustomerManagerActivity menu() {
        loggedIn();
        HomeActivity home = start(HomeActivity.class, new Intent());
        home.findViewById(R.id.layout02_id).performClick();
        return next(home, CustomerManagerActivity.class);
    }


    private static void edit(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Returns the BaseQuickAdapter's own data list. Its size counts every entry in the adapter's
     * data, including a grid's add tile where present.
     */
    private static List<?> data(RecyclerView rv) {
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
    }

    /** Lays the list out and clicks row pos, or its child view id. */
    private static void tap(RecyclerView rv, int pos, int id) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out. In
        // that case the dereference throws.
        View row = layout(rv).findViewHolderForAdapterPosition(pos).itemView;
        assertTrue((id == 0 ? row : row.findViewById(id)).performClick());
    }

    private static RecyclerView layout(RecyclerView rv) {
        // Measures and lays out at 1080 by 4000 pixels with exact specs, so the RecyclerView binds
        // view holders for the rows that fit in that height.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    /**
     * Returns the table's last row. On an empty table, get(-1) throws instead of returning null.
     */
    private JsonObject last(String table) {
        return server.db.getAsJsonArray(table).get(server.db.getAsJsonArray(table).size() - 1).getAsJsonObject();
    }

    /** Taps the grid's add tile and hands back the pick as PictureSelector does: real files in the app's files dir. */
    private void pick(RecyclerView grid, int addPos, String... names) throws Exception {
        // resetDoubleClick runs before the tap on the add tile, as it does before the preview tap.
        resetDoubleClick();
        tap(grid, addPos, R.id.iv_selected_image);
        Intent gallery = shadowOf((Activity) grid.getContext()).getNextStartedActivity();
        // The tap must have started the PictureSelector gallery. Otherwise the listener call below
        // would hand a result to a screen that did not ask for one.
        assertTrue(gallery.getComponent().getClassName().startsWith("com.luck.picture.lib.PictureSelector"));
        List<LocalMedia> picked = new ArrayList<>();
        for (String n : names) {
            File f = new File(app().getFilesDir(), n);
            Files.write(f.toPath(), PNG);
            LocalMedia m = new LocalMedia();
            m.setPath("content://media/external/images/media/" + n.hashCode());
            m.setAndroidQToPath(f.getPath());
            m.setRealPath(f.getPath());
            m.setMimeType("image/png");
            picked.add(m);
        }
        // Delivers the pick through PictureSelectionConfig's static result listener, in the same
        // way the library returns a selection.
        PictureSelectionConfig.listener.onResult(picked);
    }

    /** The bytes the server keeps for a photo URL (its Qiniu key follows the host). */
    private byte[] uploaded(String url) {
        return server.files.get(url.substring(url.indexOf('/', "http://".length()) + 1));
    }
}
