/*
 * Wraps one call to TemplatePictureInfoActivity.addPersonViewLayout with a stored activity, view
 * and three object references, so it can run later as a Runnable.
 */
package app.ui.template

import android.view.View
import com.tf.happycamera.ui.activity.TemplatePictureInfoActivity
import kotlin.jvm.internal.Ref

class PictureInfoRunnable(private val activity: TemplatePictureInfoActivity, private val view: View, private val ref1: Ref.ObjectRef<*>, private val ref2: Ref.ObjectRef<*>, private val ref3: Ref.ObjectRef<*>) : Runnable {
    override fun run() { TemplatePictureInfoActivity.addPersonViewLayout(activity, view, ref1, ref2, ref3) }
}
