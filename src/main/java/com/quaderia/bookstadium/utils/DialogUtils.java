/*
 * Builds reusable dialogs: a popup list for picking one item, a bottom sheet for choosing a pay
 * type, and a confirm dialog with one or two buttons. Each reports the user's choice through a
 * listener interface and dismisses itself after the click. The list popup shares SheetData objects
 * with the caller: showSheetDialog rewrites their selected flags before showing, and TextAdapter
 * renders them.
 */
package com.quaderia.bookstadium.utils;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaderia.bookstadium.R;
import com.quaderia.bookstadium.features.home.adapter.TextAdapter;
import com.quaderia.bookstadium.widget.RecyclerDivider;
import com.quaderia.common.util.SizeUtil;
import com.quaderia.common.util.ToastUtil;
import com.quaderia.common.util.TopOrBottomDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DialogUtils {

    /**
     * Codes passed to OnButtonClickListener.onClickButton.
     */
    public static final int POSITIVE_BUTTON = 0;
    public static final int NEGATIVE_BUTTON = 1;

    /**
     * Width is fixed at 200dp. Height wraps the items unless there are more than 10, when it is
     * capped at 350dp: 12 items scroll inside 350dp, while 10 take their natural height. Tapping
     * the already-selected item only closes the popup and does not call the listener.
     */
    private static View getSheetView(Context context, List<SheetData> data, QMUIPopup popup,
                                     OnSheetSelectListener listener,String tag){
        RecyclerView recyclerView = new RecyclerView(context);
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (data.size() > 10){
            height = (int) SizeUtil.dp2px(350);
        }

        recyclerView.setLayoutParams(popup.generateLayoutParam((int) SizeUtil.dp2px(200), height));
        recyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
        recyclerView.addItemDecoration(new RecyclerDivider(context,LinearLayoutManager.VERTICAL,(int)SizeUtil.dp2px(1)
                ,context.getResources().getColor(R.color.bg_gray)));
        TextAdapter adapter = new TextAdapter(data, context);
        adapter.setOnClickListener((position,item) -> {
            if (!item.selected){
                listener.onSelectItem(tag,position, item);
            }
            popup.dismiss();
        });

        recyclerView.setAdapter(adapter);

        return recyclerView;
    }

    /**
     * Changes the caller's list: every item whose text equals selectName becomes selected and all
     * others are cleared, so a null selectName selects none.
     */
    private static void handleListPosition(List<SheetData> data,String selectName){
        for (SheetData sheetData : data) {
            if (sheetData.text.equals(selectName)){
                sheetData.selected = true;
            }else {
                sheetData.selected = false;
            }
        }
    }

    public static void showSheetDialog(Context context, View view, List<SheetData> data, String selectName,
                                       OnSheetSelectListener listener,String tag){
        handleListPosition(data,selectName);
        QMUIPopup popup = new QMUIPopup(context, 1);
        popup.setContentView(getSheetView(context,data,popup,listener,tag));
        popup.show(view);
    }

    /**
     * One listener serves all four clickable views and tells them apart by id. The visibility of
     * the two check images is the only record of which pay type is chosen.
     */
    private static class LayoutPayClickListener implements View.OnClickListener {
        private Dialog dialog;
        private ImageView ivWx;
        private ImageView ivAli;
        private OnClickPayButtonListener listener;

        public LayoutPayClickListener(Dialog dialog, ImageView ivWx, ImageView ivAli, OnClickPayButtonListener listener) {
            this.dialog = dialog;
            this.ivWx = ivWx;
            this.ivAli = ivAli;
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_cancel:
                    dialog.dismiss();
                    break;
                case R.id.ll_wx:
                    if (ivWx.getVisibility() != View.VISIBLE) {
                        ivAli.setVisibility(View.INVISIBLE);
                        ivWx.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.ll_ali:
                    if (ivAli.getVisibility() != View.VISIBLE) {
                        ivWx.setVisibility(View.INVISIBLE);
                        ivAli.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.btn_pay:
                    // Type 0 when ivWx is visible, 1 when only ivAli is, and 0 if neither is.
                    int type = ivWx.getVisibility() == View.VISIBLE ? 0 : ivAli.getVisibility() == View.VISIBLE ? 1 : 0;
                    if (listener != null) {
                        listener.onClickPayBtn(type);
                    }
                    dialog.dismiss();
                    break;
            }
        }
    }

    private static boolean hasInt(int[] array, int value){
        for (int item : array) {
            if (item == value){
                return true;
            }
        }
        return false;
    }

    /**
     * 拉起支付方式的选择框
     */
    public static void showPayDialog(Context context, double amount, OnClickPayButtonListener listener, int... payType) {
        // Calling with no pay types gives an empty array, which shows a toast instead of the
        // dialog. A null array skips both this check and the row filtering below, so both rows
        // stay as the layout defines them.
        if (payType != null && payType.length == 0) {
            ToastUtil.toastL("该场馆暂不支持线上付款");
            return;
        }

        TopOrBottomDialog dialog = new TopOrBottomDialog(context, TopOrBottomDialog.ShowDialogLocation.BOTTOM);
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_pay, null);
        ImageView ivCancel = contentView.findViewById(R.id.iv_cancel);
        TextView tvOrderPrice = contentView.findViewById(R.id.tv_order_price);
        LinearLayout llWxPay = contentView.findViewById(R.id.ll_wx);
        ImageView ivWxCheck = contentView.findViewById(R.id.iv_check_wx);
        LinearLayout llAliPay = contentView.findViewById(R.id.ll_ali);
        ImageView ivAliCheck = contentView.findViewById(R.id.iv_check_ali);
        QMUIRoundButton btnPay = contentView.findViewById(R.id.btn_pay);

        // %s prints a double in Java's default form: 12.5 becomes ￥12.5 and 12.0 becomes ￥12.0.
        tvOrderPrice.setText(String.format("￥%s", amount));
        // With exactly two entries both rows stay. Otherwise a 0 hides the ll_ali row and checks
        // ivWx, and a 1 hides the ll_wx row and checks ivAli; for example {1} leaves only the
        // ll_ali row, already checked.
        if (payType != null && payType.length != 0 && payType.length != 2) {

            if (hasInt(payType,0)){
                llAliPay.setVisibility(View.GONE);
                ivWxCheck.setVisibility(View.VISIBLE);
                ivAliCheck.setVisibility(View.INVISIBLE);
            }

            if (hasInt(payType,1)) {
                llWxPay.setVisibility(View.GONE);
                ivWxCheck.setVisibility(View.INVISIBLE);
                ivAliCheck.setVisibility(View.VISIBLE);
            }
        }

        LayoutPayClickListener clickListener = new LayoutPayClickListener(dialog, ivWxCheck, ivAliCheck, listener);
        ivCancel.setOnClickListener(clickListener);
        llWxPay.setOnClickListener(clickListener);
        llAliPay.setOnClickListener(clickListener);
        btnPay.setOnClickListener(clickListener);

        dialog.setContentView(contentView);
        dialog.show();
    }

    public interface OnClickPayButtonListener {
        void onClickPayBtn(int payType);
    }

    public interface OnButtonClickListener{
        void onClickButton(int type);
    }

    public static void showTipsDialogWithOption(Context context, String title, String msg, String positive, String negative, OnButtonClickListener listener){
        showTipsDialogWithOption(context, true, title, msg, positive, negative, listener);
    }

    /**
     * When cancelable is false, no negative action is added and setCancelable is not called,
     * leaving a single positive button. Null labels fall back to "取消" and "确定". Each action
     * dismisses the dialog before notifying the listener, which may be null.
     */
    public static void showTipsDialogWithOption(Context context, boolean cancelable, String title, String msg, String positive
            , String negative, OnButtonClickListener listener) {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
        builder.setTitle(title) .setMessage(msg);
        if (cancelable){
            builder.setCancelable(true);
            builder.addAction(negative == null ? "取消" : negative, (dialog, index) -> {
                dialog.dismiss();
                if (listener != null){
                    listener.onClickButton(NEGATIVE_BUTTON);
                }
            });
        }

        builder.addAction(positive == null ? "确定" : positive, (dialog, index) -> {
            dialog.dismiss();
            if (listener != null){
                listener.onClickButton(POSITIVE_BUTTON);
            }
        }).create(R.style.QMUI_Dialog).show();
    }

    /**
     * 列表选择框的点击回调
     */
    public interface OnSheetSelectListener{
        void onSelectItem(String tag,int position, SheetData data);
    }

    /**
     * Item shown in the sheet popup. Its text is what handleListPosition compares against, and the
     * whole object is handed to OnSheetSelectListener.
     */
    public static class SheetData {
        public String text;
        public String id;
        public String code;
        public boolean selected;

        public SheetData(){

        }

        /**
         * This form sets code to "" rather than null.
         */
        public SheetData(String text, String id){
            this(text, id,"");
        }

        public SheetData(String text, String id,String code) {
            this.text = text;
            this.id = id;
            this.code = code;
        }

        /**
         * Keys are written in the order id, code, text; new SheetData("A", "1") yields
         * {"id":"1","code":"","text":"A"}.
         */
        public String toJsonString(){
            StringBuilder builder = new StringBuilder();
            // Strings are quoted and escaped; a null field stays a JSON null.
            builder.append("{").append("\"id\":").append(id == null ? null : JSONObject.quote(id))
                    .append(",\"code\":").append(code == null ? null : JSONObject.quote(code))
                    .append(",\"text\":").append(text == null ? null : JSONObject.quote(text))
                    .append("}");
            return builder.toString();
        }


        /**
         * Unlike toJsonString, a null field is left out, since org.json's put with a null value
         * removes the key. A JSONException is only printed, and the object is still returned.
         */
        public JSONObject toJsonObject(){
            JSONObject object = new JSONObject();
            try {
                object.put("text",text);
                object.put("code",code);
                object.put("id",id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return object;
        }
    }
}
