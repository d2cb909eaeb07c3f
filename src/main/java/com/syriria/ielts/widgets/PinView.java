/*
 * A single-line text field for a fixed number of characters. setPinLength caps input at that many
 * characters and shows that many underscores as the hint. The text watcher calls the listener each
 * time the text reaches exactly that length. getValue and clearValue read and empty the text.
 */
package com.syriria.ielts.widgets;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 按长度输入单词的输入框：输入满 pinLength 个字符时通知监听者
 */
public class PinView extends EditText {

    public interface PinViewEventListener {
        void onDataEntered(PinView pinview, boolean fromUser);
    }

    private PinViewEventListener listener;
    private int pinLength;

    public PinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This fires on every change that leaves the text at exactly pinLength characters,
                // with fromUser always true. Before setPinLength, or with a length of 0, it never
                // fires.
                if (listener != null && pinLength > 0 && s.length() == pinLength) {
                    listener.onDataEntered(PinView.this, true);
                }
            }
        });
    }

    public void setPinViewEventListener(PinViewEventListener listener) {
        this.listener = listener;
    }

    public void setPinLength(int pinLength) {
        this.pinLength = pinLength;
        // Replaces any other input filters with a single length limit, so typing or pasting stops
        // at pinLength characters.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(pinLength)});
        // A new char array is all '\0', and each is replaced with '_'. For example, a length of 5
        // gives "_____".
        setHint(new String(new char[pinLength]).replace('\0', '_'));
    }

    public String getValue() {
        return getText().toString();
    }

    public void clearValue() {
        // The empty text has length 0, which never equals a positive pinLength, so clearing does
        // not call the listener.
        setText("");
    }
}
