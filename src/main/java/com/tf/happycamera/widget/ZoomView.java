/*
 * A FrameLayout that moves itself with a one-finger drag and scales itself with a two-finger
 * pinch, by updating its own translation and scale properties as touch events arrive. The mode
 * field carries gesture state between events. DOWN starts dragging, a second pointer switches to
 * zooming, and lifting any pointer ends the gesture and notifies the listener. freshFlag turns
 * this handling off, though events still reach FrameLayout's default handling.
 */
package com.tf.happycamera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class ZoomView extends FrameLayout {

    /**
     * 无模式。
     */
    private static final int MODE_NONE = 0;
    /**
     * 拖动模式。
     */
    private static final int MODE_DRAG = 1;
    /**
     * 缩放模式。
     */
    private static final int MODE_ZOOM = 2;

    /**
     * Optional. It is told the accumulated translation after each drag step and is notified
     * whenever a pointer lifts.
     */
    public ZoomListener zoomListener;

    /**
     * 为true时不处理触摸事件
     */
    public boolean freshFlag;
    /**
     * 视图的当前模式。
     */
    public int mode;
    /**
     * 视图两个触点间开始的距离。
     */
    public float startDistance;
    /**
     * 视图在X方向上的平移量。
     */
    public float translationX;
    /**
     * 视图在Y方向上的平移量。
     */
    public float translationY;
    /**
     * 视图的缩放大小。
     */
    public float scale = 1;
    /**
     * 视图两个触点间开始的角度。
     */
    public float startAngle;


    public long pressTime = 0L;
    public long releaseTime = 0L;

    /**
     * Screen coordinates of the last processed drag point. Raw coordinates are used because the
     * view's own translation would shift view-local ones.
     */
    public float lastRawX, lastRawY;

    public ZoomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ZoomView(Context context) {
        this(context, null);
    }

    public ZoomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setFreshFlagA(boolean flag) {
        freshFlag = flag;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While freshFlag is true, none of this runs and the event goes straight to FrameLayout.
        if (!freshFlag) {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    mode = MODE_DRAG;
                    lastRawX = event.getRawX();
                    lastRawY = event.getRawY();
                    // Making the view clickable before super.onTouchEvent makes the default
                    // handler return true, so this view keeps receiving the rest of the gesture.
                    setClickable(true);
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                // Lifting either finger ends the whole gesture. A finger still down then produces
                // MOVE events in MODE_NONE, which change nothing until a new DOWN.
                case MotionEvent.ACTION_UP:
                    if (zoomListener != null) {
                        zoomListener.onTouchEnd();
                    }
                    mode = MODE_NONE;
                    startDistance = 0;
                    setClickable(false);
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    // Zoom mode starts only for a positive distance, since a zero distance with
                    // both pointers at one spot would divide the zoom ratio by zero.
                    startDistance = getPointerDistance(event);
                    if (startDistance > 0f) {
                        mode = MODE_ZOOM;
                    } else {
                        setClickable(false);
                    }
                    startAngle = getPointerAngle(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (mode == MODE_DRAG) {
                        // Example: with lastRawX at 100, a MOVE at 130 adds 30 to translationX,
                        // and lastRawX becomes 130 for the next step.
                        translationX += event.getRawX() - lastRawX;
                        translationY += event.getRawY() - lastRawY;
                        setTranslationX(translationX);
                        setTranslationY(translationY);
                        if (zoomListener != null) {
                            zoomListener.onMove(translationX, translationY);
                        }
                        lastRawX = event.getRawX();
                        lastRawY = event.getRawY();
                        break;
                    }
                    if (mode == MODE_ZOOM) {
                        if (startDistance > 0f) {
                            // Example: distances of 100, then 120, then 150 give scale 1.2 and
                            // then 1.5, which is the ratio of the latest distance to the first.
                            float moveDistance = getPointerDistance(event);
                            // Scale is multiplied by the ratio of the current distance to the
                            // previous one, and startDistance then moves on to the current
                            // distance, so each MOVE applies only its own change.
                            scale = scale * moveDistance / startDistance;
                            startDistance = moveDistance;
                            setScaleX(scale);
                            setScaleY(scale);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 计算两个触点间的距离。
     */
    public final float getPointerDistance(MotionEvent event) {
        // Uses only pointers 0 and 1, so the event must carry at least two pointers. For example,
        // (0,0) and (3,4) give 5.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 计算两个触点连线的角度（度）。
     */
    public final float getPointerAngle(MotionEvent event) {
        // atan2 of the first-minus-second deltas, in degrees from -180 to 180. Pointer 0 at (0,0)
        // and pointer 1 at (10,10) give -135.
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    public void setIZoomListener(ZoomListener zoomListener) {
        this.zoomListener = zoomListener;
    }

    public interface ZoomListener {
        void onTouchEnd();

        void onMove(float x, float y);
    }

}
