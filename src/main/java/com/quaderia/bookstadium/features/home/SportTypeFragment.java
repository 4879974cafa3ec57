/*
 * Shows a vertical list of grounds that the presenter loads for the stadium and sport ids passed
 * in the arguments, and opens BookStadiumActivity when a row is tapped. getInstance packs the ids,
 * the sport type name and an orderable flag into the arguments. initViews builds the adapter over
 * dataList, and showGroundInfoList later refills that same list. The "more dates" text view keeps
 * its state in its tag ("open" while collapsed, "close" while expanded), and a tap on it flips
 * every registered instance through the static list.
 */
package com.quaderia.bookstadium.features.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import com.quaderia.bookstadium.R;
import com.quaderia.bookstadium.databinding.FragmentGroundListBinding;
import com.quaderia.bookstadium.features.home.adapter.SportTypeDateAdapter;
import com.quaderia.bookstadium.features.home.bean.remotebean.GroundInfoBean;
import com.quaderia.bookstadium.features.home.contract.SportTypeContract;
import com.quaderia.bookstadium.features.home.presenter.SportTypePresenter;
import com.quaderia.bookstadium.utils.MBundle;
import com.quaderia.bookstadium.widget.RecyclerDivider;
import com.quaderia.common.base.BaseActivity;
import com.quaderia.common.base.BaseAdapter;
import com.quaderia.common.base.BaseFragment;
import com.quaderia.common.util.SizeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the grounds of one sport type in a stadium. Every instance shares one
 * "more dates" expand state through selfInstances.
 */
public class SportTypeFragment extends BaseFragment<SportTypePresenter> implements SportTypeContract.SportTypeView, BaseAdapter.OnClickListener<GroundInfoBean> {

    /**
     * Argument keys shared by getInstance, which writes the Bundle, and initData, which reads it
     * back.
     */
    private static final String SPORTID = "sportId";
    private static final String STADIUMID = "stadiumId";
    private static final String ORDERABLE = "can_order";
    private static final String SPORTTYPENAME = "sport_type_name";

    private String stadiumId;
    private String sportId;
    private String sportTypeName;

    private FragmentGroundListBinding binding;
    /**
     * showGroundInfoList clears and refills this same list object rather than assigning a new one,
     * then notifies the adapter that initViews built over it.
     */
    private List<GroundInfoBean> dataList = new ArrayList<>();
    private SportTypeDateAdapter adapter;
    /**
     * Every instance, each removed again in onDestroy. expandSwitch walks this list,
     * so a tap in one fragment expands or collapses all of them.
     */
    private static List<SportTypeFragment> selfInstances = new ArrayList<>();

    /**
     * Registers every instance, also one the system recreates, before it has views. expandSwitch
     * skips it while its adapter is still null.
     */
    public SportTypeFragment() {
        addInstance(this);
    }

    public static SportTypeFragment getInstance(String stadiumId, String sportId, String sportTypeName, boolean canOrder) {
        SportTypeFragment fragment = new SportTypeFragment();
        Bundle bundle = MBundle.getInstance().put(STADIUMID, stadiumId).put(SPORTID, sportId).put(SPORTTYPENAME,sportTypeName).put(ORDERABLE, canOrder).genBundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected SportTypePresenter initPresenter() {
        return new SportTypePresenter();
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        binding = getDataBinding();
        binding.recyclerViewList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Draws a 1 dp divider, converted to pixels, in the bg_gray colour between rows.
        binding.recyclerViewList.addItemDecoration(new RecyclerDivider(mContext, LinearLayoutManager.VERTICAL, (int)SizeUtil.dp2px(1), getResources().getColor(R.color.bg_gray)));
        adapter = new SportTypeDateAdapter(dataList, mContext);
        adapter.setOnClickListener(this);
        binding.recyclerViewList.setAdapter(adapter);
    }


    @Override
    protected void initListener() {
        super.initListener();
        binding.tvMoreDate.setOnClickListener(v -> {
            // Any tag other than "open" takes the collapse branch, so only the exact "open" state
            // expands.
            if (binding.tvMoreDate.getTag().equals("open")) {
                expandSwitch(true);
            }else {
                expandSwitch(false);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Reads back the values getInstance stored; the presenter's result comes back through
        // showGroundInfoList.
        stadiumId = getArguments().getString(STADIUMID);
        sportId = getArguments().getString(SPORTID);
        sportTypeName = getArguments().getString(SPORTTYPENAME);
        mPresenter.getGroundInfo(stadiumId, sportId);
    }

    private void testData() {
        for (int i = 0; i < 10; i++) {
            dataList.add(new GroundInfoBean());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_ground_list;
    }

    @Override
    public void onClick(int position, GroundInfoBean bean) {
        // Casts the hosting context to BaseActivity and passes the tapped bean's stadium and type
        // ids, this fragment's sportTypeName and the row position.
        BookStadiumActivity.startSelf((BaseActivity) mContext, bean.getStadiumId(), sportTypeName,  bean.getTypeId(), position);
    }

    @Override
    public void showGroundInfoList(List<GroundInfoBean> groundInfoBeans) {
        dataList.clear();
        dataList.addAll(groundInfoBeans);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the static reference here stops expandSwitch from reaching a destroyed fragment
        // and lets it be collected.
        selfInstances.remove(this);
    }

    private static void addInstance(SportTypeFragment fragment) {
        selfInstances.add(fragment);
    }

    /**
     * Walks the registered instances in order and writes the same tag, text and showMore value
     * into each. For example, a tap while the tag is "open" calls expandSwitch(true), and every
     * instance that has an adapter ends with the tag "close", the close_more_date text and
     * showMore(true).
     */
    private static void expandSwitch(boolean isExpand) {
        for (int i = 0; i < selfInstances.size(); i++) {
            SportTypeFragment instance = selfInstances.get(i);
            // initViews assigns binding before adapter, so a non-null adapter also means binding
            // and tvMoreDate can be used.
            if (instance.adapter != null) {
                if (isExpand) {
                    instance.binding.tvMoreDate.setTag("close");
                    instance.binding.tvMoreDate.setText(instance.getString(R.string.close_more_date));
                    instance.adapter.showMore(true);
                } else{
                    instance.binding.tvMoreDate.setTag("open");
                    instance.binding.tvMoreDate.setText(instance.getString(R.string.check_more_date));
                    instance.adapter.showMore(false);
                }
            }
        }
    }
}
