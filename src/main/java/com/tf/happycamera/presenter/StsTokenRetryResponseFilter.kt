/*
 * A stateless singleton predicate over JsonData<OOSToken> responses; invoke returns false for
 * every response and never inspects it.
 */
package com.tf.happycamera.presenter

import com.tf.happycamera.entity.common.OOSToken
import com.tf.happycamera.netreq.load.JsonData

/**
 * 过滤规则
 */
object StsTokenRetryResponseFilter : (JsonData<OOSToken>) -> Boolean {
    override fun invoke(it: JsonData<OOSToken>): Boolean {
        return false
    }
}
