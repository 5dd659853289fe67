/*
 * Robolectric tests that start the app through AppHarness and check the screens fed from servers:
 * karaoke rooms on a Kakao map, event banners, the ad popup shown at start, tutorials and push
 * messages. Every test starts its own harness and reaches its screen through the side menu, the
 * activity's fragment manager or the messaging service. It waits with waitFor for loads that
 * finish later, then reads views, shadows and toasts. The shown helpers walk the fragment tree
 * recursively, so fragments nested in child managers and open dialogs are found. Several tests end
 * with recreate and pass as long as rebuilding the open screens throws nothing.
 */
package kr.tj.tjsmartplay_B.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.firebase.messaging.RemoteMessage;
import com.kakao.vectormap.MapView;

import kr.tj.host.ShadowWifiP2pRadio;
import kr.tj.tjsmartplay_B.AppHarness;
import kr.tj.tjsmartplay_B.R;
import kr.tj.tjsmartplay_B.StartActivity;
import kr.tj.tjsmartplay_B.dialog.AdDialog;
import kr.tj.tjsmartplay_B.dialog.BannerViewDialog;
import kr.tj.tjsmartplay_B.dialog.TutorialDialog;
import kr.tj.tjsmartplay_B.firebase.MyFirebaseMessagingService;
import kr.tj.tjsmartplay_B.fragment.menu.BannerFragment;
import kr.tj.tjsmartplay_B.fragment.menu.FindKaraokeRoomFragment;
import kr.tj.tjsmartplay_B.fragment.menu.FindKaraokeRoomViewFragment;

/** Karaoke rooms on the map, events, the ad popup, tutorials and push messages. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWifiP2pRadio.class)
public class ServerScreensTest {

    /** Opens the left menu and taps one of its entries, as the user does; the pane slides shut. */
    private static void leftMenu(AppHarness h, int id) {
        h.openSideMenu();
        h.main.findViewById(id).performClick();
        // The pane is shut explicitly after the tap. The 300 ms idle lets the fragment transaction
        // settle before callers look the new screen up.
        h.slideSideMenu(false);
        h.idle(300);
    }

    /** The shown fragments of this class, in the activity and the fragments' child managers. */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> List<T> shown(FragmentManager fm, Class<T> cls) {
        // Results come in depth-first order: a parent fragment comes before the matches among its
        // own children.
        List<T> found = new ArrayList<>();
        for (Fragment f : fm.getFragments()) {
            // A fragment that is no longer added is skipped together with its whole child tree.
            if (!f.isAdded()) continue;
            // A DialogFragment is left out only when it has a dialog that is not showing. One that
            // is showing, or has no dialog yet, counts like any other fragment.
            if (cls.isInstance(f) && !(f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                    && !((DialogFragment) f).getDialog().isShowing())) found.add((T) f);
            // Child managers are searched whether or not the parent matched.
            found.addAll(shown(f.getChildFragmentManager(), cls));
        }
        return found;
    }

    private static <T extends Fragment> List<T> shown(AppHarness h, Class<T> cls) {
        // The search starts from the activity's support manager, so callers use get(0) on the
        // result. An empty result fails the test with IndexOutOfBoundsException.
        return shown(h.main.getSupportFragmentManager(), cls);
    }

    private static List<String> labels(MapView map) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < map.getChildCount(); i++)
            names.add(((TextView) map.getChildAt(i)).getText().toString().split("\n")[0]);
        // Sorting makes comparisons independent of the order in which labels were added to the
        // map.
        Collections.sort(names);
        return names;
    }

    /** FIND KARAOKEROOM from the left menu, once the location fix is given and the rooms are on its map. */
    private static FindKaraokeRoomFragment findKaraokeRoom(AppHarness h) {
        leftMenu(h, R.id.leftmenu_mykaraoke);
        FindKaraokeRoomFragment frag = shown(h, FindKaraokeRoomFragment.class).get(0);
        // The map is looked up before the fix is given, so the wait below can watch it fill.
        MapView map = frag.getView().findViewById(R.id.map_view_kakao);
        h.giveLocationFix();
        // Up to 10 s is allowed for the first labels. A false result fails the calling test here.
        assertTrue(h.waitFor(() -> map.getChildCount() > 0, 10000));
        return frag;
    }

    @Test
    public void findKaraokeRoomShowsNearRoomsSearchesAtMapCentreAndAsksForLocation() throws Exception {
        AppHarness h = AppHarness.start();
        FindKaraokeRoomFragment frag = findKaraokeRoom(h);
        MapView map = frag.getView().findViewById(R.id.map_view_kakao);
        // within 1 km of the fix; Far Hill (3 km) and City Hall (Seoul) are not
        assertEquals(List.of("Echo Karaoke", "Melody Room", "Starlight Karaoke"), labels(map));
        // Only the first child's text is checked for the phone prefix.
        assertTrue(((TextView) map.getChildAt(0)).getText().toString().contains("T.031-555-"));

        // drag the map about 3 km north-east to Far Hill, then search around the map's centre
        long t = SystemClock.uptimeMillis();
        // All three events share down time t. The finger moves from (300,100) to (170,308), i.e.
        // 130 px left and 208 px down, which shifts the view towards the north-east.
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 100, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 170, 308, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 170, 308, 0));
        // The search button queries around the map's current centre rather than the location fix.
        frag.getView().findViewById(R.id.btnfindkaraoke).performClick();
        // The wait needs exactly one label, so the earlier three rooms must be cleared from the
        // map.
        assertTrue(h.waitFor(() -> labels(map).equals(List.of("Far Hill Karaoke")), 10000));

        // location switched off: the my-position button brings the app's prompt to turn it on
        LocationManager lm = (LocationManager) h.main.getSystemService(Context.LOCATION_SERVICE);
        // The GPS provider is turned off in the shadow LocationManager before the my-position
        // button is pressed.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        frag.getView().findViewById(R.id.btnmyposi).performClick();
        h.idle(300);
        // The prompt is found by its fragment tag, and its message by matching the harness's
        // collected texts against the app string.
        assertNotNull(h.main.getSupportFragmentManager().findFragmentByTag("turnGpsDlg"));
        assertTrue(AppHarness.texts().contains(h.main.getString(R.string.strmsgbox_common_setting_gps)));
    }

    private static String text(View root, int id) {
        // The view must be a TextView; the cast fails otherwise.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void roomLabelOpensTheRoomsDetailWithItsPhotosAndBackReturnsToTheMap() throws Exception {
        AppHarness h = AppHarness.start();
        FindKaraokeRoomFragment frag = findKaraokeRoom(h);
        MapView map = frag.getView().findViewById(R.id.map_view_kakao);
        // The loading message is read from resources, so the wait below matches whatever text the
        // app shows while it loads.
        String loading = h.main.getString(R.string.strprog_common_loading_defalut);
        // name, phone, address, intro and the number of photos the web server holds for the room
        String[][] rooms = {{"Starlight Karaoke", "031-555-0001", "10 Station-ro B1", "Ten rooms, open until 2 am.", "2"},
                {"Melody Room", "031-555-0002", "22 Park-ro 2F", "Party room for twenty.", "1"},
                {"Echo Karaoke", "031-555-0003", "5 River-gil 3F", "", "0"}};
        for (String[] room : rooms) {
            for (int i = 0; i < map.getChildCount(); i++)
                if (((TextView) map.getChildAt(i)).getText().toString().startsWith(room[0] + "\n"))
                    map.getChildAt(i).performClick();
            h.idle(300);
            // The detail is read only after the loading text has gone from the screen, allowing up
            // to 10 s.
            assertTrue(h.waitFor(() -> !AppHarness.texts().contains(loading), 10000));
            View detail = shown(h, FindKaraokeRoomViewFragment.class).get(0).getView();
            ListView photos = detail.findViewById(R.id.infolist);
            // The header row is built straight from the adapter at position 0. It holds the phone,
            // address and intro fields.
            View head = photos.getAdapter().getView(0, null, photos);
            assertEquals(room[0], text(detail, R.id.tv_title));
            assertEquals(List.of(room[1], room[2], room[3]), List.of(text(head, R.id.tv_viewupsotel),
                    text(head, R.id.tv_viewupsoaddr), text(head, R.id.tv_viewintro)));
            // The photos follow the header, so the count is the adapter's size minus one.
            // Starlight's two photos give an adapter count of 3; Echo's none give 1.
            assertEquals(Integer.parseInt(room[4]), photos.getAdapter().getCount() - 1);

            detail.findViewById(R.id.btn_back).performClick();
            h.idle(300);
            // Back must remove the detail fragment completely and leave the map fragment visible
            // for the next room.
            assertTrue(shown(h, FindKaraokeRoomViewFragment.class).isEmpty());
            assertTrue(frag.isVisible());
        }

        // a rotation while a room's detail is open rebuilds the screens without a crash
        map.getChildAt(0).performClick();
        h.idle(300);
        // Exactly one detail must be open before the rotation.
        assertEquals(1, shown(h, FindKaraokeRoomViewFragment.class).size());
        h.recreate();
    }

    @Test
    public void eventListShowsServerBannersAndOpensTheBannerPage() throws Exception {
        AppHarness h = AppHarness.start();
        leftMenu(h, R.id.leftmenu_event);
        BannerFragment frag = shown(h, BannerFragment.class).get(0);
        ListView list = frag.getView().findViewById(R.id.infolist);
        // the two banners of this app ("B"), each with its image from the stand-in
        assertTrue(h.waitFor(() -> list.getAdapter().getCount() == 2, 10000));
        View row = list.getAdapter().getView(0, null, list);
        // The row is built from the adapter, so its drawable shows that the banner image was
        // loaded into the row.
        assertNotNull(((ImageView) row.findViewById(R.id.iv_banner)).getDrawable());

        // The click uses position 0 and id 0, matching the row built above.
        list.performItemClick(row, 0, 0);
        h.idle(300);
        BannerViewDialog page = shown(h, BannerViewDialog.class).get(0);
        View web = page.getView().findViewById(R.id.wvboardview_contents);
        // The page arrives as loaded data, not as a URL, so the shadow's last load data is
        // searched for the event text.
        assertTrue(shadowOf((WebView) web).getLastLoadData().data.contains("Summer event"));

        // a rotation while the page is open rebuilds the screens without a crash
        h.recreate();
    }

    @Test
    public void adShowsAtStartUntilItsCheckButton() throws Exception {
        AppHarness h = AppHarness.start();
        AdDialog ad = shown(h, AdDialog.class).get(0);
        View web = ad.getView().findViewById(R.id.webpopup_view);
        // The popup's URL must end with the app's ad page and appgubun=B.
        assertTrue(shadowOf((WebView) web).getLastLoadedUrl().endsWith("/TJmedia_AD.asp?appgubun=B"));
        ad.getView().findViewById(R.id.btnpopup_check).performClick();
        h.idle(200);
        // After the check button, no AdDialog may remain shown.
        assertTrue(shown(h, AdDialog.class).isEmpty());

        AppHarness next = AppHarness.start();
        // A second harness started after the check must not show the ad. The check therefore has
        // to outlast the first harness.
        assertTrue(shown(next, AdDialog.class).isEmpty());
    }

    @Test
    public void tutorialShowsOnMenuOpeningUntilTurnedOffInSettings() throws Exception {
        AppHarness h = AppHarness.start();
        TutorialDialog main = (TutorialDialog) h.main.getSupportFragmentManager().findFragmentByTag("TUTORIAL");
        // The start screen's tutorial, found by the tag TUTORIAL, has six pages.
        assertEquals(6, ((ViewPager) main.getView().findViewById(R.id.viewpager)).getAdapter().getCount());
        // a rotation rebuilds the tutorial with its pages
        h.recreate();
        // After the rotation every rebuilt tutorial must still have six pages. Each one is closed
        // so the menu underneath can be used.
        for (TutorialDialog rebuilt : shown(h, TutorialDialog.class)) {
            assertEquals(6, ((ViewPager) rebuilt.getView().findViewById(R.id.viewpager)).getAdapter().getCount());
            rebuilt.getView().findViewById(R.id.btnpopup_close).performClick();
            h.idle(200);
        }

        leftMenu(h, R.id.leftmenu_book);
        TutorialDialog book = shown(h, TutorialDialog.class).get(0);
        ViewPager pager = book.getView().findViewById(R.id.viewpager);
        // The song book's tutorial has three pages, unlike the start screen's six.
        assertEquals(3, pager.getAdapter().getCount());
        book.getView().findViewById(R.id.btnpopup_close).performClick();
        h.idle(200);

        // the settings list turns the song book's tutorial off
        leftMenu(h, R.id.leftmenu_turorialset);
        ListView list = h.main.findViewById(R.id.infolist);
        // The list is filled later, so the wait needs both an adapter and at least one row, within
        // 5 s.
        assertTrue(h.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 5000));
        String bookName = h.main.getString(R.string.strtitle_book);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows are built from the adapter and are not attached to the list. The toggle is
            // clicked on these built rows.
            View row = list.getAdapter().getView(i, null, list);
            if (((TextView) row.findViewById(R.id.txtturorialmenu)).getText().toString().equals(bookName))
                row.findViewById(R.id.tbtntutorialonoff).performClick();
        }
        h.idle(200);

        leftMenu(h, R.id.leftmenu_book);
        // With the switch off, reopening the song book shows no tutorial.
        assertTrue(shown(h, TutorialDialog.class).isEmpty());
    }

    @Test
    public void pushShowsToastAndNotificationThatOpensStartActivity() throws Exception {
        AppHarness h = AppHarness.start();
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The service is built and created without a bound client, and messages are delivered by
        // calling onMessageReceived directly.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();

        Map<String, String> data = new HashMap<>();
        // With gubun T and a msg, the message appears both as a toast and as a big-text
        // notification.
        data.put("gubun", "T");
        data.put("msg", "New songs are in");
        service.onMessageReceived(new RemoteMessage(data));
        // Up to 5 s is allowed for the notification; exactly one must exist.
        assertTrue(h.waitFor(() -> shadowOf(nm).getAllNotifications().size() == 1, 5000));
        assertEquals("New songs are in", ShadowToast.getTextOfLatestToast());
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("New songs are in", n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        // Sending the content intent records the started activity on the application's shadow.
        // getNextStartedActivity reads it.
        n.contentIntent.send();
        Intent tap = shadowOf(app).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), tap.getComponent().getClassName());

        // an image message: the picture comes from the stand-in's URL
        data.put("gubun", "B");
        // The image URL is built from the tj.web.base system property.
        data.put("imageurl", System.getProperty("tj.web.base") + "/web_common_file/app/kor/push/push_event.png");
        service.onMessageReceived(new RemoteMessage(data));
        // The picture is fetched before the notification is posted, so up to 10 s is allowed. The
        // first notification's template must become BigPictureStyle.
        assertTrue(h.waitFor(() -> Notification.BigPictureStyle.class.getName().equals(
                shadowOf(nm).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TEMPLATE)), 10000));

        // two messages at once: each shows its own text
        for (String msg : new String[]{"First of two", "Second of two"}) {
            // Each message gets its own map, so the two texts do not overwrite each other.
            Map<String, String> m = new HashMap<>();
            m.put("gubun", "T");
            m.put("msg", msg);
            service.onMessageReceived(new RemoteMessage(m));
        }
        // showedToast looks at every toast shown, not only the latest, so both texts can be
        // checked after both arrive.
        assertTrue(h.waitFor(() -> ShadowToast.showedToast("First of two") && ShadowToast.showedToast("Second of two"), 5000));
    }
}
