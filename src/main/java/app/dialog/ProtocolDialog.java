/*
 * Presents the agreement prompt as a full-screen, non-cancelable dialog with agree and disagree
 * buttons and a text view whose clickable spans open the agreement pages. The constructor requires
 * a ProtocolListener. initViews looks up and casts the three views, then wires agree and disagree
 * to static handlers that notify the listener and dismiss. It also wires span taps to
 * onProtocolLinkClick, which starts WebActivity according to the span index.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.tf.happycamera.R;
import com.tf.happycamera.ui.activity.WebActivity;
import com.tf.happycamera.widget.RSpannableTextView;

import kotlin.jvm.internal.Intrinsics;

public final class ProtocolDialog extends AppDialog {

    /**
     * Public and reassignable; the click handlers check it again and throw if it has been set to
     * null after construction.
     */
    public ProtocolDialog.ProtocolListener protocolListener;

    public TextView agreeButton;
    public TextView disagreeButton;
    public RSpannableTextView agreeToastView;

    public interface ProtocolListener {
        void onDisagree();

        void onAgree();
    }

    /**
     * A null listener makes checkNotNullParameter throw here, so the dialog cannot be built
     * without one.
     */
    public ProtocolDialog(Context context, ProtocolDialog.ProtocolListener iProtocolListener) {
        super(context);
        Intrinsics.checkNotNullParameter(iProtocolListener, "iProtocolListener");
        this.protocolListener = iProtocolListener;
    }

    @Override
    public int getLayoutRes(Bundle savedInstanceState) {
        return R.layout.dialog_protocol_layout;
    }

    @Override
    public void initViews(Bundle savedInstanceState, View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Each lookup is checked for null before the cast, so a layout missing one of these ids
        // throws here rather than on first use.
        View toastView = view.findViewById(R.id.dialog_protocol_agree_toast);
        Intrinsics.checkNotNullExpressionValue(toastView, "view.findViewById(R.id.d…log_protocol_agree_toast)");
        this.agreeToastView = (RSpannableTextView) toastView;
        View agreeView = view.findViewById(R.id.dialog_protocol_agree);
        Intrinsics.checkNotNullExpressionValue(agreeView, "view.findViewById(R.id.dialog_protocol_agree)");
        this.agreeButton = (TextView) agreeView;
        View disagreeView = view.findViewById(R.id.dialog_protocol_disagree);
        Intrinsics.checkNotNullExpressionValue(disagreeView, "view.findViewById(R.id.dialog_protocol_disagree)");
        this.disagreeButton = (TextView) disagreeView;
        RSpannableTextView linkText = null;
        // The field was just assigned from a checked lookup, so this guard passes in this
        // sequence; the same pattern repeats for the other two views.
        if (agreeButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialog_protocol_agree");
            agreeButton = null;
        }
        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onAgreeClick(ProtocolDialog.this, view);
            }
        });
        TextView disagree = disagreeButton;
        if (disagree == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialog_protocol_disagree");
            disagree = null;
        }
        disagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onDisagreeClick(ProtocolDialog.this, view);
            }
        });
        RSpannableTextView toast = agreeToastView;
        if (toast == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialog_protocol_agree_toast");
        } else {
            linkText = toast;
        }
        // The integer that RSpannableTextView reports for a tapped span goes to
        // onProtocolLinkClick, which routes the values 0 and 1.
        linkText.setSpannableClickListener(new RSpannableTextView.SpanClickListener() {
            @Override
            public final void onSpanClick(int i) {
                onProtocolLinkClick(ProtocolDialog.this, i);
            }
        });
    }

    /**
     * The listener is notified before dismiss, so onAgree runs while the dialog is still showing;
     * onDisagreeClick follows the same order.
     */
    public static void onAgreeClick(ProtocolDialog protocolDialog, View view) {
        Intrinsics.checkNotNullParameter(protocolDialog, "this$0");
        ProtocolListener protocolListener = protocolDialog.protocolListener;
        Intrinsics.checkNotNull(protocolListener);
        protocolListener.onAgree();
        protocolDialog.dismiss();
    }

    public static void onDisagreeClick(ProtocolDialog protocolDialog, View view) {
        Intrinsics.checkNotNullParameter(protocolDialog, "this$0");
        ProtocolListener protocolListener = protocolDialog.protocolListener;
        Intrinsics.checkNotNull(protocolListener);
        protocolListener.onDisagree();
        protocolDialog.dismiss();
    }

    /**
     * Index 0 opens the user agreement page (title 用户协议) and index 1 the privacy page (title 隐私协议)
     * in WebActivity, using the base class's context field. Any other index does nothing, and
     * neither branch dismisses the dialog.
     */
    public static void onProtocolLinkClick(ProtocolDialog protocolDialog, int i) {
        Intrinsics.checkNotNullParameter(protocolDialog, "this$0");
        if (i == 0) {
            WebActivity.Companion companion = WebActivity.Companion;
            Context context = protocolDialog.context;
            Intrinsics.checkNotNullExpressionValue(context, "context");
            companion.start(context, "https://docs.example/article?id=107", "用户协议", false);
        } else if (i == 1) {
            WebActivity.Companion companion = WebActivity.Companion;
            Context context = protocolDialog.context;
            Intrinsics.checkNotNullExpressionValue(context, "context");
            companion.start(context, "https://docs.example/article?id=108", "隐私协议", false);
        }
    }

    @Override
    public int getAnimStyle() {
        return R.style.dialogWindowAnimUp;
    }

    @Override
    public float getWidthRatio() {
        return 1.0f;
    }

    @Override
    public float getHeightRatio() {
        return 1.0f;
    }

    @Override
    public float getDimAmount() {
        return 0.5f;
    }

    @Override
    public void onWindowReady() {
        super.onWindowReady();
        // The window and its attributes are null-checked before the height is set to the display
        // height in pixels. Back-press and outside-touch cancel are then disabled, so the buttons
        // decide when the dialog closes.
        int screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = null;
        if (window != null) {
            layoutParams = window.getAttributes();
        }
        if (layoutParams != null) {
            layoutParams.height = screenHeight;
        }
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }
}
