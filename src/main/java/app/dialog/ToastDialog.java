/*
 * Shows a single message in a full-height dialog that cannot be cancelled. initViews binds the
 * message view, and showMessage, which must come after it, sets the text. onWindowReady sizes the
 * window and sets its background colour.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.tf.happycamera.R;

import kotlin.jvm.internal.Intrinsics;

public final class ToastDialog extends AppDialog {

    public TextView messageView;

    public ToastDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(Bundle bundle) {
        return R.layout.dialog_toast;
    }

    @Override
    public float getWidthRatio() {
        return 1.0f;
    }

    @Override
    public float getDimAmount() {
        return 0.5f;
    }

    @Override
    public int getAnimStyle() {
        return R.style.BaseDialogStyle;
    }

    @Override
    public void initViews(Bundle bundle, View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        View found = view.findViewById(R.id.dialog_toast);
        Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.dialog_toast)");
        this.messageView = (TextView)found;
    }

    /**
     * Throws if initViews has not yet bound the view. Each call replaces the previous text.
     */
    public final void showMessage(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        TextView textView = this.messageView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialog_toast");
        }

        textView.setText(message);
    }

    @Override
    public void onWindowReady() {
        super.onWindowReady();

        // The height step is skipped when getWindow returns null.
        int screenHeight = this.getContext().getResources().getDisplayMetrics().heightPixels;
        Window window = this.getWindow();
        WindowManager.LayoutParams attributes;
        if (window != null) {
            attributes = window.getAttributes();
        } else {
            attributes = null;
        }

        WindowManager.LayoutParams cfAttr = attributes;
        if (cfAttr != null) {
            cfAttr.height = screenHeight;
        }
        // Unlike the height step, this requires the window to exist and throws if getWindow
        // returns null.
        Window backgroundWindow = this.getWindow();
        Intrinsics.checkNotNull(backgroundWindow);
        backgroundWindow.setBackgroundDrawableResource(R.color.dialog_window_bg);

        // With both cancel paths off and no button in this class, the dialog stays open until code
        // calls dismiss.
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
    }
}
