/*
 * A guide screen that plays a video from a raw resource on a SurfaceView and offers a make button
 * leading into the image flow. Tapping the button requests the two storage permissions. When they
 * are granted, a tip dialog is shown, and its close action opens a single-image gallery picker.
 * The picked image's path is resolved and passed to GuideMakeAttiredActivity as the "pathUrl"
 * extra. The video player follows the activity lifecycle through resume, pause and release, and
 * views are looked up through a per-id cache.
 */
package com.tf.happycamera.ui.activity

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.tf.happycamera.R
import com.tf.happycamera.base.NBaseMVPActivity
import com.tf.happycamera.entity.common.VipCont
import com.tf.happycamera.entity.common.VipPayInfo
import com.tf.happycamera.entity.event.CommonEvent
import com.tf.happycamera.presenter.PictureMakeSettingPresenter
import com.tf.happycamera.utils.CommonInfo
import app.dialog.LoadingAdDialog
import app.dialog.TipDialogVariant
import app.intro.OssUploader
import app.intro.VideoIntroPlayer
import app.util.AppConfig2
import app.util.ToastUtils
import app.view.VipPayView
import app.widget.PictureImageEngine
import com.tbruyelle.rxpermissions2.RxPermissions
import org.greenrobot.eventbus.Subscribe
import java.util.ArrayList

class AttiredGuideHomeActivity : NBaseMVPActivity<PictureMakeSettingPresenter, VipPayView>(), VipPayView, View.OnClickListener {
    override fun getLayoutId(): Int = R.layout.activity_attired_guide_home

    override fun initView() {
        presenter = PictureMakeSettingPresenter()

    }
    var surfacePreview: VideoIntroPlayer = VideoIntroPlayer()
    override fun initData(savedInstanceState: Bundle?) {
        // Setting the flags to zero clears any system UI visibility flags on the decor view.
        window.decorView.systemUiVisibility=0
        // The placeholder view's height is set to the status bar height so the content below it
        // starts under the status bar.
        val sp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        sp.height = AppConfig2.getStatusBarHeight(this);
        findViewCached(R.id.attired_guide_home_statusBar)!!.layoutParams=sp;
        // The back image is made visible only when the launching intent carries appInGHome=true,
        // but its click listener is attached in every case.
        var appInGHome=intent.getBooleanExtra("appInGHome",false);
        if(appInGHome){
            (findViewCached(R.id.guide_home_pay_back) as ImageView).visibility = View.VISIBLE;
        }
        (findViewCached(R.id.guide_home_pay_back) as ImageView).setOnClickListener{ view->
            finish()
        }

        (findViewCached(R.id.attired_guide_home_make) as TextView).setOnClickListener(this)
        // The player is bound to the surface here, and onResume, onPause and onDestroy drive it
        // afterwards.
        surfacePreview.setupVideo(this, findViewCached(R.id.attired_guide_home_surface)!! as SurfaceView, R.raw.detace_head);
    }
    @Subscribe
    fun activityFinishEvent(event: CommonEvent.ActivityFinishEvent) {
        // Only finish events with index 3 close this screen; other indices are ignored.
        if (event.index == 3) {
            finish();
        }
    }


    /**
     * Pay callbacks from VipPayView are left empty on this screen.
     */
    override fun onVipPayList(vipCont: java.util.ArrayList<VipCont>) {

    }

    override fun onVipPayResult(data: VipPayInfo, payType: String) {

    }

    private fun openAppSettings() {
        ToastUtils.openAppSettings(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // RxPermissions emits one Boolean for the combined request, true only when both
            // permissions are granted.
            R.id.attired_guide_home_make -> rxPermission.request(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)
                .subscribe {
                    AppConfig2.makeStorageGranted = it
                    if (it) {
                        playDel();
                    } else {
                        // On denial with getSplashMGuideFlag() <= 0, the other two guide flags are
                        // set to 100 and the screen closes without a toast. Otherwise a toast is
                        // shown and app settings open 500 ms later via the button's handler. Both
                        // branches finish the activity.
                        if (CommonInfo.getSplashMGuideFlag() <= 0) {
                            CommonInfo.setSplashHGuideFlag(100)
                            CommonInfo.setSplashGuideFlag(100)
                        } else {
                            ToastUtils.showToast("请在设置打开存储功能")
                            (findViewCached(R.id.attired_guide_home_make) as TextView).postDelayed({ openAppSettings() }, 500)
                        }
                        finish()
                    }
                }
            else -> {

            }

        }
    }

    val pictureOOSHandler = OssUploader();
    fun playDel() {
        // Each call replaces the dialog's close action, so the picker opens only when the dialog
        // runs that action after show().
        makeTipDialog.setCloseAction {
            PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .isDisplayCamera(true)
                .setMaxSelectNum(1)
                .setMinSelectNum(1)
                .setImageSpanCount(3)
                .isSyncCover(true)
                .isFastSlidingSelect(true)
                .isPreviewImage(false)
                .setSelectionMode(SelectModeConfig.SINGLE)
                .isDirectReturnSingle(true)
                .setImageEngine(PictureImageEngine())
                .forResult(
                    object : OnResultCallbackListener<LocalMedia?> {
                        // The path is chosen in this order: cut path, then compressed path, then
                        // original path. A null or empty result leaves it as "", and "" is then
                        // passed on as pathUrl.
                        override fun onResult(data: ArrayList<LocalMedia?>?) {
                            var imagePaht = ""
                            if (data != null && !data.isEmpty()) {
                                var image = data[0]
                                if (image!!.isCut) {
                                    imagePaht = image!!.getCutPath();
                                } else if (image!!.isCompressed) {
                                    imagePaht = image!!.getCompressPath();
                                } else {
                                    imagePaht = image!!.getPath();
                                }
                            }
                            Log.i("playItem-selectimg","DDD:imagePaht:"+imagePaht);

                            var path = imagePaht
                            // If parsing or resolving throws, including the !! on a null result,
                            // path keeps the raw string chosen above.
                            try {
                                var uri = Uri.parse(imagePaht)
                                path = pictureOOSHandler.getPathFromUri(this@AttiredGuideHomeActivity, uri)!!
                            } catch (e: Exception) {

                            }
                            var it= Intent(this@AttiredGuideHomeActivity, GuideMakeAttiredActivity::class.java);
                            it.putExtra("pathUrl",path)
                            startActivity(it);
                        }

                        // Cancelling the picker does nothing, so the user stays on this screen.
                        override fun onCancel() {}
                    }
                )
        }
        makeTipDialog.show()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key is consumed. The screen can then be left only through the back image, the
        // denial branch, or an index-3 finish event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        surfacePreview.resume()
    }

    override fun onPause() {
        super.onPause()
        surfacePreview.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        surfacePreview.release()
    }

    /**
     * The instance is created lazily on first access, which happens in the make button's click
     * handler.
     */
    val rxPermission by lazy { RxPermissions(this) }

    private val makeLoadingDialog by lazy {
        LoadingAdDialog(this)
    }
    val makeTipDialog by lazy {
        TipDialogVariant(this)
    }
    private val viewCache4: MutableMap<Int, View?> = mutableMapOf()

    /**
     * getOrPut treats a stored null as absent, so ids that findViewById cannot resolve are looked
     * up again on every call instead of being cached.
     */
    fun findViewCached(id: Int): View? {
        return viewCache4.getOrPut(id) {
            findViewById(id)
        }
    }
}
