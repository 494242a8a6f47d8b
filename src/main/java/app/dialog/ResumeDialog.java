/*
 * Prompts the user to restore a previously bought membership, with a close icon, a text field and
 * a resume icon. initViews finds and casts the three views. bindActions, called afterwards,
 * attaches close to a plain dismiss and resume to a handler that dismisses and then runs the
 * caller's resume callback. Unlike the other dialogs here, it uses a 0.5 height ratio and does not
 * disable cancelling in onWindowReady.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.tf.happycamera.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * 恢复已购买的会员
 */
public final class ResumeDialog extends AppDialog {

    public ImageView closeImg;
    public EditText editText;
    public ImageView resumeImg;

    public ResumeDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(Bundle savedInstanceState) {
        return R.layout.dialog_resume_already_buy_vip_layout;
    }

    @Override
    public void initViews(Bundle savedInstanceState, View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        View closeView = view.findViewById(R.id.dialog_resume_already_buy_vip_close_img);
        Intrinsics.checkNotNullExpressionValue(closeView, "view.findViewById(R.id.d…lready_buy_vip_close_img)");
        this.closeImg = (ImageView) closeView;
        View editView = view.findViewById(R.id.dialog_resume_already_buy_vip_ed);
        Intrinsics.checkNotNullExpressionValue(editView, "view.findViewById(R.id.d…esume_already_buy_vip_ed)");
        this.editText = (EditText) editView;
        View resumeView = view.findViewById(R.id.dialog_resume_already_buy_vip_resume_img);
        Intrinsics.checkNotNullExpressionValue(resumeView, "view.findViewById(R.id.d…ready_buy_vip_resume_img)");
        this.resumeImg = (ImageView) resumeView;
    }

    /**
     * Must follow initViews, because a null closeImg or resumeImg makes the guard throw. Calling
     * it again replaces both click handlers.
     */
    public final void bindActions(Function0<Unit> resume) {
        Intrinsics.checkNotNullParameter(resume, "resume");
        ImageView closeImage = this.closeImg;
        ImageView resumeTarget = null;
        if (closeImage == null) {
            Intrinsics.throwUninitializedPropertyAccessException("closeImg");
            closeImage = null;
        }
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onCloseClick(ResumeDialog.this, view);
            }
        });
        ImageView resumeImage = this.resumeImg;
        if (resumeImage == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resumeImg");
        } else {
            resumeTarget = resumeImage;
        }
        resumeTarget.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onResumeClick(ResumeDialog.this, resume, view);
            }
        });
    }

    public static void onCloseClick(ResumeDialog resumeDialog, View view) {
        Intrinsics.checkNotNullParameter(resumeDialog, "this$0");
        resumeDialog.dismiss();
    }

    /**
     * Dismiss runs first, then resume; the callback takes no arguments, so the text field's
     * content is not passed to it.
     */
    public static void onResumeClick(ResumeDialog resumeDialog, Function0 resume, View view) {
        Intrinsics.checkNotNullParameter(resumeDialog, "this$0");
        Intrinsics.checkNotNullParameter(resume, "$resume");
        resumeDialog.dismiss();
        resume.invoke();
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
        // Half the height ratio, compared with 1.0 in the full-screen dialogs of this package.
        return 0.5f;
    }

    @Override
    public float getDimAmount() {
        return 0.5f;
    }

    /**
     * Only delegates to the base class. There is no full-screen height and no
     * setCancelable(false), so back-press and outside-touch cancel follow whatever the base class
     * and Dialog defaults give.
     */
    @Override
    public void onWindowReady() {
        super.onWindowReady();
    }
}
