/*
 * Shows a full-screen, non-cancelable choice sheet with two option buttons and a cancel button,
 * using the layout and window values this class hands to AppDialog through its overrides.
 * initViews makes this dialog the click handler for all three buttons. onClick maps the tapped
 * view id to the matching ChoiceListener callback, and every path through it ends in dismiss. The
 * listener is optional and can be set through setListener at any time before a tap.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tf.happycamera.R;

/**
 * ChoiceDialog 选择框
 */
public class ChoiceDialog extends AppDialog implements View.OnClickListener {

    public TextView firstButton;
    public TextView secondButton;
    public TextView cancelButton;
    public ChoiceListener listener;
    public Context context2;

    public ChoiceDialog(Context context) {
        super(context);
        this.context2 = context;
    }

    @Override
    public int getLayoutRes(@Nullable Bundle savedInstanceState) {
        return R.layout.dialog_choice_layout;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState, View view) {
        firstButton = view.findViewById(R.id.dialog_choice_groom_first);
        secondButton = view.findViewById(R.id.dialog_choice_groom_second);
        cancelButton = view.findViewById(R.id.share_cancel);
        firstButton.setOnClickListener(this);
        secondButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }


    public void setListener(ChoiceListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Each branch null-checks the listener, so a tap with no listener set only closes the
        // dialog; when a listener is present its callback runs before dismiss().
        switch (v.getId()) {
            case R.id.dialog_choice_groom_first:
                if (listener != null) {
                    listener.onOptionOne();
                }
                break;
            case R.id.dialog_choice_groom_second:
                if (listener != null) {
                    listener.onOptionTwo();
                }
                break;
            case R.id.share_cancel:
                if (listener != null) {
                    listener.onCancel();
                }
                break;
            default:
                break;
        }
        dismiss();
    }

    @Override
    public int getAnimStyle() {
        return R.style.dialogWindowAnimUp;
    }

    @Override
    public float getWidthRatio() {
        return 1f;
    }

    @Override
    public float getHeightRatio() {
        return 1f;
    }

    @Override
    public float getDimAmount() {
        return 0.5f;
    }

    @Override
    public void onWindowReady() {
        super.onWindowReady();
        // Sets the window's height attribute to the full display height in pixels, then turns off
        // back-press and outside-touch cancel so the dialog closes through onClick's dismiss.
        int screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;
        getWindow().getAttributes().height = screenHeight;
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    /**
     * Tells the caller which button was tapped, with one method per button; one of them is called
     * per tap.
     */
    public interface ChoiceListener {
        void onOptionOne();

        void onOptionTwo();

        void onCancel();
    }
}
