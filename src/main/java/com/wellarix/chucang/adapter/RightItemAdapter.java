/*
 * Lists the purchasable combinations of one product, each row with a shared image, a unit price, a
 * comb price and either an add-to-cart button or an in-row counter. The count changes only through
 * the add button, the plus and minus icons and a number dialog. Each path that raises the count
 * first checks stock through the CheckStockListener, then writes the new count into the item and
 * posts a MessageEvent on EventBus so subscribers see the changed item. The EditText's text is the
 * working value that the handlers read and parse.
 */
package com.wellarix.chucang.adapter;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.wellarix.chucang.R;
import com.wellarix.chucang.entity.MarketGoodsData;
import com.wellarix.chucang.widget.CheckStockListener;
import com.wellarix.chucang.widget.InputAlertDialog;
import com.wellarix.chucang.widget.MessageEvent;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述：  右侧列表适配器
 */
public class RightItemAdapter extends BaseQuickAdapter<MarketGoodsData.DataBean.ResultsBean.ProductCombsBean, BaseViewHolder> {
    /**
     * A single image URL used for every row; rows have no image of their own.
     */
    private String image;
    private Context mContext;
    /**
     * May be null, in which case stock is not checked and total counts are not updated.
     */
    private CheckStockListener stockListener;

    public RightItemAdapter(Context context, String batchImage, List<MarketGoodsData.DataBean.ResultsBean.ProductCombsBean> data, CheckStockListener listener) {
        super(R.layout.item_right_content_item, data);
        image = batchImage;
        mContext = context;
        stockListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, MarketGoodsData.DataBean.ResultsBean.ProductCombsBean item) {
        EditText mount = helper.getView(R.id.et_mount);
        ImageView subtract = helper.getView(R.id.iv_subtract);
        ImageView add = helper.getView(R.id.iv_add);

        // Without a key listener the keyboard cannot edit the count, so it stays a number set only
        // by the handlers below. Tapping the field opens the dialog instead.
        mount.setKeyListener(null);
        Glide.with(mContext).load(image).override(200, 200).into((RoundedImageView) helper.getView(R.id.pic));
        helper.setText(R.id.content_tv, item.getName());


        // The unit price is the comb's sell price spread over its quantity. For example, 1200
        // cents for a quantity of 12 gives 100, shown as "¥ 1.00/" plus the unit, and tv_price
        // shows the whole comb as "12.00/12".
        double price = item.getSellPrice() / item.getQuantity();
        helper.setText(R.id.tv_spec, "¥ " + new BigDecimal(price / 100.0).setScale(2, BigDecimal.ROUND_HALF_UP) + "/" + item.getUnit());
        helper.setText(R.id.tv_price, new BigDecimal(item.getSellPrice() / 100.0).setScale(2, BigDecimal.ROUND_HALF_UP) + "/" + item.getQuantity());
        helper.setText(R.id.tv_unit, item.getUnit());
        // A row already in the cart shows the counter in place of the add button; passing true to
        // setGone hides a view.
        if (item.getCartCount() > 0) {
            helper.setGone(R.id.rl_addcarts, true);
            helper.setGone(R.id.ll_carts_num, false);
        } else {
            helper.setGone(R.id.rl_addcarts, false);
            helper.setGone(R.id.ll_carts_num, true);
        }
        mount.setText(item.getCartCount() + "");

        //添加报单
        helper.getView(R.id.rl_addcarts).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stock is checked for the count this tap would reach, measured in base units.
                // With 2 already in the cart and 6 per comb, 18 units are checked. A true result
                // means stock is short, and the tap then does nothing.
                int nextCartCount = item.getCartCount() + 1;
                int requestedUnits = nextCartCount * item.getQuantity();
                if (stockListener != null && stockListener.checkEmptyStock(helper.getLayoutPosition(), requestedUnits)) {
                    return;
                }
                // The first add always sets the count to 1 and swaps the button for the counter
                // right here, because the visibility set at bind time runs again only on the next
                // bind.
                mount.setText("1");
                helper.getView(R.id.rl_addcarts).setVisibility(View.GONE);
                helper.getView(R.id.ll_carts_num).setVisibility(View.VISIBLE);
                //刷新
                item.setCartCount(Integer.valueOf(mount.getText().toString()));
                //设置总库存
                if (stockListener != null) {
                    item.setTotalCartCount(stockListener.getTotalStock(helper.getLayoutPosition(), item.getCartCount()));
                }
                item.setSingle(false);
                int[] loc = new int[2];
                //获取添加按钮的location
                v.getLocationInWindow(loc);
                // Unlike the other paths, this event carries an extra "add" tag ahead of
                // "update_carts_sg".
                EventBus.getDefault().post(new MessageEvent<MarketGoodsData.DataBean.ResultsBean.ProductCombsBean>("add", "update_carts_sg", item));
            }
        });


        mount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When the count reaches 0, for example after a minus tap, the row flips back to
                // the add button. A positive count does not bring the counter back here.
                int change = Integer.valueOf(s.toString());
                if (change <= 0) {
                    helper.getView(R.id.rl_addcarts).setVisibility(View.VISIBLE);
                    helper.getView(R.id.ll_carts_num).setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Tapping the count opens a dialog filled in with the current value; OK applies the
        // entered number once it passes the stock check.
        mount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputAlertDialog inputAlertDialog = new InputAlertDialog(mContext, R.style.Dialog);
                inputAlertDialog.setDefaultValue(mount.getText().toString());
                inputAlertDialog.setListener(new InputAlertDialog.InputAlertDialogView() {
                    @Override
                    public void onOKListener(Dialog dialog, String text) {
                        // The dialog text is parsed as an integer and checked against stock as
                        // text × comb quantity. If stock is short, the dialog closes and nothing
                        // changes; text that does not parse is refused.
                        int enteredCount;
                        try {
                            enteredCount = Integer.valueOf(text);
                        } catch (NumberFormatException e) {
                            ToastUtils.showShort("请输入正确的数量");
                            return;
                        }
                        int requestedUnits = enteredCount * item.getQuantity();
                        if (stockListener != null) {
                            if (stockListener.checkEmptyStock(helper.getLayoutPosition(), requestedUnits)) {
                                dialog.dismiss();
                                return;
                            }
                        }
                        mount.setText(text);
                        // The count is written back from the field, but unlike the button paths
                        // this one does not refresh the total count.
                        item.setCartCount(Integer.valueOf(mount.getText().toString()));
                        item.setSingle(false);
                        EventBus.getDefault().post(new MessageEvent<MarketGoodsData.DataBean.ResultsBean.ProductCombsBean>("update_carts_sg", item));
                        dialog.dismiss();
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
                // Minus stops at 0 but still stores and posts the count, so a tap at 0 posts an
                // unchanged count of 0.
                Integer n = Integer.valueOf(mount.getText().toString());
                if (n > 0) {
                    mount.setText("" + (n - 1));
                }
                item.setCartCount(Integer.valueOf(mount.getText().toString()));
                //设置总库存
                if (stockListener != null) {
                    // The listener gets the row position and the new count, and its result is
                    // stored as the item's total count.
                    item.setTotalCartCount(stockListener.getTotalStock(helper.getLayoutPosition(), item.getCartCount()));
                }
                item.setSingle(false);
                EventBus.getDefault().post(new MessageEvent<MarketGoodsData.DataBean.ResultsBean.ProductCombsBean>("update_carts_sg", item));
            }
        });

        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This follows the same stock rule as the add-to-cart button: the count after this
                // tap times the comb quantity must pass checkEmptyStock before anything changes.
                int nextCartCount = item.getCartCount() + 1;
                int requestedUnits = nextCartCount * item.getQuantity();
                if (stockListener != null) {
                    if (stockListener.checkEmptyStock(helper.getLayoutPosition(), requestedUnits)) {
                        return;
                    }
                }
                Integer n = Integer.valueOf(mount.getText().toString());
                mount.setText("" + (n + 1));
                item.setCartCount(Integer.valueOf(mount.getText().toString()));
                //设置总库存
                if (stockListener != null) {
                    item.setTotalCartCount(stockListener.getTotalStock(helper.getLayoutPosition(), item.getCartCount()));
                }
                item.setSingle(false);
                int[] loc = new int[2];
                //获取添加按钮的location
                view.getLocationInWindow(loc);
                EventBus.getDefault().post(new MessageEvent<MarketGoodsData.DataBean.ResultsBean.ProductCombsBean>("update_carts_sg", item));
            }
        });


    }


}
