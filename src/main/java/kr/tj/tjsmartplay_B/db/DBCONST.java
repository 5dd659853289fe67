/*
 * Holds the file names of the app's SQLite databases, the schema version they share and the names
 * of the tables read from them, all as static constants in a final class. MySQLiteOpenHelper takes
 * one of the file names and opens that file at DATABASE_VERSION. Each file constant selects a
 * separate database, and each table constant names a table inside one of those files.
 */
package kr.tj.tjsmartplay_B.db;

public final class DBCONST {
    // total database
    public static final String DB_SONG_NAME = "TJSongData.db";
    public static final String DB_BANTJLIST_NAME = "BAN_TJListData.db";
	public static final String DB_TJLIST_NAME = "TJListData.db";
	public static final String DB_TJUSERFAVORITE_NAME = "TJUserFavorite.db";
	public static final String DB_TJUSER_NAME = "TJUserData.db";
	public static final String DB_TJCOMMON_NAME = "TJCommonData.db";
	public static final String DB_TJAD_NAME = "TJAdData.db";
	
	/**
	 * Passed to SQLiteOpenHelper for every file, so raising it makes Android call onUpgrade on any
	 * file stored at a lower version the next time it is opened. Only the song database's step
	 * from 1 to 2 has upgrade code.
	 */
	public static final int DATABASE_VERSION = 2;
	
	public static final String TB_LIST_SONGDATA = "TB_StoreAPP_SongData"; 					// 송리스트
	public static final String TB_LIST_NEWSONG = "TB_StoreAPP_NewSong";  					// 신곡리스트
	public static final String TB_LIST_THEME_EXP = "TB_StoreAPP_TJEXPSong";  				// TJinstat(대중음악평론가추천)
	public static final String TB_LIST_THEME_MEDLEY = "TB_StoreAPP_MedleyInfo";  			// 메들리정보
	public static final String TB_LIST_THEME_CHILD = "TB_StoreAPP_ChildSong";   		    // 아이가즐겨듣는노래
	public static final String TB_LIST_THEME_FOCUS = "TB_StoreAPP_TJFocusSong"; 		    // TJinstat(노래방장추천)
	public static final String TB_LIST_THEME_FAVORITE = "TB_StoreAPP_TJFavoriteSong";   	// 추천테마 리스트
	public static final String TB_LIST_THEME_THEME = "TB_StoreAPP_ThemeSong";   			// 추천테마 정보
	public static final String TB_LIST_THEME_GENRE = "TB_StoreAPP_GenreSong";     		  	// 장르음악
	public static final String TB_LIST_POPULARCHART = "TB_StoreAPP_PopularChart"; 			// 인기차트
	public static final String TB_LIST_POPULARCHART_NEW = "TB_StoreAPP_PopularChart_NEW";
	public static final String TB_LIST_POPULARCHART_CATEGORY = "TB_StoreAPP_PopularChart_Category"; // 뮤직차트_인기차트_종류
	
	public static final String TB_FAVORITE_USERFAVORITESONG = "TB_UserFavoriteSong"; 	    // 유저가 즐겨찾기한 노래 정보....
	
	public static final String TB_USER_CONNBANJUGIINFO = "TB_ConnBanjugiInfo"; 	    		// 반주기 정보
	public static final String TB_USER_USERDISPLAYINFO = "TB_UserDisplayInfo"; 	    		// 유저가 닉네임과 원하는 검색 리스트를 변경했을 때
	public static final String TB_USER_USERCHOICESONGINFO = "TB_UserChoiceSongInfo"; 	    // 유저가 선곡하거나 예약했을 때
	public static final String TB_USER_USERSEARCHINFO = "TB_UserSearchInfo"; 	// 유저가 뮤직차트_인기차트_종류를 바꿨을때
	
	public static final String TB_TJCOMMON_VERSIONINFO = "TB_VersionInfo";
	public static final String TB_TJCOMMON_TUTORIALINFO = "TB_TutorialInfo";
	public static final String TB_TJCOMMON_ADINFO = "TB_ADInfo";
	
	/**
	 * Same table name as TB_TJCOMMON_ADINFO; the two refer to different tables only because they
	 * are opened in different database files.
	 */
	public static final String TB_TJAD_ADINFO = "TB_ADInfo";
	
	public static final String TB_SONGSEARCH_ETC = "TB_SongSearch_Etc";
	public static final String TB_SONGSEARCH_POPJPOP = "TB_SongSearch_PopJpop";
	public static final String TB_SONGSEARCH_KOR = "TB_SongSearch_Kor";
	public static final String TB_SONGSEARCH_INDEX = "TB_SongSearch_Index";
}
