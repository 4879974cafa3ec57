package com.quaderia.common.base;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaderia.common.databinding.QuickViewLoadMoreBinding;
import com.quaderia.common.loadmore.OnScrollLoadListener;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter with an item click listener and an optional load-more footer.
 * <p>
 * The footer (quick_view_load_more) follows the rows while load-more is enabled, a LoadMoreListener
 * is set and there is data. It shows the loading view while a page is requested, the fail view
 * (tap to retry) after loadMoreFail and the end view after loadMoreEnd; after loadMoreComplete it
 * shows nothing until the next page is asked for. The next page is asked for when the list is
 * scrolled forward to its last item, or when onLoadMore is called.
 */
public abstract class BaseAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * View type of the footer, far from the small types that subclasses use.
     */
    protected static final int VIEW_TYPE_LOAD_MORE = 0x10000222;

    private static final int LOAD_MORE_DEFAULT = 0;
    private static final int LOAD_MORE_LOADING = 1;
    private static final int LOAD_MORE_FAIL = 2;
    private static final int LOAD_MORE_END = 3;

    protected List<T> mData;

    protected Context mContext;

    protected OnClickListener<T> mListener;

    private LoadMoreListener mLoadMoreListener;

    private boolean mEnableLoadMore;

    private int mLoadMoreState = LOAD_MORE_DEFAULT;

    /**
     * The footer binding bound last. State changes are written into its views directly rather than
     * through notifyItemChanged, which may not run inside a scroll callback.
     */
    private QuickViewLoadMoreBinding mLoadMoreBinding;

    public BaseAdapter(List<T> data, Context context) {
        mData = data == null ? new ArrayList<T>() : data;
        mContext = context;
    }

    public void setOnClickListener(OnClickListener<T> listener) {
        mListener = listener;
    }

    /**
     * Replaces the data with a copy of the list (null means empty) and starts load-more over. The
     * list may hold a subtype of T.
     */
    public void setNewData(List<? extends T> data) {
        mData = data == null ? new ArrayList<T>() : new ArrayList<T>(data);
        mLoadMoreState = LOAD_MORE_DEFAULT;
        notifyDataSetChanged();
    }

    /**
     * Appends a page to the data.
     */
    public void addAllData(List<? extends T> data) {
        if (data != null && !data.isEmpty()) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    // ---------------------------------------------------------------- counts and types

    @Override
    public int getItemCount() {
        return getViewSize() + (hasLoadMoreView() ? 1 : 0);
    }

    /**
     * Rows without the footer. One row per item unless a subclass says otherwise.
     */
    protected int getViewSize() {
        return getDataSize();
    }

    protected int getDataSize() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isLoadMorePosition(position)) {
            return VIEW_TYPE_LOAD_MORE;
        }
        return getDefItemViewType(position);
    }

    /**
     * The view type of a row that is not the footer.
     */
    protected int getDefItemViewType(int position) {
        return 0;
    }

    // ---------------------------------------------------------------- holders

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_LOAD_MORE) {
            QuickViewLoadMoreBinding binding = QuickViewLoadMoreBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false);
            return onCreateLoadMoreViewHolder(binding);
        }
        return onCreateDefViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        if (holder.getItemViewType() == VIEW_TYPE_LOAD_MORE) {
            QuickViewLoadMoreBinding binding = DataBindingUtil.getBinding(holder.itemView);
            bindLoadMoreView(binding);
        } else {
            onBindDefViewHolder(holder, position);
        }
    }

    /**
     * The holder of a row of the given type.
     */
    protected abstract VH onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType);

    /**
     * The holder of the footer, around its binding.
     */
    protected abstract VH onCreateLoadMoreViewHolder(@NonNull QuickViewLoadMoreBinding binding);

    protected abstract void onBindDefViewHolder(@NonNull VH holder, int position);

    // ---------------------------------------------------------------- load more

    public void setEnableLoadMore(boolean enable) {
        boolean had = hasLoadMoreView();
        mEnableLoadMore = enable;
        notifyIfFooterChanged(had);
    }

    /**
     * Sets the listener that fetches the next page, and watches the RecyclerView for a forward
     * scroll that shows its last item. The RecyclerView needs a LinearLayoutManager (or a subclass).
     */
    public void setLoadMoreListener(LoadMoreListener listener, RecyclerView recyclerView) {
        boolean had = hasLoadMoreView();
        mLoadMoreListener = listener;
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(new OnScrollLoadListener() {
                @Override
                public void onLoadMore() {
                    BaseAdapter.this.onLoadMore();
                }
            });
        }
        notifyIfFooterChanged(had);
    }

    /**
     * Asks the LoadMoreListener for the next page, unless a page is loading already, the end has
     * been reached, the last request failed (the footer offers a retry then) or there is no footer.
     */
    public void onLoadMore() {
        if (!hasLoadMoreView() || mLoadMoreState != LOAD_MORE_DEFAULT) {
            return;
        }
        requestLoadMore();
    }

    /**
     * The page has arrived; the next one may be asked for.
     */
    public void loadMoreComplete() {
        setLoadMoreState(LOAD_MORE_DEFAULT);
    }

    /**
     * There are no more pages.
     */
    public void loadMoreEnd() {
        setLoadMoreState(LOAD_MORE_END);
    }

    /**
     * The page could not be loaded; tapping the footer tries again.
     */
    public void loadMoreFail() {
        setLoadMoreState(LOAD_MORE_FAIL);
    }

    private void requestLoadMore() {
        setLoadMoreState(LOAD_MORE_LOADING);
        mLoadMoreListener.loadMore(this);
    }

    private boolean hasLoadMoreView() {
        return mEnableLoadMore && mLoadMoreListener != null && getDataSize() > 0;
    }

    private boolean isLoadMorePosition(int position) {
        return hasLoadMoreView() && position == getViewSize();
    }

    private void notifyIfFooterChanged(boolean had) {
        if (had != hasLoadMoreView()) {
            notifyDataSetChanged();
        }
    }

    private void setLoadMoreState(int state) {
        mLoadMoreState = state;
        if (mLoadMoreBinding != null) {
            showLoadMoreState(mLoadMoreBinding);
        }
    }

    private void bindLoadMoreView(QuickViewLoadMoreBinding binding) {
        if (binding == null) {
            return;
        }
        mLoadMoreBinding = binding;
        binding.loadMoreLoadFailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLoadMoreState == LOAD_MORE_FAIL && hasLoadMoreView()) {
                    requestLoadMore();
                }
            }
        });
        showLoadMoreState(binding);
    }

    private void showLoadMoreState(QuickViewLoadMoreBinding binding) {
        binding.loadMoreLoadingView.setVisibility(mLoadMoreState == LOAD_MORE_LOADING ? View.VISIBLE : View.GONE);
        binding.loadMoreLoadFailView.setVisibility(mLoadMoreState == LOAD_MORE_FAIL ? View.VISIBLE : View.GONE);
        binding.loadMoreLoadEndView.setVisibility(mLoadMoreState == LOAD_MORE_END ? View.VISIBLE : View.GONE);
    }

    // ---------------------------------------------------------------- listeners

    public interface OnClickListener<T> {
        void onClick(int position, T data);
    }

    /**
     * Fetches the next page. The adapter is passed raw.
     */
    public interface LoadMoreListener {
        void loadMore(BaseAdapter adapter);
    }
}
