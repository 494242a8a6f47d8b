/*
 * Draws a row of page markers for num pages and highlights the one at index. Mode 0 draws circular
 * dots, and any other mode gives a width sized for bars, with mode 1 drawing rounded bars in which
 * the selected bar is wider. onMeasure sizes the view exactly from num and dotSize, so changing
 * num requests a layout while changing the index or colours only redraws. Mode is read once from
 * XML and decides whether the rect used for bars is created.
 */
package com.tf.happycamera.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.tf.happycamera.R;

public class RIndicatorView extends View {

    public Paint paint;

    public RectF rect;

    public int index;

    public int num;

    public int defColor;

    public int selectColor;

    public int dotSize;

    public int mode;

    public RIndicatorView(Context context) {
        this(context, null);
    }

    public RIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 从xml属性中获取值
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RIndicatorView, defStyleAttr, 0);
        num = a.getInt(R.styleable.RIndicatorView_indicatorNum, 0);
        // Defaults to 15 px when the attribute is absent; the value sets the dot diameter, the gap
        // width and the view height.
        dotSize = a.getDimensionPixelSize(R.styleable.RIndicatorView_dotSize, 15);
        defColor = a.getColor(R.styleable.RIndicatorView_defaultColor, -3748643);
        selectColor = a.getColor(R.styleable.RIndicatorView_selectedColor, -12037019);
        mode = a.getInt(R.styleable.RIndicatorView_mode, 0);
        a.recycle();

        initPaint();
    }

    public final void initPaint() {
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, which smooths the circle and rounded bar edges.
        this.paint = new Paint(1);
        this.paint.setColor(defColor);
        // rect is only created for mode 1, the only draw path that uses it.
        if (mode == 1) {
            rect = new RectF();
        }
    }

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = 0;
        switch (mode) {
            case 0:
                // Dots with one-dot gaps between them: 4 dots of 15 px need 15 × 7 = 105 px; zero
                // dots give width 0.
                if (num != 0) {
                    w = dotSize * (2 * num - 1);
                }
                break;
            default:
                // Bar width: the selected bar is 3 dots wide, the others 1, with gaps between, so
                // 4 bars of 15 px need 15 × 9 = 135 px.
                if (num != 0) {
                    w = dotSize * (2 * num + 1);
                }
        }
        // Both sizes are forced exactly, ignoring any size the parent offered.
        super.onMeasure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(dotSize, MeasureSpec.EXACTLY));
    }

    public void setColors(int defColor, int selectColor) {
        this.defColor = defColor;
        this.selectColor = selectColor;
        invalidate();
    }

    /**
     * Width depends on num, so a change needs a new layout and not just a redraw.
     */
    public void setNum(int num) {
        if (this.num != num) {
            this.num = num;
            this.requestLayout();
        }
    }

    /**
     * Only redraws; an index at or beyond num highlights nothing.
     */
    public void setIndex(int i) {
        if (index != i) {
            index = i;
            this.invalidate();
        }
    }



    public void onDraw(Canvas canvas) {
        switch (mode) {
            case 0:
                // cy uses integer division, so odd sizes round down: 15 gives a centre and radius
                // of 7.
                float cy = dotSize / 2;

                for (int x = 0; x < num; ++x) {
                    // Dot x occupies 2x to 2x+1 dot widths, so its centre is at (2x + 0.5) ×
                    // dotSize; x = 2 with 15 px gives 67.5.
                    float cx = (float)(2 * x) + 0.5F;
                    cx *= dotSize;
                    if (x == index) {
                        this.paint.setColor(selectColor);
                    } else {
                        this.paint.setColor(defColor);
                    }

                    canvas.drawCircle(cx, cy, dotSize / 2, this.paint);
                }
                break;
            case 1:
                // Bars are drawn left to right. The selected bar is 3 dots wide, the others 1, and
                // each is followed by a one-dot gap. The selected bar uses selectColor, the others
                // defColor.
                float right = 0.0F;

                // Example with num 3, index 1 and dotSize 10: bars span 0 to 10, 20 to 50 and 60
                // to 70, matching the measured 70 px.
                for (int i = 0; i < num; ++i) {
                    float left = right;
                    if (i == index) {
                        this.paint.setColor(selectColor);
                        right += (float)(3 * dotSize);
                    } else {
                        this.paint.setColor(defColor);
                        right += (float)dotSize;
                    }
                    this.rect.set(left, 0.0F, right, (float)dotSize);
                    // A corner radius of half the dot size rounds both ends of each bar fully.
                    canvas.drawRoundRect(this.rect, dotSize / 2, dotSize / 2, this.paint);
                    right += (float)dotSize;
                }
        }

    }
}
