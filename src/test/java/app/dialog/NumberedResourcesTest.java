package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The dialogs name their layout, views and style by number: each number reaches the intended resource. */
@RunWith(RobolectricTestRunner.class)
public class NumberedResourcesTest {

    @Test
    public void dialogsFindTheirLayoutViewsAndStyleByNumber() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        CustomerServiceDialog service = new CustomerServiceDialog(activity);
        service.show();
        // Each field is found by its numbered id on show(). A null here means the number points at
        // another view.
        assertNotNull(service.trialView);
        assertNotNull(service.wechatLayout);
        assertNotNull(service.cancelView);

        ToastDialog toast = new ToastDialog(activity);
        toast.show();
        toast.showMessage("保存成功");
        assertEquals("保存成功", toast.messageView.getText().toString());
        // The window animation style must be the numbered one the dialog sets. A renumbered
        // resource shows up here.
        assertEquals(2131886316, toast.getWindow().getAttributes().windowAnimations);
    }
}
