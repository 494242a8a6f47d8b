package app.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Caps the text of an input field: text past maxLength is cut off and the over-limit message is
 * toasted; every change that stays within the cap goes on to the listener.
 */
public class ComboEditWatcher implements TextWatcher {

    /**
     * Counting mode in which each character counts once toward maxLength. It is the mode every
     * screen passes, and the only one this watcher has.
     */
    public static final int TYPE_CHARS = 103;

    public Context context;
    public EditText editText;
    public int type;
    public int maxLength;
    public String overLimitTip;
    public ComboEditWatcherListener listener;

    /**
     * type is kept as passed; the length check below counts characters whatever its value.
     */
    public ComboEditWatcher(Context context, EditText editText, int type, int maxLength, String overLimitTip) {
        this.context = context;
        this.editText = editText;
        this.type = type;
        this.maxLength = maxLength;
        this.overLimitTip = overLimitTip;
    }

    public void setListener(ComboEditWatcherListener listener) {
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The cap counts UTF-16 chars as Editable.length() does. With maxLength 10, pasting into 6
        // chars to make 14 keeps the first 10.
        if (s.length() > maxLength) {
            // Cutting the text calls this watcher again with the capped text, and that call tells
            // the listener, so this one stops here.
            s.delete(maxLength, s.length());
            // Shown once per over-limit edit. The call made from inside delete is already within
            // the cap, so it reaches the listener and shows no toast.
            Toast.makeText(context, overLimitTip, Toast.LENGTH_SHORT).show();
            return;
        }
        if (listener != null) {
            // Both methods get the same Editable, onComboTextChanged first.
            listener.onComboTextChanged(s);
            listener.afterTextChanged(s);
        }
    }

    /**
     * Screens override whichever of the two names they use; both are told of every change.
     */
    public interface ComboEditWatcherListener {
        default void onComboTextChanged(Editable editable) {
        }

        default void afterTextChanged(Editable editable) {
        }
    }
}
