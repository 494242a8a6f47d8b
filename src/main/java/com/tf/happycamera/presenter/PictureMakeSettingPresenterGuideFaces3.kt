/*
 * Callback over JsonData wrapping an ArrayList of GuideVideo that never inspects its argument and
 * always returns false.
 */
package com.tf.happycamera.presenter

import com.tf.happycamera.entity.common.GuideVideo
import com.tf.happycamera.netreq.load.JsonData
import java.util.ArrayList

class PictureMakeSettingPresenterGuideFaces3 : Function1<JsonData<ArrayList<GuideVideo>>, Boolean> {

    override fun invoke(it: JsonData<ArrayList<GuideVideo>>): Boolean {
        return false
    }
}
