/*
 * Settings screen with four rows in a RecyclerView and a logout button. Taps are dispatched by
 * each row's id, not by its position. Cache clearing and logout go through SettingPresenter, which
 * reports back through onClearCacheDone and onLogout. The logout button is visible only while the
 * user is logged in.
 */
package com.quaderia.bookstadium.features.mine

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import com.quaderia.bookstadium.MainActivity
import com.quaderia.bookstadium.R
import com.quaderia.bookstadium.features.common.WebUrlBrowserActivity
import com.quaderia.bookstadium.features.home.adapter.MineOtherAdapter
import com.quaderia.bookstadium.features.mine.contract.SettingContract
import com.quaderia.bookstadium.features.mine.presenter.SettingPresenter
import com.quaderia.bookstadium.features.user.LoginRegisterActivity
import com.quaderia.bookstadium.features.user.LoginStatusUtil
import com.quaderia.bookstadium.features.user.bean.LoginInfo
import com.quaderia.bookstadium.widget.RecyclerDivider
import com.quaderia.bookstadium.widget.TopBar
import com.quaderia.common.base.BaseActivity
import com.quaderia.common.base.BaseAdapter
import com.quaderia.common.base.BaseFragment
import com.quaderia.common.util.CacheUtils
import com.quaderia.common.util.RxUtil
import com.quaderia.common.util.RxView
import com.quaderia.common.util.SystemUtils
import io.reactivex.functions.Consumer

class SettingActivity : BaseActivity<SettingPresenter>(), SettingContract.View {

    lateinit var mAdapter: MineOtherAdapter
    /**
     * Rows are kept in id order, so index 2 is always the cache row that onClearCacheDone updates.
     */
    lateinit var list: List<MineOtherAdapter.MineOtherItemData>

    override fun onClearCacheDone() {
        // The cache row's right-hand size text is blanked and only that item is redrawn, which
        // relies on the row order set in initViews.
        list[2].rightText = ""
        mAdapter.notifyItemChanged(2)
    }

    override fun initPresenter(): SettingPresenter {
        return SettingPresenter()
    }

    override fun getLayoutResId(): Int = R.layout.activity_setting

    override fun initData() {
    }

    override fun initViews(savedInstanceState: Bundle?) {
        val datas = arrayOf(
                MineOtherAdapter.MineOtherItemData(R.drawable.img_set_rev, "修改登录密码", 0, ""),
                MineOtherAdapter.MineOtherItemData(R.drawable.img_set_us, "关于我们", 1, "")
        )
        // The cache size is read once, when the views are built. After that it changes only
        // through onClearCacheDone.
        val cacheSize = CacheUtils.getCacheSize()
        list = listOf(
                datas[0], datas[1],
                MineOtherAdapter.MineOtherItemData(R.drawable.img_set_delet, "清除缓存", 2, cacheSize),
                MineOtherAdapter.MineOtherItemData(R.drawable.img_set_shear, "分享给朋友", 3, "")
        )
        mAdapter = MineOtherAdapter(list, this)
        mAdapter.setOnClickListener(object : BaseAdapter.OnClickListener<MineOtherAdapter.MineOtherItemData> {
            override fun onClick(pos: Int, data: MineOtherAdapter.MineOtherItemData) {
                // Ids 0 to 3 match the four rows built above, so reordering rows keeps the
                // handling correct.
                when (data.id) {
                    0 -> {
                        // The login screen opens only when showLoginTip returns false, in its
                        // password-reset mode.
                        if (!LoginStatusUtil.showLoginTip(this@SettingActivity))
                            LoginRegisterActivity.startForResult(this@SettingActivity, LoginRegisterActivity.TYPE_FORGET_PWD)
                    }
                    1 -> {
                        WebUrlBrowserActivity.start(this@SettingActivity, "http://about.example/content/post.html", data.name)
                    }
                    2 -> {
                        // The cache row updates only when the presenter calls onClearCacheDone.
                        mPresenter.cleanCache()
                    }
                    3 -> {
                        // Opens the system share sheet with a fixed title, message and chooser
                        // text.
                        SystemUtils.systemShare(this@SettingActivity, "场馆通", "欢迎下载使用场馆通，下载地址（https://www.pgyer.com/YOUR_APP_ID）", "分享场馆通到")
                    }
                }
            }
        })
        with(findViewById<RecyclerView>(R.id.recyclerView)) {
            layoutManager = LinearLayoutManager(this@SettingActivity)
            addItemDecoration(RecyclerDivider(
                    this@SettingActivity,
                    LinearLayoutManager.VERTICAL,
                    resources.getDimension(R.dimen.line_1).toInt(),
                    resources.getColor(R.color.bg_gray)))
            // The row count never changes after creation, so a fixed size holds.
            setHasFixedSize(true)
            adapter = mAdapter

        }
        // The button only triggers the presenter, and onLogout does the navigation.
        RxView.clicks(findViewById<Button>(R.id.btn_logout), Consumer<View> { mPresenter.logout() })
    }

    override fun initListeners() {
        findViewById<TopBar>(R.id.top_bar).setOnLeftClickListener(View.OnClickListener { finish() })

    }

    override fun onResume() {
        super.onResume()
        // Visibility is set in onResume, so it updates after returning from the login screen.
        findViewById<Button>(R.id.btn_logout).visibility = if (LoginStatusUtil.isLogin()) View.VISIBLE else View.INVISIBLE
    }

    override fun onLogout() {
        // An empty LoginInfo is posted on the RxUtil bus before switching screens. The main screen
        // is started, then the login screen over it, and this screen closes.
        RxUtil.getDefault().post(LoginInfo())
        startAct(MainActivity::class.java)
        LoginRegisterActivity.startForResult(this)
        finish()
    }

    companion object {
        /**
         * Overloads let either a fragment or an activity open this screen.
         */
        fun start(context: BaseFragment<*>) {
            context.startAct(SettingActivity::class.java)
        }

        fun start(context: BaseActivity<*>) {
            context.startAct(SettingActivity::class.java)
        }
    }
}
