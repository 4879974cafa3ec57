/*
 * Shows the sessions picked on the previous screen, submits them as one order and then takes the
 * user through payment. initData sums the session prices and joins their ids for the order
 * request. The pay button either commits the order through the presenter or, once an order id
 * exists, reopens the payment dialog. After a commit, either the order is handled as already paid
 * or the dialog opens. A chosen channel then runs presenter getPayData, then onGetPayData, then
 * PayUtils.doPay, then payResult, which hands the outcome to PayResultHelper.
 */
package com.quaderia.bookstadium.features.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.quaderia.bookstadium.R;
import com.quaderia.bookstadium.databinding.ActivityConfirmBookInfoBinding;
import com.quaderia.bookstadium.features.common.WebUrlBrowserActivity;
import com.quaderia.bookstadium.features.home.adapter.ConfirmInfoAdapter;
import com.quaderia.bookstadium.features.home.adapter.bookground.SelectedGroundAdapter;
import com.quaderia.bookstadium.features.home.bean.remotebean.CommitOrderBean;
import com.quaderia.bookstadium.features.home.bean.remotebean.PayParamsBean;
import com.quaderia.bookstadium.features.home.presenter.CommitOrderPresenter;
import com.quaderia.bookstadium.features.order.OrderContract;
import com.quaderia.bookstadium.features.stadiums.StadiumDetailActivity;
import com.quaderia.bookstadium.features.user.LoginStatusUtil;
import com.quaderia.bookstadium.features.user.UserManager;
import com.quaderia.bookstadium.utils.DialogUtils;
import com.quaderia.bookstadium.utils.MBundle;
import com.quaderia.bookstadium.utils.PayChannelHelper;
import com.quaderia.bookstadium.utils.PayResultHelper;
import com.quaderia.bookstadium.utils.PayUtils;
import com.quaderia.bookstadium.widget.RecyclerDivider;
import com.quaderia.common.base.BaseActivity;
import com.quaderia.common.util.SizeUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public class ConfirmBookInfoActivity extends BaseActivity<CommitOrderPresenter> implements OrderContract.CommitOrderView, DialogUtils.OnClickPayButtonListener,
        PayUtils.PayResultListener {

    /**
     * The caller starts this screen with REQUEST_CODE and receives RESULT_CODE once an order has
     * been committed here.
     */
    public static final int REQUEST_CODE = 0x1001;
    public static final int RESULT_CODE = 0x1002;
    private static final String KEY_SELECTED_LIST = "selected_list";
    private static final String KEY_STADIUM_NAME = "stadium_name";
    private static final String KEY_SPORT_TYPE_NAME = "sport_type_name";
    private static final String KEY_STADIUM_ID = "stadium_id";
    private ActivityConfirmBookInfoBinding binding;
    private ConfirmInfoAdapter adapter;

    private List<SelectedGroundAdapter.SelectedGroundData> selectedGroundData = new ArrayList<>();

    /**
     * Filled from the launch extras and later sent with the order request, together with bookDate
     * and sessionArray.
     */
    private String stadiumId;//参数
    private String bookDate;
    private String sessionArray;
    /**
     * Set only when a committed order opens the payment dialog, so reopening the dialog later
     * shows the same amount.
     */
    private double orderPrice;
    /**
     * Stays empty until an order is committed; the pay button uses it to choose between placing an
     * order and paying an existing one.
     */
    private String orderId;
    private int payChannel;
    /**
     * Starts at 0 and is only added to in initData's loop, so the shown total holds only if that
     * loop runs once per instance.
     */
    double totalPrice = 0;
    /**
     * Derived from the stadium's supported pay types in the commit response; it limits which
     * channels the payment dialog offers.
     */
    private int[] accessibleChannelArray;

    /**
     * Packs the selected sessions, stadium name, stadium id and sport type into the extras that
     * initData reads back under the same keys.
     */
    public static void startSelf(BaseActivity activity, ArrayList<SelectedGroundAdapter.SelectedGroundData> groundList, String stadiumName, String stadiumId, String sportTypeName) {
        activity.startActForResult(ConfirmBookInfoActivity.class, REQUEST_CODE,
                MBundle.getInstance()
                        .put(KEY_SELECTED_LIST, groundList)
                        .put(KEY_STADIUM_NAME, stadiumName)
                        .put(KEY_SPORT_TYPE_NAME, sportTypeName)
                        .put(KEY_STADIUM_ID, stadiumId)
                        .genBundle());

    }

    @Override
    protected CommitOrderPresenter initPresenter() {
        return new CommitOrderPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_confirm_book_info;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        binding = getDataBinding();

        binding.recyclerViewBookDetail.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.recyclerViewBookDetail.addItemDecoration(new RecyclerDivider(this, LinearLayoutManager.VERTICAL, (int) SizeUtil.dp2px(1), getResources().getColor(R.color.bg_gray)));
        adapter = new ConfirmInfoAdapter(selectedGroundData, this);
        binding.recyclerViewBookDetail.setAdapter(adapter);

        String cancelOrderTip;
        // A refundHour of 0 means the venue takes no refunds, so the tip turns red; any other
        // value is shown as the hours before entry by which a refund can be asked for.
        if (StadiumDetailActivity.refundHour == 0) {
            cancelOrderTip = "*该场馆预定后暂不支持退换";
            binding.tvCancelOrderTips.setTextColor(getResources().getColor(R.color.font_red));
        } else {
            cancelOrderTip = String.format("*该场馆支持进场%s小时前申请退款", StadiumDetailActivity.refundHour);
            binding.tvCancelOrderTips.setTextColor(getResources().getColor(R.color.font_gray));
        }
        binding.tvCancelOrderTips.setText(cancelOrderTip);
    }

    @Override
    protected void initData() {
        // Uses binding and adapter, so initViews must already have run.
        stadiumId = getExtraBundle().getString(KEY_STADIUM_ID);
        String stadiumName = getExtraBundle().getString(KEY_STADIUM_NAME);
        String sportTypeName = getExtraBundle().getString(KEY_SPORT_TYPE_NAME);
        binding.tvSporttypeName.setText(sportTypeName);
        binding.tvStadiumName.setText(stadiumName);
        selectedGroundData.addAll(getExtraBundle().<SelectedGroundAdapter.SelectedGroundData>getParcelableArrayList(KEY_SELECTED_LIST));
        adapter.notifyDataSetChanged();

        // Example: sessions priced 50.0 and 80.0 with ids a1 and b2 give sessionArray "a1,b2" and
        // a displayed total of ￥130.00.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < selectedGroundData.size(); i++) {
            totalPrice += selectedGroundData.get(i).price;
            sb.append(selectedGroundData.get(i).sessionId);
            // The comma goes between ids only, never after the last one.
            if (i < selectedGroundData.size() - 1) {
                sb.append(",");
            }
            if (i == 0) {//预定日期取第一个场次的日期
                bookDate = selectedGroundData.get(i).date;
            }
        }
        this.sessionArray = sb.toString();
        binding.tvTotalPrice.setText(String.format(Locale.getDefault(), "￥%.2f", totalPrice));
    }


    @Override
    protected void initListeners() {
        super.initListeners();

        binding.topBar.setOnLeftClickListener(view -> {
            finish();
        });
        binding.btnPay.setOnClickListener(view -> {
            if (TextUtils.isEmpty(orderId)) {
                //下单
                if (!LoginStatusUtil.INSTANCE.showLoginTip(this)) {
                    mPresenter.commitOrder(UserManager.getInstance().getUserId(), stadiumId, bookDate, sessionArray);
                }
            } else {
                DialogUtils.showPayDialog(ConfirmBookInfoActivity.this, orderPrice, ConfirmBookInfoActivity.this, accessibleChannelArray);
            }
        });
        binding.tvProtocol.setOnClickListener(view -> {
            WebUrlBrowserActivity.Companion.start(
                    this,
                    "http://www.sports-portal.example/",
                    "订场须知");
        });

    }

    @Override
    public void onClickPayBtn(int payChannel) {
        // Kept so onGetPayData can pass the same channel to PayUtils.doPay once the presenter
        // returns the pay parameters.
        this.payChannel = payChannel;
        mPresenter.getPayData(UserManager.getInstance().getUserId(), orderId, payChannel);
    }

    @Override
    public void payResult(boolean isSuccess, int errCode) {
        PayResultHelper.handlePayResult(this, orderId,isSuccess, errCode);
    }

    @Override
    public void commitOrderSuccess(@NotNull CommitOrderBean commitOrderBean) {
        // The result is set before the status check, so the caller is told an order exists whether
        // it is already paid or still awaiting payment.
        setResult(RESULT_CODE);
        orderId = commitOrderBean.getId();
        accessibleChannelArray = PayChannelHelper.genChannelArray(commitOrderBean.getStadium().getSupportPayType());
        // Status 1 is handled as paid straight away, with success and error code 0, so the payment
        // dialog is skipped.
        if (commitOrderBean.getStatus() == 1) {
            toastS("订场成功");
            PayResultHelper.handlePayResult(this, orderId,true, 0);

        }else{
            showMsg("订单提交成功");
            // The assignment inside the call stores the order total in orderPrice for later
            // presses of the pay button.
            DialogUtils.showPayDialog(ConfirmBookInfoActivity.this,orderPrice= commitOrderBean.getTotalPrice(),ConfirmBookInfoActivity.this,accessibleChannelArray);
        }
    }

    @Override
    public void commitOrderFailed() {
    }

    @Override
    public void onGetPayData(@NotNull PayParamsBean payParamsBean) {
        PayUtils.doPay(this, payParamsBean, payChannel, this);
    }
}
