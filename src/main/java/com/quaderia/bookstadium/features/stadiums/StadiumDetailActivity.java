/*
 * Shows one stadium's details: a photo banner, rating and lowest price, opening hours, address
 * with a Baidu map marker, sport-type tabs backed by fragments, a paged mark list, activities,
 * events and news. The stadium id arrives in the launch bundle, and initData asks
 * StadiumDetailPresenter for every section. The presenter answers through the StadiumDetailView
 * callbacks, which fill the lists and adapters held here. Pull-to-refresh reruns initData, and the
 * mark list pages through pageIndex, which showMarkList advances and loadMore uses. Phone,
 * navigation and nearby clicks pass through SingleClickAspect before onClickBody runs, and most
 * actions wait until setDetailData has stored detailData, while static fields expose the current
 * stadium name, benefit tip, sport types and refund hours to other screens until onDestroy clears
 * them.
 */
package com.quaderia.bookstadium.features.stadiums;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.quaderia.bookstadium.config.AppConfig;
import com.quaderia.bookstadium.R;
import com.quaderia.bookstadium.databinding.ActivityStadiumDetailBinding;
import com.quaderia.bookstadium.features.common.WebUrlBrowserActivity;
import com.quaderia.bookstadium.features.home.ActivityDetailActivity;
import com.quaderia.bookstadium.features.home.NearActivity;
import com.quaderia.bookstadium.features.home.SportTypeFragment;
import com.quaderia.bookstadium.features.home.adapter.ActivityAdapter;
import com.quaderia.bookstadium.features.home.adapter.MarkAdapter;
import com.quaderia.bookstadium.features.home.adapter.SportTypeAdapter;
import com.quaderia.bookstadium.features.home.adapter.StadiumNewsAdapter;
import com.quaderia.bookstadium.features.home.bean.remotebean.ActivityBean;
import com.quaderia.bookstadium.features.home.bean.remotebean.StadiumDetailBean;
import com.quaderia.bookstadium.features.home.bean.remotebean.StadiumNewsBean;
import com.quaderia.bookstadium.features.home.contract.StadiumDetailContract;
import com.quaderia.bookstadium.features.home.presenter.StadiumDetailPresenter;
import com.quaderia.bookstadium.features.user.LoginStatusUtil;
import com.quaderia.bookstadium.features.user.UserManager;
import com.quaderia.bookstadium.utils.LocationUtil;
import com.quaderia.bookstadium.utils.MBundle;
import com.quaderia.bookstadium.widget.RecyclerDivider;
import com.quaderia.bookstadium.widget.StateNestedScrollView;
import com.quaderia.common.base.BaseActivity;
import com.quaderia.common.base.BaseAdapter;
import com.quaderia.common.base.BaseFragment;
import com.quaderia.common.location.Location;
import com.quaderia.common.location.NativeDialog;
import com.quaderia.common.util.SingleClick;
import com.quaderia.common.util.SingleClickAspect;
import com.quaderia.common.util.SizeUtil;
import com.quaderia.common.util.SystemUtils;
import com.quaderia.common.util.ToastUtil;
import com.quaderia.common.util.image.GlideImageLoader;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 场馆详情界面
 */
public class StadiumDetailActivity extends BaseActivity<StadiumDetailPresenter> implements
        StadiumDetailContract.StadiumDetailView,
        View.OnClickListener,
        OnBannerListener,
        ViewPager.OnPageChangeListener,
        QMUITabSegment.OnTabClickListener,
        LocationUtil.OnGetMyLocationListener,
        BaseAdapter.LoadMoreListener,
        QMUIPullRefreshLayout.OnPullListener,
        StateNestedScrollView.OnScrollStateChangedListener {
    /**
     * Bundle key under which startSelf stores the stadium id and initData reads it back.
     */
    private static final String STADIUM_ID="stadiumId";
/**
 * Read by other screens; setDetailData stores data.getRefundHour() only when the stadium is
 * cancelable and the value is positive, otherwise 0, and onDestroy resets it to 0.
 */
public static int refundHour;
    private ActivityStadiumDetailBinding binding;
    private BaiduMap mBaiduMap;
    private String stadiumId;
    /**
     * Starts from LocationUtil's cached position so getData can send coordinates before
     * onGetLatLng delivers a new one; a 0 in either field counts as no position in the navigation
     * click.
     */
    private double myLat = LocationUtil.cacheLat;
    private double myLng = LocationUtil.cacheLng;
    /**
     * Set by showStadiumMapLocation; the navigation and nearby clicks read them.
     */
    private double stadiumLat;
    private double stadiumLng;
    /**
     * Null until setDetailData runs; isNoData tests it to block clicks, and TypePagerAdapter reads
     * the orderable flag from it.
     */
    private StadiumDetailBean detailData;
    private MarkAdapter markAdapter;

    /**
     * Backing list handed to markAdapter; showMarkList appends each page and onGetMarkListSuccess
     * clears it when the first page loads.
     */
    private List<MarkAdapter.MarkItemData> markDataList = new ArrayList<>();
    /**
     * Local copy of the sport types that drives the tab titles and TypePagerAdapter's page count;
     * showSportType refills it.
     */
    private List<SportTypeAdapter.SportTypeData> sportTypes = new ArrayList<>();
    private List<ActivityBean> activityBeanList=new ArrayList<>();
    private List<ActivityBean> eventBeanList=new ArrayList<>();
    private List<StadiumNewsBean> stadiumNewsList=new ArrayList<>();
private ActivityAdapter activityAdapter;//活动
private ActivityAdapter eventAdapter;
private StadiumNewsAdapter newsAdapter;
    /**
     * Next mark page to request, starting at 1; showMarkList increments it only when the server
     * reports more pages.
     */
    private int pageIndex = 1;


    /**
     * 启动自身
     * @param activity
     * @param stadiumId
     */
    public static void startSelf(BaseActivity activity, String stadiumId) {
        activity.startAct(StadiumDetailActivity.class, MBundle.getInstance()
                .put(STADIUM_ID, stadiumId)
                .genBundle());
    }

    /**
     * 启动自身
     * @param fragment
     * @param stadiumId
     */
    public static void startSelf(BaseFragment fragment, String stadiumId) {
        fragment.startAct(StadiumDetailActivity.class, MBundle.getInstance()
                .put(STADIUM_ID, stadiumId)
                .genBundle());
    }
    @Override
    protected StadiumDetailPresenter initPresenter() {
        return new StadiumDetailPresenter();
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        binding = getDataBinding();
        // Kept invisible until onGetDetailSuccess, so partly filled views are not shown.
        binding.scrollView.setVisibility(View.INVISIBLE);
        initBanner(binding.bannerStadiumImg);
        initTabSegment();
        initMap(binding.mapView);
        binding.recyclerViewMark.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.recyclerViewMark.addItemDecoration(new RecyclerDivider(this, LinearLayoutManager.VERTICAL, (int) SizeUtil.dp2px(1),
                getResources().getColor(R.color.bg_gray)));
        markAdapter = new MarkAdapter(markDataList, this);
        // When the list end is reached the adapter calls loadMore(BaseAdapter), which fetches the
        // page at pageIndex.
        markAdapter.setEnableLoadMore(true);
        markAdapter.setLoadMoreListener(this, binding.recyclerViewMark);
        binding.recyclerViewMark.setAdapter(markAdapter);
        binding.refreshLayout.setOnPullListener(this);
        binding.scrollView.setScrollStateChangedListener(this);
        //活动
        activityAdapter=new ActivityAdapter(activityBeanList,this);
        // Activities and events share ActivityAdapter and differ only in the type string passed to
        // the detail screen.
        activityAdapter.setOnClickListener((position, item) ->
                ActivityDetailActivity.startActDetail(this, item.getId(), "activity"));
        binding.activityRecyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        binding.activityRecyclerView.setAdapter(activityAdapter);
        //赛事
        eventAdapter=new ActivityAdapter(eventBeanList,this);
        eventAdapter.setOnClickListener((position, item) ->
                ActivityDetailActivity.startActDetail(this, item.getId(), "match_event"));
        binding.eventRecyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        binding.eventRecyclerView.setAdapter(eventAdapter);
        //news
        binding.newsRecyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        newsAdapter=new StadiumNewsAdapter(stadiumNewsList,this);
        newsAdapter.setOnClickListener((position, item) -> {
            // Only news of type 1 reacts: the presenter fetches the item by id and title, and
            // showInfoDetail is the callback that opens such content; other types do nothing.
            switch (item.getType()){
                case 1:
                    mPresenter.getInfoDetail(item.getId(),item.getTitle());
                    break;
                    default:break;
            }
        });
        binding.newsRecyclerView.setAdapter(newsAdapter);
    }

    private void getData() {
        // Sends the coordinates held at this moment, which may still be the cached ones if the
        // location request has not answered yet.
        mPresenter.getStadiumDetail(stadiumId, UserManager.getInstance().getUserId(), myLat, myLng);
        // Reset before getMarkList so a reload asks for the first page and onGetMarkListSuccess
        // drops the old rows.
        pageIndex = 1;
    getMarkList();
    }
    private void getMarkList(){
        mPresenter.getMarkList(stadiumId, pageIndex);    }

    private void initTabSegment() {
        binding.tabSegment.setHasIndicator(true);
        binding.tabSegment.setIndicatorPosition(false);
        binding.tabSegment.setIndicatorWidthAdjustContent(true);
        binding.tabSegment.setMode(QMUITabSegment.MODE_SCROLLABLE);
        // Tabs are added by hand in showSportType rather than taken from the pager adapter's
        // titles.
        binding.tabSegment.setupWithViewPager(binding.viewpager, false);
        binding.tabSegment.setOnTabClickListener(this);
        binding.tabSegment.setDefaultNormalColor(getResources().getColor(R.color.font_DB));
        binding.tabSegment.setDefaultSelectedColor(getResources().getColor(R.color.colorPrimary));
        binding.tabSegment.setIndicatorWidthAdjustContent(false);
    }


    private void initMap(MapView mapView) {
        mBaiduMap = mapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);//普通地图
        mBaiduMap.setMyLocationEnabled(true);
    }

    @Override
    public void onGetLatLng(double myLat, double myLng,String place) {
        // Only stores the new position for the next getData and for the navigation check; it does
        // not request the detail again.
        this.myLat = myLat;
        this.myLng = myLng;
    }


    private void initBanner(Banner banner) {
        //设置banner样式
        banner.setBannerStyle(2);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        banner.setIndicatorGravity(6);
        banner.setOnBannerListener(this);
        // Auto-play interval in milliseconds between banner slides.
        banner.setDelayTime(3000);
        banner.setOnPageChangeListener(this);
    }

    @Override
    protected void initData() {
        // Read first because every presenter request below needs the id.
        stadiumId = getExtraBundle().getString(STADIUM_ID);
        // The answer comes back later through onGetLatLng, so getData below runs with the
        // coordinates already held.
        LocationUtil.getMyLocation(this, this);
        getData();
        mPresenter.getActivityList(stadiumId);
        mPresenter.getNewsList(stadiumId);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_stadium_detail;
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        binding.ivPhone.setOnClickListener(this);
        binding.tvNav.setOnClickListener(this);
        binding.tvCheckNear.setOnClickListener(this);
        binding.topBar.setOnLeftClickListener(v -> finish());
        // Collect toggle: needs loaded data and a logged-in user, then asks for the opposite of
        // the icon's current selection; changeCollectImageState updates the icon afterwards.
        binding.topBar.setOnRightClickListener(v -> {
            if (isNoData()) {
                return;
            }
            //检测登录
            if (LoginStatusUtil.INSTANCE.showLoginTip(this)) {
                return;
            }
            mPresenter.collect(stadiumId, UserManager.getInstance().getUserId(),
                    !binding.topBar.getRightImageSelected());
        });
    }

    /**
     * Static description of onClick's execution, built once in the static block and reused for
     * each click's join point.
     */
    private static final JoinPoint.StaticPart onClickJoinPoint;

    static {
        Factory factory = new Factory("StadiumDetailActivity.java", StadiumDetailActivity.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.quaderia.bookstadium.features.stadiums.StadiumDetailActivity",
                        "android.view.View", "v", "", "void"), 267);
    }

    /**
     * Wraps the click in an AroundClosure and hands it to SingleClickAspect; the body runs only if
     * the aspect proceeds, which calls the closure's run and so onClickBody. Any Throwable from
     * the aspect is rethrown unchanged.
     */
    @Override
    @SingleClick
    public void onClick(View v) {
        // The click goes through SingleClickAspect, which then runs onClickBody
        try {
            JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {this, v, point};
            aspect.aroundJoinPoint(new StadiumDetailActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Static so the closure can call it with the activity passed in; every branch first checks
     * isNoData and does nothing more without detail data.
     */
    static final void onClickBody(StadiumDetailActivity activity, View v, JoinPoint point) {

        switch (v.getId()) {
            case R.id.tv_check_near:
                if(!activity.isNoData()){
                    // The nearby search is centred on the stadium's position, not the user's.
                    NearActivity.startSelf(activity, activity.stadiumLat, activity.stadiumLng);

                }
                break;
            case R.id.iv_phone:
                if (!activity.isNoData()) {
                    SystemUtils.callTelDial(activity, activity.detailData.getPhone());
                }
                break;
            case R.id.tv_nav:
                if(!activity.isNoData()){
                    // A zero latitude or longitude is treated as no location yet, so the user gets
                    // a toast and no dialog.
                    if(activity.myLat==0||activity.myLng==0){
                        ToastUtil.toastS("尚未获取到当前位置，请稍后重试");
                        return;
                    }
                    Location from = new Location(activity.myLat, activity.myLng);
                    Location to = new Location(activity.stadiumLat, activity.stadiumLng);
                    // Runs the stadium position through Baidu's CoordinateConverter with BD09LL as
                    // the source type; the dialog gets the user position, the raw stadium position
                    // and this converted one.
                    LatLng latLng=new CoordinateConverter().from(CoordinateConverter.CoordType.BD09LL)
                            .coord(new LatLng(activity.stadiumLat, activity.stadiumLng)).convert();
                    Location toStadium = new Location(latLng.latitude,latLng.longitude);
                    NativeDialog dialog = new NativeDialog(activity, from, to, toStadium);
                    dialog.show();
                }

                break;
            default:
                break;
        }

    }

    /**
     * Throws any Throwable without a checked declaration by casting it to the inferred type
     * parameter; the RuntimeException return type only lets the caller write throw rethrow(...) so
     * that path ends there.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Static values read by other screens through the getters below; each getter replaces null
     * with an empty value, and onDestroy sets them back to null.
     */
    private static String currentBookStadiumName;
    private static String currentStadiumBenefitTip;
    private static List<SportTypeAdapter.SportTypeData> currentStadiumSportTypeList;

    /**
     * Returns true and shows a toast while detail data has not arrived, so callers can simply
     * return.
     */
    private boolean isNoData() {
        if (detailData == null) {
            ToastUtil.toastS("暂未获取到数据，请稍后重试");
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Static state is cleared so a later screen does not read this stadium's values;
        // refundHour goes back to 0.
        currentBookStadiumName=null;
        currentStadiumSportTypeList=null;
        currentStadiumBenefitTip=null;
        refundHour=0;
        // Baidu's MapView needs the host lifecycle forwarded here and in onResume and onPause.
        binding.mapView.onDestroy();
        binding.bannerStadiumImg.stopAutoPlay();
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.mapView.onPause();
    }


    @Override
    public void OnBannerClick(int position) {

    }

    @Override
    public void onGetDetailSuccess() {
        binding.scrollView.setVisibility(View.VISIBLE);
        // Both success and failure end the pull-to-refresh animation.
        binding.refreshLayout.finishRefresh();
    }

    @Override
    public void onGetDetailFailed() {
        binding.refreshLayout.finishRefresh();
        toastS("暂无法获取场馆详情，可下拉刷新重试");
    }

    @Override
    public void showInfoDetail(String content, String title) {
        WebUrlBrowserActivity.Companion.start(this,"",title,content);
    }

    @Override
    public void setDetailData(StadiumDetailBean data) {
        detailData = data;
        // Example: cancelable with getRefundHour() 24 gives 24; not cancelable, or a refund hour
        // of 0 or less, gives 0.
        refundHour=data.isCancelable()&&data.getRefundHour()>0?data.getRefundHour():0;
        String synopsis = data.getSynopsis();
        // A null or empty synopsis is shown as a placeholder text instead.
        if (synopsis == null || synopsis.isEmpty()) {
            synopsis = "暂无";
        }
        binding.tvSynopsis.setText(synopsis);
        binding.tvPhone.setText(data.getPhone());
    }

    @Override
    public void changeCollectImageState(boolean isCollected) {
        binding.topBar.setRightImageViewSelected(isCollected);
    }

    @Override
    public void showStadiumImages(List<String> images) {
        // Skips empty names and prefixes the rest with AppConfig.IMAGE_PREFIX; for ["a.jpg", ""]
        // only IMAGE_PREFIX + "a.jpg" reaches the banner.
        List<String> filterResult = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            if (images.get(i).length() > 0) {
                String fullPath = AppConfig.IMAGE_PREFIX + images.get(i);
                filterResult.add(fullPath);
            }
        }
        binding.bannerStadiumImg.setImages(filterResult);
        binding.bannerStadiumImg.start();
    }

    @Override
    public void showStadiumName(String stadiumName) {
        // Kept static for getCurrentBookStadiumName and shown both in the body and in the top bar.
        currentBookStadiumName=stadiumName;
        binding.tvStadiumName.setText(stadiumName);
        binding.topBar.setCenterText(stadiumName);
    }


    @Override
    public void showMarkAndLowPrice(double mark, double lowPrice) {
        // The same mark fills two rating bars and two labels; with the default locale, 4.0 formats
        // as "4.0分" and a low price of 30 as "￥30.00起".
        binding.ratingbar.setRating((float) mark);
        binding.ratingbar2.setRating((float) mark);
        binding.tvLevel.setText(String.format(Locale.getDefault(), "%.1f分", mark));
        binding.tvMark.setText(String.format(Locale.getDefault(), "%.1f分", mark));
        binding.tvAvgPrice.setText(String.format(Locale.getDefault(), "￥%.2f起", lowPrice));
    }

    @Override
    public void showOpenTimeAndBenefitTip(String openTime, String benefitTip) {
        // An empty tip hides the extra label and leaves the static tip as it was; otherwise the
        // tip is wrapped in parentheses, stored statically and shown.
        if(TextUtils.isEmpty(benefitTip)){
            binding.tvWrokTimeExtra.setVisibility(View.GONE);
        }else{
            binding.tvWrokTimeExtra.setVisibility(View.VISIBLE);
            currentStadiumBenefitTip=String.format("(%s)", benefitTip);
            binding.tvWrokTimeExtra.setText(currentStadiumBenefitTip);
        }
        binding.tvWorkTime.setText(String.format("营业时间：%s", openTime));
    }

    @Override
    public void showAddressAndDistance(String address, String distance) {
        binding.tvAddress.setText(address);
        binding.tvDistance.setText(String.format("距离你%s", distance));
    }

    @Override
    public void showStadiumMapLocation(double lat, double lng) {
        // Stored before the map moves, for the navigation and nearby clicks.
        stadiumLat = lat;
        stadiumLng = lng;
        LatLng latLng = new LatLng(stadiumLat, stadiumLng);
        // Centres on the stadium, zooms to level 19 and then places the img_loca_tip marker at the
        // same point.
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.zoomTo(19));
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.img_loca_tip);
        MarkerOptions option = new MarkerOptions()
                .position(latLng)
                .icon(bitmap);
        mBaiduMap.addOverlay(option);
    }

    @Override
    public void showSportType(List<SportTypeAdapter.SportTypeData> sportTypes) {
        // Clears and refills the local list; the static field keeps the incoming list object
        // itself, not this copy.
        this.sportTypes.clear();
        currentStadiumSportTypeList=sportTypes;
        this.sportTypes.addAll(sportTypes);
        // Tabs are rebuilt from scratch and the first one selected, then a new pager adapter sized
        // from the refilled list is attached.
        binding.tabSegment.reset();
        for (SportTypeAdapter.SportTypeData sportType : this.sportTypes) {
            binding.tabSegment.addTab(new QMUITabSegment.Tab(sportType.name));
        }
        binding.tabSegment.notifyDataChanged();
        binding.tabSegment.selectTab(0);
        binding.viewpager.setAdapter(new TypePagerAdapter(getSupportFragmentManager()));
    }

    @Override
    public void showMarkList(List<MarkAdapter.MarkItemData> data, boolean canLoadMore) {
        // Appends rather than replaces; clearing on the first page is done in
        // onGetMarkListSuccess.
        markDataList.addAll(data);
        markAdapter.notifyDataSetChanged();

        // Example: page 1 arrives with canLoadMore true, so pageIndex becomes 2 for the next
        // loadMore; with false the adapter shows the end and pageIndex stays.
        if (canLoadMore) {
            pageIndex++;
            markAdapter.loadMoreComplete();
        } else {
            markAdapter.loadMoreEnd();
        }
    }

    @Override
    public void onGetMarkListSuccess() {
        // On the first page the old rows are dropped; later pages only finish the load-more state.
        if (pageIndex==1){
            markDataList.clear();
        }else{
            markAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onGetMarkListFailed() {
        // A failed first page leaves the list unchanged; only a failed later page puts the adapter
        // into its load-more failure state.
        if (pageIndex!=1){
            markAdapter.loadMoreFail();
        }
    }

    @Override
    public void onGotActivityList(List<ActivityBean> activityList) {
    // Null or empty input hides both the activity and the event sections.
    if (activityList==null|| activityList.isEmpty()){
        binding.rlActivity.setVisibility(View.GONE);
        binding.rlEvent.setVisibility(View.GONE);
        return;
    }
        List<ActivityBean> activities=new ArrayList<>();
        List<ActivityBean> events=new ArrayList<>();

    for (ActivityBean bean:activityList){
        // Type "1" goes to events and any other type, including null, to activities; e.g. types 1,
        // 2, 1 give two events and one activity.
        if("1".equals(bean.getType())){
            events.add(bean);
        }else{
            activities.add(bean);
        }
    }
    //活动赛事
        if (activities.isEmpty()){
                binding.rlActivity.setVisibility(View.GONE);
                }else{
            binding.rlActivity.setVisibility(View.VISIBLE);
            activityBeanList.clear();
            activityBeanList.addAll(activities);
            activityAdapter.notifyDataSetChanged();
            }
            if (events.isEmpty()){
                binding.rlEvent.setVisibility(View.GONE);
                return;
                }
                binding.rlEvent.setVisibility(View.VISIBLE);
                eventBeanList.clear();
                eventBeanList.addAll(events);
                eventAdapter.notifyDataSetChanged();
                }

                @Override
                public void onGotNewsList(List<StadiumNewsBean> newsList){
                    // Null or empty input hides the news section; otherwise the list is replaced
                    // as a whole.
                    if(newsList==null||newsList.isEmpty()){
                binding.rlNews.setVisibility(View.GONE);
            }else{
                binding.rlNews.setVisibility(View.VISIBLE);
            stadiumNewsList.clear();
            stadiumNewsList.addAll(newsList);
            newsAdapter.notifyDataSetChanged();
        }
        }

    @Override
    public void loadMore(BaseAdapter adapter) {
        // Requests the page at pageIndex, which showMarkList advanced after the previous page.
        getMarkList();
    }

    @Override
    public void onRefresh() {
        // A pull reloads everything: it reads the id again, asks for the location again, resets
        // mark paging and fetches activities and news again.
        initData();
    }

    @Override
    public void onMoveTarget(int offset) {

    }

    @Override
    public void onMoveRefreshView(int offset) {

    }

    @Override
    public void loadMore() {
        markAdapter.onLoadMore();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onTabClick(int index) {

    }

    @Override
    public void onScrollStart() {
    }

    @Override
    public void onScrollEnd() {

    }

    /**
     * Never returns null; before any name is set, or after onDestroy, it gives an empty string.
     */
    public static String getCurrentBookStadiumName() {
        if(currentBookStadiumName==null){
            currentBookStadiumName="";
        }
        return currentBookStadiumName;

    }

    public static String getCurrentStadiumBenefitTip() {
        if(currentStadiumBenefitTip==null){
            currentStadiumBenefitTip="";
        }
        return currentStadiumBenefitTip;
    }

    /**
     * Creates an empty list when none is held, so callers always get a list; otherwise it is the
     * same list object passed to showSportType.
     */
    public static List<SportTypeAdapter.SportTypeData> getCurrentStadiumSportTypeList() {
        if(currentStadiumSportTypeList==null){
            currentStadiumSportTypeList=new ArrayList<>();
        }
        return currentStadiumSportTypeList;
    }

    /**
     * Caches one SportTypeFragment per tab, each created on first request; the array size is fixed
     * from sportTypes when the adapter is built.
     */
    private class TypePagerAdapter extends FragmentPagerAdapter {

        private SportTypeFragment[] fragments;

        public TypePagerAdapter(FragmentManager fm) {
            super(fm);
            fragments = new SportTypeFragment[sportTypes.size()];
        }

        @Override
        public Fragment getItem(int i) {
            if(fragments[i]==null){
                // Needs detailData to be set already, since the orderable flag is read from it.
                fragments[i] = SportTypeFragment.getInstance(stadiumId, sportTypes.get(i).id, sportTypes.get(i).name, detailData.isOrderable());
            }
            return fragments[i];
        }

        @Override
        public int getCount() {
            return sportTypes.size();
        }
    }
}
