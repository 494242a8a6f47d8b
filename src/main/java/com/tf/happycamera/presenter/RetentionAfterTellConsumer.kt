/*
 * A singleton function object that takes a value of any type; invoke hands it unchanged to a
 * private handler.
 */
package com.tf.happycamera.presenter

object RetentionAfterTellConsumer : (Any) -> Unit {
    override fun invoke(it: Any) {
        consumeRetentionResult(it)
    }

    private fun consumeRetentionResult(it: Any) {

    }
}
