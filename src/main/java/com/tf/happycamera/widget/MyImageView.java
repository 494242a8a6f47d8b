/*
 * Image view that reports raw touch phases to one optional TouchListener while choosing which
 * events it consumes. Down and move are consumed so the view keeps receiving the gesture, while up
 * and extra-pointer events are reported but returned unconsumed. Other actions fall back to the
 * normal image view handling.
 */
package com.tf.happycamera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * 该类实现了监听手指触摸屏幕动作的细节
 */

public class MyImageView extends AppCompatImageView {
    /**
     * Optional; every callback is guarded by a null check, so touches are still consumed as
     * described even with no listener.
     */
    public MyImageView.TouchListener listener;

    public MyImageView(Context context) {
        super(context);
    }

    public MyImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Masking removes the pointer index bits, so ACTION_POINTER_DOWN and ACTION_POINTER_UP
        // match whichever finger caused them.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                if (listener != null) {
                    listener.onTouchDown(event);
                }
                // Returning true on down is what makes the view receive the following move and up
                // events of the gesture.
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                if (listener != null) {
                    listener.onTouchMove(event);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            // The last finger lifting and a secondary finger lifting both go to onTouchUp.
            case MotionEvent.ACTION_POINTER_UP: {
                if (listener != null) {
                    listener.onTouchUp(event);
                }
                // Reported but not consumed.
                return false;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                if (listener != null) {
                    listener.onPointerDown(event);
                }
                return false;
            }
            default:
                break;
        }
        // Cancel and any other actions get the default image view behaviour.
        return super.onTouchEvent(event);
    }

    public interface TouchListener {
        void onTouchDown(MotionEvent ev);

        void onTouchMove(MotionEvent ev);

        void onTouchUp(MotionEvent ev);

        void onPointerDown(MotionEvent ev);

    }

    /**
     * Replaces any previous listener; passing null stops the callbacks.
     */
    public void setIMImageListener(MyImageView.TouchListener listener) {
        this.listener = listener;
    }
}
