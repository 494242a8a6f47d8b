/*
 * Screen with a back image and a confirm text, and both just finish the activity. An ApiPresenter
 * is installed, but no method here calls it. View lookups go through findCachedViewById, which
 * memoizes findViewById results in viewCache.
 */
package com.tf.happycamera.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tf.happycamera.R;
import com.tf.happycamera.base.NBaseMVPActivity;
import com.tf.happycamera.presenter.ApiPresenter;

import app.view.ResetView;

import java.util.LinkedHashMap;
import java.util.Map;

public final class CancelAutoRenewActivity extends NBaseMVPActivity<ApiPresenter,ResetView> {
    // Views already looked up, keyed by id
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_cancel_auto_renew;
    }

    @Override
    public void initView() {
        setPresenter(new ApiPresenter());
    }

    @Override
    public void initData(Bundle bundle) {
        // The same finishing action is bound to both views, so back and confirm behave the same.
        final CancelAutoRenewActivity cancelAutoRenewActivity = this;
        ((ImageView) findCachedViewById(R.id.activity_cancel_auto_renew_back_img)).setOnClickListener(view -> {
            cancelAutoRenewActivity.finish();
        });
        ((TextView) findCachedViewById(R.id.activity_cancel_auto_renew_determine_tv)).setOnClickListener(view ->{
            cancelAutoRenewActivity.finish();
        });
    }

    /**
     * Returns the cached view for an id, otherwise calls findViewById and caches any non-null
     * result. A missing id stays uncached and is looked up again next time.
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
