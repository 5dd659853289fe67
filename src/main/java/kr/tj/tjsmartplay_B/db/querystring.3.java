/*
 * Builds SQLite query strings for song-book browsing and song lists; nothing here runs a query,
 * and callers execute the returned text. strBookQuery and strQueryBookCount share the same index
 * rewriting, country-to-table mapping and WHERE filters, so a count matches the rows the paged
 * list can return. Both refresh the shared _publishDT from Utilities.getPublishDate() before
 * building the filters. strListQueryOrderBy turns numeric sort choices into column text and, like
 * the three-argument strListQuery, hands off to the four-argument strListQuery, which picks a
 * table and filter per menu type. Text placed inside quotes first goes through quoteLiteral, which
 * doubles single quotes.
 */
package kr.tj.tjsmartplay_B.db;
import kr.tj.tjsmartplay_B.common.Utilities;
import kr.tj.tjsmartplay_B.fragment.base.AbsMenuBaseFragment;

public class querystring {

    /**
     * Publish-date cutoff, overwritten at the start of each book query; rows with a later
     * PublishDate are excluded, and nothing reads the field between calls.
     */
    String _publishDT = "";

    /**
     * Returns one page of up to 50 rows (docid, Title, Singer, ICON_Gubun) for country code opt
     * and title index sWord. nPageNo goes straight into OFFSET as a row count, so the second page
     * needs 50, not 1. The table and display formatting depend on opt, while the WHERE filters
     * match strQueryBookCount.
     */
    public String strBookQuery(String opt, String sWord, int nPageNo) {
        String sRetQuery = "";
        // Used by the countries whose case sets no ordering of its own
        String sOrderBy = " Order By (case When Title_Trim = '' Then Title Else Title_trim End) Collate Nocase, " +
                "(case When Singer_Trim = '' Then Singer Else Singer_trim End) Collate Nocase ";

        // Fetched before the WHERE clause is built, since the PublishDate filter reads this field.
        _publishDT = Utilities.getPublishDate();

        String sIndex = sWord;

        // Only country code "2" rewrites the index: "0~Z" becomes "A", and any other word loses
        // every 字 character, so "B字" matches Title_Index 'B'.
        if (opt.equals("2")) {
            if (sWord.equals("0~Z"))
                sIndex = "A";
            else
                sIndex = sWord.replace("字", "");
        }

        String sWhereTitle;
        // The "0~9" bucket is stored under Title_Index '0'; any other index is compared literally
        // after quote doubling.
        if (sIndex.equals("0~9"))
            sWhereTitle = " And Title_Index = '0'";
        else
            sWhereTitle = " And Title_Index = '" + quoteLiteral(sIndex) + "'";

        switch (opt) {
            case "0":
                // Subtitle and extra-artist columns are folded into the display text:
                // Singer_Sub_Gubun 1, 2 and 3 append (Feat. …), (With …) or (Duet. …), otherwise a
                // non-empty Singer_Kor is appended in brackets; for example Singer 'A' with gubun
                // '2' and Singer_Sub 'B' shows as 'A(With B)'.
                sRetQuery = " SELECT " +
                        " docid,  (Case Title_Sub When '' Then Title Else Title || '(' || Title_Sub || ')' End ) as Title, " +
                        " (Case Singer_Sub_Gubun When '1' Then Singer || '(Feat.' || Singer_Sub || ')' " +
                        " \t\t\t\t\tWhen '2' Then Singer || '(With ' || Singer_Sub || ')' " +
                        " When '3' Then Singer || '(Duet.' || Singer_Sub || ')' " +
                        " Else (Case Singer_Kor When '' Then Singer Else Singer || '(' || Singer_Kor || ')' End) End) as Singer, " +
                        " ICON_Gubun " +
                        " FROM TB_SongSearch_Kor";

                // Korean titles sort by Title_Kor when present, falling back to Title when it is
                // null or empty.
                sOrderBy = " Order By (Case When ifNull(Title_Kor, '') = '' Then Title Else Title_Kor End) Collate Nocase, " +
                        "Singer Collate Nocase ";
                break;
            // Codes 1 and 3 keep the default trimmed-title ordering.
            case "1":
            case "3":
                sRetQuery = " SELECT " +
                        " docid,  (Case Title_Sub When '' Then Title Else Title || '(' || Title_Sub || ')' End ) as Title, " +
                        " (Case Singer_Sub_Gubun When '1' Then Singer || '(Feat.' || Singer_Sub || ')' " +
                        " \t\t\t\t\tWhen '2' Then Singer || '(With ' || Singer_Sub || ')' " +
                        " When '3' Then Singer || '(Duet.' || Singer_Sub || ')' " +
                        " Else (Case Singer_Kor When '' Then Singer Else Singer || '(' || Singer_Kor || ')' End) End) as Singer, " +
                        " ICON_Gubun " +
                        " FROM TB_SongSearch_PopJpop";
                break;
            case "2":
            case "5":
                // Rows from the Etc table are shown as stored, without subtitle or singer
                // decoration.
                sRetQuery = " SELECT  docid, Title, Singer,  ICON_Gubun " +
                        " FROM TB_SongSearch_Etc";

                // Codes 2 and 5 sort by the English title and singer when present; 4 and 7 read
                // the same table but keep the default ordering.
                sOrderBy = " Order By (Case When ifNull(TitleENG, '') = '' Then Title Else TitleENG End) Collate Nocase, " +
                        "(Case When ifNull(SingerENG, '') = '' Then Singer Else SingerENG End) Collate Nocase ";
                break;
            case "4":
            case "7":
                sRetQuery = " SELECT  docid, Title, Singer,  ICON_Gubun " +
                        " FROM TB_SongSearch_Etc";
                break;
            // B reads the same table as 1 and 3 but sorts like the Korean list.
            case "B":
                sRetQuery = " SELECT " +
                        " docid,  (Case Title_Sub When '' Then Title Else Title || '(' || Title_Sub || ')' End ) as Title, " +
                        " (Case Singer_Sub_Gubun When '1' Then Singer || '(Feat.' || Singer_Sub || ')' " +
                        " \t\t\t\t\tWhen '2' Then Singer || '(With ' || Singer_Sub || ')' " +
                        " When '3' Then Singer || '(Duet.' || Singer_Sub || ')' " +
                        " Else (Case Singer_Kor When '' Then Singer Else Singer || '(' || Singer_Kor || ')' End) End) as Singer, " +
                        " ICON_Gubun " +
                        " FROM TB_SongSearch_PopJpop";

                sOrderBy = " Order By (Case When ifNull(Title_Kor, '') = '' " +
                        "Then Title Else Title_Kor End) Collate Nocase, " +
                        "Singer Collate Nocase ";
                break;
            default:
                // Unlisted codes fall back to the Korean table; the countrycode filter still uses
                // opt as given, so such a code only returns rows tagged with it.
                sRetQuery = " SELECT " +
                        " docid,  (Case Title_Sub When '' Then Title Else Title || '(' || Title_Sub || ')' End ) as Title, " +
                        " (Case Singer_Sub_Gubun When '1' Then Singer || '(Feat.' || Singer_Sub || ')' " +
                        " \t\t\t\t\tWhen '2' Then Singer || '(With ' || Singer_Sub || ')' " +
                        " When '3' Then Singer || '(Duet.' || Singer_Sub || ')' " +
                        " Else (Case Singer_Kor When '' Then Singer Else Singer || '(' || Singer_Kor || ')' End) End) as Singer, " +
                        " ICON_Gubun " +
                        " FROM TB_SongSearch_Kor";
                sOrderBy = " Order By (Case When ifNull(Title_Kor, '') = '' " +
                        "Then Title Else Title_Kor End) Collate Nocase, " +
                        "Singer Collate Nocase ";
                break;
        }

        // Filters are appended in a fixed order after FROM and before ORDER BY and LIMIT, the
        // clause order SQL requires.
        sRetQuery += " WHERE Title IS NOT NULL AND Singer IS NOT NULL  ";
        sRetQuery += " AND countrycode = '" + quoteLiteral(opt) + "'";
        sRetQuery += sWhereTitle;
        sRetQuery += " AND Auth = '1' ";
        sRetQuery += " And PublishDate <= '" + quoteLiteral(_publishDT) +"' ";
        sRetQuery += sOrderBy;
        // Fixed page size of 50; for example nPageNo 100 returns rows 101 to 150 in sort order.
        sRetQuery += " LIMIT 50 OFFSET " + nPageNo;


        return sRetQuery;
    }

    /**
     * Counts the rows strBookQuery would list across all pages for the same opt and sWord,
     * returning a single SongCNT column.
     */
    public String strQueryBookCount(String opt, String sWord) {
        String sRetQuery = "";
        _publishDT = Utilities.getPublishDate();

        String sIndex = sWord;
        if(opt.equals("2")) {
            if(sWord.equals("0~Z"))
                sIndex = "A";
            else
                sIndex = sWord.replace("字","");
        }

        String sWhereTitle;
        if(sIndex.equals("0~9"))
            sWhereTitle = " And Title_Index = '0'";
        else
            sWhereTitle = " And Title_Index = '" + quoteLiteral(sIndex) + "'";


        String sTableName;
        // This table mapping mirrors the switch in strBookQuery; if one changes without the other,
        // counts stop matching lists.
        switch(opt) {
            case "0" :
                sTableName = "TB_SongSearch_Kor";
                break;
            case "1":
            case "3":
            case "B":
                sTableName = "TB_SongSearch_PopJpop";
                break;
            case "2":
            case "4":
            case "5":
            case "7":
                sTableName = "TB_SongSearch_Etc";
                break;
            default:
                sTableName = "TB_SongSearch_Kor";
                break;
        }

        sRetQuery = " SELECT Count(docid) as SongCNT " + " FROM ".concat(sTableName);
        sRetQuery += " WHERE Title IS NOT NULL AND Singer IS NOT NULL  ";
        sRetQuery += " AND countrycode = '" + quoteLiteral(opt) + "'";
        sRetQuery += sWhereTitle;
        sRetQuery += " AND Auth = '1' ";
        sRetQuery += " And PublishDate <= '" + quoteLiteral(_publishDT) +"' ";

        return  sRetQuery;
    }

    /**
     * Maps orderType 0 to Title, 1 to Singer (both compared case-insensitively) and any other
     * value to SongNo, and order true to DESC. Only LOVESONG and NEWPLAY read the column and
     * direction as ORDER BY text; other menu types would use the column text as a filter value.
     */
    public String strListQueryOrderBy(AbsMenuBaseFragment.MenuList type, int orderType, int start, boolean order) {
        String sOrderby = "SongNo";
        switch(orderType) {
            case 0:
                sOrderby = "Title collate Nocase";
                break;
            case 1:
                sOrderby = "Singer collate Nocase";
                break;
        }

        String sDESC = order ? "DESC" : "ASC";

        return strListQuery( type, sOrderby, start, sDESC );
    }

    /**
     * Defaults the direction to DESC, which only LOVESONG and NEWPLAY read.
     */
    public String strListQuery(AbsMenuBaseFragment.MenuList type, String ingey, int start) {
        return strListQuery( type, ingey, start, "DESC");
    }

    /**
     * For theme and chart types ingey is a category code compared inside quotes; for LOVESONG and
     * NEWPLAY it is inserted unquoted as the ORDER BY expression, with orderBy as its direction.
     * Unlisted types return an empty string.
     */
    public String strListQuery(AbsMenuBaseFragment.MenuList type, String ingey, int start, String orderBy) {
        String sRetQuery = "";

        switch( type ) {
        case THEME_HOT:
            // Theme lists join the song data to a per-theme table whose IndexNo gives the display
            // order; songs missing from TB_StoreAPP_SongData drop out of the inner join.
            sRetQuery =  " select A.SongNo, A.Title, A.Singer, A.SongType " +
                    " FROM TB_StoreAPP_SongData AS A " +
                    " INNER JOIN ( " +
                    " \tSELECT SongNo, IndexNo " +
                    " \tFROM TB_StoreAPP_TJFocusSong ";
            sRetQuery += " \tWHERE Gubun = '" + quoteLiteral(ingey) + "' ";
            sRetQuery += " ) AS B ON A.SongNo = B.SongNo ";
            sRetQuery += " ORDER BY B.IndexNo ";
            sRetQuery += " LIMIT 50 OFFSET " + start;
            break;
        case THEME_CHILDSONG:
            sRetQuery =  " select A.SongNo, A.Title, A.Singer, A.SongType " +
                    " FROM TB_StoreAPP_SongData AS A " +
                    " INNER JOIN ( " +
                    " \tSELECT SongNo, IndexNo " +
                    " \tFROM TB_StoreAPP_ChildSong ";
            sRetQuery += " \tWHERE Gubun = '" + quoteLiteral(ingey) + "' ";
            sRetQuery += " ) AS B ON A.SongNo = B.SongNo ";
            sRetQuery += " ORDER BY B.IndexNo ";
            sRetQuery += " LIMIT 50 OFFSET " + start;
            break;
        case THEME_TJLOVESONG:
            sRetQuery =  " select A.SongNo, A.Title, A.Singer, A.SongType " +
                    " FROM TB_StoreAPP_SongData AS A " +
                    " INNER JOIN ( " +
                    " \tSELECT SongNo, IndexNo " +
                    " \tFROM TB_StoreAPP_TJFavoriteSong ";
            sRetQuery += " \tWHERE Gubun = '" + quoteLiteral(ingey) + "' ";
            sRetQuery += " ) AS B ON A.SongNo = B.SongNo ";
            sRetQuery += " ORDER BY B.IndexNo ";
            sRetQuery += " LIMIT 50 OFFSET " + start;
            break;
        case THEME_EXPSONG:
            sRetQuery =  " select A.SongNo, A.Title, A.Singer, A.SongType " +
                    " FROM TB_StoreAPP_SongData AS A " +
                    " INNER JOIN ( " +
                    " \tSELECT SongNo, IndexNo " +
                    " \tFROM TB_StoreAPP_TJEXPSong ";
            sRetQuery += " \tWHERE Gubun = '" + quoteLiteral(ingey) + "' ";
            sRetQuery += " ) AS B ON A.SongNo = B.SongNo ";
            sRetQuery += " ORDER BY B.IndexNo ";
            sRetQuery += " LIMIT 50 OFFSET " + start;
            break;
        case THEME_THEME:
            sRetQuery =  " select A.SongNo, A.Title, A.Singer, A.SongType " +
                    " FROM TB_StoreAPP_SongData AS A " +
                    " INNER JOIN ( " +
                    " \tSELECT SongNo, IndexNo " +
                    " \tFROM TB_StoreAPP_ThemeSong ";
            sRetQuery += " \tWHERE Gubun = '" + quoteLiteral(ingey) + "' ";
            sRetQuery += " ) AS B ON A.SongNo = B.SongNo ";
            sRetQuery += " ORDER BY B.IndexNo ";
            sRetQuery += " LIMIT 50 OFFSET " + start;
            break;
        case THEME_GENRE:
            sRetQuery =  " select A.SongNo, A.Title, A.Singer, A.SongType " +
                    " FROM TB_StoreAPP_SongData AS A " +
                    " INNER JOIN ( " +
                    " \tSELECT SongNo, IndexNo " +
                    " \tFROM TB_StoreAPP_GenreSong ";
            sRetQuery += " \tWHERE Gubun = '" + quoteLiteral(ingey) + "' ";
            sRetQuery += " ) AS B ON A.SongNo = B.SongNo ";
            sRetQuery += " ORDER BY B.IndexNo ";
            sRetQuery += " LIMIT 50 OFFSET " + start;
            break;
        case NEWSONG:
            sRetQuery =  " select A.SongNo, A.Title, A.Singer, A.SongType " +
                    " FROM TB_StoreAPP_SongData AS A " +
                    " INNER JOIN ( " +
                    " \tSELECT SongNo, IndexNo " +
                    " \tFROM TB_StoreAPP_NewSong ";
            sRetQuery += " ) AS B ON A.SongNo = B.SongNo ";
            // The first six characters of PublishDate are taken as a number, 1 is added, and the
            // first six characters of the result are kept, so a PublishDate starting '123456'
            // matches ingey '123457'.
            sRetQuery += " WHERE SubStr(SubStr(A.PublishDate, 1, 6)+1,1,6) = '" + quoteLiteral(ingey) + "'";
            sRetQuery += " ORDER BY B.IndexNo ";
            sRetQuery += " LIMIT 50 OFFSET " + start;
            break;
        case POPULARSONG:

            // Paging happens inside the chart subquery before the join, so the 50 rows are picked
            // by rank first; a charted song absent from the song data leaves that page shorter
            // than 50.
            sRetQuery = " SELECT B.SongNo, B.Title, B.Singer, B.SongType FROM ( " +
                        "\t\tSELECT SongNo, CurrentRank " +
                        " \t\tFROM TB_StoreAPP_PopularChart_NEW ";
            sRetQuery += " \t\tWHERE CHART_CODE = '" + quoteLiteral(ingey) + "' ";
            sRetQuery += " \t\tORDER BY CurrentRank  ";
            sRetQuery += "     LIMIT 50 OFFSET " + start;
            sRetQuery += " ) AS A ";
            sRetQuery += " INNER JOIN ( ";
            sRetQuery +=    " \tselect A.SongNo, A.Title, A.Singer, A.SongType ";
            sRetQuery +=    "     FROM TB_StoreAPP_SongData  AS A  ";
            sRetQuery += " ) AS B ON A.SongNo = B.SongNo ";
            // The outer ORDER BY is needed because the join does not keep the subquery's rank
            // order.
            sRetQuery += " ORDER BY A.CurrentRank ";
            break;
        case THEME_BMEDELY:
            // Medley lists return sub_songtitle and gubun_sub in the third and fourth columns
            // instead of Singer and SongType, so code reading columns by position sees different
            // data here.
            sRetQuery = " SELECT SongNo, Title, sub_songtitle, gubun_sub " +
                    " FROM TB_StoreAPP_MedleyInfo ";
            sRetQuery += " Where Gubun_Main = 'MIDI' ";
            sRetQuery += " And Gubun_Sub = '" + quoteLiteral(ingey) + "' ";
            sRetQuery += " ORDER BY num ";
            sRetQuery += " LIMIT 50 OFFSET " + start;
            break;
        case THEME_VMEDELY:
            sRetQuery = " SELECT SongNo, Title, sub_songtitle, gubun_sub " +
                    " FROM TB_StoreAPP_MedleyInfo ";
            sRetQuery += " Where Gubun_Main = 'VOICE' ";
            sRetQuery += " And Gubun_Sub = '" + quoteLiteral(ingey) + "' ";
            sRetQuery += " ORDER BY num ";
            sRetQuery += " LIMIT 50 OFFSET " + start;
            break;
        // MR songs ignore ingey and list the newest publishDate first.
        case THEME_MR:
            sRetQuery = " select SongNo, Title, Singer, SongType " +
                    " FROM TB_StoreAPP_SongData ";
            sRetQuery += " Where songtype = 'MR' ";
            sRetQuery += " ORDER BY publishDate DESC ";
            sRetQuery += " LIMIT 50 OFFSET " + start;
            break;
        case LOVESONG:
            // User lists are not paged; start is ignored and every row is returned.
            sRetQuery = " SELECT SongNo, Title, Singer, songtype " +
                    " FROM TB_UserFavoriteSong ";
            sRetQuery += String.format("ORDER By %s %s", ingey, orderBy);
            break;
        case NEWPLAY:
            sRetQuery = " SELECT SongNo, Title, Singer, songtype " +
                        " FROM TB_UserChoiceSongInfo ";
            sRetQuery += String.format("ORDER By %s %s", ingey, orderBy);
            break;
        default: break;
        }

        return sRetQuery;
    }

    /**
     * Doubles each single quote so a value can sit inside a SQL string literal, for example O'Neil
     * becomes O''Neil; null comes back as null.
     */
    private static String quoteLiteral(String value) {
        if (value == null)
            return null;
        return value.replace("'", "''");
    }
}
