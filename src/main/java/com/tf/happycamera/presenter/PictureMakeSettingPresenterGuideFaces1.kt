/*
 * Hands each received ArrayList of GuideVideo to the GuideListView's onGuideList, passing the same
 * list reference rather than a copy.
 */
package com.tf.happycamera.presenter

import app.view.GuideListView
import com.tf.happycamera.entity.common.GuideVideo
import java.util.ArrayList

class PictureMakeSettingPresenterGuideFaces1(private val view: GuideListView) : Function1<ArrayList<GuideVideo>, Unit> {

    override fun invoke(it: ArrayList<GuideVideo>) {
        view.onGuideList(it)
    }
}
