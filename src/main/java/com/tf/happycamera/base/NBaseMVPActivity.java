/*
 * Adds a presenter, a load-sir status view and a shared loading dialog to the base activity's
 * lifecycle. A subclass calls bindLoadSir with a content view, and retry clicks on that view reach
 * onRetryClick. Request results come back through onResult, which closes the dialog, ends refresh
 * and load-more on the layout from getStatusHelper, switches the load-sir view, and then calls the
 * onStateChanged hook. setPresenter must run before getPresenter is used, and onDestroy uses
 * getPresenter. The dialog is created lazily by showLoadingDialog and is also closed when an
 * ad-loading event arrives on the event bus that the parent class registers in onCreate.
 */
package com.tf.happycamera.base;

import android.os.Bundle;
import android.view.View;

import app.base.BasePresenter;
import app.base.FragmentCallback;
import app.base.loadsir.LoadService;
import app.base.loadsir.LoadSirManager;
import app.dialog.LoadingDialog;
import app.util.AppConfig2;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.tf.happycamera.entity.event.CommonEvent;
import com.tf.happycamera.netreq.callback.NoNetCallBack;
import com.tf.happycamera.netreq.callback.ResultState;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.Subscribe;

public abstract class NBaseMVPActivity<P extends BasePresenter, V extends FragmentCallback> extends YXBaseActivity implements FragmentCallback {

    /**
     * Stays null until bindLoadSir runs, and onResult skips its load-sir step while it is null.
     */
    public LoadService<Object> loadService;

    public int pageState = 1;

    /**
     * If presenter was never set, throwUninitializedPropertyAccessException throws, so this never
     * returns null.
     */
    public final P getPresenter() {
        P p = this.presenter;
        if (p != null) {
            return p;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        return null;
    }

    /**
     * checkNotNullParameter throws on a null argument, so a presenter cannot be cleared through
     * this setter.
     */
    public final void setPresenter(P p) {
        Intrinsics.checkNotNullParameter(p, "<set-?>");
        this.presenter = p;
    }

    public final int getPageState() {
        return this.pageState;
    }

    public final void setPageState(int i) {
        this.pageState = i;
    }

    /**
     * Empty here; subclasses override it to send their request again when the load-sir view's
     * reload is clicked.
     */
    public void onRetryClick() {
    }

    public Map<Integer, View> viewCache = new LinkedHashMap();

    public LoadingDialog loadingDialog;

    public P presenter;

    /**
     * The service returned by the manager is kept for onResult to switch between views, and reload
     * clicks are forwarded to onRetryClick on this activity.
     */
    public final void bindLoadSir(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.loadService = LoadSirManager.getInstance().register(view, view2 -> onLoadSirReload(this, view2));
    }

    // Reload listener of the load-sir views: retries the request.
    public static final void onLoadSirReload(NBaseMVPActivity activity, View it) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.onRetryClick();
    }

    @Override
    public int getLayoutId() {
        // The parent onCreate passes this value to setContentView, so a subclass must override it
        // with a real layout id.
        return 0;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData(Bundle bundle) {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Any ADLoadingEvent closes the loading dialog through dismissLoadingDialog, so the VIP-shown
     * rule applies here too.
     */
    @Subscribe
    public final void aDLoadingEvent(CommonEvent.ADLoadingEvent arcConverEvent) {
        Intrinsics.checkNotNullParameter(arcConverEvent, "arcConverEvent");
        dismissLoadingDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getPresenter() != null) {
            // Runs after the parent's onDestroy has unregistered this activity from the event bus.
            getPresenter().detach();
        }
    }

    /**
     * Empty hook that onResult calls last, after the dialog, refresh and load-sir steps have run.
     */
    public void onStateChanged(ResultState state) {
        Intrinsics.checkNotNullParameter(state, "state");
    }

    /**
     * Subclasses return their refresh layout so that onResult can stop its animations; returning
     * null skips that step.
     */
    public RefreshLayout getStatusHelper() {
        return null;
    }

    /**
     * One dialog is created per activity and reused, and it can be closed neither by touching
     * outside it nor by the back key.
     */
    public void showLoadingDialog() {
        if (this.loadingDialog == null) {
            this.loadingDialog = new LoadingDialog(this);
        }
        LoadingDialog loadingDialog = this.loadingDialog;
        Intrinsics.checkNotNull(loadingDialog);
        loadingDialog.setCanceledOnTouchOutside(false);
        LoadingDialog loadingDialog2 = this.loadingDialog;
        Intrinsics.checkNotNull(loadingDialog2);
        loadingDialog2.setCancelable(false);
        // The dialog is shown only if the activity is not finishing, the dialog is not already
        // showing and the video-ready flag is off, and startAutoDismiss runs before each show.
        if (!isFinishing()) {
            LoadingDialog loadingDialog3 = this.loadingDialog;
            Intrinsics.checkNotNull(loadingDialog3);
            if (!loadingDialog3.isShowing() && !AppConfig2.INSTANCE.isVideoReady()) {
                LoadingDialog loadingDialog4 = this.loadingDialog;
                Intrinsics.checkNotNull(loadingDialog4);
                loadingDialog4.startAutoDismiss();
                LoadingDialog loadingDialog5 = this.loadingDialog;
                Intrinsics.checkNotNull(loadingDialog5);
                loadingDialog5.show();
            }
        }
    }

    public void dismissLoadingDialog() {
        // While the VIP-shown flag is set the dialog stays up; otherwise it is closed only if it
        // exists and is showing, so a call with no dialog does nothing.
        if (!AppConfig2.INSTANCE.isVipShown()) {
            if (this.loadingDialog != null) {
                LoadingDialog loadingDialog = this.loadingDialog;
                Intrinsics.checkNotNull(loadingDialog);
                if (loadingDialog.isShowing()) {
                    LoadingDialog loadingDialog2 = this.loadingDialog;
                    Intrinsics.checkNotNull(loadingDialog2);
                    loadingDialog2.dismiss();
                }
            }
        }
    }

    @Override
    public void onResult(ResultState resultState, boolean openLoadSir) {
        Intrinsics.checkNotNullParameter(resultState, "state");
        // Applies the same dismissal rule as dismissLoadingDialog.
        if (!AppConfig2.INSTANCE.isVipShown()) {
            if (this.loadingDialog != null) {
                LoadingDialog loadingDialog = this.loadingDialog;
                Intrinsics.checkNotNull(loadingDialog);
                if (loadingDialog.isShowing()) {
                    LoadingDialog loadingDialog2 = this.loadingDialog;
                    Intrinsics.checkNotNull(loadingDialog2);
                    loadingDialog2.dismiss();
                }
            }
        }
        // Refresh and load-more are both finished whichever one was running.
        if (getStatusHelper() != null) {
            RefreshLayout statusHelper = getStatusHelper();
            Intrinsics.checkNotNull(statusHelper);
            statusHelper.finishRefresh();
            RefreshLayout statusHelper2 = getStatusHelper();
            Intrinsics.checkNotNull(statusHelper2);
            statusHelper2.finishLoadMore();
        }
        // This step runs only when the caller passes true and a service is bound: success shows
        // the content, no network shows NoNetCallBack, and any other state leaves the view as it
        // is. For example, onResult(STATE_NO_NET, false) still closes the dialog and ends
        // refreshing, but keeps the current load-sir view.
        if (openLoadSir && this.loadService != null) {
            switch (resultState) {
                case STATE_SUCCESS:
                    LoadService<Object> loadService = this.loadService;
                    Intrinsics.checkNotNull(loadService);
                    loadService.showSuccess();
                    break;
                case STATE_NO_NET:
                    LoadService<Object> loadService2 = this.loadService;
                    Intrinsics.checkNotNull(loadService2);
                    loadService2.showCallback(NoNetCallBack.class);
                    break;
                default:
                    break;
            }
        }
        onStateChanged(resultState);
    }
}
