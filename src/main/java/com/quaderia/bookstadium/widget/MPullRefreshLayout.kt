/*
 * Pull-to-refresh layout on QMUIPullRefreshLayout that supplies its own header view, which shows a
 * text status instead of a spinner. The header keeps a small state in mState: pull callbacks set
 * the text by whether overPull is positive, doRefresh marks refreshing so later pull callbacks
 * change nothing and turns off over-pull on the owner, and stop resets to idle and turns over-pull
 * back on. PullRefreshListener gives empty bodies so callers override only the callbacks they
 * need.
 */
package com.quaderia.bookstadium.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.quaderia.bookstadium.R
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout

class MPullRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    QMUIPullRefreshLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val STATE_STOP = 0
        private const val STATE_DO_REFRESH = 1
        private const val STATE_PULL_OVER = 2
        private const val STATE_ON_PULL = 3
    }

    /**
     * The QMUI parent calls this to build its header; passing this lets the header switch
     * over-pull on its owner.
     */
    override fun createRefreshView(): View {
        return WXRefreshView(context, this)
    }

    private inner class WXRefreshView constructor(context: Context, refreshLayout: QMUIPullRefreshLayout) :
        FrameLayout(context), QMUIPullRefreshLayout.IRefreshView {

        private lateinit var tvText: TextView
        private val mRefreshLayout: QMUIPullRefreshLayout
        private var mState = STATE_STOP

        init {
            mRefreshLayout = refreshLayout
            init(context)
        }

        private fun init(context: Context) {
            val root = View.inflate(context, R.layout.view_refresh_view, this)
            tvText = root.findViewById<TextView>(R.id.tv_refresh_text)
        }

        /**
         * Ending a refresh resets mState to idle, so onPull updates the text again on the next
         * drag.
         */
        override fun stop() {
            mState = STATE_STOP
            tvText.text = "刷新完成"
            mRefreshLayout.setEnableOverPull(true)
        }

        override fun doRefresh() {
            mState = STATE_DO_REFRESH
            tvText.text = "正在刷新"
            // Over-pull stays off while refreshing and is only turned back on by stop.
            mRefreshLayout.setEnableOverPull(false)
        }

        override fun onPull(offset: Int, total: Int, overPull: Int) {
            // While refreshing, pull offsets still arrive but must not replace the refreshing
            // text.
            if (mState == STATE_DO_REFRESH) {
                return
            }
            // For example, overPull 0 shows the pull prompt, and overPull 12 shows the release
            // prompt.
            if (overPull > 0) {
                mState = STATE_PULL_OVER
                tvText.text = "释放立即刷新"
            } else {
                mState = STATE_ON_PULL
                tvText.text = "下拉刷新"
            }
        }
    }

    abstract class PullRefreshListener : QMUIPullRefreshLayout.OnPullListener {
        override fun onMoveTarget(offset: Int) {
        }

        override fun onMoveRefreshView(offset: Int) {

        }

        override fun onRefresh() {

        }
    }
}
