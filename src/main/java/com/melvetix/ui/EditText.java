/*
 * A compound input field that inflates a title, an edit box, a length counter, a tip line, a clear
 * button and a divider, and listens to its own text. Before and during each edit it snapshots the
 * text and cursor, and rolls the field back when the new text fails the regular expression. After
 * each edit it toggles the clear button and re-checks the minimum length. When setStyle has linked
 * a Header, that check decides whether the header's right button runs its original click in the
 * highlight colour, or shows a toast in the normal colour. A MoreEditTextListener makes the check
 * cover a whole group of these fields.
 */
package com.melvetix.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.infrasructure.R;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class EditText extends LinearLayout implements TextWatcher, View.OnClickListener {

    private Context context;
    private android.widget.EditText mEditValue;
    private TextView mTextChange;
    private TextView mTextTip;
    private TextView mTextTitle;
    private String title;
    private String hint;
    private RelativeLayout rlDel;
    private int maxLength;
    /**
     * Selection end captured in beforeTextChanged; the cursor is put back here after a rollback.
     */
    private int cursorPos;
    private boolean hasTip = false;
    private String tip;
    private int editType;
    private String text;
    private float textSize;
    private int textColor;
    private String digits;
    /**
     * Text as it was before the current edit; onTextChanged restores it when the new text fails
     * the regex.
     */
    private String lastAcceptedText = "";
    public int regular;
    private String regularExpression = "^[a-z0-9A-Z\u4e00-\u9fa5]+$";// 控制只包含字母、数字、汉字
    private boolean isNeedLimit = true;// 是否需要验证
    private MoreEditTextListener listener;
    private Header header;
    /**
     * Message toastClick shows when this field fails; setStyle builds a default and setTip can
     * replace it with the tip text.
     */
    private String toast;
    EditClearListenr editClearListener;
    private int minLength;
    /**
     * True only while a rollback's own setText is running, so the nested watcher calls neither
     * snapshot nor check again.
     */
    private boolean resetText;
    /**
     * The header's right-button listener as given to its constructor; it is put back on the button
     * whenever verification passes.
     */
    private View.OnClickListener rightCilick;
    private View line;
    /**
     * Toast of the first failing field found in a group check; when non-empty, toastClick shows it
     * instead of toast.
     */
    private String mToast;

    public EditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(attrs);
    }

    public EditText(Context context) {
        this(context, null);
    }

    public EditText(Context context, AttributeSet attrs) {
        this(context, attrs, 1);

    }

    public void setStyle(String hint, Header header) {
        setStyle(hint, null, 0, null, header);

    }

    public void setStyle(String hint, int minLength, String tip, Header header) {
        setStyle(hint, null, minLength, tip, header);

    }

    public void setStyle(String hint, String toast, int minLength, String tip, Header header) {
        setStyle(hint, toast, 0, minLength, tip, 0, header);

    }

    public void setStyle(String title, String hint, int minLength, Header header) {
        setStyle(title, hint, null, 0, minLength, null, 0, header);

    }

    public void setStyle(String hint, String toast, int maxLength, int minLength, String tip, int regular, Header header) {
        setStyle(null, hint, toast, maxLength, minLength, tip, regular, header);

    }

    /**
     * @param tip       输入框下面的显示
     */
    public void setStyle(String title, String hint, String toast, int maxLength, int minLength, String tip, int regular, Header header) {
        // With a title shown the input is right-aligned next to it; without one it is left-aligned
        // and title becomes "".
        if (TextUtils.isEmpty(title)) {
            this.title = "";
            mTextTitle.setVisibility(View.GONE);
            mEditValue.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        } else {
            this.title = title;
            mTextTitle.setVisibility(View.VISIBLE);
            mTextTitle.setText(title);
            mEditValue.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        }
        mEditValue.setHint(hint);
        this.maxLength = maxLength;
        // Only the counter's visibility follows maxLength here; the input's length filter is left
        // as set by the attributes or setMaxLength.
        if (maxLength == 0) {
            mTextChange.setVisibility(View.GONE);
        } else {
            mTextChange.setVisibility(View.VISIBLE);
        }
        this.tip = tip;
        if (TextUtils.isEmpty(tip)) {
            hasTip = false;
            mTextTip.setVisibility(GONE);
        } else {
            hasTip = true;
            mTextTip.setText(tip);
            mTextTip.setVisibility(GONE);
        }
        this.regular = regular;
        // A minLength of 0 becomes 1, so by default the field must hold at least one character.
        this.minLength = minLength == 0 ? 1 : minLength;
        // A non-empty toast argument is written into the field as its text, through setText, which
        // also runs the watchers.
        if (!TextUtils.isEmpty(toast)) {
            setText(toast);
        }
        // Default failure message built from the title and the effective minimum; e.g. minLength 0
        // puts 1 into the message.
        setToast(this.title + "字数不能少于" + this.minLength + "位");
        this.header = header;
        if (header == null) {
            return;
        }
        // Read the header's stored click before the lines below replace the button's listener;
        // Header.setRightClick never changes what getRightClick returns.
        rightCilick = header.getRightClick();
        if (header != null) {
            // With no group listener the button starts on toastClick; either way setHeader then
            // chooses the listener from the current verification result.
            if (listener == null) {
                header.setRightClick(toastClick);
            } else {
                header.setRightClick(null);
            }
            setHeader();
        }
    }

    public void setTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            this.title = "";
            mTextTitle.setVisibility(View.GONE);
            mEditValue.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        } else {
            this.title = title;
            mTextTitle.setVisibility(View.VISIBLE);
            mTextTitle.setText(title);
            mEditValue.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        }
    }

    public void setInputType(int type) {
        mEditValue.setInputType(type);
    }

    /**
     * Changing the group changes what verify checks, so the header state is recomputed at once.
     */
    public void setListener(MoreEditTextListener listener) {
        this.listener = listener;
        setHeader();
    }

    private EditTextListener editTextListener;

    public void setEditTextListener(EditTextListener editTextListener) {
        this.editTextListener = editTextListener;
    }

    public String getText() {
        String text = mEditValue.getText().toString();
        // Trimmed, whereas verifyLength counts the raw text, so surrounding spaces count toward
        // the minimum but are not returned.
        return text.trim();
    }

    public void setText(String toast) {
        mEditValue.setText(toast);
        // Moves the cursor to the end of the new text.
        mEditValue.setSelection(mEditValue.length());
    }

    public void setSelection() {
        mEditValue.setSelection(mEditValue.length());
    }

    public void setNeedLimit(boolean isNeedLimit) {
        this.isNeedLimit = isNeedLimit;
    }

    public android.widget.EditText geEditText() {
        return mEditValue;
    }

    public void setDigits(String digits) {
        mEditValue.setKeyListener(DigitsKeyListener.getInstance(digits));
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    public void addTextChangedListener(TextWatcher watch) {
        mEditValue.addTextChangedListener(watch);
    }

    /**
     * Supplies the fields that verify checks together; each is judged by its own minLength and
     * toast.
     */
    public interface MoreEditTextListener {
        List<EditText> setEditTexts();
    }


    /**
     * Extra check consulted by setTip after the length test passes; false keeps the header button
     * on the toast.
     */
    public interface EditTextListener {
        boolean isTrue();
    }

    private void initView(AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.app_edit_text, this);
        mTextChange = (TextView) findViewById(R.id.tv_change);
        mTextTip = (TextView) findViewById(R.id.tv_tip);
        mTextTitle = (TextView) findViewById(R.id.tv_title);
        mEditValue = (android.widget.EditText) findViewById(R.id.edit_value);
        // Registered before initAttrs, so text from the layout attributes already passes through
        // the watcher callbacks; header is still null then, so setHeader does nothing.
        mEditValue.addTextChangedListener(this);
        line = findViewById(R.id.v_line);
        rlDel = (RelativeLayout) findViewById(R.id.rl_del);
        rlDel.setOnClickListener(this);
        initAttrs(attrs);
    }

    private void bindView() {
        if (0 != maxLength) {
            // A maxLength of 0 adds no length filter; otherwise it comes from the attribute, 30 by
            // default.
            mEditValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        if (!StringHelper.isNull(hint)) {
            mEditValue.setHint(hint);
        }
        if (!TextUtils.isEmpty(digits)) {
            mEditValue.setKeyListener(DigitsKeyListener.getInstance(digits));
        }
        if (!StringHelper.isNull(text)) {
            mEditValue.setText(text);
        }
        // Sets the paint size directly in pixels, as getDimension returns; the title uses the same
        // size.
        mEditValue.getPaint().setTextSize(textSize);
        mTextTitle.getPaint().setTextSize(textSize);
        mEditValue.setTextColor(textColor);
        mTextChange.setText("0/" + maxLength);
        // The counter starts at "0/maxLength" and is shown only when editType is 0.
        mTextChange.setVisibility(editType == 0 ? View.VISIBLE : View.GONE);
    }

    private void initAttrs(AttributeSet attrs) {
        // With null attrs, as from the one-argument constructor, each read below returns its
        // default.
        TypedArray typedArray = this.context.obtainStyledAttributes(attrs, R.styleable.ValladorEditText);
        editType = typedArray.getInt(R.styleable.ValladorEditText_editType, 0);
        maxLength = typedArray.getInt(R.styleable.ValladorEditText_maxLength, 30);
        hint = typedArray.getString(R.styleable.ValladorEditText_hint);
        text = typedArray.getString(R.styleable.ValladorEditText_text);
        textSize = typedArray.getDimension(R.styleable.ValladorEditText_textsize, getResources().getDimension(R.dimen.tx_general));
        textColor = typedArray.getColor(R.styleable.ValladorEditText_textColor, getResources().getColor(R.color.text_color_grey));
        digits = typedArray.getString(R.styleable.ValladorEditText_digits);
        typedArray.recycle();

        bindView();
    }

    /**
     * 是否符合限定的正则表达式
     */
    public boolean isStandardString(String str) {
        // matches needs the whole string to fit, and the + makes the empty string fail.
        return str.matches(regularExpression);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //拦截特殊符号
        if (isNeedLimit) {
            // Updated before the check, so a rejected edit briefly shows its own length until the
            // rollback's nested call writes the restored length.
            mTextChange.setText(s.length() + "/" + maxLength);
            if (!StringHelper.isNull(regularExpression)) {
                if (!resetText) {
                    // count is 0 for pure deletions, so removing characters is never checked or
                    // rolled back.
                    if (count != 0) {
                        if (!isStandardString(s.toString())) {
                            resetText = true;
                            //是非标准字符
                            mEditValue.setText(lastAcceptedText);
                            mEditValue.invalidate();
                            //恢复光标位置
                            mEditValue.setSelection(cursorPos);
                        }
                    }
                } else {
                    resetText = false;
                }
            }
        }

    }

    /**
     * Snapshots text and cursor before every edit. This is skipped during a rollback so that
     * lastAcceptedText stays the last accepted text.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (!StringHelper.isNull(regularExpression)) {
            if (!resetText) {
                // Skipped during a rollback so the snapshot is not overwritten with the rejected
                // text.
                cursorPos = mEditValue.getSelectionEnd();
                lastAcceptedText = s.toString();
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // While the field is empty the clear button is hidden and the right padding is size_10;
        // with text it is shown and the right padding becomes size_35.
        if (s.length() == 0) {
            rlDel.setVisibility(View.GONE);
            mEditValue.setPadding((int) context.getResources().getDimension(R.dimen.size_10),
                    (int) context.getResources().getDimension(R.dimen.size_12),
                    (int) context.getResources().getDimension(R.dimen.size_10),
                    (int) context.getResources().getDimension(R.dimen.size_12));
        } else if (s.length() > 0) {
            rlDel.setVisibility(View.VISIBLE);
            mEditValue.setPadding((int) context.getResources().getDimension(R.dimen.size_10),
                    (int) context.getResources().getDimension(R.dimen.size_12),
                    (int) context.getResources().getDimension(R.dimen.size_35),
                    (int) context.getResources().getDimension(R.dimen.size_12));

        }
        // Runs on every change, so the header button follows the minimum length as the user types.
        setHeader();
    }

    public void setEditClearListener(EditClearListenr editClearListener) {
        this.editClearListener = editClearListener;
    }

    public interface EditClearListenr {
        void onClear();
    }

    @Override
    public void onClick(View v) {
        // Clearing the text runs afterTextChanged, which hides this button and recomputes the
        // header, before the clear listener runs.
        mEditValue.setText("");
        if (editClearListener != null) {
            editClearListener.onClear();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        // Replaces all input filters with a single length filter; the counter text is not
        // refreshed here.
        mEditValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public void setMinLength(int minLength) {
        // Stored as given; unlike setStyle, 0 is not raised to 1.
        this.minLength = minLength;
    }


    public void setRegularExpression(String regularExpression) {
        this.regularExpression = regularExpression;
    }


    /**
     * Header right-button action used while verification fails: shows the message of the failing
     * field, else this field's toast.
     */
    private View.OnClickListener toastClick = new OnClickListener() {

        @Override
        public void onClick(View v) {
            if (!TextUtils.isEmpty(mToast)) {
                Util.showToast(context, mToast);
            } else {
                Util.showToast(context, toast);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * 验证最小字数
     */
    private boolean verifyLength() {
        // Counts untrimmed characters; with minLength 1, "" fails and " " passes.
        if (mEditValue.getText().toString().length() >= minLength) {
            Log.d("verifyLength", mEditValue.getText().toString());

            return true;
        } else {
            return false;
        }
    }

    /**
     * Without a group only this field is checked; with one, the fields are checked in list order
     * and the first failure stops the loop.
     */
    private boolean verify() {
        if (listener == null) {
            return verifyLength();
        } else {
            for (EditText editText : listener.setEditTexts()) {
                if (!editText.verifyLength()) {
                    mToast = editText.toast;
                    return false;
                }
            }
            return true;
        }
    }


    /**
     * Does nothing until setStyle has linked a header; pass uses colour type 3 and the original
     * click, fail uses type 2 and toastClick.
     */
    public void setHeader() {
        if (header == null) {
            return;
        }
        if (verify()) {
            header.setRightColor(3);
            header.setRightClick(rightCilick);
            setTip();
        } else {
            header.setRightColor(2);
            header.setRightClick(toastClick);
        }
    }

    /**
     * 判断是否显示下面的提示
     */
    private void setTip() {
        // Acts only when a tip was given and an EditTextListener is set; otherwise the pass state
        // from setHeader stands.
        if (!hasTip) {
            return;
        }
        if (editTextListener != null) {
            if (editTextListener.isTrue()) {
                mTextTip.setVisibility(View.GONE);
                header.setRightClick(rightCilick);
            } else {
                mTextTip.setVisibility(View.VISIBLE);
                // Overwrites the toast, so later failures also show the tip text instead of the
                // length message.
                toast = tip;
                header.setRightClick(toastClick);
            }
        }
    }

    public void setLine(boolean show) {
        if (show) {
            line.setVisibility(View.VISIBLE);
        } else {
            line.setVisibility(View.GONE);
        }
    }

}
