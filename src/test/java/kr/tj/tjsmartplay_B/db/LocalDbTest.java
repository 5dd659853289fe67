/*
 * Runs the song-list queries against the bundled databases. setUp copies each database into place
 * with FileManager.isCheckDB and then opens a commonquery over them. Each test calls the query
 * methods the menus use and checks the titles, suggestions, favourite flags and monthly counts
 * that come back.
 */
package kr.tj.tjsmartplay_B.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import kr.tj.tjsmartplay_B.common.CommonCONST.ListEvent;
import kr.tj.tjsmartplay_B.common.CommonCONST.LoveFlagOption;
import kr.tj.tjsmartplay_B.common.CommonCONST.SearchEvent;
import kr.tj.tjsmartplay_B.common.FileManager;
import kr.tj.tjsmartplay_B.data.ListSongData;
import kr.tj.tjsmartplay_B.data.SearchSongData;
import kr.tj.tjsmartplay_B.fragment.base.AbsMenuBaseFragment.MenuList;

/** The list queries through commonquery on the shipped databases, copied into place as the app does. */
@RunWith(RobolectricTestRunner.class)
public class LocalDbTest {
    private commonquery _query;

    @Before
    public void setUp() {
        Context ctx = RuntimeEnvironment.getApplication();
        // Each database is copied before commonquery is built, so every query finds its file
        // already in place.
        for (String name : new String[]{DBCONST.DB_SONG_NAME, DBCONST.DB_TJLIST_NAME, DBCONST.DB_TJUSER_NAME,
                DBCONST.DB_TJUSERFAVORITE_NAME, DBCONST.DB_TJCOMMON_NAME, DBCONST.DB_TJAD_NAME})
            FileManager.isCheckDB(ctx, name);
        _query = new commonquery(ctx);
    }

    /**
     * Reduces rows to their titles so the assertions compare only names.
     */
    private static List<String> titles(List<ListSongData> rows) {
        List<String> out = new ArrayList<>();
        for (ListSongData r : rows) out.add(r.getSongtitle());
        return out;
    }

    @Test
    public void titleSearchListsMatchingKoreanTitles() {
        List<String> found = titles(_query.selectSongInfo("사랑", "0", ListEvent._ONLYT));
        // Comparing sets makes the result order irrelevant; duplicate titles would go unnoticed.
        assertEquals(new HashSet<>(Arrays.asList("사랑했지만", "사랑의 배터리", "사랑을 했다", "내가 저지른 사랑")),
                new HashSet<>(found));
    }

    @Test
    public void initialConsonantSuggestsTitlesAndSingersWithCounts() {
        // With one initial consonant, each suggestion is tagged "T" for a title or "S" for a
        // singer and carries a count in its song-number field. Every suggestion here matches one
        // row, so each count is "1".
        ArrayList<SearchSongData> found = _query.selectSearchSonginfo("ㅂ", null, "0", SearchEvent._AUTO_SING);
        List<String> names = new ArrayList<>();
        for (SearchSongData s : found) {
            names.add(s.getGubun() + ":" + s.getTitle());
            assertEquals("1", s.getSongNo());
        }
        assertTrue(names.contains("T:밤편지"));
        assertTrue(names.contains("S:버스커 버스커"));
        assertFalse(names.contains("T:사랑했지만"));
    }

    @Test
    public void latinKeysAreRetriedAsHangul() {
        // Traced through Hangul.engToKor, the keys q,k,a,v,u,s,w,l give ㅂ,ㅏ,ㅁ,ㅍ,ㅕ,ㄴ,ㅈ,ㅣ and
        // compose to 밤편지. That is the single title found once the Latin search has been retried.
        ArrayList<SearchSongData> found = _query.selectSearchSonginfo("qkavuswl", null, "0", SearchEvent._AUTO_A);
        assertEquals(1, found.size());
        assertEquals("밤편지", found.get(0).getTitle());
    }

    @Test
    public void favouriteIsAddedFlaggedAndRemoved() {
        // The favourite is added, then seen both in valLoveFlag and as the _USE flag on its list
        // row, and deleted last so the favourites table is left as it was found.
        assertTrue(_query.insertLoveSong("10004", "밤편지", "아이유", ""));
        assertTrue(_query.valLoveFlag().contains("10004"));
        assertEquals(LoveFlagOption._USE, _query.selectSongInfo("밤편지", "0", ListEvent._ONLYT).get(0).getLoveFlag());
        assertTrue(_query.deleteLoveSong("10004"));
        assertFalse(_query.valLoveFlag().contains("10004"));
    }

    @Test
    public void newSongsAreListedByMonth() {
        ArrayList<String> months = _query.selectDate();
        assertEquals(3, months.size());
        String latest = months.get(0);
        // The count comes back as a string, and it agrees with the two rows listed for the same
        // month below.
        assertEquals("2", _query.selectCountSong(MenuList.NEWSONG, latest));
        List<String> found = titles(_query.selectSongInfo(MenuList.NEWSONG, latest, new ArrayList<ListSongData>()));
        assertEquals(2, found.size());
        assertTrue(found.contains("우리의 계절"));
    }
}
