/*
 * Offers share targets and forwards the chosen one to ShareSDK: two WeChat targets, QQ, and copy
 * link. Callers supply the content and a result listener through setShareData. onClick writes a
 * type code into that ShareBean, and dispatchShare switches on the code: for platform types it
 * checks that the client app is installed and either calls shareToPlatform or shows a toast.
 * shareToPlatform fills ShareParams for the platform and starts the share with the listener
 * attached. Each click on a wired view dismisses the dialog afterwards.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import app.util.ToastUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.tf.happycamera.R;
import com.tf.happycamera.entity.common.ShareBean;
import com.tf.happycamera.utils.CommonInfo;

public class ShareDialog extends AppDialog implements View.OnClickListener {

    /**
     * Bound in initViews; all four clickable views route to onClick.
     */
    public ImageView wechatIcon, qqIcon;
    public TextView copyLinkText;
    public LinearLayout shareMomentsLayout;
    /**
     * 分享回调
     */
    public PlatformActionListener shareListener;
    /***
     * 数据
     */
    public ShareBean shareBean;
    /**
     * Kept for toasts and the clipboard. It is assigned after the superclass constructor returns,
     * so it is still null while initViews runs.
     */
    public Context shareContext;

    public ShareDialog(Context context) {
        super(context);
        shareContext = context;
    }

    @Override
    public int getLayoutRes(@Nullable Bundle savedInstanceState) {
        return R.layout.dialog_share;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState, View contentView) {
        // Each view must exist in the layout, because setOnClickListener is called on it right
        // away.
        shareMomentsLayout = contentView.findViewById(R.id.dialog_share_moments_layout);
        wechatIcon = contentView.findViewById(R.id.dialog_share_wechat_icon);
        qqIcon = contentView.findViewById(R.id.dialog_share_qq_icon);
        copyLinkText = contentView.findViewById(R.id.dialog_share_copy_text);
        shareMomentsLayout.setOnClickListener(this);
        wechatIcon.setOnClickListener(this);
        qqIcon.setOnClickListener(this);
        copyLinkText.setOnClickListener(this);
    }

    /***
     * 点击分享平台,设置分享数据
     *
     * @param shareBean
     * @param platform
     * @param platformActionListener
     */
    public final void dispatchShare(ShareBean shareBean, String platform, PlatformActionListener platformActionListener) {
        // The client check runs for every type, though cases 5 and 7 ignore its result.
        Platform platform1 = ShareSDK.getPlatform(platform);
        boolean isClientValid = platform1.isClientValid();
        // onClick in this file sets only types 1, 2, 3 and 5; types 4, 6 and 7 are reached only if
        // a caller sets shareType and calls dispatchShare directly.
        switch (shareBean.shareType) {
            case 1://"微信好友"
            case 2:
                // 微信朋友圈
                if (isClientValid) {
                    shareToPlatform(platform, shareBean, platformActionListener);
                } else {
                    Toast.makeText(shareContext, "微信没有安装哦", Toast.LENGTH_SHORT).show();
                }
                break;
            case 3://"QQ好友"
            case 4:
                if (isClientValid) {
                    shareToPlatform(platform, shareBean, platformActionListener);
                } else {
                    Toast.makeText(shareContext, "QQ没有安装哦", Toast.LENGTH_SHORT).show();
                }
                break;
            // Copies shareUrl to the clipboard and confirms with a toast, whatever platform name
            // was passed.
            case 5:
                //"复制链接"
                ToastUtils.copyToClipboard(shareBean.shareUrl, shareContext);
                Toast.makeText(shareContext, "复制成功", Toast.LENGTH_SHORT).show();
                break;
            case 6:
                if (isClientValid) {
                    shareToPlatform(platform, shareBean, platformActionListener);
                } else {
                    Toast.makeText(shareContext, "微博没有安装哦", Toast.LENGTH_SHORT).show();
                }
                break;
            case 7:
                Toast.makeText(shareContext, "已经保存到本地，可以分享给朋友们了...", Toast.LENGTH_SHORT).show();
                break;


        }
    }

    /**
     * 各平台分享
     *
     * @param platform
     * @param shareBean
     */
    public final void shareToPlatform(String platform, ShareBean shareBean, PlatformActionListener shareListener) {
        // The description becomes the share text for every platform; only the WeChat and QQ
        // branches below add a title, link and icon.
        final Platform.ShareParams shareParams = new Platform.ShareParams();
        Log.i("YOUYATAG:SDLO:", "DDD:=====shareParams=====:");
        shareParams.setText(shareBean.shareDescription);
        // Both WeChat targets share a web page built from the title, url and the configured share
        // icon.
        if ("Wechat".equals(platform) || "WechatMoments".equals(platform)) {
            shareParams.setTitle(shareBean.shareTitle);
            shareParams.setUrl(shareBean.shareUrl);
            shareParams.setImageUrl(CommonInfo.INSTANCE.getAppConfig().getShareIcon());
            shareParams.setShareType(Platform.SHARE_WEBPAGE);
        } else if ("QQ".equals(platform)) {
            shareParams.setTitle(shareBean.shareTitle);
            shareParams.setTitleUrl(shareBean.shareUrl);
            shareParams.setImageUrl(CommonInfo.INSTANCE.getAppConfig().getShareIcon());
        }
        Log.i("YOUYATAG:SDLO:", "DDD:=====setPlatformActionListener=====:");

        Log.i("YOUYATAG:SDLO:", "DDD:=====shareTitle=====:" + shareBean.shareTitle);
        Log.i("YOUYATAG:SDLO:", "DDD:=====shareUrl=====:" + shareBean.shareUrl);
        Log.i("YOUYATAG:SDLO:", "DDD:=====getShareIcon=====:" + CommonInfo.INSTANCE.getAppConfig().getShareIcon());
        Log.i("YOUYATAG:SDLO:", "DDD:=====platformName=====:" + platform);
        // A new platform lookup is used here, so the listener is attached to the instance that
        // actually performs the share.
        final Platform p = ShareSDK.getPlatform(platform);
        p.setPlatformActionListener(shareListener);
        p.share(shareParams);
    }

    /**
     * Must be called before any click, because onClick writes shareType into shareBean and a null
     * bean would throw there.
     */
    public void setShareData(ShareBean shareBean, PlatformActionListener listener) {
        this.shareBean = shareBean;
        this.shareListener = listener;
    }

    @Override
    public float getHeightRatio() {
        return 1;
    }

    @Override
    public float getDimAmount() {
        return 0.5f;
    }

    @Override
    public float getWidthRatio() {
        return 1;
    }

    @Override
    public int getAnimStyle() {
        return R.style.UpAnimation;
    }

    @Override
    public void onClick(View v) {
        // A view with an unknown id falls through without sharing, but the dialog is still
        // dismissed.
        String platform = "";
        switch (v.getId()) {
            case R.id.dialog_share_wechat_icon:
                platform = Wechat.NAME;
                // The type code is written into the caller's ShareBean, so the caller sees the
                // last choice made.
                shareBean.shareType = 1;
                dispatchShare(shareBean, platform, shareListener);
                break;
            case R.id.dialog_share_moments_layout:
                platform = WechatMoments.NAME;
                shareBean.shareType = 2;
                dispatchShare(shareBean, platform, shareListener);
                break;
            case R.id.dialog_share_qq_icon:
                platform = QQ.NAME;
                shareBean.shareType = 3;
                dispatchShare(shareBean, platform, shareListener);
                break;
            // Copy link passes the WeChat name only so the platform lookup in dispatchShare has a
            // value; case 5 does not use it.
            case R.id.dialog_share_copy_text:
                platform = Wechat.NAME;
                shareBean.shareType = 5;
                dispatchShare(shareBean, platform, shareListener);
                break;
            default:
                break;
        }
        // Runs after every case, including default, so each click closes the dialog.
        dismiss();
    }

    @Override
    public void onWindowReady() {
        super.onWindowReady();
        int screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;
        // Sets the full display height directly; unlike the other dialogs here, there is no null
        // check on the window.
        this.getWindow().getAttributes().height = screenHeight;
        // Back and outside taps are ignored, so the dialog closes only through a click in onClick.
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
    }

}
