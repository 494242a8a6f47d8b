package com.tf.happycamera.ui.activity

import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.ui.adapter.WallpaperManagerAdapter
import app.util.AppConfig2
import app.util.ToastUtils
import app.view.RawDataView
import com.tf.happycamera.R
import com.tf.happycamera.base.NBaseMVPActivity
import com.tf.happycamera.entity.common.AttiredManagerItem
import com.tf.happycamera.entity.common.OOSToken
import com.tf.happycamera.presenter.DialogPresenter
import com.tf.happycamera.presenter.PictureMakeSettingPresenter
import com.tf.happycamera.utils.CommonInfo
import com.tf.happycamera.wallpaper.service.LiveWallpaperService
import kotlinx.android.synthetic.main.activity_mine_wallpaper_manager.*

/**
 * "My wallpapers", the wallpaper twin of MinePhoneShowManagerActivity: the user's bought live
 * wallpapers (user/showList type "wallpaper") in a two-column grid. An item opens the wallpaper's
 * page again, "删除" deletes it after a confirmation, "设为壁纸" sets it as the live wallpaper.
 */
class MineWallpaperManagerActivity : NBaseMVPActivity<PictureMakeSettingPresenter, RawDataView>(), RawDataView, View.OnClickListener {
    val adapter = WallpaperManagerAdapter()

    override fun getLayoutId(): Int = R.layout.activity_mine_wallpaper_manager

    override fun initView() {
        presenter = PictureMakeSettingPresenter()
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.height = AppConfig2.getStatusBarHeight(this)
        mine_wallpaper_statusBar.layoutParams = params
        mine_wallpaper_back.setOnClickListener(this)
        mine_wallpaper_recycler.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        mine_wallpaper_recycler.adapter = adapter
        adapter.setEditContentChangeListener(object : WallpaperManagerAdapter.WallpaperManagerClickListener {
            override fun onItemClick(view: View, position: Int) {
                val item = adapter.data[position]
                when (view.id) {
                    R.id.wallpaper_manager_item_delete -> DialogPresenter.showConfirmDialog(0, "取消", "确定", "提示", "是否删除这个壁纸？",
                        this@MineWallpaperManagerActivity, resources, { it.dismiss() }, {
                            it.dismiss()
                            presenter.deleteVideoShow(item.id, this@MineWallpaperManagerActivity)
                        })
                    R.id.wallpaper_manager_item_manager -> setLiveWallpaper(item.url)
                    R.id.wallpaper_manager_item_logo -> {
                        val intent = Intent(this@MineWallpaperManagerActivity, PictureWallpaperAttiredInfoActivity::class.java)
                        intent.putExtra("makeUrl", item.url)
                        startActivity(intent)
                    }
                }
            }
        })
        presenter.queryUserShowList("wallpaper", this)
    }

    /** LiveWallpaperService plays what CommonInfo.wallpaperManagerStr names. */
    fun setLiveWallpaper(url: String) {
        CommonInfo.setWallpaperManagerStr(url)
        val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, ComponentName(this, LiveWallpaperService::class.java))
        startActivityForResult(intent, 2001)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2001 && resultCode == RESULT_OK) {
            ToastUtils.showToast("设置成功~")
        }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.mine_wallpaper_back) finish()
    }

    override fun onManagerItems(any: Int, allItems: ArrayList<AttiredManagerItem>) {
        dismissLoadingDialog()
        adapter.setData(allItems)
        mine_wallpaper_none.visibility = if (allItems.isEmpty()) View.VISIBLE else View.GONE
    }

    // A deleted item: the list is asked for again.
    override fun onRawData(data: Any) {
        presenter.queryUserShowList("wallpaper", this)
    }

    override fun onRetryClick() {
        presenter.queryUserShowList("wallpaper", this)
    }

    override fun onDestroy() {
        super.onDestroy()
        adapter.releaseSurfaceVideos()
    }

    override fun onUploadMessage(message: String) {}
    override fun onUploadPath(savePath: String) {}
    override fun onNumber(number: Int) {}
    override fun onOssToken(ossToken: OOSToken) {}
    override fun onBoughtState(hasBought: Boolean) {}
    override fun onDataWithType(data: Any, type: String) {}
}
