package app.show;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tf.happycamera.R;
import com.tf.happycamera.entity.api.CommonApi;
import com.tf.happycamera.entity.common.AttiredManagerItem;
import com.tf.happycamera.netreq.RetrofitManagerUtil;
import com.tf.happycamera.ui.activity.MinePhoneShowManagerActivity;
import com.tf.happycamera.ui.activity.MineWallpaperManagerActivity;
import com.tf.happycamera.ui.activity.PicturePShowAttiredInfoActivity;
import com.tf.happycamera.ui.activity.PictureWallpaperAttiredInfoActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.Session;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import server.BackendServer;

/** The user's phone-call shows and live wallpapers as MineFragment opens them; open one, delete one. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "app.show") // ShowJobTest's sandbox
public class ManageMineJobTest {

    @After
    public void tearDown() {
        // Runs after every test, including one that failed partway.
        Session.stop();
    }

    /** A show the user set before (the videoShow/add of the call-show and wallpaper jobs), as a test call. */
    private static String saved(BackendServer server, String type, long resourceId) throws Exception {
        // The url carries the resource id, so the tests can tell saved shows apart by url alone.
        String url = server.baseUrl() + "files/template/video" + resourceId + ".mp4";
        // The type sorts a show into the phone-show list or the wallpaper list.
        JSONObject show = new JSONObject().put("tabId", 1).put("categoryId", 11).put("resourceId", resourceId).put("type", type).put("url", url);
        RetrofitManagerUtil.INSTANCE.getInstance(CommonApi.class)
                .videoShowAdd(RequestBody.create(MediaType.parse("application/json"), show.toString())).blockingFirst();
        return url;
    }

    /**
     * The server's list for one type, read straight from the API rather than through a screen.
     */
    private static List<AttiredManagerItem> onServer(String type) {
        HashMap<String, String> query = new HashMap<>();
        query.put("type", type);
        return RetrofitManagerUtil.INSTANCE.getInstance(CommonApi.class).userShowList(query).blockingFirst().getData();
    }

    private static View item(Activity screen, int recycler, int position, int view) {
        RecyclerView list = screen.findViewById(recycler);
        // A RecyclerView binds no view holders until it is measured and laid out. Without this,
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        // A 1080 by 1920 area is enough room for the first positions to be bound.
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(view);
    }

    /** Delete on the item at position, confirmed in the dialog; the list is asked for again. */
    private static void delete(Activity screen, int recycler, int position, int view) {
        item(screen, recycler, position, view).performClick();
        // The latest dialog is the confirm that the delete click opened. The cast fails if it is
        // not an AlertDialog.
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void myPhoneShowsAreListedOneOpensItsPageAndDeleteRemovesItOnTheServer() throws Exception {
        BackendServer server = Session.start();
        Session.signedIn();
        String first = saved(server, "phonecallshow", 1);
        String second = saved(server, "phonecallshow", 2);
        // A wallpaper is saved too, so the phone-show list must filter by type: two items, not
        // three.
        saved(server, "wallpaper", 3);

        MinePhoneShowManagerActivity mine = Robolectric.buildActivity(MinePhoneShowManagerActivity.class).setup().get();
        assertTrue(Session.waitFor(() -> mine.getAdapter().getData().size() == 2));
        assertEquals(second, mine.getAdapter().getData().get(0).url); // newest first
        assertEquals(View.GONE, mine.findViewById(R.id.mine_conver_none).getVisibility());

        item(mine, R.id.mine_conver_recycler, 0, R.id.ps_manager_item_logo_tag).performClick();
        // This takes the intent off the queue, so a later call sees only newer starts.
        Intent page = shadowOf(mine).getNextStartedActivity();
        assertEquals(PicturePShowAttiredInfoActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(second, page.getStringExtra("makeUrl"));

        delete(mine, R.id.mine_conver_recycler, 0, R.id.ps_manager_item_delete);
        assertTrue(Session.waitFor(() -> mine.getAdapter().getData().size() == 1));
        assertEquals(first, mine.getAdapter().getData().get(0).url);
        List<AttiredManagerItem> left = onServer("phonecallshow");
        assertEquals(1, left.size());
        assertEquals(first, left.get(0).url);
    }

    @Test
    public void myWallpapersAreListedOneOpensItsPageAndDeleteRemovesItOnTheServer() throws Exception {
        BackendServer server = Session.start();
        Session.signedIn();
        // The phone show must stay out of the wallpaper list and must survive the wallpaper's
        // delete (checked at the end).
        saved(server, "phonecallshow", 1);
        String wallpaper = saved(server, "wallpaper", 3);

        MineWallpaperManagerActivity mine = Robolectric.buildActivity(MineWallpaperManagerActivity.class).setup().get();
        assertTrue(Session.waitFor(() -> mine.getAdapter().getData().size() == 1));
        assertEquals(wallpaper, mine.getAdapter().getData().get(0).url);

        item(mine, R.id.mine_wallpaper_recycler, 0, R.id.wallpaper_manager_item_logo).performClick();
        Intent page = shadowOf(mine).getNextStartedActivity();
        assertEquals(PictureWallpaperAttiredInfoActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(wallpaper, page.getStringExtra("makeUrl"));

        delete(mine, R.id.mine_wallpaper_recycler, 0, R.id.wallpaper_manager_item_delete);
        // An empty list shows the none view, so waiting for it also waits for the emptied reload.
        assertTrue(Session.waitFor(() -> mine.findViewById(R.id.mine_wallpaper_none).getVisibility() == View.VISIBLE));
        assertEquals(new ArrayList<AttiredManagerItem>(), onServer("wallpaper"));
        assertEquals(1, onServer("phonecallshow").size());
    }
}
