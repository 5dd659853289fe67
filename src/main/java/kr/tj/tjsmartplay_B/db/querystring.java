/*
 * Builds SQL query text for a local SQLite-style song database: title and publish-date lookups
 * across three song tables, version values, ad counts, favorite-song indexes and tutorial flags.
 * Each method is independent, returns the SQL as a string and does not run it. Callers execute it
 * elsewhere. Values placed inside quoted literals have their single quotes doubled first.
 *
 * strQuery builds the SQL query strings for the song list and the auto-complete searches,
 * choosing the SQL text by category and event.
 *
 * Builds SQLite query strings for song-book browsing and song lists; nothing here runs a query,
 * and callers execute the returned text. strBookQuery and strQueryBookCount share the same index
 * rewriting, country-to-table mapping and WHERE filters, so a count matches the rows the paged
 * list can return. Both refresh the shared _publishDT from Utilities.getPublishDate() before
 * building the filters. strListQueryOrderBy turns numeric sort choices into column text and, like
 * the three-argument strListQuery, hands off to the four-argument strListQuery, which picks a
 * table and filter per menu type. Text placed inside quotes first goes through quoteLiteral, which
 * doubles single quotes.
 *
 * Builds SQL text for the song catalogue and hands it back as a string for a caller to run; no
 * method here touches a database or keeps state. strListCountQuery picks a count query by menu
 * type. strQueryDate lists the month keys that its NEWSONG branch compares against.
 * strRandomSongCount gives the row range that strRandomSongInfo's offset should stay within. The
 * other methods return song rows for display or chart categories.
 */
package kr.tj.tjsmartplay_B.db;

import kr.tj.tjsmartplay_B.common.CommonCONST;
import kr.tj.tjsmartplay_B.common.RegexManager;
import kr.tj.tjsmartplay_B.common.Utilities;
import kr.tj.tjsmartplay_B.fragment.base.AbsMenuBaseFragment;

public class querystring {
	String _publishDT = "";

	// gubun 변환 테이블 ( Index ( Docid ) 한국 곡  +  기타곡   POP,JPOP  ) 합치기
	public String strTitleQuery(String subTable)
	{
		// quotes doubled so the value stays inside the SQL literal
		subTable = subTable == null ? null : subTable.replace("'", "''");
		// The three tables are stacked with UNION ALL, so a docid present in more than one table
		// yields several rows, and an unknown docid yields none. A null argument becomes the
		// literal 'null'. In the Kor table a non-empty Title_Sub is appended, so Title "A" with
		// Title_Sub "B" gives "A(B)".
		String strQuery = "";
		strQuery += "   SELECT title FROM ( ";
		strQuery += " 	SELECT (Case Title_Sub When '' Then Title Else Title || '(' || Title_Sub || ')' End ) as Title FROM TB_SongSearch_Kor ";
		strQuery += " 	WHERE docid = '" + subTable + "'";
		strQuery += " 	UNION ALL ";
		strQuery += " 	SELECT Title FROM TB_SongSearch_Etc ";
		strQuery += " 	WHERE docid = '" + subTable + "'";
		strQuery += " 	UNION ALL ";
		strQuery += " 	SELECT Title FROM TB_SongSearch_PopJpop ";
		strQuery += " 	WHERE docid = '" + subTable + "'";
		strQuery += " 	) ";
		return strQuery;
	}

	// Medel 곡 title 가져오기
	public String strTitleQueryMedely(String iSong_No)
	{
		// quotes doubled so the value stays inside the SQL literal
		iSong_No = iSong_No == null ? null : iSong_No.replace("'", "''");
		String strQuery = "";
		strQuery += "   SELECT title FROM  TB_StoreAPP_MedleyInfo ";
		// The song number is matched as a quoted string literal, not as a number.
		strQuery += " 	WHERE songno = '" + iSong_No + "'";
		return strQuery;
	}

	// 버전 뽑기
	public String strSongVer() {
		String strQuery = "";
		// Returns at most one row, driven by the SONG_KOR row of A. Each other version is attached
		// as an extra column through an always-true join. LEFT OUTER keeps the row with NULL in a
		// column whose gubun is missing. Duplicate gubun rows would multiply the result.
		strQuery += "   SELECT A.Version_Val AS songver, B.popver, C.etcver, D.listver, E.adver, F.mover FROM TB_VersionInfo AS A ";
		strQuery += " LEFT OUTER JOIN ( ";
		strQuery += " 		SELECT Version_Val AS popver FROM TB_VersionInfo";
		strQuery += " 		where gubun = 'SONG_POP' ";
		strQuery += " ) as B on 1 =1 ";
		strQuery += " LEFT OUTER JOIN ( ";
		strQuery += " 		SELECT Version_Val AS etcver FROM TB_VersionInfo";
		strQuery += " 		where gubun = 'SONG_ETC' ";
		strQuery += " ) as C on 1 =1 ";
		strQuery += " LEFT OUTER JOIN ( ";
		strQuery += " 		SELECT Version_Val AS listver FROM TB_VersionInfo";
		strQuery += " 		where gubun = 'List' ";
		strQuery += " ) as D on 1 =1 ";
		strQuery += " LEFT OUTER JOIN ( ";
		strQuery += " 		SELECT Version_Val AS adver FROM TB_VersionInfo";
		strQuery += " 		where gubun = 'TJAD' ";
		strQuery += " ) as E on 1 =1 ";
		strQuery += " LEFT OUTER JOIN ( ";
		strQuery += " 		SELECT Version_Val AS mover FROM TB_VersionInfo";
		strQuery += " 		where gubun = 'Model' ";
		strQuery += " ) as F on 1 =1 ";
		strQuery += " where A.gubun = 'SONG_KOR' ";
		return strQuery;
	}

	// 광고 테이블 가져오기.
	public String strADidx() {
		String strQuery = "";

		// With no ads, IFNULL turns the NULL from MAX into 0.
		strQuery += " SELECT IFNULL(MAX(idx),0) as idx FROM TB_ADInfo ";

		return strQuery;
	}

	// 광고 셀렉트.
	public String strADInfoCount() {
		String strQuery = "";

		// Counts ads flagged Y whose window contains the current time, bounds inclusive. In
		// SQLite, DATETIME('now') is UTC text, so start_DT and end_dt must compare as the same
		// text format.
		strQuery += " SELECT count(0) FROM TB_ADInfo ";
		strQuery += " WHERE Check_YN = 'Y' ";
		strQuery += " AND DATETIME('now') between start_DT AND end_dt ";

		return strQuery;
	}

	public String strQueryModel(String iModel) {
		String strQuery = "";

		return strQuery;
	}

	public String strLoveValQuery() {
		String strQuery = "";

		// Returns every favorite song number, in no set order.
		strQuery += " SELECT SongNo FROM TB_UserFavoriteSong ";

		return strQuery;
	}

	public String strLoveSongIdxQuery() {
		String strQuery = "";

		// Gives the next index to use, so an empty table yields 1.
		strQuery += " SELECT IFNULL(MAX(idx),0) + 1 FROM TB_UserFavoriteSong ";

		return strQuery;
	}

	// Publish 값 가져오기
	public String strPublishQuery(String subTable)
	{
		// quotes doubled so the value stays inside the SQL literal
		subTable = subTable == null ? null : subTable.replace("'", "''");
		String strQuery = "";
		strQuery += " SELECT PublishDate FROM ( ";
		strQuery += " 	SELECT PublishDate FROM TB_SongSearch_Kor ";
		strQuery += " 	WHERE docid = '" + subTable + "'";
		strQuery += " 	UNION ALL ";
		strQuery += " 	SELECT PublishDate FROM TB_SongSearch_Etc ";
		strQuery += " 	WHERE docid = '" + subTable + "'";
		strQuery += " 	UNION ALL ";
		strQuery += " 	SELECT PublishDate FROM TB_SongSearch_PopJpop ";
		strQuery += " 	WHERE docid = '" + subTable + "'";
		strQuery += " 	) ";
		return strQuery;
	}

	public String strMaxPublishQuery(String tableName)
	{
		String strQuery = "";
		// tableName is spliced in as a bare identifier, so callers must pass a table name, not a
		// value.
		strQuery += " 	SELECT max(PublishDate) as PublishDate FROM " + tableName + " ";
		return strQuery;
	}

	// List MaxPublish
	public String strMaxListPublishQuery()
	{
		String strQuery = "";
		strQuery += " 	SELECT max(PublishDate) as PublishDate FROM TB_StoreAPP_SongData ";
		return strQuery;
	}

	// Tutorial Check
	public String strTutorialQuery(CommonCONST.ListEvent iEvent, String iMenuId) {
		String strQuery = "";
		boolean isAllChk;
		// _ALL keeps the query over all in-use tutorials. Any other event rebuilds the query for
		// one menu.
		isAllChk = iEvent.equals(CommonCONST.ListEvent._ALL);

		strQuery += " Select  'BD' AS App_gubun, Menu_ID, Check_YN, Use_YN  FROM TB_TutorialInfo ";
		strQuery += " WHERE Use_YN = 'Y' ";
		if (!isAllChk) {
			// quotes doubled so the value stays inside the SQL literal
			iMenuId = iMenuId == null ? null : iMenuId.replace("'", "''");

			// Plain assignment replaces the text built above, rather than appending to it.
			strQuery  = " Select  'BD' AS App_gubun, Menu_ID, Check_YN, Use_YN  FROM TB_TutorialInfo ";
			strQuery += " WHERE Use_YN = 'Y' ";
			strQuery += " AND Menu_ID ='" + iMenuId + "' ";
			// Only tutorials with Check_YN = 'Y' are returned for a single menu, unlike the _ALL
			// case.
			strQuery += " AND Check_YN = 'Y' ";
		}
		return strQuery;
	}


	/**
	 * Search query string for the list or the auto-complete mode.
	 */
	public String strQuery(String keyword, String keyword2, String category,
			CommonCONST.ListOption option, CommonCONST.ListEvent listEvent, CommonCONST.SearchEvent searchEvent) {

		String strQuery = " ";

		_publishDT = Utilities.getPublishDate();

		if (keyword != null && !keyword.equals(""))
			keyword = RegexManager.regexSpecialString(keyword, option,
					searchEvent);

		if (keyword2 != null && !keyword2.equals(""))
			keyword2 = RegexManager.regexSpecialString(keyword2, option,
					searchEvent);

		if (option.equals(CommonCONST.ListOption._LIST)) {

			switch (category) {
			case "0":
				if (listEvent.equals(CommonCONST.ListEvent._MULTI)) { // 통합검색

					strQuery = " Select  \tdocid,  \t(Case Title_Sub When '' Then Title Else Title || '(' || Title_Sub || ')' End ) as Title, ";
					strQuery += " \t(Case Singer_Sub_Gubun When '1' Then Singer || '(Feat.' || Singer_Sub || ')' ";
					strQuery += " \t\t\t\t\t\t\tWhen '2' Then Singer || '(With ' || Singer_Sub || ')' ";
					strQuery += " \t\t\t\t\t\t\tWhen '3' Then Singer || '(Duet.' || Singer_Sub || ')' ";
					strQuery += " \t\t\t\t\t\t\tElse (Case Singer_Kor When '' Then Singer Else Singer || '(' || Singer_Kor || ')' End) End) as Singer, ";
					strQuery += " \tICON_Gubun ";
					strQuery += " From TB_SongSearch_Kor ";
					strQuery += " Where TB_SongSearch_Kor Match '" + keyword + "' ";
					strQuery += " And Auth = '1' ";
					strQuery += " And PublishDate <= '" + _publishDT + "' ";

				}

				else if (listEvent.equals(CommonCONST.ListEvent._ONLYT)) { // 제목 리스트
					strQuery = " Select  \tdocid,  \t(Case Title_Sub When '' Then Title Else Title || '(' || Title_Sub || ')' End ) as Title, ";
					strQuery += " \t(Case Singer_Sub_Gubun When '1' Then Singer || '(Feat.' || Singer_Sub || ')' ";
					strQuery += " \t\t\t\t\t\t\tWhen '2' Then Singer || '(With ' || Singer_Sub || ')' ";
					strQuery += " \t\t\t\t\t\t\tWhen '3' Then Singer || '(Duet.' || Singer_Sub || ')' ";
					strQuery += " \t\t\t\t\t\t\tElse (Case Singer_Kor When '' Then Singer Else Singer || '(' || Singer_Kor || ')' End) End) as Singer, ";
					strQuery += " \tICON_Gubun ";
					strQuery += " From TB_SongSearch_Kor ";
					strQuery += " Where TB_SongSearch_Kor MATCH '\"" + keyword + "*\"' AND docid in ( ";
					strQuery += " \tSelect ";
					strQuery += " \t\tA.docid ";
					strQuery += " \tFrom ( ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Title MATCH '\""
							+ keyword + "*\"' And Auth = '1' And PublishDate <= '" + _publishDT + "' ";
					strQuery += " \t\tUnion ALL ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Title_Trim MATCH '\""
							+ keyword + "*\"' And Auth = '1' And PublishDate <= '" + _publishDT + "' ";
					strQuery += " \t) as A ";
					strQuery += " \tGroup By A.docid ";
					strQuery += " ) ";
					strQuery += " Order By (Case When ifNULL(Title_Trim, '') = '' Then (Case When lower(Title) = lower('"
							+ keyword + "') Then 1 Else 2 End) Else (Case When lower(Title_Trim) = lower('"
							+ keyword + "') Then 1 Else 2 End) End), ";
					strQuery += " \t\tmatchinfo(TB_SongSearch_Kor, 'x') Desc, ";
					strQuery += " \t\t(case When Title_Trim = '' Then Title Else Title_trim End) Collate Nocase, ";
					strQuery += " \t\t(case When Singer_Trim = '' Then Singer Else Singer_trim End) Collate Nocase ";
				} else if (listEvent.equals(CommonCONST.ListEvent._ONLYS)) { // 가수 리스트
					strQuery = " Select  \tdocid,  \t(Case Title_Sub When '' Then Title Else Title || '(' || Title_Sub || ')' End ) as Title, ";
					strQuery += " \t(Case Singer_Sub_Gubun When '1' Then Singer || '(Feat.' || Singer_Sub || ')' ";
					strQuery += " \t\t\t\t\t\t\tWhen '2' Then Singer || '(With ' || Singer_Sub || ')' ";
					strQuery += " \t\t\t\t\t\t\tWhen '3' Then Singer || '(Duet.' || Singer_Sub || ')' ";
					strQuery += " \t\t\t\t\t\t\tElse (Case Singer_Kor When '' Then Singer Else Singer || '(' || Singer_Kor || ')' End) End) as Singer, ";
					strQuery += " \tICON_Gubun ";
					strQuery += " From TB_SongSearch_Kor  ";
					strQuery += " Where TB_SongSearch_Kor  MATCH '\""
							+ keyword + "*\"' AND docid in ( ";
					strQuery += " \tSelect ";
					strQuery += " \t\tA.docid ";
					strQuery += " \tFrom ( ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE Singer MATCH '\"^"
							+ keyword + "*\"' And LENGTH(Singer) = LENGTH('" + keyword
							+ "') And Auth = '1' And PublishDate <= '" + _publishDT + "' ";
					strQuery += " \t\tUnion ALL ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE Singer MATCH '\"" + keyword
							+ "*\"' And (Singer Like '" + keyword + ",%' OR Singer Like '%,"
							+ keyword + "') And Auth = '1' And PublishDate <= '" + _publishDT + "' ";
					strQuery += " \t\tUnion ALL ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE Singer_Trim MATCH '\"^"
							+ keyword + "*\"' And LENGTH(Singer_Trim) = LENGTH('" + keyword
							+ "') And Auth = '1' And PublishDate <= '" + _publishDT + "' ";
					strQuery += " \t\tUnion ALL ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE Singer_Trim MATCH '\"" + keyword
							+ "*\"' And (Singer_Trim Like '" + keyword + ",%' OR Singer_Trim Like '%,"
							+ keyword + "') And Auth = '1' And PublishDate <= '" + _publishDT + "' ";
					strQuery += " \t\tUnion ALL ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE Singer_Sub MATCH '\"^"
							+ keyword + "*\"' And LENGTH(Singer_Sub) = LENGTH('" + keyword
							+ "') And Auth = '1' And PublishDate <= '" + _publishDT + "' ";
					strQuery += " \t\tUnion ALL ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE Singer_Sub MATCH '\"" + keyword
							+ "*\"' And (Singer_Sub Like '" + keyword + ",%' OR Singer_Sub Like '%,"
							+ keyword + "') And Auth = '1' And PublishDate <= '" + _publishDT + "' ";
					strQuery += " \t) as A ";
					strQuery += " \tGroup By A.docid ";
					strQuery += " ) ";
					strQuery += " Order By (Case When ifNULL(Singer_Trim, '') = '' Then (Case When lower(Singer) = lower('"
							+ keyword + "') Then 1 Else 2 End) Else (Case When lower(Singer_Trim) = lower('"
							+ keyword + "') Then 1 Else 2 End) End), ";
					strQuery += " \t\tmatchinfo(TB_SongSearch_Kor, 'x') Desc, ";
					strQuery += " \t\t(case When Title_Trim = '' Then Title Else Title_trim End) Collate Nocase, ";
					strQuery += " \t\t(case When Singer_Trim = '' Then Singer Else Singer_trim End) Collate Nocase ";
				} else if (listEvent.equals(CommonCONST.ListEvent._ONLYTSUB)) { // 타이틀 서브 리스트
					strQuery = " Select  \tdocid,  \t(Case Title_Sub When '' Then Title Else Title || '(' || Title_Sub || ')' End ) as Title, ";
					strQuery += " \t(Case Singer_Sub_Gubun When '1' Then Singer || '(Feat.' || Singer_Sub || ')' ";
					strQuery += " \t\t\t\t\t\t\tWhen '2' Then Singer || '(With ' || Singer_Sub || ')' ";
					strQuery += " \t\t\t\t\t\t\tWhen '3' Then Singer || '(Duet.' || Singer_Sub || ')' ";
					strQuery += " \t\t\t\t\t\t\tElse (Case Singer_Kor When '' Then Singer Else Singer || '(' || Singer_Kor || ')' End) End) as Singer, ";
					strQuery += " \tICON_Gubun ";
					strQuery += " From TB_SongSearch_Kor ";
					strQuery += " Where TB_SongSearch_Kor MATCH '\"" + keyword + "*\"' AND docid in ( ";
					strQuery += " \tSELECT docid FROM TB_SongSearch_Kor WHERE Title_Sub MATCH '\""
							+ keyword + "*\"' And Auth = '1' And PublishDate <= '" + _publishDT + "' ";
					strQuery += " ) ";
					strQuery += " Order By (Case When ifNULL(Title_Trim, '') = '' Then (Case When lower(Title) = lower('"
							+ keyword + "') Then 1 Else 2 End) Else (Case When lower(Title_Trim) = lower('"
							+ keyword + "') Then 1 Else 2 End) End), ";
					strQuery += " \t\tmatchinfo(TB_SongSearch_Kor, 'x') Desc, ";
					strQuery += " \t\t(case When Title_Trim = '' Then Title Else Title_trim End) Collate Nocase, ";
					strQuery += " \t\t(case When Singer_Trim = '' Then Singer Else Singer_trim End) Collate Nocase ";
				} else if (listEvent.equals(CommonCONST.ListEvent._BOTHTS)) { // 타이틀, 가수
					strQuery = " Select  \tdocid,  \t(Case Title_Sub When '' Then Title Else Title || '(' || Title_Sub || ')' End ) as Title, ";
					strQuery += " \t(Case Singer_Sub_Gubun When '1' Then Singer || '(Feat.' || Singer_Sub || ')' ";
					strQuery += " \t\t\t\t\t\t\tWhen '2' Then Singer || '(With ' || Singer_Sub || ')' ";
					strQuery += " \t\t\t\t\t\t\tWhen '3' Then Singer || '(Duet.' || Singer_Sub || ')' ";
					strQuery += " \t\t\t\t\t\t\tElse (Case Singer_Kor When '' Then Singer Else Singer || '(' || Singer_Kor || ')' End) End) as Singer, ";
					strQuery += " \tICON_Gubun ";
					strQuery += " From TB_SongSearch_Kor ";
					strQuery += " Where TB_SongSearch_Kor MATCH '\"" + keyword + "*\"' AND docid in ( ";
					strQuery += " \tSelect ";
					strQuery += " \t\tA.docid ";
					strQuery += " \tFrom ( ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Title MATCH '\""
							+ keyword + "*\"' And Auth = '1' And PublishDate <= '" + _publishDT + "' ";
					strQuery += " \t\tUnion ALL ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Title_Trim MATCH '\""
							+ keyword + "*\"' And Auth = '1' And PublishDate <= '" + _publishDT + "' ";
					strQuery += " \t\tUnion ALL ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Title_Sub MATCH '\""
							+ keyword + "*\"' And Auth = '1' And PublishDate <= '" + _publishDT + "' ";
					strQuery += " \t\tUnion ALL ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE Singer MATCH '\"^"
							+ keyword + "*\"' And LENGTH(Singer) = LENGTH('" + keyword
							+ "') And Auth = '1' And PublishDate <= '" + _publishDT + "' ";
					strQuery += " \t\tUnion ALL ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE Singer MATCH '\"" + keyword
							+ "*\"' And (Singer Like '" + keyword + ",%' OR Singer Like '%,"
							+ keyword + "') And Auth = '1' And PublishDate <= '" + _publishDT + "' ";
					strQuery += " \t\tUnion ALL ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE Singer_Trim MATCH '\"^"
							+ keyword + "*\"' And LENGTH(Singer_Trim) = LENGTH('" + keyword
							+ "') And Auth = '1' And PublishDate <= '" + _publishDT + "' ";
					strQuery += " \t\tUnion ALL ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE Singer_Trim MATCH '\"" + keyword
							+ "*\"' And (Singer_Trim Like '" + keyword + ",%' OR Singer_Trim Like '%,"
							+ keyword + "') And Auth = '1' And PublishDate <= '" + _publishDT + "' ";
					strQuery += " \t\tUnion ALL ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE Singer_Sub MATCH '\"^"
							+ keyword + "*\"' And LENGTH(Singer_Sub) = LENGTH('" + keyword
							+ "') And Auth = '1' And PublishDate <= '" + _publishDT + "' ";
					strQuery += " \t\tUnion ALL ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE Singer_Sub MATCH '\"" + keyword
							+ "*\"' And (Singer_Sub Like '" + keyword + ",%' OR Singer_Sub Like '%,"
							+ keyword + "') And Auth = '1' And PublishDate <= '" + _publishDT + "' ";
					strQuery += " \t) as A ";
					strQuery += " \tGroup By A.docid\t\t ";
					strQuery += " ) ";
					strQuery += " Order By (Case When ifNULL(Title_Trim, '') = '' Then (Case When lower(Title) = lower('"
							+ keyword + "') Then 1 Else 2 End) Else (Case When lower(Title_Trim) = lower('"
							+ keyword + "') Then 1 Else 2 End) End), ";
					strQuery += " \t\tmatchinfo(TB_SongSearch_Kor, 'x') Desc, ";
					strQuery += " \t\t(case When Title_Trim = '' Then Title Else Title_trim End) Collate Nocase, ";
					strQuery += " \t\t(case When Singer_Trim = '' Then Singer Else Singer_trim End) Collate Nocase\t";
				} else if (listEvent.equals(CommonCONST.ListEvent._ONLYE)) { // exact match
					strQuery = " SELECT \t  \tdocid, \t  \t(CASE Title_Sub  WHEN '' THEN Title  ELSE Title  || '(' || Title_Sub  || ')' END) AS Title, \t ";
					strQuery += " \t(CASE Singer_Sub_Gubun \t\t ";
					strQuery += " \t\tWHEN '1' THEN Singer || '(Feat.' || Singer_Sub || ')' \t ";
					strQuery += " \t\tWHEN '2' THEN Singer || '(With ' || Singer_Sub || ')' \t ";
					strQuery += " \t\tWHEN '3' THEN Singer || '(Duet.' || Singer_Sub || ')' \t ";
					strQuery += " \t\tELSE ( CASE Singer_Kor When '' Then Singer ELSE Singer || '(' || Singer_Kor || ')' END) END) AS Singer, ";
					strQuery += "     ICON_Gubun ";
					strQuery += " FROM TB_SongSearch_Kor   ";
					strQuery += " WHERE TB_SongSearch_Kor  MATCH '^"
							+ keyword + "' AND docid IN ( \t ";
					strQuery += " \tSELECT A.docid \t ";
					strQuery += " \tFROM ( \t\t ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE LENGTH(Title)      = LENGTH('"+keyword+"') AND Title      MATCH '^"+keyword+"' And Auth = '1' And PublishDate <=  '"+_publishDT+"' ";
					strQuery += " \t\tUNION ALL \t\t ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE LENGTH(Title_Trim) = LENGTH('"+keyword +"') AND Title_Trim MATCH '^"+keyword+"' And Auth = '1' And PublishDate <=  '"+_publishDT+"' ";
					strQuery += " \t\tUNION ALL \t\t ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE LENGTH(Title_Kor)  = LENGTH('"+keyword +"') AND Title_Kor  MATCH '^"+keyword+"' And Auth = '1' And PublishDate <=  '"+_publishDT+"' ";
					strQuery += " \t\tUNION ALL \t\t ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE LENGTH(Singer)     = LENGTH('"+keyword +"') AND Singer     MATCH '^"+keyword+"' And Auth = '1' And PublishDate <=  '"+_publishDT+"' ";
					strQuery += " \t\tUNION ALL \t ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE LENGTH(Singer_Trim) = LENGTH('"+keyword +"') AND Singer_Trim MATCH '^"+keyword+"' And Auth = '1' And PublishDate <=  '"+_publishDT+"' ";
					strQuery += " \t\tUNION ALL \t ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE LENGTH(Singer_Kor) = LENGTH('"+keyword +"') AND Singer_Kor MATCH '^"+keyword+"' And Auth = '1' And PublishDate <=  '"+_publishDT+"' ";
					strQuery += " \t\t) AS A ";
					strQuery += " \tGROUP BY A.docid  ";
					strQuery += " )  ";
					strQuery += " Order By (Case When ifNULL(Title_Trim, '') = '' Then (Case When lower(Title) = lower('"+keyword+"') Then 1 Else 2 End) Else (Case When lower(Title_Trim) = lower('"+keyword+"') Then 1 Else 2 End) End), ";
					strQuery += " \tMATCHINFO(TB_SongSearch_Kor , 'x') DESC,  ";
					strQuery += " \t(CASE WHEN Title_Trim = '' THEN Title ELSE Title_Trim END) COLLATE NOCASE,  ";
					strQuery += " \t(CASE WHEN Singer_Trim = '' THEN Singer ELSE Singer_Trim END) COLLATE NOCASE ";
				} else { // ALL
					strQuery = " Select  \tdocid,  \t(Case Title_Sub When '' Then Title Else Title || '(' || Title_Sub || ')' End ) as Title, ";
					strQuery += " \t(Case Singer_Sub_Gubun When '1' Then Singer || '(Feat.' || Singer_Sub || ')' ";
					strQuery += " \t\t\t\t\t\t\tWhen '2' Then Singer || '(With ' || Singer_Sub || ')' ";
					strQuery += " \t\t\t\t\t\t\tWhen '3' Then Singer || '(Duet.' || Singer_Sub || ')' ";
					strQuery += " \t\t\t\t\t\t\tElse (Case Singer_Kor When '' Then Singer Else Singer || '(' || Singer_Kor || ')' End) End) as Singer, ";
					strQuery += " \tICON_Gubun ";
					strQuery += " From TB_SongSearch_Kor ";
					strQuery += " Where TB_SongSearch_Kor Match '\"" + keyword + "*\"' ";
					strQuery += " And Auth = '1' ";
					strQuery += " And PublishDate <= '" + _publishDT + "' ";
					strQuery += " Order By (case When lower(Title) = lower('"+ keyword + "') Then 1 Else 2 End), ";
					strQuery += " \t\tmatchinfo(TB_SongSearch_Kor, 'x') Desc, ";
					strQuery += " \t\t(case When Title_Trim = '' Then Title Else Title_trim End) Collate Nocase, ";
					strQuery += " \t\t(case When Singer_Trim = '' Then Singer Else Singer_trim End) Collate Nocase ";
				}

				break;
			case "1":
			case "3":
			case "B":
				if (category.equals("B")) {
					if (listEvent.equals(CommonCONST.ListEvent._MULTI)) { // 통합검색

						strQuery = " Select  \tdocid,  \t(Case Title_Sub When '' Then Title Else Title || '(' || Title_Sub || ')' End ) as Title, ";
						strQuery += " \t(Case Singer_Kor When '' Then Singer Else Singer || '(' || Singer_Kor || ')' End) as Singer,";
						strQuery += " \tICON_Gubun ";
						strQuery += " From TB_SongSearch_PopJpop ";
						strQuery += " Where TB_SongSearch_PopJpop Match '\"" + keyword + "*\"' ";
						strQuery += " And CountryCode =  '" + category + "'";
						strQuery += " And Auth = '1' ";
						strQuery += " And PublishDate <= '" + _publishDT + "' ";
						strQuery += " Order By MatchInfo(TB_SongSearch_PopJpop, 'x') Desc, Title_trim COLLATE nocase, Singer_Trim Collate Nocase ";

					}

					else if (listEvent.equals(CommonCONST.ListEvent._ONLYT)) { // 제목 리스트
						strQuery = " Select  \tdocid,  \t(Case Title_Sub When '' Then Title Else Title || '(' || Title_Sub || ')' End ) as Title, ";
						strQuery += " \t(Case Singer_Kor When '' Then Singer Else Singer || '(' || Singer_Kor || ')' End) as Singer,";
						strQuery += " \tICON_Gubun ";
						strQuery += " From TB_SongSearch_PopJpop ";
						strQuery += " Where TB_SongSearch_PopJpop MATCH '\""
								+ keyword + "*\"' AND docid in ( ";
						strQuery += " \tSelect ";
						strQuery += " \t\tA.docid ";
						strQuery += " \tFrom ( ";
						strQuery += " \t\tSELECT docid FROM TB_SongSearch_PopJpop WHERE Title MATCH '\""
								+ keyword + "*\"' And CountryCode = '"
								+ category + "' And Auth = '1' And PublishDate <= '" + _publishDT + "' ";
						strQuery += " \t) as A ";
						strQuery += " \tGroup By A.docid ";
						strQuery += " ) ";
						strQuery += " Order By (case When  lower(Title) = lower('"
								+ keyword + "') Then 1 Else 2 End), ";
						strQuery += " \t\tmatchinfo(TB_SongSearch_PopJpop, 'x') Desc, ";
						strQuery += " \t\t(case When Title_Trim = '' Then Title Else Title_trim End) Collate Nocase, ";
						strQuery += " \t\t(case When Singer_Trim = '' Then Singer Else Singer_trim End) Collate Nocase ";
					} else if (listEvent.equals(CommonCONST.ListEvent._ONLYS)) { // 가수 리스트
						strQuery = " Select  \tdocid,  \t(Case Title_Sub When '' Then Title Else Title || '(' || Title_Sub || ')' End ) as Title, ";
						strQuery += " \t(Case Singer_Kor When '' Then Singer Else Singer || '(' || Singer_Kor || ')' End) as Singer,";
						strQuery += " \tICON_Gubun ";
						strQuery += " From TB_SongSearch_PopJpop ";
						strQuery += " Where TB_SongSearch_PopJpop MATCH '\""
								+ keyword + "*\"' AND docid in ( ";
						strQuery += " \tSelect ";
						strQuery += " \t\tA.docid ";
						strQuery += " \tFrom ( ";
						strQuery += " \t\tSELECT docid FROM TB_SongSearch_PopJpop  WHERE Singer MATCH '\"^"
								+ keyword + "*\"' And LENGTH(Singer) = LENGTH('" + keyword + "') And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '" + _publishDT + "' ";
						strQuery += " \t\tUnion ALL ";
						strQuery += " \t\tSELECT docid FROM TB_SongSearch_PopJpop  WHERE Singer MATCH '\"" + keyword + "*\"' And (Singer Like '" + keyword + ",%' OR Singer Like '%," + keyword + "') And CountryCode = '"+category+"' And Auth = '1' And PublishDate <= '" + _publishDT + "' ";
						strQuery += " \t\tUnion ALL ";
						strQuery += " \t\tSELECT docid FROM TB_SongSearch_PopJpop  WHERE Singer_Sub MATCH '\"^" + keyword + "*\"' And LENGTH(Singer_Sub) = LENGTH('" + keyword + "') And CountryCode = '"+category+"' And Auth = '1' And PublishDate <= '" + _publishDT + "' ";
						strQuery += " \t\tUnion ALL ";
						strQuery += " \t\tSELECT docid FROM TB_SongSearch_PopJpop  WHERE Singer_Sub MATCH '\"" + keyword + "*\"' And (Singer_Sub Like '" + keyword + ",%' OR Singer_Sub Like '%," + keyword + "') And CountryCode = '"+category+"' And Auth = '1' And PublishDate <= '" + _publishDT + "' ";
						strQuery += " \t) as A ";
						strQuery += " \tGroup By A.docid ";
						strQuery += " ) ";
						strQuery += " Order By (case When  lower(Singer) = lower('"+ keyword + "')  Then 1 Else 2 End), ";
						strQuery += " \t\tmatchinfo(TB_SongSearch_PopJpop, 'x') Desc, ";
						strQuery += " \t\t(case When Title_Trim = '' Then Title Else Title_trim End) Collate Nocase, ";
						strQuery += " \t\t(case When Singer_Trim = '' Then Singer Else Singer_trim End) Collate Nocase ";
					} else if (listEvent.equals(CommonCONST.ListEvent._ONLYTSUB)) { // 타이틀 서브 리스트
						strQuery = " Select  \tdocid,  \t(Case Title_Sub When '' Then Title Else Title || '(' || Title_Sub || ')' End ) as Title, ";
						strQuery += " \t(Case Singer_Kor When '' Then Singer Else Singer || '(' || Singer_Kor || ')' End) as Singer,";
						strQuery += " \tICON_Gubun ";
						strQuery += " From TB_SongSearch_PopJpop ";
						strQuery += " Where TB_SongSearch_PopJpop MATCH '\""
								+ keyword + "*\"' AND docid in ( ";
						strQuery += " \tSELECT docid FROM TB_SongSearch_PopJpop WHERE Title_Sub MATCH '\""
								+ keyword + "*\"' And CountryCode = '"
								+ category + "' And Auth = '1' And PublishDate <= '" + _publishDT + "' ";
						strQuery += " ) ";
						strQuery += " Order By (case When  lower(Title) = lower('"
								+ keyword + "') Then 1 Else 2 End), ";
						strQuery += " \t\tmatchinfo(TB_SongSearch_PopJpop, 'x') Desc, ";
						strQuery += " \t\t(case When Title_Trim = '' Then Title Else Title_trim End) Collate Nocase, ";
						strQuery += " \t\t(case When Singer_Trim = '' Then Singer Else Singer_trim End) Collate Nocase ";
					} else if (listEvent.equals(CommonCONST.ListEvent._BOTHTS)) { // 타이틀, 가수
						strQuery = " Select  \tdocid,  \t(Case Title_Sub When '' Then Title Else Title || '(' || Title_Sub || ')' End ) as Title, ";
						strQuery += " \t(Case Singer_Kor When '' Then Singer Else Singer || '(' || Singer_Kor || ')' End) as Singer,";
						strQuery += " \tICON_Gubun ";
						strQuery += " From TB_SongSearch_PopJpop ";
						strQuery += " Where TB_SongSearch_PopJpop MATCH '\""
								+ keyword + "*\"' AND docid in ( ";
						strQuery += " \tSelect ";
						strQuery += " \t\tA.docid ";
						strQuery += " \tFrom ( ";
						strQuery += " \t\tSELECT docid FROM TB_SongSearch_PopJpop WHERE Title MATCH '\""
								+ keyword + "*\"' And CountryCode = '"
								+ category + "' And Auth = '1' And PublishDate <= '" + _publishDT + "' ";
						strQuery += " \t\tUnion ALL ";
						strQuery += " \t\tSELECT docid FROM TB_SongSearch_PopJpop WHERE Title_Sub MATCH '\""
								+ keyword + "*\"' And CountryCode = '"
								+ category + "' And Auth = '1' And PublishDate <= '" + _publishDT + "' ";
						strQuery += " \t\tUnion ALL ";
						strQuery += " \t\tSELECT docid FROM TB_SongSearch_PopJpop  WHERE Singer MATCH '\"^"
								+ keyword + "*\"' And LENGTH(Singer) = LENGTH('" + keyword + "') And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '" + _publishDT + "' ";
						strQuery += " \t\tUnion ALL ";
						strQuery += " \t\tSELECT docid FROM TB_SongSearch_PopJpop  WHERE Singer MATCH '\"" + keyword + "*\"' And (Singer Like '" + keyword + ",%' OR Singer Like '%," + keyword + "') And CountryCode = '"+category+"' And Auth = '1' And PublishDate <= '" + _publishDT + "' ";
						strQuery += " \t\tUnion ALL ";
						strQuery += " \t\tSELECT docid FROM TB_SongSearch_PopJpop  WHERE Singer_Sub MATCH '\"^" + keyword + "*\"' And LENGTH(Singer_Sub) = LENGTH('" + keyword + "') And CountryCode = '"+category+"' And Auth = '1' And PublishDate <= '" + _publishDT + "' ";
						strQuery += " \t\tUnion ALL ";
						strQuery += " \t\tSELECT docid FROM TB_SongSearch_PopJpop  WHERE Singer_Sub MATCH '\"" + keyword + "*\"' And (Singer_Sub Like '" + keyword + ",%' OR Singer_Sub Like '%," + keyword + "') And CountryCode = '"+category+"' And Auth = '1' And PublishDate <= '" + _publishDT + "' ";
						strQuery += " \t) as A ";
						strQuery += " \tGroup By A.docid\t\t ";
						strQuery += " ) ";
						strQuery += " Order By (case When  lower(Title) = lower('"
								+ keyword + "') Then 1 Else 2 End), ";
						strQuery += " \t\tmatchinfo(TB_SongSearch_PopJpop, 'x') Desc, ";
						strQuery += " \t\t(case When Title_Trim = '' Then Title Else Title_trim End) Collate Nocase, ";
						strQuery += " \t\t(case When Singer_Trim = '' Then Singer Else Singer_trim End) Collate Nocase ";
					} else if (listEvent.equals(CommonCONST.ListEvent._ONLYE)) { // exact match
						strQuery = " SELECT \t  \tdocid, \t  \t(CASE Title_Sub  WHEN '' THEN Title  ELSE Title  || '(' || Title_Sub  || ')' END) AS Title, \t ";
						strQuery += " \t(CASE Singer_Sub_Gubun \t\t ";
						strQuery += " \t\tWHEN '1' THEN Singer || '(Feat.' || Singer_Sub || ')' \t ";
						strQuery += " \t\tWHEN '2' THEN Singer || '(With ' || Singer_Sub || ')' \t ";
						strQuery += " \t\tWHEN '3' THEN Singer || '(Duet.' || Singer_Sub || ')' \t ";
						strQuery += " \t\tELSE ( CASE Singer_Kor When '' Then Singer ELSE Singer || '(' || Singer_Kor || ')' END) END) AS Singer, ";
						strQuery += "     ICON_Gubun ";
						strQuery += " FROM TB_SongSearch_PopJpop   ";
						strQuery += " WHERE TB_SongSearch_PopJpop  MATCH '^"+keyword+"' AND docid IN ( \t ";
						strQuery += " \tSELECT A.docid \t ";
						strQuery += " \tFROM ( \t\t ";
						strQuery += " \t\tSELECT docid FROM TB_SongSearch_PopJpop  WHERE LENGTH(Title)      = LENGTH('"+keyword+"') AND Title      MATCH '^"+keyword+"' And CountryCode = 'B' And Auth = '1' And PublishDate <=  '"+_publishDT+"' ";
						strQuery += " \t\tUNION ALL \t\t ";
						strQuery += " \t\tSELECT docid FROM TB_SongSearch_PopJpop  WHERE LENGTH(Title_Kor)  = LENGTH('"+keyword+"') AND Title_Kor  MATCH '^"+keyword+"' And CountryCode = 'B' And Auth = '1' And PublishDate <=  '"+_publishDT+"' ";
						strQuery += " \t\tUNION ALL \t\t ";
						strQuery += " \t\tSELECT docid FROM TB_SongSearch_PopJpop  WHERE LENGTH(Singer)     = LENGTH('"+keyword+"') AND Singer     MATCH '^"+keyword+"' And CountryCode = 'B' And Auth = '1' And PublishDate <=  '"+_publishDT+"' ";
						strQuery += " \t\tUNION ALL \t ";
						strQuery += " \t\tSELECT docid FROM TB_SongSearch_PopJpop  WHERE LENGTH(Singer_Kor) = LENGTH('"+keyword+"') AND Singer_Kor MATCH '^"+keyword+"' And CountryCode = 'B' And Auth = '1' And PublishDate <=  '"+_publishDT+"' ";
						strQuery += " \t\t) AS A ";
						strQuery += " \tGROUP BY A.docid  ";
						strQuery += " )  ";
						strQuery += " ORDER BY (CASE WHEN lower(Title) = lower('"+keyword+"') THEN 1 ELSE 2 END),  ";
						strQuery += " \tMATCHINFO(TB_SongSearch_PopJpop , 'x') DESC,  ";
						strQuery += " \t(CASE WHEN Title_Trim = '' THEN Title ELSE Title_Trim END) COLLATE NOCASE,  ";
						strQuery += " \t(CASE WHEN Singer_Trim = '' THEN Singer ELSE Singer_Trim END) COLLATE NOCASE ";
					} else { // ALL
						strQuery = " Select  \tdocid,  \t(Case Title_Sub When '' Then Title Else Title || '(' || Title_Sub || ')' End ) as Title, ";
						strQuery += " \t(Case Singer_Kor When '' Then Singer Else Singer || '(' || Singer_Kor || ')' End) as Singer,";
						strQuery += " \tICON_Gubun ";
						strQuery += " From TB_SongSearch_PopJpop ";
						strQuery += " Where TB_SongSearch_PopJpop Match '\"" + keyword + "*\"' ";
						strQuery += " And CountryCode =  '" + category + "'";
						strQuery += " And Auth = '1' ";
						strQuery += " And PublishDate <= '" + _publishDT + "' ";
						strQuery += " Order By MatchInfo(TB_SongSearch_PopJpop, 'x') Desc, Title_trim COLLATE nocase, Singer_Trim Collate Nocase ";
					}

				}

				else {
					if (listEvent.equals(CommonCONST.ListEvent._MULTI)) { // 통합검색

						strQuery = " Select  \tdocid,  \t(Case Title_Sub When '' Then Title Else Title || '(' || Title_Sub || ')' End ) as Title, ";
						strQuery += " \t(Case Singer_Sub_Gubun When '1' Then Singer || '(Feat.' || Singer_Sub || ')' ";
						strQuery += " \t\t\t\t\t\t\tWhen '2' Then Singer || '(With ' || Singer_Sub || ')' ";
						strQuery += " \t\t\t\t\t\t\tWhen '3' Then Singer || '(Duet.' || Singer_Sub || ')' ";
						strQuery += " \t\t\t\t\t\t\tElse (Case Singer_Kor When '' Then Singer Else Singer || '(' || Singer_Kor || ')' End) End) as Singer, ";
						strQuery += " \tICON_Gubun ";
						strQuery += " From TB_SongSearch_PopJpop ";
						strQuery += " Where TB_SongSearch_PopJpop Match '\""
								+ keyword + "*\"' ";
						strQuery += " And CountryCode =  '" + category + "'";
						strQuery += " And Auth = '1' ";
						strQuery += " And PublishDate <= '" + _publishDT + "' ";
						strQuery += " Order By MatchInfo(TB_SongSearch_PopJpop, 'x') Desc, Title_trim COLLATE nocase, Singer_Trim Collate Nocase ";
					}

					else if (listEvent.equals(CommonCONST.ListEvent._ONLYT)) { // 제목 리스트
						strQuery = " Select  \tdocid,  \t(Case Title_Sub When '' Then Title Else Title || '(' || Title_Sub || ')' End ) as Title, ";
						strQuery += " \t(Case Singer_Sub_Gubun When '1' Then Singer || '(Feat.' || Singer_Sub || ')' ";
						strQuery += " \t\t\t\t\t\t\tWhen '2' Then Singer || '(With ' || Singer_Sub || ')' ";
						strQuery += " \t\t\t\t\t\t\tWhen '3' Then Singer || '(Duet.' || Singer_Sub || ')' ";
						strQuery += " \t\t\t\t\t\t\tElse (Case Singer_Kor When '' Then Singer Else Singer || '(' || Singer_Kor || ')' End) End) as Singer, ";
						strQuery += " \tICON_Gubun ";
						strQuery += " From TB_SongSearch_PopJpop ";
						strQuery += " Where TB_SongSearch_PopJpop MATCH '\""
								+ keyword + "*\"' AND docid in ( ";
						strQuery += " \tSelect ";
						strQuery += " \t\tA.docid ";
						strQuery += " \tFrom ( ";
						strQuery += " \t\tSELECT docid FROM TB_SongSearch_PopJpop WHERE Title MATCH '\""
								+ keyword + "*\"' And CountryCode = '"
								+ category + "' And Auth = '1' And PublishDate <= '" + _publishDT + "' ";
						strQuery += " \t) as A ";
						strQuery += " \tGroup By A.docid ";
						strQuery += " ) ";
						strQuery += " Order By (case When  lower(Title) = lower('"
								+ keyword + "') Then 1 Else 2 End), ";
						strQuery += " \t\tmatchinfo(TB_SongSearch_PopJpop, 'x') Desc, ";
						strQuery += " \t\t(case When Title_Trim = '' Then Title Else Title_trim End) Collate Nocase, ";
						strQuery += " \t\t(case When Singer_Trim = '' Then Singer Else Singer_trim End) Collate Nocase ";
					} else if (listEvent.equals(CommonCONST.ListEvent._ONLYS)) { // 가수 리스트
						strQuery = " Select  \tdocid,  \t(Case Title_Sub When '' Then Title Else Title || '(' || Title_Sub || ')' End ) as Title, ";
						strQuery += " \t(Case Singer_Sub_Gubun When '1' Then Singer || '(Feat.' || Singer_Sub || ')' ";
						strQuery += " \t\t\t\t\t\t\tWhen '2' Then Singer || '(With ' || Singer_Sub || ')' ";
						strQuery += " \t\t\t\t\t\t\tWhen '3' Then Singer || '(Duet.' || Singer_Sub || ')' ";
						strQuery += " \t\t\t\t\t\t\tElse (Case Singer_Kor When '' Then Singer Else Singer || '(' || Singer_Kor || ')' End) End) as Singer, ";
						strQuery += " \tICON_Gubun ";
						strQuery += " From TB_SongSearch_PopJpop ";
						strQuery += " Where TB_SongSearch_PopJpop MATCH '\""
								+ keyword + "*\"' AND docid in ( ";
						strQuery += " \tSelect ";
						strQuery += " \t\tA.docid ";
						strQuery += " \tFrom ( ";
						strQuery += " \t\tSELECT docid FROM TB_SongSearch_PopJpop  WHERE Singer MATCH '\"^"
								+ keyword + "*\"' And LENGTH(Singer) = LENGTH('" + keyword + "') And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '" + _publishDT + "' ";
						strQuery += " \t\tUnion ALL ";
						strQuery += " \t\tSELECT docid FROM TB_SongSearch_PopJpop  WHERE Singer MATCH '\"" + keyword + "*\"' And (Singer Like '" + keyword + ",%' OR Singer Like '%," + keyword + "') And CountryCode = '"+category+"' And Auth = '1' And PublishDate <= '" + _publishDT + "' ";
						strQuery += " \t\tUnion ALL ";
						strQuery += " \t\tSELECT docid FROM TB_SongSearch_PopJpop  WHERE Singer_Sub MATCH '\"^" + keyword + "*\"' And LENGTH(Singer_Sub) = LENGTH('" + keyword + "') And CountryCode = '"+category+"' And Auth = '1' And PublishDate <= '" + _publishDT + "' ";
						strQuery += " \t\tUnion ALL ";
						strQuery += " \t\tSELECT docid FROM TB_SongSearch_PopJpop  WHERE Singer_Sub MATCH '\"" + keyword + "*\"' And (Singer_Sub Like '" + keyword + ",%' OR Singer_Sub Like '%," + keyword + "') And CountryCode = '"+category+"' And Auth = '1' And PublishDate <= '" + _publishDT + "' ";
						strQuery += " \t) as A ";
						strQuery += " \tGroup By A.docid ";
						strQuery += " ) ";
						strQuery += " Order By (case When  lower(Singer) = lower('"	+ keyword + "')  Then 1 Else 2 End), ";
						strQuery += " \t\tmatchinfo(TB_SongSearch_PopJpop, 'x') Desc, ";
						strQuery += " \t\t(case When Title_Trim = '' Then Title Else Title_trim End) Collate Nocase, ";
						strQuery += " \t\t(case When Singer_Trim = '' Then Singer Else Singer_trim End) Collate Nocase ";
					} else if (listEvent.equals(CommonCONST.ListEvent._ONLYTSUB)) { // 타이틀 서브 리스트
						strQuery = " Select  \tdocid,  \t(Case Title_Sub When '' Then Title Else Title || '(' || Title_Sub || ')' End ) as Title, ";
						strQuery += " \t(Case Singer_Sub_Gubun When '1' Then Singer || '(Feat.' || Singer_Sub || ')' ";
						strQuery += " \t\t\t\t\t\t\tWhen '2' Then Singer || '(With ' || Singer_Sub || ')' ";
						strQuery += " \t\t\t\t\t\t\tWhen '3' Then Singer || '(Duet.' || Singer_Sub || ')' ";
						strQuery += " \t\t\t\t\t\t\tElse (Case Singer_Kor When '' Then Singer Else Singer || '(' || Singer_Kor || ')' End) End) as Singer, ";
						strQuery += " \tICON_Gubun ";
						strQuery += " From TB_SongSearch_PopJpop ";
						strQuery += " Where TB_SongSearch_PopJpop MATCH '\""
								+ keyword + "*\"' AND docid in ( ";
						strQuery += " \tSELECT docid FROM TB_SongSearch_PopJpop WHERE Title_Sub MATCH '\""
								+ keyword + "*\"' And CountryCode = '"
								+ category + "' And Auth = '1' And PublishDate <= '" + _publishDT + "' ";
						strQuery += " ) ";
						strQuery += " Order By (case When  lower(Title) = lower('"
								+ keyword + "') Then 1 Else 2 End), ";
						strQuery += " \t\tmatchinfo(TB_SongSearch_PopJpop, 'x') Desc, ";
						strQuery += " \t\t(case When Title_Trim = '' Then Title Else Title_trim End) Collate Nocase, ";
						strQuery += " \t\t(case When Singer_Trim = '' Then Singer Else Singer_trim End) Collate Nocase ";
					} else if (listEvent.equals(CommonCONST.ListEvent._BOTHTS)) { // 타이틀, 가수
						strQuery = " Select  \tdocid,  \t(Case Title_Sub When '' Then Title Else Title || '(' || Title_Sub || ')' End ) as Title, ";
						strQuery += " \t(Case Singer_Sub_Gubun When '1' Then Singer || '(Feat.' || Singer_Sub || ')' ";
						strQuery += " \t\t\t\t\t\t\tWhen '2' Then Singer || '(With ' || Singer_Sub || ')' ";
						strQuery += " \t\t\t\t\t\t\tWhen '3' Then Singer || '(Duet.' || Singer_Sub || ')' ";
						strQuery += " \t\t\t\t\t\t\tElse (Case Singer_Kor When '' Then Singer Else Singer || '(' || Singer_Kor || ')' End) End) as Singer, ";
						strQuery += " \tICON_Gubun ";
						strQuery += " From TB_SongSearch_PopJpop ";
						strQuery += " Where TB_SongSearch_PopJpop MATCH '\""
								+ keyword + "*\"' AND docid in ( ";
						strQuery += " \tSelect ";
						strQuery += " \t\tA.docid ";
						strQuery += " \tFrom ( ";
						strQuery += " \t\tSELECT docid FROM TB_SongSearch_PopJpop WHERE Title MATCH '\""
								+ keyword + "*\"' And CountryCode = '"	+ category + "' And Auth = '1' And PublishDate <= '" + _publishDT + "' ";
						strQuery += " \t\tUnion ALL ";
						strQuery += " \t\tSELECT docid FROM TB_SongSearch_PopJpop WHERE Title_Sub MATCH '\""
								+ keyword + "*\"' And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '" + _publishDT + "' ";
						strQuery += " \t\tUnion ALL ";
						strQuery += " \t\tSELECT docid FROM TB_SongSearch_PopJpop  WHERE Singer MATCH '\"^" + keyword + "*\"' And LENGTH(Singer) = LENGTH('" + keyword + "') And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '" + _publishDT + "' ";
						strQuery += " \t\tUnion ALL ";
						strQuery += " \t\tSELECT docid FROM TB_SongSearch_PopJpop  WHERE Singer MATCH '\"" + keyword + "*\"' And (Singer Like '" + keyword + ",%' OR Singer Like '%," + keyword + "') And CountryCode = '"+category+"' And Auth = '1' And PublishDate <= '" + _publishDT + "' ";
						strQuery += " \t\tUnion ALL ";
						strQuery += " \t\tSELECT docid FROM TB_SongSearch_PopJpop  WHERE Singer_Sub MATCH '\"^" + keyword + "*\"' And LENGTH(Singer_Sub) = LENGTH('" + keyword + "') And CountryCode = '"+category+"' And Auth = '1' And PublishDate <= '" + _publishDT + "' ";
						strQuery += " \t\tUnion ALL ";
						strQuery += " \t\tSELECT docid FROM TB_SongSearch_PopJpop  WHERE Singer_Sub MATCH '\"" + keyword + "*\"' And (Singer_Sub Like '" + keyword + ",%' OR Singer_Sub Like '%," + keyword + "') And CountryCode = '"+category+"' And Auth = '1' And PublishDate <= '" + _publishDT + "' ";
						strQuery += " \t) as A ";
						strQuery += " \tGroup By A.docid\t\t ";
						strQuery += " ) ";
						strQuery += " Order By (case When  lower(Title) = lower('"
								+ keyword + "') Then 1 Else 2 End), ";
						strQuery += " \t\tmatchinfo(TB_SongSearch_PopJpop, 'x') Desc, ";
						strQuery += " \t\t(case When Title_Trim = '' Then Title Else Title_trim End) Collate Nocase, ";
						strQuery += " \t\t(case When Singer_Trim = '' Then Singer Else Singer_trim End) Collate Nocase ";
					} else if (listEvent.equals(CommonCONST.ListEvent._ONLYE)) { // exact match
						strQuery = " SELECT \t  \tdocid, \t  \t(CASE Title_Sub  WHEN '' THEN Title  ELSE Title  || '(' || Title_Sub  || ')' END) AS Title, \t ";
						strQuery += " \t(CASE Singer_Sub_Gubun \t\t ";
						strQuery += " \t\tWHEN '1' THEN Singer || '(Feat.' || Singer_Sub || ')' \t ";
						strQuery += " \t\tWHEN '2' THEN Singer || '(With ' || Singer_Sub || ')' \t ";
						strQuery += " \t\tWHEN '3' THEN Singer || '(Duet.' || Singer_Sub || ')' \t ";
						strQuery += " \t\tELSE ( CASE Singer_Kor When '' Then Singer ELSE Singer || '(' || Singer_Kor || ')' END) END) AS Singer, ";
						strQuery += "     ICON_Gubun ";
						strQuery += " FROM TB_SongSearch_PopJpop   ";
						strQuery += " WHERE TB_SongSearch_PopJpop  MATCH '^"+keyword+"' AND docid IN ( \t ";
						strQuery += " \tSELECT A.docid \t ";
						strQuery += " \tFROM ( \t\t ";
						strQuery += " \t\tSELECT docid FROM TB_SongSearch_PopJpop  WHERE LENGTH(Title)      = LENGTH('"+keyword+"') AND Title      MATCH '^"+keyword+"' And CountryCode = '" + category + "' And Auth = '1' And PublishDate <=  '"+_publishDT+"' ";
						strQuery += " \t\tUNION ALL \t\t ";
						strQuery += " \t\tSELECT docid FROM TB_SongSearch_PopJpop  WHERE LENGTH(Title_Kor)  = LENGTH('"+keyword+"') AND Title_Kor  MATCH '^"+keyword+"' And CountryCode = '" + category + "' And Auth = '1' And PublishDate <=  '"+_publishDT+"' ";
						strQuery += " \t\tUNION ALL \t\t ";
						strQuery += " \t\tSELECT docid FROM TB_SongSearch_PopJpop  WHERE LENGTH(Singer)     = LENGTH('"+keyword+"') AND Singer     MATCH '^"+keyword+"' And CountryCode = '" + category + "' And Auth = '1' And PublishDate <=  '"+_publishDT+"' ";
						strQuery += " \t\tUNION ALL \t ";
						strQuery += " \t\tSELECT docid FROM TB_SongSearch_PopJpop  WHERE LENGTH(Singer_Kor) = LENGTH('"+keyword+"') AND Singer_Kor MATCH '^"+keyword+"' And CountryCode = '" + category + "' And Auth = '1' And PublishDate <=  '"+_publishDT+"' ";
						strQuery += " \t\t) AS A ";
						strQuery += " \tGROUP BY A.docid  ";
						strQuery += " )  ";
						strQuery += " ORDER BY (CASE WHEN lower(Title) = lower('"+keyword+"') THEN 1 ELSE 2 END),  ";
						strQuery += " \tMATCHINFO(TB_SongSearch_PopJpop , 'x') DESC,  ";
						strQuery += " \t(CASE WHEN Title_Trim = '' THEN Title ELSE Title_Trim END) COLLATE NOCASE,  ";
						strQuery += " \t(CASE WHEN Singer_Trim = '' THEN Singer ELSE Singer_Trim END) COLLATE NOCASE ";
					} else { // ALL
						strQuery = " Select  \tdocid,  \t(Case Title_Sub When '' Then Title Else Title || '(' || Title_Sub || ')' End ) as Title, ";
						strQuery += " \t(Case Singer_Sub_Gubun When '1' Then Singer || '(Feat.' || Singer_Sub || ')' ";
						strQuery += " \t\t\t\t\t\t\tWhen '2' Then Singer || '(With ' || Singer_Sub || ')' ";
						strQuery += " \t\t\t\t\t\t\tWhen '3' Then Singer || '(Duet.' || Singer_Sub || ')' ";
						strQuery += " \t\t\t\t\t\t\tElse (Case Singer_Kor When '' Then Singer Else Singer || '(' || Singer_Kor || ')' End) End) as Singer, ";
						strQuery += " \tICON_Gubun ";
						strQuery += " From TB_SongSearch_PopJpop ";
						strQuery += " Where TB_SongSearch_PopJpop Match '\""
								+ keyword + "*\"' ";
						strQuery += " And CountryCode =  '" + category + "'";
						strQuery += " And Auth = '1' ";
						strQuery += " And PublishDate <= '" + _publishDT + "' ";
						strQuery += " Order By MatchInfo(TB_SongSearch_PopJpop, 'x') Desc, Title_trim COLLATE nocase, Singer_Trim Collate Nocase ";
					}

				}

				break;
			case "2":
			case "4":
			case "5":
			case "7":
				if (listEvent.equals(CommonCONST.ListEvent._MULTI)) { // 통합검색

					strQuery = " Select  \tdocid, Title, Singer,  \tICON_Gubun ";
					strQuery += " From TB_SongSearch_Etc ";
					strQuery += " Where TB_SongSearch_Etc Match '\""
							+ keyword + "*\"' ";
					strQuery += " And CountryCode = '" + category + "' ";
					strQuery += " And Auth = '1' ";
					strQuery += " And PublishDate <= '" + _publishDT + "' ";
					strQuery += " Order By MatchInfo(TB_SongSearch_Etc, 'x') Desc, Title_trim COLLATE nocase, Singer_Trim Collate Nocase ";
				}

				else if (listEvent.equals(CommonCONST.ListEvent._ONLYT)) { // ONLY 제목
					strQuery = " Select  \tdocid, Title, Singer,      ICON_Gubun ";
					strQuery += " From TB_SongSearch_Etc ";
					strQuery += " Where TB_SongSearch_Etc MATCH  '\"" + keyword + "*\"' AND docid in ( ";
					strQuery += " \tSELECT docid FROM TB_SongSearch_Etc WHERE Title MATCH  '\""
							+ keyword + "*\"' And CountryCode = '"
							+ category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' " ;
					strQuery += " ) ";
					strQuery += "\tOrder By (case When lower(Title) = lower('" + keyword + "') Then 1 Else 2 End)," ;
					strQuery += "\t\t\tmatchinfo(TB_SongSearch_Etc, 'x') Desc," ;
					strQuery += "\t\t\t(case When Title_Trim = '' Then Title Else Title_trim End) Collate Nocase," ;
					strQuery += "\t\t\t(case When Singer_Trim = '' Then Singer Else Singer_trim End) Collate Nocase" ;

				} else if (listEvent.equals(CommonCONST.ListEvent._ONLYS)) { // ONLY 가수
					strQuery = " Select  \tdocid, Title, Singer,      ICON_Gubun ";
					strQuery += " From TB_SongSearch_Etc ";
					strQuery += " Where TB_SongSearch_Etc MATCH '\""	+ keyword + "*\"' AND docid in ( ";
					strQuery += " \tSELECT docid FROM TB_SongSearch_Etc WHERE Singer MATCH '\""
							+ keyword + "*\"' And CountryCode = '"
							+ category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' " ;
					strQuery += " ) ";
					strQuery += "\tOrder By (case When lower(Singer) = lower('" + keyword + "') Then 1 Else 2 End)," ;
					strQuery += "\t\t\tmatchinfo(TB_SongSearch_Etc, 'x') Desc," ;
					strQuery += "\t\t\t(case When Title_Trim = '' Then Title Else Title_trim End) Collate Nocase," ;
					strQuery += "\t\t\t(case When Singer_Trim = '' Then Singer Else Singer_trim End) Collate Nocase" ;

				} else if (listEvent.equals(CommonCONST.ListEvent._BOTHTS)) { // 타이틀, 가수
					strQuery = " Select  \tdocid, Title, Singer,  \tICON_Gubun ";
					strQuery += " From TB_SongSearch_Etc ";
					strQuery += " Where TB_SongSearch_Etc MATCH  '\"" + keyword + "*\"' AND docid in ( ";
					strQuery += " \tSelect A.docid From (";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_Etc WHERE Title MATCH  '\""
							+ keyword + "*\"' And CountryCode = '"
							+ category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' " ;
					strQuery += " \t\tUNION ALL";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_Etc WHERE Singer MATCH '^"
							+ keyword + "' And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t) as A ";
					strQuery += " \tGroup By A.docid";
					strQuery += " ) ";
					strQuery += "\tOrder By (case When lower(Title) = lower('" + keyword + "') Then 1 Else 2 End)," ;
					strQuery += "\t\t\tmatchinfo(TB_SongSearch_Etc, 'x') Desc," ;
					strQuery += "\t\t\t(case When Title_Trim = '' Then Title Else Title_trim End) Collate Nocase," ;
					strQuery += "\t\t\t(case When Singer_Trim = '' Then Singer Else Singer_trim End) Collate Nocase" ;

				} else {
					strQuery = " Select  \tdocid, Title, Singer,  \tICON_Gubun ";
					strQuery += " From TB_SongSearch_Etc ";
					strQuery += " Where TB_SongSearch_Etc Match '\""
							+ keyword + "*\"' ";
					strQuery += " And CountryCode = '" + category + "' ";
					strQuery += " And Auth = '1' ";
					strQuery += " And PublishDate <= '" + _publishDT + "' ";
					strQuery += " Order By MatchInfo(TB_SongSearch_Etc, 'x') Desc, Title_trim COLLATE nocase, Singer_Trim Collate Nocase ";
				}
				break;
			}
		}

		else if(option.equals(CommonCONST.ListOption._AUTO)) {

			switch (category) {
			case "0" :
				switch (searchEvent) {
				case _AUTO_SING: // 전체 리스트
					strQuery =  "\t\tSelect \t\tGubun, Index_Str as Sch, \t\t(Case When Gubun = 'S' Then (Case Index_Str_Kor When '' Then Index_Str Else Index_Str || '(' || Index_Str_Kor || ')' End) Else Index_Str End) as Disp, ";
					strQuery += "\t\tSongCnt ";
					strQuery += "\tFrom TB_SongSearch_Index ";
					strQuery += "\tWhere CountryCode = '0' ";
					strQuery += "\tAnd (Index_Str_FirstChar = '"+keyword+"' Or Index_Str_Kor_FirstChar = '" + keyword+"') ";
					strQuery += "\tOrder By SongCnt Desc Limit 20";
					break;
				case _AUTO_A : //타이틀 + 가수 + 자동완성
					strQuery =  "\t\tSELECT \t \t\tA.Gubun, A.Sch,     \t\t(CASE IFNULL(Disp.Singer_Kor, '') WHEN '' THEN A.Sch ELSE A.Sch || '(' || Disp.Singer_Kor || ')' END) AS Disp,\t ";
					strQuery += "\t\t'' as TotalCount  ";
					strQuery += "\tFROM ( ";
					strQuery += "\t\tSELECT AAA.Gubun, AAA.Sch, AAA.SongCnt ";
					strQuery += "\t\tFROM ( ";
					strQuery += "\t\t\tSELECT ";
					strQuery += "\t\t\t\t(CASE WHEN Length('"+keyword+"') = Length(GubunProc.Sch) And COUNT(GubunProc.Gubun2) > 1 Then 'EB' ";
					strQuery += "\t\t\t\t\t\tWHEN Length('"+keyword+"') != Length(GubunProc.Sch) And COUNT(GubunProc.Gubun2) > 1 Then 'B' ";
					strQuery += "\t\t\t\t\t\tELSE GubunProc.Gubun END) AS Gubun, GubunProc.Sch, SUM(GubunProc.SongCnt) AS SongCnt ";
					strQuery += "\t\t\tFROM ( ";
					strQuery += "\t\t\t\tSELECT ";
					strQuery += "\t\t\t\t\tMin(Gubun) as Gubun, Gubun2, Sch, (Case When Cnt = 0 Then COUNT(docid) Else Cnt * COUNT(docid) End) AS SongCnt ";
					strQuery += "\t\t\t\tFROM ( ";
					strQuery += "\t\t\t\t\tSELECT ";
					strQuery += "\t\t\t\t\t\tdocid, Gubun, ";
					strQuery += "\t\t\t\t\t\t(CASE WHEN Gubun = 'T' Or Gubun = 'ET' Or Gubun = 'TS' Then 'TT' ELSE 'SS' END) as Gubun2, ";
					strQuery += "\t\t\t\t\t\t(CASE When ifNULL(Sch2, '') = '' Then Sch1 Else Sch2 END) as Sch, Cnt ";
					strQuery += "\t\t\t\t\tFROM ( ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'ET' AS Gubun, Title\tAS Sch1, Title_Trim\tAS Sch2, 999 as Cnt FROM TB_SongSearch_Kor WHERE LENGTH(Title)\t\t\t= LENGTH('" + keyword + "')\t\tAND Title\t\t\t\tMATCH '\"^" + keyword + "\"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'ET' AS Gubun, Title\tAS Sch1, Title_Trim\tAS Sch2, 999 as Cnt FROM TB_SongSearch_Kor WHERE LENGTH(Title_Trim)\t\t= LENGTH('" + keyword + "')\t\tAND Title_Trim\t\tMATCH '\"^" + keyword + "\"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'ET' AS Gubun, Title\tAS Sch1, Title_Trim\tAS Sch2, 999 as Cnt FROM TB_SongSearch_Kor WHERE LENGTH(Title_Kor)\t\t= LENGTH('" + keyword + "')\t\tAND Title_Kor\t\t\tMATCH '\"^" + keyword + "\"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'ET' AS Gubun, Title\tAS Sch1, Title_Trim\tAS Sch2, 999 as Cnt FROM TB_SongSearch_Kor WHERE LENGTH(Title_c)\t\t\t= LENGTH('" + keyword + "')\t\tAND Title_c\t\t\tMATCH '\"^" + keyword + "\"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'ET' AS Gubun, Title\tAS Sch1, Title_Trim\tAS Sch2, 999 as Cnt FROM TB_SongSearch_Kor WHERE LENGTH(Title_c_Trim)\t= LENGTH('" + keyword + "')\t\tAND Title_c_Trim\t\tMATCH '\"^" + keyword + "\"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'ET' AS Gubun, Title\tAS Sch1, Title_Trim\tAS Sch2, 999 as Cnt FROM TB_SongSearch_Kor WHERE LENGTH(Title_c_Kor)\t\t= LENGTH('" + keyword + "')\t\tAND Title_c_Kor\t\tMATCH '\"^" + keyword + "\"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'T' AS Gubun, Title\tAS Sch1, Title_Trim\tAS Sch2, 0 as Cnt FROM TB_SongSearch_Kor\tWHERE Title\t\t\tMATCH '\"^" + keyword + "*\"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'T' AS Gubun, Title\tAS Sch1, Title_Trim\tAS Sch2, 0 as Cnt FROM TB_SongSearch_Kor\tWHERE Title_Trim\t\tMATCH '\"^" + keyword + "*\"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'T' AS Gubun, Title\tAS Sch1, Title_Trim\tAS Sch2, 0 as Cnt FROM TB_SongSearch_Kor\tWHERE Title_Kor\t\tMATCH '\"^" + keyword + "*\"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'TS' AS Gubun, Title_Sub\tAS Sch1, ''\tAS Sch2, 0 as Cnt FROM TB_SongSearch_Kor\tWHERE Title_Sub\t\tMATCH '\"" + keyword + "*\"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'T' AS Gubun, Title\tAS Sch1, Title_Trim\tAS Sch2, 0 as Cnt FROM TB_SongSearch_Kor\tWHERE Title_c\t\t\tMATCH '\"^" + keyword + "*\"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'T' AS Gubun, Title\tAS Sch1, Title_Trim\tAS Sch2, 0 as Cnt FROM TB_SongSearch_Kor\tWHERE Title_c_Trim\tMATCH '\"^" + keyword + "*\"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'T' AS Gubun, Title\tAS Sch1, Title_Trim\tAS Sch2, 0 as Cnt FROM TB_SongSearch_Kor\tWHERE Title_c_Kor\t\tMATCH '\"^" + keyword + "*\"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'TS' AS Gubun, Title_Sub\tAS Sch1, ''\tAS Sch2, 0 as Cnt FROM TB_SongSearch_Kor\tWHERE Title_c_Sub\t\tMATCH '\"" + keyword + "*\"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'ES' AS Gubun, Singer\tAS Sch1, Singer_Trim\tAS Sch2, 999 as Cnt FROM TB_SongSearch_Kor WHERE LENGTH(Singer)\t\t\t= LENGTH('" + keyword + "')\t\tAND Singer\t\t\t\tMATCH '\"^" + keyword + "\"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'ES' AS Gubun, Singer\tAS Sch1, Singer_Trim\tAS Sch2, 999 as Cnt FROM TB_SongSearch_Kor WHERE LENGTH(Singer_Trim)\t\t= LENGTH('" + keyword + "')\t\tAND Singer_Trim\t\tMATCH '\"^" + keyword + "\"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'ES' AS Gubun, Singer\tAS Sch1, Singer_Trim\tAS Sch2, 999 as Cnt FROM TB_SongSearch_Kor WHERE LENGTH(Singer_Kor)\t\t= LENGTH('" + keyword + "')\t\tAND Singer_Kor\t\tMATCH '\"^" + keyword + "\"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'ES' AS Gubun, Singer_Sub\tAS Sch1, ''\t\tAS Sch2, 999 as Cnt FROM TB_SongSearch_Kor WHERE LENGTH(Singer_Sub)\t\t= LENGTH('" + keyword + "')\t\tAND Singer_Sub\t\tMATCH '\"^" + keyword + "\"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'ES' AS Gubun, Singer\tAS Sch1, Singer_Trim\tAS Sch2, 999 as Cnt FROM TB_SongSearch_Kor WHERE LENGTH(Singer_c)\t\t= LENGTH('" + keyword + "')\t\tAND Singer_c\t\t\tMATCH '\"^" + keyword + "\"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'ES' AS Gubun, Singer\tAS Sch1, Singer_Trim\tAS Sch2, 999 as Cnt FROM TB_SongSearch_Kor WHERE LENGTH(Singer_c_Trim)\t= LENGTH('" + keyword + "')\t\tAND Singer_c_Trim\t\tMATCH '\"^" + keyword + "\"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'ES' AS Gubun, Singer\tAS Sch1, Singer_Trim\tAS Sch2, 999 as Cnt FROM TB_SongSearch_Kor WHERE LENGTH(Singer_c_Kor)\t= LENGTH('" + keyword + "')\t\tAND Singer_c_Kor\t\tMATCH '\"^" + keyword + "\"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'ES' AS Gubun, Singer_Sub\tAS Sch1, ''\t\tAS Sch2, 999 as Cnt FROM TB_SongSearch_Kor WHERE LENGTH(Singer_c_Sub)\t= LENGTH('" + keyword + "')\t\tAND Singer_c_Sub\t\tMATCH '\"^" + keyword + "\"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'S' AS Gubun, Singer\tAS Sch1, Singer_Trim\tAS Sch2, 0 as Cnt FROM TB_SongSearch_Kor\tWHERE Singer\t\t\tMATCH '\"^" + keyword + "*\"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'S' AS Gubun, Singer\tAS Sch1, Singer_Trim\tAS Sch2, 0 as Cnt FROM TB_SongSearch_Kor\tWHERE Singer_Trim\t\tMATCH '\"^" + keyword + "*\"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'S' AS Gubun, Singer\tAS Sch1, Singer_Trim\tAS Sch2, 0 as Cnt FROM TB_SongSearch_Kor\tWHERE Singer_Kor\t\tMATCH '\"^" + keyword + "*\"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'S' AS Gubun, Singer_Sub\tAS Sch1, ''\tAS Sch2, 0 as Cnt FROM TB_SongSearch_Kor\tWHERE Singer_Sub\t\tMATCH '\"^" + keyword + "*\"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'S' AS Gubun, Singer\tAS Sch1, Singer_Trim\tAS Sch2, 0 as Cnt FROM TB_SongSearch_Kor\tWHERE Singer_c\t\tMATCH '\"^" + keyword + "*\"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'S' AS Gubun, Singer\tAS Sch1, Singer_Trim\tAS Sch2, 0 as Cnt FROM TB_SongSearch_Kor\tWHERE Singer_c_Trim\tMATCH '\"^" + keyword + "*\"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'S' AS Gubun, Singer\tAS Sch1, Singer_Trim\tAS Sch2, 0 as Cnt FROM TB_SongSearch_Kor\tWHERE Singer_c_Kor\tMATCH '\"^" + keyword + "*\"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'S' AS Gubun, Singer_Sub\tAS Sch1, ''\tAS Sch2, 0 as Cnt FROM TB_SongSearch_Kor\tWHERE Singer_c_Sub\tMATCH '\"^" + keyword + "*\"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += "\t\t\t\t\t) AS Temp1 ";
					strQuery += "\t\t\t\t\tGROUP BY docid, Gubun, (CASE WHEN Gubun = 'T' Or Gubun = 'ET' Or Gubun = 'TS' Then 'TT' ELSE 'SS' END), (CASE When ifNULL(Sch2, '') = '' Then Sch1 Else Sch2 END), Cnt ";
					strQuery += "\t\t\t\t) AS AutoComplete ";
					strQuery += "\t\t\t\tGROUP BY Gubun2, Sch COLLATE NOCASE ";
					strQuery += "\t\t\t) AS GubunProc ";
					strQuery += "\t\t\tGroup By GubunProc.Sch COLLATE NOCASE ";
					strQuery += "\t\t)AS AAA ";
					strQuery += "\t) AS A ";
					strQuery += "\tLEFT OUTER JOIN( ";
					strQuery += "\t\tSELECT ";
					strQuery += "\t\t\t(CASE When ifNULL(A.Singer_Trim, '') = '' Then A.Singer ELSE A.Singer_Trim END) as Sch, A.Singer_Kor ";
					strQuery += "\t\tFROM ( ";
					strQuery += "\t\t\tSELECT Singer, Singer_Trim, Singer_Kor FROM TB_SongSearch_Kor  WHERE Singer\t\t\tMATCH '\"^" + keyword + "*\"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += "\t\t\tUNION ALL ";
					strQuery += "\t\t\tSELECT Singer, Singer_Trim, Singer_Kor FROM TB_SongSearch_Kor  WHERE Singer_Trim\t\tMATCH '\"^" + keyword + "*\"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += "\t\t\tUNION ALL ";
					strQuery += "\t\t\tSELECT Singer, Singer_Trim, Singer_Kor FROM TB_SongSearch_Kor  WHERE Singer_Kor\t\tMATCH '\"^" + keyword + "*\"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += "\t\t\tUNION ALL ";
					strQuery += "\t\t\tSELECT Singer, Singer_Trim, Singer_Kor FROM TB_SongSearch_Kor  WHERE Singer_c\t\tMATCH '\"^" + keyword + "*\"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += "\t\t\tUNION ALL ";
					strQuery += "\t\t\tSELECT Singer, Singer_Trim, Singer_Kor FROM TB_SongSearch_Kor  WHERE Singer_c_Trim\tMATCH '\"^" + keyword + "*\"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += "\t\t\tUNION ALL ";
					strQuery += "\t\t\tSELECT Singer, Singer_Trim, Singer_Kor FROM TB_SongSearch_Kor  WHERE Singer_c_Kor\tMATCH '\"^" + keyword + "*\"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += "\t\t) AS A ";
					strQuery += "\t\tGROUP BY (CASE When ifNULL(A.Singer_Trim, '') = '' Then A.Singer ELSE A.Singer_Trim END), A.Singer_Kor ";
					strQuery += "\t) AS Disp ON (A.Gubun = 'S' OR  A.Gubun = 'ES') AND A.Sch = Disp.Sch ";
					strQuery += "\tORDER BY A.SongCnt DESC, Disp COLLATE NOCASE LIMIT 20";
					break;
				case _AUTO_SCNT: // 가수 목록
					strQuery =  "\t Select  \tA.Singer  From (  \tSELECT LTRIM(RTRIM(Singer)) as Singer From TB_SongSearch_Kor Where Singer Match '^"+keyword+"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \tUnion All ";
					strQuery += " \tSELECT LTRIM(RTRIM(Singer)) as Singer From TB_SongSearch_Kor Where Singer_Trim Match '^"+keyword+"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \tUnion All ";
					strQuery += " \tSELECT LTRIM(RTRIM(Singer)) as Singer From TB_SongSearch_Kor Where Singer_Kor Match '^"+keyword+"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \tUnion All ";
					strQuery += " \tSELECT LTRIM(RTRIM(Singer)) as Singer From TB_SongSearch_Kor Where Singer_c Match '^"+keyword+"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \tUnion All ";
					strQuery += " \tSELECT LTRIM(RTRIM(Singer)) as Singer From TB_SongSearch_Kor Where Singer_c_Trim Match '^"+keyword+"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \tUnion All ";
					strQuery += " \tSELECT LTRIM(RTRIM(Singer)) as Singer From TB_SongSearch_Kor Where Singer_c_Kor Match '^"+keyword+"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " ) as A ";
					strQuery += " Group By A.Singer ";
					strQuery += " Order By A.Singer Collate Nocase ";
					break;
				case _AUTO_S: // 가수
					strQuery =  "  Select  \t'S' as Gubun, A.Singer as Sch,  \t(Case A.Singer_Kor When '' Then A.Singer Else A.Singer || '(' || A.Singer_Kor || ')' End) as Disp, ";
					strQuery += " \t'' AS TotalCount ";
					strQuery += " From ( ";
					strQuery += " \tSELECT docid, Singer, Singer_Kor From TB_SongSearch_Kor Where Singer Match '^"+keyword+"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \tUnion All ";
					strQuery += " \tSELECT docid, Singer, Singer_Kor From TB_SongSearch_Kor Where Singer_Trim Match '^"+keyword+"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \tUnion All ";
					strQuery += " \tSELECT docid, Singer, Singer_Kor From TB_SongSearch_Kor Where Singer_Kor Match '^"+keyword+"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \tUnion All ";
					strQuery += " \tSELECT docid, Singer, Singer_Kor From TB_SongSearch_Kor Where Singer_c Match '^"+keyword+"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \tUnion All ";
					strQuery += " \tSELECT docid, Singer, Singer_Kor From TB_SongSearch_Kor Where Singer_c_Trim Match '^"+keyword+"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \tUnion All ";
					strQuery += " \tSELECT docid, Singer, Singer_Kor From TB_SongSearch_Kor Where Singer_c_Kor Match '^"+keyword+"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " ) as A ";
					strQuery += " Group By Singer ";
					strQuery += " Order By Count(A.docid) Desc Limit 20";
					break;
				case _AUTO_T: // 가수 + 타이틀
					strQuery =  "  Select  \t'P' as Gubun,  \t(Singer || ' ' || Title) as Sch, ";
					strQuery += " \t(Singer || ' ' || (Case Title_Sub When '' Then Title Else Title || ' '  || '(' || Title_Sub || ')' End ) ) AS Disp, ";
					strQuery += " \t'' as TotalCount ";
					strQuery += " From TB_SongSearch_Kor ";
					strQuery += " Where docid in ( ";
					strQuery += " \tSelect ";
					strQuery += " \t\tA.docid ";
					strQuery += " \tFrom ( ";
					strQuery += " \t\tSELECT docid From TB_SongSearch_Kor Where Singer Match '^"+keyword+"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\tUnion All ";
					strQuery += " \t\tSELECT docid From TB_SongSearch_Kor Where Singer_Trim Match '^"+keyword+"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\tUnion All ";
					strQuery += " \t\tSELECT docid From TB_SongSearch_Kor Where Singer_Kor Match '^"+keyword+"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\tUnion All ";
					strQuery += " \t\tSELECT docid From TB_SongSearch_Kor Where Singer_c Match '^"+keyword+"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\tUnion All ";
					strQuery += " \t\tSELECT docid From TB_SongSearch_Kor Where Singer_c_Trim Match '^"+keyword+"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\tUnion All ";
					strQuery += " \t\tSELECT docid From TB_SongSearch_Kor Where Singer_c_Kor Match '^"+keyword+"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t) as A ";
					strQuery += " \tGroup By A.docid ";
					strQuery += " ) ";
					strQuery += " Order By Disp Collate Nocase Limit 20";
					break;
				case _AUTO_ST: // 가수 + 타이틀 시작
					strQuery =  "  Select  \t'P' as Gubun,  \t(Singer || ' ' || Title) as Sch, ";
					strQuery += " \t(Singer || ' ' || (Case Title_Sub When '' Then Title Else Title || ' '  || '(' || Title_Sub || ')' End )) AS Disp, ";
					strQuery += " \t'' as TotalCount ";
					strQuery += " From TB_SongSearch_Kor ";
					strQuery += " Where docid in ( ";
					strQuery += " \tSelect ";
					strQuery += " \t\tA.docid ";
					strQuery += " \tFrom ( ";
					strQuery += " \t\tSelect docid, Title, Title_Trim, Title_Kor, Title_c, Title_c_Trim, Title_c_Kor From TB_SongSearch_Kor Where Singer match '^"+keyword+"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\tUnion ALL ";
					strQuery += " \t\tSelect docid, Title, Title_Trim, Title_Kor, Title_c, Title_c_Trim, Title_c_Kor From TB_SongSearch_Kor Where Singer_Trim match '^"+keyword+"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\tUnion ALL ";
					strQuery += " \t\tSelect docid, Title, Title_Trim, Title_Kor, Title_c, Title_c_Trim, Title_c_Kor From TB_SongSearch_Kor Where Singer_Kor match '^"+keyword+"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\tUnion ALL ";
					strQuery += " \t\tSelect docid, Title, Title_Trim, Title_Kor, Title_c, Title_c_Trim, Title_c_Kor From TB_SongSearch_Kor Where Singer_c match '^"+keyword+"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\tUnion ALL ";
					strQuery += " \t\tSelect docid, Title, Title_Trim, Title_Kor, Title_c, Title_c_Trim, Title_c_Kor From TB_SongSearch_Kor Where Singer_c_trim match '^"+keyword+"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\tUnion ALL ";
					strQuery += " \t\tSelect docid, Title, Title_Trim, Title_Kor, Title_c, Title_c_Trim, Title_c_Kor From TB_SongSearch_Kor Where Singer_c_kor match '^"+keyword+"'And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t) as A ";
					strQuery += " \tWhere A.Title Like '"+keyword2 +"%' or A.Title_Trim Like '"+keyword2 +"%' or A.Title_kor Like '"+keyword2 +"%' or A.Title_c Like '"+keyword2 +"%' or A.Title_c_Trim Like '"+keyword2 +"%' or A.Title_c_kor Like '"+keyword2 +"%'";
					strQuery += " \tGroup By A.docid ";
					strQuery += " ) ";
					strQuery += " Order By Disp Collate Nocase Limit 20";
					break;
				case _AUTO_CNT: // 타이틀 카운트
					strQuery =    " Select  \tCount(X.docid)  From ( ";
					strQuery += " \tSelect ";
					strQuery += " \t\tA.docid ";
					strQuery += " \tFrom ( ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Title MATCH '\""
							+ keyword + "*\"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\tUnion ALL ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Title_Trim MATCH '\""
							+ keyword + "*\"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t) as A ";
					strQuery += " \tGroup By A.docid ";
					strQuery += " ) as X ";
					break;
				case _AUTO_CNTS: // 가수 카운트
					strQuery =    " Select  \tCount(X.docid)  From ( ";
					strQuery += " \tSelect ";
					strQuery += " \t\tA.docid ";
					strQuery += " \tFrom ( ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Singer MATCH '\"^" + keyword + "*\"' And LENGTH(Singer) = LENGTH('" + keyword + "') And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\tUnion ALL ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Singer MATCH '\"" + keyword + "*\"' And (Singer Like '" + keyword + ",%' OR Singer Like '%," + keyword + "') And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\tUnion ALL ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Singer_Trim MATCH '\"^" + keyword + "*\"' And LENGTH(Singer_Trim) = LENGTH('" + keyword + "') And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\tUnion ALL ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Singer_Trim MATCH '\"" + keyword + "*\"' And (Singer_Trim Like '" + keyword + ",%' OR Singer_Trim Like '%," + keyword + "') And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\tUnion ALL ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Singer_Sub MATCH '\"^" + keyword + "*\"' And LENGTH(Singer_Sub) = LENGTH('" + keyword + "') And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\tUnion ALL ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Singer_Sub MATCH '\"" + keyword + "*\"' And (Singer_Sub Like '" + keyword + ",%' OR Singer_Sub Like '%," + keyword + "') And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t) as A ";
					strQuery += " \tGroup By A.docid ";
					strQuery += " ) as X ";
					break;
				case _AUTO_CNTSUB: // 타이틀 서브 카운트
					strQuery =    " Select  \tCount(X.docid)  From ( ";
					strQuery += " \tSelect ";
					strQuery += " \t\tA.docid ";
					strQuery += " \tFrom ( ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Title_Sub MATCH '\""	+ keyword + "*\"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t) as A ";
					strQuery += " \tGroup By A.docid ";
					strQuery += " ) as X ";
					break;
				case _AUTO_CNTB: // 타이틀, 가수 카운트
					strQuery =    " Select  \tCount(X.docid)  From ( ";
					strQuery += " \tSelect ";
					strQuery += " \t\tA.docid ";
					strQuery += " \tFrom ( ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Title MATCH '\""	+ keyword + "*\"'\t And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\tUnion ALL ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Title_Trim MATCH '\""	+ keyword + "*\"'\t And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\tUnion ALL ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Title_Sub MATCH '\""	+ keyword + "*\"'\t And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\tUnion ALL ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Singer MATCH '\"^" + keyword + "*\"' And LENGTH(Singer) = LENGTH('" + keyword + "') And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\tUnion ALL ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Singer MATCH '\"" + keyword + "*\"' And (Singer Like '" + keyword + ",%' OR Singer Like '%," + keyword + "') And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\tUnion ALL ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Singer_Trim MATCH '\"^" + keyword + "*\"' And LENGTH(Singer_Trim) = LENGTH('" + keyword + "') And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\tUnion ALL ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Singer_Trim MATCH '\"" + keyword + "*\"' And (Singer_Trim Like '" + keyword + ",%' OR Singer_Trim Like '%," + keyword + "') And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\tUnion ALL ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Singer_Sub MATCH '\"^" + keyword + "*\"' And LENGTH(Singer_Sub) = LENGTH('" + keyword + "') And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\tUnion ALL ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Singer_Sub MATCH '\"" + keyword + "*\"' And (Singer_Sub Like '" + keyword + ",%' OR Singer_Sub Like '%," + keyword + "') And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t) as A ";
					strQuery += " \tGroup By A.docid ";
					strQuery += " ) as X\t ";
					break;
				case _AUTO_CNTE: // exact match count
					strQuery =    " Select  \tCount(X.docid)  From ( ";
					strQuery += " \tSelect ";
					strQuery += " \t\tA.docid ";
					strQuery += " \tFrom ( ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE LENGTH(Title) = LENGTH('" + keyword + "') AND Title MATCH '\"^"	+ keyword + "\"'\t And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\tUnion ALL ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE LENGTH(Title_Trim) = LENGTH('" + keyword + "') AND Title_Trim MATCH '\"^"	+ keyword + "\"'\t And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\tUnion ALL ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE LENGTH(Title_Kor) = LENGTH('" + keyword + "') AND Title_Kor MATCH '\"^"	+ keyword + "\"'\t And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\tUnion ALL ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE LENGTH(Singer) = LENGTH('" + keyword + "') AND Singer MATCH '\"^"	+ keyword + "\"'\t And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\tUnion ALL ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE LENGTH(Singer_Trim) = LENGTH('" + keyword + "') AND Singer_Trim MATCH '\"^"	+ keyword + "\"'\t And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\tUnion ALL ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE LENGTH(Singer_Kor) = LENGTH('" + keyword + "') AND Singer_Kor MATCH '\"^"	+ keyword + "\"'\t And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t) as A ";
					strQuery += " \tGroup By A.docid ";
					strQuery += " ) as X\t ";
					break;
				default:
					break;
				}
				break;
			case "1" :
			case "3" :
			case "B" :
				// the cases below are SearchEvent ordinal values
				switch (searchEvent.ordinal()) {
				case 2 :
					if(category.equals("B")) {
						strQuery =  "\t\tSelect\t\t(Case When COUNT(A.Gubun) > 1 Then 'B' Else A.Gubun End) as Gubun,\t\tA.Sch, A.Disp, '' as TotalCount";
						strQuery += "\tFrom (";
						strQuery += "\t\tSELECT";
						strQuery += "\t\t\tGubun, Sch, Disp, COUNT(docid) as SongCnt";
						strQuery += "\t\tFROM (";
						strQuery += "\t\t\tSELECT";
						strQuery += "\t\t\t\tdocid, Gubun, Sch, Disp";
						strQuery += "\t\t\tFROM (";
						strQuery += "\t\t\t\tSELECT docid, 'T' as Gubun, Title as Sch, Title as Disp FROM TB_SongSearch_PopJpop WHERE Title MATCH '\""+ keyword + "*\"' And CountryCode = 'B' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
						strQuery += "\t\t\t\tUNION ALL";
						strQuery += "\t\t\t\tSELECT docid, 'T' as Gubun, Title as Sch, Title as Disp FROM TB_SongSearch_PopJpop WHERE Title_Trim MATCH '\"" + keyword + "*\"' And CountryCode = 'B' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
						strQuery += "\t\t\t\tUNION ALL";
						strQuery += "\t\t\t\tSELECT docid, 'T' as Gubun, Title_Sub as Sch, Title_Sub as Disp FROM TB_SongSearch_PopJpop WHERE Title_Sub MATCH '\""+ keyword + "*\"' And CountryCode = 'B' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
						strQuery += "\t\t\t\tUNION ALL";
						strQuery += "\t\t\t\tSELECT docid, 'T' as Gubun, Title as Sch, Title as Disp FROM TB_SongSearch_PopJpop WHERE Title_Kor MATCH '\""+ keyword + "*\"' And CountryCode = 'B' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
						strQuery += "\t\t\t\tUNION ALL";
						strQuery += "\t\t\t\tSELECT docid, 'T' as Gubun, Title as Sch, Title as Disp FROM TB_SongSearch_PopJpop WHERE Title_c MATCH '\""+ keyword + "*\"' And CountryCode = 'B' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
						strQuery += "\t\t\t\tUNION ALL";
						strQuery += "\t\t\t\tSELECT docid, 'T' as Gubun, Title as Sch, Title as Disp FROM TB_SongSearch_PopJpop WHERE Title_c_Trim MATCH '\""+ keyword + "*\"' And CountryCode = 'B' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
						strQuery += "\t\t\t\tUNION ALL";
						strQuery += "\t\t\t\tSELECT docid, 'T' as Gubun, Title_Sub as Sch, Title_Sub as Disp FROM TB_SongSearch_PopJpop WHERE Title_c_Sub MATCH '\""+ keyword + "*\"' And CountryCode = 'B' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
						strQuery += "\t\t\t\tUNION ALL";
						strQuery += "\t\t\t\tSELECT docid, 'T' as Gubun, Title as Sch, Title as Disp FROM TB_SongSearch_PopJpop WHERE Title_c_Kor MATCH '\""+ keyword + "*\"' And CountryCode = 'B' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
						strQuery += "\t\t\t\tUNION ALL";
						strQuery += "\t\t\t\tSELECT docid, 'S' as Gubun, Singer as Sch, (Case Singer_Kor When '' Then Singer Else Singer || '(' || Singer_Kor || ')' End) as Disp FROM TB_SongSearch_PopJpop WHERE Singer MATCH '\""+ keyword + "*\"' And CountryCode = 'B' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
						strQuery += "\t\t\t\tUNION ALL";
						strQuery += "\t\t\t\tSELECT docid, 'S' as Gubun, Singer as Sch, (Case Singer_Kor When '' Then Singer Else Singer || '(' || Singer_Kor || ')' End) as Disp FROM TB_SongSearch_PopJpop WHERE Singer_Trim MATCH '\""+ keyword + "*\"' And CountryCode = 'B' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
						strQuery += "\t\t\t\tUNION ALL";
						strQuery += "\t\t\t\tSELECT docid, 'S' as Gubun, Singer as Sch, (Case Singer_Kor When '' Then Singer Else Singer || '(' || Singer_Kor || ')' End) as Disp FROM TB_SongSearch_PopJpop WHERE Singer_Kor MATCH '\""+ keyword + "*\"' And CountryCode = 'B' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
						strQuery += "\t\t\t\tUNION ALL";
						strQuery += "\t\t\t\tSELECT docid, 'S' as Gubun, Singer as Sch, (Case Singer_Kor When '' Then Singer Else Singer || '(' || Singer_Kor || ')' End) as Disp FROM TB_SongSearch_PopJpop WHERE Singer_c MATCH '\""+ keyword + "*\"' And CountryCode = 'B' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
						strQuery += "\t\t\t\tUNION ALL";
						strQuery += "\t\t\t\tSELECT docid, 'S' as Gubun, Singer as Sch, (Case Singer_Kor When '' Then Singer Else Singer || '(' || Singer_Kor || ')' End) as Disp FROM TB_SongSearch_PopJpop WHERE Singer_c_Trim MATCH '\""+ keyword + "*\"' And CountryCode = 'B' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
						strQuery += "\t\t\t\tUNION ALL";
						strQuery += "\t\t\t\tSELECT docid, 'S' as Gubun, Singer as Sch, (Case Singer_Kor When '' Then Singer Else Singer || '(' || Singer_Kor || ')' End) as Disp FROM TB_SongSearch_PopJpop WHERE Singer_c_Kor MATCH '\""+ keyword + "*\"' And CountryCode = 'B' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
						strQuery += "\t\t\t) AS Temp1";
						strQuery += "\t\t\tGROUP BY docid, Gubun, Sch, Disp";
						strQuery += "\t\t) AS AutoComplete";
						strQuery += "\t\tGROUP BY Gubun, Sch collate nocase, Disp collate nocase";
						strQuery += "\t\tORDER BY SongCnt DESC, Disp COLLATE NOCASE LIMIT 30 ";
						strQuery += "\t) as A";
						strQuery += "\tGROUP BY A.Sch Collate Nocase, A.Disp Collate Nocase";
						strQuery += "\tORDER BY Sum(A.SongCnt) DESC, A.Disp COLLATE NOCASE LIMIT 20";
						break;
					}
					strQuery =  "\tSelect\t\tGubun, Index_Str as Sch,\t\t(Case When Gubun = 'S' Then (Case Index_Str_Kor When '' Then Index_Str Else Index_Str || '(' || Index_Str_Kor || ')' End) Else Index_Str End) as Disp,";
					strQuery += "\t\tSongCnt as TotalCount ";
					strQuery += "\tFrom TB_SongSearch_Index ";
					strQuery += "\tWhere CountryCode = '" + category + "'";
					strQuery += "\tAnd (Index_Str_FirstChar = '" + keyword + "' Or Index_Str_Kor_FirstChar = '" + keyword + "')";
					strQuery += "\tOrder By SongCnt Desc Limit 20";
					break;
				case 9 : //타이틀 + 가수 + 자동완성
					strQuery =  "\t\tSELECT \t\tA.Gubun, A.Sch, \t\t(Case ifNull(Disp.Singer_Kor, '') When '' Then A.Sch Else A.Sch || '(' || Disp.Singer_Kor || ')' End) as Disp, ";
					strQuery += "\t\t'' as TotalCount ";
					strQuery += "\tFROM ( ";
					strQuery += "\t\tSELECT AAA.Gubun, AAA.Sch, AAA.SongCnt ";
					strQuery += "\t\tFROM ( ";
					strQuery += "\t\t\tSELECT ";
					strQuery += "\t\t\t\t(CASE WHEN Length('"+keyword+"') = Length(GubunProc.Sch) And COUNT(GubunProc.Gubun2) > 1 Then 'EB' ";
					strQuery += "\t\t\t\t\t\tWHEN Length('"+keyword+"') != Length(GubunProc.Sch) And COUNT(GubunProc.Gubun2) > 1 Then 'B' ";
					strQuery += "\t\t\t\t\t\tELSE GubunProc.Gubun END) AS Gubun, GubunProc.Sch, SUM(GubunProc.SongCnt) AS SongCnt ";
					strQuery += "\t\t\tFROM ( ";
					strQuery += "\t\t\t\tSELECT ";
					strQuery += "\t\t\t\t\tMin(Gubun) as Gubun, Gubun2, Sch, (Case When Cnt = 0 Then COUNT(docid) Else Cnt * COUNT(docid) End) AS SongCnt ";
					strQuery += "\t\t\t\tFROM ( ";
					strQuery += "\t\t\t\t\tSELECT ";
					strQuery += "\t\t\t\t\t\tdocid, Gubun, ";
					strQuery += "\t\t\t\t\t\t(CASE WHEN Gubun = 'T' Or Gubun = 'ET' Or Gubun = 'TS' Then 'TT' ELSE 'SS' END) as Gubun2, ";
					strQuery += "\t\t\t\t\t\tSch, Cnt ";
					strQuery += "\t\t\t\t\tFROM ( ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'ET' AS Gubun, Title\tAS Sch, 999 as Cnt FROM TB_SongSearch_PopJpop WHERE LENGTH(Title)\t\t\t= LENGTH('" + keyword + "')\tAND Title\t\t\t\tMATCH '\"^" + keyword + "\"' AND CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"'";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'ET' AS Gubun, Title\tAS Sch, 999 as Cnt FROM TB_SongSearch_PopJpop WHERE LENGTH(Title_Trim)\t\t= LENGTH('" + keyword + "')\tAND Title_Trim\t\tMATCH '\"^" + keyword + "\"' AND CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"'";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'ET' AS Gubun, Title\tAS Sch, 999 as Cnt FROM TB_SongSearch_PopJpop WHERE LENGTH(Title_Kor)\t\t= LENGTH('" + keyword + "')\tAND Title_Kor\t\t\tMATCH '\"^" + keyword + "\"' AND CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"'";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'ET' AS Gubun, Title\tAS Sch, 999 as Cnt FROM TB_SongSearch_PopJpop WHERE LENGTH(Title_c)\t\t\t= LENGTH('" + keyword + "')\tAND Title_c\t\t\tMATCH '\"^" + keyword + "\"' AND CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"'";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'ET' AS Gubun, Title\tAS Sch, 999 as Cnt FROM TB_SongSearch_PopJpop WHERE LENGTH(Title_c_Trim)\t= LENGTH('" + keyword + "')\tAND Title_c_Trim\t\tMATCH '\"^" + keyword + "\"' AND CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"'";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'ET' AS Gubun, Title\tAS Sch, 999 as Cnt FROM TB_SongSearch_PopJpop WHERE LENGTH(Title_c_Kor)\t\t= LENGTH('" + keyword + "')\tAND Title_c_Kor\t\tMATCH '\"^" + keyword + "\"' AND CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"'";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'T' AS Gubun, Title\tAS Sch, 0 as Cnt FROM TB_SongSearch_PopJpop\tWHERE Title\t\t\tMATCH '\"^" + keyword + "*\"' AND CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"'";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'T' AS Gubun, Title\tAS Sch, 0 as Cnt FROM TB_SongSearch_PopJpop \tWHERE Title_Trim\t\tMATCH '\"^" + keyword + "*\"' AND CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"'";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'T' AS Gubun, Title\tAS Sch, 0 as Cnt FROM TB_SongSearch_PopJpop \tWHERE Title_Kor\t\tMATCH '\"^" + keyword + "*\"' AND CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"'";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'TS' AS Gubun, Title_Sub\tAS Sch, 0 as Cnt FROM TB_SongSearch_PopJpop\tWHERE Title_Sub\t\tMATCH '\"" + keyword + "*\"' AND CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"'";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'T' AS Gubun, Title\tAS Sch, 0 as Cnt FROM TB_SongSearch_PopJpop\tWHERE Title_c\t\t\tMATCH '\"^" + keyword + "*\"' AND CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"'";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'T' AS Gubun, Title\tAS Sch, 0 as Cnt FROM TB_SongSearch_PopJpop\tWHERE Title_c_Trim\tMATCH '\"^" + keyword + "*\"' AND CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"'";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'T' AS Gubun, Title\tAS Sch, 0 as Cnt FROM TB_SongSearch_PopJpop\tWHERE Title_c_Kor\t\tMATCH '\"^" + keyword + "*\"' AND CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"'";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'TS' AS Gubun, Title_Sub\tAS Sch, 0 as Cnt FROM TB_SongSearch_PopJpop\tWHERE Title_c_Sub\t\tMATCH '\"" + keyword + "*\"' AND CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"'";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'ES' AS Gubun, Singer\tAS Sch, 999 as Cnt FROM TB_SongSearch_PopJpop WHERE LENGTH(Singer)\t\t\t\t= LENGTH('" + keyword + "')\t\tAND Singer\t\t\t\tMATCH '\"^" + keyword + "\"' AND CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"'";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'ES' AS Gubun, Singer\tAS Sch, 999 as Cnt FROM TB_SongSearch_PopJpop WHERE LENGTH(Singer_Trim)\t\t\t= LENGTH('" + keyword + "')\t\tAND Singer_Trim\t\tMATCH '\"^" + keyword + "\"' AND CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"'";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'ES' AS Gubun, Singer\tAS Sch, 999 as Cnt FROM TB_SongSearch_PopJpop WHERE LENGTH(Singer_Kor)\t\t\t= LENGTH('" + keyword + "')\t\tAND Singer_Kor\t\tMATCH '\"^" + keyword + "\"' AND CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"'";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'ES' AS Gubun, Singer_Sub\tAS Sch, 999 as Cnt FROM TB_SongSearch_PopJpop WHERE LENGTH(Singer_Sub)\t\t= LENGTH('" + keyword + "')\t\tAND Singer_Sub\t\tMATCH '\"^" + keyword + "\"' AND CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"'";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'ES' AS Gubun, Singer\tAS Sch, 999 as Cnt FROM TB_SongSearch_PopJpop WHERE LENGTH(Singer_c)\t\t\t\t= LENGTH('" + keyword + "')\t\tAND Singer_c\t\t\tMATCH '\"^" + keyword + "\"' AND CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"'";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'ES' AS Gubun, Singer\tAS Sch, 999 as Cnt FROM TB_SongSearch_PopJpop WHERE LENGTH(Singer_c_Trim)\t\t= LENGTH('" + keyword + "')\t\tAND Singer_c_Trim\t\tMATCH '\"^" + keyword + "\"' AND CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"'";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'ES' AS Gubun, Singer\tAS Sch, 999 as Cnt FROM TB_SongSearch_PopJpop WHERE LENGTH(Singer_c_Kor)\t\t= LENGTH('" + keyword + "')\t\tAND Singer_c_Kor\t\tMATCH '\"^" + keyword + "\"' AND CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"'";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'S' AS Gubun, Singer\tAS Sch, 0 as Cnt FROM TB_SongSearch_PopJpop\tWHERE Singer\t\t\t\tMATCH '\"^" + keyword + "*\"' AND CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"'";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'S' AS Gubun, Singer\tAS Sch, 0 as Cnt FROM TB_SongSearch_PopJpop\tWHERE Singer_Trim\t\t\tMATCH '\"^" + keyword + "*\"' AND CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"'";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'S' AS Gubun, Singer\tAS Sch, 0 as Cnt FROM TB_SongSearch_PopJpop\tWHERE Singer_Kor\t\t\tMATCH '\"^" + keyword + "*\"' AND CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"'";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'S' AS Gubun, Singer_Sub\tAS Sch, 0 as Cnt FROM TB_SongSearch_PopJpop\tWHERE Singer_Sub\tMATCH '\"^" + keyword + "*\"' AND CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"'";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'S' AS Gubun, Singer\tAS Sch, 0 as Cnt FROM TB_SongSearch_PopJpop\tWHERE Singer_c\t\t\tMATCH '\"^" + keyword + "*\"' AND CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"'";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'S' AS Gubun, Singer\tAS Sch, 0 as Cnt FROM TB_SongSearch_PopJpop\tWHERE Singer_c_Trim\t\tMATCH '\"^" + keyword + "*\"' AND CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"'";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'S' AS Gubun, Singer\tAS Sch, 0 as Cnt FROM TB_SongSearch_PopJpop\tWHERE Singer_c_Kor\t\tMATCH '\"^" + keyword + "*\"' AND CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"'";
					strQuery += "\t\t\t\t\t) AS Temp1 ";
					strQuery += "\t\t\t\t\tGROUP BY docid, Gubun, (CASE WHEN Gubun = 'T' Or Gubun = 'ET' Or Gubun = 'TS' Then 'TT' ELSE 'SS' END), Sch, Cnt ";
					strQuery += "\t\t\t\t) AS AutoComplete ";
					strQuery += "\t\t\t\tGROUP BY Gubun2, Sch COLLATE NOCASE ";
					strQuery += "\t\t\t) AS GubunProc ";
					strQuery += "\t\t\tGroup By GubunProc.Sch COLLATE NOCASE ";
					strQuery += "\t\t)AS AAA ";
					strQuery += "\t) AS A ";
					strQuery += "\tLEFT OUTER JOIN( ";
					strQuery += "\t\tSELECT A.Singer, A.Singer_Kor \t ";
					strQuery += "\t\tFROM ( ";
					strQuery += "\t\t\tSELECT Singer, Singer_Trim, Singer_Kor FROM TB_SongSearch_PopJpop  WHERE Singer\t\t\tMATCH '\"^" + keyword + "*\"' AND CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"'";
					strQuery += "\t\t\tUNION ALL ";
					strQuery += "\t\t\tSELECT Singer, Singer_Trim, Singer_Kor FROM TB_SongSearch_PopJpop  WHERE Singer_Trim\tMATCH '\"^" + keyword + "*\"' AND CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"'";
					strQuery += "\t\t\tUNION ALL ";
					strQuery += "\t\t\tSELECT Singer, Singer_Trim, Singer_Kor FROM TB_SongSearch_PopJpop  WHERE Singer_Kor\t\tMATCH '\"^" + keyword + "*\"' AND CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"'";
					strQuery += "\t\t\tUNION ALL ";
					strQuery += "\t\t\tSELECT Singer, Singer_Trim, Singer_Kor FROM TB_SongSearch_PopJpop  WHERE Singer_c\t\tMATCH '\"^" + keyword + "*\"' AND CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"'";
					strQuery += "\t\t\tUNION ALL ";
					strQuery += "\t\t\tSELECT Singer, Singer_Trim, Singer_Kor FROM TB_SongSearch_PopJpop  WHERE Singer_c_Trim\tMATCH '\"^" + keyword + "*\"' AND CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"'";
					strQuery += "\t\t\tUNION ALL ";
					strQuery += "\t\t\tSELECT Singer, Singer_Trim, Singer_Kor FROM TB_SongSearch_PopJpop  WHERE Singer_c_Kor\tMATCH '\"^" + keyword + "*\"' AND CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"'";
					strQuery += "\t\t) AS A ";
					strQuery += "\t\tGROUP BY A.Singer, A.Singer_Kor ";
					strQuery += "\t) AS Disp ON (A.Gubun = 'S' OR  A.Gubun = 'ES') AND A.Sch = Disp.Singer  ";
					strQuery += "\tORDER BY A.SongCnt DESC, Disp COLLATE NOCASE LIMIT 20";
					break;
				case 4 : // 타이틀 카운트
					strQuery =  " Select  \tCount(X.docid)  From ( ";
					strQuery += " \tSelect ";
					strQuery += " \t\tA.docid ";
					strQuery += " \tFrom ( ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_PopJpop WHERE Title MATCH '\"" + keyword + "*\"' And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t) as A ";
					strQuery += " \tGroup By A.docid ";
					strQuery += " ) as X ";
					break;
				case 5 : // 가수 카운트
					strQuery =  " Select  \tCount(X.docid)  From ( ";
					strQuery += " \tSelect ";
					strQuery += " \t\tA.docid ";
					strQuery += " \tFrom ( ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_PopJpop WHERE Singer MATCH '\"^" + keyword + "*\"' And LENGTH(Singer) = LENGTH('" + keyword + "') And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\tUnion ALL ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_PopJpop WHERE Singer MATCH '\"" + keyword + "*\"' And (Singer Like '" + keyword + ",%' OR Singer Like '%," + keyword + "') And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\tUnion ALL ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_PopJpop WHERE Singer_Sub MATCH '\"^" + keyword + "*\"' And LENGTH(Singer_Sub) = LENGTH('" + keyword + "') And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\tUnion ALL ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_PopJpop WHERE Singer_Sub MATCH '\"" + keyword + "*\"' And (Singer_Sub Like '" + keyword + ",%' OR Singer_Sub Like '%," + keyword + "') And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t) as A ";
					strQuery += " \tGroup By A.docid ";
					strQuery += " ) as X ";
					break;
				case 8 : // 타이틀 서브 카운트
					strQuery =  " Select  \tCount(X.docid)  From ( ";
					strQuery += " \tSelect ";
					strQuery += " \t\tA.docid ";
					strQuery += " \tFrom ( ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_PopJpop WHERE Title_Sub MATCH '\""+ keyword + "*\"' And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t) as A ";
					strQuery += " \tGroup By A.docid ";
					strQuery += " ) as X ";
					break;
				case 6 : // 타이틀, 가수 카운트
					strQuery =  " Select  \tCount(X.docid)  From ( ";
					strQuery += " \tSelect ";
					strQuery += " \t\tA.docid ";
					strQuery += " \tFrom ( ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_PopJpop WHERE Title MATCH '\"" + keyword + "*\"'\t And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\tUnion ALL ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_PopJpop WHERE Title_Sub MATCH '\""	+ keyword + "*\"'\t And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\tUnion ALL ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_PopJpop WHERE Singer MATCH '\"^" + keyword + "*\"' And LENGTH(Singer) = LENGTH('" + keyword + "') And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\tUnion ALL ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_PopJpop WHERE Singer MATCH '\"" + keyword + "*\"' And (Singer Like '" + keyword + ",%' OR Singer Like '%," + keyword + "') And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\tUnion ALL ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_PopJpop WHERE Singer_Sub MATCH '\"^" + keyword + "*\"' And LENGTH(Singer_Sub) = LENGTH('" + keyword + "') And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\tUnion ALL ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_PopJpop WHERE Singer_Sub MATCH '\"" + keyword + "*\"' And (Singer_Sub Like '" + keyword + ",%' OR Singer_Sub Like '%," + keyword + "') And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t) as A ";
					strQuery += " \tGroup By A.docid ";
					strQuery += " ) as X\t ";
					break;
				case 7 : // exact length count
					strQuery =  "\t Select  \tCount(X.docid)  From ( ";
					strQuery += " \t\tSelect ";
					strQuery += " \t\tA.docid ";
					strQuery += " \tFrom ( ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_PopJpop WHERE LENGTH(Title) = LENGTH('" + keyword + "') AND Title MATCH '\""	+ keyword + "*\"' And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\tUnion ALL ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_PopJpop WHERE LENGTH(Title_Sub) = LENGTH('" + keyword + "') AND Title_Sub MATCH '\"" + keyword + "*\"' And CountryCode = '"+ category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\tUnion ALL ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_PopJpop WHERE LENGTH(Singer) = LENGTH('" + keyword + "') AND Singer MATCH '\"" + keyword + "*\"' And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\tUnion ALL ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_PopJpop WHERE LENGTH(Singer_Sub) = LENGTH('" + keyword + "') AND Singer_Sub MATCH '\"" + keyword + "*\"' And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t) as A ";
					strQuery += " \tGroup By A.docid ";
					strQuery += " ) as X ";
					break;
				default:
					break;
				}

				break;
			case "2" :
			case "5" :
				switch (searchEvent) {
				case _AUTO_SING :
					strQuery =  " Select \t(Case When COUNT(A.Gubun) > 1 Then 'B' Else A.Gubun End) as Gubun, \tA.Sch, A.Disp, '' as TotalCount";
					strQuery += " From (";
					strQuery += " \tSELECT";
					strQuery += " \t\tGubun, Sch, Disp, COUNT(docid) as SongCnt";
					strQuery += " \tFROM (";
					strQuery += " \t\tSELECT";
					strQuery += " \t\t\tdocid, Gubun, Sch, Disp";
					strQuery += " \t\tFROM (";
					strQuery += " \t\t\tSelect";
					strQuery += " \t\t\t\tdocid, Max(Gubun) as Gubun, Sch, Disp";
					strQuery += " \t\t\tFrom (";
					strQuery += " \t\t\t\tSELECT docid, 'T' as Gubun, Title as Sch, Title as Disp FROM TB_SongSearch_Etc WHERE Title MATCH '^"+ keyword + "*' And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\t\t\tUNION ALL";
					strQuery += " \t\t\t\tSELECT docid, 'T' as Gubun, Title as Sch, Title as Disp FROM TB_SongSearch_Etc WHERE Title_Trim MATCH '^"+ keyword + "*' And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\t\t\tUNION ALL";
					strQuery += " \t\t\t\tSELECT docid, 'T' as Gubun, Title as Sch, Title as Disp FROM TB_SongSearch_Etc WHERE TitleENG MATCH '^"+ keyword + "*' And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\t\t\tUNION ALL";
					strQuery += " \t\t\t\tSELECT docid, 'T' as Gubun, Title as Sch, Title as Disp FROM TB_SongSearch_Etc WHERE TitleENG_Trim MATCH '^"+ keyword + "*' And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\t\t\tUNION ALL";
					strQuery += " \t\t\t\tSELECT docid, 'TI' as Gubun, Title as Sch, Title as Disp FROM TB_SongSearch_Etc WHERE TitleENG_Initial MATCH '^"+ keyword + "*' And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\t\t) as Title";
					strQuery += " \t\t\tGroup By docid, Sch, Disp";
					strQuery += " \t\t\tUNION ALL";
					strQuery += " \t\t\tSelect";
					strQuery += " \t\t\t\tdocid, Max(Gubun) as Gubun, Sch, Disp";
					strQuery += " \t\t\tFrom (";
					strQuery += " \t\t\t\tSELECT docid, 'S' as Gubun, Singer as Sch, Singer as Disp FROM TB_SongSearch_Etc WHERE Singer MATCH '^"+ keyword + "*' And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\t\t\tUNION ALL";
					strQuery += " \t\t\t\tSELECT docid, 'S' as Gubun, Singer as Sch, Singer as Disp FROM TB_SongSearch_Etc WHERE Singer_Trim MATCH '^"+ keyword + "*' And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\t\t\tUNION ALL";
					strQuery += " \t\t\t\tSELECT docid, 'S' as Gubun, Singer as Sch, Singer as Disp FROM TB_SongSearch_Etc WHERE SingerENG MATCH '^"+ keyword + "*' And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\t\t\tUNION ALL";
					strQuery += " \t\t\t\tSELECT docid, 'S' as Gubun, Singer as Sch, Singer as Disp FROM TB_SongSearch_Etc WHERE SingerENG_Trim MATCH '^"+ keyword + "*' And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\t\t\tUNION ALL";
					strQuery += " \t\t\t\tSELECT docid, 'SI' as Gubun, Singer as Sch, Singer as Disp FROM TB_SongSearch_Etc WHERE SingerENG_Initial MATCH '^"+ keyword + "*' And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\t\t) as Singer";
					strQuery += " \t\t\tGroup By docid, Sch, Disp";
					strQuery += " \t\t) AS Temp1";
					strQuery += " \t\tGROUP BY docid, Gubun, Sch, Disp";
					strQuery += " \t) AS AutoComplete";
					strQuery += " \tGROUP BY Gubun, Sch collate nocase, Disp collate nocase";
					strQuery += " \tORDER BY SongCnt DESC, Disp COLLATE NOCASE LIMIT 30 ";
					strQuery += " ) as A";
					strQuery += " GROUP BY A.Sch Collate Nocase, A.Disp Collate Nocase";
					strQuery += " ORDER BY Sum(A.SongCnt) DESC, A.Disp COLLATE NOCASE LIMIT 20";
					break;
				case _AUTO_A : //타이틀 + 가수 + 자동완성
					strQuery =  " Select \t(Case When COUNT(A.Gubun) > 1 Then 'B' Else A.Gubun End) as Gubun, \tA.Sch, A.Disp, '' as TotalCount";
					strQuery += " From (";
					strQuery += " \tSELECT";
					strQuery += " \t\tGubun, Sch, Disp, COUNT(docid) as SongCnt";
					strQuery += " \tFROM (";
					strQuery += " \t\tSELECT";
					strQuery += " \t\t\tdocid, Gubun, Sch, Disp";
					strQuery += " \t\tFROM (";
					strQuery += " \t\t\tSelect";
					strQuery += " \t\t\t\tdocid, Max(Gubun) as Gubun, Sch, Disp";
					strQuery += " \t\t\tFrom (";
					strQuery += " \t\t\t\tSELECT docid, 'T' as Gubun, Title as Sch, Title as Disp FROM TB_SongSearch_Etc WHERE Title MATCH '"+ keyword + "*' And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\t\t\tUNION ALL";
					strQuery += " \t\t\t\tSELECT docid, 'T' as Gubun, Title as Sch, Title as Disp FROM TB_SongSearch_Etc WHERE Title_Trim MATCH '"+ keyword + "*' And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\t\t\tUNION ALL";
					strQuery += " \t\t\t\tSELECT docid, 'T' as Gubun, Title as Sch, Title as Disp FROM TB_SongSearch_Etc WHERE TitleENG MATCH '"+ keyword + "*' And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\t\t\tUNION ALL";
					strQuery += " \t\t\t\tSELECT docid, 'T' as Gubun, Title as Sch, Title as Disp FROM TB_SongSearch_Etc WHERE TitleENG_Trim MATCH '"+ keyword + "*' And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\t\t\tUNION ALL";
					strQuery += " \t\t\t\tSELECT docid, 'TI' as Gubun, Title as Sch, Title as Disp FROM TB_SongSearch_Etc WHERE TitleENG_Initial MATCH '"+ keyword + "*' And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\t\t) as Title";
					strQuery += " \t\t\tGroup By docid, Sch, Disp";
					strQuery += " \t\t\tUNION ALL";
					strQuery += " \t\t\tSelect";
					strQuery += " \t\t\t\tdocid, Max(Gubun) as Gubun, Sch, Disp";
					strQuery += " \t\t\tFrom (";
					strQuery += " \t\t\t\tSELECT docid, 'S' as Gubun, Singer as Sch, Singer as Disp FROM TB_SongSearch_Etc WHERE Singer MATCH '"+ keyword + "*' And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\t\t\tUNION ALL";
					strQuery += " \t\t\t\tSELECT docid, 'S' as Gubun, Singer as Sch, Singer as Disp FROM TB_SongSearch_Etc WHERE Singer_Trim MATCH '"+ keyword + "*' And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\t\t\tUNION ALL";
					strQuery += " \t\t\t\tSELECT docid, 'S' as Gubun, Singer as Sch, Singer as Disp FROM TB_SongSearch_Etc WHERE SingerENG MATCH '"+ keyword + "*' And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\t\t\tUNION ALL";
					strQuery += " \t\t\t\tSELECT docid, 'S' as Gubun, Singer as Sch, Singer as Disp FROM TB_SongSearch_Etc WHERE SingerENG_Trim MATCH '"+ keyword + "*' And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\t\t\tUNION ALL";
					strQuery += " \t\t\t\tSELECT docid, 'SI' as Gubun, Singer as Sch, Singer as Disp FROM TB_SongSearch_Etc WHERE SingerENG_Initial MATCH '"+ keyword + "*' And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\t\t) as Singer";
					strQuery += " \t\t\tGroup By docid, Sch, Disp";
					strQuery += " \t\t) AS Temp1";
					strQuery += " \t\tGROUP BY docid, Gubun, Sch, Disp";
					strQuery += " \t) AS AutoComplete";
					strQuery += " \tGROUP BY Gubun, Sch collate nocase, Disp collate nocase";
					strQuery += " \tORDER BY SongCnt DESC, Disp COLLATE NOCASE LIMIT 30 ";
					strQuery += " ) as A";
					strQuery += " GROUP BY A.Sch Collate Nocase, A.Disp Collate Nocase";
					strQuery += " ORDER BY Sum(A.SongCnt) DESC, A.Disp COLLATE NOCASE LIMIT 20";
					break;
				case _AUTO_CNT :
					strQuery =  " SELECT Count(docid) FROM TB_SongSearch_Etc WHERE Title MATCH '\"" + keyword + "*\"' And CountryCode = '"	+ category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					break;
				case _AUTO_CNTS :
					strQuery =  " SELECT Count(docid) FROM TB_SongSearch_Etc WHERE Singer MATCH '\"" + keyword + "*\"' And CountryCode = '"	+ category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					break;
				case _AUTO_CNTB :
					strQuery =  "\tSelect\t\tCount(X.docid)\tFrom (";
					strQuery += "\t\tSelect";
					strQuery += "\t\t\tA.docid";
					strQuery += "\t\tFrom (";
					strQuery += "\t\t\tSELECT docid FROM TB_SongSearch_Etc WHERE Title MATCH '\"" + keyword + "*\"' And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += "\t\t\tUnion ALL";
					strQuery += "\t\t\tSELECT docid FROM TB_SongSearch_Etc WHERE Singer MATCH '^" + keyword + "' And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += "\t\t) as A";
					strQuery += "\t\tGroup By A.docid";
					strQuery += "\t) as X";
					break;
				default:
					break;
				}
				break;
			case "4" :
			case "7" :
				switch (searchEvent) {
				case _AUTO_SING :
					strQuery =  "\tSelect\t\t(Case When COUNT(A.Gubun) > 1 Then 'B' Else A.Gubun End) as Gubun,\t\tA.Sch, A.Disp, '' as TotalCount";
					strQuery += "\tFrom (";
					strQuery += "\t\tSELECT";
					strQuery += "\t\t\tGubun, Sch, Disp, COUNT(docid) as SongCnt";
					strQuery += "\t\tFROM (";
					strQuery += "\t\t\tSELECT";
					strQuery += "\t\t\t\tdocid, Gubun, Sch, Disp";
					strQuery += "\t\t\tFROM (";
					strQuery += "\t\t\t\tSELECT docid, 'T' as Gubun, Title as Sch, Title as Disp FROM TB_SongSearch_Etc WHERE Title MATCH '^"+ keyword + "*' And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += "\t\t\t\tUNION ALL";
					strQuery += "\t\t\t\tSELECT docid, 'T' as Gubun, Title as Sch, Title as Disp FROM TB_SongSearch_Etc WHERE Title_Trim MATCH '^" + keyword + "*' And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += "\t\t\t\tUNION ALL";
					strQuery += "\t\t\t\tSELECT docid, 'S' as Gubun, Singer as Sch, Singer as Disp FROM TB_SongSearch_Etc WHERE Singer MATCH '^"+ keyword + "*' And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += "\t\t\t\tUNION ALL";
					strQuery += "\t\t\t\tSELECT docid, 'S' as Gubun, Singer as Sch, Singer as Disp FROM TB_SongSearch_Etc WHERE Singer_Trim MATCH '^"+ keyword + "*' And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += "\t\t\t) AS Temp1";
					strQuery += "\t\t\tGROUP BY docid, Gubun, Sch, Disp";
					strQuery += "\t\t) AS AutoComplete";
					strQuery += "\t\tGROUP BY Gubun, Sch collate nocase, Disp collate nocase";
					strQuery += "\t\tORDER BY SongCnt DESC, Disp COLLATE NOCASE LIMIT 30 ";
					strQuery += "\t) as A";
					strQuery += "\tGROUP BY A.Sch Collate Nocase, A.Disp Collate Nocase";
					strQuery += "\tORDER BY Sum(A.SongCnt) DESC, A.Disp COLLATE NOCASE LIMIT 20";
					break;
				case _AUTO_A : //타이틀 + 가수 + 자동완성
					strQuery =  "\tSelect\t\t(Case When COUNT(A.Gubun) > 1 Then 'B' Else A.Gubun End) as Gubun,\t\tA.Sch, A.Disp, '' as TotalCount";
					strQuery += "\tFrom (";
					strQuery += "\t\tSELECT";
					strQuery += "\t\t\tGubun, Sch, Disp, COUNT(docid) as SongCnt";
					strQuery += "\t\tFROM (";
					strQuery += "\t\t\tSELECT";
					strQuery += "\t\t\t\tdocid, Gubun, Sch, Disp";
					strQuery += "\t\t\tFROM (";
					strQuery += "\t\t\t\tSELECT docid, 'T' as Gubun, Title as Sch, Title as Disp FROM TB_SongSearch_Etc WHERE Title MATCH '"+ keyword + "*' And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += "\t\t\t\tUNION ALL";
					strQuery += "\t\t\t\tSELECT docid, 'T' as Gubun, Title as Sch, Title as Disp FROM TB_SongSearch_Etc WHERE Title_Trim MATCH '" + keyword + "*' And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += "\t\t\t\tUNION ALL";
					strQuery += "\t\t\t\tSELECT docid, 'S' as Gubun, Singer as Sch, Singer as Disp FROM TB_SongSearch_Etc WHERE Singer MATCH '"+ keyword + "*' And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += "\t\t\t\tUNION ALL";
					strQuery += "\t\t\t\tSELECT docid, 'S' as Gubun, Singer as Sch, Singer as Disp FROM TB_SongSearch_Etc WHERE Singer_Trim MATCH '"+ keyword + "*' And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += "\t\t\t) AS Temp1";
					strQuery += "\t\t\tGROUP BY docid, Gubun, Sch, Disp";
					strQuery += "\t\t) AS AutoComplete";
					strQuery += "\t\tGROUP BY Gubun, Sch collate nocase, Disp collate nocase";
					strQuery += "\t\tORDER BY SongCnt DESC, Disp COLLATE NOCASE LIMIT 30 ";
					strQuery += "\t) as A";
					strQuery += "\tGROUP BY A.Sch Collate Nocase, A.Disp Collate Nocase";
					strQuery += "\tORDER BY Sum(A.SongCnt) DESC, A.Disp COLLATE NOCASE LIMIT 20";
					break;
				case _AUTO_CNT :
					strQuery =  "  SELECT Count(docid) FROM TB_SongSearch_Etc WHERE Title MATCH '\"" + keyword + "*\"' And CountryCode = '"	+ category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					break;
				case _AUTO_CNTS :
					strQuery =  "  SELECT Count(docid) FROM TB_SongSearch_Etc WHERE Singer MATCH '\"" + keyword + "*\"' And CountryCode = '"	+ category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					break;
				case _AUTO_CNTB :
					strQuery =  "\tSelect\t\tCount(X.docid)\tFrom (";
					strQuery += "\t\tSelect";
					strQuery += "\t\t\tA.docid";
					strQuery += "\t\tFrom (";
					strQuery += "\t\t\tSELECT docid FROM TB_SongSearch_Etc WHERE Title MATCH '\"" + keyword + "*\"' And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += "\t\t\tUnion ALL";
					strQuery += "\t\t\tSELECT docid FROM TB_SongSearch_Etc WHERE Singer MATCH '^" + keyword + "' And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += "\t\t) as A";
					strQuery += "\t\tGroup By A.docid";
					strQuery += "\t) as X";
					break;
				default:
					break;
				}
				break;
			default:
				break;
			}
		}

		return strQuery;
	}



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
