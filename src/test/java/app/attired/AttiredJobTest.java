package app.attired;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tf.happycamera.R;
import com.tf.happycamera.entity.api.CommonApi;
import com.tf.happycamera.entity.common.AttiredSideItem;
import com.tf.happycamera.netreq.RetrofitManagerUtil;
import com.tf.happycamera.ui.activity.AttiredMultiInfoActivity;
import com.tf.happycamera.ui.activity.ClassActivity;
import com.tf.happycamera.ui.activity.LoadFragmentActivity;
import com.tf.happycamera.ui.activity.MainActivity;
import com.tf.happycamera.ui.activity.StartMakeVideoActivity;
import com.tf.happycamera.ui.activity.TemplatePictureInfoActivity;
import com.tf.happycamera.ui.fragment.MineFragment;

import app.ui.attired.AttiredMenuFragment;
import app.ui.attired.HomeAttiredFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.Session;
import app.ui.adapter.AttiredSideAdapter;
import app.ui.adapter.AttiredSideAdapter2;
import app.widget.TabPagerAdapter;
import server.BackendServer;

/**
 * Browsing and collecting from the screens the user acts on: ClassActivity as the home grid opens it (title_key),
 * the lists its tabs load from the backend stand-in, the detail screens an item opens, the like on
 * the detail screen and "my collections" as the Mine tab opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class AttiredJobTest {

    @After
    public void tearDown() {
        Session.stop();
    }

    /**
     * Resets the app's tap clock, so the 500 ms drop of a quick second tap cannot carry over
     * between tests.
     */
    @Before
    public void clickClock() throws Exception {
        Session.resetClickClock();
    }

    /** Idles the main looper with its clock moving (the lists load 500 ms after their ad request). */
    static boolean await(BooleanSupplier done) {
        return app.Session.waitFor(done);
    }

    static Activity open(Class<? extends Activity> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static ClassActivity classPage(String key) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassActivity.class);
        intent.putExtra("title_key", key);
        return (ClassActivity) open(ClassActivity.class, intent);
    }

    /** The list of the tab's page (pager pages and the single-fragment screens alike). */
    public static RecyclerView list(Fragment page) {
        View root = page == null ? null : page.getView();
        if (root == null) return null;
        View rv = root.findViewById(R.id.attired_recyclerView);
        return (RecyclerView) (rv != null ? rv : root.findViewById(R.id.collect_recyclerView));
    }

    static Fragment tab(Activity activity, int viewPager, int index) {
        return tab(activity.getWindow().getDecorView(), viewPager, index);
    }

    /**
     * Returns null while the pager, its adapter or the fragment at index is missing, so waits can
     * keep polling.
     */
    public static Fragment tab(View root, int viewPager, int index) {
        ViewPager pager = root == null ? null : root.findViewById(viewPager);
        TabPagerAdapter adapter = pager == null ? null : (TabPagerAdapter) pager.getAdapter();
        return adapter == null || adapter.getFragments().size() <= index ? null : adapter.getFragments().get(index);
    }

    /** The list of page `index` of a menu page's own pager (the main screen's tabs nest two pagers). */
    public static RecyclerView list(Fragment menuPage, int index) {
        if (menuPage == null || menuPage.getView() == null) return null;
        for (int pager : new int[]{R.id.attired_item_menu_view_pager, R.id.attired_menu_view_pager}) {
            Fragment page = tab(menuPage.getView(), pager, index);
            if (page != null && page.getView() != null) return list(page);
        }
        return null;
    }

    /** The templates a list shows (a native ad row, which an earlier screen's loaded ad may bring, left out). */
    public static int count(RecyclerView rv) {
        if (rv == null || rv.getAdapter() == null) return -1;
        RecyclerView.Adapter<?> adapter = rv.getAdapter();
        java.util.List<AttiredSideItem> rows = adapter instanceof AttiredSideAdapter ? ((AttiredSideAdapter) adapter).getData()
                : adapter instanceof AttiredSideAdapter2 ? ((AttiredSideAdapter2) adapter).getData() : null;
        return rows == null ? adapter.getItemCount() : (int) rows.stream().filter(r -> r.adView == null).count();
    }

    /** The titles the list's rows show, in order. */
    static String titles(RecyclerView rv) {
        // A 1080×20000 layout binds every row. A shorter list would leave later rows without a
        // holder, and the loop would fail on null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count(rv); i++) {
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            TextView name = h.itemView.findViewById(R.id.play_item_logo_name);
            // A hidden or missing title adds an empty entry, so the comma positions still match
            // the rows.
            sb.append(sb.length() > 0 ? "," : "").append(name != null && name.getVisibility() == View.VISIBLE ? name.getText() : "");
        }
        return sb.toString();
    }

    /** Taps the cover of row i (a tap within 500 ms of the last one is dropped by the app: time passes first). */
    public static void tapRow(RecyclerView rv, int i) {
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        // Lays the list out so the row's holder exists before the tap.
        titles(rv);
        rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.home_attired_logo).performClick();
    }

    /**
     * Consumes one started activity and fails unless it is cls.
     */
    public static Intent started(Activity from, Class<?> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The home screen (MainActivity) with the user stored as SplashActivity stores it; what it started on its own is set aside. */
    static MainActivity home() {
        com.tf.happycamera.entity.common.User user = com.tf.happycamera.netreq.RetrofitManagerUtil.INSTANCE
                .getInstance(com.tf.happycamera.entity.api.CommonApi.class).userInfo().blockingFirst().getData();
        com.tf.happycamera.utils.CommonInfo.INSTANCE.setUser(app.util.AppConfig2.Companion.toJson(user));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // Drains what the home screen started on creation, so later started() calls see only the
        // test's taps.
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        return main;
    }

    /** Taps tab `index` of the home screen's bottom bar; the fragment it shows is handed back. */
    static <F extends Fragment> F show(MainActivity main, int index, F fragment) {
        main.findViewById(R.id.main_tabLayout).findViewWithTag(index).performClick();
        ShadowLooper.idleMainLooper();
        return fragment;
    }

    static MineFragment mine() {
        MainActivity main = home();
        return show(main, 3, main.getMineFragment());
    }

    /**
     * Matches a substring against each line of the server's request log.
     */
    static boolean logged(BackendServer server, String line) {
        for (String l : server.log()) {
            if (l.contains(line)) return true;
        }
        return false;
    }

    @Test
    public void browseShowTemplatesToTheMakerAndACollectionToItsMembersAndAPhotoTemplateToItsScreen() throws Exception {
        BackendServer server = Session.start();
        Session.deviceLogin();
        ClassActivity page = classPage("show");
        // The tab and its list appear later, so both are polled.
        assertTrue(await(() -> tab(page, R.id.attired_item_menu_view_pager, 0) != null && count(list(tab(page, R.id.attired_item_menu_view_pager, 0))) > 0));
        RecyclerView rv = list(tab(page, R.id.attired_item_menu_view_pager, 0));
        assertEquals("蓝色舞台,红色舞台,夏日合集", titles(rv));

        tapRow(rv, 0);
        Intent make = started(page, StartMakeVideoActivity.class);
        assertEquals(1001L, make.getLongExtra("resourceId", 0));
        assertEquals(11L, make.getLongExtra("categoryId", 0));
        assertEquals("show", make.getStringExtra("resourceType"));
        assertEquals("tv1001", make.getStringExtra("templateId"));
        assertTrue(make.getStringExtra("makeUrl").endsWith("files/template/video1.mp4"));
        // The default is true, so only an extra that is really false passes.
        assertFalse(make.getBooleanExtra("isLike", true));

        // Row 2 is a collection: it opens the members screen rather than the maker.
        tapRow(rv, 2);
        Intent album = started(page, AttiredMultiInfoActivity.class);
        assertEquals(501L, album.getLongExtra("attiredId", 0));
        AttiredMultiInfoActivity multi = (AttiredMultiInfoActivity) open(AttiredMultiInfoActivity.class, album);
        assertTrue(await(() -> count(list(tab(multi, R.id.attired_item_menu_view_pager, 0))) == 2));
        RecyclerView members = list(tab(multi, R.id.attired_item_menu_view_pager, 0));
        tapRow(members, 1);
        assertEquals(1012L, started(multi, StartMakeVideoActivity.class).getLongExtra("resourceId", 0));

        ClassActivity photo = classPage("photo");
        assertTrue(await(() -> tab(photo, R.id.attired_item_menu_view_pager, 0) != null && count(list(tab(photo, R.id.attired_item_menu_view_pager, 0))) == 2));
        tapRow(list(tab(photo, R.id.attired_item_menu_view_pager, 0)), 1);
        Intent picture = started(photo, TemplatePictureInfoActivity.class);
        assertEquals("风景", picture.getStringExtra("categoryName"));
        assertTrue(picture.getStringExtra("playStr").endsWith("files/template/face4.png"));
        assertTrue(logged(server, "GET template/getCategories") && logged(server, "POST template/resources"));
    }

    @Test
    public void theMainScreenTemplateTabsLoadTheirListsAndOpenACollectionAndAPictureTemplate() throws Exception {
        Session.start();
        Session.deviceLogin();
        MainActivity main = home();
        AttiredMenuFragment faces = show(main, 1, main.getTabFragment()); // face/getTypes -> one page per type
        // The main screen nests two pagers: outer page 0, then inner page 0.
        assertTrue(await(() -> count(list(tab(faces.getView(), R.id.attired_menu_view_pager, 0), 0)) == 3));
        RecyclerView strip = tab(faces.getView(), R.id.attired_menu_view_pager, 0).requireView().findViewById(R.id.attired_type_recyclerView);
        assertEquals(1, count(strip)); // face/getCollections
        // Waits past the 500 ms tap window, then lays out the strip so its first holder exists.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        titles(strip);
        strip.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.home_attired_type_logo).performClick();
        assertEquals(501L, started(faces.requireActivity(), AttiredMultiInfoActivity.class).getLongExtra("attiredId", 0));

        HomeAttiredFragment pictures = show(main, 2, main.getStatusFragment()); // template/getCategories -> AttiredFragment2 pages
        assertTrue(await(() -> count(list(tab(pictures.getView(), R.id.attired_menu_view_pager, 0), 0)) == 2));
        tapRow(list(tab(pictures.getView(), R.id.attired_menu_view_pager, 0), 0), 0);
        assertTrue(started(pictures.requireActivity(), TemplatePictureInfoActivity.class).getStringExtra("playStr").endsWith("face3.png"));
    }

    @Test
    public void aLikedTemplateShowsInMyCollectionsAndUnlikingRemovesIt() throws Exception {
        BackendServer server = Session.start();
        Session.deviceLogin();
        ClassActivity page = classPage("show");
        assertTrue(await(() -> tab(page, R.id.attired_item_menu_view_pager, 0) != null && count(list(tab(page, R.id.attired_item_menu_view_pager, 0))) > 0));
        tapRow(list(tab(page, R.id.attired_item_menu_view_pager, 0)), 1);
        Intent detail = started(page, StartMakeVideoActivity.class);

        Activity maker = open(StartMakeVideoActivity.class, detail);
        assertTrue(await(() -> logged(server, "GET user/isLike")));
        // Lets the isLike answer apply before the tap, so the tap likes rather than unlikes.
        Session.settle();
        maker.findViewById(R.id.picture_attired_info_collect).performClick();
        // The trailing space matches the like call itself and not a longer path that begins the
        // same way.
        assertTrue(await(() -> logged(server, "GET user/like ")));

        MineFragment mine = mine();
        mine.requireView().findViewById(R.id.mine_collect_layout).performClick();
        Intent collect = started(mine.requireActivity(), LoadFragmentActivity.class);
        assertEquals("collect", collect.getStringExtra("fragmentType"));
        Activity mineCollect = open(LoadFragmentActivity.class, collect);
        assertTrue(await(() -> tab(mineCollect, R.id.mine_collect_menu_view_pager, 0) != null
                && count(list(tab(mineCollect, R.id.mine_collect_menu_view_pager, 0))) == 1));
        RecyclerView liked = list(tab(mineCollect, R.id.mine_collect_menu_view_pager, 0));
        tapRow(liked, 0);
        Intent again = started(mineCollect, StartMakeVideoActivity.class);
        assertEquals(1002L, again.getLongExtra("resourceId", 0));

        // The detail screen opened again knows the like (user/isLike) and the tap takes it back
        Activity maker2 = open(StartMakeVideoActivity.class, again);
        Session.settle();
        maker2.findViewById(R.id.picture_attired_info_collect).performClick();
        Session.settle();
        // A new activity from the same intent loads the collection list anew.
        Activity mineCollect2 = open(LoadFragmentActivity.class, collect);
        assertTrue(await(() -> tab(mineCollect2, R.id.mine_collect_menu_view_pager, 0) != null
                && count(list(tab(mineCollect2, R.id.mine_collect_menu_view_pager, 0))) == 0));
        assertEquals(View.VISIBLE, tab(mineCollect2, R.id.mine_collect_menu_view_pager, 0).requireView().findViewById(R.id.collect_none).getVisibility());
    }

    /**
     * Sets (1) or clears (0) the like of a resource on tab 1 straight through the API, bypassing
     * the screens.
     */
    private static void like(CommonApi api, long id, int like) {
        HashMap<String, Object> query = new HashMap<>();
        query.put("tabId", 1);
        query.put("resourceId", id);
        query.put("like", like);
        api.aiResLikeDel(query).blockingFirst();
    }

    @Test
    public void myCollectionsShownAgainAfterALoadMoreHoldWhatIsLikedNow() throws Exception {
        Session.start();
        Session.deviceLogin();
        CommonApi api = RetrofitManagerUtil.INSTANCE.getInstance(CommonApi.class);
        // Likes 1031 to 1041 inclusive: 11 items, one more than the first page of 10, so a
        // load-more brings the eleventh.
        for (long id = 1031; id <= 1041; id++) {
            like(api, id, 1);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoadFragmentActivity.class).putExtra("fragmentType", "collect");
        ActivityController<LoadFragmentActivity> collect = Robolectric.buildActivity(LoadFragmentActivity.class, intent).setup();
        assertTrue(await(() -> count(list(tab(collect.get(), R.id.mine_collect_menu_view_pager, 0))) == 10));
        Fragment page = tab(collect.get(), R.id.mine_collect_menu_view_pager, 0);
        ((SmartRefreshLayout) page.requireView().findViewById(R.id.mine_collect_layout_refresh)).autoLoadMore();
        assertTrue(await(() -> count(list(page)) == 11));

        like(api, 1041, 0); // taken back on its detail screen, then the list is shown again
        // Pausing and resuming reloads the list. It must drop back to 10 rather than keep the row
        // the load-more brought.
        collect.pause().resume();
        Session.settle();
        assertEquals(10, count(list(page)));
    }
}
