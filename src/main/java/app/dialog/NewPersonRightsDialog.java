/*
 * Shows a center dialog that inflates one fixed layout and keeps a reference to one view from it.
 * When the window is ready, it sets the window height to the full display height and turns off
 * both back-press and outside-touch cancelling, so only an explicit dismiss call closes it.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.tf.happycamera.R;

import kotlin.jvm.internal.Intrinsics;

public final class NewPersonRightsDialog extends BaseCenterDialog {

    /**
     * Null until initViews runs, because it is assigned only there.
     */
    public View rightsView;

    public NewPersonRightsDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(Bundle savedInstanceState) {
        return R.layout.dialog_new_person_rights;
    }

    @Override
    public void initViews(Bundle savedInstanceState, View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        View findViewById = view.findViewById(R.id.dialog_new_person_rights_view);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.d\u2026g_new_person_rights_view)");
        this.rightsView = findViewById;
    }

    @Override
    public void onWindowReady() {
        super.onWindowReady();
        int heightPixel = getContext().getResources().getDisplayMetrics().heightPixels;
        Window window = getWindow();
        WindowManager.LayoutParams window_parames = window != null ? window.getAttributes() : null;
        if (window_parames != null) {
            // Writes the display height in pixels straight into the window's layout attributes.
            // This replaces whatever height the base class set.
            window_parames.height = heightPixel;
        }
        // Both calls are needed: the first blocks taps outside the dialog and the second blocks
        // the back key.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    public float getDimAmount() {
        return 0.5F;
    }

    @Override
    public float getWidthRatio() {
        return 1.0f;
    }

    @Override
    public int getAnimStyle() {
        return R.style.dialog_anim;
    }
}
