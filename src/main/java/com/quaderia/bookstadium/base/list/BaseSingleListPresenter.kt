/*
 * Runs one paged list against one request. refreshList and getList replace the current list
 * subscription, and getMoreList starts a next-page request only when none is active. Each response
 * passes through ListResultSubscriber, which updates the shared page fields, picks between showing
 * a fresh list and appending to it, and decides mHasMore. mIsRefresh is set only by refreshList
 * and cleared only by finishRefresh, after success or failure.
 */
package com.quaderia.bookstadium.base.list

import com.quaderia.common.base.BasePresenter
import com.quaderia.common.net.HttpError
import com.quaderia.common.net.HttpResultSubscriber
import com.quaderia.common.net.Pager
import com.quaderia.common.util.Logger
import io.reactivex.disposables.Disposable
import kotlin.math.ceil

/**
 * 列表界面 单个列表，一个接口
 */
abstract class BaseSingleListPresenter<T, V : BaseSingleListView<T>> : BasePresenter<V>() {
    /**
     * 列表订阅
     */
    private var mListDisposable: Disposable? = null

    protected var mStartPage: Int = 1        //起始页
    protected var mCurPage: Int = 0        //当前页
    protected var mNextPage: Int = 1    //下一页
    protected var mTotal: Int = 0         //总记录规则
    protected open var mPageLimit = 10    //分页limit
    protected var mHasMore = true        //是否还有更多数据

    protected var mIsRefresh = false

    init {
        mStartPage = 1
        mNextPage = mStartPage
    }

    fun refreshList() {
        // A refresh still pending blocks a second one, because only finishRefresh clears the flag.
        if (mIsRefresh) return
        mIsRefresh = true
        getList()
    }

    fun getList() {
        // During a refresh the loading view is skipped, since refreshFinish marks its end instead.
        if (!mIsRefresh) mView.showLoading()
        dispose(mListDisposable)
        mListDisposable = getListDisposable(ListResultSubscriber())
        addDisposable(mListDisposable)
    }

    fun getMoreList() {
        // Load-more runs only when no list request is active, so it never stacks on a pending one.
        if (isNullOrDisposed(mListDisposable)) {
            // It stops once the last page was reached, unless a refresh is flagged.
            if (!mHasMore && !mIsRefresh) {
                Logger.i("${!mHasMore} && ${!mIsRefresh}")
                return
            }
            mListDisposable = getMoreListDisposable(ListResultSubscriber())
            addDisposable(mListDisposable)
        }
    }

    private fun finishRefresh() {
        if (mIsRefresh) {
            mIsRefresh = false
            mView.refreshFinish()
        }
    }

    /**
     * 获取列表订阅
     */
    abstract fun getListDisposable(subscriber: ListResultSubscriber): Disposable?

    /**
     * 获取更多列表订阅
     */
    abstract fun getMoreListDisposable(subscriber: ListResultSubscriber): Disposable?

    /**
     * 列表请求回调
     */
    inner class ListResultSubscriber : HttpResultSubscriber<Pager<T>>() {
        override fun onSuccess(pager: Pager<T>?) {
            if (pager != null) {
                mCurPage = pager.pageNo
                mTotal = pager.total
                mNextPage = mCurPage + 1
                // Page 1 replaces the shown list with the total, and any later page is appended.
                if (mCurPage == 1) {
                    mView.showList(mTotal, pager.list)
                } else {
                    mView.showMoreList(pager.list)
                }
                // Say the total is 25 and the limit is 10, so ceil(2.5) = 3. After page 2,
                // mNextPage is 3, which is not below 3, so more remain. After page 3, mNextPage is
                // 4 and the list end is shown.
                if (ceil(mTotal.toDouble() / mPageLimit) < mNextPage) {
                    mView.showListEnd()
                    mHasMore = false
                } else {
                    mHasMore = true
                }
            }
            // This runs even when the pager is null, so loading and refresh always end.
            mView.hideLoading()
            finishRefresh()
        }

        override fun onFailure(error: HttpError, e: Exception) {
            // A failure counts as a load-more failure only after a page was loaded, while more
            // were expected and no refresh was flagged.
            if (mNextPage > 1 && mHasMore && !mIsRefresh)
                mView.loadMoreFail()
            mView.hideLoading()
            finishRefresh()
        }
    }
}
