package app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.tf.happycamera.R;
import com.tf.happycamera.widget.TxtImgLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The number-over-name widget holds one copy of its layout, the one its texts go to. */
@RunWith(RobolectricTestRunner.class)
public class TxtImgLayoutTest {

    @Test
    public void builtInCodeOrFromXmlItShowsOneLayoutWithTheGivenName() {
        Application app = RuntimeEnvironment.getApplication();
        TxtImgLayout inCode = new TxtImgLayout(app);
        assertEquals(1, inCode.getChildCount());
        assertSame(inCode.getTIView(), inCode.getChildAt(0));

        TxtImgLayout fromXml = new TxtImgLayout(app, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.tiNameText, "金币").build());
        assertEquals(1, fromXml.getChildCount());
        assertEquals("金币", ((android.widget.TextView) fromXml.getChildAt(0).findViewById(R.id.tiName)).getText().toString());
    }
}
