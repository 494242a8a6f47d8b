/*
 * Host screen whose title and fragment come from Intent extras. "fragmentTitle" fills the title
 * bar, and a "fragmentType" of exactly "collect" selects MineCollectMenuFragment for the content
 * container. The back image routes through this activity's onClick, which finishes it. Each resume
 * sets CommonInfo's app-send-time flag to 1.
 */
package com.tf.happycamera.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.tf.happycamera.R;
import com.tf.happycamera.base.NBaseMVPActivity;
import com.tf.happycamera.presenter.ApiPresenter;
import com.tf.happycamera.utils.CommonInfo;

import app.base.FragmentCallback;
import app.ui.attired.MineCollectMenuFragment;
import app.util.AppConfig2;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LoadFragmentActivity extends NBaseMVPActivity implements FragmentCallback, View.OnClickListener {
    // Views already looked up, keyed by id
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.laod_fragment_activity;
    }

    @Override
    public void initView() {
        setPresenter(new ApiPresenter());
    }

    @Override
    public void initData(Bundle bundle) {
        // SYSTEM_UI_FLAG_VISIBLE clears any hide flags, so the status bar is shown above the
        // spacer sized on the next lines.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.height = AppConfig2.Companion.getStatusBarHeight(this);
        findCachedViewById(R.id.laod_fragment_statusBar).setLayoutParams(layoutParams);
        ((ImageView) findCachedViewById(R.id.laod_fragment_back)).setOnClickListener(this);
        String fragmentTitle = getIntent().getStringExtra("fragmentTitle");
        ((TextView) findCachedViewById(R.id.laod_fragment_title)).setText(fragmentTitle == null ? "" : fragmentTitle);
        String fragmentType = getIntent().getStringExtra("fragmentType");
        Fragment fragment = null;
        // Only the exact string "collect" chooses a fragment; a null type is compared as "".
        if("collect".equals(fragmentType == null ? "" : fragmentType)){
            fragment = new MineCollectMenuFragment();
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragment is already in the container before adding this one.
        transaction.replace(R.id.laod_fragment_content, fragment)
                .commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including a return from another screen.
        CommonInfo.INSTANCE.setAppSendTimeAppFlag( 1);
    }

    @Override
    public void onClick(View v) {
        // Only the back image is registered with this listener.
        if(v.getId() == R.id.laod_fragment_back){
            finish();
        }
    }

    /**
     * Memoizes findViewById by id in viewCache. Ids that resolve to null are not stored.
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
