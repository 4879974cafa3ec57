/*
 * Runs the profile tab: an order-status grid, a list of other entries, a link line, and the avatar
 * with the user's name. Order and favourites taps check login through LoginStatusUtil before
 * starting the matching activity. An avatar tap starts an image pick; onActivityResult hands the
 * chosen file to the presenter for upload, and the presenter calls back uploadImageSuccess. A
 * LoginInfo subscription set up in initListener refreshes the avatar and name, and onDestroy
 * disposes of it.
 */
package com.quaderia.bookstadium.features.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;

import com.quaderia.bookstadium.R;
import com.quaderia.bookstadium.config.AppConfig;
import com.quaderia.bookstadium.databinding.FragmentHomeMineBinding;
import com.quaderia.bookstadium.features.common.WebUrlBrowserActivity;
import com.quaderia.bookstadium.features.home.adapter.MineOtherAdapter;
import com.quaderia.bookstadium.features.home.adapter.SportTypeAdapter;
import com.quaderia.bookstadium.features.home.contract.MineContract;
import com.quaderia.bookstadium.features.home.presenter.MinePresenter;
import com.quaderia.bookstadium.features.list.ListDataActivity;
import com.quaderia.bookstadium.features.list.ListDataPresenter;
import com.quaderia.bookstadium.features.mine.SettingActivity;
import com.quaderia.bookstadium.features.order.OrderListActivity;
import com.quaderia.bookstadium.features.order.util.OrderUtil;
import com.quaderia.bookstadium.features.user.LoginStatusUtil;
import com.quaderia.bookstadium.features.user.UserManager;
import com.quaderia.bookstadium.features.user.bean.LoginInfo;
import com.quaderia.bookstadium.widget.RecyclerDivider;
import com.quaderia.common.base.BaseActivity;
import com.quaderia.common.base.BaseAdapter;
import com.quaderia.common.util.RxUtil;
import com.quaderia.common.util.SizeUtil;
import com.quaderia.common.util.image.ImageLoader;
import com.quaderia.common.util.image.SelectImageUtils;
import com.imnjh.imagepicker.PhotoPickerActivity;
import com.qmuiteam.qmui.widget.textview.QMUILinkTextView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * “我的”界面
 */
public class MineFragment extends BaseHomeFragment<MinePresenter>
    implements BaseAdapter.OnClickListener<SportTypeAdapter.SportTypeData>, MineContract.View {
  private FragmentHomeMineBinding binding;

  /**
   * Subscription to LoginInfo events, disposed in onDestroy.
   */
  public Disposable mDisposable;

  @Override
  protected MinePresenter initPresenter() {
    return new MinePresenter();
  }

  @Override
  protected void initViews(@Nullable Bundle savedInstanceState) {
    super.initViews(savedInstanceState);
    binding = getDataBinding();
    // Four columns hold the four order entries in one row.
    binding.recyclerViewOrder.setLayoutManager(new GridLayoutManager(mContext, 4));
    // Each entry's id string is mapped to an order type in onClick.
    List<SportTypeAdapter.SportTypeData> orderTypes = new ArrayList<SportTypeAdapter.SportTypeData>() {{
      add(new SportTypeAdapter.SportTypeData("未支付", "1"));
      add(new SportTypeAdapter.SportTypeData("已支付", "2"));
      add(new SportTypeAdapter.SportTypeData("已完成", "3"));
      add(new SportTypeAdapter.SportTypeData(R.drawable.img_order, "待评价", "5"));
    }};

    SportTypeAdapter sportTypeAdapter = new SportTypeAdapter(orderTypes, mContext);
    sportTypeAdapter.setOnClickListener(this);
    binding.recyclerViewOrder.setAdapter(sportTypeAdapter);

    // 滚动布局
    binding.recyclerViewOther.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
    // 添加分割线
    binding.recyclerViewOther.addItemDecoration(new RecyclerDivider(mContext, LinearLayoutManager.VERTICAL, (int) SizeUtil.dp2px(1), getResources().getColor(R.color.bg_gray)));

    // The third argument is the id that the click switch below dispatches on.
    List<MineOtherAdapter.MineOtherItemData> otherList = new ArrayList<MineOtherAdapter.MineOtherItemData>() {{
      add(new MineOtherAdapter.MineOtherItemData(R.drawable.img_me_star, "我的评价", 3, ""));
      add(new MineOtherAdapter.MineOtherItemData(R.drawable.img_me_star, "收藏场馆", 1, ""));
      add(new MineOtherAdapter.MineOtherItemData(R.drawable.img_me_set, "设置", 2, ""));
    }};
    MineOtherAdapter mineOtherAdapter = new MineOtherAdapter(otherList, mContext);
    mineOtherAdapter.setOnClickListener((pos, data) -> {
      switch (data.id) {
        case 1:// 收藏场馆
          // The list opens only when showLoginTip returns false; otherwise the login prompt it
          // shows takes the place of navigation.
          if (!LoginStatusUtil.INSTANCE.showLoginTip((BaseActivity) mContext)) {
            ListDataActivity.startSelf((BaseActivity) mContext, ListDataPresenter.TAG_COLLECTED_STADIUM_LIST);
          }
          break;

        case 2:// 设置页
          SettingActivity.Companion.start(MineFragment.this);
          break;

        case 3:// 我的评价
          // Unlike favourites, this entry opens without a login check.
          ListDataActivity.startSelf((BaseActivity) mContext, ListDataPresenter.TAG_MARK_LIST);
          break;
      }
    });
    binding.recyclerViewOther.setAdapter(mineOtherAdapter);

    // 设置友情链接
    binding.tvWebsite.setOnLinkClickListener(new QMUILinkTextView.OnLinkClickListener() {
      @Override
      public void onWebUrlLinkClick(String url) {
        WebUrlBrowserActivity.Companion.start(getActivity(), url, "友情链接");
      }

      @Override
      public void onMailLinkClick(String mailAddress) {
      }

      @Override
      public void onTelLinkClick(String phoneNumber) {
      }
    });

    binding.tvWebsite.setLinkColor(getResources().getColorStateList(R.color.website_color));
    binding.tvWebsite.setText("友情链接：http://sports-bureau.example");
  }

  @Override
  protected void initData() {
    super.initData();
  }

  @Override
  protected void initListener() {
    super.initListener();
    binding.ivHeader.setOnClickListener(v -> {
      if (LoginStatusUtil.INSTANCE.showLoginTip((BaseActivity) mContext)) return;
      // The file name comes from the current time in milliseconds, so each pick gets its own name;
      // SELECT_IMG routes the result back to onActivityResult.
      SelectImageUtils.selectSingleImage(true, MineFragment.this, System.currentTimeMillis() + ".png", SELECT_IMG);
    });

    // Every posted LoginInfo redraws the avatar and name.
    mDisposable = RxUtil.getDefault().toObservable(LoginInfo.class)
        .subscribe(loginInfo -> showUserImage());
  }

  @Override
  protected void lazyLoadData() {
    // Fills the avatar and name the first time the tab is loaded.
    showUserImage();
    // isFirstLoad is the base class flag; it is set here after the first load.
    isFirstLoad = true;
  }

  @Override
  public void onDestroy() {
    if (mDisposable != null) mDisposable.dispose();
    super.onDestroy();
  }

  @Override
  public int getLayoutResId() {
    return R.layout.fragment_home_mine;
  }

  @Override
  public void onClick(int position, SportTypeAdapter.SportTypeData sportTypeData) {
    // Order grid taps need login; id "4" or any unknown id opens the list of all orders.
    if (LoginStatusUtil.INSTANCE.showLoginTip((BaseActivity) mContext)) return;
    int orderType;
    switch (sportTypeData.id) {
      case "1":
        orderType = OrderUtil.TYPE_UN_PAY;
        break;
      case "2":
        orderType = OrderUtil.TYPE_PAID;
        break;
      case "3":
        orderType = OrderUtil.TYPE_FINISH;
        break;
      case "5":
        orderType = OrderUtil.TYPE_TO_BE_COMMENTED;
        break;
      case "4":
      default:
        orderType = OrderUtil.TYPE_ALL;
        break;
    }
    OrderListActivity.Companion.start(this, orderType);
  }

  /**
   * Request code that ties the image picker result back to onActivityResult.
   */
  private static final int SELECT_IMG = 0x1011;

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a successful result for this request code is handled; an empty selection does nothing,
    // and otherwise only the first path is uploaded.
    if (requestCode == SELECT_IMG && resultCode == Activity.RESULT_OK) {
      // 获取返回的图片列表
      List<String> pathList = data.getStringArrayListExtra(PhotoPickerActivity.EXTRA_RESULT_SELECTION);
      if (pathList.isEmpty()) return;
      mPresenter.uploadImage(pathList.get(0));
    }
  }

  @Override
  public void uploadImageSuccess(String url) {
    // Shows the uploaded image as a circle, with the default head drawable as placeholder.
    ImageLoader.getInstance().loadCircle(mContext, url, R.drawable.img_me_head, binding.ivHeader);
  }

  /**
   * 展示用户数据
   */
  private void showUserImage() {
    // When logged in, the avatar URL is AppConfig.IMAGE_PREFIX plus the stored icon path and the
    // name line shows the phone; otherwise the default head and 未登录 are shown.
    if (UserManager.getInstance().isLogin()) {
      ImageLoader.getInstance().loadCircle(mContext, AppConfig.IMAGE_PREFIX + UserManager.getInstance().getUser().getUserIconUrl(), R.drawable.img_me_head, binding.ivHeader);
      binding.tvName.setText(UserManager.getInstance().getUser().getPhone());
    } else {
      binding.ivHeader.setImageResource(R.drawable.img_me_head);
      binding.tvName.setText("未登录");
    }
  }
}
