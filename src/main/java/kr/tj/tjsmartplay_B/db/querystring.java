/*
 * Builds SQL query text for a local SQLite-style song database: title and publish-date lookups
 * across three song tables, version values, ad counts, favorite-song indexes and tutorial flags.
 * Each method is independent, returns the SQL as a string and does not run it. Callers execute it
 * elsewhere. Values placed inside quoted literals have their single quotes doubled first.
 */
package kr.tj.tjsmartplay_B.db;

import kr.tj.tjsmartplay_B.common.CommonCONST;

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

}
