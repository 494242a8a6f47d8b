/*
 * A transparent LinearLayout that inflates one row layout and configures its three text views
 * (num, name and coin name) from styled XML attributes. The row is then added as this layout's
 * child. Getters expose those views. The coin-name text can also be changed through setTiCNameTxt
 * or by sending a message with what 0 to handler.
 */
package com.tf.happycamera.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tf.happycamera.R;

public class TxtImgLayout extends LinearLayout {
    public Context context;
    public LinearLayout rootView;
    public TypedArray typedArray;
    public TextView numView;
    public TextView nameView;
    public TextView coinNameView;

    public TxtImgLayout(@NonNull Context context) {
        // The 3-arg constructor inflates and adds the one rootView.
        this(context, null);
    }

    public TxtImgLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TxtImgLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        // Inflated with a null parent, so layout_ attributes on the inflated root are not applied.
        // addView at the end gives the root this LinearLayout's default params.
        rootView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.time_img_name_layout, null);
        setBackgroundColor(Color.parseColor("#00000000"));
        numView = rootView.findViewById(R.id.tiNum);
        nameView = rootView.findViewById(R.id.tiName);
        coinNameView = rootView.findViewById(R.id.coinName);
        // Attributes are read by fixed index. Sizes default to 32 pixels, the name color to opaque
        // white, and the num view's width and height to 0.
        typedArray = context.obtainStyledAttributes(attrs, R.styleable.TxtImgLayout, defStyleAttr, 0);
        //set name text size
        int nSize = typedArray.getDimensionPixelSize(2, 32);
        //set name text color
        int textColor = typedArray.getColor(1, 0xFFFFFFFF);
        //set coin name text size
        int tSize = typedArray.getDimensionPixelSize(5, 32);
        //set num bg
        Drawable tNumBg = typedArray.getDrawable(4);
        // set tiName
        String txt = typedArray.getString(3);
        //set coin name
        String txtCoin = typedArray.getString(0);
        //set num width
        int twSize = typedArray.getDimensionPixelSize(7, 0);
        //set num height
        int thSize = typedArray.getDimensionPixelSize(6, 0);
        typedArray.recycle();
        // The num view is resized only when a width was given. A height left at 0 is used as is
        // alongside that width.
        if (twSize > 0) {
            LayoutParams params = new LayoutParams(twSize, thSize);
            params.width = twSize;
            params.height = thSize;
            params.gravity = Gravity.CENTER;
            numView.setLayoutParams(params);
        }
        numView.setBackground(tNumBg);
        // Sizes are applied in raw pixels because getDimensionPixelSize has already converted
        // them.
        coinNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tSize);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, nSize);
        nameView.setTextColor(textColor);
        nameView.setText(txt);
        coinNameView.setText(txtCoin);
        addView(rootView);

    }

    public TextView getTiNumView() {
        return numView;
    }

    public TextView getTiNameView() {
        return nameView;
    }

    public TextView getTiCNameView() {
        return coinNameView;
    }

    public void setTiNameTxt(String tName) {
        // Looks the name view up again in rootView and sets the text in red regardless of the XML
        // color. It then detaches and re-adds rootView, which makes the row go through layout
        // again.
        nameView = rootView.findViewById(R.id.tiName);
        nameView.setText(tName);
        nameView.setTextColor(Color.parseColor("#ff0000"));
        Log.i("DDD-SING", "DDD::tiName::" + tName);
        nameView.invalidate();
        removeView(rootView);
        addView(rootView);
        invalidate();
    }

    public void setTiCNameTxt(String tCName) {
        coinNameView.setText(tCName);
    }

    public LinearLayout getTIView() {
        return rootView;
    }

    /**
     * Created during construction, so it is bound to the looper of the thread that builds the
     * view. Only what == 0 is handled, and other messages are ignored.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 0) {
                // obj is turned into text by concatenation, so a null obj shows as "null" and the
                // integer 42 shows as "42".
                coinNameView.setText("" + msg.obj);
                coinNameView.invalidate();
            }
        }
    };
}
