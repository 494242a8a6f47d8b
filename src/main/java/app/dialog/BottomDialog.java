/*
 * Base for dialogs pinned to the bottom at full screen width, sliding in with the bottom translate
 * animation; layout and views are left to subclasses.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;

import com.tf.happycamera.R;

public abstract class BottomDialog extends BaseCenterDialog {

    public BottomDialog(Context context) {
        super(context);
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public float getWidthRatio() {
        return 1f;
    }

    @Override
    public int getAnimStyle() {
        return R.style.BottomTranslateAnimation;
    }
}
