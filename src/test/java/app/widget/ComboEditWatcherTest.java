package app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.text.Editable;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The feedback screens' input cap: text past the limit is cut off with a toast. */
@RunWith(RobolectricTestRunner.class)
public class ComboEditWatcherTest {

    /**
     * JUnit makes a new instance for each test, so both lists start empty every time.
     */
    private final List<String> seen = new ArrayList<>();
    private final List<String> seenOtherName = new ArrayList<>();

    private EditText field(int limit) {
        Application app = RuntimeEnvironment.getApplication();
        EditText editText = new EditText(app);
        // The limit counts characters. The message is the toast text, checked verbatim below.
        ComboEditWatcher watcher = new ComboEditWatcher(app, editText, ComboEditWatcher.TYPE_CHARS, limit, "不能超过5个字~");
        watcher.setListener(new ComboEditWatcher.ComboEditWatcherListener() {
            @Override
            public void onComboTextChanged(Editable editable) {
                seen.add(editable.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
                seenOtherName.add(editable.toString());
            }
        });
        editText.addTextChangedListener(watcher);
        return editText;
    }

    @Test
    public void textWithinTheLimitStaysAndReachesTheListener() {
        EditText editText = field(5);
        editText.setText("abcde");
        assertEquals("abcde", editText.getText().toString());
        assertEquals("abcde", seen.get(seen.size() - 1));
        assertEquals("abcde", seenOtherName.get(seenOtherName.size() - 1));
        // Text exactly at the limit (5 of 5) raises no toast.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void textPastTheLimitIsCutWithTheToast() {
        EditText editText = field(5);
        editText.setText("abcdefgh");
        // 8 characters over a limit of 5 keep the first 5.
        assertEquals("abcde", editText.getText().toString());
        assertEquals("不能超过5个字~", ShadowToast.getTextOfLatestToast());
        // The listener sees only the capped text.
        assertEquals(1, seen.size());
        assertEquals("abcde", seen.get(0));
    }
}
