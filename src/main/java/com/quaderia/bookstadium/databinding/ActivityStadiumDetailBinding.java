/*
 * Gives typed access to the 57 id-bearing views of the activity_stadium_detail layout and its
 * RelativeLayout root. These include a pull-to-refresh wrapper, a nested scroll view, an image
 * banner, several RecyclerViews, a tab segment, a view pager and a map view. The constructor finds
 * all of them in one mapBindings pass, using the slot numbers in sViewsWithIds, and both inflate
 * and bind lead to it. The binding only holds references: it calls nothing on the child views and
 * binds no data, and its dirty flag just tracks whether a rebind is pending.
 */
package com.quaderia.bookstadium.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.quaderia.bookstadium.R;
import com.quaderia.bookstadium.widget.MPullRefreshLayout;
import com.quaderia.bookstadium.widget.StateNestedScrollView;
import com.quaderia.bookstadium.widget.TopBar;
import com.quaderia.bookstadium.widget.TouchableLayout;
import com.quaderia.bookstadium.widget.ViewPagerForScrollView;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.youth.banner.Banner;

public class ActivityStadiumDetailBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each id gets a slot in the constructor's array, from 1 to 57 in the order listed. Slot 0 is
    // left for the root, and no slot is used twice.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.top_bar, 1);
    sViewsWithIds.put(R.id.refresh_layout, 2);
    sViewsWithIds.put(R.id.scrollView, 3);
    sViewsWithIds.put(R.id.banner_stadium_img, 4);
    sViewsWithIds.put(R.id.rl_stadium_name, 5);
    sViewsWithIds.put(R.id.tv_stadium_name, 6);
    sViewsWithIds.put(R.id.ratingbar, 7);
    sViewsWithIds.put(R.id.tv_level, 8);
    sViewsWithIds.put(R.id.tv_avg_price, 9);
    sViewsWithIds.put(R.id.iv_phone, 10);
    sViewsWithIds.put(R.id.v_1, 11);
    sViewsWithIds.put(R.id.tv_phone, 12);
    sViewsWithIds.put(R.id.v_2, 13);
    sViewsWithIds.put(R.id.ll_synopsis, 14);
    sViewsWithIds.put(R.id.tv_synopsis_pre, 15);
    sViewsWithIds.put(R.id.tv_synopsis, 16);
    sViewsWithIds.put(R.id.v_line_synopsis, 17);
    sViewsWithIds.put(R.id.rl_work_time, 18);
    sViewsWithIds.put(R.id.iv_clock, 19);
    sViewsWithIds.put(R.id.tv_work_time, 20);
    sViewsWithIds.put(R.id.tv_wrok_time_extra, 21);
    sViewsWithIds.put(R.id.v_3, 22);
    sViewsWithIds.put(R.id.rl_address, 23);
    sViewsWithIds.put(R.id.iv_address, 24);
    sViewsWithIds.put(R.id.tv_address, 25);
    sViewsWithIds.put(R.id.tv_distance, 26);
    sViewsWithIds.put(R.id.tv_nav, 27);
    sViewsWithIds.put(R.id.v_4, 28);
    sViewsWithIds.put(R.id.rl_news, 29);
    sViewsWithIds.put(R.id.t_news, 30);
    sViewsWithIds.put(R.id.news_recycler_view, 31);
    sViewsWithIds.put(R.id.v_12, 32);
    sViewsWithIds.put(R.id.rl_activity, 33);
    sViewsWithIds.put(R.id.t_act, 34);
    sViewsWithIds.put(R.id.activity_recycler_view, 35);
    sViewsWithIds.put(R.id.v_11, 36);
    sViewsWithIds.put(R.id.rl_event, 37);
    sViewsWithIds.put(R.id.t_event, 38);
    sViewsWithIds.put(R.id.event_recycler_view, 39);
    sViewsWithIds.put(R.id.v_10, 40);
    sViewsWithIds.put(R.id.rl_ground, 41);
    sViewsWithIds.put(R.id.tabSegment, 42);
    sViewsWithIds.put(R.id.v_7, 43);
    sViewsWithIds.put(R.id.viewpager, 44);
    sViewsWithIds.put(R.id.v_5, 45);
    sViewsWithIds.put(R.id.rl_map, 46);
    sViewsWithIds.put(R.id.fl_map, 47);
    sViewsWithIds.put(R.id.mapView, 48);
    sViewsWithIds.put(R.id.tv_check_near, 49);
    sViewsWithIds.put(R.id.v_6, 50);
    sViewsWithIds.put(R.id.rl_mark, 51);
    sViewsWithIds.put(R.id.t_mark, 52);
    sViewsWithIds.put(R.id.rl_total_mark, 53);
    sViewsWithIds.put(R.id.tv_mark, 54);
    sViewsWithIds.put(R.id.t_t_m, 55);
    sViewsWithIds.put(R.id.ratingbar_2, 56);
    // 57 is the highest slot, so the array in the constructor needs 58 entries. To add a view,
    // give it the next free slot, raise that count and add a field and a cast.
    sViewsWithIds.put(R.id.recyclerView_mark, 57);
  }

  /**
   * Fields are in alphabetical order, not slot order; only the constructor's casts link each field
   * to its slot.
   */
  @NonNull
  public final RecyclerView activityRecyclerView;

  @NonNull
  public final Banner bannerStadiumImg;

  @NonNull
  public final RecyclerView eventRecyclerView;

  @NonNull
  public final TouchableLayout flMap;

  @NonNull
  public final ImageView ivAddress;

  @NonNull
  public final ImageView ivClock;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final LinearLayout llSynopsis;

  @NonNull
  public final MapView mapView;

  // views
  @NonNull
  private final RelativeLayout mboundView0;

  @NonNull
  public final RecyclerView newsRecyclerView;

  @NonNull
  public final RatingBar ratingbar;

  @NonNull
  public final RatingBar ratingbar2;

  @NonNull
  public final RecyclerView recyclerViewMark;

  @NonNull
  public final MPullRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlActivity;

  @NonNull
  public final RelativeLayout rlAddress;

  @NonNull
  public final RelativeLayout rlEvent;

  @NonNull
  public final RelativeLayout rlGround;

  @NonNull
  public final RelativeLayout rlMap;

  @NonNull
  public final RelativeLayout rlMark;

  @NonNull
  public final RelativeLayout rlNews;

  @NonNull
  public final RelativeLayout rlStadiumName;

  @NonNull
  public final RelativeLayout rlTotalMark;

  @NonNull
  public final RelativeLayout rlWorkTime;

  @NonNull
  public final StateNestedScrollView scrollView;

  @NonNull
  public final TextView tAct;

  @NonNull
  public final TextView tEvent;

  @NonNull
  public final TextView tMark;

  @NonNull
  public final TextView tNews;

  @NonNull
  public final TextView tTM;

  @NonNull
  public final QMUITabSegment tabSegment;

  @NonNull
  public final TopBar topBar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAvgPrice;

  @NonNull
  public final TextView tvCheckNear;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvMark;

  @NonNull
  public final TextView tvNav;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvStadiumName;

  @NonNull
  public final TextView tvSynopsis;

  @NonNull
  public final TextView tvSynopsisPre;

  @NonNull
  public final TextView tvWorkTime;

  @NonNull
  public final TextView tvWrokTimeExtra;

  @NonNull
  public final View v1;

  @NonNull
  public final View v10;

  @NonNull
  public final View v11;

  @NonNull
  public final View v12;

  @NonNull
  public final View v2;

  @NonNull
  public final View v3;

  @NonNull
  public final View v4;

  @NonNull
  public final View v5;

  @NonNull
  public final View v6;

  @NonNull
  public final View v7;

  @NonNull
  public final View vLineSynopsis;

  @NonNull
  public final ViewPagerForScrollView viewpager;

  public ActivityStadiumDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // The array has 58 slots: the root at 0 plus the 57 mapped ids. Every cast below must match
    // the widget type in the layout at that slot, or construction throws ClassCastException.
    final Object[] bindings = mapBindings(bindingComponent, root, 58, sIncludes, sViewsWithIds);
    // For example, slot 35 was assigned to R.id.activity_recycler_view above, so this field gets
    // that RecyclerView.
    this.activityRecyclerView = (RecyclerView) bindings[35];
    this.bannerStadiumImg = (Banner) bindings[4];
    this.eventRecyclerView = (RecyclerView) bindings[39];
    this.flMap = (TouchableLayout) bindings[47];
    this.ivAddress = (ImageView) bindings[24];
    this.ivClock = (ImageView) bindings[19];
    this.ivPhone = (ImageView) bindings[10];
    this.llSynopsis = (LinearLayout) bindings[14];
    this.mapView = (MapView) bindings[48];
    this.mboundView0 = (RelativeLayout) bindings[0];
    // Clearing the root's layout tag means that a later bind on this view throws.
    this.mboundView0.setTag(null);
    this.newsRecyclerView = (RecyclerView) bindings[31];
    // This slot 7 view and slot 56 below are both cast to the platform RatingBar. If the layout
    // changes either widget's class, these casts must change with it.
    this.ratingbar = (RatingBar) bindings[7];
    this.ratingbar2 = (RatingBar) bindings[56];
    this.recyclerViewMark = (RecyclerView) bindings[57];
    this.refreshLayout = (MPullRefreshLayout) bindings[2];
    this.rlActivity = (RelativeLayout) bindings[33];
    this.rlAddress = (RelativeLayout) bindings[23];
    this.rlEvent = (RelativeLayout) bindings[37];
    this.rlGround = (RelativeLayout) bindings[41];
    this.rlMap = (RelativeLayout) bindings[46];
    this.rlMark = (RelativeLayout) bindings[51];
    this.rlNews = (RelativeLayout) bindings[29];
    this.rlStadiumName = (RelativeLayout) bindings[5];
    this.rlTotalMark = (RelativeLayout) bindings[53];
    this.rlWorkTime = (RelativeLayout) bindings[18];
    // Slot 3 holds the scroll container from R.id.scrollView, and slot 2 holds the refresh layout
    // around it.
    this.scrollView = (StateNestedScrollView) bindings[3];
    this.tAct = (TextView) bindings[34];
    this.tEvent = (TextView) bindings[38];
    this.tMark = (TextView) bindings[52];
    this.tNews = (TextView) bindings[30];
    this.tTM = (TextView) bindings[55];
    this.tabSegment = (QMUITabSegment) bindings[42];
    this.topBar = (TopBar) bindings[1];
    this.tvAddress = (TextView) bindings[25];
    this.tvAvgPrice = (TextView) bindings[9];
    this.tvCheckNear = (TextView) bindings[49];
    this.tvDistance = (TextView) bindings[26];
    this.tvLevel = (TextView) bindings[8];
    this.tvMark = (TextView) bindings[54];
    this.tvNav = (TextView) bindings[27];
    this.tvPhone = (TextView) bindings[12];
    this.tvStadiumName = (TextView) bindings[6];
    this.tvSynopsis = (TextView) bindings[16];
    this.tvSynopsisPre = (TextView) bindings[15];
    this.tvWorkTime = (TextView) bindings[20];
    this.tvWrokTimeExtra = (TextView) bindings[21];
    this.v1 = (View) bindings[11];
    this.v10 = (View) bindings[40];
    this.v11 = (View) bindings[36];
    this.v12 = (View) bindings[32];
    this.v2 = (View) bindings[13];
    this.v3 = (View) bindings[22];
    this.v4 = (View) bindings[28];
    this.v5 = (View) bindings[45];
    this.v6 = (View) bindings[50];
    this.v7 = (View) bindings[43];
    this.vLineSynopsis = (View) bindings[17];
    // Slot 44 is the view pager listed after the tab segment in slot 42.
    this.viewpager = (ViewPagerForScrollView) bindings[44];
    setRootTag(root);
    // Sets the single dirty bit and requests the first rebind. Until that runs, hasPendingBindings
    // returns true.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // This uses the same lock as executeBindings, so setting and clearing the flag can't overlap.
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero value counts as pending, including the all-ones value the field starts with.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // Returns true for any variable id and stores nothing; this class has no variable fields.
      boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false for every change, so no field change marks this binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // The read and the reset happen together under the lock. Nothing is set on the views
        // afterward.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }

  @NonNull
  public static ActivityStadiumDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes on the default component from DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityStadiumDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // With a parent given, the library inflates and binds the layout in one call, and attachToRoot
    // decides whether the root is added to that parent.
    return DataBindingUtil.<ActivityStadiumDetailBinding>inflate(inflater, R.layout.activity_stadium_detail, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityStadiumDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityStadiumDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates with a null parent and no attachment, then goes through bind so the tag is checked.
    return bind(inflater.inflate(R.layout.activity_stadium_detail, null, false), bindingComponent);
  }
  @NonNull
  public static ActivityStadiumDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityStadiumDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // equals with a null tag is false, so a view with no tag, or with another layout's tag, throws
    // here.
    if (!"layout/activity_stadium_detail_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityStadiumDetailBinding(bindingComponent, view);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
