/*
 * Callback over JsonData wrapping an ArrayList of GuideVideo; its invoke body is empty and does
 * nothing.
 */
package com.tf.happycamera.presenter

import com.tf.happycamera.entity.common.GuideVideo
import com.tf.happycamera.netreq.load.JsonData
import java.util.ArrayList

class PictureMakeSettingPresenterGuideFaces2 : Function1<JsonData<ArrayList<GuideVideo>>, Unit> {

    override fun invoke(it: JsonData<ArrayList<GuideVideo>>) {

    }
}
