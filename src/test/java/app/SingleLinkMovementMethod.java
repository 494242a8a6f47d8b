package app;

import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * LinkMovementMethod.getInstance() as Android has it: one instance. Robolectric's own shadow makes a
 * new one per call, so TextView.setMovementMethod never sees the method it already has and calls
 * setText again; RSpannableTextView (it sets the method from setText) then recurses without end.
 */
@Implements(LinkMovementMethod.class)
public class SingleLinkMovementMethod {

    private static MovementMethod instance;

    @Implementation
    protected static MovementMethod getInstance() {
        // Kept in a static, so every call returns the same object and setMovementMethod sees no
        // change.
        if (instance == null) {
            instance = new LinkMovementMethod();
        }
        return instance;
    }
}
