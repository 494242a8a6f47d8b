/*
 * Callback over JsonData<PlayAiResult> whose invoke body is empty, so the argument is never read.
 */
package com.tf.happycamera.presenter

import com.tf.happycamera.entity.common.PlayAiResult
import com.tf.happycamera.netreq.load.JsonData

class PictureMakeSettingPresenterMergeVideoFaceAsyncResult2 : Function1<JsonData<PlayAiResult>, Unit> {

    override fun invoke(it: JsonData<PlayAiResult>) {

    }
}
