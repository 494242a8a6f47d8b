package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.tf.happycamera.R;
import com.tf.happycamera.entity.api.CommonApi;
import com.tf.happycamera.netreq.RetrofitManagerUtil;
import com.tf.happycamera.entity.common.User;
import com.tf.happycamera.dialog.CoinTakeDialog;
import com.tf.happycamera.ui.activity.ClassActivity;
import com.tf.happycamera.ui.activity.GuideVipPayActivity;
import com.tf.happycamera.ui.activity.LoadFragmentActivity;
import com.tf.happycamera.ui.activity.WebActivity;
import com.tf.happycamera.ui.fragment.MineFragment;
import com.tf.happycamera.utils.CommonInfo;
import com.tf.happycamera.ui.activity.MainActivity;
import com.tf.happycamera.ui.activity.MyPersonalActivity;
import com.tf.happycamera.ui.activity.PlayItemActivity;
import com.tf.happycamera.ui.activity.PlayItemIntroActivity;
import com.tf.happycamera.ui.activity.StartMakeVideoActivity;
import com.tf.happycamera.ui.activity.TemplatePictureInfoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.Session;
import app.attired.AttiredJobTest;
import app.ui.attired.AttiredMenuFragment;
import app.ad.listener.AdManager;
import app.dialog.CoinAwardDialog;
import app.dialog.SigninDialog;
import app.util.AppConfig2;
import server.BackendServer;

/** The home tab (ConverFragment in MainActivity): the feature grid, the user header, the daily sign-in; the Mine tab and its coin task. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "app.home") // a sandbox of its own: the ad managers' and AppConfig2's statics it leaves would reach other tests' lists
public class HomeJobTest {

    @After
    public void stop() throws Exception {
        Session.stop();
        AppConfig2.Companion.setHomeEntry(""); // the "sing" tap's mark outlives the test in this process
        Session.resetClickClock(); // so does the last tap's time
    }

    /**
     * Builds MainActivity and waits until the id label is filled, so the user info has loaded
     * before any tap.
     */
    private static MainActivity home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView id = main.findViewById(R.id.fragment_home_userinfo_id_tv);
        Session.waitFor(() -> id.getText().length() > 0);
        return main;
    }

    /** Taps the grid cell and answers the screen it started (null: none), after the click pause. */
    private static Intent tap(MainActivity main, int position) {
        // Lets 600 ms pass, so each tap falls outside the half-second window that drops a repeat
        // tap.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        return tapAtOnce(main, position);
    }

    /**
     * Taps with no pause. It is used to show that a second tap within half a second is dropped.
     */
    private static Intent tapAtOnce(MainActivity main, int position) {
        RecyclerView grid = main.findViewById(R.id.conver_recyclerView);
        // The cell must be laid out. findViewHolderForAdapterPosition gives null otherwise, and
        // this line would throw.
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.home_play_cont_layout).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /** The stand-in's reward ad (a plain full-screen dialog) is watched to its end and closed. */
    private static void watchTheRewardAd() {
        Session.waitFor(() -> shownAd() != null);
        // Moving the start back avoids idling the looper for fifteen seconds.
        AdManager.getInstance().rewardShowStartTime -= 15000; // the video played its fifteen seconds
        shownAd().dismiss();
    }

    private static Dialog shownAd() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Exact class match: dialog subclasses such as SigninDialog or CoinTakeDialog are
            // skipped, and only a plain Dialog counts.
            if (d.getClass() == Dialog.class && d.isShowing()) return d;
        }
        return null;
    }

    @Test
    public void theGridRoutesEachTapToItsScreen() throws Exception {
        Session.start();
        User me = Session.signedIn();
        MainActivity main = home();
        assertEquals("ID:" + me.getId(), ((TextView) main.findViewById(R.id.fragment_home_userinfo_id_tv)).getText().toString());
        assertEquals(me.getNickname(), ((TextView) main.findViewById(R.id.fragment_home_userinfo_name_tv)).getText().toString());
        while (shadowOf(main).getNextStartedActivity() != null) ; // the first-run guide of a new user

        Intent face = tap(main, 0);
        assertEquals(ClassActivity.class.getName(), face.getComponent().getClassName());
        assertEquals("facephoto", face.getStringExtra("title_key"));
        assertEquals("photo", tap(main, 1).getStringExtra("title_key"));
        Intent repair = tap(main, 2);
        assertEquals(PlayItemIntroActivity.class.getName(), repair.getComponent().getClassName());
        assertEquals("repair", repair.getStringExtra("playType"));
        Intent ages = tap(main, 5);
        assertEquals(PlayItemActivity.class.getName(), ages.getComponent().getClassName());
        assertEquals("ages", ages.getStringExtra("playType"));
        assertEquals("show", tap(main, 8).getStringExtra("title_key"));
        // The "sing" cell's mark stays in AppConfig2. stop() clears it.
        assertEquals("sing", AppConfig2.Companion.getHomeEntry());
        assertNull(tapAtOnce(main, 9)); // a second tap within half a second is dropped (refreshAdState)

        main.findViewById(R.id.fragment_home_userinfo_par).performClick();
        assertEquals(MyPersonalActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRegularUserSignsInAtOnce() throws Exception {
        Session.start();
        Session.signedIn();
        MainActivity main = home();
        View signIn = main.findViewById(R.id.fragment_home_sign_in_img);
        Session.waitFor(() -> signIn.getVisibility() == View.VISIBLE);
        signIn.performClick();
        SigninDialog dialog = (SigninDialog) ShadowDialog.getLatestDialog();
        // A regular user is offered the sign-in at once, with zero days so far.
        assertEquals("立即签到", dialog.confirmBtn.getText().toString());
        assertEquals("已连续签到0天", dialog.dayText.getText().toString());

        dialog.confirmLayout.performClick();
        Session.waitFor(() -> signIn.getVisibility() == View.GONE);
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, signIn.getVisibility());
        // The same dialog object now shows the signed state and one day.
        signIn.performClick();
        assertEquals("已签到", dialog.confirmBtn.getText().toString());
        assertEquals("已连续签到1天", dialog.dayText.getText().toString());
        assertEquals(10, Session.signedIn().getTotalCoins()); // day one's coins on the server
    }

    @Test
    public void aSilverUserSignsInAfterTheRewardAd() throws Exception {
        BackendServer server = Session.start();
        Session.signedIn();
        // Turns the user silver through the app's own API client before home() builds, so the home
        // screen sees the silver level.
        RetrofitManagerUtil.INSTANCE.getInstance(CommonApi.class).vipChangeToSilver().blockingFirst();
        assertEquals("silver", Session.signedIn().getVipLevel());
        MainActivity main = home();
        View signIn = main.findViewById(R.id.fragment_home_sign_in_img);
        Session.waitFor(() -> signIn.getVisibility() == View.VISIBLE);
        signIn.performClick();
        ((SigninDialog) ShadowDialog.getLatestDialog()).confirmLayout.performClick();
        Session.waitFor(() -> shownAd() != null);
        // Settling first shows that no sign-in call is made while the ad is still open.
        Session.settle();
        assertFalse(server.log().toString().contains("user/signIn"));

        watchTheRewardAd();
        Session.waitFor(() -> signIn.getVisibility() == View.GONE);
        // The sign-in reaches the server only after the ad is closed.
        assertTrue(server.log().toString().contains("api POST user/signIn -> 200"));
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, signIn.getVisibility());
    }

    /** The Mine tab, chosen on the bottom bar. */
    private static MineFragment mine(MainActivity main) {
        // Tags 0 to 3 follow the bottom bar's order, the same as the tabs array below. Tag 3 is
        // Mine.
        main.findViewById(R.id.main_tabLayout).findViewWithTag(3).performClick();
        // Waits for the sign-in label's text, not just the view, so the tab's data has loaded.
        Session.waitFor(() -> main.findViewById(R.id.mine_signin_tag) != null
                && "签到".equals(text(main.getWindow().getDecorView(), R.id.mine_signin_tag)));
        return main.getMineFragment();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void theMineTabsVideoTaskEndsInTheDaysSignInAndItsCoins() throws Exception {
        BackendServer server = Session.start();
        User me = Session.signedIn();
        assertTrue(server.signedYesterday(me.getId())); // day two: one task video, 20 coins
        MainActivity main = home();
        mine(main);
        assertEquals("权益码:" + me.getId(), text(main.getWindow().getDecorView(), R.id.mine_user_equities_code));
        // This user starts with zero coins.
        assertEquals("0枚金币", text(main.getWindow().getDecorView(), R.id.mine_user_xia_num));

        main.findViewById(R.id.mine_signin_tag).performClick();
        Dialog task = ShadowDialog.getLatestDialog();
        assertTrue(task instanceof CoinTakeDialog);
        assertEquals("0", text(task.getWindow().getDecorView(), R.id.skin_active_less_current));
        // Zero of one task video watched.
        assertEquals("/1)", text(task.getWindow().getDecorView(), R.id.skin_active_less_total));
        task.findViewById(R.id.dialog_conver_confirm).performClick();
        watchTheRewardAd();

        Session.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CoinAwardDialog);
        assertEquals("恭喜完成今日签到任务\n金币+20", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialog_conver_gift_name));
        String log = server.log().toString();
        // The task count is raised before the sign-in call, judged by their order in the server
        // log.
        assertTrue(log, log.indexOf("user/signVideoTask/incr -> 200") < log.indexOf("user/signIn -> 200"));
        // Day two's 20 coins, added to the starting 0.
        Session.waitFor(() -> "20枚金币".equals(text(main.getWindow().getDecorView(), R.id.mine_user_xia_num)));
        assertEquals("20枚金币", text(main.getWindow().getDecorView(), R.id.mine_user_xia_num));
        assertEquals("已签到", text(main.getWindow().getDecorView(), R.id.mine_signin_tag));
    }

    @Test
    public void theMineEntriesOpenTheirScreensAndAskASignedOutUserToLogIn() throws Exception {
        Session.start();
        Session.signedIn();
        MainActivity main = home();
        mine(main);
        while (shadowOf(main).getNextStartedActivity() != null) ;

        main.findViewById(R.id.mine_collect_layout).performClick();
        Intent collect = shadowOf(main).getNextStartedActivity();
        assertEquals(LoadFragmentActivity.class.getName(), collect.getComponent().getClassName());
        assertEquals("collect", collect.getStringExtra("fragmentType"));
        main.findViewById(R.id.mine_user_service_layout).performClick();
        Intent faq = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), faq.getComponent().getClassName());
        assertEquals(CommonInfo.INSTANCE.getAppConfig().faqUrl, faq.getStringExtra("url"));

        main.findViewById(R.id.mine_vip_tag_layout).performClick();
        // The VIP screen starts after an async step. Peeking waits for it without using it up.
        Session.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(GuideVipPayActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        CommonInfo.INSTANCE.setUserToken(""); // signed out
        main.findViewById(R.id.mine_invite_layout).performClick();
        assertEquals("请先登录", shadowOf(ShadowDialog.getLatestDialog()).getTitle());
        // The invite entry is gated: a popup appears instead of a screen.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** Each bottom tab keeps its pages and lists on every visit; 换脸's third type (换背景) lists its own categories and templates. */
    @Test
    public void everyTabShowsItsContentOnEveryVisit() throws Exception {
        Session.start();
        User me = Session.signedIn();
        MainActivity main = home();
        while (shadowOf(main).getNextStartedActivity() != null) ; // the first-run guide of a new user
        Fragment[] tabs = {main.getConverFragment(), main.getTabFragment(), main.getStatusFragment(), main.getMineFragment()};
        // The order revisits tabs 1 and 2 and ends on Mine, so a tab that loses its content on a
        // later visit fails.
        for (int index : new int[]{1, 2, 1, 0, 2, 3, 1}) {
            main.findViewById(R.id.main_tabLayout).findViewWithTag(index).performClick();
            Session.waitFor(() -> tabs[index].isVisible() && content(tabs[index]) > 0);
            assertTrue("tab " + index, tabs[index].isVisible() && content(tabs[index]) > 0);
            // Only one tab fragment is visible at a time.
            for (Fragment other : tabs) assertTrue(other == tabs[index] || !other.isVisible());
        }
        assertEquals("权益码:" + me.getId(), text(tabs[3].requireView(), R.id.mine_user_equities_code));
        AttiredJobTest.tapRow(AttiredJobTest.list(page(tabs[1], 0), 0), 0); // 换脸, third visit
        assertEquals(1001L, AttiredJobTest.started(main, StartMakeVideoActivity.class).getLongExtra("resourceId", 0));
        main.findViewById(R.id.main_tabLayout).findViewWithTag(2).performClick();
        // Lets the tab switch settle before its page is read.
        ShadowLooper.idleMainLooper();
        AttiredJobTest.tapRow(AttiredJobTest.list(page(tabs[2], 0)), 0); // 抠图, second visit
        assertTrue(AttiredJobTest.started(main, TemplatePictureInfoActivity.class).getStringExtra("playStr").endsWith("face3.png"));

        main.findViewById(R.id.main_tabLayout).findViewWithTag(1).performClick();
        ((TabLayout) tabs[1].requireView().findViewById(R.id.attired_menu_tabLayout)).getTabAt(2).select(); // 换背景
        // Waits for the page's first list to hold its 2 templates.
        Session.waitFor(() -> AttiredJobTest.count(AttiredJobTest.list(page(tabs[1], 2), 0)) == 2);
        TabLayout categories = page(tabs[1], 2).requireView().findViewById(R.id.attired_item_menu_tabLayout);
        assertEquals(2, categories.getTabCount());
        assertEquals(2, AttiredJobTest.count(AttiredJobTest.list(page(tabs[1], 2), 0)));
        AttiredJobTest.tapRow(AttiredJobTest.list(page(tabs[1], 2), 0), 1);
        Intent background = AttiredJobTest.started(main, StartMakeVideoActivity.class);
        assertEquals(4002L, background.getLongExtra("resourceId", 0));
        assertEquals("photo", background.getStringExtra("resourceType"));
    }

    /**
     * The page at index in the tab's inner view pager.
     */
    private static Fragment page(Fragment tab, int index) {
        return AttiredJobTest.tab(tab.requireView(), R.id.attired_menu_view_pager, index);
    }

    /** What a tab shows: the grid's cells, the first page's templates, or the Mine tab's id label. */
    private static int content(Fragment tab) {
        // Mine tab: the id label's length, which is nonzero once the user has loaded.
        if (tab instanceof MineFragment) return text(tab.requireView(), R.id.mine_user_equities_code).length();
        RecyclerView grid = tab.requireView().findViewById(R.id.conver_recyclerView);
        // A grid with no adapter counts as empty instead of throwing.
        if (grid != null) return grid.getAdapter() == null ? 0 : grid.getAdapter().getItemCount();
        Fragment first = page(tab, 0);
        // AttiredMenuFragment pages take a list index. Other tabs' pages have a single list.
        return tab instanceof AttiredMenuFragment ? AttiredJobTest.count(AttiredJobTest.list(first, 0)) : AttiredJobTest.count(AttiredJobTest.list(first));
    }
}
