/*
 * Draws outlined text by keeping a second plain TextView, strokeView, that mirrors this view's
 * text, layout params, measurement and bounds. strokeView is drawn beneath this view's own text.
 * It is built from the same constructor arguments, so it gets the same XML attributes. setStroke
 * and setStrokeNor switch its paint to outline-only and pick the outline color, while this view's
 * text color serves as the fill.
 */
package com.tf.happycamera.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

public class StrokeTextView extends AppCompatTextView {

    /**
     * Not added to any parent here. It is driven by hand from setLayoutParams, onMeasure, onLayout
     * and onDraw.
     */
    public TextView strokeView = null;

    public StrokeTextView(Context context) {
        super(context);
        strokeView = new TextView(context);
        initView();
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokeView = new TextView(context, attrs);
        initView();
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        strokeView = new TextView(context, attrs, defStyle);
        initView();
    }

    public void initView() {

    }

    /**
     * Gives the outline paint a 2-pixel stroke in white and copies this view's current gravity.
     * Later gravity changes reach strokeView only when this is called again.
     */
    public void setStroke(int color) {
        TextPaint tp1 = strokeView.getPaint();
        tp1.setStrokeWidth(2);                            //描边宽度
        tp1.setStyle(Paint.Style.STROKE);                      //对文字只描边
        strokeView.setTextColor(Color.parseColor("#ffffff"));            //外层文字颜色
        strokeView.setGravity(getGravity());                             //设置对齐方式
        setTextColor(color);                           //设置内层文字颜色
    }

    public void setStrokeNor(int color) {
        TextPaint tp1 = strokeView.getPaint();
        tp1.setStrokeWidth(2);                            //描边宽度
        tp1.setStyle(Paint.Style.STROKE);                      //对文字只描边
        // "#00000000" has alpha 0, so the outline is invisible and only the fill shows.
        strokeView.setTextColor(Color.parseColor("#00000000"));            //外层文字颜色
        strokeView.setGravity(getGravity());                             //设置对齐方式
        setTextColor(color);                           //设置内层文字颜色
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        strokeView.setLayoutParams(params);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        CharSequence tt = strokeView.getText();
        // Text is copied over only here, and only when it differs, so strokeView catches up with
        // setText changes on the next measure pass.
        if (tt == null || !tt.equals(getText())) {
            strokeView.setText(getText());
            postInvalidate();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        strokeView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        strokeView.layout(left, top, right, bottom);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The outline is drawn first, so the filled text from super.onDraw lands on top of it.
        strokeView.draw(canvas);
        super.onDraw(canvas);
    }
}
