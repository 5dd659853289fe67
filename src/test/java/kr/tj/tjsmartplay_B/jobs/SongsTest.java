/*
 * Robolectric tests of the song screens, each run from the app's start: keyword, voice and lyric
 * search, the song book index, new songs by month, charts, theme lists, favourites, and row
 * buttons that send commands to the karaoke machine. Each test sets the shared field h. The
 * helpers always look up the current menu fragment in content_frame afresh, because every
 * navigation replaces it. Song rows are read by building group views from the infolist adapter and
 * joining their texts. Clicks and typing are followed by fixed idles, and waitFor covers loads
 * with no fixed length. leave runs after each test and drops any machine connection before the
 * next test's app starts.
 */
package kr.tj.tjsmartplay_B.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import kr.tj.host.ShadowWifiP2pRadio;
import kr.tj.tjsmartplay_B.AppHarness;
import kr.tj.tjsmartplay_B.R;
import kr.tj.tjsmartplay_B.adapter.SongIndexAdapter;
import kr.tj.tjsmartplay_B.dialog.CountryDialog;
import kr.tj.tjsmartplay_B.dialog.VoiceSearchDialog;
import kr.tj.tjsmartplay_B.dialog.loveSongCustomAlertDialog;
import kr.tj.tjsmartplay_B.fragment.base.AbsMenuBaseFragment.MenuList;
import kr.tj.tjsmartplay_B.fragment.menu.ITabManager;

/** Song search, browsing, favourites and 4000 on the machine, each from the app's start. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWifiP2pRadio.class)
public class SongsTest {
    /**
     * This stays null until a test starts the app. leave then has nothing to free.
     */
    private AppHarness h;

    /** Lets the screens' last loads finish and frees the machine's line for the next test's app. */
    @After
    public void leave() {
        if (h == null) return;
        h.idle(800);
        // At a net status of 5 or more the machine link is dropped. Up to 10 s is allowed for the
        // status to fall to 1 or below. The result isn't asserted, so a slow disconnect doesn't
        // fail the test.
        if (h.main.getNetStatus() >= 5) {
            h.main.disconnectKaraoke();
            h.waitFor(() -> h.main.getNetStatus() <= 1, 10000);
        }
    }

    private Fragment menu() {
        // The fragment in content_frame changes with each menu selection, so callers must not hold
        // it across navigation.
        return h.main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private View view(int id) {
        // Views are searched only inside the current menu fragment, not the whole activity.
        return menu().getView().findViewById(id);
    }

    private void click(View v) {
        v.performClick();
        // Every click gets a fixed 600 ms idle so that the screen's reaction is in place before
        // the next read.
        h.idle(600);
    }

    /** The first fragment of this class anywhere under the activity. */
    private <T extends Fragment> T find(Class<T> cls) {
        return find(h.main.getSupportFragmentManager(), cls);
    }

    /**
     * The search is depth-first and returns the first match, whether or not that fragment is
     * added. It descends only into added fragments. It returns null when nothing matches, which
     * tests use to check that a dialog has closed.
     */
    private static <T extends Fragment> T find(FragmentManager fm, Class<T> cls) {
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
            T c = f.isAdded() ? find(f.getChildFragmentManager(), cls) : null;
            if (c != null) return c;
        }
        return null;
    }

    private static ExpandableListView list(View root) {
        return root.findViewById(R.id.infolist);
    }

    /** The texts of each song row (number, title, singer) as the list shows them. */
    private static ArrayList<String> rows(View root) {
        ExpandableListView l = list(root);
        ExpandableListAdapter a = l.getExpandableListAdapter();
        ArrayList<String> out = new ArrayList<>();
        // One string per group row. A missing adapter gives an empty list rather than an
        // exception.
        for (int i = 0; a != null && i < a.getGroupCount(); i++) out.add(texts(a.getGroupView(i, false, null, l)));
        return out;
    }

    private static String texts(View v) {
        // Each TextView contributes its text and a space, gathered depth-first through nested
        // ViewGroups. A row of number, title and singer views reads "number title singer ", so
        // split(" ")[0] gives the number.
        if (v instanceof TextView) return ((TextView) v).getText() + " ";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    private static String items(ListAdapter a) {
        StringBuilder sb = new StringBuilder();
        // Each item's toString is followed by '|'. A null adapter gives "".
        for (int i = 0; a != null && i < a.getCount(); i++) sb.append(a.getItem(i)).append('|');
        return sb.toString();
    }

    /** Presses a button of the row's button bar (the child row) or of the row itself. */
    private void rowButton(View root, int row, int id) {
        ExpandableListView l = list(root);
        // The button bar is the child row at index 0 under the group. If the id isn't there, the
        // group row itself is searched. Both views are built from the adapter and are not attached
        // to the list.
        View v = l.getExpandableListAdapter().getChildView(row, 0, true, null, l).findViewById(id);
        if (v == null) v = l.getExpandableListAdapter().getGroupView(row, false, null, l).findViewById(id);
        click(v);
    }

    private void type(String text) {
        ((TextView) view(R.id.autotextview)).setText(text);
        h.idle(800);
    }

    private String suggestions() {
        AutoCompleteTextView t = (AutoCompleteTextView) view(R.id.autotextview);
        // Returns "" while no popup is showing, so contains checks fail instead of reading a stale
        // adapter.
        return t.isPopupShowing() ? items(t.getAdapter()) : "";
    }

    private void country(int button) {
        click(view(R.id.btnsearch_selcountry));
        // The country dialog is found anywhere in the fragment tree, and one of its buttons picks
        // the search country.
        click(find(CountryDialog.class).getView().findViewById(button));
    }

    private String string(int id) {
        return h.main.getString(id);
    }

    @Test
    public void searchByTitleSingerInitialAndHistory() throws Exception {
        h = AppHarness.start();
        click(h.main.findViewById(R.id.btnmenu_songsearch));
        // an empty keyword: the app's help toast
        click(view(R.id.btnSearch));
        assertEquals(string(R.string.strsongsearch_design_searchhelp), ShadowToast.getTextOfLatestToast());

        type("사랑");
        assertTrue(suggestions(), suggestions().contains("사랑했지만"));
        type("ㅂ");  // one initial consonant
        // The ㅂ suggestions must include 밤편지 and leave out every entry containing 사랑.
        assertTrue(suggestions(), suggestions().contains("밤편지") && !suggestions().contains("사랑"));
        type("tkfkd");  // Latin keys of 사랑: retried in Hangul
        assertTrue(suggestions(), suggestions().contains("사랑했지만"));

        // picking a suggestion searches and records the keyword in the history
        AutoCompleteTextView t = (AutoCompleteTextView) view(R.id.autotextview);
        type("사랑했지만");
        // Selecting row 0 and completing acts as tapping the first suggestion, which both fills
        // the field and runs the search.
        t.setListSelection(0);
        t.performCompletion();
        h.idle(800);
        assertTrue(rows(menu().getView()).toString(), rows(menu().getView()).get(0).contains("사랑했지만"));
        ListView quick = (ListView) view(R.id.quickinfolist);
        // The first history row is built from the adapter and kept, so it can be clicked again
        // after the country changes.
        View entry = quick.getAdapter().getView(0, null, quick);
        assertEquals("사랑했지만", ((TextView) entry.findViewById(R.id.txtquickmemo)).getText().toString());

        // no match: an empty list
        type("없는노래제목");
        click(view(R.id.btnSearch));
        // A keyword that matches nothing leaves zero rows, not a message row.
        assertEquals(0, rows(menu().getView()).size());

        // singer search in another country
        country(R.id.btnpop_country_pop);
        type("Beatles");
        click(view(R.id.btnSearch));
        ArrayList<String> pop = rows(menu().getView());
        // In the pop country the singer search must give exactly these two songs.
        assertEquals(pop.toString(), 2, pop.size());
        assertTrue(pop.toString(), pop.toString().contains("Yesterday") && pop.toString().contains("Let It Be"));

        // a history entry searches again in its own country
        click(entry.findViewById(R.id.txtquickmemo));
        assertTrue(rows(menu().getView()).toString(), rows(menu().getView()).get(0).contains("사랑했지만"));
    }

    @Test
    public void voiceAndLyricSearch() throws Exception {
        h = AppHarness.start();
        // The search menu is selected directly through the activity instead of a button.
        h.main.selectMenu(false, MenuList.SONGSEARCH, 0);
        h.idle(500);
        click(view(R.id.btnVSearch));
        VoiceSearchDialog voice = find(VoiceSearchDialog.class);
        click(voice.getView().findViewById(R.id.btnVoiceStart));
        Bundle said = new Bundle();
        said.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("서른 즈음에")));
        // The shadow recognizer delivers the phrase with a space. The field must hold it without
        // the space.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(said);
        h.idle(800);
        assertEquals("서른즈음에", ((TextView) view(R.id.autotextview)).getText().toString());
        // Either spacing is accepted in the suggestions.
        assertTrue(suggestions(), suggestions().contains("서른즈음에") || suggestions().contains("서른 즈음에"));

        // nothing recognised: the app's message
        click(view(R.id.btnVSearch));
        click(find(VoiceSearchDialog.class).getView().findViewById(R.id.btnVoiceStart));
        // Each voice attempt needs a fresh dialog and start button, since the previous dialog has
        // closed.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
        h.idle(300);
        assertEquals(string(R.string.strsongsearh_toast_voice_errornomath), ShadowToast.getTextOfLatestToast());

        // the language is not on the phone: a message too
        click(view(R.id.btnVSearch));
        click(find(VoiceSearchDialog.class).getView().findViewById(R.id.btnVoiceStart));
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnError(SpeechRecognizer.ERROR_LANGUAGE_UNAVAILABLE);
        h.idle(300);
        // A missing language reports the client error message, not a no-match message.
        assertEquals(string(R.string.strsongsearh_toast_voice_errorclient), ShadowToast.getTextOfLatestToast());

        // the result comes while the app is in the background: it is there when the app is back
        click(view(R.id.btnVSearch));
        click(find(VoiceSearchDialog.class).getView().findViewById(R.id.btnVoiceStart));
        // The activity is taken to the background and its state saved before the result arrives.
        h.controller.pause().stop().saveInstanceState(new Bundle());
        // The same bundle is reused; only the recognition list is replaced.
        said.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("밤편지")));
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(said);
        h.controller.start().resume();
        h.idle(300);
        assertEquals("밤편지", ((TextView) view(R.id.autotextview)).getText().toString());
        // After returning, the field holds the result and no voice dialog remains.
        assertEquals(null, find(VoiceSearchDialog.class));

        // a rotation while it is open: the rebuilt dialog, with no field to write into, closes
        click(view(R.id.btnVSearch));
        h.recreate();
        // The dialog rebuilt by recreate must close itself, so none is found afterwards.
        assertEquals(null, find(VoiceSearchDialog.class));
        h.main.selectMenu(false, MenuList.SONGSEARCH, 0);
        h.idle(500);

        // lyrics, through the web server
        country(R.id.btnpop_country_gasa);
        // Lyric mode shows its own input field, which the lyric search reads.
        assertEquals(View.VISIBLE, view(R.id.autotextview_gasa).getVisibility());
        ((TextView) view(R.id.autotextview_gasa)).setText("아라리요");
        click(view(R.id.btnSearch));
        // The wait's result isn't asserted. An empty list then fails on get(0) below.
        h.waitFor(() -> rows(menu().getView()).size() > 0, 10000);
        assertTrue(rows(menu().getView()).toString(), rows(menu().getView()).get(0).contains("Arirang"));

        // 55 hits: a page of 50, and the footer's "more" adds the other 5
        ((TextView) view(R.id.autotextview_gasa)).setText("도레미");
        click(view(R.id.btnSearch));
        // The first load stops at 50 rows; any other count times out.
        assertTrue(h.waitFor(() -> rows(menu().getView()).size() == 50, 10000));
        // The footer is read from the menu fragment's private _footerView field through
        // reflection.
        View footer = ReflectionHelpers.getField(menu(), "_footerView");
        click(footer.findViewById(R.id.btnfooter_add));
        assertTrue(h.waitFor(() -> rows(menu().getView()).size() > 50, 10000));
        // The set size checks that the second page adds 5 new rows rather than repeating rows; the
        // list size checks the total of 55.
        assertEquals(55, new java.util.HashSet<>(rows(menu().getView())).size());
        assertEquals(55, rows(menu().getView()).size());
        // With all hits loaded, the footer's more button is hidden.
        assertEquals(View.GONE, footer.getVisibility());
    }

    /** Each tab of the current menu: shows it and hands its page to check. */
    private void eachTab(java.util.function.BiConsumer<Integer, Fragment> check) {
        // The current menu must implement ITabManager; the cast fails otherwise.
        ITabManager tm = (ITabManager) menu();
        ViewPager pager = menu().getView().findViewById(R.id.viewpager);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // Each tab is made current before its page is read, so the page's rows exist when
            // check runs.
            tm.setCurrentItem(i);
            h.idle(400);
            check.accept(i, tm.getCurrentFragment());
        }
    }

    /** Presses the index entry with this text in the page's index list. */
    private void index(Fragment page, String value) {
        ListView nav = page.getView().findViewById(R.id.songbooklist_navi);
        // The index list wraps its adapter in HeaderViewListAdapter. The SongIndexAdapter
        // underneath gives the position of the entry by its text.
        SongIndexAdapter a = (SongIndexAdapter) ((HeaderViewListAdapter) nav.getAdapter()).getWrappedAdapter();
        // The entry's view is built from that adapter, and its txtidx text view is clicked.
        click(a.getView(a.getPosition(value), null, nav).findViewById(R.id.txtidx));
    }

    @Test
    public void songBookByIndexPerCountry() throws Exception {
        h = AppHarness.start();
        click(view(R.id.btnmain_menu_songbook));
        // tabs: kor, pop, jpop, chn, nkor, phl, vtn, india
        String[][] pick = {{"ㄱ", "거리에서"}, {"A", "All Of Me"}, {"A", "Automatic"}, {"7字", "月亮代表我的心"},
                {"ㅂ", "반갑습니다"}, {"A", "Anak"}, {"D", "Diễm Xưa"}, {"T", "Tum Hi Ho"}};
        eachTab((i, page) -> {
            index(page, pick[i][0]);
            assertTrue(i + " " + rows(page.getView()), rows(page.getView()).toString().contains(pick[i][1]));
        });
    }

    @Test
    public void newSongsByMonthAndTicker() throws Exception {
        h = AppHarness.start();
        TextSwitcher ticker = h.main.findViewById(R.id.textSwitcher);
        // The ticker must show this song within 3 s of the start.
        assertTrue(h.waitFor(() -> ((TextView) ticker.getCurrentView()).getText().toString().contains("우리의 계절"), 3000));
        click(view(R.id.btnmain_menu_newsong));
        Spinner months = (Spinner) view(R.id.spyearmonth);
        ArrayList<String> all = new ArrayList<>();
        for (int m = 0; m < months.getCount(); m++) {
            // Selecting each month reloads the list; every month must have rows.
            months.setSelection(m);
            h.idle(600);
            ArrayList<String> r = rows(menu().getView());
            assertFalse("month " + m, r.isEmpty());
            all.addAll(r);
        }
        assertTrue(months.getCount() > 1);
        // The months together must give exactly six rows, and there must be more than one month.
        assertEquals(all.toString(), 6, all.size());
    }

    @Test
    public void popularChartsByCategory() throws Exception {
        h = AppHarness.start();
        click(view(R.id.btnmain_menu_psong));
        // The first row of each chart tab, in tab order.
        String[] first = {"사랑했지만", "Shape Of You", "Lemon", "첫눈처럼"};
        eachTab((i, page) -> assertTrue(i + " " + rows(page.getView()), rows(page.getView()).get(0).contains(first[i])));
    }

    @Test
    public void nineThemeListsShowTheirRows() throws Exception {
        h = AppHarness.start();
        // These eight themes open tabbed lists; the MR theme is checked separately at the end.
        int[] themes = {R.id.btn_theme_menu_theme, R.id.btn_theme_menu_hot, R.id.btn_theme_menu_genre, R.id.btn_theme_menu_child,
                R.id.btn_theme_menu_exp, R.id.btn_theme_menu_tjlove, R.id.btn_theme_menu_vmedley, R.id.btn_theme_menu_bmedley};
        for (int theme : themes) {
            // The theme menu is selected again on each pass, since a theme replaces it in
            // content_frame.
            h.main.selectMenu(true, MenuList.THEME, 0);
            h.idle(400);
            click(view(theme));
            eachTab((i, page) -> {
                ListView nav = page.getView().findViewById(R.id.songbooklist_navi);
                // Pages without an index list need only show rows.
                if (nav == null) {
                    assertFalse(page.getClass().getSimpleName() + i, rows(page.getView()).isEmpty());
                    return;
                }
                // the decade index of the favourites lists: every entry has rows
                for (String decade : h.main.getResources().getStringArray(R.array.idx_year)) {
                    index(page, decade);
                    assertFalse(decade, rows(page.getView()).isEmpty());
                }
            });
        }
        h.main.selectMenu(true, MenuList.THEME, 0);
        h.idle(400);
        click(view(R.id.btn_theme_menu_mr));
        assertTrue(rows(menu().getView()).toString(), rows(menu().getView()).toString().contains("바람의 노래"));
    }

    private String toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        // The toast's text is read from its commontoast view. Returns null when no toast has been
        // shown.
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.commontoast)).getText().toString();
    }

    @Test
    public void heartAddsAndRemovesFavourites() throws Exception {
        h = AppHarness.start();
        click(view(R.id.btnmain_menu_newsong));
        String song = rows(menu().getView()).get(0);
        // The song number is the row's text before its first space.
        String no = song.split(" ")[0];
        rowButton(menu().getView(), 0, R.id.btnfavo);
        assertEquals(String.format(string(R.string.strtoast_common_lovesong_insert), no), toast());
        rowButton(menu().getView(), 0, R.id.btnfavo);  // the heart again removes it
        assertEquals(String.format(string(R.string.strtoast_common_lovesong_delete), no), toast());
        // Pressed a third time, the heart leaves the song in the favourites for the check below.
        rowButton(menu().getView(), 0, R.id.btnfavo);

        // Tab 1 of LOVESONG holds the favourites.
        h.main.selectMenu(false, MenuList.LOVESONG, 1);
        h.idle(800);
        Fragment favourites = ((ITabManager) menu()).getCurrentFragment();
        assertTrue(rows(favourites.getView()).toString(), rows(favourites.getView()).toString().contains(no));
        rowButton(favourites.getView(), 0, R.id.btnrow_delete);
        // Deleting from favourites asks first; the dialog's left button confirms.
        click(find(loveSongCustomAlertDialog.class).getView().findViewById(R.id.commonpopup_leftbtn));
        assertFalse(rows(favourites.getView()).toString().contains(no));
        // Here the number is passed as an int, where the insert and delete toasts above took the
        // text.
        assertEquals(String.format(string(R.string.strtoast_common_lovesong_delete), Integer.parseInt(no)), toast());
    }

    @Test
    public void rowButtonsReachTheMachine() throws Exception {
        h = AppHarness.start();
        h.tag(AppHarness.TAG_TEXT);
        // Up to 60 s is allowed for the net status to reach 7 before any row button is pressed.
        assertTrue(h.waitFor(() -> h.main.getNetStatus() == 7, 60000));
        h.main.selectMenu(false, MenuList.NEWSONG, 0);
        h.idle(800);
        String no = rows(menu().getView()).get(0).split(" ")[0];
        // Each entry holds the row button, the key expected in the machine's log, and the toast
        // string expected after the press.
        int[][] keys = {{R.id.btnreserve, 1100, R.string.strtoast_common_reserv}, {R.id.btnfirstre, 1110, R.string.strtoast_common_first_reserv},
                {R.id.btnreservecancel, 1190, R.string.strtoast_common_cancel_reserv}, {R.id.btnstart, 1200, R.string.strtoast_common_start}};
        for (int[] k : keys) {
            // Only log lines added after this point count, so an earlier key cannot satisfy the
            // check.
            int before = AppHarness.machineLog().size();
            rowButton(menu().getView(), 0, k[0]);
            // For the reserve button this expects a line starting "recv ctrl 4000 key=1100 song="
            // followed by the song number.
            String sent = "recv ctrl 4000 key=" + k[1] + " song=" + no;
            assertTrue(sent, h.waitFor(() -> AppHarness.machineLog().subList(before, AppHarness.machineLog().size()).stream().anyMatch(l -> l.startsWith(sent)), 5000));
            // The toast must begin with the song number, a space and the expected message.
            assertTrue(h.waitFor(() -> toast() != null && toast().startsWith(no + " " + string(k[2])), 5000));
        }
        h.main.selectMenu(false, MenuList.LOVESONG, 0);
        h.idle(800);
        Fragment recent = ((ITabManager) menu()).getCurrentFragment();
        // Tab 0 lists recently played songs; the song sent above must be first.
        assertTrue(rows(recent.getView()).toString(), rows(recent.getView()).get(0).contains(no));
        rowButton(recent.getView(), 0, R.id.btnrow_delete);
        // Unlike favourites, deleting a recent entry shows its toast without a confirm dialog.
        assertEquals(String.format(string(R.string.strtoast_common_lately_play_delete), Integer.parseInt(no)), toast());
        h.main.selectMenu(true, MenuList.MAIN, 0);
        h.idle(400);
        // Leaving for the main menu and coming back rebuilds the list, so the deletion must have
        // been kept.
        h.main.selectMenu(false, MenuList.LOVESONG, 0);
        h.idle(800);
        recent = ((ITabManager) menu()).getCurrentFragment();
        assertFalse(rows(recent.getView()).toString().contains(no));
    }
}
