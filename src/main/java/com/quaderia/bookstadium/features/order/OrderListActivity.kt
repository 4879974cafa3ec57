/*
 * Shows one pager tab of orders per status. Each tab holds an OrderListFragment that the adapter
 * creates on first request and caches in fragments. The pager opens on the tab that matches the
 * "type" extra set by the companion start methods. ORDER_TYPE_TEXT, ORDER_TYPE_STATUS, the
 * fragments array and the position mapping in initViews all share one index order.
 * setFragmentRefresh flags cached fragments for refresh and skips any that were never created.
 */
package com.quaderia.bookstadium.features.order

import android.os.Bundle
import android.support.v4.app.FragmentPagerAdapter
import android.view.View
import com.quaderia.bookstadium.R
import com.quaderia.bookstadium.features.order.util.OrderUtil
import com.quaderia.common.base.BaseActivity
import com.quaderia.common.base.BaseFragment
import com.quaderia.common.base.BasePresenter
import com.qmuiteam.qmui.widget.QMUITabSegment
import kotlinx.android.synthetic.main.activity_order_list.*

class OrderListActivity : BaseActivity<BasePresenter<*>>() {

    private var mType = OrderUtil.TYPE_TO_BE_COMMENTED
    private var defaultType = OrderUtil.TYPE_TO_BE_COMMENTED
    // Sized from ORDER_TYPE_TEXT so every pager position has a slot; a slot stays null until
    // getItem fills it.
    private var fragments: Array<OrderListFragment?> = arrayOfNulls(ORDER_TYPE_TEXT.size)
    override fun getLayoutResId() = R.layout.activity_order_list
    override fun initData() {
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // The fallback applies only when extraBundle is null; a bundle without the key makes
        // getInt return its default of 0.
        mType = extraBundle?.getInt("type") ?: defaultType
        ORDER_TYPE_TEXT.forEach {
            val tab = QMUITabSegment.Tab(it)
            tabs.addTab(tab)
        }
        tabs.setupWithViewPager(view_pager)
        tabs.setDefaultNormalColor(tabs.resources.getColor(R.color.font_77))
        tabs.setDefaultSelectedColor(tabs.resources.getColor(R.color.colorAccent))
        tabs.setOnTabClickListener(object : QMUITabSegment.OnTabClickListener {
            override fun onTabClick(index: Int) {
                tabs.selectTab(index)
            }
        })
        // A limit equal to the page count keeps every page alive, so the cached fragments stay the
        // ones on screen.
        view_pager.offscreenPageLimit = ORDER_TYPE_TEXT.size
        view_pager.adapter = OrderPagerAdapter()
        // Map the requested order status to its tab index
        var position = 0
        // A type that matches no branch leaves position 0; for example, TYPE_PAID selects index 2.
        when (mType) {
            OrderUtil.TYPE_TO_BE_COMMENTED -> {
            }
            OrderUtil.TYPE_UN_PAY -> position = 1
            OrderUtil.TYPE_PAID -> position = 2
            OrderUtil.TYPE_FINISH -> position = 3
        }
        tabs.selectTab(position)
    }

    override fun initListeners() {
        super.initListeners()
        top_bar.setOnLeftClickListener(View.OnClickListener { finish() })
    }

    // Type 1 flags tabs 0, 1 and 2, type 2 flags 0 and 1, and type 3 flags 0 and 2; any other
    // value flags nothing.
    fun setFragmentRefresh(type:Int) {
        when (type) {
            1 -> {
                setFsRefresh(0, 1, 2)
            }
            2 -> {
                setFsRefresh(0, 1)
            }
            3 -> {
                setFsRefresh(0, 2)
            }
        }
    }

    private fun setFsRefresh(vararg positions: Int) {
        for (position in positions) {
            setFRefresh(position)
        }
    }

    private fun setFRefresh(position: Int) {
        // Positions out of range or not yet built by getItem are ignored.
        if (fragments.size > position && fragments[position] != null) {
            fragments[position]?.setNeedRefresh(true)
        }
    }

    inner class OrderPagerAdapter : FragmentPagerAdapter(supportFragmentManager) {
        override fun getItem(position: Int): OrderListFragment {
            // Reusing the cached instance lets setFRefresh reach the same fragment the pager
            // shows.
            if (fragments[position] == null) {
                fragments[position] = OrderListFragment.newInstance(ORDER_TYPE_STATUS[position])
            }
            return fragments[position]!!
        }

        override fun getCount() = ORDER_TYPE_TEXT.size
    }

    companion object {
        fun <T : BaseFragment<*>> start(context: T, type: Int) {
            val bundle = Bundle(1)
            bundle.putInt("type", type)
            context.startAct(OrderListActivity::class.java, bundle)
        }

        /**
         * Does the same as the fragment overload; initViews reads the "type" value back.
         */
        fun <T : BaseActivity<*>> start(context: T, type: Int) {
            val bundle = Bundle(1)
            bundle.putInt("type", type)
            context.startAct(OrderListActivity::class.java, bundle)
        }

        val ORDER_TYPE_TEXT = arrayOf("待评价", "未支付", "已支付", "已完成")
        val ORDER_TYPE_STATUS = arrayOf(OrderUtil.TYPE_TO_BE_COMMENTED, OrderUtil.TYPE_UN_PAY, OrderUtil.TYPE_PAID, OrderUtil.TYPE_FINISH)

    }
}
