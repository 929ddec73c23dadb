/*
 * Binds each market product row: picture, name, price text, a stock-state view and cart controls,
 * and keeps the first combination's cart count in step with the counter field. A product with
 * several combinations hides the row-level controls and hands them to a nested RightItemAdapter,
 * whose CheckStockListener sums the carts of the other combinations. A product with one
 * combination edits its count through the add button, the plus and minus icons or an input dialog.
 * Each increase made here is first passed to Utils.checkEmptyStock with the product's oversold
 * flag and stock; a refusal shows a toast and changes nothing, and an accepted change updates the
 * combination and posts a MessageEvent on the default EventBus.
 */
package com.wellarix.chucang.adapter;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.wellarix.chucang.R;
import com.wellarix.chucang.entity.MarketGoodsData;
import com.wellarix.chucang.utils.CustomToastUtil;
import com.wellarix.chucang.utils.Utils;
import com.wellarix.chucang.widget.CheckStockListener;
import com.wellarix.chucang.widget.InputAlertDialog;
import com.wellarix.chucang.widget.MessageEvent;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RightMarketGoodsAdapter extends BaseQuickAdapter<MarketGoodsData.DataBean.ResultsBean, BaseViewHolder> {
    /**
     * Context used for Glide, the nested list's layout manager and the input dialog.
     */
    private Context mContext;

    public RightMarketGoodsAdapter(Context mContext, List<MarketGoodsData.DataBean.ResultsBean> data) {
        // Every row inflates item_right_content_2.
        super(R.layout.item_right_content_2, data);
        this.mContext = mContext;
    }

    /**
     * Runs on every bind, including recycled holders, so visibilities are set again and listeners
     * attached for the current item; the handlers capture item and read its fields when clicked.
     */
    @Override
    protected void convert(final BaseViewHolder helper, final MarketGoodsData.DataBean.ResultsBean item) {
        final EditText mount = helper.getView(R.id.et_mount);
        final ImageView subtract = helper.getView(R.id.iv_subtract);
        final ImageView add = helper.getView(R.id.iv_add);
        int productQuantity = item.getStockQuantity();
        // relatelayout_id is shown only when oversold is 0 and stock is 0 or less, and hidden when
        // oversold is 1 or stock is positive; any other oversold value leaves it as the recycled
        // holder had it.
        if (item.getOversold() == 1) {
            helper.setGone(R.id.relatelayout_id, true);
        } else if (item.getOversold() == 0) {
            if (productQuantity <= 0) {
                helper.setGone(R.id.relatelayout_id, false);
            } else {
                helper.setGone(R.id.relatelayout_id, true);
            }
        }


        // With no key listener the field takes no typing, so the count changes only through the
        // buttons and the dialog opened by clicking it.
        mount.setKeyListener(null);

        // Glide requests the picture at 200 by 200 pixels before it goes into the rounded image
        // view.
        Glide.with(mContext)
                .load(item.getHomePageImg())
                .override(200, 200)

                .into((RoundedImageView) helper.getView(R.id.pic));
        // Only the first combination feeds the texts and the counter, even when there are several.
        if (item.getProductCombs() != null && item.getProductCombs().size() > 0) {
            helper.setText(R.id.content_tv, item.getName() + " " + item.getProductCombs().get(0).getName());

            // Sell price over pack quantity, then divided by 100: a sell price of 1200 for 6 gives
            // 200, shown as "¥ 2.00/" plus the unit.
            double unitPrice = item.getProductCombs().get(0).getSellPrice() / item.getProductCombs().get(0).getQuantity();
            unitPrice = unitPrice / 100;
            // The price is rounded half-up to two places.
            helper.setText(R.id.tv_spec, "¥ " + new BigDecimal(unitPrice).setScale(2, BigDecimal.ROUND_HALF_UP) + "/" + item.getProductCombs().get(0).getUnit());
            // A recycled holder may come from a row without combinations, which hid it.
            helper.setGone(R.id.tv_spec, false);

            double packPrice = item.getProductCombs().get(0).getSellPrice();
            packPrice = packPrice / 100;
            // Shows the whole pack price over its quantity, so 1200 for 6 reads "12.00/6".
            helper.setText(R.id.tv_price, new BigDecimal(packPrice).setScale(2, BigDecimal.ROUND_HALF_UP) + "/" + item.getProductCombs().get(0).getQuantity());
            helper.setText(R.id.tv_unit, item.getProductCombs().get(0).getUnit());
            final RecyclerView rv_combs = helper.getView(R.id.rv_combs);
            final TextView tv_sku = helper.getView(R.id.tv_sku);

            mount.setText(item.getProductCombs().get(0).getCartCount() + "");


            // Collapsed on every bind, so a recycled holder that was expanded starts closed again.
            rv_combs.setVisibility(View.GONE);
            if (item.getProductCombs().size() > 1) {
                rv_combs.setLayoutManager(new LinearLayoutManager(mContext));
                // A zero change duration drops the cross-fade when a nested row's count changes.
                rv_combs.getItemAnimator().setChangeDuration(0);
                // The listener gives the nested adapter totals across the whole product, since it
                // only knows its own row.
                RightItemAdapter rightItemAdapter = new RightItemAdapter(mContext, item.getHomePageImg(), item.getProductCombs(), new CheckStockListener() {
                    // Adds the cart quantities of all other combinations to the given one
                    @Override
                    public boolean checkEmptyStock(int position, int mount) {
                        Log.e("checkEmptyStock ", "position：" + position + " quantity:" + mount);
                        for (int i = 0; i < item.getProductCombs().size(); i++) {
                            if (position == i) {
                                continue;
                            }
                            // Counts in units, not packs: asking for 18 at position 0 with another
                            // combination holding 1 pack of 12 checks 30 against stock.
                            mount = mount + (item.getProductCombs().get(i).getCartCount() * item.getProductCombs().get(i).getQuantity());
                        }
                        Log.e("checkEmptyStock", item.getOversold() + "--" + item.getStockQuantity() + "--" + mount);
                        // A true result means the total is refused; the toast shows and true goes
                        // back to the nested adapter.
                        if (Utils.checkEmptyStock(item.getOversold(), item.getStockQuantity(), mount)) {
                            CustomToastUtil.showToastDefalutView(ActivityUtils.getTopActivity(),2000);
                            return true;
                        } else {
                            return false;
                        }
                    }

                    // Sums pack counts, not units: cart counts 2, 1 and 3 with position 1 passing
                    // 4 return 4 + 2 + 3 = 9.
                    @Override
                    public int getTotalStock(int position, int mTotalCount) {
                        for (int i = 0; i < item.getProductCombs().size(); i++) {
                            if (i == position) {
                                continue;
                            }
                            mTotalCount = mTotalCount + item.getProductCombs().get(i).getCartCount();
                        }
                        return mTotalCount;
                    }
                });
                rv_combs.setAdapter(rightItemAdapter);
                tv_sku.setText("选规格");
                tv_sku.setVisibility(View.VISIBLE);

                // Both the add button and the counter are hidden, since each combination is edited
                // in the nested list.
                helper.setGone(R.id.rl_addcarts, true);
                helper.setGone(R.id.ll_carts_num, true);


                helper.getView(R.id.tv_sku).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The label text doubles as the open or closed state of the nested list.
                        if (tv_sku.getText().equals("选规格")) {
                            tv_sku.setText("收起");
                            rv_combs.setVisibility(View.VISIBLE);
                        } else {
                            tv_sku.setText("选规格");
                            rv_combs.setVisibility(View.GONE);
                        }
                    }
                });
            } else {
                tv_sku.setVisibility(View.GONE);
                // One combination: the counter shows when it is already in the cart, the add
                // button otherwise.
                if (item.getProductCombs().get(0).getCartCount() > 0) {
                    helper.setGone(R.id.rl_addcarts, true);
                    helper.setGone(R.id.ll_carts_num, false);
                } else {
                    helper.setGone(R.id.rl_addcarts, false);
                    helper.setGone(R.id.ll_carts_num, true);
                }
            }
        } else {
            // No combinations: name and lowest price only, with the add button shown but doing
            // nothing when clicked.
            helper.setText(R.id.content_tv, item.getName());
            double lowPrice = item.getLowPrice();
            lowPrice = lowPrice / 100;
            helper.setText(R.id.tv_price, "¥ " + new BigDecimal(lowPrice).setScale(2, BigDecimal.ROUND_HALF_UP));
            helper.setGone(R.id.tv_spec, true);
            helper.setGone(R.id.tv_sku, true);
            helper.setGone(R.id.rl_addcarts, false);
            helper.setGone(R.id.ll_carts_num, true);
        }


        helper.getView(R.id.rl_addcarts).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards the case above, where there is no combination to add.
                if (item.getProductCombs() == null || item.getProductCombs().size() == 0) {
                    return;
                }

                // Checks units, not packs: an empty cart with a pack quantity of 6 asks for 6.
                int quantity = item.getProductCombs().get(0).getCartCount() + 1;
                quantity = quantity * item.getProductCombs().get(0).getQuantity();

                if (Utils.checkEmptyStock(item.getOversold(), item.getStockQuantity(), quantity)) {
                    CustomToastUtil.showToastDefalutView(ActivityUtils.getTopActivity(),2000);
                } else {
                    // The first add always sets the count to 1, which is then read back into the
                    // combination.
                    mount.setText("1");
                    if (item.getProductCombs() != null && item.getProductCombs().size() > 0) {
                        helper.getView(R.id.rl_addcarts).setVisibility(View.GONE);
                        helper.getView(R.id.ll_carts_num).setVisibility(View.VISIBLE);
                        item.getProductCombs().get(0).setCartCount(Integer.valueOf(mount.getText().toString()));
                        item.getProductCombs().get(0).setSingle(true);
                        // The "add" tag sets this post apart from the plus and minus posts, which
                        // omit it.
                        EventBus.getDefault().post(new MessageEvent<>("add", "update_carts_sg", item.getProductCombs().get(0)));
                    }
                }
            }
        });

        // Attached on each bind; when the count reaches 0 or less the row swaps back to the add
        // button.
        mount.addTextChangedListener(new TextWatcher() {
            String previousText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Integer nums = Integer.valueOf(s.toString());
                if (nums <= 0) {
                    helper.getView(R.id.rl_addcarts).setVisibility(View.VISIBLE);
                    helper.getView(R.id.ll_carts_num).setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens with the current count.
                InputAlertDialog inputAlertDialog = new InputAlertDialog(mContext, R.style.Dialog);
                inputAlertDialog.setDefaultValue(mount.getText().toString());
                inputAlertDialog.setListener(new InputAlertDialog.InputAlertDialogView() {
                    @Override
                    public void onOKListener(Dialog dialog, String editValue) {
                        // The dialog value is an absolute pack count, not an increment. For
                        // example, 3 packs of 6 checks 18. A value that does not parse is refused.
                        int quantity;
                        try {
                            quantity = Integer.valueOf(editValue) * item.getProductCombs().get(0).getQuantity();
                        } catch (NumberFormatException e) {
                            ToastUtils.showShort("请输入正确的数量");
                            return;
                        }

                        // On refusal the dialog closes and the count stays as it was.
                        if (Utils.checkEmptyStock(item.getOversold(), item.getStockQuantity(), quantity)) {
                            CustomToastUtil.showToastDefalutView(ActivityUtils.getTopActivity(),2000);
                            dialog.dismiss();
                        } else {
                            // Text first, then the cart count is read back from it, so field and
                            // model hold the same value.
                            mount.setText(editValue);

                            item.getProductCombs().get(0).setCartCount(Integer.valueOf(mount.getText().toString()));
                            item.getProductCombs().get(0).setSingle(true);
                            EventBus.getDefault().post(new MessageEvent<>("add", "update_carts_sg", item.getProductCombs().get(0)));
                            dialog.dismiss();
                        }

                    }

                    @Override
                    public void onCancelListener(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
                inputAlertDialog.show();
            }
        });
        subtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Integer nums = Integer.valueOf(mount.getText().toString());
                // Never goes below 0, yet the count is written and the event posted even when it
                // was already 0.
                if (nums > 0) {
                    mount.setText(nums - 1 + "");
                }

                // Decreases need no stock check.
                item.getProductCombs().get(0).setCartCount(Integer.valueOf(mount.getText().toString()));
                item.getProductCombs().get(0).setSingle(true);
                EventBus.getDefault().post(new MessageEvent<>("update_carts_sg", item.getProductCombs().get(0)));

            }
        });
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Integer nums = Integer.valueOf(mount.getText().toString());
                // Checks the next count in units: 2 packs of 6 asks for 18; the text and the model
                // count are kept equal by these handlers.
                int quantity = item.getProductCombs().get(0).getCartCount() + 1;
                quantity = quantity * item.getProductCombs().get(0).getQuantity();
                if (Utils.checkEmptyStock(item.getOversold(), item.getStockQuantity(), quantity)) {
                    CustomToastUtil.showToastDefalutView(ActivityUtils.getTopActivity(),2000);
                } else {
                    mount.setText(nums + 1 + "");
                    item.getProductCombs().get(0).setCartCount(Integer.valueOf(mount.getText().toString()));
                    item.getProductCombs().get(0).setSingle(true);
                    EventBus.getDefault().post(new MessageEvent<>("update_carts_sg", item.getProductCombs().get(0)));
                }
            }
        });
    }
}
