/*
 * Draws its text centred inside the view with a horizontal two-colour gradient, replacing the
 * normal text drawing since super.onDraw is not called.
 */
package com.tf.happycamera.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MyTextView extends AppCompatTextView {
    public Paint paint;
    public LinearGradient gradient;
    public int textWidth = 0;
    public Rect textBounds = new Rect();
    public MyTextView(Context context, AttributeSet attributeset) {
        super(context, attributeset);
    }

    @Override
    public void onDraw(Canvas canvas) {

        textWidth = getMeasuredWidth();
        paint = getPaint();
        String tipText = getText().toString();

        paint.getTextBounds(tipText, 0, tipText.length(), textBounds);

        // The gradient runs from x 0 to the measured width and from y 0 to 24, repeating beyond
        // that, and is rebuilt on every draw.
        gradient = new LinearGradient(0, 0, textWidth, 24,
                new int[]{Color.parseColor("#B57426"),
                        Color.parseColor("#FDE3B1")}, null,
                Shader.TileMode.REPEAT);
        paint.setShader(gradient);
        // Centred with integer maths: a 200 px wide view and 80 px text bounds give x = 100 - 40 =
        // 60; the baseline is half the height plus half the bounds height.
        canvas.drawText(tipText, (getMeasuredWidth() / 2) - (textBounds.width() / 2), (getMeasuredHeight() / 2) + (textBounds.height() / 2), paint);
    }
}
