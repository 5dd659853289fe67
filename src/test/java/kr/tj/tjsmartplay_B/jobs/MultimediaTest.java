/*
 * Drives the MULTIMEDIA menu while connected to the machine. Each test writes sample files under
 * external storage, inserts their rows through the content resolver, then works the MP3, photo or
 * movie tab. Checks read the machine's log through AppHarness, which records control codes, file
 * names, byte counts and MD5 digests. connect records _from first, so log checks ignore lines
 * written before this test's app started. Names carry a base-36 nanoTime suffix, so each run gets
 * its own folders and files, and the @After method disconnects the app.
 */
package kr.tj.tjsmartplay_B.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.security.MessageDigest;
import java.util.Random;

import kr.tj.host.ShadowWifiP2pRadio;
import kr.tj.tjsmartplay_B.AppHarness;
import kr.tj.tjsmartplay_B.R;
import kr.tj.tjsmartplay_B.fragment.base.AbsMenuBaseFragment.MenuList;
import kr.tj.tjsmartplay_B.fragment.menu.MultiMediaFragment;

/**
 * MULTIMEDIA, connected to the machine stand-in. MP3s sent, listed, played, stopped,
 * deleted; photos copied from the gallery, sent, listed, deleted and shown as a slide show; a
 * local movie streamed to the machine. The phone's media are the host's part: sample files and
 * their rows in the host's media provider (MediaStoreStandIn).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWifiP2pRadio.class)
public class MultimediaTest {

    /**
     * A single unseeded Random fills file bytes and photo colours, so contents change between
     * runs. The expected digests are therefore always computed from the written files.
     */
    private static final Random RND = new Random();
    private static final Uri AUDIO = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
    private AppHarness _h;
    private int _from; // machine log lines before this test's app started

    /** A file of the phone's media: its MediaStore row (the host's media provider) and its bytes. */
    private File media(Uri collection, String folder, String name, String mime, byte[] bytes) throws Exception {
        ContentValues v = new ContentValues();
        v.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        // TITLE is the name without its extension. A name with no dot would make lastIndexOf
        // return -1 and substring throw.
        v.put(MediaStore.MediaColumns.TITLE, name.substring(0, name.lastIndexOf('.')));
        v.put(MediaStore.MediaColumns.RELATIVE_PATH, folder);
        v.put(MediaStore.MediaColumns.MIME_TYPE, mime);
        // DATE_ADDED is stored in seconds, hence the division of the millisecond clock by 1000.
        v.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
        _h.main.getContentResolver().insert(collection, v);
        // The bytes go to the same relative folder the row names, so the row and the file on disk
        // describe one file. The result of mkdirs is not checked.
        File f = new File(new File(Environment.getExternalStorageDirectory(), folder), name);
        f.getParentFile().mkdirs();
        try (FileOutputStream o = new FileOutputStream(f)) { o.write(bytes); }
        return f;
    }

    private static byte[] bytes(int size) {
        byte[] b = new byte[size];
        RND.nextBytes(b);
        return b;
    }

    private static String md5(File f) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(java.nio.file.Files.readAllBytes(f.toPath()));
        StringBuilder sb = new StringBuilder();
        // %02x writes two lowercase hex digits per byte, so the 16-byte MD5 digest becomes 32
        // characters.
        for (byte x : d) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    /** Starts the app and connects it to the machine. */
    private void connect() throws Exception {
        AppHarness.startStandIns();
        // _from is read after startStandIns and before the app starts, so every line this test's
        // app causes lies at or after it.
        _from = AppHarness.machineLog().size();
        _h = AppHarness.start();
        _h.tag(AppHarness.TAG_TEXT);
        assertTrue("connected", _h.waitFor(() -> _h.main.getNetStatus() == 7, 60000));
        _h.idle(1000);
    }

    /** Opens MULTIMEDIA on the given tab. */
    private MultiMediaFragment open(int tab) {
        _h.main.selectMenu(true, MenuList.MULTIMEDIA, 0);
        _h.idle(1000);
        MultiMediaFragment mm = (MultiMediaFragment) _h.main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (tab != 0) {
            // Tab 1 opens images, and any other non-zero value opens movies. Tab 0 stays on the
            // first tab, which the MP3 tests use.
            mm.getView().findViewById(tab == 1 ? R.id.btnmulti_tab_image : R.id.btnmulti_tab_movie).performClick();
            _h.idle(1500);
        }
        return mm;
    }

    /** Frees the machine's line for the next test's app, as the user does when leaving. */
    @After
    public void disconnect() {
        if (_h != null && _h.main.getNetStatus() >= 5) {
            _h.main.disconnectKaraoke();
            _h.waitFor(() -> _h.main.getNetStatus() <= 1, 10000);
        }
    }

    private static void clickItem(AdapterView<?> list, int position) {
        // A fresh row is built with no convertView, so a position can be clicked even when its row
        // is not laid out on screen.
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, list.getAdapter().getItemId(position));
    }

    private static void clickRowButton(ListView list, int position, int buttonId) {
        // The button is clicked on a newly built row view, not on the row shown on screen.
        list.getAdapter().getView(position, null, list).findViewById(buttonId).performClick();
    }

    private boolean logged(String prefix, String... parts) {
        return AppHarness.machineLogged(_from, prefix, parts);
    }

    private boolean waitLog(String prefix, String... parts) {
        return _h.waitFor(() -> logged(prefix, parts), 15000);
    }

    private int mp3ListCount(MultiMediaFragment mm) {
        ListView list = mm.getCurrentFragment().getView().findViewById(R.id.infolist);
        // One is subtracted for row 0, the header row, so the result counts only the machine's
        // files.
        return list.getAdapter().getCount() - 1;
    }

    /** Picks the MP3s (all of the one folder) in Mp3PlayDialog and sends them from Mp3TransDialog. */
    private void sendMp3s(MultiMediaFragment mm, int count) {
        Fragment tab = mm.getCurrentFragment();
        tab.getView().findViewById(R.id.btnmp3_add).performClick();
        _h.idle(1000);
        DialogFragment pick = (DialogFragment) tab.getChildFragmentManager().findFragmentByTag("MultiMediaMp3Fragment");
        ExpandableListView folders = pick.getView().findViewById(R.id.infolist);
        // The picker must show exactly one folder group, the one holding this test's MP3s.
        assertEquals(1, folders.getExpandableListAdapter().getGroupCount());
        folders.expandGroup(0);
        _h.idle(100);
        for (int j = 0; j < count; j++) {
            View row = folders.getExpandableListAdapter().getChildView(0, j, false, null, folders);
            // In an expanded list, flat position 0 is the group row, so child j sits at 1 + j.
            // With j = 0 the click goes to position 1.
            folders.performItemClick(row, 1 + j, 0);
        }
        pick.getView().findViewById(R.id.btnmulti_mp3_trans_mp3).performClick();
        _h.idle(500);
        DialogFragment trans = (DialogFragment) pick.getChildFragmentManager().findFragmentByTag("Mp3PlayDialog");
        trans.getView().findViewById(R.id.btn_trans).performClick();
    }

    @Test
    public void mp3sAreSentListedPlayedStoppedAndDeleted() throws Exception {
        connect();
        String run = Long.toString(System.nanoTime(), 36);
        File a = media(AUDIO, "Music/m" + run, "a" + run + ".mp3", "audio/mpeg", bytes(5000));
        File b = media(AUDIO, "Music/m" + run, "b" + run + ".mp3", "audio/mpeg", bytes(7000));
        MultiMediaFragment mm = open(0);
        int before = mp3ListCount(mm);

        sendMp3s(mm, 2);
        assertTrue(waitLog("recv ctrl 7100"));
        assertTrue(waitLog("file 7110", a.getName(), "bytes=5000", md5(a)));
        assertTrue(waitLog("file 7110", b.getName(), "bytes=7000", md5(b)));
        // The list count must grow by exactly the two files just sent.
        assertTrue("machine list shown", _h.waitFor(() -> mp3ListCount(mm) == before + 2, 10000));

        // the header row is no file: a tap on it does nothing
        ListView list = mm.getCurrentFragment().getView().findViewById(R.id.infolist);
        clickItem(list, 0);
        // play the first sent file, then stop it, then delete it
        clickItem(list, before + 1);
        assertTrue(waitLog("recv ctrl 7130", a.getName(), "state=7101"));
        _h.idle(800);
        mm.getCurrentFragment().getView().findViewById(R.id.btnmp3_finish).performClick();
        assertTrue(waitLog("recv ctrl 7130", a.getName(), "state=7104"));
        _h.idle(800);
        clickRowButton(list, before + 1, R.id.btnmp3_delete);
        assertTrue(waitLog("recv ctrl 7140", a.getName()));
        assertTrue("deleted from the list", _h.waitFor(() -> mp3ListCount(mm) == before + 1, 10000));
    }

    @Test
    public void cancelDuringMp3UploadStopsIt() throws Exception {
        connect();
        String run = Long.toString(System.nanoTime(), 36);
        // 8 << 20 is 8,388,608 bytes, large enough that the upload is still running when cancel is
        // pressed at the rate set next.
        File big = media(AUDIO, "Music/c" + run, "c" + run + ".mp3", "audio/mpeg", bytes(8 << 20));
        MultiMediaFragment mm = open(0);
        AppHarness.machine("rate 1000000");
        try {
            sendMp3s(mm, 1);
            View cancel = _h.main.findViewById(R.id.btnprog_mp3_btn);
            assertTrue("progress shown", _h.waitFor(() -> cancel.isShown(), 15000));
            cancel.performClick();
            assertTrue(waitLog("file 7110", big.getName(), "incomplete=1"));
        } finally {
            AppHarness.machine("rate 0");
        }
        // The machine is asked to log its state, and that line must not name the cancelled file.
        AppHarness.machine("state");
        assertTrue(waitLog("state"));
        assertFalse(logged("state", big.getName()));
    }

    @Test
    public void sendingWithNothingChosenShowsTheAppsMessage() throws Exception {
        connect();
        String run = Long.toString(System.nanoTime(), 36);
        media(AUDIO, "Music/n" + run, "n" + run + ".mp3", "audio/mpeg", bytes(1000));
        MultiMediaFragment mm = open(0);

        Fragment tab = mm.getCurrentFragment();
        tab.getView().findViewById(R.id.btnmp3_add).performClick();
        _h.idle(1000);
        DialogFragment pick = (DialogFragment) tab.getChildFragmentManager().findFragmentByTag("MultiMediaMp3Fragment");
        pick.getView().findViewById(R.id.btnmulti_mp3_trans_mp3).performClick();
        _h.idle(200);
        // The latest toast must carry the app's own "select an MP3" string, and the same holds for
        // photos below.
        assertEquals(_h.main.getString(R.string.strtoast_common_sel_transmp3), ShadowToast.getTextOfLatestToast());
        pick.dismiss();

        mm.getView().findViewById(R.id.btnmulti_tab_image).performClick();
        _h.idle(1500);
        mm.getCurrentFragment().getView().findViewById(R.id.btnmulti_bantransfor).performClick();
        _h.idle(200);
        assertEquals(_h.main.getString(R.string.strmulti_toast_notselfile), ShadowToast.getTextOfLatestToast());
        _h.idle(500);
        // Neither upload-start code may appear, so nothing went to the machine.
        assertFalse(logged("recv ctrl 7100") || logged("recv ctrl 7210"));
    }

    /** A 40x20 camera photo; exifOrientation 0 for none. */
    private static BitmapFactory.Options bounds(File f) {
        // Only width and height are read. outWidth stays at 0 or below until the file exists and
        // decodes, which the wait further down relies on.
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(f.getPath(), o);
        return o;
    }

    private File photo(String folder, String name, int exifOrientation) throws Exception {
        // The photo is 40 wide and 20 high, so a copy turned by a 90-degree EXIF tag is taller
        // than it is wide.
        Bitmap bmp = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(Color.rgb(RND.nextInt(256), 80, 160));
        java.io.ByteArrayOutputStream jpg = new java.io.ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 90, jpg);
        File f = media(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, folder, name, "image/jpeg", jpg.toByteArray());
        // An orientation of 0 writes no EXIF tag.
        if (exifOrientation != 0) {
            ExifInterface exif = new ExifInterface(f.getAbsolutePath());
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(exifOrientation));
            exif.saveAttributes();
        }
        return f;
    }

    @Test
    public void photosAreCopiedSentListedDeletedAndShown() throws Exception {
        connect();
        String run = Long.toString(System.nanoTime(), 36);
        File turned = photo("DCIM/p" + run, "t" + run + ".jpg", ExifInterface.ORIENTATION_ROTATE_90);
        File plain = photo("DCIM/p" + run, "p" + run + ".jpg", 0);
        MultiMediaFragment mm = open(1);
        Fragment tab = mm.getCurrentFragment();
        android.widget.GridView grid = tab.getView().findViewById(R.id.gvImageList);

        // the gallery: the folder, its two photos, copied into the app's photos with the EXIF turn
        clickItem(grid, 0);
        _h.idle(500);
        DialogFragment thumbs = (DialogFragment) tab.getChildFragmentManager().findFragmentByTag("MultiMediaImageFragment");
        ListView folders = thumbs.getView().findViewById(R.id.liImageFolder);
        // The adapter is set asynchronously, so the wait checks for null before counting the one
        // folder.
        assertTrue(_h.waitFor(() -> folders.getAdapter() != null && folders.getAdapter().getCount() == 1, 10000));
        clickItem(folders, 0);
        android.widget.GridView images = thumbs.getView().findViewById(R.id.gvImageList);
        assertTrue(_h.waitFor(() -> images.getAdapter() != null && images.getAdapter().getCount() == 2, 10000));
        clickItem(images, 0);
        clickItem(images, 1);
        thumbs.getView().findViewById(R.id.btnthumb_trans).performClick();
        // the copying task writes the two copies one after the other
        File dir = new File(_h.main.getDataDir(), "imgfiles");
        File turnedCopy = new File(dir, turned.getName()), plainCopy = new File(dir, plain.getName());
        // A count of 3 means cell 0, which opened the gallery, plus the two copies. Each copy must
        // also have decoded.
        assertTrue(_h.waitFor(() -> grid.getAdapter().getCount() == 3
                && bounds(turnedCopy).outWidth > 0 && bounds(plainCopy).outWidth > 0, 15000));
        // (the plain photo's own orientation is not checked: under the host a second photo's EXIF
        // reads back the first one's)
        assertTrue("turned by EXIF", bounds(turnedCopy).outHeight > bounds(turnedCopy).outWidth);

        // send both
        clickItem(grid, 1);
        // Positions 1 and 2 are the two copies, and both are selected for sending.
        clickItem(grid, 2);
        tab.getView().findViewById(R.id.btnmulti_bantransfor).performClick();
        _h.idle(500);
        DialogFragment trans = (DialogFragment) tab.getChildFragmentManager().findFragmentByTag("MultiMediaImageFragment");
        trans.getView().findViewById(R.id.btn_trans).performClick();
        assertTrue(waitLog("recv ctrl 7210"));
        // The digest comes from the app's copy, not the original, because the copy was rotated and
        // re-written.
        assertTrue(waitLog("file 7220", turned.getName(), md5(new File(dir, turned.getName()))));
        assertTrue(waitLog("file 7220", plain.getName()));
        assertTrue("both shown as sent", _h.waitFor(() -> sent(grid) == 2, 10000));

        // delete the turned one from the machine
        for (int i = 1; i < grid.getAdapter().getCount(); i++)
            if (((kr.tj.tjsmartplay_B.data.PhotoData) grid.getAdapter().getItem(i)).get_fileName().equals(turned.getName()))
                clickItem(grid, i);
        tab.getView().findViewById(R.id.btnmulti_delimg).performClick();
        _h.idle(500);
        // The delete confirmation is shown under "start" in the menu fragment's child manager, not
        // in the tab's.
        DialogFragment ask = (DialogFragment) mm.getChildFragmentManager().findFragmentByTag("start");
        ask.getView().findViewById(R.id.commonpopup_rightbtn).performClick();
        assertTrue(waitLog("recv ctrl 7230", turned.getName()));
        // After the delete, one photo remains marked as sent and the grid holds cell 0 plus that
        // one photo.
        assertTrue("one left", _h.waitFor(() -> sent(grid) == 1 && grid.getAdapter().getCount() == 2, 10000));

        // the slide show of the machine's photos
        _h.idle(600);
        tab.getView().findViewById(R.id.btnmulti_banimg).performClick();
        assertTrue(waitLog("recv ctrl 7250"));
        _h.idle(1000);
        DialogFragment show = (DialogFragment) tab.getChildFragmentManager().findFragmentByTag("MultiMediaImageFragment");
        ListView shown = show.getView().findViewById(R.id.infolist);
        assertTrue(shown.getAdapter().getCount() >= 1);
        android.widget.Button start = show.getView().findViewById(R.id.btnimage_start);
        start.performClick();
        // The start tap must log value=7101. The button text must then switch to the app's stop
        // string.
        assertTrue(waitLog("recv ctrl 7260", "value=7101"));
        assertTrue(_h.waitFor(() -> start.getText().toString().equals(_h.main.getString(R.string.strmulti_btn_stopimage)), 10000));
        _h.idle(600);
        show.getView().findViewById(R.id.btnimage_alldelete).performClick();
        assertTrue(waitLog("recv ctrl 7231"));
        assertTrue("slide list emptied", _h.waitFor(() -> shown.getAdapter().getCount() == 0, 10000));

        // a rotation while the slide show is open rebuilds the screens without a crash
        _h.recreate();
    }

    /**
     * Counts photos marked as sent, skipping cell 0. It returns -1 when the list shrinks during
     * the loop, a value no wait expects, so the wait simply retries.
     */
    private static int sent(android.widget.GridView grid) {
        int n = 0;
        try {
            for (int i = 1; i < grid.getAdapter().getCount(); i++)
                if (((kr.tj.tjsmartplay_B.data.PhotoData) grid.getAdapter().getItem(i)).is_sendOk()) n++;
        } catch (IndexOutOfBoundsException refilling) { // the app's scan refills the list meanwhile
            return -1;
        }
        return n;
    }

    @Test
    public void movieIsStreamedToTheMachineAndStopped() throws Exception {
        connect();
        String run = Long.toString(System.nanoTime(), 36);
        File movie = media(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Movies", "v" + run + ".mp4", "video/mp4", bytes(300000));
        MultiMediaFragment mm = open(2);
        Fragment tab = mm.getCurrentFragment();
        ListView list = tab.getView().findViewById(R.id.infolist);
        // Two rows means the header plus this test's movie.
        assertTrue(_h.waitFor(() -> list.getAdapter().getCount() == 2, 10000));
        clickItem(list, 0); // the header row: nothing to play
        _h.idle(300);
        assertNull(tab.getChildFragmentManager().findFragmentByTag("cDialog"));

        clickItem(list, 1);
        _h.idle(500);
        DialogFragment ask = (DialogFragment) tab.getChildFragmentManager().findFragmentByTag("cDialog");
        ask.getView().findViewById(R.id.commonpopup_rightbtn).performClick();
        assertTrue(waitLog("recv ctrl 7310"));
        // The machine must fetch the whole movie, all 300000 bytes, with status 200.
        assertTrue(waitLog("fetch 7310", "status=200", "bytes=300000 length=300000"));

        // stop: the machine's answer ends the phone's server
        _h.idle(600);
        clickRowButton(list, 1, R.id.btn_playstop);
        assertTrue(waitLog("send ctrl 7320", "code=100"));
        _h.idle(300);
        // A successful connect to port 7072 throws AssertionError, which escapes because only
        // ConnectException is caught. A refused connection is the passing case.
        try (java.net.Socket s = new java.net.Socket("127.0.0.1", 7072)) {
            throw new AssertionError("the phone still serves the movie");
        } catch (java.net.ConnectException stopped) {
        }

        // disconnecting and connecting again reload the open tab: the movie is still listed once
        _h.main.disconnectKaraoke();
        assertTrue(_h.waitFor(() -> _h.main.getNetStatus() <= 1, 10000));
        _h.idle(1500);
        // The count stays at 2 both after the disconnect and after the reconnect, so reloading the
        // tab adds no duplicate movie row.
        assertEquals(2, list.getAdapter().getCount());
        _h.tag(AppHarness.TAG_TEXT);
        assertTrue(_h.waitFor(() -> _h.main.getNetStatus() == 7, 60000));
        _h.idle(1500);
        assertEquals(2, list.getAdapter().getCount());
    }
}
