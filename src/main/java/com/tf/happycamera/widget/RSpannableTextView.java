/*
 * Highlights parts of a text view's text with spans, and picks one of three modes each time text
 * is set. The modes are everything from a fixed index onward, regex matches of up to three
 * patterns applied one after another, or marker-delimited runs that become clickable. Settings
 * come from styled XML attributes in the constructor and from public fields and setters. The
 * overriding setText reads them on every call, so changes show only after text is set again. The
 * exception is the clickable runs, whose color and underline are read from the view whenever they
 * draw. A click on a marked run reports that run's zero-based order to SpanClickListener.
 */
package com.tf.happycamera.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.tf.happycamera.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RSpannableTextView extends AppCompatTextView {
    /**
     * Zero turns off every highlighting mode, because each apply method returns the text unchanged
     * when color is 0. Clickable spans read this value at draw time through getColor, while
     * ForegroundColorSpans keep the value they were built with.
     */
    public int color; // color to highlight with
    /**
     * Compiled as a regular expression, so regex metacharacters in a marker keep their regex
     * meaning. When startMarker equals endMarker, setText switches to alternating pairing.
     */
    public String startMarker; // start marker
    public String endMarker; // end marker
    /**
     * Regex whose matches are highlighted. While it is null, secondPattern and thirdPattern are
     * ignored and the marker modes run instead.
     */
    public String firstPattern; // first text
    public String startText;//第一个标志符
    public String endText;//第二个标志符
    public String secondPattern; // sec text
    /**
     * Not read from XML attributes in the constructor, and applied only when firstPattern is also
     * set.
     */
    public String thirdPattern; // third text
    /**
     * A value of -1 turns index mode off. Any other value makes setText highlight from this index
     * to the end, taking priority over patterns and markers.
     */
    public int position; // position of the span
    public boolean underline; // underline flag
    public SpanClickListener clickListener; // click listener
    public NextClickListener nextClickListener; // next click listener

    /**
     * Values outside 0..3 add no StyleSpan at all.
     */
    public int styleType;//字体样式 0正常 1粗体 2斜体 3粗斜体

    /**
     * These static accessors are used by the anonymous ClickableSpans below, so the spans read the
     * view's current fields at click or draw time.
     */
    public static int getColor(RSpannableTextView view) {
        return view.color;
    }

    public static boolean isUnderline(RSpannableTextView view) {
        return view.underline;
    }

    public static SpanClickListener getClickListener(RSpannableTextView view) {
        return view.clickListener;
    }

    // constructor
    public RSpannableTextView(Context context) {
        this(context, null);
    }

    public RSpannableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RSpannableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by fixed index into the styleable array. startMarker and startText
        // share index 5, and endMarker and endText share index 1.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RSpannableTextView, defStyleAttr, 0);

        // Defaults to 0xffffa417 when unset, so highlighting is on unless the attribute sets 0.
        color = typedArray.getColor(0, 0xffffa417);
        startMarker = typedArray.getString(5);
        firstPattern = typedArray.getString(7);
        secondPattern = typedArray.getString(8);

        startText = typedArray.getString(5);
        endText = typedArray.getString(1);

        endMarker = typedArray.getString(1);

        // A missing position attribute gives -1, which leaves index mode off.
        position = typedArray.getInt(3, -1);
        underline = typedArray.getBoolean(4, false);

        styleType = typedArray.getInt(9, 0);

        // Empty or absent markers fall back to the 《 and 》 brackets, so the marker modes always
        // have two non-null patterns to compile.
        if (startMarker == null || startMarker.isEmpty()) {
            startMarker = "《";
        }
        if (endMarker == null || endMarker.isEmpty()) {
            endMarker = "》";
        }
        typedArray.recycle();
        // The superclass constructor sets any XML text before these fields are read. Passing the
        // text through setText again applies spans with the loaded settings.
        setText(getText());
    }

    /**
     * set color to highlight with
     *
     * @param color int: color to highlight with
     */
    public void setSpannableColor(int color) {
        // Only stores the value. ForegroundColorSpans already in the text keep their old color
        // until setText runs again, whereas clickable spans pick up the new value on their next
        // draw.
        this.color = color;
    }

    /**
     * call when text changes
     *
     * @param text       The text to be displayed
     * @param bufferType The type of the text
     */
    @Override
    public void setText(CharSequence text, BufferType bufferType) {
        // Null or empty text is passed straight to super without any span handling.
        if (text == null || text.length() == 0) {
            super.setText(text, bufferType);
            return;
        }

        // flag whether index is prioritized
        CharSequence finalText;
        // Index mode wins over patterns and markers whenever position is not -1.
        if (position != -1) {
            finalText = applyIndexSpan(text);
        } else {
            //二重分割
            if (firstPattern != null) {
                CharSequence tempText;
                // Each later pattern wraps the previous result in a new SpannableString, which
                // keeps the earlier spans. As a result, matches of every applied pattern end up
                // highlighted together.
                tempText = applyFirstPattern(text);
                if (secondPattern != null) {
                    tempText = applySecondPattern(tempText);
                }
                //三重分割
                if (thirdPattern != null) {
                    tempText = applyThirdPattern(tempText);
                }
                finalText = tempText;
            } else {
                // Equal markers cannot be told apart as start and end tokens, so their matches are
                // paired in alternation instead.
                if (startMarker.equals(endMarker)) {
                    finalText = applyAlternatingSpans(text);
                    // LinkMovementMethod is needed for ClickableSpans to receive taps, and the
                    // transparent highlight color keeps a tapped run from being tinted.
                    setMovementMethod(LinkMovementMethod.getInstance());
                    setHighlightColor(Color.TRANSPARENT);
                } else {
                    finalText = applyMarkerSpans(text);
                    setMovementMethod(LinkMovementMethod.getInstance());
                    setHighlightColor(Color.TRANSPARENT);
                }
            }
        }
        super.setText(finalText, bufferType);
    }

    /**
     * set span click listener
     *
     * @param listener SpanClickListener: span click listener
     */
    public void setSpannableClickListener(SpanClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * set next span click listener
     *
     * @param listener NextClickListener: next span click listener
     */
    public void setOnSpannableNextClickListener(NextClickListener listener) {
        this.nextClickListener = listener;
    }

    /**
     * apply index-based span
     *
     * @param text CharSequence: original text
     * @return CharSequence: text with index-based span
     */
    public final CharSequence applyIndexSpan(CharSequence text) {
        // Returns the text unchanged when highlighting is off or position lies outside the text,
        // e.g. position 11 on an 11-character string. For "Hello world" with position 6, the spans
        // cover 6..11, that is "world".
        if (color == 0 || position < 0 || position >= text.length()) {
            return text;
        }
        SpannableString spannable = new SpannableString(text);
        //前景色
        spannable.setSpan(new ForegroundColorSpan(color), position, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //下划线
        if (underline) {
            spannable.setSpan(new UnderlineSpan(), position, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        //斜体 粗体
        switch (styleType) {
            case 0:
                spannable.setSpan(new StyleSpan(Typeface.NORMAL), position, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case 1:
                spannable.setSpan(new StyleSpan(Typeface.BOLD), position, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case 2:
                spannable.setSpan(new StyleSpan(Typeface.ITALIC), position, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case 3:
                spannable.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), position, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
        }
        return spannable;
    }

    /**
     * apply first pattern span
     *
     * @param text CharSequence: original text
     * @return CharSequence: text with pattern span
     */
    public final CharSequence applyFirstPattern(CharSequence text) {
        if (color == 0 || firstPattern.isEmpty()) {
            return text;
        }
        SpannableString spannable = new SpannableString(text);
        // The pattern is compiled on every call, and an invalid regex throws
        // PatternSyntaxException here. Each non-overlapping match gets the color, the style from
        // styleType and, if set, an underline. Text with no match comes back as a span-free
        // SpannableString copy.
        Pattern pattern = Pattern.compile(firstPattern);
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            spannable.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //斜体 粗体
            switch (styleType) {
                case 0:
                    spannable.setSpan(new StyleSpan(Typeface.NORMAL), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case 1:
                    spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case 2:
                    spannable.setSpan(new StyleSpan(Typeface.ITALIC), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case 3:
                    spannable.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
            }

            if (underline) {
                spannable.setSpan(new UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    /**
     * apply second pattern span
     *
     * @param text CharSequence: original text
     * @return CharSequence: text with pattern span
     */
    public final CharSequence applySecondPattern(CharSequence text) {
        if (color == 0 || secondPattern.isEmpty()) {
            return text;
        }
        SpannableString spannable = new SpannableString(text);
        // Works like applyFirstPattern but with secondPattern. setText calls it only on the output
        // of the first pattern, whose spans are carried into the new SpannableString.
        Pattern pattern = Pattern.compile(secondPattern);
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            spannable.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            switch (styleType) {
                case 0:
                    spannable.setSpan(new StyleSpan(Typeface.NORMAL), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case 1:
                    spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case 2:
                    spannable.setSpan(new StyleSpan(Typeface.ITALIC), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case 3:
                    spannable.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
            }
            if (underline) {
                spannable.setSpan(new UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    /**
     * apply third pattern span
     *
     * @param text CharSequence: original text
     * @return CharSequence: text with pattern span
     */
    public final CharSequence applyThirdPattern(CharSequence text) {
        if (color == 0 || thirdPattern.isEmpty()) {
            return text;
        }
        SpannableString spannable = new SpannableString(text);
        // Works like applyFirstPattern but with thirdPattern, run last so it stacks on the spans
        // of the earlier patterns.
        Pattern pattern = Pattern.compile(thirdPattern);
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            spannable.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            switch (styleType) {
                case 0:
                    spannable.setSpan(new StyleSpan(Typeface.NORMAL), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case 1:
                    spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case 2:
                    spannable.setSpan(new StyleSpan(Typeface.ITALIC), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case 3:
                    spannable.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
            }
            if (underline) {
                spannable.setSpan(new UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    /**
     * apply span with alternating markers
     * Used when the start and end markers are the same: matches alternate between start and end.
     *
     * @param text CharSequence: original text
     * @return CharSequence: text with alternating markers span
     */
    public final CharSequence applyAlternatingSpans(CharSequence text) {
        if (color == 0) {
            return text;
        }
        SpannableString spannable = new SpannableString(text);
        // Matches of the single marker pair up in order: the 1st opens a run, the 2nd closes it,
        // the 3rd opens again, and a final unpaired match is ignored. With marker "#" and text
        // "x#ab#y#cd#", matches at 1, 4, 6 and 9 give spans 1..5 (index 0) and 6..10 (index 1),
        // markers included.
        Pattern startPattern = Pattern.compile(startMarker);
        Matcher startMatcher = startPattern.matcher(text);
        int start = 0;
        boolean isStart = true;
        int i = -1;
        while (startMatcher.find()) {

            if (isStart == true) {
                //开始
                start = startMatcher.start();
                isStart = false;
            } else {
                //结束
                isStart = true;
                int end = startMatcher.end();

                // Copies the counter into an effectively final local, so each anonymous span keeps
                // its own zero-based index.
                int currentIndex = ++i;
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (getClickListener(RSpannableTextView.this) != null) {
                            Log.i("DDDDDD", "D::span::" + currentIndex);
                            getClickListener(RSpannableTextView.this).onSpanClick(currentIndex);
                        }
                    }

                    // The ClickableSpan default drawing is not called, so the run is underlined
                    // only when underline is true, and it takes the view's current color.
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(getColor(RSpannableTextView.this));
                        if (isUnderline(RSpannableTextView.this)) {
                            ds.setUnderlineText(true);
                        }
                    }
                };
                spannable.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                switch (styleType) {
                    case 0:
                        spannable.setSpan(new StyleSpan(Typeface.NORMAL), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        break;
                    case 1:
                        spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        break;
                    case 2:
                        spannable.setSpan(new StyleSpan(Typeface.ITALIC), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        break;
                    case 3:
                        spannable.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        break;
                }

            }
        }
        return spannable;
    }

    /**
     * apply span with start and end markers
     *
     * @param text CharSequence: original text
     * @return CharSequence: text with markers span
     */
    public final CharSequence applyMarkerSpans(CharSequence text) {
        if (color == 0) {
            return text;
        }
        SpannableString spannable = new SpannableString(text);
        // The k-th start match is paired with the k-th end match, and the loop stops as soon as
        // either matcher runs out. For "《a》《b》", start matches fall at 0 and 3 and end matches end
        // at 3 and 6, giving spans 0..3 and 3..6 with indices 0 and 1.
        Pattern startPattern = Pattern.compile(startMarker);
        Pattern endPattern = Pattern.compile(endMarker);
        Matcher startMatcher = startPattern.matcher(text);
        Matcher endMatcher = endPattern.matcher(text);
        int i = -1;
        while (startMatcher.find() && endMatcher.find()) {
            int start = startMatcher.start();
            int end = endMatcher.end();
            // A pair whose start is not before its end is skipped. Because both matchers have
            // already advanced, neither marker is reused, and the index counter is not incremented
            // for the skipped pair.
            if (start >= end) {
                continue;
            }
            int currentIndex = ++i;
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (getClickListener(RSpannableTextView.this) != null) {
                        getClickListener(RSpannableTextView.this).onSpanClick(currentIndex);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(getColor(RSpannableTextView.this));
                    if (isUnderline(RSpannableTextView.this)) {
                        ds.setUnderlineText(true);
                    }
                }
            };
            spannable.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            switch (styleType) {
                case 0:
                    spannable.setSpan(new StyleSpan(Typeface.NORMAL), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case 1:
                    spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case 2:
                    spannable.setSpan(new StyleSpan(Typeface.ITALIC), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case 3:
                    spannable.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
            }
        }
        return spannable;
    }

    /**
     * id is the zero-based order of the clicked run among the runs built by the last setText.
     */
    public interface SpanClickListener {
        void onSpanClick(int id);
    }

    public interface NextClickListener {

    }
}
