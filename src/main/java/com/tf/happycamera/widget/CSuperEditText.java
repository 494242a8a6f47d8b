/*
 * Builds a RelativeLayout input row from styled attributes, with an optional left icon, left
 * label, right icon, the edit field, an optional password-toggle check box and an optional bottom
 * divider. The constructor must read attributes before initViews, because every add step uses
 * those fields to decide whether to create its view and how to anchor it. Ids such as cset_left
 * and cset_right let later views sit RIGHT_OF or LEFT_OF earlier ones. When clearable, the right
 * icon acts as a clear button shown only while there is text, kept in step by a focus listener and
 * a text watcher. Text changes, editor actions and right-icon clicks are passed on to the listener
 * fields.
 */
package com.tf.happycamera.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.tf.happycamera.R;

/**
 * 一款自定义的输入框
 * 1 添加图片资源
 * 2 封装大量配置属性，快速的使用与设置图标，文字，提示文字等
 * 3 带有清除框的 mode
 * 4 密码输入框
 */
public class CSuperEditText extends RelativeLayout {
    public Drawable leftIcon;
    public Drawable rightIcon;
    //当存在该对象，则出现为checkBox空间 ，inputType = 2
    public Drawable checkBoxIcon;
    public int     leftIconWidth;
    public int     rightIconWidth;
    public String  leftText;
    public int     leftTextSize;
    public int     leftTextWidth;
    public int     leftTextColor;
    public boolean useAppCompat;
    public String  hint;
    public int     editTextSize;
    public int     editTextColor;
    public int     hintTextColor;
    public int     leftIconMargin;
    public int     rightIconMargin;
    public int     defaultDimension;

    //------------------- 自定义
    public boolean singleLine;
    public int     editLeftMargin;
    public int     editRightMargin;
    //分割线高度，为0表示不显示分割线
    public int     dividerHeight;
    public int     dividerColor;
    public int     dividerMarginLeft;

    /**
     * 2 为密码框，22 为可见密码
     */
    public int      inputType;
    public int      extraMode;
    //清除框mode
    public boolean  clearable;
    public int      maxLength;
    public int      editorAction;
    public TextChangeListener      textChangeListener;
    public EditorActionListener    editorActionListener;
    public Context                 context;
    public int     leftTextMargin;
    public AppCompatEditText  editText;
    public AppCompatImageView rightIconView;
    public RightIconClickListener rightIconClickListener;

    /**
     * The API level requirement comes from addEditText, which calls setShowSoftInputOnFocus,
     * available from Lollipop.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CSuperEditText(Context context) {
        this(context, null);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CSuperEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CSuperEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // defaultDimension is set before readAttributes because it is the fallback for the margin
        // attributes read there.
        this.defaultDimension = 0;
        readAttributes(context, attrs);
        initViews();
    }


    /**
     * 读取xml中的属性
     */
    public final void readAttributes(Context context, AttributeSet attrs) {
        // Attributes are read by raw index into the CSuperEditText styleable array, so each index
        // must match the attribute order in that declaration.
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.CSuperEditText);
        leftIcon = t.getDrawable(8);
        rightIcon = t.getDrawable(19);
        leftIconWidth = t.getDimensionPixelSize(10, LayoutParams.WRAP_CONTENT);
        rightIconWidth = t.getDimensionPixelSize(21, LayoutParams.WRAP_CONTENT);
        leftText = t.getString(11);
        leftTextSize = t.getDimensionPixelSize(14, 24);
        leftTextWidth = t.getDimensionPixelSize(15, LayoutParams.WRAP_CONTENT);
        useAppCompat = t.getBoolean(16, false);
        leftTextColor = t.getColor(12, getResources().getColor(R.color.cset_text_color));
        hint = t.getString(4);
        editTextSize = t.getDimensionPixelSize(26, 24);
        editTextColor = t.getColor(23, getResources().getColor(R.color.cset_text_color));
        hintTextColor = t.getColor(5, getResources().getColor(R.color.cset_hint_color));
        leftIconMargin = t.getDimensionPixelSize(9, defaultDimension);
        rightIconMargin = t.getDimensionPixelSize(20, defaultDimension);
        rightIconMargin = t.getDimensionPixelSize(20, defaultDimension);
        singleLine = t.getBoolean(22, false);
        editLeftMargin = t.getDimensionPixelSize(24, defaultDimension);
        editRightMargin = t.getDimensionPixelSize(25, defaultDimension);
        dividerHeight = t.getDimensionPixelSize(2, 0);
        dividerColor = t.getColor(1, getResources().getColor(R.color.cset_divider_color));
        dividerMarginLeft = t.getDimensionPixelSize(3, 0);

        // clearable defaults to true, so unless the XML turns it off the view gets a clear button
        // even when no right icon is given.
        clearable = t.getBoolean(7, true);
        inputType = t.getInt(6, 0);
        editorAction = t.getInt(0, 0);
        extraMode = t.getInt(18, 1);
        maxLength = t.getInt(17, -1);

        // The check-box icon is read only for inputType 2, so the password toggle exists only for
        // a field that starts as a hidden password.
        if (inputType == 2) {
            checkBoxIcon = t.getDrawable(27);
        }
        t.recycle();
        if ( clearable && rightIcon == null) {
            rightIcon = getResources().getDrawable(R.drawable.cset_clear_icon);
        }
    }

    /**
     * 高度为 wrap_content 时固定为 80px
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only AT_MOST, the wrap_content case, is replaced; EXACTLY and UNSPECIFIED specs pass
        // through. For example, a parent offering at most 500px still gets an 80px row, while a
        // fixed 120px height stays 120px.
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        if (modeHeight == MeasureSpec.AT_MOST) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(80, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public final void initViews() {
        addLeftIcon();
        addLeftText();
        addRightIcon();
        addEditText();
        addCheckBox();
        addDivider();
    }

    /**
     * 左侧图标
     */
    public final void addLeftIcon() {
        if (leftIcon == null) {
            return;
        }
        //创建相对布局参数对象，指定宽高
        ImageView imageView = new ImageView(context);
        imageView.setId(R.id.cset_left);
        // Width and height both use leftIconWidth, giving a square icon, with WRAP_CONTENT as the
        // fallback when the attribute is absent.
        LayoutParams lp = new LayoutParams(leftIconWidth, leftIconWidth);
        //放置控件位置，垂直居中
        lp.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        //设置控件左边距
        lp.setMargins(leftIconMargin, 0, 0, 0);
        imageView.setImageDrawable(leftIcon);
        addView(imageView, lp);
    }

    /**
     * 左侧文字控件
     */
    public final void addLeftText() {
        if (leftText == null) {
            return;
        }
        TextView textView;
        if (useAppCompat) {
            textView = new AppCompatTextView(context);
        } else {
            textView = new TextView(context);
        }
        textView.setId(R.id.cset_left_text);
        //创建相对布局参数对象，指定宽高
        LayoutParams lp = new LayoutParams(leftTextWidth, LayoutParams.WRAP_CONTENT);
        //放置控件位置，垂直居中
        lp.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        // The label sits to the right of the icon only when there is an icon; otherwise it starts
        // at the parent's left edge.
        if (leftIcon != null) {
            lp.addRule(RelativeLayout.RIGHT_OF, R.id.cset_left);
        }

        textView.setText(leftText);
        lp.setMargins(leftTextMargin, 0, 0, 0);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize);
        textView.setTextColor(leftTextColor);

        addView(textView, lp);
    }

    /**
     * 右侧图标控件
     */
    public final void addRightIcon() {
        if (rightIcon == null) {
            return;
        }
        // rightIconView is kept as a field because the focus listener, the text watcher,
        // setEditable and addCheckBox all refer to it.
        rightIconView = new AppCompatImageView(context);
        rightIconView.setId(R.id.cset_right);
        //创建相对布局参数对象，指定宽高
        LayoutParams lp = new LayoutParams(rightIconWidth, rightIconWidth);
        //设置布局方式
        lp.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        lp.setMargins(0, 0, rightIconMargin, 0);
        rightIconView.setImageDrawable(rightIcon);
        //如果清除类型，则直接清空
        rightIconView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing goes through setTextValue, so the text watcher hides this icon and
                // passes the empty text to textChangeListener. The click listener then receives
                // the trimmed value, which is "" in that case.
                if (clearable) {
                    //清控件
                    setTextValue("");
                }
                if (rightIconClickListener != null) {
                    rightIconClickListener.onRightIconClick(CSuperEditText.this, getTextValue());
                }
            }
        });
        addView(rightIconView, lp);
        // A clear button starts hidden and appears only once text is entered.
        if (clearable) {
            rightIconView.setVisibility(GONE);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public final void addEditText() {
        editText = new AppCompatEditText(context);
        editText.setId(R.id.cset_edit);
        //设置单行
        editText.setSingleLine(singleLine);
        // setInputType and setEditorAction both act on editText, so they can run only after it has
        // been created above.
        setInputType(inputType);
        setEditorAction(editorAction);
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        //获取焦点时显示软键盘
        editText.setShowSoftInputOnFocus(true);

        //创建相对布局参数对象，指定宽高
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        //设置布局方式
        if (leftText != null) {
            lp.addRule(RelativeLayout.RIGHT_OF, R.id.cset_left_text);
        } else if (leftIcon != null) {
            lp.addRule(RelativeLayout.RIGHT_OF, R.id.cset_left);
        }
        if (rightIcon != null){
            lp.addRule(RelativeLayout.LEFT_OF, R.id.cset_right);
        }

        editText.setBackgroundDrawable(null);
        editText.setPadding(0, 0, 0, 0);
        editText.setSingleLine();
        // setSingleLine() also changes the input type, so the chosen type is applied again right
        // after it to stay in effect.
        setInputType(inputType);
        editText.setTextColor(editTextColor);
        // A LengthFilter caps the input: maxLength 11 stops typing or pasting past 11 characters,
        // while the default -1 leaves the length open.
        if (maxLength > 0) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        editText.setHintTextColor(hintTextColor);
        editText.setGravity(Gravity.CENTER_VERTICAL);
        if (hint != null) {
            editText.setHint(hint);
        }
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, editTextSize);
        lp.setMargins(editLeftMargin, 0, editRightMargin, 0);
        addView(editText, lp);

        if (rightIcon != null) {
            //只有存在此样式，右侧才有事件
            editText.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Gaining focus while the text is empty leaves the clear button's visibility
                    // unchanged.
                    if (clearable) {
                        //得焦点且有内容时显示，失去焦点隐藏
                        if (hasFocus && !editText.getText().toString().isEmpty()) {
                            rightIconView.setVisibility(VISIBLE);
                        } else if (!hasFocus) {
                            rightIconView.setVisibility(GONE);
                        }
                    }
                }
            });
        }
        //设置内容监听
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This check also guarantees rightIconView is non-null, since addRightIcon creates
                // it whenever rightIcon is set. The watcher shows the button for any non-empty
                // text, even without focus.
                if (rightIcon != null && clearable) {
                    //如果输入了内容才出现清空控件，如果清空输入就没了
                    if (s.toString().isEmpty()) {
                        rightIconView.setVisibility(GONE);
                    } else {
                        rightIconView.setVisibility(VISIBLE);
                    }
                }
                //输入一下,内容变更
                if (textChangeListener != null) {
                    textChangeListener.onTextValueChanged(CSuperEditText.this, s.toString());
                }
            }
        });

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (editorActionListener != null) {
                    editorActionListener.onEditorAction(v, actionId, event);
                }
                // The listener's result is ignored and false is returned, so the editor's default
                // handling of the action still runs.
                return false;
            }
        });
    }

    /**
     * 设置键盘动作按钮的显示样式
     * 系统定义了IME_NULL | IME_ACTION_UNSPECIFIED | IME_ACTION_NONE | IME_ACTION_GO | IME_ACTION_SEARCH | IME_ACTION_SEND | IME_ACTION_NEXT| IME_ACTION_DONE |IME_ACTION_PREVIOUS
     * 的9个值
     * <p>
     * IME_NULL              = 0x00000000;没有动作
     * IME_ACTION_UNSPECIFIED = 0x00000000; 未指定如果指定，会自动根据EditText的其它属性做出合适的处理
     * IME_ACTION_NONE       = 0x00000001; 没有动作
     * IME_ACTION_GO             = 0x00000002; 跳转
     * IME_ACTION_SEARCH         = 0x00000003; 搜索
     * IME_ACTION_SEND           = 0x00000004; 发送
     * IME_ACTION_NEXT           = 0x00000005; 下一个
     * IME_ACTION_DONE           = 0x00000006; 完成
     * IME_ACTION_PREVIOUS   = 0x00000007; 上一个，软键盘上一般不会有这个动作
     */
    private void setEditorAction(int action) {
        // Values outside 1 to 6, including the default 0, are stored but leave the IME options
        // untouched.
        editorAction = action;
        switch (action) {
            case 1:
                //没有动作
                editText.setImeOptions(EditorInfo.IME_ACTION_NONE);
                break;
            case 2:
                //跳转key
                editText.setImeOptions(EditorInfo.IME_ACTION_GO);
                break;
            case 3:
                //搜索key
                editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
                break;
            case 4:
                //Send key
                editText.setImeOptions(EditorInfo.IME_ACTION_SEND);
                break;
            case 5:
                //Next key
                editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                break;
            case 6:
                //完成key
                editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
                break;
        }
    }

    /**
     * 添加多选框的显示隐藏
     */
    public final void addCheckBox() {
        //只有存在此样式，才有多选框控件
        if (checkBoxIcon == null) {
            return;
        }
        // Toggling the box flips the field between hidden and visible password through
        // toggleInputType; the checked state itself is never read.
        CheckBox checkBox = new CheckBox(context);

        checkBox.setButtonDrawable(checkBoxIcon);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        //设置布局方式
        if (rightIconView != null) {
            lp.addRule(RelativeLayout.LEFT_OF, R.id.cset_right);
            lp.alignWithParent = true;
        } else {
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        }
        addView(checkBox, lp);

        //多选框监听
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //是否密码模式
                toggleInputType();
            }
        });
    }

    /**
     * 改变密码输入框的显示与隐藏的文本赋值更新
     */
    public void setInputType(int type) {
        //输入格式设置
        inputType = type;
        // Each code maps to one InputType combination. Codes other than 1–6 and 22 are stored in
        // inputType but leave the field's type as it was.
        switch (inputType) {
            case 1:
                editText.setInputType(InputType.TYPE_CLASS_PHONE);
                break;
            case 2:
                editText.setInputType(InputType.TYPE_CLASS_TEXT |
                        InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;
            case 3:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case 4:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                break;
            case 5:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                break;
            case 6:
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case 22:
                //可见密码输入
                editText.setInputType(InputType.TYPE_CLASS_TEXT |
                        InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                break;
        }
    }

    /**
     * 添加分割线
     */
    public final void addDivider() {
        // A divider height of 0 or less means no divider view is added.
        if (dividerHeight <= 0) {
            return;
        }
        View view = new View(context);

        view.setBackgroundColor(dividerColor);
        // The divider is pinned to the bottom edge and inset from the left by dividerMarginLeft.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, dividerHeight);
        lp.leftMargin = dividerMarginLeft;
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
        addView(view, lp);
    }

    public String getTextValue() {
        // The value is trimmed, so "  ab " comes back as "ab" and whitespace-only input as "".
        return editText.getText().toString().trim();
    }

    public void setTextValue(String value) {
        // value must be non-null because its length is used to place the cursor after the last
        // character.
        editText.setText(value);
        editText.setSelection(value.length());
    }

    public void setHintText(String hintText) {
        editText.setHint(hintText);
    }

    /**
     * @param enable false 时隐藏右侧图标并禁用输入
     */
    public void setEditable(boolean enable) {
        // Re-enabling does not bring the icon back; it reappears on the next text change, or on
        // gaining focus when there is text.
        if (!enable && rightIconView != null) {
            rightIconView.setVisibility(GONE);
        }
        editText.setEnabled(enable);
    }

    public void setOnRightIconClickListener(RightIconClickListener iRightIconClickListener) {
        this.rightIconClickListener = iRightIconClickListener;
    }

    public void setOnEidtorActionListener(EditorActionListener editorActionListener) {
        this.editorActionListener = editorActionListener;
    }

    public void toggleInputType() {
        // Any type other than 2, such as 22 or a starting 0, switches to hidden password 2, and 2
        // switches to visible 22. The cursor is then moved to the end of the text.
        if (inputType == 2) {
            setInputType(22);
        } else {
            setInputType(2);
        }
        editText.setSelection(editText.getText().toString().length());
    }

    public interface  RightIconClickListener {
        public void onRightIconClick(CSuperEditText CSuperEditText, String value);
    }

    /**
     * 输入内容变更
     */
    public interface  TextChangeListener {
        void onTextValueChanged(CSuperEditText CSuperEditText, String value);
    }

    /**
     * 键盘事件监听，或者回车
     */
    public interface  EditorActionListener {
        boolean onEditorAction(TextView v, int actionId, KeyEvent event);
    }
}
