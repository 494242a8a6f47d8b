/*
 * Shows attired items in a two-column staggered grid, fed page by page from AttiredItemPresenter
 * into one AttiredItemAdapter, with pull-to-refresh and load-more on a SmartRefreshLayout.
 * FACTORY.newInstance stores type and loadData as arguments, and initViews reads them back; only
 * type "show" ever reaches the presenter. onVisible resets the load state to 1 and reruns
 * initViews, refresh also resets it and load-more increments it. Results come back through
 * onAttiredItemsCallback, which replaces the list on page 1 and appends otherwise. Tapping an
 * item's cover opens StartMakeVideoActivity with the item's fields as extras, and views are found
 * through an id cache emptied in onDestroyView.
 */
package app.ui.attired;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tf.happycamera.R;
import com.tf.happycamera.base.NBaseMVPFragment;
import com.tf.happycamera.entity.common.AttiredItem;
import com.tf.happycamera.presenter.AttiredItemPresenter;
import com.tf.happycamera.ui.activity.StartMakeVideoActivity;

import app.base.BasePresenter;
import app.ui.adapter.AttiredItemAdapter;
import app.util.AppConfig2;
import app.view.AttiredItemsCallback;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 换装收藏列表界面
 */
public final class CollectFragment extends NBaseMVPFragment<AttiredItemPresenter, AttiredItemsCallback> implements AttiredItemsCallback {

    /**
     * Shared factory whose newInstance packs the type and loadData arguments that initViews later
     * reads back.
     */
    public static final Factory FACTORY = new Factory(null);
    /**
     * Copied from the "loadData" argument in initViews; it ends as 0 when there are no arguments
     * or the key is absent, since getInt defaults to 0.
     */
    public int loadData;
    public Map<Integer, View> viewCache43 = new LinkedHashMap<>();
    /**
     * Never null after initViews, because a missing argument becomes the empty string; only the
     * value "show" lets requestData reach the presenter.
     */
    public String type = ""; // 类型
    /**
     * One adapter for the fragment's whole life: page-1 results replace its data and later pages
     * append to it.
     */
    public AttiredItemAdapter adapter = new AttiredItemAdapter();

    public CollectFragment() {
        super();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_collect;
    }

    @Override
    public void initPresenter() {
        AttiredItemPresenter presenter = new AttiredItemPresenter();
        setPresenter(presenter);
    }

    @Override
    public void initViews() {
        Log.i("DDDDMMM", "DDD:::===initView=======");
        Bundle args = getArguments();
        this.loadData = args != null ? args.getInt("loadData") : 0;
        Bundle args1 = getArguments();
        this.type = args1 != null ? args1.getString("type") : null;
        if (this.type == null) {
            this.type = "";
        }

        ((SmartRefreshLayout) getCachedView(R.id.mine_collect_layout_refresh)).setRefreshHeader(new MaterialHeader(getContext()));
        ((SmartRefreshLayout) getCachedView(R.id.mine_collect_layout_refresh)).setRefreshFooter(new ClassicsFooter(getContext()));
        ((SmartRefreshLayout) getCachedView(R.id.mine_collect_layout_refresh)).setEnableLoadMoreWhenContentNotFull(false);
        ((SmartRefreshLayout) getCachedView(R.id.mine_collect_layout_refresh)).setEnableFooterFollowWhenNoMoreData(true);
        ((SmartRefreshLayout) getCachedView(R.id.mine_collect_layout_refresh)).setEnableRefresh(true);
        ((SmartRefreshLayout) getCachedView(R.id.mine_collect_layout_refresh)).setEnableLoadMore(true);
        ((SmartRefreshLayout) getCachedView(R.id.mine_collect_layout_refresh)).setOnLoadMoreListener(it-> {
            Intrinsics.checkNotNullParameter(it, "it");
            // The load-more footer is closed at once, before any data returns, and the load state
            // is then advanced by one so that requestData passes the next value to the presenter.
            RefreshLayout stateLayout = getStateLayout();
            if (stateLayout != null) {
                stateLayout.finishLoadMore(true);
            }
            setLoadState(getLoadState() + 1);
            requestData();
        });

        ((SmartRefreshLayout) getCachedView(R.id.mine_collect_layout_refresh)).setOnRefreshListener(refreshLayout -> {
            Intrinsics.checkNotNullParameter(refreshLayout, "it");
            // Pull-to-refresh goes back to state 1; when the callback then reports page 1, the
            // list is rebuilt instead of appended to.
            setLoadState(1);
            requestData();
        });

        // First request for this showing; for any type other than "show" nothing is requested.
        requestData();
        // initViews runs again from onVisible, so the click listener is reassigned and data
        // re-requested each time the fragment is shown.
        setupItemClick(adapter);

    }

    public final void setupItemClick(AttiredItemAdapter subAdapter) {
        // The handler reads the tapped item from this adapter's current data by position, so the
        // position it reports must index that list.
        Intrinsics.checkNotNullParameter(subAdapter, "subAdapter");
        ((RecyclerView) getCachedView(R.id.collect_recyclerView)).setFocusable(false);
        subAdapter.setEditContentChangeListener(new AttiredItemAdapter.AttiredItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intrinsics.checkNotNullParameter(view, "view");
                FragmentActivity activity = CollectFragment.this.getActivity();
                Intrinsics.checkNotNull(activity);
                // When refreshAdState returns true, the tap is consumed and no screen opens.
                if (AppConfig2.Companion.refreshAdState(activity)) {
                     return;
                 }
                 Object clickedItem = subAdapter.getData().get(position);
                 Intrinsics.checkNotNullExpressionValue(clickedItem, "subAdapter.getData()[position]");
                 AttiredItem item = (AttiredItem) clickedItem;
                // Only taps on the two cover views open the maker screen; any other view id falls
                // through the switch and does nothing.
                switch (view.getId()) {
                        // The adapter reports a tap with the cover view it tapped (logo or webp)
                        case R.id.home_attired_logo:
                        case R.id.home_attired_webp:
                        Bundle arguments = CollectFragment.this.getArguments();
                        Integer argCategoryId = arguments != null ? arguments.getInt("categoryId", 0) : null;
                        Intent intent = new Intent(CollectFragment.this.getContext(), StartMakeVideoActivity.class);
                         // These extra keys form the contract with StartMakeVideoActivity;
                         // categoryId is widened to a long, so the receiver has to read it with a
                         // long getter.
                         intent.putExtra("previewVideoUrl", item.previewVideoUrl);
                         intent.putExtra("makeUrl", item.getVideoUrl());
                         intent.putExtra("isLike", item.isLike);
                         Number categoryId = item.getCategoryId();
                         // Throws a NullPointerException before the activity starts if the item
                         // has no category id.
                         Intrinsics.checkNotNullExpressionValue(categoryId, "item.categoryId");
                         intent.putExtra("categoryId", categoryId.longValue());
                         intent.putExtra("resourceId", item.id);
                         intent.putExtra("onePersionFUrl", item.onePersionFUrl);
                         intent.putExtra("twoPersionFUrl", item.twoPersionFUrl);
                         CollectFragment.this.startActivity(intent);
                        break;
                }

            }
        });
    }

    public void requestData() {
        Log.i("DDDDMMM", "DDD:::=onRetry===type===" + this.type);
        // The presenter is asked with the fixed first argument 1, the current load state and this
        // fragment as the callback; checkNotNull fails fast if initPresenter has not set a
        // presenter.
        if (Intrinsics.areEqual(this.type, "show")) {
            BasePresenter presenter = getPresenter();
            Intrinsics.checkNotNull(presenter);
            ((AttiredItemPresenter) presenter).requestAttiredItems(1, getLoadState(), this);
        }

    }

    @Override
    public boolean isLazyLoadEnabled() {
        // Lazy loading is off; loading is driven from initViews, which onVisible re-invokes.
        return false;
    }

    @Override
    public void onVisible() {
        Log.i("DDDDMMM", "DDD:::====onFragmentShow===");
        // Resetting to 1 before initViews makes the request made there start again from the first
        // page.
        setLoadState(1);
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onInvisible() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onAttiredItemsCallback(int page, ArrayList<AttiredItem> datas) {
        Intrinsics.checkNotNullParameter(datas, "datas");
        ((SmartRefreshLayout) getCachedView(R.id.mine_collect_layout_refresh)).finishRefresh();
        ((SmartRefreshLayout) getCachedView(R.id.mine_collect_layout_refresh)).finishLoadMore();
        if (page == 1) {
            // Two columns with orientation 1 (vertical) and gap strategy 0 (no gap handling);
            // SpanScrollListener shares this manager so that it can invalidate span assignments on
            // scroll.
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, 1);
            staggeredGridLayoutManager.setGapStrategy(0);
            ((RecyclerView) this.getCachedView(R.id.collect_recyclerView)).setLayoutManager(staggeredGridLayoutManager);
            ((RecyclerView) this.getCachedView(R.id.collect_recyclerView)).addOnScrollListener(new SpanScrollListener(staggeredGridLayoutManager));
            // Page 1 replaces the data and attaches the adapter to the list again.
            this.adapter.setData(datas);
            ((RecyclerView) this.getCachedView(R.id.collect_recyclerView)).setAdapter(this.adapter);
        } else {
            // Later pages are appended to the existing items.
            this.adapter.addData(datas);
        }

        // The empty placeholder follows the total item count, so an empty later page keeps it
        // hidden while earlier items are still shown.
        if (this.adapter.getData().size() == 0) {
            ((TextView) this.getCachedView(R.id.collect_none)).setVisibility(View.VISIBLE);
        } else {
            ((TextView) this.getCachedView(R.id.collect_none)).setVisibility(View.GONE);
        }

    }

    @Override
    public void clearViewCache() {
        this.viewCache43.clear();
    }

    // 按 id 缓存已查找到的视图
    public View getCachedView(int id) {
        // Lookup order is the cache first, then findViewById on the fragment's root view; only
        // hits are stored, so a miss (no root yet, or an id not in the layout) returns null and is
        // tried again on the next call.
        Map<Integer, View> cache = this.viewCache43;
        View view = cache.get(id);
        if (view == null) {
            View targetView = this.getView();
            if (targetView != null) {
                View findViewById = targetView.findViewById(id);
                if (findViewById != null) {
                    cache.put(id, findViewById);
                    return findViewById;
                }
            }
            view = null;
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache is cleared once the view is destroyed, so a recreated layout is looked up
        // afresh instead of being served views from the old hierarchy.
        clearViewCache();
    }

    public static final class Factory {
        public Factory() {
        }

        /**
         * For example, newInstance("show", 0) gives a fragment that loads when it is shown, while
         * any other type gives one that never requests; a null type throws.
         */
        public final CollectFragment newInstance(String type, int loadData) {
            Intrinsics.checkNotNullParameter(type, "type");
            CollectFragment fragment = new CollectFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", type);
            bundle.putInt("loadData", loadData);
            fragment.setArguments(bundle);
            return fragment;
        }

        /**
         * The marker argument is ignored; this constructor only chains to the no-argument one.
         */
        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }
}
