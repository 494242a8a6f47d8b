/*
 * A stateless singleton predicate over JsonData<OOSToken> responses; it returns false whatever the
 * response contains.
 */
package com.tf.happycamera.presenter

import com.tf.happycamera.entity.common.OOSToken
import com.tf.happycamera.netreq.load.JsonData

object StsTokenResponseFilter : (JsonData<OOSToken>) -> Boolean {
    override fun invoke(it: JsonData<OOSToken>): Boolean {
        return false
    }
}
