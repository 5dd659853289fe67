/*
 * Builds SQL text for the song catalogue and hands it back as a string for a caller to run; no
 * method here touches a database or keeps state. strListCountQuery picks a count query by menu
 * type. strQueryDate lists the month keys that its NEWSONG branch compares against.
 * strRandomSongCount gives the row range that strRandomSongInfo's offset should stay within. The
 * other methods return song rows for display or chart categories.
 */
package kr.tj.tjsmartplay_B.db;
import kr.tj.tjsmartplay_B.fragment.base.AbsMenuBaseFragment;

public class querystring {

    /**
     * Returns one count query, read as a single column named cnt, for the given menu type. Enum
     * values without a case fall through and return an empty string, and a null gubun makes the
     * switch throw NullPointerException.
     */
    public String strListCountQuery(AbsMenuBaseFragment.MenuList gubun, String strWhere) {
        // escape single quotes so the value stays inside the SQL literal
        strWhere = String.valueOf(strWhere).replace("'", "''");
        String strQuery = "";
        switch (gubun) {
            case NEWSONG:
                strQuery = " SELECT count(A.SongNo) as cnt ";
                strQuery += " FROM TB_StoreAPP_SongData AS A ";
                strQuery += " INNER JOIN ( ";
                strQuery += " \tSELECT SongNo, IndexNo ";
                strQuery += " \tFROM TB_StoreAPP_NewSong ";
                strQuery += " ) AS B ON A.SongNo = B.SongNo ";

                // Takes the first six characters of PublishDate, adds 1 as a number and cuts back
                // to six characters. For example, "20240315" gives "202403", which becomes 202404
                // and then "202404". So strWhere must be in the shifted form that strQueryDate
                // returns.
                strQuery += " WHERE SubStr(SubStr(A.PublishDate, 1, 6)+1,1,6) = '" + strWhere + "'";
                break;

            case POPULARSONG:
                // Counts rows of the chart chosen by strWhere whose SongNo also appears in the
                // song table. Chart entries with no matching song are left out.
                strQuery = " SELECT Count(A.SongNo) as cnt ";
                strQuery += " FROM ( ";
                strQuery += "\t\tSELECT SongNo ";
                strQuery += " \t\tFROM TB_StoreAPP_PopularChart_NEW ";
                strQuery += " \t\tWHERE CHART_CODE = '" + strWhere + "' ";
                strQuery += " ) AS A ";
                strQuery += " INNER JOIN ( ";
                strQuery += " \tselect A.SongNo ";
                strQuery += "     FROM TB_StoreAPP_SongData  AS A  ";
                strQuery += " ) AS B ON A.SongNo = B.SongNo ";
                break;

            case THEME_THEME:
                // The theme cases share this join, so a song counts only if it exists in both the
                // song table and the theme table with Gubun equal to strWhere.
                strQuery = " SELECT count(A.SongNo) as cnt ";
                strQuery += " FROM TB_StoreAPP_SongData AS A ";
                strQuery += " INNER JOIN ( ";
                strQuery += " \tSELECT SongNo, IndexNo ";
                strQuery += " \tFROM TB_StoreAPP_ThemeSong ";
                strQuery += " \tWHERE Gubun = '" + strWhere + "' ";
                strQuery += " ) AS B ON A.SongNo = B.SongNo ";
                break;

            case THEME_GENRE:
                strQuery = " SELECT count(A.SongNo) as cnt ";
                strQuery += " FROM TB_StoreAPP_SongData AS A ";
                strQuery += " INNER JOIN ( ";
                strQuery += " \tSELECT SongNo, IndexNo ";
                strQuery += " \tFROM TB_StoreAPP_GenreSong ";
                strQuery += " \tWHERE Gubun = '" + strWhere + "' ";
                strQuery += " ) AS B ON A.SongNo = B.SongNo ";
                break;
            case THEME_HOT:
                strQuery = " SELECT count(A.SongNo) as cnt ";
                strQuery += " FROM TB_StoreAPP_SongData AS A ";
                strQuery += " INNER JOIN ( ";
                strQuery += " \tSELECT SongNo, IndexNo ";
                strQuery += " \tFROM TB_StoreAPP_TJFocusSong ";
                strQuery += " \tWHERE Gubun = '" + strWhere + "' ";
                strQuery += " ) AS B ON A.SongNo = B.SongNo ";
                break;
            case THEME_CHILDSONG:
                strQuery = " SELECT count(A.SongNo) as cnt ";
                strQuery += " FROM TB_StoreAPP_SongData AS A ";
                strQuery += " INNER JOIN ( ";
                strQuery += " \tSELECT SongNo, IndexNo ";
                strQuery += " \tFROM TB_StoreAPP_ChildSong ";
                strQuery += " \tWHERE Gubun = '" + strWhere + "' ";
                strQuery += " ) AS B ON A.SongNo = B.SongNo ";
                break;
            case THEME_TJLOVESONG:
                strQuery = " SELECT count(A.SongNo) as cnt ";
                strQuery += " FROM TB_StoreAPP_SongData AS A ";
                strQuery += " INNER JOIN ( ";
                strQuery += " \tSELECT SongNo, IndexNo ";
                strQuery += " \tFROM TB_StoreAPP_TJFavoriteSong ";
                strQuery += " \tWHERE Gubun = '" + strWhere + "' ";
                strQuery += " ) AS B ON A.SongNo = B.SongNo ";
                break;
            case THEME_EXPSONG:
                strQuery = " SELECT count(A.SongNo) as cnt ";
                strQuery += " FROM TB_StoreAPP_SongData AS A ";
                strQuery += " INNER JOIN ( ";
                strQuery += " \tSELECT SongNo, IndexNo ";
                strQuery += " \tFROM TB_StoreAPP_TJEXPSong ";
                strQuery += " \tWHERE Gubun = '" + strWhere + "' ";
                strQuery += " ) AS B ON A.SongNo = B.SongNo ";
                break;
            case THEME_VMEDELY:
                // The two medley cases count MedleyInfo directly, with no join. They differ only
                // in the fixed Gubun_Main value, and strWhere filters Gubun_Sub.
                strQuery = " SELECT count(SongNo) as cnt ";
                strQuery += " FROM TB_StoreAPP_MedleyInfo ";
                strQuery += " Where Gubun_Main = 'VOICE'  And Gubun_Sub = '" + strWhere + "' ";
                break;
            case THEME_BMEDELY:
                strQuery = " SELECT count(SongNo) as cnt ";
                strQuery += " FROM TB_StoreAPP_MedleyInfo ";
                strQuery += " Where Gubun_Main = 'MIDI'  And Gubun_Sub = '" + strWhere + "' ";
                break;
            case THEME_MR:
                // Ignores strWhere and counts every song whose songtype is MR.
                strQuery = " SELECT count(SongNo) as cnt ";
                strQuery += " FROM TB_StoreAPP_SongData ";
                strQuery += " Where songtype = 'MR' ";
                break;
        }
        return strQuery;

    }

    /**
     * Returns up to ten ready-made display lines, each a bracketed label with the song number
     * followed by the title and the singer in angle brackets. Rows are limited to countrycode '0'
     * and ordered by the new-song list's IndexNo.
     */
    public String strNewSongTopQuery() {
        String strQuery = "";
        strQuery += "   select '[TJ신곡 ' || A.SongNo || '] ' || A.title || ' <' || A.singer || '>' ";
        strQuery += " FROM TB_StoreAPP_SongData AS A ";
        strQuery += " INNER JOIN ( ";
        strQuery += " \tSELECT SongNo, IndexNo ";
        strQuery += " \tFROM TB_StoreAPP_NewSong ";
        strQuery += " ) AS B ON A.SongNo = B.SongNo ";
        strQuery += " WHERE A.countrycode = '0' ";

        strQuery += " ORDER BY B.IndexNo ";

        strQuery += " LIMIT 10 OFFSET 0 ";

        return strQuery;

    }

    /**
     * Looks up one docid in three search tables joined with UNION ALL, so a docid found in more
     * than one table yields more than one row. An unknown docid yields none. Every branch returns
     * the same four columns, docid, title, singer and ICON_Gubun, so the union lines up.
     */
    public String strRecQuery(String strDocID) {
        // escape single quotes so the value stays inside the SQL literal
        strDocID = String.valueOf(strDocID).replace("'", "''");
        String strQuery = "";
        strQuery += " SELECT docid, title, singer, ICON_Gubun FROM ( ";
        strQuery += " SELECT docid, ";
        // Only the Kor branch formats the title and singer. Title "A" with Title_Sub "B" becomes
        // "A(B)", and an empty Title_Sub leaves "A". For the singer, Singer_Sub_Gubun '1', '2' or
        // '3' wraps Singer_Sub as Feat., With or Duet. Any other value appends Singer_Kor in
        // parentheses when it is not empty.
        strQuery += " \t(Case Title_Sub When '' Then Title Else Title || '(' || Title_Sub || ')' End ) as Title, ";
        strQuery += " \t(Case Singer_Sub_Gubun When '1' Then Singer || '(Feat.' || Singer_Sub || ')' ";
        strQuery += " \t\t\t\t\t\t\tWhen '2' Then Singer || '(With ' || Singer_Sub || ')' ";
        strQuery += " \t\t\t\t\t\t\tWhen '3' Then Singer || '(Duet.' || Singer_Sub || ')' ";
        strQuery += " \t\t\t\t\t\t\tElse (Case Singer_Kor When '' Then Singer Else Singer || '(' || Singer_Kor || ')' End) End) as Singer, ";
        strQuery += " \tICON_Gubun  ";
        strQuery += " \tFROM TB_SongSearch_Kor ";
        strQuery += " \tWHERE docid = '" + strDocID + "'";

        strQuery += " \tUNION ALL ";

        strQuery += " SELECT docid, ";
        strQuery += " \tTitle, ";
        strQuery += " \tSinger, ";
        strQuery += " \tICON_Gubun  ";
        strQuery += " \tFROM TB_SongSearch_Etc ";
        strQuery += " \tWHERE docid = '" + strDocID + "'";

        strQuery += " \tUNION ALL ";

        strQuery += " SELECT docid, ";
        strQuery += " \tTitle, ";
        strQuery += " \tSinger, ";
        strQuery += " \tICON_Gubun ";
        strQuery += " \tFROM TB_SongSearch_PopJpop ";
        strQuery += " \tWHERE docid = '" + strDocID + "'";

        strQuery += " \t) ";

        return strQuery;

    }

    /**
     * Reads one medley by song number and returns four columns in the same order as strRecQuery.
     * sub_songtitle fills the singer column, and the fourth column is always an empty string.
     */
    public String strMedelyQuery(String strDocID) {
        // escape single quotes so the value stays inside the SQL literal
        strDocID = String.valueOf(strDocID).replace("'", "''");
        String strQuery = "";

        strQuery += " SELECT songno as docid, title, sub_songtitle as singer, '' as CON_Gubun  ";
        strQuery += " \tFROM TB_StoreAPP_MedleyInfo ";
        strQuery += " \tWHERE songno = '" + strDocID + "'";

        return strQuery;

    }

    /**
     * Groups new songs by the six-character month prefix of PublishDate, newest first, and keeps
     * at most twelve months. Each row carries the shifted key computed as in the NEWSONG count.
     */
    public String strQueryDate() {
        String strQuery = "";
        strQuery += " select SubStr(SubStr(A.PublishDate, 1, 6)+1,1,6) ";
        strQuery += " FROM TB_StoreAPP_SongData AS A ";
        strQuery += " INNER JOIN ( ";
        strQuery += " \tSELECT SongNo ";
        strQuery += " \tFROM TB_StoreAPP_NewSong ";
        strQuery += " ) AS B ON A.SongNo = B.SongNo ";
        strQuery += " GROUP By SubStr(PublishDate, 1, 6)  ";
        strQuery += " ORDER BY SubStr(PublishDate, 1, 6) DESC ";

        strQuery += " LIMIT 12 ";
        return strQuery;
    }

    /**
     * Counts rows from every chart whose category has Chart_CHOICE = 1. Call this first so the
     * offset given to strRandomSongInfo can be chosen from 0 to count minus 1.
     */
    public String strRandomSongCount() {
        String strQuery = "";
        strQuery += " select count(0) ";
        strQuery += " FROM TB_StoreAPP_PopularChart_NEW AS A ";
        strQuery += " Where CHART_CODE in (";
        strQuery += " Select CHART_CODE FROM TB_StoreAPP_PopularChart_Category WHERE Chart_CHOICE = 1 ";
        strQuery += ")";

        return strQuery;
    }

    /**
     * Uses the same filter as strRandomSongCount, ordered by CurrentRank, and returns the single
     * SongNo at position iPos. An offset at or past the count returns no row. Because iPos is an
     * int, it adds only digits to the SQL.
     */
    public String strRandomSongInfo(int iPos) {
        String strQuery = "";
        strQuery += " select A.SongNo ";
        strQuery += " FROM TB_StoreAPP_PopularChart_NEW AS A ";
        strQuery += " Where CHART_CODE in (";
        strQuery += " Select CHART_CODE FROM TB_StoreAPP_PopularChart_Category WHERE Chart_CHOICE = 1 ";
        strQuery += ")";
        strQuery += " order by CurrentRank ASC ";
        strQuery += " LIMIT 1 OFFSET  " + iPos;

        return strQuery;

    }


    /**
     * Lists every chart category by chart_indexno, including its Chart_choice flag, which is the
     * value the two random-song queries filter on as 1.
     */
    public String strPopularCategoryList() {
        String strQuery = "";
        strQuery += " select chart_indexno, chart_code, chart_name, Chart_choice ";
        strQuery += " FROM TB_StoreAPP_PopularChart_Category AS A ";
        strQuery += " order by chart_indexno ";

        return strQuery;
    }


}
