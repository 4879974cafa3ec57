/*
 * Shows five main pages in a ViewPager driven by a bottom navigation bar, and keeps the two in
 * step. Tapping a menu item moves the pager. setCurrentPage selects a menu item, which runs the
 * same listener. From initData on, a shared Handler asks for the device location at once and then
 * every five minutes. The activity also listens on an Rx event bus for re-login requests. Two
 * seconds after each resume it runs an update check, until an update is found or
 * setHasCheckedVersion sets the flag. onDestroy removes the Handler callbacks, clears the saved
 * city list and ends the bus subscription.
 */
package com.quaderia.bookstadium;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.MenuItem;

import com.quaderia.bookstadium.databinding.ActivityMainBinding;
import com.quaderia.bookstadium.features.home.InformationFragment;
import com.quaderia.bookstadium.features.home.MapFragment;
import com.quaderia.bookstadium.features.home.MineFragment;
import com.quaderia.bookstadium.features.home.SportFragment;
import com.quaderia.bookstadium.features.home.StadiumListFragment;
import com.quaderia.bookstadium.features.user.LoginRegisterActivity;
import com.quaderia.bookstadium.features.user.UserManager;
import com.quaderia.bookstadium.utils.BottomNavigationViewHelper;
import com.quaderia.bookstadium.utils.DialogUtils;
import com.quaderia.bookstadium.utils.LocationUtil;
import com.quaderia.common.base.AutoHideSoftKeyboardBaseActivity;
import com.quaderia.common.util.Logger;
import com.quaderia.common.util.NeedReLogin;
import com.quaderia.common.util.RxUtil;
import com.quaderia.common.util.SPUtil;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;
import com.pgyersdk.update.javabean.AppBean;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static com.quaderia.bookstadium.config.AppConfig.FORCE_UPDATE;
import static com.quaderia.bookstadium.config.AppConfig.INDEX_MINE;
import static com.quaderia.bookstadium.config.AppConfig.INDEX_NEWS;
import static com.quaderia.bookstadium.config.AppConfig.INDEX_SPORT_MAP;
import static com.quaderia.bookstadium.config.AppConfig.INDEX_STADIUM_LIST;
import static com.quaderia.bookstadium.config.AppConfig.INDEX_STADIUM_SERVICE;
import static com.quaderia.bookstadium.config.AppConfig.SP_KEY_CITY_JSON;
import static com.quaderia.bookstadium.config.AppConfig.SP_KEY_CURRENTTARGETCITY;

public class MainActivity extends AutoHideSoftKeyboardBaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    /**
     * 1000 * 60 * 5 = 300,000 ms, so location is requested every five minutes.
     */
    private static final long LOCATION_DELAY = 1000 * 60 * 5;

    private ActivityMainBinding binding;

    /**
     * Created with no Looper argument, so it is bound to the thread that builds the activity; both
     * runnables below are posted to it.
     */
    private Handler handler = new Handler();

    private FragmentPagerAdapter pagerAdapter;

    /**
     * Subscription to NeedReLogin events, opened in initViews and disposed in onDestroy.
     */
    private Disposable reLoginDisposable;

    /**
     * Events arriving within 1500 ms of the last handled one are ignored, so a burst of failures
     * opens the login screen once.
     */
    private long lastReLoginTime = 0;

    /**
     * Time of the last Back press, for the press-again-to-exit check.
     */
    private long mExitTime;

    /**
     * Once true, onResume no longer schedules updateRunnable.
     */
    private boolean hasCheckedVersion = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        binding = (ActivityMainBinding) getDataBinding();
        BottomNavigationViewHelper.disableShiftMode(binding.bottomBar);
        // A null tint list makes the bar draw each icon in its own colours instead of tinting it.
        binding.bottomBar.setItemIconTintList(null);
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        // With five pages and a limit of 4, every page stays within range of any other, so a
        // fragment is kept once created and never rebuilt on tab switches.
        binding.homeViewPager.setOffscreenPageLimit(4);
        binding.homeViewPager.setAdapter(pagerAdapter);
        binding.bottomBar.setOnNavigationItemSelectedListener(this);
        binding.bottomBar.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        // Clears the stored token and opens the password login screen for a result. Example:
        // events at 0, 1000 and 2000 ms open it at 0 and 2000, because only 1000 − 0 fails the >
        // 1500 check.
        reLoginDisposable = RxUtil.getDefault().toObservable(NeedReLogin.class).subscribe(needReLogin -> {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastReLoginTime > 1500) {
                lastReLoginTime = currentTime;
                UserManager.getInstance().setToken("");
                LoginRegisterActivity.Companion.startForResult(this, LoginRegisterActivity.TYPE_LOGIN_PWD);
            }
        });
    }

    @Override
    protected void initData() {
        // Runs the first location request right away; the runnable then reposts itself.
        handler.post(locationRunnable);
    }

    /**
     * Requests a location, then schedules itself again LOCATION_DELAY later, looping until
     * onDestroy removes it.
     */
    private Runnable locationRunnable = new Runnable() {
        @Override
        public void run() {
            //开始定位
            LocationUtil.getMyLocation(MainActivity.this, null);
            handler.postDelayed(locationRunnable, LOCATION_DELAY);
        }
    };

    /**
     * Each run registers a new update check, posted from onResume with a 2 s delay.
     */
    private Runnable updateRunnable = () -> new PgyUpdateManager.Builder()
            .setForced(FORCE_UPDATE)                //设置是否强制提示更新,非自定义回调更新接口此方法有用
            .setUserCanRetry(true)         //失败后是否提示重新下载，非自定义下载 apk 回调此方法有用
            .setDeleteHistroyApk(false)    // 检查更新前是否删除本地历史 Apk
            .setUpdateManagerListener(new UpdateManagerListener() {
                @Override
                public void onNoUpdateAvailable() {
                    //没有更新是回调此方法
                    Logger.d("there is no new version.");
                }
                @Override
                public void onUpdateAvailable(final AppBean appBean) {
                    Logger.d("there is a new version.");
                    // Set before the dialog is shown, so later resumes skip the check whether the
                    // user updates or cancels.
                    hasCheckedVersion = true;
                    String title = "版本更新";
                    // Falls back to a fixed text when the release note is null or empty.
                    String content = TextUtils.isEmpty(appBean.getReleaseNote()) ? "无更新说明" : appBean.getReleaseNote();
                    // Only index 0 starts the APK download; any other index does nothing here.
                    DialogUtils.showTipsDialogWithOption(MainActivity.this, true, title, content, "更新", "取消", index -> {
                       if (index == 0) {
                           PgyUpdateManager.downLoadApk(appBean.getDownloadURL());
                       }
                    });
                }
                @Override
                public void checkUpdateFailed(Exception e) {
                    //更新检测失败回调
                }
            })
            .register();

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Maps menu ids to pager indexes. Returning true for every id, unknown ones included,
        // marks the tapped item as selected.
        switch (item.getItemId()) {
            case R.id.menu_1:
                binding.homeViewPager.setCurrentItem(INDEX_SPORT_MAP);
                break;
            case R.id.menu_2:
                binding.homeViewPager.setCurrentItem(INDEX_STADIUM_LIST);
                break;
            case R.id.menu_3:
                binding.homeViewPager.setCurrentItem(INDEX_STADIUM_SERVICE);
                break;
            case R.id.menu_4:
                binding.homeViewPager.setCurrentItem(INDEX_NEWS);
                break;
            case R.id.menu_5:
                binding.homeViewPager.setCurrentItem(INDEX_MINE);
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Goes through the bottom bar rather than the pager. Selecting an item fires
     * onNavigationItemSelected, which moves the pager, so the highlight and the page stay matched.
     * It returns early when the page is already shown and ignores positions outside the five
     * indexes.
     */
    public void setCurrentPage(int position) {
        if (position == binding.homeViewPager.getCurrentItem()) return;
        switch (position) {
            case INDEX_SPORT_MAP:
                binding.bottomBar.setSelectedItemId(R.id.menu_1);
                break;
            case INDEX_STADIUM_LIST:
                binding.bottomBar.setSelectedItemId(R.id.menu_2);
                break;
            case INDEX_STADIUM_SERVICE:
                binding.bottomBar.setSelectedItemId(R.id.menu_3);
                break;
            case INDEX_NEWS:
                binding.bottomBar.setSelectedItemId(R.id.menu_4);
                break;
            case INDEX_MINE:
                binding.bottomBar.setSelectedItemId(R.id.menu_5);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the location loop so the Handler no longer reposts after the activity is gone.
        handler.removeCallbacks(locationRunnable);
        handler.removeCallbacks(updateRunnable);
        // Removes the city list cached under SP_KEY_CITY_JSON when the main screen is destroyed.
        SPUtil.clean(SP_KEY_CITY_JSON);
        reLoginDisposable.dispose();
    }

    @Override
    public void onBackPressed() {
        // The first Back press shows a toast and records the time; a second press within 2000 ms
        // ends the process. mExitTime starts at 0, so the very first press always shows the toast.
        if (Calendar.getInstance().getTimeInMillis() - mExitTime > 2000) {
            toastS("再按一次退出");
            mExitTime = Calendar.getInstance().getTimeInMillis();
        } else {
            System.exit(0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears any pending check first so repeated resumes never queue more than one.
        handler.removeCallbacks(updateRunnable);
        if (!hasCheckedVersion) handler.postDelayed(updateRunnable, 2000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels a check not yet run, so the check only happens after the screen has stayed in
        // front for 2 s.
        handler.removeCallbacks(updateRunnable);
    }

    /**
     * Lets other screens turn the update check on or off for the next resume.
     */
    public void setHasCheckedVersion(boolean hasCheckedVersion) {
        this.hasCheckedVersion = hasCheckedVersion;
    }

    private class MainPagerAdapter extends FragmentPagerAdapter {

        /**
         * One slot per page index, each holding null until getItem first creates that page.
         */
        private List<Fragment> fragmentList = new ArrayList<>(5);

        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
            // Pre-fills five nulls so get and set by position work and getCount reports 5 from the
            // start.
            for (int i = 0; i < 5; i++) {
                fragmentList.add(null);
            }
        }

        @Override
        public Fragment getItem(int position) {
            // Creates a page only on its first request. The stadium list uses the city saved under
            // SP_KEY_CURRENTTARGETCITY at that moment.
            Fragment fragment = fragmentList.get(position);
            if (fragment == null) {
                switch (position) {
                    case INDEX_SPORT_MAP:
                        fragment = new MapFragment();
                        break;
                    case INDEX_STADIUM_LIST:
                        fragment = StadiumListFragment.getInstance(false, SPUtil.getString(SP_KEY_CURRENTTARGETCITY), null, null);
                        break;
                    case INDEX_STADIUM_SERVICE:
                        fragment = new SportFragment();
                        break;
                    case INDEX_NEWS:
                        fragment = new InformationFragment();
                        break;
                    case INDEX_MINE:
                        fragment = new MineFragment();
                        break;
                    default:
                        break;
                }
                // Caches the result so later calls return the same instance; an index matching no
                // case stores null.
                fragmentList.set(position, fragment);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Always 5, the slot count filled in the constructor.
            return fragmentList.size();
        }

    }

}
