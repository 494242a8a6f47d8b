package app.attired;

import static app.attired.AttiredJobTest.await;
import static app.attired.AttiredJobTest.count;
import static app.attired.AttiredJobTest.list;
import static app.attired.AttiredJobTest.logged;
import static app.attired.AttiredJobTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.tf.happycamera.R;
import com.tf.happycamera.ui.activity.ClassActivity;
import com.tf.happycamera.ui.activity.StartMakeVideoActivity;
import com.tf.happycamera.ui.fragment.MineFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.Session;
import server.BackendServer;

/** The rules the browse and collection jobs rest on: paging and pull-to-refresh, an unknown class key, the login gate. */
@RunWith(RobolectricTestRunner.class)
public class AttiredRulesTest {

    /**
     * Runs after every test, pass or fail, so each test's Session.start begins from a stopped
     * session.
     */
    @After
    public void tearDown() {
        Session.stop();
    }

    @Before
    public void clickClock() throws Exception {
        // Shares AttiredJobTest's per-test clock setup, so both classes tap under the same
        // conditions.
        new AttiredJobTest().clickClock();
    }

    @Test
    public void aListLoadsTenAtATimeAnEmptyLaterPageKeepsItAndPullToRefreshStartsAgain() throws Exception {
        BackendServer server = Session.start();
        Session.deviceLogin();
        ClassActivity page = AttiredJobTest.classPage("show");
        assertTrue(await(() -> tab(page, R.id.attired_item_menu_view_pager, 1) != null));
        ((ViewPager) page.findViewById(R.id.attired_item_menu_view_pager)).setCurrentItem(1); // 照片唱歌: 12 templates
        // The first page holds 10 of the tab's 12 templates.
        assertTrue(await(() -> count(list(tab(page, R.id.attired_item_menu_view_pager, 1))) == 10));
        RecyclerView rv = list(tab(page, R.id.attired_item_menu_view_pager, 1));
        SmartRefreshLayout refresh = tab(page, R.id.attired_item_menu_view_pager, 1).requireView().findViewById(R.id.attired_layout_refresh);

        // autoLoadMore answers true only when it starts a load. Page two brings the other 2, so 10
        // + 2 = 12.
        assertTrue(refresh.autoLoadMore());
        assertTrue(await(() -> count(rv) == 12));
        assertTrue(await(() -> refresh.getState() == RefreshState.None)); // the finish animation runs on the clock
        // Counts the requests made so far. The next page is empty but must still be asked for
        // exactly once.
        long asked = calls(server, "POST face/videos");
        assertTrue(refresh.autoLoadMore());
        // An empty later page leaves the 12 rows in place rather than clearing the list.
        assertTrue(await(() -> calls(server, "POST face/videos") == asked + 1 && refresh.getState() == RefreshState.None));
        assertEquals(12, count(rv));

        // Pull-to-refresh loads again from the first page, so the list drops back to 10.
        assertTrue(refresh.autoRefresh());
        assertTrue(await(() -> count(list(tab(page, R.id.attired_item_menu_view_pager, 1))) == 10));
    }

    /**
     * Counts log lines that contain the text. It is a substring match, so longer paths that
     * contain it count too.
     */
    private static long calls(BackendServer server, String line) {
        return server.log().stream().filter(l -> l.contains(line)).count();
    }

    @Test
    public void anUnknownClassKeyShowsATipAndNoTabs() throws Exception {
        Session.start();
        Session.deviceLogin();
        ClassActivity page = AttiredJobTest.classPage("dance");
        // The unknown key "dance" gets the retry tip.
        assertTrue(await(() -> "请稍后再试".equals(ShadowToast.getTextOfLatestToast())));
        // No adapter is set, so no tabs are built for that key.
        assertNull(((ViewPager) page.findViewById(R.id.attired_item_menu_view_pager)).getAdapter());
    }

    @Test
    public void withoutASignInTheLikeAndMyCollectionsAskForLoginFirst() throws Exception {
        BackendServer server = Session.start();
        Session.deviceLogin();
        MineFragment mine = AttiredJobTest.mine();
        com.tf.happycamera.utils.CommonInfo.INSTANCE.setUserToken(""); // signed out
        mine.requireView().findViewById(R.id.mine_collect_layout).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals("请先登录", shadowOf(popup).getTitle()); // the login popup
        // The popup takes the place of the collections screen, so no activity starts.
        assertNull(shadowOf(mine.requireActivity()).getNextStartedActivity());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StartMakeVideoActivity.class);
        intent.putExtra("resourceId", 1001L);
        intent.putExtra("categoryId", 11L);
        Activity maker = AttiredJobTest.open(StartMakeVideoActivity.class, intent);
        Session.settle();
        maker.findViewById(R.id.picture_attired_info_collect).performClick();
        Session.settle();
        // This is a new popup, not the one left over from the Mine tab.
        assertNotSame(popup, ShadowDialog.getLatestDialog());
        assertEquals("请先登录", shadowOf(ShadowDialog.getLatestDialog()).getTitle());
        // Neither the like call nor the is-liked check reaches the server while signed out.
        assertFalse(logged(server, "user/like") || logged(server, "user/isLike"));
    }
}
