package com.zh.wuye.utils;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.zh.wuye.R;

/**
 * A number keyboard (res/xml/keyboard_number.xml: digits, point, delete, cancel, OK) typed into
 * an EditText in place of the system keyboard. It drives the KeyboardView with the id
 * keyboard_view in the activity's layout; the layout shows and hides it.
 */
public class KeyboardUtil {

    private final Activity activity;
    private final KeyboardView keyboardView;
    private EditText editText;
    private OnOkClick onOkClick;
    private onCancelClick onCancelClick;

    public KeyboardUtil(Activity activity) {
        this.activity = activity;
        keyboardView = (KeyboardView) activity.findViewById(R.id.keyboard_view);
        keyboardView.setKeyboard(new Keyboard(activity, R.xml.keyboard_number));
        keyboardView.setEnabled(true);
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(new KeyboardView.OnKeyboardActionListener() {
            @Override
            public void onPress(int primaryCode) {
            }

            @Override
            public void onRelease(int primaryCode) {
            }

            @Override
            public void onKey(int primaryCode, int[] keyCodes) {
                onKeyCode(primaryCode);
            }

            @Override
            public void onText(CharSequence text) {
            }

            @Override
            public void swipeLeft() {
            }

            @Override
            public void swipeRight() {
            }

            @Override
            public void swipeDown() {
            }

            @Override
            public void swipeUp() {
            }
        });
    }

    /**
     * Keys now type into editText; the system keyboard stays hidden for it.
     */
    public void attachTo(EditText editText) {
        this.editText = editText;
        editText.setShowSoftInputOnFocus(false);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        keyboardView.setVisibility(View.VISIBLE);
    }

    /**
     * What a key does: a digit or the point goes in at the cursor, delete removes the character
     * before it (or the selection), OK and cancel call their listeners.
     */
    void onKeyCode(int primaryCode) {
        if (primaryCode == Keyboard.KEYCODE_DONE) {
            if (onOkClick != null) {
                onOkClick.onOkClick();
            }
            return;
        }
        if (primaryCode == Keyboard.KEYCODE_CANCEL) {
            if (onCancelClick != null) {
                onCancelClick.onCancellClick();
            }
            return;
        }
        if (editText == null) {
            return;
        }
        Editable editable = editText.getText();
        int start = Math.max(0, editText.getSelectionStart());
        int end = Math.max(0, editText.getSelectionEnd());
        if (primaryCode == Keyboard.KEYCODE_DELETE) {
            if (start != end) {
                editable.delete(Math.min(start, end), Math.max(start, end));
            } else if (start > 0) {
                editable.delete(start - 1, start);
            }
        } else {
            editable.replace(Math.min(start, end), Math.max(start, end), String.valueOf((char) primaryCode));
        }
    }

    public void setOnOkClick(OnOkClick onOkClick) {
        this.onOkClick = onOkClick;
    }

    public void setOnCancelClick(onCancelClick onCancelClick) {
        this.onCancelClick = onCancelClick;
    }

    public interface OnOkClick {
        void onOkClick();
    }

    public interface onCancelClick {
        void onCancellClick();
    }
}
