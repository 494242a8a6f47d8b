/*
 * Adapts a lambda to CoinTakeDialog.EndListener, calling it whenever an animation finishes.
 */
package com.tf.happycamera.dialog

class EndListenerAdapter(private val animationEnd: () -> Unit) : CoinTakeDialog.EndListener {
    override fun onAnimationFinished() {
        animationEnd()
    }
}
