/*
 * Drives the app under Robolectric through the record menu and checks both ways of getting
 * recordings end to end. Each test starts the app with AppHarness. Some tests also connect by
 * tagging and waiting for net status 7. The test then opens a screen through the record menu
 * dialog, using the click helper, which idles 600 ms after every tap. Recordings from the machine
 * are checked by matching lines in the harness's machine log (6000 for the list, 6100 for the
 * transfer) against what the screen shows. Web movies are checked against bytes fetched from the
 * server named by the tj.web.base property, and against that server's request log.
 */
package kr.tj.tjsmartplay_B.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.util.SparseArray;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;

import kr.tj.host.ShadowMp3Retriever;
import kr.tj.host.ShadowWifiP2pRadio;
import kr.tj.modcom.socket.packet.FilePacketConstants;
import kr.tj.modcom.socket.packet.structs.innerobj.RecordInfo;
import kr.tj.tjsmartplay_B.AppHarness;
import kr.tj.tjsmartplay_B.R;
import kr.tj.tjsmartplay_B.adapter.MovieNewAdatpter;
import kr.tj.tjsmartplay_B.data.MovieNewData;
import kr.tj.tjsmartplay_B.webcom.WebComManager;
import kr.tj.tjsmartplay_B.xmlparse.DataRow;

/**
 * From the start and connected: recordings from the machine (RECORD: 6000, 6100, the
 * local list with play and delete) and recorded movies from the web server (MOVIE: list by phone
 * number, download, resume, update, view). The media provider and the MP3 reader are the host's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowWifiP2pRadio.class, ShadowMp3Retriever.class})
public class RecordingsTest {

    // Harness of the running test. It is set by open or by AppHarness.start and read by every
    // instance helper, so one of those must run first.
    private AppHarness h;

    /** A tap; then time passes, so the next tap is not dropped as a double tap. */
    private void click(View v) {
        assertTrue(v.performClick());
        // Idling the main looper also runs whatever the tap posted, so any screen or dialog it
        // opens exists when click returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** Starts (and connects), and opens RECORD or MOVIE through the main menu's record dialog. */
    private Fragment open(int menuButton, boolean connect) throws Exception {
        h = AppHarness.start();
        if (connect) {
            h.tag(AppHarness.TAG_TEXT);
            // Connection is judged only by net status reaching 7, polled for up to 60 s to cover
            // the whole tag-and-connect handshake.
            assertTrue(h.waitFor(() -> h.main.getNetStatus() == 7, 60000));
        }
        return menu(menuButton);
    }

    /** Opens RECORD or MOVIE through the main menu's record dialog. */
    private Fragment menu(int menuButton) {
        click(h.main.findViewById(R.id.btnmain_menu_record));
        // The lookup by fragment tag works only because click has already idled, so the dialog's
        // show transaction has run.
        DialogFragment menu = (DialogFragment) h.main.getSupportFragmentManager().findFragmentByTag("RecordMovieMenuDialog");
        click(menu.getView().findViewById(menuButton));
        // A further 300 ms lets the chosen screen's fragment transaction finish before the content
        // frame is read.
        h.idle(300);
        return h.main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    // Counts machine-log lines that start with prefix. machine compares this count before and
    // after a command, so 2 before and 3 after means a new line arrived.
    private static int logged(String prefix) {
        int n = 0;
        for (String l : AppHarness.machineLog()) if (l.startsWith(prefix)) n++;
        return n;
    }

    // Scans the whole log and keeps overwriting, so the newest matching line wins; null when
    // nothing matches.
    private static String lastLogged(String prefix) {
        String last = null;
        for (String l : AppHarness.machineLog()) if (l.startsWith(prefix)) last = l;
        return last;
    }

    // Sends a command and blocks for up to 5 s until one more logPrefix line appears, so the next
    // step sees the machine in its new state.
    private void machine(String command, String logPrefix) throws Exception {
        int before = logged(logPrefix);
        AppHarness.machine(command);
        assertTrue(h.waitFor(() -> logged(logPrefix) > before, 5000));
    }

    private boolean visible(int id) {
        return h.main.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static byte[] read(InputStream in) throws Exception {
        try (InputStream i = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // Copies in 8 KB chunks until read returns no more bytes; the try-with-resources also
            // closes the stream that was passed in.
            for (int n; (n = i.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }

    /** The file behind a media URI, as the media provider holds it; null when it has no row. */
    private String dataOf(Uri uri) {
        // Queries only the DATA column. A media row that was removed gives an empty cursor, which
        // is why moveToFirst can yield null.
        try (Cursor c = h.main.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    // Connected case: the machine is given five recordings, and its 6000 list is compared with the
    // dialog. The second recording is received over 6100, played and deleted. Two rotations then
    // check what the rebuilt dialog and menu do.
    @Test
    public void recordingsFromTheMachineDownloadPlayAndDelete() throws Exception {
        Fragment rec = open(R.id.btn_menu_record, true);
        // records 5 makes the machine hold five recordings. The wait for a new "records " line
        // ensures the command took effect before the list is asked for.
        machine("records 5", "records ");
        click(rec.getView().findViewById(R.id.btnpopuprecod));
        assertTrue(h.waitFor(() -> h.main.getSupportFragmentManager().findFragmentByTag("RecordingFragment") != null, 10000));
        DialogFragment dlg = (DialogFragment) h.main.getSupportFragmentManager().findFragmentByTag("RecordingFragment");
        ListView list = dlg.getView().findViewById(R.id.infolist);
        // The 6000 reply must name exactly these five files in this order, and the dialog shows
        // one row for each.
        assertTrue(lastLogged("send ctrl 6000").endsWith("records=\"10001_REC1,10002_REC2,10003_REC3,10004_REC4,10005_REC5\""));
        assertEquals(5, list.getCount());
        RecordInfo second = (RecordInfo) list.getItemAtPosition(1);
        assertEquals("10002_REC2", second.get_fileName());

        // choose the second recording and receive it
        ExpandableListView local = rec.getView().findViewById(R.id.infolist);
        click(list.getAdapter().getView(1, null, list));
        // The receive button sends 6100 naming only the chosen file; the local list is rebuilt
        // once the file is stored.
        click(dlg.getView().findViewById(R.id.btnrecordpopup));
        // Passes when the local list has an adapter holding exactly one group, the single received
        // recording.
        assertTrue(h.waitFor(() -> local.getExpandableListAdapter() != null
                && local.getExpandableListAdapter().getGroupCount() == 1, 10000));
        assertTrue(lastLogged("send data 6100").contains("files=\"10002_REC2\""));
        assertTrue(visible(R.id.tvprog_record_resultok));
        assertTrue(AppHarness.texts().contains(second.get_title()));

        // play: the player is started with the recording, all its bytes
        ExpandableListAdapter adapter = local.getExpandableListAdapter();
        View child = adapter.getChildView(0, 0, true, null, local);
        click(child.findViewById(R.id.btnrecord_hear));
        // getNextStartedActivity removes the intent from Robolectric's queue, so it can be read
        // only once.
        Intent play = shadowOf(h.main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("audio/mp3", play.getType());
        File played = new File(dataOf(play.getData()));
        // The file's length must equal the bytes= count the 6100 transfer logged. For example,
        // bytes=48000 needs a 48000-byte file, which proves the whole recording was stored.
        assertTrue(lastLogged("send data 6100").endsWith("bytes=" + played.length()));

        // delete: gone from the list and from storage
        click(child.findViewById(R.id.btnrecord_delete));
        h.idle(500);
        // Delete clears the group, shows the empty-list text, removes the media row (so dataOf
        // gives null) and removes the file itself.
        assertEquals(0, local.getExpandableListAdapter().getGroupCount());
        assertTrue(AppHarness.texts().contains(h.main.getString(R.string.strtext_empty_notexist_sendrecordfile)));
        assertNull(dataOf(play.getData()));
        assertFalse(played.exists());

        // a rotation while the machine's list is open: the rebuilt dialog, without the list, closes
        click(rec.getView().findViewById(R.id.btnpopuprecod));
        assertTrue(h.waitFor(() -> h.main.getSupportFragmentManager().findFragmentByTag("RecordingFragment") != null, 10000));
        // recreate rebuilds the activity as a rotation would. The restored dialog has no list, so
        // it is expected to dismiss itself.
        h.recreate();
        assertNull(h.main.getSupportFragmentManager().findFragmentByTag("RecordingFragment"));

        // a rotation while the record menu is open: the rebuilt menu still opens RECORD
        click(h.main.findViewById(R.id.btnmain_menu_record));
        h.recreate();
        DialogFragment menu = (DialogFragment) h.main.getSupportFragmentManager().findFragmentByTag("RecordMovieMenuDialog");
        click(menu.getView().findViewById(R.id.btn_menu_record));
        h.idle(300);
        // The content frame must hold the RecordingFragment from the fragment.menu package, which
        // shows that the rebuilt menu's buttons still act.
        assertTrue(h.main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof kr.tj.tjsmartplay_B.fragment.menu.RecordingFragment);
    }

    // Not connected: two files put in the recordings folder before the menu opens are both listed,
    // even though no length can be read from either. Playing one whose file has since gone shows a
    // toast instead of starting a player.
    @Test
    public void aRecordingWhoseLengthCannotBeReadIsStillListed() throws Exception {
        h = AppHarness.start();
        // received earlier; it starts with a tag, so the player reads no length from it
        File dir = new File(FilePacketConstants.getAPPFolderPath() + "recordfiles");
        dir.mkdirs();
        try (FileOutputStream o = new FileOutputStream(new File(dir, "10002_REC2.mp3"))) {
            o.write("ID3".getBytes());
            o.write(new byte[100]);
        }
        // and an empty one, which the reader cannot open at all
        File empty = new File(dir, "10003_REC3.mp3");
        empty.createNewFile();
        // The Robolectric retriever shadow is told to throw for this path, so reading its metadata
        // fails.
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(empty.getPath()), new RuntimeException("setDataSource failed"));
        Fragment rec = menu(R.id.btn_menu_record);
        ExpandableListView local = rec.getView().findViewById(R.id.infolist);
        assertEquals(2, local.getExpandableListAdapter().getGroupCount());

        // another app deletes the files: play tells that the recording is gone
        for (File f : new File(Environment.getExternalStorageDirectory(), "Music/TJMEDIA/recordfiles").listFiles()) f.delete();
        View child = local.getExpandableListAdapter().getChildView(0, 0, true, null, local);
        click(child.findViewById(R.id.btnrecord_hear));
        assertEquals(h.main.getString(R.string.strtoast_common_notexist_recordfile), ShadowToast.getTextOfLatestToast());
    }

    // With no recordings on the machine, the list request ends in a toast and no dialog. The
    // finally block restores three recordings so the machine is not left empty for later tests.
    @Test
    public void noRecordingsOnTheMachineShowsTheMessage() throws Exception {
        Fragment rec = open(R.id.btn_menu_record, true);
        machine("records 0", "records ");
        try {
            click(rec.getView().findViewById(R.id.btnpopuprecod));
            String msg = h.main.getString(R.string.strtoast_common_notexist_recordlist);
            assertTrue(h.waitFor(() -> msg.equals(ShadowToast.getTextOfLatestToast()), 10000));
            assertEquals(null, h.main.getSupportFragmentManager().findFragmentByTag("RecordingFragment"));
        } finally {
            AppHarness.machine("records 3");
        }
    }

    // Fetches a movie straight from the web server by putting the tj.web.base property, then
    // /Save_Video, then filePath together.
    private static byte[] served(String filePath) throws Exception {
        return read(new URL(System.getProperty("tj.web.base") + "/Save_Video" + filePath).openStream());
    }

    // Reads the adapter anew on each call, so callers always see the adapter the list holds at
    // that moment.
    private MovieNewAdatpter movies(Fragment movie) {
        ExpandableListView list = movie.getView().findViewById(R.id.infolist);
        return (MovieNewAdatpter) list.getExpandableListAdapter();
    }

    /** Taps the row's download button (and confirms the mobile-data warning when it shows). */
    private void download(Fragment movie, int row) {
        ExpandableListView list = movie.getView().findViewById(R.id.infolist);
        click(movies(movie).getGroupView(row, false, null, list).findViewById(R.id.btn_download));
        // The warning is found by the tag "start" and is confirmed only while it shows, so the
        // helper works with or without the mobile-data prompt.
        DialogFragment warn = (DialogFragment) h.main.getSupportFragmentManager().findFragmentByTag("start");
        if (warn != null && warn.isVisible()) click(warn.getView().findViewById(R.id.commonpopup_rightbtn));
    }

    // Asks the web server directly for the phone's movie rows and returns userDownDate from the
    // row whose Serial matches; null when no row matches.
    private static String userDownDate(String phone, String serial) {
        SparseArray<DataRow> r = WebComManager.getWebCom(0).getMyMovieFileInfo(phone).get_reVal().get_rows();
        for (int i = 0; i < r.size(); i++) if (r.get(i).getValue("Serial").equals(serial)) return r.get(i).getValue("userDownDate");
        return null;
    }

    // Not connected: with a line number set, the phone's movie list holds one title. That title is
    // downloaded, checked byte for byte, marked on the server, and opened through the
    // FileProvider.
    @Test
    public void recordedMoviesListDownloadUpdateAndView() throws Exception {
        TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE);
        // The +82 prefix becomes a leading 0, giving 01055512345. Together with serial 2001, that
        // names the stored file 01055512345_2001.mp4 below.
        shadowOf(tm).setLine1Number("+821055512345");
        Fragment movie = open(R.id.btn_menu_movie, false);
        assertTrue(h.waitFor(() -> movies(movie).getGroupCount() > 0, 10000));
        assertEquals(1, movies(movie).getGroupCount());
        MovieNewData m = movies(movie).getRealData(0);
        assertEquals("Twinkle Twinkle Little Star", m.get_title());

        download(movie, 0);
        File file = new File(h.main.getDataDir(), "movies/01055512345_2001.mp4");
        assertTrue(h.waitFor(() -> file.exists() && visible(R.id.tvprog_movie_resultok), 10000));
        assertArrayEquals(served(m.get_filePath()), Files.readAllBytes(file.toPath()));
        // The server's userDownDate for this row must become non-empty after the download; it is
        // polled for up to 10 s.
        assertTrue(h.waitFor(() -> !"".equals(userDownDate("01055512345", "2001")), 10000));

        // the list now holds the file: view starts the player with it
        h.idle(500);
        assertEquals(MovieNewData.MovieFileOption._EXIST, movies(movie).getRealData(0).get_isExist());
        ExpandableListView list = movie.getView().findViewById(R.id.infolist);
        click(movies(movie).getChildView(0, 0, true, null, list).findViewById(R.id.btn_view));
        Intent view = shadowOf(h.main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("video/mp4", view.getType());
        // a viewer app can read it only through the app's FileProvider
        assertEquals("kr.tj.tjsmartplay_B.fileprovider", view.getData().getAuthority());
        // Reading the URI back through the content resolver must give exactly the bytes of the
        // stored file.
        assertArrayEquals(Files.readAllBytes(file.toPath()), read(h.main.getContentResolver().openInputStream(view.getData())));
    }

    // A .temp file holding the first third of a served movie makes its row _HALFEXIST with that
    // size. Downloading then asks only for the rest, and must end with exactly the served bytes.
    @Test
    public void movieDownloadCutOffResumesToTheSameBytes() throws Exception {
        String path = "/202407/00000000000_1002.mp4";
        byte[] whole = served(path);
        // For example, a 3000-byte movie gives cut 1000. The temp file then holds bytes 0 to 999,
        // and the server must see a range starting at byte 1000.
        int cut = whole.length / 3;
        File dir = new File(RuntimeEnvironment.getApplication().getDataDir(), "movies");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "00000000000_1002.mp4.temp"))) {
            out.write(whole, 0, cut);
        }
        Fragment movie = open(R.id.btn_menu_movie, false);
        assertTrue(h.waitFor(() -> movies(movie).getGroupCount() > 0, 10000));
        // The row is found by file path, not by position; with no match, row stays -1.
        int row = -1;
        for (int i = 0; i < movies(movie).getGroupCount(); i++) if (movies(movie).getRealData(i).get_filePath().equals(path)) row = i;
        MovieNewData m = movies(movie).getRealData(row);
        assertEquals(MovieNewData.MovieFileOption._HALFEXIST, m.get_isExist());
        assertEquals(cut, m.get_revFilesize());

        download(movie, row);
        File file = new File(dir, "00000000000_1002.mp4");
        assertTrue(h.waitFor(() -> file.exists() && visible(R.id.tvprog_movie_resultok), 10000));
        assertArrayEquals(whole, Files.readAllBytes(file.toPath()));
        // The server log must show a 206 reply to a range that starts at cut, which proves the
        // download resumed instead of starting over.
        String web = new String(Files.readAllBytes(new File("target/webserver.log").toPath()));
        assertTrue(web.contains("GET /Save_Video" + path + " -> 206 bytes=" + cut + "-"));
    }
}
