/*
 * Lists the phone call shows returned by the presenter's user-show query in a two-column staggered
 * grid, and lets the user delete, preview or apply each one. On setup the activity asks
 * PictureMakeSettingPresenter for the "phonecallshow" list. The presenter answers through the
 * RawDataView callbacks: onManagerItems fills the adapter, and onRawData starts a new query. Taps
 * on an item are routed by view id from the adapter listener. Applying a show writes a JSON list
 * of AttiredItem to CommonInfo with that video first. A separate path uploads a saved file to OSS
 * and records it as the wallpaper.
 */
package com.tf.happycamera.ui.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.intro.OssUploader
import app.intro.PathConstants
import app.permission.PermissionManager
import app.ui.adapter.PsManagerAdapter
import app.util.AppConfig2
import app.util.FileUtils
import app.util.ToastUtils
import app.view.RawDataView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tf.happycamera.R
import com.tf.happycamera.base.NBaseMVPActivity
import com.tf.happycamera.entity.common.AttiredItem
import com.tf.happycamera.entity.common.AttiredManagerItem
import com.tf.happycamera.entity.event.CommonEvent
import com.tf.happycamera.phoneshow.permission.PermissionActivity
import com.tf.happycamera.presenter.DialogPresenter
import com.tf.happycamera.presenter.PictureMakeSettingPresenter
import com.tf.happycamera.utils.CommonInfo
import com.alibaba.sdk.android.oss.OSS
import org.greenrobot.eventbus.EventBus
import kotlinx.android.synthetic.main.activity_mine_conver_manager.*
import java.lang.reflect.Type

class MinePhoneShowManagerActivity : NBaseMVPActivity<PictureMakeSettingPresenter, RawDataView>(), View.OnClickListener, RawDataView {
    /**
     * Holds the rows shown in the grid; the click handlers read adapter.data[position] when an
     * item is tapped.
     */
    val adapter = PsManagerAdapter()
    var uploadConfig: OSS? = null
    val uploader = OssUploader()
    var pendingName = ""
    /**
     * Set by onUploadMessage and read later by onDataWithType, so it always holds the most recent
     * path.
     */
    var savedPath = ""
    val rxPermission by lazy {
        com.tbruyelle.rxpermissions2.RxPermissions(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_mine_conver_manager
    }

    override fun initView() {
        presenter = PictureMakeSettingPresenter()
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Sizes the placeholder view to the status bar height so the content starts below the bar.
        params.height = AppConfig2.getStatusBarHeight(this)
        mine_conver_statusBar.setLayoutParams(params)
        this@MinePhoneShowManagerActivity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        // This linear manager is replaced a few lines down; the staggered grid assigned there is
        // the one that takes effect.
        mine_conver_recycler.setLayoutManager(LinearLayoutManager(this))
        mine_conver_recycler.adapter = adapter
        // Both pull gestures are off because the whole list comes from a single query, and
        // onManagerItems ignores its page argument.
        mine_conver_layout_refresh.setEnableRefresh(false)
        mine_conver_layout_refresh.setEnableLoadMore(false)
        mine_conver_back.setOnClickListener(this)
        val customLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // GAP_HANDLING_NONE stops the manager from moving items by itself, so the scroll listener
        // below does the re-layout instead.
        customLayoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        mine_conver_recycler.layoutManager = customLayoutManager
        mine_conver_recycler.addOnScrollListener(MinePhoneShowManagerActivity.StaggeredScrollListener(customLayoutManager))
        initData()


    }

    // Recomputes span assignments so the staggered grid does not leave gaps after scrolling
    class StaggeredScrollListener(val layoutManager: StaggeredGridLayoutManager) : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Runs on every scroll state change, including when scrolling stops to idle, so spans
            // are recomputed after each gesture.
            layoutManager.invalidateSpanAssignments()
        }
    }

    /**
     * Also called on retry and after raw data arrives. Each call repeats the query and registers
     * the item click listener again.
     */
    fun initData() {
         presenter.queryUserShowList("phonecallshow", this)
        adapter.setEditContentChangeListener(object : PsManagerAdapter.PsManagerClickListener {
            override fun onItemClick(view: View, position: Int) {
                when (view.id) {
                    R.id.ps_manager_item_delete -> {
                        //删除
                        val resources = this@MinePhoneShowManagerActivity.resources
                        // The first lambda only closes the dialog. The second closes it and then
                        // deletes by the item's id, which is read when the user confirms.
                        DialogPresenter.showConfirmDialog(0, "取消", "确定", "提示", "是否删除这个来电秀？", this@MinePhoneShowManagerActivity, resources, {
                            it.dismiss()
                        }, {
                            it.dismiss()
                            this@MinePhoneShowManagerActivity.presenter.deleteVideoShow(adapter.data[position].id, this@MinePhoneShowManagerActivity)
                        })

                    }
                    R.id.ps_manager_item_logo_tag -> {
                        val intent = Intent(this@MinePhoneShowManagerActivity, PicturePShowAttiredInfoActivity::class.java)
                        intent.putExtra("makeUrl", adapter.data[position].url)
                        startActivity(intent)
                    }
                    R.id.ps_manager_item_manager -> {
                        // If any permission is missing, only the permission screen opens and
                        // nothing is applied; the user has to tap again after granting.
                        if (!PermissionManager.getInstance().hasAllPermissions(this@MinePhoneShowManagerActivity)) {
                            PermissionActivity.start(this@MinePhoneShowManagerActivity)
                        } else {
                            setAsPhoneShow(adapter.data[position].url)
                        }
                    }
                }
            }
        })
    }

    /**
     * Stores the chosen video URL as the first entry of the phone show list kept in CommonInfo. It
     * then shows a success toast.
     */
    fun setAsPhoneShow(url: String) {
        val json = CommonInfo.getPhoneShowManagerJson()
        if (json.length > 0) {//则更新
            val type: Type
            type = object : TypeToken<ArrayList<AttiredItem>>() {

            }.type
            val pictureList = Gson().fromJson<ArrayList<AttiredItem>>(json, type)
            // Parsed a second time so the loop walks one copy while remove() changes the other,
            // instead of changing the list being iterated.
            val pictureListN = Gson().fromJson<ArrayList<AttiredItem>>(json, type)
            pictureListN.forEach {
                if (it.videoUrl == url) {
                    pictureList.remove(it)
                }
            }
            val attiredItem = AttiredItem()
            attiredItem.videoUrl = url
            // Inserting at index 0 puts the newly applied show ahead of any earlier entries.
            pictureList.add(0, attiredItem)//查到首页

            val jsonStr = AppConfig2.gson.toJson(pictureList)
            CommonInfo.setPhoneShowManagerJson(jsonStr)
        } else {//默认
            val pictureList = ArrayList<AttiredItem>()
            val attiredItem = AttiredItem()
            attiredItem.videoUrl = url
            pictureList.add(0, attiredItem)
            val jsonStr = AppConfig2.gson.toJson(pictureList)
            CommonInfo.setPhoneShowManagerJson(jsonStr)
        }
        ToastUtils.showToast("设置成功~")
    }

    override fun onClick(v: View?) {
        // A null view throws here because of the non-null assertion.
        when (v!!.id) {
            R.id.mine_conver_back -> {
                this@MinePhoneShowManagerActivity.finish()
            }
        }
    }

    override fun onUploadMessage(savePath: String) {
        this.savedPath = savePath
        uploadFile(savePath, "wallpaper")
    }

    override fun onUploadPath(message: String) {
    }

    override fun onNumber(progress: Int) {

    }

    override fun onDataWithType(data: Any, type: String) {

        // The data argument is ignored; the path comes from savedPath, which was set during the
        // earlier onUploadMessage call.
        CommonInfo.setWallpaperManagerStr(savedPath)
        EventBus.getDefault().post(CommonEvent.ActivityResultDoubleEvent("wallpaper", savedPath, this@MinePhoneShowManagerActivity))
    }

    /**
     * The object key is attiredDir plus today's date folder plus a time-based file name. The type
     * argument is not used.
     */
    fun uploadFile(path: String, type: String) {
        val fileName = FileUtils.generateTimeName()
        val dir = FileUtils.todayDate()
        uploader.uploadVideo(uploadConfig, PathConstants.attiredDir + dir + "/", path, fileName, MinePhoneShowManagerActivity.UploadProgressListener())
    }

    class UploadProgressListener : OssUploader.UploadListener {
        override fun onSuccess(url: String?, requestKey: String) {

        }

        override fun onError(type: Int) {

        }

        override fun onProgress(currentSize: Long, totalSize: Long) {

            // Float division yields a 0 to 1 fraction, so 512 of 2048 bytes logs 0.25. A totalSize
            // of 0 gives a non-finite float rather than an exception.
            val pr = 1.0f * currentSize / totalSize.toFloat()
            Log.i("playItem-upload", "DDD:" + "progressR:" + pr)
        }
    }
    override fun onManagerItems(page: Int, datas: ArrayList<AttiredManagerItem>) {
        dismissLoadingDialog()
        adapter.setData(datas)
        mine_conver_recycler.setAdapter(adapter)
        // An empty result shows the empty view and hides mine_conver_datat. A non-empty result
        // only hides the empty view.
        if (adapter.getData().size == 0) {
            mine_conver_none.setVisibility(View.VISIBLE)
            mine_conver_datat.setVisibility(View.GONE)
        } else mine_conver_none.setVisibility(View.GONE)
    }

    override fun onRetryClick() {
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the video surfaces held by the adapter once the activity is destroyed.
        adapter.releaseSurfaceVideos()
    }

    override fun onRawData(any: Any) {
        initData()
    }
}
