/*
 * Inflates and keeps one root view, and runs one-time setup when the fragment first becomes
 * visible. Pager hints, hide and show, view creation and resume and pause all feed the userVisible
 * flag. isInitialized stops initViews and onLazyLoad from running again.
 */
package app.base;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BaseFragment extends Fragment {

    public View rootView;

    public boolean userVisible;
    public boolean isInitialized;
    public Map<Integer, View> viewCache = new LinkedHashMap();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With layout id 0 no view is returned, so initViews runs here once and onViewCreated is
        // never called, leaving onLazyLoad unreached.
        if (getLayoutId() == 0) {
            Log.i("PSFDDDDD", "VVV:isInit:" + isInitialized);
            if (!isInitialized) {
                initViews();
                isInitialized = true;
            }
            return null;
        }
        // The view is inflated once and reused after onDestroyView detaches it.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Without lazy loading, setup runs as soon as the view exists; otherwise it waits for a
        // visible hint, which may have arrived before the view.
        if (!isLazyLoadEnabled()) {
            userVisible = true;
        }
        Log.i("PSFDDDDD", "VVV:isInit==onViewCreated:" + isInitialized + "  VVV:isVisibleToUser:" + userVisible);

        if (userVisible && !isInitialized) {
            initViews();
            onLazyLoad();
            isInitialized = true;
        }


    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hide and show transactions drive visibility when fragments are not paged.
        if (hidden) {
            userVisible = false;
            onInvisible();
        } else {
            userVisible = true;
            onVisible();
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.userVisible = isVisibleToUser;
        // Before the view exists, only the flag is kept for onViewCreated.
        if (getView() != null) {
            Log.i("PSFDDDDD", "VVV:==setUserVisibleHint=isInit:" + isInitialized + "  VVV:isVisibleToUser:" + isVisibleToUser);

            if (isVisibleToUser) {
                if (!isInitialized) {
                    initViews();
                    onLazyLoad();
                    isInitialized = true;
                }
                onVisible();
            } else {
                onInvisible();
            }
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != rootView) {
            // A view that still has a parent cannot be added to a new container.
            ViewGroup vp = (ViewGroup) rootView.getParent();
            if (vp != null) {
                vp.removeView(rootView);
            }
        }
        clearViewCache();
    }

    public abstract int getLayoutId();

    /**
     * 是否启用懒加载（默认true）
     */
    public boolean isLazyLoadEnabled() {
        return true;
    }

    /**
     * 初始化 View
     */
    public abstract void initViews();

    /**
     * 懒加载数据（在 Fragment 第一次可见时初始化）
     */
    public void onLazyLoad() {
    }

    /**
     * 页面每次可见时调用
     */
    public void onVisible() {
    }

    /**
     * 页面每次不可见时调用
     */
    public void onInvisible() {
    }

    public void clearViewCache() {
        viewCache.clear(); // 清除 Fragment 缓存
    }


    @Override
    public void onResume() {
        super.onResume();
        Log.i("PSFDDDDD", "VVV=onResume=:isVisibleToUser:" + userVisible);

        // Hooks fire here only for a page marked visible, so off-screen pager pages get none.
        if (userVisible) {
            onVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (userVisible) {
            onInvisible();
        }
    }


}
