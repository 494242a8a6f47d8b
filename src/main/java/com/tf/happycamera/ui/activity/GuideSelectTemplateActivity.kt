/*
 * Shows a horizontally paging list of guide videos and reports the one the user settles on.
 * initData asks the presenter for the guide list. onGuideList then attaches the snap helper,
 * layout manager and adapter, and marks the first visible item as selected. Each scroll-state
 * change moves the selection to the first visible item. The commit button stops all Jzvd players
 * and posts an event carrying that item's two video URLs. A finish event with index 3 closes the
 * screen.
 */
package com.tf.happycamera.ui.activity

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import cn.jzvd.Jzvd

import com.tf.happycamera.R
import com.tf.happycamera.base.NBaseMVPActivity
import com.tf.happycamera.entity.common.GuideVideo
import com.tf.happycamera.entity.event.CommonEvent
import com.tf.happycamera.presenter.PictureMakeSettingPresenter

import app.ui.adapter.GuideVideoAdapter
import app.util.AppConfig2
import app.view.GuideListView

import kotlinx.android.synthetic.main.activity_guide_select_template.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class GuideSelectTemplateActivity : NBaseMVPActivity<PictureMakeSettingPresenter, GuideListView>(), GuideListView, View.OnClickListener {

    /**
     * A single adapter instance is kept for the activity's life, so each later onGuideList call
     * replaces the data in the same adapter.
     */
    private val adapter: GuideVideoAdapter = GuideVideoAdapter()
    /**
     * Attached in onGuideList, so scrolling settles with an item aligned instead of stopping
     * between items.
     */
    private val snapHelper = PagerSnapHelper()
    override fun getLayoutId(): Int {
        return R.layout.activity_guide_select_template
    }

    override fun initView() {
        presenter = PictureMakeSettingPresenter()
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Resets the system UI flags to visible, dropping any fullscreen or layout flags set
        // earlier on the decor view.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        // The placeholder view's height becomes the status bar height, so the content below it
        // starts under the status bar.
        guide_select_template_statusBar.layoutParams =
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                height =AppConfig2.getStatusBarHeight(this@GuideSelectTemplateActivity)
            }
        guide_select_template_commit.setOnClickListener(this)
        // The result comes back through onGuideList; until then the RecyclerView has no layout
        // manager or adapter.
        presenter.requestGuideFaces(this)
        guide_select_template_recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Runs on every state change, including the settle to idle after a snap, so the
            // selection follows each stop.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val layoutManager = guide_select_template_recyclerView.layoutManager as LinearLayoutManager
                // 获取第一个可见view的位置
                val firstItemPosition = layoutManager.findFirstVisibleItemPosition()
                // Despite its name, this is the first visible position with no offset applied.
                val middleItemPosition = firstItemPosition
                Log.i("GSTA", "DDD:middleItemPosition-C:$middleItemPosition")
                // The adapter is told the first visible item, the same index used on commit and on
                // first load.
                adapter.setSelectedPosition(middleItemPosition)
            }

            // Only logs while scrolling; the selection is not changed mid-drag.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = guide_select_template_recyclerView.layoutManager as LinearLayoutManager
                // 获取第一个可见view的位置
                val firstItemPosition = layoutManager.findFirstVisibleItemPosition()
                val middleItemPosition = firstItemPosition
                Log.i("GSTA", "DDD:middleItemPosition:$middleItemPosition")



            }
        })
    }


    @Subscribe
    fun activityFinishEvent(commonEvent: CommonEvent.ActivityFinishEvent) {
        // Only an event whose index is 3 closes this screen; all other indices are ignored.
        if(commonEvent.index == 3)
            finish()
    }

    override fun onClick(v: View) {
        if (v.id == R.id.guide_select_template_commit) {
            // The as? cast returns early when no layout manager is set yet, i.e. when commit is
            // pressed before the list has loaded.
            val layoutManager = guide_select_template_recyclerView.layoutManager as? LinearLayoutManager ?: return
            // 获取第一个可见view的位置
            val firstItemPosition = layoutManager.findFirstVisibleItemPosition()
            val middleItemPosition = firstItemPosition

            // Taking the position modulo the data size keeps the index inside the list even when
            // the first visible position is past its end. An empty list, or a scroll with no
            // visible item that gives -1 here, returns before any index is taken.
            if (middleItemPosition < 0 || adapter.data.size == 0) return
            // With 5 items and a first visible position of 7, the index is 7 % 5 = 2.
            val index = middleItemPosition % adapter.data.size
            val currentItemVideoUrl = adapter.data[index].videoUrl
            val previewVideoUrl = adapter.data[index].previewVideoUrl
            Log.i("GSTA", "DDD:previewVideoUrl:$previewVideoUrl")
            Log.i("GSTA", "DDD:currentItemVideoUrl:$currentItemVideoUrl")

            // All players are released before the event is posted, so preview playback stops.
            Jzvd.releaseAllVideos()
            // The receiver gets the full video URL, the preview URL and this activity, and decides
            // what happens next.
            EventBus.getDefault().post(CommonEvent.ActivityResultDoubleEvent(currentItemVideoUrl,previewVideoUrl,this@GuideSelectTemplateActivity))
        }
    }

    override fun onGuideList(vipConts: ArrayList<GuideVideo>) {
        // The snap helper, the horizontal layout manager and the adapter are set only once the
        // guide list arrives. Before that, the layout manager cast in the scroll listener would
        // fail on a null manager.
        snapHelper.attachToRecyclerView(guide_select_template_recyclerView)
        guide_select_template_recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        adapter.setData(vipConts)
        guide_select_template_recyclerView.adapter = adapter
        val layoutManager = guide_select_template_recyclerView.layoutManager as LinearLayoutManager
        // This is read right after the adapter is set, before a layout pass, so it can be -1
        // (NO_POSITION); it is passed to the adapter as is.
        val middleItemPosition = layoutManager.findFirstVisibleItemPosition()

        adapter.setSelectedPosition(middleItemPosition)
    }

}
