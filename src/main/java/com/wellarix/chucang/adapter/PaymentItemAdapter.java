/*
 * Binds one combination of a product in the payment list: the name and image passed in by the
 * parent, the per-unit and per-pack prices, and a count field. The count changes through
 * minus/plus buttons or a tap that opens InputAlertDialog. Each accepted change writes the new
 * count into the item with setNum and posts "update_change_order" on EventBus. Minus at a count of
 * 1 posts "change_delete" instead. Increases from plus and from the dialog are first passed to the
 * optional stock listener as a unit count, and the listener can reject them.
 */
package com.wellarix.chucang.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.wellarix.chucang.R;
import com.wellarix.chucang.entity.CartData;
import com.wellarix.chucang.widget.CheckStockListener;
import com.wellarix.chucang.widget.InputAlertDialog;
import com.wellarix.chucang.widget.MessageEvent;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PaymentItemAdapter extends BaseQuickAdapter<CartData.ProductSaleVOListBean.CombVOListBean, BaseViewHolder> {
    private String productName = "";
    private String img = "";
    private Context mContext;
    /**
     * Optional; while null, increases are never checked against stock.
     */
    private CheckStockListener stockListener;


    public void setStockListener(CheckStockListener stockListener) {
        this.stockListener = stockListener;
    }

    public PaymentItemAdapter(Context context, @Nullable List<CartData.ProductSaleVOListBean.CombVOListBean> data, String productName, String img) {
        super(R.layout.item_right_content_item, data);
        this.productName = productName;
        this.img = img;
        this.mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CartData.ProductSaleVOListBean.CombVOListBean item) {
        EditText etMount = helper.getView(R.id.et_mount);
        ImageView subMinus = helper.getView(R.id.iv_subtract);
        ImageView addPlus = helper.getView(R.id.iv_add);
        // Removing the key listener stops keyboard editing, so the count only changes through the
        // dialog and the two buttons.
        etMount.setKeyListener(null);
        RoundedImageView imageView = helper.getView(R.id.pic);
        Glide.with(mContext).load(img).override(200, 200).into(imageView);
        helper.setText(R.id.content_tv, productName);
        // 单价先按整数分相除，再换算成元
        double singlePrice = (double)(item.getSellPrice() / item.getQuantity()) / 100;
        BigDecimal singleBD = new BigDecimal(singlePrice);
        helper.setText(R.id.tv_spec, "¥ " + singleBD.setScale(2, BigDecimal.ROUND_HALF_UP)+"/" + item.getUnit());
        BigDecimal totalBD = new BigDecimal((double)item.getSellPrice() / 100);
        // Shows the pack price over the pack size. For example, sellPrice 1800 and quantity 6 give
        // "18.00/6", with the unit in its own view.
        helper.setText(R.id.tv_price, totalBD.setScale(2, BigDecimal.ROUND_HALF_UP)+"/"+item.getQuantity() );
        helper.setText(R.id.tv_unit, item.getUnit());
        // Hides the add-to-cart control and shows the count controls instead.
        helper.setGone(R.id.rl_addcarts, true);
        helper.setGone(R.id.ll_carts_num, false);

        etMount.setText("" + item.getNum());
        etMount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputAlertDialog inputAlertDialog = new InputAlertDialog(mContext, R.style.Dialog);
                inputAlertDialog.setDefaultValue(etMount.getText().toString()); //设置默认值
                inputAlertDialog.setListener(new InputAlertDialog.InputAlertDialogView() {
                    @Override
                    public void onOKListener(Dialog dialog, String value) {
                        // A value that does not parse as an integer, such as one past int's
                        // range, is refused. The stock check receives count × pack size and runs
                        // before the positive check.
                        int requestedUnits;
                        try {
                            requestedUnits = Integer.valueOf(value) * item.getQuantity();
                        } catch (NumberFormatException e) {
                            ToastUtils.showShort("请输入正确的数量");
                            return;
                        }
                        // A rejection dismisses the dialog without changing the count; the
                        // listener itself shows any message. The position is this row's layout
                        // position within the nested list.
                        if (stockListener != null && stockListener.checkEmptyStock(helper.getLayoutPosition(),requestedUnits)) {
                            dialog.dismiss();
                            return;
                        }
                        // Zero or negative counts keep the dialog open with a message, and nothing
                        // is posted.
                        if (Integer.valueOf(value) <= 0) {
                            ToastUtils.showShort("数值不能小于0");
                            return;
                        }
                        etMount.setText(value);
                        // The count is parsed back from the field's text, so the item and the
                        // field stay equal.
                        item.setNum(Integer.valueOf(etMount.getText().toString()));
                        EventBus.getDefault().post(new MessageEvent("update_change_order", item));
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
        subMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the count from the field rather than from item.getNum(); the two only
                // diverge if something else changes one of them.
                Integer count = Integer.valueOf(etMount.getText().toString());
                // A count of 1 is never decremented to 0; it posts a delete request for the whole
                // combination instead. Decrements do not consult the stock listener.
                if (count > 1) {
                    etMount.setText("" + (count - 1));
                    item.setNum(Integer.valueOf(etMount.getText().toString()));
                    EventBus.getDefault().post(new MessageEvent("update_change_order", item));
                } else {
                    EventBus.getDefault().post(new MessageEvent("change_delete", item));
                }
            }
        });
        addPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the count after the increase. For example, num 2 with pack quantity 6
                // asks whether 18 units are available.
                int requestedUnits = (item.getNum() + 1) * item.getQuantity();
                if (stockListener != null && stockListener.checkEmptyStock(helper.getLayoutPosition(),requestedUnits)){
                    return;
                }
                Integer count = Integer.valueOf(etMount.getText().toString());
                etMount.setText("" + (count + 1));
                item.setNum(Integer.valueOf(etMount.getText().toString()));
                EventBus.getDefault().post(new MessageEvent("update_change_order", item));
            }
        });


    }
}
