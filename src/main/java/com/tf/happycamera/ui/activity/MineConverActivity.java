/*
 * Screen that lists conversion entries in a single-column RecyclerView, backed by
 * ConversionAdapter, inside a SmartRefreshLayout. Pull-to-refresh resets the page state to 1 and
 * load-more adds one; both then call onRetryClick, which shows a loading dialog, schedules its
 * dismissal after 1.2 seconds and calls prepareLayout. When onManagerItems arrives, it dismisses
 * the dialog, ends both refresh animations and shows the empty-state text if the adapter holds no
 * items. The other RawDataView callbacks forward to RawDataViewDefaults.
 */
package com.tf.happycamera.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tf.happycamera.R;
import com.tf.happycamera.base.NBaseMVPActivity;
import com.tf.happycamera.entity.common.AttiredManagerItem;
import com.tf.happycamera.entity.common.ConversionInfo;
import com.tf.happycamera.entity.common.OOSToken;
import com.tf.happycamera.presenter.ApiPresenter;

import app.ui.adapter.ConversionAdapter;
import app.util.AppConfig2;
import app.view.RawDataView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MineConverActivity extends NBaseMVPActivity<ApiPresenter,RawDataView> implements RawDataView, View.OnClickListener {
    // Views already looked up, keyed by id
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * A single adapter instance is created with the activity and attached to the recycler in
     * initData.
     */
    public final ConversionAdapter adapter = new ConversionAdapter();
    public List<? extends ConversionInfo> conversions = new ArrayList<>();

    /**
     * This and the following five callbacks do no work of their own. Each passes this activity and
     * its argument to the matching RawDataViewDefaults method.
     */
    @Override
    public void onDataWithType(Object data, String type) {
        RawDataView.RawDataViewDefaults.onDataTypeRaw(this, data, type);
    }

    @Override
    public void onOssToken(OOSToken any) {
        RawDataView.RawDataViewDefaults.onOssTokenRaw(this, any);
    }

    @Override
    public void onNumber(int progress) {
        RawDataView.RawDataViewDefaults.onProgressRaw(this, progress);
    }

    @Override
    public void onUploadMessage(String savePath) {
        RawDataView.RawDataViewDefaults.onMessageRaw(this, savePath);
    }

    @Override
    public void onUploadPath(String message) {
        RawDataView.RawDataViewDefaults.onSavePathRaw(this, message);
    }

    @Override
    public void onBoughtState(boolean isHasBought) {
        RawDataView.RawDataViewDefaults.onBoughtRaw(this, isHasBought);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_conver;
    }

    @Override
    public void initView() {
        setPresenter(new ApiPresenter());
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.height = AppConfig2.Companion.getStatusBarHeight(this);
        findCachedViewById(R.id.mine_conver_statusBar).setLayoutParams(layoutParams);
        // Clears any system-UI hide flags so the status bar stays visible above the spacer.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        ((RecyclerView) findCachedViewById(R.id.mine_conver_recycler)).setLayoutManager(new GridLayoutManager(this, 1));
        ((RecyclerView) findCachedViewById(R.id.mine_conver_recycler)).setAdapter(adapter);
        ((SmartRefreshLayout) findCachedViewById(R.id.mine_conver_layout_refresh)).setEnableRefresh(true);
        ((SmartRefreshLayout) findCachedViewById(R.id.mine_conver_layout_refresh)).setEnableLoadMore(true);
        // Load-more moves to the next page before reloading.
        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) findCachedViewById(R.id.mine_conver_layout_refresh);
        final MineConverActivity mineConverActivity = this;
        smartRefreshLayout.setOnLoadMoreListener( refreshLayout -> {
            // Pages start at 1: a refresh sets 1 and each load-more adds one, so a refresh
            // followed by two load-mores leaves the page state at 3.
            mineConverActivity.setPageState( mineConverActivity.getPageState() + 1);
            mineConverActivity.onRetryClick();
        });
        SmartRefreshLayout smartRefreshLayout2 = (SmartRefreshLayout) findCachedViewById(R.id.mine_conver_layout_refresh);
        // Refresh always restarts from page 1, whatever was loaded before.
        smartRefreshLayout2.setOnRefreshListener( refreshLayout -> {
            mineConverActivity.setPageState( 1);
            mineConverActivity.onRetryClick();
        });
        ((ImageView) findCachedViewById(R.id.mine_conver_back)).setOnClickListener( this);
        prepareLayout();
        SmartRefreshLayout smartRefreshLayout3 = (SmartRefreshLayout) findCachedViewById(R.id.mine_conver_layout_refresh);
        bindLoadSir(smartRefreshLayout3);
    }

    public final void prepareLayout() {
    }

    @Override
    public void onClick(View v) {
        // Only the back image is registered with this listener.
        if (v.getId() == R.id.mine_conver_back) {
            finish();
        }
    }

    @Override
    public void onRetryClick() {
        showLoadingDialog();
        final MineConverActivity mineConverActivity = this;
        ((ImageView) findCachedViewById(R.id.mine_conver_back)).postDelayed( () -> mineConverActivity.dismissLoadingDialog(), 1200L);
        prepareLayout();
    }

    @Override
    public void onRawData(Object any) {
    }

    @Override
    public void onManagerItems(int code,ArrayList<AttiredManagerItem> managerItems) {
        // Ends both the refresh and the load-more animation, so whichever gesture started the load
        // stops spinning.
        dismissLoadingDialog();
        ((SmartRefreshLayout) findCachedViewById(R.id.mine_conver_layout_refresh)).finishRefresh();
        ((SmartRefreshLayout) findCachedViewById(R.id.mine_conver_layout_refresh)).finishLoadMore();
        // The empty state depends on the adapter's contents, not on managerItems. When the adapter
        // has items, the two texts keep their current visibility.
        if (adapter.getData().size() == 0) {
            ((TextView) findCachedViewById(R.id.mine_conver_none)).setVisibility(View.VISIBLE);
            ((TextView) findCachedViewById(R.id.mine_conver_datat)).setVisibility(View.GONE);
        }
    }

    /**
     * Caches each successful findViewById result by id. A missing id returns null and is searched
     * again on the next call.
     */
    public View findCachedViewById(int id) {
        Map<Integer, View> viewCache = this.viewCache;
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            } else {
                view = null;
            }
        }
        return view;
    }
}
