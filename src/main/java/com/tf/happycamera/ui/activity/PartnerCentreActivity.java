/*
 * Shows the signed-in user's profile, membership state and a paged list of withdrawal records, and
 * acts as the WithdrawView that the presenter reports back to. initData wires up the click
 * handlers and pull-to-refresh, then asks the presenter for the user info and the current page;
 * results come back through onUserWithdraw and onWithdrawList. The page number lives in the base
 * class through getPageState and setPageState: load-more adds one, refresh resets it to 1, and
 * onWithdrawList replaces the list on page 1 and appends on any other page. Views are looked up
 * through getCachedView, which remembers each findViewById result. A nested share-platform
 * listener builds a signature string on the UI thread after a share completes and submits it.
 */
package com.tf.happycamera.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import app.ui.adapter.WithdrawRecordAdapter;
import app.util.AppConfig2;
import app.util.ImageLoader;
import app.util.ToastUtils;
import app.view.WithdrawView;
import com.tf.happycamera.R;
import com.tf.happycamera.base.NBaseMVPActivity;
import com.tf.happycamera.entity.common.User;
import com.tf.happycamera.entity.common.WithdrawRecord;
import com.tf.happycamera.entity.event.CommonEvent;
import com.tf.happycamera.presenter.VipDelPresenter;
import com.tf.happycamera.utils.CommonInfo;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class PartnerCentreActivity extends NBaseMVPActivity<VipDelPresenter, WithdrawView> implements WithdrawView, View.OnClickListener {
  /**
   * Holds every record loaded so far across pages; the empty-state label is driven by its size.
   */
  public final WithdrawRecordAdapter adapter = new WithdrawRecordAdapter();
  public PlatformListener platformListener = new PlatformListener();
  /**
   * Maps a view id to its view and is filled only by getCachedView.
   */
  public Map<Integer, View> viewCache28 = new LinkedHashMap();

  @Override
  public int getLayoutId() {
    return R.layout.activity_partner_centre;
  }

  @Override
  public void initView() {
    // initData calls getPresenter(), so the presenter has to be set here before that.
    setPresenter(new VipDelPresenter());
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    // Sizes the status-bar spacer to the real status bar height so the page content starts below
    // it.
    ViewGroup.LayoutParams linLp = new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    linLp.height = AppConfig2.Companion.getStatusBarHeight(this);
    getCachedView(R.id.partner_centre_statusBar).setLayoutParams(linLp);
    ((ImageView) getCachedView(R.id.partner_centre_back)).setOnClickListener(this);
    ((TextView) getCachedView(R.id.partner_centre_equities_copy)).setOnClickListener(this);
    ((TextView) getCachedView(R.id.partner_centre_withdraw)).setOnClickListener(this);
    ((TextView) getCachedView(R.id.partner_centre_earnings_tip)).setOnClickListener(this);
    ((TextView) getCachedView(R.id.mine_today_tag)).setOnClickListener(this);
    ((TextView) getCachedView(R.id.mine_yesterday_tag)).setOnClickListener(this);
    ((TextView) getCachedView(R.id.mine_seven_days_tag)).setOnClickListener(this);
    ((TextView) getCachedView(R.id.mine_thirty_days_tag)).setOnClickListener(this);
    ((SmartRefreshLayout) getCachedView(R.id.partner_centre_layout_refresh)).setEnableRefresh(true);
    ((SmartRefreshLayout)getCachedView(R.id.partner_centre_layout_refresh)).setEnableLoadMore(true);
    // The listeners call static helpers that take the activity as an explicit argument.
    PartnerCentreActivity activity = this;
    ((SmartRefreshLayout) getCachedView(R.id.partner_centre_layout_refresh))
        .setOnLoadMoreListener((refreshLayout) -> loadNextPage(activity, refreshLayout));
    PartnerCentreActivity activity2 = this;
    ((SmartRefreshLayout) getCachedView(R.id.partner_centre_layout_refresh))
        .setOnRefreshListener((refreshLayout) -> refreshData(activity2, refreshLayout));
    // Both requests go out together; user info arrives in onUserWithdraw and records in
    // onWithdrawList with the page that was asked for.
    getPresenter().loadUserInfo(this);
    getPresenter().loadWithdrawRecords(getPageState(), this);
  }

  /**
   * If the current page is 2, this sets it to 3 and requests page 3, so onWithdrawList appends
   * rather than replaces.
   */
  public static final void loadNextPage(PartnerCentreActivity activity, RefreshLayout refreshLayout) {
    activity.setPageState(activity.getPageState() + 1);
    activity.getPresenter().loadWithdrawRecords(activity.getPageState(), activity);
  }

  /**
   * Resetting to 1 makes onWithdrawList replace the adapter's data instead of appending to it.
   */
  public static final void refreshData(PartnerCentreActivity activity, RefreshLayout refreshLayout) {
    activity.setPageState(1);
    activity.getPresenter().loadWithdrawRecords(activity.getPageState(), activity);
  }

  @Override
  public void onRetryClick() {
    // Retries with the current page number and does not reset it to 1.
    getPresenter().loadUserInfo(this);
    getPresenter().loadWithdrawRecords(getPageState(), this);
  }

  @Override
  public void onClick(@NotNull View v) {
    // Each of the four period tags selects itself by giving only itself the tinted low-alpha
    // background, with the other three set to fully transparent; partner_centre_earnings_tip is
    // registered as well but falls through to default and does nothing.
    switch (v.getId()) {
      case R.id.mine_seven_days_tag:
        ((TextView) getCachedView(R.id.mine_today_tag)).setBackgroundColor(Color.parseColor("#00000000"));
        ((TextView) getCachedView(R.id.mine_yesterday_tag)).setBackgroundColor(Color.parseColor("#00000000"));
        ((TextView) getCachedView(R.id.mine_seven_days_tag)).setBackgroundColor(Color.parseColor("#1a333C4F"));
        ((TextView) getCachedView(R.id.mine_thirty_days_tag)).setBackgroundColor(Color.parseColor("#00000000"));
        break;
      case R.id.mine_yesterday_tag:
        ((TextView) getCachedView(R.id.mine_today_tag)).setBackgroundColor(Color.parseColor("#00000000"));
        ((TextView) getCachedView(R.id.mine_yesterday_tag)).setBackgroundColor(Color.parseColor("#1a333C4F"));
        ((TextView) getCachedView(R.id.mine_seven_days_tag)).setBackgroundColor(Color.parseColor("#00000000"));
        ((TextView) getCachedView(R.id.mine_thirty_days_tag)).setBackgroundColor(Color.parseColor("#00000000"));
        break;
      case R.id.mine_today_tag:
        ((TextView) getCachedView(R.id.mine_today_tag)).setBackgroundColor(Color.parseColor("#1a333C4F"));
        ((TextView) getCachedView(R.id.mine_yesterday_tag)).setBackgroundColor(Color.parseColor("#00000000"));
        ((TextView) getCachedView(R.id.mine_seven_days_tag)).setBackgroundColor(Color.parseColor("#00000000"));
        ((TextView) getCachedView(R.id.mine_thirty_days_tag)).setBackgroundColor(Color.parseColor("#00000000"));
        break;
      case R.id.mine_thirty_days_tag:
        ((TextView) getCachedView(R.id.mine_today_tag)).setBackgroundColor(Color.parseColor("#00000000"));
        ((TextView) getCachedView(R.id.mine_yesterday_tag)).setBackgroundColor(Color.parseColor("#00000000"));
        ((TextView) getCachedView(R.id.mine_seven_days_tag)).setBackgroundColor(Color.parseColor("#00000000"));
        ((TextView) getCachedView(R.id.mine_thirty_days_tag)).setBackgroundColor(Color.parseColor("#1a333C4F"));
        break;
      case R.id.partner_centre_back:
        finish();
        break;
      case R.id.partner_centre_withdraw:
        // Shows the same fixed message on every tap, whatever the balance.
        ToastUtils.showToast("您的可提现金额为0哦~");
        break;
      case R.id.partner_centre_equities_copy:
        CommonInfo commonInfo = CommonInfo.INSTANCE;
        User user = commonInfo.getUser();
        // Throws NullPointerException if no user is stored in CommonInfo.
        Intrinsics.checkNotNull(user);
        // Copies the user id to the clipboard as its decimal string.
        ToastUtils.copyToClipboard(String.valueOf(user.getId()), this);
        ToastUtils.showToast("复制成功");
        break;
      default:
        break;
    }
  }

  @Override
  public void onUserWithdraw(@NotNull User user) {
    // The user is stored as JSON first, because the VIP level below is read back from CommonInfo
    // rather than from the argument.
    CommonInfo.INSTANCE.setUser(AppConfig2.Companion.toJson2(user));
    // An empty avatar string selects the bundled default image; otherwise the URL is loaded into
    // the view.
    if (((CharSequence) user.getAvatar()).length() == 0) {
      ((ImageView) getCachedView(R.id.partner_centre_user_avatar)).setImageResource(R.drawable.default_avatar);
    } else {
      ImageLoader.INSTANCE.loadCenterCrop((ImageView) getCachedView(R.id.partner_centre_user_avatar), user.getAvatar(), 360, 0);
    }
    CommonInfo commonInfo = CommonInfo.INSTANCE;
    User commonUser = commonInfo.getUser();
    Intrinsics.checkNotNull(commonUser);
    String vipLevel = commonUser.getVipLevel();
    // "supreme" and "supreme_back" share one background; a null level or any other value leaves
    // the tag's background as it was.
    if (vipLevel != null) {
      switch (vipLevel) {
        case "supreme":
        case "supreme_back":
          ((TextView) getCachedView(R.id.partner_centre_vip_tag)).setBackgroundResource(R.drawable.vip_tag_supreme_bg);
          break;
        case "silver":
          ((TextView) getCachedView(R.id.partner_centre_vip_tag)).setBackgroundResource(R.drawable.vip_tag_silver_bg);
          break;
        case "regular":
          ((TextView) getCachedView(R.id.partner_centre_vip_tag)).setBackgroundResource(R.drawable.vip_tag_regular_bg);
          break;
      }
    }
    // An empty expiry date shows a renewal prompt that opens the payment flow on tap; otherwise
    // the date is shown after a label.
    if (((CharSequence) user.getVipExpireDate()).length() == 0) {
      ((TextView) getCachedView(R.id.partner_centre_member_time)).setText("续费会员，享多种权益");
      PartnerCentreActivity activity = this;
      ((TextView) getCachedView(R.id.partner_centre_member_time))
          .setOnClickListener((v) -> onVipPayClick(activity, v));
    } else {
      ((TextView) getCachedView(R.id.partner_centre_member_time)).setText("会员有效期:" + user.getVipExpireDate());
    }

    ((TextView) getCachedView(R.id.partner_centre_equities_code)).setText("权益码:" + user.getId());
    ((TextView) getCachedView(R.id.partner_centre_user_nick)).setText(user.getNickname());
  }

  public static final void onVipPayClick(PartnerCentreActivity activity, View view) {
    // Posts an ActivityResultEvent keyed "vipPayCanBack" with this activity; a subscriber
    // registered elsewhere decides what to open.
    EventBus.getDefault().post(new CommonEvent.ActivityResultEvent("vipPayCanBack", activity));
  }

  /**
   * Both refresh and load-more indicators are stopped on every result, because this callback
   * cannot tell which gesture started the request.
   */
  @Override
  public void onWithdrawList(int pageNum, @NotNull ArrayList<WithdrawRecord> datas) {
    ((SmartRefreshLayout) getCachedView(R.id.partner_centre_layout_refresh)).finishRefresh();
    ((SmartRefreshLayout) this.getCachedView(R.id.partner_centre_layout_refresh)).finishLoadMore();
    // On page 1 the layout manager and adapter are set again after the data is replaced; later
    // pages only append to the existing adapter.
    if (pageNum == 1) {
      ((RecyclerView) this.getCachedView(R.id.attired_recyclerView)).setLayoutManager(new LinearLayoutManager(this));
      this.adapter.replaceData(datas);
      ((RecyclerView) this.getCachedView(R.id.attired_recyclerView)).setAdapter(this.adapter);
    } else {
      this.adapter.appendData(datas);
    }

    // For example, a refresh that returns an empty list leaves zero records, so the empty-state
    // label is shown.
    if (this.adapter.getData().size() == 0) {
      ((TextView) this.getCachedView(R.id.partner_centre_record_none)).setVisibility(View.VISIBLE);
    } else {
      ((TextView) this.getCachedView(R.id.partner_centre_record_none)).setVisibility(View.GONE);
    }

  }

  /**
   * Looks up a view by id, caching it after the first successful lookup.
   */
  public View getCachedView(int id) {
    Map cache = this.viewCache28;
    View res = (View) cache.get(id);
    if (res == null) {
      View viewById = this.findViewById(id);
      // A miss is not stored, so a later call for the same id runs findViewById again.
      if (viewById == null) {
        return null;
      }

      cache.put(id, viewById);
      res = viewById;
    }

    return res;
  }

  /**
   * Handles share-platform callbacks; only onComplete does any work, while errors and cancels are
   * ignored.
   */
  public final class PlatformListener implements PlatformActionListener {
    @Override
    public void onComplete(@NotNull Platform platform, int action, @Nullable HashMap result) {
      Log.i("APPTAG-platDB", "DDD:onComplete:");
      Intrinsics.checkNotNull(platform);
      PlatformDb platDB = platform.getDb();
      PartnerCentreActivity activity = PartnerCentreActivity.this;
      // The signing step is posted to the UI thread because it ends by showing a loading dialog.
      activity.runOnUiThread(() -> signAndSubmitShare(activity, platDB));
    }

    /**
     * Builds the signature from the device id, platform user id, time and app user id, then submits it.
     */
    public static final void signAndSubmitShare(@NotNull PartnerCentreActivity activity, PlatformDb platDB) {
      activity.getIntent().getLongExtra("taskWId", 0L);
      long timeTemp = System.currentTimeMillis();
      AppConfig2.Companion config = AppConfig2.Companion;
      String deviceId = ToastUtils.getDeviceId(activity);
      // The parts are joined with no separator; with an MD5 of "ab12", a platform user id "u9", a
      // time of 1000 and an app user id of 7, the string is "ab12u910007".
      String signTemp = config.md5(deviceId) + platDB.getUserId() + timeTemp + CommonInfo.INSTANCE.getUserId();
      // The signature is submitted together with the app's package name, and the loading dialog is
      // shown only after the submit call returns.
      ToastUtils.submitShare(signTemp, config.getApkName());
      activity.showLoadingDialog();
    }

    @Override
    public void onError(@NotNull Platform platform, int action, @NotNull Throwable throwable) {
    }

    @Override
    public void onCancel(@NotNull Platform platform, int action) {
    }
  }
}
