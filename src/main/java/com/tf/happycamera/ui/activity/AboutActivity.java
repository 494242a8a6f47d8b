/*
 * Shows a fixed version string and closes when the back image is tapped. A small per-activity map
 * caches views, so repeated lookups skip findViewById. It uses AttiredItemPresenter and the
 * CategoryView contract through the base activity.
 */
package com.tf.happycamera.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tf.happycamera.R;
import com.tf.happycamera.base.NBaseMVPActivity;
import com.tf.happycamera.entity.common.CategoryTitle;
import com.tf.happycamera.presenter.AttiredItemPresenter;

import app.view.CategoryView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.NotImplementedError;

public final class AboutActivity extends NBaseMVPActivity<AttiredItemPresenter, CategoryView>
        implements CategoryView {
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initView() {
        this.setPresenter(new AttiredItemPresenter());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The lookup goes through the cache, so it also stores the view for this id.
        TextView versionTextView = (TextView)this.findCachedViewById(R.id.activity_about_version_tv);
        // The version text is fixed in code, not read from the package info.
        versionTextView.setText("当前版本: V1.0.0");
        this.setupBackButton();
    }

    public final void setupBackButton() {
        AboutActivity activity = this;
        ((ImageView)this.findCachedViewById(R.id.activity_about_back_img)).setOnClickListener(view -> onBackClicked(activity, view));
    }

    public static final void onBackClicked(AboutActivity activity, View view) {
        activity.finish();
    }

    @Override
    public void onCategoryList(ArrayList<CategoryTitle> datas) {
        String reason = "Not yet implemented";
        throw new NotImplementedError("An operation is not implemented: " + reason);
    }

    @Override
    public void onCategories(ArrayList<CategoryTitle> datas) {
        String reason = "Not yet implemented";
        throw new NotImplementedError("An operation is not implemented: " + reason);
    }

    /**
     * Checks the cache first; on a miss it calls findViewById and stores only a non-null result.
     * For example, the first call for the version text id finds the view and caches it, and the
     * second call returns it from the map. An id that is not in the layout returns null and is
     * searched again on every call.
     */
    public View findCachedViewById(int id) {
        Map<Integer, View> cache = this.viewCache;
        View cachedView = cache.get(id);
        View result;
        if (cachedView == null) {
            View view = this.findViewById(id);
            if (view == null) {
                // Nulls are not cached, so a view that appears later can still be found.
                result = null;
            } else {
                Integer cacheId = id;
                cachedView = view;
                cache.put(cacheId, cachedView);
                result = cachedView;
            }
        } else {
            result = cachedView;
        }

        return result;
    }
}
