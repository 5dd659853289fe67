/*
 * Reads and writes the app's SQLite files: a song catalog, list and chart data (or a BAN_-prefixed
 * copy picked by banChangeDB), common settings, ads, user history and favorites. A typical method
 * opens its file and runs one query, mostly built by querystring. The file sits under the app data
 * directory when SDK_INT is above 28, or under a FilePathConst path otherwise. Rows are copied
 * into data objects, everything is closed in finally, and errors are logged and turned into an
 * empty or default value. Title, recording and reservation lookups retry in the list database when
 * the song database has no row, and catalog lists mark favorites through valLoveFlag.
 */
package kr.tj.tjsmartplay_B.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Build;
import android.text.TextUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import kr.tj.modcom.util.TjLog;
import kr.tj.tjsmartplay_B.common.CommonCONST.ListEvent;
import kr.tj.tjsmartplay_B.common.CommonCONST.ListOption;
import kr.tj.tjsmartplay_B.common.CommonCONST.LoveFlagOption;
import kr.tj.tjsmartplay_B.common.CommonCONST.SearchEvent;
import kr.tj.tjsmartplay_B.common.FileManagerExt;
import kr.tj.tjsmartplay_B.common.FilePathConst;
import kr.tj.tjsmartplay_B.common.Hangul;
import kr.tj.tjsmartplay_B.common.RegexManager;
import kr.tj.tjsmartplay_B.common.Utilities;
import kr.tj.tjsmartplay_B.data.BoardData;
import kr.tj.tjsmartplay_B.data.ListRecordingData;
import kr.tj.tjsmartplay_B.data.ListSongData;
import kr.tj.tjsmartplay_B.data.PopularCategoryData;
import kr.tj.tjsmartplay_B.data.QuickData;
import kr.tj.tjsmartplay_B.data.RandomPlaySongData;
import kr.tj.tjsmartplay_B.data.ReserveSongData;
import kr.tj.tjsmartplay_B.data.SearchSongData;
import kr.tj.tjsmartplay_B.data.TutorialInfoData;
import kr.tj.tjsmartplay_B.data.VersionData;
import kr.tj.tjsmartplay_B.fragment.base.AbsMenuBaseFragment.MenuList;

public class commonquery {
    private static final String tag = "commonquery";
    /**
     * Context kept for the object's lifetime; every helper here is built from it, and it supplies
     * getDataDir() for the direct-open paths on SDK levels above 28.
     */
    private Context _context = null;
	
    /**
     * Only stores the context; no database is touched until one of the methods runs.
     */
    public commonquery( Context __context) 
    {
        _context = __context; 
    }
	
	/**
     * 노래정보 처리
     */
	public boolean insertSongQuery(ArrayList<String> mSql, String tableName)
	{
		// Runs a caller-supplied batch of SQL statements against the song database in one
		// transaction. It then asks the full-text table named by tableName to rebuild and optimize
		// its index. Returns true only when every statement ran and the transaction was marked
		// successful.
		SQLiteDatabase _db = null;
		boolean _ret = false;

		// Above SDK 28 the helper gets a bare file name; older releases get a full path under
		// FilePathConst.DATABASE_PATH. The same two-way choice recurs throughout the class for
		// each database file.
		MySQLiteOpenHelper helper = Build.VERSION.SDK_INT > 28 ? new MySQLiteOpenHelper(_context,"TJSongData.db") : new MySQLiteOpenHelper(_context,FilePathConst.DATABASE_PATH+"/TJSongData.db");
		_db = helper.getWritableDatabase();
		// The transaction is opened before the loop, so a statement failing halfway through rolls
		// back the ones already run and a partial batch is not committed.
		_db.beginTransaction();

		try
		{
			TjLog.d("INSERDB", "mSql.size() : " + mSql.size());

			// Statements run in list order; an empty list goes straight to the index step below.
			for (int i =0;i<mSql.size();i++){
				TjLog.d("INSERDB", mSql.get(i));
				_db.execSQL( mSql.get(i));
			}

			// For SQLite full-text tables, inserting the literal 'rebuild' into the hidden column
			// named after the table regenerates the index from stored content, and 'optimize'
			// merges index segments. Running both after the load makes searches see the new rows.
			// If tableName is not such a table, this statement fails and the whole batch is rolled
			// back.
			_db.execSQL(" INSERT INTO " + tableName  + "(" + tableName + ") VALUES('rebuild'),('optimize'); " );

			// Success is marked as the last step inside try, so an exception from any earlier
			// statement leaves it unset and endTransaction discards the batch.
			_db.setTransactionSuccessful();
			_ret = true;
		}
		catch ( SQLiteException e )
		{
			TjLog.d( "excuteQuery", e.getMessage() );
		}
		catch ( Exception ex )
		{
			TjLog.d( "excuteQuery", ex.getMessage() );
		}
		finally
		{
			// endTransaction commits only if setTransactionSuccessful ran; otherwise every
			// statement of this call is undone.
			_db.endTransaction();

			if (_db != null) _db.close();
		}

		return _ret;
	}
	
	//동의창 Y/N 체크
	public String selectDialogYN()
	{
		SQLiteDatabase _db = null;
		// "N" is the answer when the table has no row, the file cannot be opened or the query
		// fails.
		String _selectYN = "N";
		Cursor _AgreeYN = null;
		
		try 
		{
			if(Build.VERSION.SDK_INT > 28){
				File path = _context.getDataDir();
				// Opened read-only with NO_LOCALIZED_COLLATORS, which skips setting up the locale
				// collator; the file is addressed by full path under the data directory's
				// databases folder.
				_db = SQLiteDatabase.openDatabase(path+File.separator+"databases"+File.separator+"TJAuthImsi.db", null, SQLiteDatabase.NO_LOCALIZED_COLLATORS  | SQLiteDatabase.OPEN_READONLY);
			}else {
				String PATH = FilePathConst.DATABASE_PATH;
				_db = SQLiteDatabase.openDatabase(PATH + "TJAuthImsi.db", null, SQLiteDatabase.NO_LOCALIZED_COLLATORS | SQLiteDatabase.OPEN_READONLY);
			}

			// Reads only check_yn. updateDialogYN writes "Y" into every row of this table, so
			// after that call this method returns "Y" whenever the table has at least one row.
			_AgreeYN = _db.rawQuery("select check_yn from TB_AuthImsi ", null);
	    	if ( _AgreeYN != null  && _AgreeYN.getCount() != 0 )
	        {
	            if (_AgreeYN.moveToFirst())
	             {
	                 // Every row is visited and the last row's value wins, so rows "N" then "Y"
	                 // give "Y".
	                 do
	                 {
	                     _selectYN = _AgreeYN.getString(0);
	                 } while (_AgreeYN.moveToNext());
	             }
	        }
		}
		catch ( SQLiteException e )
		{
			TjLog.d( "selectAutoLoginInfo", e.getMessage() );
		}
		catch ( Exception ex )
		{
			TjLog.d( "selectAutoLoginInfo", ex.getMessage() );
		}
		finally
		{
			if (_db != null) _db.close();
			if(_AgreeYN != null) _AgreeYN.close();
		}
		return _selectYN;
	}

	/**
     * 동의창 업데이트
     */
	public void updateDialogYN()
	{
		// Marks consent by writing "Y" into check_yn. There is no try block here, so a failure to
		// open the file or to update reaches the caller as an exception.
		SQLiteDatabase _db = null;
		
		if(Build.VERSION.SDK_INT > 28){
			File path = _context.getDataDir();
			_db = SQLiteDatabase.openDatabase(path+File.separator+"databases"+File.separator+"TJAuthImsi.db", null, SQLiteDatabase.NO_LOCALIZED_COLLATORS  | SQLiteDatabase.OPEN_READWRITE);
		}else {
			String PATH = FilePathConst.DATABASE_PATH;
			_db = SQLiteDatabase.openDatabase(PATH + "TJAuthImsi.db", null, SQLiteDatabase.NO_LOCALIZED_COLLATORS | SQLiteDatabase.OPEN_READWRITE);
		}

		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.KOREA);
		String currentTime = dateFormat.format(new Date());
		ContentValues _values = null;
		_values = new ContentValues();
		
		_values.put("check_yn", "Y");
		// A null where clause updates every row of TB_AuthImsi, so no key is needed to find the
		// row.
		_db.update("TB_AuthImsi", _values, null, null);
		if (_db != null) _db.close();
	}
	
	/**
     * 선택정보 처리
     */
	public String selectSongTitle(String songno)
	{
		SQLiteDatabase _db 		= null;
		Cursor 		_cursorList = null;
		String 		_songver  	= "";
		
		try
		{
			// Helper over the song database; the first column of the last matching row becomes the
			// returned title.
			MySQLiteOpenHelper helper = Build.VERSION.SDK_INT > 28 ? new MySQLiteOpenHelper(_context,"TJSongData.db") : new MySQLiteOpenHelper(_context,FilePathConst.DATABASE_PATH+"/TJSongData.db");
			_db = helper.getReadableDatabase();
			
			querystring _querystring = new querystring();
			_cursorList = _db.rawQuery(_querystring.strTitleQuery(songno), null);
			
			if ( _cursorList != null  && _cursorList.getCount() != 0 )
            {
                if ( _cursorList.moveToFirst() )
                {
                    do
                    {
                        _songver = _cursorList.getString( 0 );
                    } while( _cursorList.moveToNext() );
                }
            }
			else
			{
				// When the song database has no row for songno, the lookup moves to the list
				// database through selectSongTitleListDB, which opens its own connection while
				// this one is still open. Its result, possibly "", is returned as is.
				_songver = selectSongTitleListDB(songno);
			}
            
		} 
		catch ( SQLiteException e ) 
        {
            TjLog.d( "selectSongVer", e.getMessage() );
        } 
        catch ( Exception ex )
        {
            TjLog.d( "selectSongVer", ex.getMessage() );
        }
        finally {
        	if ( _db != null ) _db.close();
        	if ( _cursorList != null ) _cursorList.close();
        }
		return _songver;
	}
	
	/**
     * 메들리 곡처리
     */
	public String selectSongTitleListDB(String songno)
	{
		SQLiteDatabase _db 		= null;
		Cursor 		_cursorList = null;
		String 		_songver  	= "";
		
		try
		{
			// Second step of the title lookup. It queries the list database with
			// strTitleQueryMedely and returns "" when nothing matches; there is no further
			// fallback.
			MySQLiteOpenHelper helper = Build.VERSION.SDK_INT > 28 ? new MySQLiteOpenHelper(_context,"TJListData.db") : new MySQLiteOpenHelper(_context,FilePathConst.DATABASE_PATH+"/TJListData.db");
			_db = helper.getReadableDatabase();
			
			querystring _querystring = new querystring();
			_cursorList = _db.rawQuery(_querystring.strTitleQueryMedely(songno), null);
			
			if ( _cursorList != null  && _cursorList.getCount() != 0 )
            {
                if ( _cursorList.moveToFirst() )
                {
                    do
                    {
                        _songver = _cursorList.getString( 0 );
                    } while( _cursorList.moveToNext() );
                }
            }
            
		} 
		catch ( SQLiteException e ) 
        {
            TjLog.d( "selectSongVer", e.getMessage() );
        } 
        catch ( Exception ex )
        {
            TjLog.d( "selectSongVer", ex.getMessage() );
        }
        finally {
        	if ( _db != null ) _db.close();
        	if ( _cursorList != null ) _cursorList.close();
        }
		return _songver;
	}

	/**
	 * Reads the version record from the common database through strSongVer.
	 */
	public VersionData selectSongVer()
	{
		SQLiteDatabase _db 		= null;
		Cursor 		_cursorList = null;
		// Stays null only when an exception is thrown; an empty result gives a VersionData of six
		// empty strings instead.
		VersionData _songver  	= null;
		
		try
		{
			MySQLiteOpenHelper helper = Build.VERSION.SDK_INT > 28 ? new MySQLiteOpenHelper(_context,"TJCommonData.db") : new MySQLiteOpenHelper(_context,FilePathConst.DATABASE_PATH+"/TJCommonData.db");
			_db = helper.getReadableDatabase();

			querystring _querystring = new querystring();
			_cursorList = _db.rawQuery(_querystring.strSongVer(), null);

			if ( _cursorList != null  && _cursorList.getCount() != 0 )
            {
                if ( _cursorList.moveToFirst() )
                {
                    do
                    {
                        // Six columns are copied in query order into VersionData; when several
                        // rows come back, the last one is kept.
                        _songver = new VersionData(_cursorList.getString(0),_cursorList.getString(1),_cursorList.getString(2)
                        ,_cursorList.getString(3),_cursorList.getString(4),_cursorList.getString(5));
                    } while( _cursorList.moveToNext() );
                }
            }
            else
            {
                _songver = new VersionData("","","","","","");
            }
            
		} 
		catch ( SQLiteException e ) 
        {
            TjLog.d( "selectSongVer", e.getMessage() );
        } 
        catch ( Exception ex )
        {
            TjLog.d( "selectSongVer", ex.getMessage() );
        }
        finally {
        	if ( _db != null ) _db.close();
        	if ( _cursorList != null ) _cursorList.close();
        }
		return _songver;
	}
	
	
	
	/**
     * 정렬옵션 선택 시 최신업장일시 조회
     */
	public String getMaxpublishDT(String songType)
	{
		SQLiteDatabase _db 		= null;
		Cursor 		_cursor 	= null;
		String 		_ret		= "";
		
		try 
		{
			querystring _querystring = new querystring();
			
			if(Build.VERSION.SDK_INT > 28){
				File path = _context.getDataDir();
				_db = SQLiteDatabase.openDatabase(path+File.separator+"databases"+File.separator+"TJSongData.db", null, SQLiteDatabase.NO_LOCALIZED_COLLATORS  | SQLiteDatabase.OPEN_READONLY);
			}else {
				String PATH = FilePathConst.DATABASE_PATH;
				_db = SQLiteDatabase.openDatabase(PATH + "TJSongData.db", null, SQLiteDatabase.NO_LOCALIZED_COLLATORS | SQLiteDatabase.OPEN_READONLY);
			}
			
	    	// Returns column 0 of the last row of strMaxPublishQuery(songType), or "" on no rows
	    	// or error. The song file is opened read-only directly instead of through a helper.
	    	_cursor = _db.rawQuery( _querystring.strMaxPublishQuery(songType), null );
	    	
	    	if ( _cursor != null  && _cursor.getCount() != 0 )
            {
                if ( _cursor.moveToFirst() )
                {
                    do
                    {
                    	_ret = _cursor.getString( 0 );
                    } while( _cursor.moveToNext() );
                }
            }
		}
		catch ( SQLiteException e )
		{
			TjLog.d( "getpublishDT", e.getMessage() );
		}
		catch ( Exception ex )
		{
			TjLog.d( "getpublishDT", ex.getMessage() );
		}
		finally
		{
			if (_db != null) _db.close();
			if(_cursor != null) _cursor.close();
		}
		
		return _ret;
	}
	
	public String getMaxListpublishDT()
	{
		SQLiteDatabase _db 		= null;
		Cursor 		_cursor 	= null;
		String 		_ret		= "";
		
		try 
		{
			querystring _querystring = new querystring();
			
			if(Build.VERSION.SDK_INT > 28){
				File path = _context.getDataDir();
				_db = SQLiteDatabase.openDatabase(path+File.separator+"databases"+File.separator+"TJListData.db", null, SQLiteDatabase.NO_LOCALIZED_COLLATORS  | SQLiteDatabase.OPEN_READONLY);
			}else {
				String PATH = FilePathConst.DATABASE_PATH;
				_db = SQLiteDatabase.openDatabase(PATH + "TJListData.db", null, SQLiteDatabase.NO_LOCALIZED_COLLATORS | SQLiteDatabase.OPEN_READONLY);
			}
			
	    	// Same lookup against the list database with strMaxListPublishQuery, which takes no
	    	// song type.
	    	_cursor = _db.rawQuery( _querystring.strMaxListPublishQuery(), null );
	    	
	    	if ( _cursor != null  && _cursor.getCount() != 0 )
            {
                if ( _cursor.moveToFirst() )
                {
                    do
                    {
                    	_ret = _cursor.getString( 0 );
                    } while( _cursor.moveToNext() );
                }
            }
		}
		catch ( SQLiteException e )
		{
			TjLog.d( "getpublishDT", e.getMessage() );
		}
		catch ( Exception ex )
		{
			TjLog.d( "getpublishDT", ex.getMessage() );
		}
		finally
		{
			if (_db != null) _db.close();
			if(_cursor != null) _cursor.close();
		}
		
		return _ret;
	}
	
	/**
     * AD INFO 처리
     */
	public String selectADidx()
	{
		SQLiteDatabase _db 		= null;
		Cursor 		_cursorList = null;
		// "0" is returned when the ad table yields no row or the query fails.
		String 		_songver  	= "0";
		
		try
		{
			MySQLiteOpenHelper _Helper = new MySQLiteOpenHelper(_context,"TJAdData.db");
			// The ad database is opened through a fresh helper, with the usual SDK-based choice
			// between a bare name and a FilePathConst path.
			_db = Build.VERSION.SDK_INT > 28 ? new MySQLiteOpenHelper(_context,"TJAdData.db").getReadableDatabase() : new MySQLiteOpenHelper(_context,FilePathConst.DATABASE_PATH+"/TJAdData.db").getReadableDatabase();
			
			querystring _querystring = new querystring();
			_cursorList = _db.rawQuery(_querystring.strADidx(), null);
			 
			if ( _cursorList != null  && _cursorList.getCount() != 0 )
            {
                if ( _cursorList.moveToFirst() )
                {
                    do
                    {
                        _songver = _cursorList.getString( 0 );
                    } while( _cursorList.moveToNext() );
                }
            }
            
		} 
		catch ( SQLiteException e ) 
        {
            TjLog.d( "selectSongVer", e.getMessage() );
        } 
        catch ( Exception ex )
        {
            TjLog.d( "selectSongVer", ex.getMessage() );
        }
        finally {
        	if ( _db != null ) _db.close();
        	if ( _cursorList != null ) _cursorList.close();
        }
		return _songver;
	}

	/**
     * AD INFO 유무 확인
     */
	public Boolean selectADInfoCount()
	{
		SQLiteDatabase _db 		= null;
		Cursor 		_cursorList = null;
		// Starts false; any row whose first column is not the string "0" sets it true, and later
		// rows do not reset it. A NULL first column makes getString return null and the equals
		// call throw. The generic catch logs it and the flag keeps what earlier rows set.
		Boolean 		_Adflag  = false;
		
		try
		{
			_db = Build.VERSION.SDK_INT > 28 ? new MySQLiteOpenHelper(_context,"TJAdData.db").getReadableDatabase() : new MySQLiteOpenHelper(_context,FilePathConst.DATABASE_PATH+"/TJAdData.db").getReadableDatabase();

			querystring _querystring = new querystring();
			_cursorList = _db.rawQuery(_querystring.strADInfoCount(), null);
            
			if ( _cursorList != null  && _cursorList.getCount() != 0 )
            {
                if ( _cursorList.moveToFirst() )
                {
                    do
                    {
                    	if(!_cursorList.getString( 0 ).equals("0")){
                    		_Adflag = true;
                    	}
                    } while( _cursorList.moveToNext() );
                }
            }
            
		} 
		catch ( SQLiteException e ) 
        {
            TjLog.d( "selectSongVer", e.getMessage() );
        } 
        catch ( Exception ex )
        {
            TjLog.d( "selectSongVer", ex.getMessage() );
        }
        finally {
        	if ( _db != null ) _db.close();
        	if ( _cursorList != null ) _cursorList.close();
        }
		return _Adflag;
	}
	/**
     * 빠른검색 처리
     */
	public ArrayList<QuickData> selectQuickInfo()
	{
		SQLiteDatabase _db 		= null;
		Cursor 		_cursorList = null;
		ArrayList<QuickData> _listdata  	= new ArrayList<QuickData>();
		
		try
		{
			_db = Build.VERSION.SDK_INT > 28 ? new MySQLiteOpenHelper(_context,"TJUserData.db").getReadableDatabase() : new MySQLiteOpenHelper(_context,FilePathConst.DATABASE_PATH+"/TJUserData.db").getReadableDatabase();
			
			// The query is inline: newest entries come first through ORDER BY idx DESC, and
			// columns are read by position into QuickData as Gubun, IDX, SearchData and
			// SearchGubun.
			_cursorList = _db.rawQuery(" Select Gubun, IDX, SearchData, SearchGubun FROM TB_UserSearchInfo ORDER BY idx DESC ", null);
			
			if ( _cursorList != null  && _cursorList.getCount() != 0 )
            {
                if ( _cursorList.moveToFirst() )
                {
                    do
                    {   
                    	QuickData _data = new QuickData(_cursorList.getString(0), _cursorList.getString(1), _cursorList.getString(2), _cursorList.getString(3));
                    	_listdata.add(_data);
                    } while( _cursorList.moveToNext() );
                }
            }
            
		} 
		catch ( SQLiteException e ) 
        {
            TjLog.d( "selectSongVer", e.getMessage() );
        } 
        catch ( Exception ex )
        {
            TjLog.d( "selectSongVer", ex.getMessage() );
        }
        finally {
        	if ( _db != null ) _db.close();
        	if ( _cursorList != null ) _cursorList.close();
        }
		return _listdata;
	}

    /**
     * 리스트 노래정보 처리
     */
	public ArrayList<ListSongData> selectSongInfo(String _lastIndex, String _date,  ListEvent _callevent)
	{
		SQLiteDatabase _db 		= null;
		Cursor 		_cursorList = null;
		ArrayList<ListSongData> _listSongData  	= new ArrayList<ListSongData>();
		
		try 
		{
			_db = Build.VERSION.SDK_INT > 28 ? new MySQLiteOpenHelper(_context,"TJSongData.db").getReadableDatabase() : new MySQLiteOpenHelper(_context,FilePathConst.DATABASE_PATH+"/TJSongData.db").getReadableDatabase();;
			
			querystring _querystring = new querystring();
			// Builds the _LIST variant of strQuery from the page marker and date; the search-only
			// arguments are null.
			String query = _querystring.strQuery(_lastIndex, null, _date, ListOption._LIST, _callevent, null);
			_cursorList = _db.rawQuery( query, null);

			if ( _cursorList != null  && _cursorList.getCount() != 0 )
            {

				//사랑곡 아이콘 표시를 위한 공통작업
				ArrayList<String> listdata = valLoveFlag();

                if ( _cursorList.moveToFirst() )
                {
                    do
                    {
                    	//사랑곡 아이콘 표시를 위한 공통작업
						LoveFlagOption _loveflag = LoveFlagOption._NOTUSE;

						// Each row scans the whole favorites list: 3 favorites and 50 rows mean
						// 150 comparisons. The scan does not stop at a match, but once set the
						// flag stays _USE.
						for (int i = 0; i < listdata.size(); i++) {
							if(listdata.get(i).toString().equals(_cursorList.getString(0))) {
								_loveflag = LoveFlagOption._USE;
							}
						}

						ListSongData _songdata = null;
                    	_songdata = new ListSongData(_cursorList.getString(0), _cursorList.getString(1), _cursorList.getString(2), _cursorList.getString(3),_loveflag);
                    	_listSongData.add(_songdata);
                    } while( _cursorList.moveToNext() );
                }
            }
			
		} 
		catch ( SQLiteException e ) 
        {
            TjLog.d( "selectSongVer", e.getMessage() );
        } 
        catch ( Exception ex )
        {
            TjLog.d( "selectSongVer", ex.getMessage() );
        }
        finally {
        	if ( _db != null ) _db.close();
        	if ( _cursorList != null ) _cursorList.close();
        }
		return _listSongData;
	}
	/**
     * 검색곡 정보 처리
     */
	public ArrayList<SearchSongData> selectSearchSonginfo(String _chkword,String _date,String _isall, SearchEvent _SearchEvent )
	{
		SQLiteDatabase _db 		= null;
		Cursor _cursorList = null;
		// Refers to whichever result set is finally used: the retry's or the first query's.
		Cursor _cursorList2 = null;
		ArrayList<SearchSongData> _listSearchData  	= new ArrayList<SearchSongData>();
		
		try 
		{
			_db = Build.VERSION.SDK_INT > 28 ? new MySQLiteOpenHelper(_context,"TJSongData.db").getReadableDatabase() : new MySQLiteOpenHelper(_context,FilePathConst.DATABASE_PATH+"/TJSongData.db").getReadableDatabase();
			
			querystring _querystring = new querystring();
			// The argument order differs from selectSongInfo: the search word comes first, then
			// date and the all/singer flag, with ListOption._AUTO and the search event.
			String query = _querystring.strQuery(_chkword, _date, _isall, ListOption._AUTO, null, _SearchEvent);
			_cursorList = _db.rawQuery( query, null);

			// 결과가 없으면 영문 입력을 한글로 변환해 다시 조회한다.
			if(_chkword.length() >= 3 && _cursorList.getCount() == 0){
				Hangul _hangul = new Hangul();
				String result = _hangul.engToKor(_chkword);
				String query2 = _querystring.strQuery(result, _date, _isall, ListOption._AUTO, null, _SearchEvent);
				// The first cursor is closed here because _cursorList2 replaces it. In the else
				// branch both names point to one cursor, so finally closes just _cursorList2.
				_cursorList.close();
				_cursorList2 = _db.rawQuery( query2, null);
			}else{
				_cursorList2 = _cursorList;
			}


			if ( _cursorList2 != null  && _cursorList2.getCount() != 0 )
            {
                if ( _cursorList2.moveToFirst() )
                {
					String cntSong = "";
                    do
                    {
						// For _AUTO_A, _AUTO_S and _AUTO_SING, selectCountSong fetches the count
						// per row, taking column 1 as the word and column 0 as the type code; that
						// opens a new connection for every row. Other events read the count from
						// column 3 of the same row.
						switch (_SearchEvent) {
							case _AUTO_A:
								cntSong = selectCountSong(_cursorList2.getString(1), _isall, _cursorList2.getString(0));
								break;
							case _AUTO_S:
								cntSong = selectCountSong(_cursorList2.getString(1), _isall, _cursorList2.getString(0));
								break;
							case _AUTO_SING:
								cntSong = selectCountSong(_cursorList2.getString(1), _isall, _cursorList2.getString(0));
								break;
							default:
								cntSong = _cursorList2.getString(3);
								break;
						}

						// The fifth value scales the count by type: codes starting with "E"
						// multiply by 10000, plain "T" or "S" by 100. A count of "12" gives
						// "120000" or "1200"; other codes use the four-argument constructor.
						// parseInt on an empty count throws, ending the loop and returning rows
						// added so far. Counts of 214749 or more overflow int when multiplied by
						// 10000.
						if(!TextUtils.isEmpty(_cursorList2.getString(0)) && _cursorList2.getString(0).startsWith("E")){
							_listSearchData.add(new SearchSongData(_cursorList2.getString(1), _cursorList2.getString(2), cntSong, _cursorList2.getString(0),String.valueOf(Integer.parseInt(cntSong)*10000)));
						}else if(!TextUtils.isEmpty(_cursorList2.getString(0)) && _cursorList2.getString(0).equals("T") ||
								!TextUtils.isEmpty(_cursorList2.getString(0)) && _cursorList2.getString(0).equals("S")){
							_listSearchData.add(new SearchSongData(_cursorList2.getString(1), _cursorList2.getString(2), cntSong, _cursorList2.getString(0),String.valueOf(Integer.parseInt(cntSong)*100)));
						}else{
							_listSearchData.add(new SearchSongData(_cursorList2.getString(1), _cursorList2.getString(2), cntSong, _cursorList2.getString(0)));
						}
                    } while( _cursorList2.moveToNext() );
                }
            }
			
		} 
		catch ( SQLiteException e ) 
        {
            TjLog.d( "selectSongVer", e.getMessage() );
        } 
        catch ( Exception ex )
        {
            TjLog.d( "selectSongVer", ex.getMessage() );
        }
        finally {
        	if ( _db != null ) _db.close();
        	if ( _cursorList2 != null ) _cursorList2.close();
        }
		return _listSearchData;
	}
	
	/**
     * 가수검색건수 확인
     */
	public int selectCountSinger(String _chkword,String _date)
	{
		SQLiteDatabase _db 		= null;
		Cursor _cursorList = null;
		int _ret = 0;
		
		try 
		{
			_db = Build.VERSION.SDK_INT > 28 ? new MySQLiteOpenHelper(_context,"TJSongData.db").getReadableDatabase() : new MySQLiteOpenHelper(_context,FilePathConst.DATABASE_PATH+"/TJSongData.db").getReadableDatabase();
			
			querystring _querystring = new querystring();
			String query = _querystring.strQuery(_chkword, null, _date, ListOption._AUTO, null, SearchEvent._AUTO_SCNT);
			_cursorList = _db.rawQuery( query, null);
			
			// The result is the number of rows the _AUTO_SCNT query returns, not a value read from
			// a column; 0 on error.
			_ret = _cursorList.getCount();
            
		} 
		catch ( SQLiteException e ) 
        {
            TjLog.d( "selectSongVer", e.getMessage() );
        } 
        catch ( Exception ex )
        {
            TjLog.d( "selectSongVer", ex.getMessage() );
        }
        finally {
        	if ( _db != null ) _db.close();
        	if ( _cursorList != null ) _cursorList.close();
        }
		return _ret;
	}
	
	/**
     * 검색 구분별 곡 건수 확인
     */
	public String selectCountSong(String _date,String _issingerboolean,String _searchword)
	{
		SQLiteDatabase _db 		= null;
		Cursor 		_cursorList = null;
		// "" is returned when the count query yields no row; selectSearchSonginfo parses this
		// value with Integer.parseInt.
		String 		_songver  	= "";
		
		try
		{
			_db = Build.VERSION.SDK_INT > 28 ? new MySQLiteOpenHelper(_context,"TJSongData.db").getReadableDatabase() : new MySQLiteOpenHelper(_context,FilePathConst.DATABASE_PATH+"/TJSongData.db").getReadableDatabase();

			querystring _querystring = new querystring();

			// The type code picks the count event: "T", "TI", "ET" use _AUTO_CNT; "S", "SI", "ES"
			// use _AUTO_CNTS; "TS" uses _AUTO_CNTSUB; "B", "EB" use _AUTO_CNTB; anything else uses
			// _AUTO_CNTE. The parameter named _date is passed as strQuery's first argument, which
			// selectSearchSonginfo fills with the search word, so a row typed "ES" runs
			// _AUTO_CNTS.
			if((_searchword.equals("T")) || (_searchword.equals("TI")) || (_searchword.equals("ET"))){
				_cursorList = _db.rawQuery(_querystring.strQuery(_date, null, _issingerboolean, ListOption._AUTO, null, SearchEvent._AUTO_CNT), null);
			}else if((_searchword.equals("S")) || (_searchword.equals("SI")) || (_searchword.equals("ES"))){
				_cursorList = _db.rawQuery(_querystring.strQuery(_date, null, _issingerboolean, ListOption._AUTO, null, SearchEvent._AUTO_CNTS), null);
			}else if(_searchword.equals("TS")){
				_cursorList = _db.rawQuery(_querystring.strQuery(_date, null, _issingerboolean, ListOption._AUTO, null, SearchEvent._AUTO_CNTSUB), null);
			}else if((_searchword.equals("B")) || (_searchword.equals("EB"))){
				_cursorList = _db.rawQuery(_querystring.strQuery(_date, null, _issingerboolean, ListOption._AUTO, null, SearchEvent._AUTO_CNTB), null);
			}else{
				_cursorList = _db.rawQuery(_querystring.strQuery(_date, null, _issingerboolean, ListOption._AUTO, null, SearchEvent._AUTO_CNTE), null);
			}


			if ( _cursorList != null  && _cursorList.getCount() != 0 )
			{
				if ( _cursorList.moveToFirst() )
				{
					do
					{
						_songver = _cursorList.getString( 0 );
					} while( _cursorList.moveToNext() );
				}
			}

		}
		catch ( SQLiteException e )
		{
			TjLog.d( "selectSongVer", e.getMessage() );
		}
		catch ( Exception ex )
		{
			TjLog.d( "selectSongVer", ex.getMessage() );
		}
		finally {
			if ( _db != null ) _db.close();
			if ( _cursorList != null ) _cursorList.close();
		}
		return _songver;
	}
	
	/**
     * 모음곡 건수 확인
     */
	public String selectCountBook(String searchword, String singer)
	{
		SQLiteDatabase _db 		= null;
		Cursor 		_cursorList = null;
		// "0" when nothing matches. strQueryBookCount receives singer first and searchword second,
		// the reverse of this method's parameter order.
		String 		_songver  	= "0";
		
		try
		{
			_db = Build.VERSION.SDK_INT > 28 ? new MySQLiteOpenHelper(_context,"TJSongData.db").getReadableDatabase() : new MySQLiteOpenHelper(_context,FilePathConst.DATABASE_PATH+"/TJSongData.db").getReadableDatabase();
			
			querystring _querystring = new querystring();
			_cursorList = _db.rawQuery(_querystring.strQueryBookCount(singer, searchword), null);
			
			if ( _cursorList != null  && _cursorList.getCount() != 0 )
            {
                if ( _cursorList.moveToFirst() )
                {
                    do
                    {
                        _songver = _cursorList.getString( 0 );
                    } while( _cursorList.moveToNext() );
                }
            }
            
		} 
		catch ( SQLiteException e ) 
        {
            TjLog.d( "selectSongVer", e.getMessage() );
        } 
        catch ( Exception ex )
        {
            TjLog.d( "selectSongVer", ex.getMessage() );
        }
        finally {
        	if ( _db != null ) _db.close();
        	if ( _cursorList != null ) _cursorList.close();
        }
		
		return _songver;
	}
	
	/**
     * 모음곡 정보 처리
     */
	public ArrayList<ListSongData> selectBookInfo(String _singer,String _date,ArrayList<ListSongData> _lastlistdata )
	{
		SQLiteDatabase _db 		= null;
		Cursor _cursorList = null;
		// The current list size is passed as the paging offset, so a caller already holding 30
		// rows gets the rows after those. Results are appended to the caller's list, and that same
		// list is returned.
		int lastindex = _lastlistdata.size();
		
		try 
		{
			_db = Build.VERSION.SDK_INT > 28 ? new MySQLiteOpenHelper(_context,"TJSongData.db").getReadableDatabase() : new MySQLiteOpenHelper(_context,FilePathConst.DATABASE_PATH+"/TJSongData.db").getReadableDatabase();
			
			querystring _querystring = new querystring();
			_cursorList = _db.rawQuery( _querystring.strBookQuery(_singer, _date, lastindex), null );
			
			if ( _cursorList != null  && _cursorList.getCount() != 0 )
            {
                //사랑곡 아이콘 표시를 위한 공통작업
				ArrayList<String> listdata = valLoveFlag();

				if ( _cursorList.moveToFirst() )
                {
                    do
                    {
						//사랑곡 아이콘 표시를 위한 공통작업
						LoveFlagOption _loveflag = LoveFlagOption._NOTUSE;


						for (int i = 0; i < listdata.size(); i++) {
							if (listdata.get(i).toString().equals(_cursorList.getString(0))) {
								_loveflag = LoveFlagOption._USE;
							}
						}

						ListSongData _songdata = null;
                    	_songdata = new ListSongData(_cursorList.getString(0), _cursorList.getString(1), _cursorList.getString(2), _cursorList.getString(3), _loveflag);
                    	_lastlistdata.add(_songdata);
                    } while( _cursorList.moveToNext() );
                }
            }
		} 
		catch ( SQLiteException e ) 
        {
            TjLog.d( "selectSongVer", e.getMessage() );
        } 
        catch ( Exception ex )
        {
            TjLog.d( "selectSongVer", ex.getMessage() );
        }
        finally {
        	if ( _db != null ) _db.close();
        	if ( _cursorList != null ) _cursorList.close();
        }
		return _lastlistdata;
	}

	/**
	 * 리스트 노래정보 처리
	 */
	public ArrayList<ListSongData> selectSongInfo(MenuList _selectMenu, String _lastIndex, ArrayList<ListSongData> _lastlistdata)
	{
		SQLiteDatabase _db 		= null;
		Cursor 		_cursorList = null;
		// Same paging contract as selectBookInfo: the size of _lastlistdata is the offset, and new
		// rows are appended to that list.
		int lastindex = _lastlistdata.size();

		try
		{
			// Rows come from the list database or its BAN_ copy, whichever banChangeDB picks on
			// this call.
			_db = banChangeDB().getReadableDatabase();

			querystring _querystring = new querystring();
			_cursorList = _db.rawQuery( _querystring.strListQuery( _selectMenu, _lastIndex, lastindex), null );

			if ( _cursorList != null  && _cursorList.getCount() != 0 )
			{
				//사랑곡 아이콘 표시를 위한 공통작업
				ArrayList<String> listdata = valLoveFlag();

				if ( _cursorList.moveToFirst() )
				{
					do
					{
						//사랑곡 아이콘 표시를 위한 공통작업
						LoveFlagOption _loveflag = LoveFlagOption._NOTUSE;
						for (int i = 0; i < listdata.size(); i++) {
							if (listdata.get(i).toString().equals(_cursorList.getString(0))) {
								_loveflag = LoveFlagOption._USE;
							}
						}
						ListSongData _songdata = null;
						String SongNo = _cursorList.getString(0);
						String Title = _cursorList.getString(1);
						String SongType = _cursorList.getString(3);

						String Singer;
						// For the two medley theme menus, commas in the singer column are replaced
						// with line breaks, so "A,B" becomes "A\nB"; other menus keep the column
						// unchanged.
						if(!_selectMenu.equals(MenuList.THEME_BMEDELY) && !_selectMenu.equals(MenuList.THEME_VMEDELY)) {
							Singer = _cursorList.getString(2);
						} else {
							Singer = _cursorList.getString(2).replace(',', '\n');
						}

						_songdata = new ListSongData(SongNo, Title, Singer, SongType, _loveflag);
						_lastlistdata.add(_songdata);
					} while( _cursorList.moveToNext() );
				}
			}
		}
		catch ( SQLiteException e )
		{
			TjLog.d( "selectSongVer", e.getMessage() );
		}
		catch ( Exception ex )
		{
			TjLog.d( "selectSongVer", ex.getMessage() );
		}
		finally {
			if ( _db != null ) _db.close();
			if ( _cursorList != null ) _cursorList.close();
		}
		return _lastlistdata;
	}

	/**
	 * 메뉴별 곡 건수 확인
	 */
	public String selectCountSong(MenuList _selectMenu, String _lastIndex)
	{
		SQLiteDatabase _db 		= null;
		Cursor 		_cursorList = null;
		// "0" when the count query yields no row or fails.
		String 		_songver  	= "0";

		try
		{
			_db = banChangeDB().getReadableDatabase();

			querystring _querystring = new querystring();
			_cursorList = _db.rawQuery( _querystring.strListCountQuery( _selectMenu, _lastIndex), null );

			if ( _cursorList != null  && _cursorList.getCount() != 0 )
			{
				if ( _cursorList.moveToFirst() )
				{
					do
					{
						_songver = _cursorList.getString( 0 );
					} while( _cursorList.moveToNext() );
				}
			}

		}
		catch ( SQLiteException e )
		{
			TjLog.d( "selectSongVer", e.getMessage() );
		}
		catch ( Exception ex )
		{
			TjLog.d( "selectSongVer", ex.getMessage() );
		}
		finally {
			if ( _db != null ) _db.close();
			if ( _cursorList != null ) _cursorList.close();
		}

		return _songver;
	}
	
	/**
     * 새로나온노래TOP10
     */
	public ArrayList<String> selectNewSongTop10()
	{
		SQLiteDatabase _db 		= null;
		Cursor 		_cursorList = null;
		ArrayList<String> _newsongtop  	= new ArrayList<String>();
		
		try
		{
			_db = banChangeDB().getReadableDatabase();
			
			querystring _querystring = new querystring();
			// Collects column 0 of each row from strNewSongTopQuery against the active list
			// database; the number of rows is set by that query.
			_cursorList = _db.rawQuery( _querystring.strNewSongTopQuery(), null );
			
			if ( _cursorList != null  && _cursorList.getCount() != 0 )
            {
                if ( _cursorList.moveToFirst() )
                {
                    do
                    {
                        _newsongtop.add(_cursorList.getString(0));
                    } while( _cursorList.moveToNext() );
                }
            }
           
		} 
		catch ( SQLiteException e ) 
        {
            TjLog.d( "selectNewSongTop10", e.getMessage() );
        } 
        catch ( Exception ex )
        {
            TjLog.d( "selectNewSongTop10", ex.getMessage() );
        }
        finally {
        	if ( _db != null ) _db.close();
        	if ( _cursorList != null ) _cursorList.close();
        }
		return _newsongtop;
	}
	
	/**
     * 애창곡 녹화 리스트 (정보확인)
     */
	public ListRecordingData selectRecInfo(String songno,String singer)
	{
		SQLiteDatabase _db 		= null;
		Cursor 		_cursorList = null;
		// The placeholder uses songno as both number and title, so a song found in neither
		// database still yields a record: "1234" gives number "1234" and title "1234".
		ListRecordingData _ListRecdata = new ListRecordingData(songno, songno, singer);
		
		try
		{
			_db = Build.VERSION.SDK_INT > 28 ? new MySQLiteOpenHelper(_context,"TJSongData.db").getReadableDatabase() : new MySQLiteOpenHelper(_context,FilePathConst.DATABASE_PATH+"/TJSongData.db").getReadableDatabase();
			
			querystring _querystring = new querystring();
			_cursorList = _db.rawQuery(_querystring.strRecQuery(songno), null);
			
			if ( _cursorList != null  && _cursorList.getCount() != 0 )
            {
				if ( _cursorList.moveToFirst() )
                {
                    do
                    {     
                    	String _songno = _cursorList.getString(0);
                    	String _title = _cursorList.getString(1);
                    	// The singer comes from the argument, not the query; only number and title
                    	// are read from the row.
                    	_ListRecdata = new ListRecordingData(_songno, _title, singer);
                    } while( _cursorList.moveToNext() );
                }

            }else{
            	// With no match in the song database, the lookup moves to the list database
            	// through selectRecInfoListDB, which starts from the same placeholder.
            	_ListRecdata = selectRecInfoListDB(songno,singer);
            }
            
		} 
		catch ( SQLiteException e ) 
        {
            TjLog.d( "selectRecInfo", e.getMessage() );
        } 
        catch ( Exception ex )
        {
            TjLog.d( "selectRecInfo", ex.getMessage() );
        }
        finally {
        	if ( _db != null ) _db.close();
        	if ( _cursorList != null ) _cursorList.close();
        }
		
		return _ListRecdata;
	}
	/**
     * 애창곡 녹화 리스트 (정보확인)메들리 곡
     */
	public ListRecordingData selectRecInfoListDB(String songno,String singer)
	{
		SQLiteDatabase _db 		= null;
		Cursor 		_cursorList = null;
		ListRecordingData _ListRecdata = new ListRecordingData(songno, songno, singer);
		
		try
		{
			_db = Build.VERSION.SDK_INT > 28 ? new MySQLiteOpenHelper(_context,"TJListData.db").getReadableDatabase() : new MySQLiteOpenHelper(_context,FilePathConst.DATABASE_PATH+"/TJListData.db").getReadableDatabase();
			
			querystring _querystring = new querystring();
			// Uses strMedelyQuery against the list database; when it returns no row, the
			// placeholder built above is returned unchanged.
			_cursorList = _db.rawQuery(_querystring.strMedelyQuery(songno), null);
			
			if ( _cursorList != null  && _cursorList.getCount() != 0 )
            {
				if ( _cursorList.moveToFirst() )
                {
                    do
                    {     
                    	String _songno = _cursorList.getString(0);
                    	String _title = _cursorList.getString(1);
                    	
                    	_ListRecdata = new ListRecordingData(_songno, _title, singer);
                    } while( _cursorList.moveToNext() );
                }
				
            }
            
		} 
		catch ( SQLiteException e ) 
        {
            TjLog.d( "selectRecInfo", e.getMessage() );
        } 
        catch ( Exception ex )
        {
            TjLog.d( "selectRecInfo", ex.getMessage() );
        }
        finally {
        	if ( _db != null ) _db.close();
        	if ( _cursorList != null ) _cursorList.close();
        }
		
		return _ListRecdata;
	}

	/**
     * 예약정보 리스트 (정보확인)
     */
	public ReserveSongData selectReserveInfo(byte _idx, String songno)
	{
		SQLiteDatabase _db 		= null;
		Cursor 		_cursorList = null;
		// Null survives only if an exception is thrown. A miss in both databases gives a record
		// with empty title, singer and type from selectReserveInfoListDB.
		ReserveSongData _Recdata = null;
		
		try
		{
			_db = Build.VERSION.SDK_INT > 28 ? new MySQLiteOpenHelper(_context,"TJSongData.db").getReadableDatabase() : new MySQLiteOpenHelper(_context,FilePathConst.DATABASE_PATH+"/TJSongData.db").getReadableDatabase();
			
			querystring _querystring = new querystring();
			_cursorList = _db.rawQuery(_querystring.strRecQuery(songno), null);
			
			if ( _cursorList != null  && _cursorList.getCount() != 0 )
            {
				if ( _cursorList.moveToFirst() )
                {
                    do
                    {     
                    	String _songno = _cursorList.getString(0);
                    	String _title = _cursorList.getString(1);
                    	String _singer = _cursorList.getString(2);
                    	String _songtype = _cursorList.getString(3);
                    	// The constructor order is index, number, singer, title, type, while the
                    	// columns arrive as number, title, singer, type.
                    	_Recdata = new ReserveSongData(_idx, _songno, _singer, _title, _songtype);
                    } while( _cursorList.moveToNext() );
                }
			}
			else
			{
				_Recdata =  selectReserveInfoListDB(_idx,songno);
			}
            
		} 
		catch ( SQLiteException e ) 
        {
            TjLog.d( "selectRecInfo", e.getMessage() );
        } 
        catch ( Exception ex )
        {
            TjLog.d( "selectRecInfo", ex.getMessage() );
        }
        finally {
        	if ( _db != null ) _db.close();
        	if ( _cursorList != null ) _cursorList.close();
        }
		
		return _Recdata;
	}
	
	/**
     * 예약정보 리스트 (정보확인) 메들리곡
     */
	public ReserveSongData selectReserveInfoListDB(byte _idx, String songno)
	{
		SQLiteDatabase _db 		= null;
		Cursor 		_cursorList = null;
		ReserveSongData _Recdata = null;
		
		try
		{
			_db = Build.VERSION.SDK_INT > 28 ? new MySQLiteOpenHelper(_context,"TJListData.db").getReadableDatabase() : new MySQLiteOpenHelper(_context,FilePathConst.DATABASE_PATH+"/TJListData.db").getReadableDatabase();
			
			querystring _querystring = new querystring();
			_cursorList = _db.rawQuery(_querystring.strMedelyQuery(songno), null);
			
			if ( _cursorList != null  && _cursorList.getCount() != 0 )
            {
				if ( _cursorList.moveToFirst() )
                {
                    do
                    {     
                    	String _songno = _cursorList.getString(0);
                    	String _title = _cursorList.getString(1);
                    	String _singer = _cursorList.getString(2);
                    	String _songtype = _cursorList.getString(3);
                    	_Recdata = new ReserveSongData(_idx, _songno, _singer, _title, _songtype);
                    } while( _cursorList.moveToNext() );
                }
			}
			else
			{
				// Unknown song: keeps the index and number but leaves singer, title and type
				// empty.
				_Recdata = new ReserveSongData(_idx, songno, "", "", "");
			}
            
		} 
		catch ( SQLiteException e ) 
        {
            TjLog.d( "selectRecInfo", e.getMessage() );
        } 
        catch ( Exception ex )
        {
            TjLog.d( "selectRecInfo", ex.getMessage() );
        }
        finally {
        	if ( _db != null ) _db.close();
        	if ( _cursorList != null ) _cursorList.close();
        }
		
		return _Recdata;
	}
	
	/**
     * 정렬 최신업데이트 년월 불러오기
     */
	public ArrayList<String> selectDate()
	{
		SQLiteDatabase _db 		= null;
		Cursor 		_cursorList = null;
		ArrayList<String> _listDate  	= new ArrayList<String>();
		
		try
		{
			_db = banChangeDB().getReadableDatabase();
			
			querystring _querystring = new querystring();
			_cursorList = _db.rawQuery(_querystring.strQueryDate(), null);
			
			if ( _cursorList != null  && _cursorList.getCount() != 0 )
            {
                if ( _cursorList.moveToFirst() )
                {
                    do
                    {   
                        _listDate.add(_cursorList.getString(0));
                    } while( _cursorList.moveToNext() );
                }
            }
            
		} 
		catch ( SQLiteException e ) 
        {
            TjLog.d( "selectDate", e.getMessage() );
        } 
        catch ( Exception ex )
        {
            TjLog.d( "selectDate", ex.getMessage() );
        }
        finally {
        	if ( _db != null ) _db.close();
        	if ( _cursorList != null ) _cursorList.close();
        }
		// When the query gives no rows or fails, ten fixed six-digit values in descending order
		// are supplied, so the returned list is not empty.
		if(_listDate.size() < 1) {
			_listDate.add("201607");
			_listDate.add("201606");
			_listDate.add("201605");
			_listDate.add("201604");
			_listDate.add("201603");
			_listDate.add("201602");
			_listDate.add("201601");
			_listDate.add("201512");
			_listDate.add("201511");
			_listDate.add("201510");
		}
		return _listDate;
	}
	
	/**
     * 사랑곡 아이콘 표시를 위한 공통작업
     */
	public ArrayList<String> valLoveFlag()
	{
		SQLiteDatabase _db 		= null;
		Cursor 		_cursorList = null;
		// Holds song numbers from column 0 of the favorites query. The catalog list methods
		// compare them with column 0 of their rows to set the love flag.
		ArrayList<String> _listDate  	= new ArrayList<String>();
		
		try
		{
			if(Build.VERSION.SDK_INT > 28){
				File path = _context.getDataDir();
				// The favorites file sits in its own subfolder of the data directory rather than
				// the databases folder used by the other files; older releases use
				// FilePathConst.DATABASE_LOVESONGPATH.
				_db = SQLiteDatabase.openDatabase(path+File.separator+"TJMEDIA/databases"+File.separator+"TJUserFavorite.db", null, SQLiteDatabase.NO_LOCALIZED_COLLATORS  | SQLiteDatabase.OPEN_READONLY);
			}else {
				String PATH = FilePathConst.DATABASE_LOVESONGPATH;
				_db = SQLiteDatabase.openDatabase(PATH + "TJUserFavorite.db", null, SQLiteDatabase.NO_LOCALIZED_COLLATORS | SQLiteDatabase.OPEN_READONLY);
			}
			
			querystring _querystring = new querystring();
			_cursorList = _db.rawQuery(_querystring.strLoveValQuery(), null);
			
			if ( _cursorList != null  && _cursorList.getCount() != 0 )
            {
                if ( _cursorList.moveToFirst() )
                {
                    do
                    {   
                        _listDate.add(_cursorList.getString(0));
                    } while( _cursorList.moveToNext() );
                }
            }
            
		} 
		catch ( SQLiteException e ) 
        {
            TjLog.d( "selectSongVer", e.getMessage() );
        } 
        catch ( Exception ex )
        {
            TjLog.d( "selectSongVer", ex.getMessage() );
        }
        finally {
        	if ( _db != null ) _db.close();
        	if ( _cursorList != null ) _cursorList.close();
        }
		
		// On failure an empty list is returned, which leaves every row in the callers' lists
		// flagged _NOTUSE.
		return _listDate;
	}
	
	/**
     * 애창곡 리스트 (순서대로)
     */
	public ArrayList<ListSongData> selectLoveSong(int _lastindex,boolean _selboolean)
	{
		SQLiteDatabase _db 		= null;
		Cursor 		_cursorList = null;
		ArrayList<ListSongData> _listLoveData  	= new ArrayList<ListSongData>();
		
		try 
		{
			if(Build.VERSION.SDK_INT > 28){
				File path = _context.getDataDir();
				_db = SQLiteDatabase.openDatabase(path+File.separator+"TJMEDIA/databases"+File.separator+"TJUserFavorite.db", null, SQLiteDatabase.NO_LOCALIZED_COLLATORS  | SQLiteDatabase.OPEN_READONLY);
			}else {
				String PATH = FilePathConst.DATABASE_LOVESONGPATH;
				_db = SQLiteDatabase.openDatabase(PATH + "TJUserFavorite.db", null, SQLiteDatabase.NO_LOCALIZED_COLLATORS | SQLiteDatabase.OPEN_READONLY);
			}
			
			querystring _querystring = new querystring();
			// Paged variant: _lastindex and _selboolean go to strListQueryOrderBy with
			// MenuList.LOVESONG and offset 0.
			_cursorList = _db.rawQuery(_querystring.strListQueryOrderBy( MenuList.LOVESONG, _lastindex, 0, _selboolean), null);
			
			if ( _cursorList != null  && _cursorList.getCount() != 0 )
            {
                if ( _cursorList.moveToFirst() )
                {
                    do
                    {   
                    	//사랑곡 아이콘 표시를 위한 (아이콘 값)
                    	LoveFlagOption _loveflag = LoveFlagOption._USE;
                    	  ListSongData _songdata = null;
                    	 // Rows are flagged _USE without consulting valLoveFlag, since every row
                    	 // comes from the favorites table itself.
                    	 _songdata = new ListSongData(_cursorList.getString(0), _cursorList.getString(1), _cursorList.getString(2), _cursorList.getString(3), _loveflag);
                         _listLoveData.add(_songdata);
                    } while( _cursorList.moveToNext() );
                }
            }
            
		} 
		catch ( SQLiteException e ) 
        {
            TjLog.d( "selectLoveSong", e.getMessage() );
        } 
        catch ( Exception ex )
        {
            TjLog.d( "selectLoveSong", ex.getMessage() );
        }
        finally {
        	if ( _db != null ) _db.close();
        	if ( _cursorList != null ) _cursorList.close();
        }
		
		return _listLoveData;
	}

    /**
     * 애창곡 리스트
     */
    public ArrayList<ListSongData> selectLoveSong()
    {
        SQLiteDatabase _db 		= null;
        Cursor 		_cursorList = null;
        ArrayList<ListSongData> _listLoveData  	= new ArrayList<ListSongData>();

        try
        {
            if(Build.VERSION.SDK_INT > 28){
                File path = _context.getDataDir();
                _db = SQLiteDatabase.openDatabase(path+File.separator+"TJMEDIA/databases"+File.separator+"TJUserFavorite.db", null, SQLiteDatabase.NO_LOCALIZED_COLLATORS  | SQLiteDatabase.OPEN_READONLY);
            }else {
                String PATH = FilePathConst.DATABASE_LOVESONGPATH;
                _db = SQLiteDatabase.openDatabase(PATH + "TJUserFavorite.db", null, SQLiteDatabase.NO_LOCALIZED_COLLATORS | SQLiteDatabase.OPEN_READONLY);
            }

            querystring _querystring = new querystring();
            // Unpaged variant: an empty page marker and offset 0 request the full LOVESONG list.
            _cursorList = _db.rawQuery( _querystring.strListQuery( MenuList.LOVESONG, "", 0), null );

            if ( _cursorList != null  && _cursorList.getCount() != 0 )
            {
                if ( _cursorList.moveToFirst() )
                {
                    do
                    {
                        //사랑곡 아이콘 표시를 위한 (아이콘 값)
                        LoveFlagOption _loveflag = LoveFlagOption._USE;
                        ListSongData _songdata = null;
                        _songdata = new ListSongData(_cursorList.getString(0), _cursorList.getString(1), _cursorList.getString(2), _cursorList.getString(3), _loveflag);
                        _listLoveData.add(_songdata);
                    } while( _cursorList.moveToNext() );
                }
            }

        }
        catch ( SQLiteException e )
        {
            TjLog.d( "selectLoveSong", e.getMessage() );
        }
        catch ( Exception ex )
        {
            TjLog.d( "selectLoveSong", ex.getMessage() );
        }
        finally {
            if ( _db != null ) _db.close();
            if ( _cursorList != null ) _cursorList.close();
        }

        return _listLoveData;
    }

	/**
     * 최근 부른곡 리스트 (순서대로)
     */
	public ArrayList<ListSongData> selectLoveSongNewPlay(int _lastindex,boolean _selboolean)
	{
		SQLiteDatabase _db 		= null;
		Cursor 		_cursorList = null;
		ArrayList<ListSongData> _listNewPlayData  	= new ArrayList<ListSongData>();
		
		try
		{
			_db = Build.VERSION.SDK_INT > 28 ? new MySQLiteOpenHelper(_context,"TJUserData.db").getReadableDatabase() : new MySQLiteOpenHelper(_context,FilePathConst.DATABASE_PATH+"/TJUserData.db").getReadableDatabase();
			
			querystring _querystring = new querystring();
			// Recent plays come from the user database. Rows are flagged _NOTUSE without checking
			// favorites, unlike the catalog lists.
			_cursorList = _db.rawQuery(_querystring.strListQueryOrderBy( MenuList.NEWPLAY, _lastindex, 0, _selboolean), null);
			
			if ( _cursorList != null  && _cursorList.getCount() != 0 )
            {
                if ( _cursorList.moveToFirst() )
                {
                    do
                    {   
                    	LoveFlagOption _loveflag = LoveFlagOption._NOTUSE;
                    	ListSongData _songdata = null;
                        _songdata = new ListSongData(_cursorList.getString(0), _cursorList.getString(1), _cursorList.getString(2), _cursorList.getString(3), _loveflag);
                        _listNewPlayData.add(_songdata);
                    } while( _cursorList.moveToNext() );
                }
            }
            
		} 
		catch ( SQLiteException e ) 
        {
            TjLog.d( "selectLoveSongNewPlay", e.getMessage() );
        } 
        catch ( Exception ex )
        {
            TjLog.d( "selectLoveSongNewPlay", ex.getMessage() );
        }
        finally {
        	if ( _db != null ) _db.close();
        	if ( _cursorList != null ) _cursorList.close();
        }
		
		return _listNewPlayData;
	}
	
	/**
     * 최근 부른곡 리스트
     */
	public ArrayList<ListSongData> selectLoveSongNewPlay()
	{
		SQLiteDatabase _db 		= null;
		Cursor 		_cursorList = null;
		ArrayList<ListSongData> _listNewPlayData  	= new ArrayList<ListSongData>();
		
		try
		{
			_db = Build.VERSION.SDK_INT > 28 ? new MySQLiteOpenHelper(_context,"TJUserData.db").getReadableDatabase() : new MySQLiteOpenHelper(_context,FilePathConst.DATABASE_PATH+"/TJUserData.db").getReadableDatabase();
			
			querystring _querystring = new querystring();
			// Full recent-play list without paging, built from the same NEWPLAY menu query.
			_cursorList = _db.rawQuery( _querystring.strListQuery( MenuList.NEWPLAY, "", 0), null );
			
			if ( _cursorList != null  && _cursorList.getCount() != 0 )
            {
                if ( _cursorList.moveToFirst() )
                {
                    do
                    {   
                    	LoveFlagOption _loveflag = LoveFlagOption._NOTUSE;
                    	 ListSongData _songdata = null;
                        _songdata = new ListSongData(_cursorList.getString(0), _cursorList.getString(1), _cursorList.getString(2), _cursorList.getString(3), _loveflag);
                        _listNewPlayData.add(_songdata);
                    } while( _cursorList.moveToNext() );
                }
            }
            
		} 
		catch ( SQLiteException e ) 
        {
            TjLog.d( "selectLoveSongNewPlay", e.getMessage() );
        } 
        catch ( Exception ex )
        {
            TjLog.d( "selectLoveSongNewPlay", ex.getMessage() );
        }
        finally {
        	if ( _db != null ) _db.close();
        	if ( _cursorList != null ) _cursorList.close();
        }
		
		return _listNewPlayData;
	}
	
	/**
     * 애창곡 Index 조회
     */
	private String getLoveSongIdx()
	{
		// Feeds insertLoveSong: column 0 of the last row of strLoveSongIdxQuery becomes the idx of
		// the new favorite, or "" when the query returns nothing.
		SQLiteDatabase _db 		= null;
		Cursor 		_cursorList = null;
		String _lovesongidx = "";
		
		try
		{
			if(Build.VERSION.SDK_INT > 28){
				File path = _context.getDataDir();
				_db = SQLiteDatabase.openDatabase(path+File.separator+"TJMEDIA/databases"+File.separator+"TJUserFavorite.db", null, SQLiteDatabase.NO_LOCALIZED_COLLATORS  | SQLiteDatabase.OPEN_READONLY);
			}else {
				String PATH = FilePathConst.DATABASE_LOVESONGPATH;
				_db = SQLiteDatabase.openDatabase(PATH + "TJUserFavorite.db", null, SQLiteDatabase.NO_LOCALIZED_COLLATORS | SQLiteDatabase.OPEN_READONLY);
			}
			
			querystring _querystring = new querystring();
			_cursorList = _db.rawQuery(_querystring.strLoveSongIdxQuery(), null);
			
			if ( _cursorList != null  && _cursorList.getCount() != 0 )
            {
                if ( _cursorList.moveToFirst() )
                {
                    do
                    {
                    	_lovesongidx = _cursorList.getString(0);
                    } while( _cursorList.moveToNext() );
                }
            }
		} 
		catch ( SQLiteException e ) 
        {
            TjLog.d( "getpublishDT", e.getMessage() );
        } 
        catch ( Exception ex )
        {
            TjLog.d( "getpublishDT", ex.getMessage() );
        }
        finally {
        	if ( _db != null ) _db.close();
        	if ( _cursorList != null ) _cursorList.close();
        }
		
		return _lovesongidx;
	}
	
	/**
     * 애창곡 최신업장일시 조회
     */
	private String getpublishDT(String songno)
	{
		// Feeds insertLoveSong with the song's publish date from the song database; "" when the
		// song is not found.
		SQLiteDatabase _db 		= null;
		Cursor 		_cursorList = null;
		String _publishDT = "";
		
		try 
		{
			if(Build.VERSION.SDK_INT > 28){
				File path = _context.getDataDir();
				_db = SQLiteDatabase.openDatabase(path+File.separator+"databases"+File.separator+"TJSongData.db", null, SQLiteDatabase.NO_LOCALIZED_COLLATORS  | SQLiteDatabase.OPEN_READONLY);
			}else {
				String PATH = FilePathConst.DATABASE_PATH;
				_db = SQLiteDatabase.openDatabase(PATH + "TJSongData.db", null, SQLiteDatabase.NO_LOCALIZED_COLLATORS | SQLiteDatabase.OPEN_READONLY);
			}
			
			querystring _querystring = new querystring();
			_cursorList = _db.rawQuery(_querystring.strPublishQuery(songno), null);
			
			if ( _cursorList != null  && _cursorList.getCount() != 0 )
            {
                if ( _cursorList.moveToFirst() )
                {
                    do
                    {
                    	_publishDT = _cursorList.getString(0);
                    } while( _cursorList.moveToNext() );
                }
            }
		} 
		catch ( SQLiteException e ) 
        {
            TjLog.d( "getpublishDT", e.getMessage() );
        } 
        catch ( Exception ex )
        {
            TjLog.d( "getpublishDT", ex.getMessage() );
        }
        finally {
        	if ( _db != null ) _db.close();
        	if ( _cursorList != null ) _cursorList.close();
        }
		
		return _publishDT;
	}
	
	/**
     * 현재곡 정보 확인 (신곡 리스트 순서대로 조회해서 처리)
     */
	public ArrayList<ListSongData> selectCurrentPlay()
	{
		SQLiteDatabase _db 		= null;
		Cursor 		_cursorList = null;
		ArrayList<ListSongData> _listNewPlayData  	= new ArrayList<ListSongData>();
		
		try 
		{
			if(Build.VERSION.SDK_INT > 28){
				File path = _context.getDataDir();
				_db = SQLiteDatabase.openDatabase(path+File.separator+"databases"+File.separator+"TJUserData.db", null, SQLiteDatabase.NO_LOCALIZED_COLLATORS  | SQLiteDatabase.OPEN_READONLY);
			}else {
				String PATH = FilePathConst.DATABASE_PATH;
				_db = SQLiteDatabase.openDatabase(PATH + "TJUserData.db", null, SQLiteDatabase.NO_LOCALIZED_COLLATORS | SQLiteDatabase.OPEN_READONLY);
			}
			
			querystring _querystring = new querystring();
			// Same NEWPLAY query as selectLoveSongNewPlay(), but the user file is opened directly
			// and read-only instead of through a helper.
			_cursorList = _db.rawQuery(_querystring.strListQuery( MenuList.NEWPLAY, "", 0 ), null);
			
			if ( _cursorList != null  && _cursorList.getCount() != 0 )
            {
				
                if ( _cursorList.moveToFirst() )
                {
                    do
                    {
                    	LoveFlagOption _loveflag = LoveFlagOption._NOTUSE;
                    	 ListSongData _songdata = null;
                        _songdata = new ListSongData(_cursorList.getString(0), _cursorList.getString(1), _cursorList.getString(2), _cursorList.getString(3), _loveflag);
                        
                        _listNewPlayData.add(_songdata);
                    } while( _cursorList.moveToNext() );
                }
            }
            
		} 
		catch ( SQLiteException e ) 
        {
            TjLog.d( "selectLoveSongNewPlay", e.getMessage() );
        } 
        catch ( Exception ex )
        {
            TjLog.d( "selectLoveSongNewPlay", ex.getMessage() );
        }
        finally {
        	if ( _db != null ) _db.close();
        	if ( _cursorList != null ) _cursorList.close();
        }
		return _listNewPlayData;
	}
	
	/**
     * 띄우기
     */
	public ArrayList<BoardData> selectDisplayInfo()
	{
		SQLiteDatabase _db 		= null;
		Cursor 		_cursorList = null;
		ArrayList<BoardData> _listBoardData  	= new ArrayList<BoardData>();
		
		try
		{
			_db = Build.VERSION.SDK_INT > 28 ? new MySQLiteOpenHelper(_context,"TJUserData.db").getReadableDatabase() : new MySQLiteOpenHelper(_context,FilePathConst.DATABASE_PATH+"/TJUserData.db").getReadableDatabase();
			
			// Newest messages first by idx, matching the idx that insertBoardMsg assigns as the
			// current maximum plus one.
			_cursorList = _db.rawQuery(" Select idx,TextMSG1, TextMSG2, color, Effect, Border FROM TB_UserDisplayInfo ORDER BY idx DESC ", null);
			
			
			if ( _cursorList != null  && _cursorList.getCount() != 0 )
            {
                if ( _cursorList.moveToFirst() )
                {
                    do
                    {  
                    	// Columns 3 to 5 are parsed with Byte.valueOf. A value outside -128..127
                    	// such as "200", or a NULL, throws; the generic catch ends the loop and
                    	// the rows read so far are returned.
                    	BoardData _data = new BoardData(_cursorList.getString(0), _cursorList.getString(1),
    							_cursorList.getString(2), Byte.valueOf(_cursorList.getString(3)), 
    							Byte.valueOf(_cursorList.getString(4)), Byte.valueOf(_cursorList.getString(5)));
    					_listBoardData.add(_data);
                    } while( _cursorList.moveToNext() );
                }
            }
            
		} 
		catch ( SQLiteException e ) 
        {
            TjLog.d( "selectSongVer", e.getMessage() );
        } 
        catch ( Exception ex )
        {
            TjLog.d( "selectSongVer", ex.getMessage() );
        }
        finally {
        	if ( _db != null ) _db.close();
        	if ( _cursorList != null ) _cursorList.close();
        }
		return _listBoardData;
	}
	
	/**
     * 도움말 정보
     */
	public ArrayList<TutorialInfoData> selectAllTutorialInfo()
	{
		SQLiteDatabase _db 		= null;
		Cursor 		_cursorList = null;
		ArrayList<TutorialInfoData> _listTutorialData  	= new ArrayList<TutorialInfoData>();
		
		try
		{
			_db = Build.VERSION.SDK_INT > 28 ? new MySQLiteOpenHelper(_context,"TJCommonData.db").getReadableDatabase() : new MySQLiteOpenHelper(_context,FilePathConst.DATABASE_PATH+"/TJCommonData.db").getReadableDatabase();
			
			querystring _querystring = new querystring();
			// _ALL with no menu id asks for every tutorial row, copied four columns at a time into
			// TutorialInfoData.
			_cursorList = _db.rawQuery(_querystring.strTutorialQuery(ListEvent._ALL, null), null);
			
			if ( _cursorList != null  && _cursorList.getCount() != 0 )
            {
                if ( _cursorList.moveToFirst() )
                {
                    do
                    {  
                    	TutorialInfoData _data = new TutorialInfoData(_cursorList.getString(0), _cursorList.getString(1),
    							_cursorList.getString(2), _cursorList.getString(3));
                    	_listTutorialData.add(_data);
                    } while( _cursorList.moveToNext() );
                }
            }
            
		} 
		catch ( SQLiteException e ) 
        {
            TjLog.d( "selectSongVer", e.getMessage() );
        } 
        catch ( Exception ex )
        {
            TjLog.d( "selectSongVer", ex.getMessage() );
        }
        finally {
        	if ( _db != null ) _db.close();
        	if ( _cursorList != null ) _cursorList.close();
        }
		
		return _listTutorialData;
	}
	
	/**
	 * Tells whether the tutorial table has a row for this menu id under the _SEL query.
	 */
	public boolean selectTutorialInfo(String _menuid)
	{
		SQLiteDatabase _db 		= null;
		Cursor 		_cursorList = null;
		boolean 		_select  	= false;
		
		try
		{
			_db = Build.VERSION.SDK_INT > 28 ? new MySQLiteOpenHelper(_context,"TJCommonData.db").getReadableDatabase() : new MySQLiteOpenHelper(_context,FilePathConst.DATABASE_PATH+"/TJCommonData.db").getReadableDatabase();
			querystring _querystring = new querystring();
			_cursorList = _db.rawQuery(_querystring.strTutorialQuery(ListEvent._SEL, _menuid), null);
			
			if ( _cursorList != null  && _cursorList.getCount() != 0 )
            {
                // True as soon as at least one row matches; no column is read.
                _select = true;
            }
		} 
		catch ( SQLiteException e ) 
        {
            TjLog.d( "selectSongVer", e.getMessage() );
        } 
        catch ( Exception ex )
        {
            TjLog.d( "selectSongVer", ex.getMessage() );
        }
        finally {
        	if ( _db != null ) _db.close();
        	if ( _cursorList != null ) _cursorList.close();
        }
		
		return _select;
	}
	
	/**
	 * 노래정보 INSERT
	 */
	public boolean insertLoveSong( String _songno, String _title, String _singer, String _songtype)
	{
		SQLiteDatabase _db = null;
		boolean _ret = false;

		try
		{
			// Publish date and index are read first. Each helper opens and closes its own
			// connection before the favorites file is opened for writing below, so only one
			// connection is open at a time.
			String publishdate = getpublishDT(_songno);
			String lovesongidx = getLoveSongIdx();

			if(Build.VERSION.SDK_INT > 28){
				File path = _context.getDataDir();
				_db = SQLiteDatabase.openDatabase(path+File.separator+"TJMEDIA/databases"+File.separator+"TJUserFavorite.db", null, SQLiteDatabase.NO_LOCALIZED_COLLATORS  | SQLiteDatabase.OPEN_READWRITE);
			}else {
				String PATH = FilePathConst.DATABASE_LOVESONGPATH;
				_db = SQLiteDatabase.openDatabase(PATH + "TJUserFavorite.db", null, SQLiteDatabase.NO_LOCALIZED_COLLATORS | SQLiteDatabase.OPEN_READWRITE);
			}

			ContentValues _values = new ContentValues();
			
			_values.put("idx", lovesongidx);
			_values.put("SongNo", _songno);
			_values.put("Title", _title);
			_values.put("Singer", _singer);
			_values.put("SongType", _songtype);
			_values.put("PublishDate", publishdate);
			
			// insertOrThrow raises SQLException when the row breaks a table constraint; it is
			// caught and the method returns false.
			_db.insertOrThrow("TB_UserFavoriteSong", null, _values);

			_ret = true;
		}
		catch ( SQLException e )
		{
			TjLog.d( "insertLoveSong", e.getMessage() );
		}
		catch ( Exception ex )
		{
			TjLog.d( "insertLoveSong", ex.getMessage() );
		}
		finally
		{
			if (_db != null)
				_db.close();
		}

		return _ret;
	}
	
	/**
	 * 노래정보 INSERT
	 */
	public boolean insertPlayList(String _songno )
	{
		SQLiteDatabase _db = null;
		boolean _ret = false;
		
		try
		{
			// Title, singer and type come from selectReserveInfo with index 0. If that returns
			// null, the getters below throw and the method returns false without inserting.
			ReserveSongData _data = selectReserveInfo((byte)0, _songno);
			
			if(Build.VERSION.SDK_INT > 28){
				File path = _context.getDataDir();
				_db = SQLiteDatabase.openDatabase(path+File.separator+"databases"+File.separator+"TJUserData.db", null, SQLiteDatabase.NO_LOCALIZED_COLLATORS  | SQLiteDatabase.OPEN_READWRITE);
			}else {
				String PATH = FilePathConst.DATABASE_PATH;
				_db = SQLiteDatabase.openDatabase(PATH + "TJUserData.db", null, SQLiteDatabase.NO_LOCALIZED_COLLATORS | SQLiteDatabase.OPEN_READWRITE);
			}
			
			// The new idx is one more than the current maximum, or 1 on an empty table through
			// IFNULL; with a maximum of 7 the row gets 8. The song fields are bound as parameters
			// rather than spliced into the SQL text.
			_db.execSQL("INSERT INTO TB_UserChoiceSongInfo " +
                        "(idx, SongNo, Title, SInger, songtype ) " +
                        "SELECT IFNULL(max(idx),0) + 1, ?, ?, ?, ? " +
                        "FROM TB_UserChoiceSongInfo ",
                        new Object[]{ _songno,
                                      _data.get_songtitle(),
                                      _data.get_songsinger(),
                                      _data.get_songtype() });
						
		   _ret = true;
		}
		catch ( SQLException e )
		{
			TjLog.d( "insertLoveSong", e.getMessage() );
		}
		catch ( Exception ex )
		{
			TjLog.d( "insertLoveSong", ex.getMessage() );
		}
		finally
		{
			if (_db != null)
				_db.close();
		}
		
		return _ret;
	}
	
	/**
	 * 전광판 ADD
	 */
	public boolean insertBoardMsg(BoardData _data )
	{
		SQLiteDatabase _db = null;
		boolean _ret = false;
		
		try
		{
			if(Build.VERSION.SDK_INT > 28){
				File path = _context.getDataDir();
				_db = SQLiteDatabase.openDatabase(path+File.separator+"databases"+File.separator+"TJUserData.db", null, SQLiteDatabase.NO_LOCALIZED_COLLATORS  | SQLiteDatabase.OPEN_READWRITE);
			}else {
				String PATH = FilePathConst.DATABASE_PATH;
				_db = SQLiteDatabase.openDatabase(PATH + "TJUserData.db", null, SQLiteDatabase.NO_LOCALIZED_COLLATORS | SQLiteDatabase.OPEN_READWRITE);
			}
			
			//최신 20개만 저장하고 이전데이터는 삭제한다.
			_db.execSQL(" DELETE FROM TB_UserDisplayInfo WHERE idx <= (SELECT MAX(idx) - 20 FROM TB_UserDisplayInfo )   ");

			// The delete above keeps rows whose idx exceeds MAX(idx) - 20: with a maximum of 30 it
			// drops idx 1 to 10, and this insert adds 31, leaving 21 rows. On an empty table MAX
			// is NULL and nothing is deleted. Message texts pass through
			// RegexManager.getConvertEscapeSingleQuote before being put between single quotes, and
			// the byte codes are cast to int so they appear as numbers.
			_db.execSQL("INSERT INTO TB_UserDisplayInfo " +
                        "(idx, TextMSG1, TextMSG2, color, Effect, Border ) " +
                        "SELECT IFNULL(max(idx),0) + 1, '" + 
                          RegexManager.getConvertEscapeSingleQuote(_data.get_disp_cont1()) + "', '" + 
                          RegexManager.getConvertEscapeSingleQuote(_data.get_disp_cont2()) + "', '" + 
                          (int) _data.get_color_code() + "', '" +
                          (int) _data.get_effect_code() + "', '" +
                          (int) _data.get_border_code() + "' " +
                          "FROM TB_UserDisplayInfo ");
						
		   _ret = true;
		}
		catch ( SQLException e )
		{
			TjLog.d( "insertLoveSong", e.getMessage() );
		}
		catch ( Exception ex )
		{
			TjLog.d( "insertLoveSong", ex.getMessage() );
		}
		finally
		{
			if (_db != null)
				_db.close();
		}
		return _ret;
	}
	
	/**
	 * Adds an ad record with check_YN set to "Y" and the given period.
	 */
	public boolean insertADInfo( String _idx, String _startdate, String _enddate)
	{
		SQLiteDatabase _db = null;
		boolean _ret = false;
		
		try
		{
			if(Build.VERSION.SDK_INT > 28){
				File path = _context.getDataDir();
				_db = SQLiteDatabase.openDatabase(path+File.separator+"databases"+File.separator+"TJAdData.db", null, SQLiteDatabase.NO_LOCALIZED_COLLATORS  | SQLiteDatabase.OPEN_READWRITE);
			}else {
				String PATH = FilePathConst.DATABASE_PATH;
				_db = SQLiteDatabase.openDatabase(PATH + "TJAdData.db", null, SQLiteDatabase.NO_LOCALIZED_COLLATORS | SQLiteDatabase.OPEN_READWRITE);
			}
			
			ContentValues _values = new ContentValues();
			
			_values.put("idx", _idx);
			_values.put("check_YN", "Y");
			_values.put("Start_DT", _startdate);
			_values.put("End_DT", _enddate);
			
			// A constraint failure makes insertOrThrow throw SQLException, which is logged and
			// yields false.
			_db.insertOrThrow("TB_ADInfo", null, _values);
						
		   _ret = true;
		}
		catch ( SQLException e )
		{
			TjLog.d( "insertADInfo", e.getMessage() );
		}
		catch ( Exception ex )
		{
			TjLog.d( "insertADInfo", ex.getMessage() );
		}
		finally
		{
			if (_db != null)
				_db.close();
		}
		
		return _ret;
	}
	
	
	/**
	 * 노래정보 DELETE
	 */
	public boolean deleteLoveSong(String _songno )
	{
		SQLiteDatabase _db = null;
		boolean _ret = false;

		try
		{
			if(Build.VERSION.SDK_INT > 28){
				File path = _context.getDataDir();
				_db = SQLiteDatabase.openDatabase(path+File.separator+"TJMEDIA/databases"+File.separator+"TJUserFavorite.db", null, SQLiteDatabase.NO_LOCALIZED_COLLATORS  | SQLiteDatabase.OPEN_READWRITE);
			}else {
				String PATH = FilePathConst.DATABASE_LOVESONGPATH;
				_db = SQLiteDatabase.openDatabase(PATH + "TJUserFavorite.db", null, SQLiteDatabase.NO_LOCALIZED_COLLATORS | SQLiteDatabase.OPEN_READWRITE);
			}
			// Removes every favorite row with this song number. True means the statement ran, not
			// that a row existed, since delete's row count is not checked.
			_db.delete("TB_UserFavoriteSong", "SongNo = ? ", new String[]{String.valueOf(_songno)});
			
		   _ret = true;
		}
		catch ( SQLiteException e )
		{
			TjLog.d( "deleteLoveSong", e.getMessage() );
		}
		catch ( Exception ex )
		{
			TjLog.d( "deleteLoveSong", ex.getMessage() );
		}
		finally
		{
			if (_db != null)
				_db.close();
		}
		
		return _ret;
	}
	
	/**
	 * 노래정보 DELETE
	 */
	public boolean deletePlayList(String _songno)
	{
		SQLiteDatabase _db = null;
		boolean _ret = false;

		try
		{
			if(Build.VERSION.SDK_INT > 28){
				File path = _context.getDataDir();
				_db = SQLiteDatabase.openDatabase(path+File.separator+"databases"+File.separator+"TJUserData.db", null, SQLiteDatabase.NO_LOCALIZED_COLLATORS  | SQLiteDatabase.OPEN_READWRITE);
			}else {
				String PATH = FilePathConst.DATABASE_PATH;
				_db = SQLiteDatabase.openDatabase(PATH + "TJUserData.db", null, SQLiteDatabase.NO_LOCALIZED_COLLATORS | SQLiteDatabase.OPEN_READWRITE);
			}
			// Same contract for the chosen-song list: all rows with this number go, and true does
			// not mean a row was found.
			_db.delete("TB_UserChoiceSongInfo", "SongNo = ? ", new String[]{String.valueOf(_songno)});
			
		   _ret = true;
		}
		catch ( SQLiteException e )
		{
			TjLog.d( "deletePlayList", e.getMessage() );
		}
		catch ( Exception ex )
		{
			TjLog.d( "deletePlayList", ex.getMessage() );
		}
		finally
		{
			if (_db != null)
				_db.close();
		}
		
		return _ret;
	}

	/**
	 * 설정정보 UPDATE
	 */
	public void updateVersion(String _gubun, String _val)
	{
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.KOREA);
		String currentTime = dateFormat.format(new Date());
		SQLiteDatabase _db = Build.VERSION.SDK_INT > 28 ? new MySQLiteOpenHelper(_context,"TJCommonData.db").getReadableDatabase() : new MySQLiteOpenHelper(_context,FilePathConst.DATABASE_PATH+"/TJCommonData.db").getReadableDatabase();

		ContentValues _values = null;
		_values = new ContentValues();
		
		_values.put("Version_Val", _val);
		// Sets Version_Val on the rows whose gubun matches. There is no try block, so an open or
		// update failure reaches the caller.
		_db.update("TB_VersionInfo", _values, "gubun = ? ", new String[]{String.valueOf(_gubun)});
		_db.close();
	}
	
	/**
	 * Stores a tutorial's check flag. There is no try block here either, so failures propagate to
	 * the caller.
	 */
	public void updateTutorialInfo(String _menuid, String _checkyn)
	{
		SQLiteDatabase _db = null;
		
		if(Build.VERSION.SDK_INT > 28){
			File path = _context.getDataDir();
			_db = SQLiteDatabase.openDatabase(path+File.separator+"databases"+File.separator+"TJCommonData.db", null, SQLiteDatabase.NO_LOCALIZED_COLLATORS  | SQLiteDatabase.OPEN_READWRITE);
		}else {
			String PATH = FilePathConst.DATABASE_PATH;
			_db = SQLiteDatabase.openDatabase(PATH + "TJCommonData.db", null, SQLiteDatabase.NO_LOCALIZED_COLLATORS | SQLiteDatabase.OPEN_READWRITE);
		}

		ContentValues _values = null;
		_values = new ContentValues();
			
		_values.put("Check_YN", _checkyn);
		// Sets Check_YN for the rows whose Menu_ID matches; other menus are untouched.
		_db.update("TB_TutorialInfo", _values, "Menu_ID = ?", new String[]{String.valueOf(_menuid)});
		_db.close();
	}
	
	public void updateAD()
	{
		SQLiteDatabase _db = Build.VERSION.SDK_INT > 28 ? new MySQLiteOpenHelper(_context,"TJAdData.db").getReadableDatabase() : new MySQLiteOpenHelper(_context,FilePathConst.DATABASE_PATH+"/TJAdData.db").getReadableDatabase();
	
		ContentValues _values = null;
		_values = new ContentValues();
		
		_values.put("Check_YN", "N");
		// A null where clause sets Check_YN to "N" on every ad row.
		_db.update("TB_ADInfo", _values, null, null);
		_db.close();
	}

	//뱅돌이 적용시 데이터 불러오기 위해 통합한 메소드
	public MySQLiteOpenHelper banChangeDB(){
		// Returns a helper, not an open database: the list database by default, swapped for the
		// BAN_-prefixed list file when that file exists and Utilities.getBanConnect() returns
		// true. Callers open and close it themselves, so the choice is made again on every call.
		// List, chart, category and random queries follow the switch.
		MySQLiteOpenHelper changeDB;
		if(Build.VERSION.SDK_INT > 28){
			changeDB = new MySQLiteOpenHelper(_context,"TJListData.db");
		}else {
			changeDB = new MySQLiteOpenHelper(_context,FilePathConst.DATABASE_PATH+"/TJListData.db");
		}

		if(Build.VERSION.SDK_INT > 28){
			//뱅돌이 DB 파일이 있고 뱅돌이 연결중일때 뱅돌이 DB를 사용한다.
			if(FileManagerExt.fileIsLive(_context.getDataDir()+File.separator+"databases"+File.separator+"BAN_TJListData.db") && Utilities.getBanConnect()){
				// Inside this branch SDK_INT is already above 28, so the ternary picks the
				// bare-name helper.
				changeDB = Build.VERSION.SDK_INT > 28 ? new MySQLiteOpenHelper(_context,"BAN_TJListData.db") : new MySQLiteOpenHelper(_context,FilePathConst.DATABASE_PATH+"/BAN_TJListData.db");
			}
		}else{
			//뱅돌이 DB 파일이 있고 뱅돌이 연결중일때 뱅돌이 DB를 사용한다.
			if(FileManagerExt.fileIsLive(FilePathConst.DATABASE_PATH+"BAN_TJListData.db") && Utilities.getBanConnect()){
				// Here SDK_INT is 28 or below, so the ternary picks the FilePathConst path.
				changeDB = Build.VERSION.SDK_INT > 28 ? new MySQLiteOpenHelper(_context,"BAN_TJListData.db") : new MySQLiteOpenHelper(_context,FilePathConst.DATABASE_PATH+"/BAN_TJListData.db");
			}
		}
		return changeDB;
	}

	public void QueryexecSpecialSql(String sql,String DBname) {
		try {
			// DBname goes to the helper as is, with no SDK-based path choice, so the caller
			// decides between a bare name and a path. Only SQLException is caught, and its stack
			// trace is printed.
			MySQLiteOpenHelper helper = new MySQLiteOpenHelper(_context, DBname);
			SQLiteDatabase _db = helper.getReadableDatabase();
			_db.execSQL(sql);
			_db.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public void QueryexecSql(String sql,String DBname) {
		// Same path choice as elsewhere, then one statement; the connection is closed in finally
		// whether or not the statement failed.
		MySQLiteOpenHelper helper = Build.VERSION.SDK_INT > 28 ? new MySQLiteOpenHelper(_context,DBname) : new MySQLiteOpenHelper(_context,FilePathConst.DATABASE_PATH+"/"+DBname);
		SQLiteDatabase db = helper.getReadableDatabase();
		try {
			db.execSQL(sql);
		} catch (SQLException e) {
			TjLog.d( "QueryexecSql err",e.getMessage());
		}finally
		{
			if (db != null) db.close();
		}
	}

	public void attachDatabase(SQLiteDatabase db, String sql, String[] dbpath)
	{
		try {
			// Runs the caller's statement with dbpath as bind arguments, filling its ?
			// placeholders. The connection belongs to the caller and is left open, so the attached
			// file stays usable for later statements on it.
			db.execSQL(sql,dbpath);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public void detachDatabase(SQLiteDatabase db,String sql)
	{
		try {
			// Runs the caller's detach statement on the caller's connection without closing it;
			// errors only print a stack trace.
			db.execSQL(sql);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 인기차트 카테고리 선택 초기화 (C0001만 선택)
	 */
	public void updatePopularCategoryInit()
	{
		SQLiteDatabase _db = null;

		try
		{
			// Writes go to whichever list database banChangeDB selects, so while the BAN_ copy is
			// active the reset applies to that copy.
			_db = banChangeDB().getReadableDatabase();

			querystring _querystring = new querystring();

			// Both updates run only when the category table has a CHART_CODE column. First every
			// row's CHART_CHOICE is set to 0, then the row with code C0001 is set to 1.
			if(columnExistsInTable(_db,"TB_StoreAPP_PopularChart_Category","CHART_CODE")) {
				ContentValues _values = new ContentValues();
				_values.put("CHART_CHOICE", 0);
				_db.update("TB_StoreAPP_PopularChart_Category", _values, null, null);

				ContentValues _values2 = new ContentValues();
				_values2.put("CHART_CHOICE", 1);
				_db.update("TB_StoreAPP_PopularChart_Category", _values2, "CHART_CODE = ?", new String[]{"C0001"});
			}

		}
		catch ( SQLiteException e )
		{
			TjLog.d( "selectSongVer", e.getMessage() );
		}
		catch ( Exception ex )
		{
			TjLog.d( "selectSongVer", ex.getMessage() );
		}
		finally {
			if ( _db != null ) _db.close();
		}
	}

	/**
	 * 인기차트 카테고리 선택값 갱신
	 */
	public void updatePopularCategory( int rate, String ChartCode)
	{
		SQLiteDatabase _db = null;

		try
		{
			_db = banChangeDB().getReadableDatabase();

			querystring _querystring = new querystring();

			if(columnExistsInTable(_db,"TB_StoreAPP_PopularChart_Category","CHART_CODE")) {
				ContentValues _values = new ContentValues();
				_values.put("CHART_CHOICE", rate);
				// Stores rate as the CHART_CHOICE of one chart code, behind the same column check
				// as the reset.
				_db.update("TB_StoreAPP_PopularChart_Category", _values, "CHART_CODE = ?", new String[]{String.valueOf(ChartCode)});
			}

		}
		catch ( SQLiteException e )
		{
			TjLog.d( "selectSongVer", e.getMessage() );
		}
		catch ( Exception ex )
		{
			TjLog.d( "selectSongVer", ex.getMessage() );
		}
		finally {
			if ( _db != null ) _db.close();
		}
	}

	/**
	 *  랜덤곡 신규 DB 체크.
	 * @return 신규 DB 여부.
	 */
	public boolean RandomPlayNewDBCheck()
	{
		SQLiteDatabase _db = null;
		boolean isNewDB = false;
		querystring _querystring = null;

		try
		{
			_db = banChangeDB().getReadableDatabase();

			_querystring = new querystring();

			// True only when TB_StoreAPP_PopularChart_NEW exists in the active list database and
			// has a SongNo column; a missing table makes columnExistsInTable return false.
			isNewDB = columnExistsInTable(_db, "TB_StoreAPP_PopularChart_NEW","SongNo");
		}
		catch ( SQLiteException e )
		{
			TjLog.d( "selectSongVer", e.getMessage() );
		}
		catch ( Exception ex )
		{
			TjLog.d( "selectSongVer", ex.getMessage() );
		}
		finally
		{
			if ( _db != null ) _db.close();
		}
		return isNewDB;
	}

	/**
	 * 랜덤 리스트 노래정보 처리
	 */
	public RandomPlaySongData selectRandomSongInfo()
	{
		SQLiteDatabase _db 		= null;
		Cursor 		_cursorList = null;
		int 		_rowCnt		= 0;
		Cursor _cursorData = null;
		RandomPlaySongData ListRecdata = null;
		querystring _querystring = null;

		try
		{
			_db = banChangeDB().getReadableDatabase();

			_querystring = new querystring();

			if(columnExistsInTable(_db,"TB_StoreAPP_PopularChart_NEW","SongNo")) {
				_cursorList = _db.rawQuery(_querystring.strRandomSongCount(), null);

				if (_cursorList != null && _cursorList.getCount() != 0) {
					if (_cursorList.moveToFirst()) {
						do {
							// The count query's value is read with getInt; if several rows come
							// back, the last one is used.
							_rowCnt = _cursorList.getInt(0);
						} while (_cursorList.moveToNext());
					}
				}
				// The row count bounds the random offset: with 500 rows nextInt yields 0 to 499.
				// When the count is 0 or no row was read, nextInt(0) throws
				// IllegalArgumentException, the generic catch logs it and null is returned.
				_rowCnt = new Random().nextInt(_rowCnt);

				_cursorData = _db.rawQuery(_querystring.strRandomSongInfo(_rowCnt), null);

				if (_cursorData != null && _cursorData.getCount() != 0) {
					if (_cursorData.moveToFirst()) {
						do {
							// The picked song number is resolved by selectRandomPlaySongDetail,
							// which opens the song database while this connection is still open; a
							// song missing there gives null.
							ListRecdata = selectRandomPlaySongDetail(_cursorData.getString(0));
						} while (_cursorData.moveToNext());
					}
				}
			}
		}
		catch ( SQLiteException e )
		{
			TjLog.d( "selectSongVer", e.getMessage() );
		}
		catch ( Exception ex )
		{
			TjLog.d( "selectSongVer", ex.getMessage() );
		}
		finally {
			if ( _db != null ) _db.close();
			if ( _cursorList != null ) _cursorList.close();
			if ( _cursorData != null ) _cursorData.close();
		}

		return ListRecdata;
	}

	/**
	 * 랜덤곡 상세정보 조회
	 */
	public RandomPlaySongData selectRandomPlaySongDetail(String songno)
	{
		SQLiteDatabase _db 		= null;
		Cursor 		_cursorList = null;
		RandomPlaySongData _Recdata = null;

		try
		{
			_db = Build.VERSION.SDK_INT > 28 ? new MySQLiteOpenHelper(_context,"TJSongData.db").getReadableDatabase() : new MySQLiteOpenHelper(_context,FilePathConst.DATABASE_PATH+"/TJSongData.db").getReadableDatabase();

			querystring _querystring = new querystring();
			// Reuses strRecQuery and keeps number, title and singer of the last row; null when
			// nothing matches.
			_cursorList = _db.rawQuery(_querystring.strRecQuery(songno), null);

			if ( _cursorList != null  && _cursorList.getCount() != 0 )
			{
				if ( _cursorList.moveToFirst() )
				{
					do
					{
						String _songno = _cursorList.getString(0);
						String _title = _cursorList.getString(1);
						String _singer = _cursorList.getString(2);
						_Recdata = new RandomPlaySongData(_songno,_title, _singer);
					} while( _cursorList.moveToNext() );
				}
			}

		}
		catch ( SQLiteException e )
		{
			TjLog.d( "selectRandomPlaySongDetail", e.getMessage() );
		}
		catch ( Exception ex )
		{
			TjLog.d( "selectRandomPlaySongDetail", ex.getMessage() );
		}
		finally {
			if ( _db != null ) _db.close();
			if ( _cursorList != null ) _cursorList.close();
		}

		return _Recdata;
	}

	/**
	 * 인기차트 카테고리 가져오기
	 */
	public ArrayList<PopularCategoryData> selectPopularCategoryList()
	{
		SQLiteDatabase _db 		= null;
		Cursor 		_cursorList = null;
		ArrayList<PopularCategoryData> _categoryListData  	= new ArrayList<PopularCategoryData>();
		querystring _querystring = null;

		try
		{
			_db = banChangeDB().getReadableDatabase();

			_querystring = new querystring();
			_cursorList = _db.rawQuery(_querystring.strPopularCategoryList(), null);

			if ( _cursorList != null  && _cursorList.getCount() != 0 )
			{
				if ( _cursorList.moveToFirst() )
				{
					do
					{
						// A column 3 value of "1" marks the category as selected. A NULL there
						// throws on equals; the generic catch ends the loop and the categories
						// read so far are returned.
						boolean isSelected = _cursorList.getString(3).equals("1") ? true : false;
						PopularCategoryData _CategoryData = new PopularCategoryData(_cursorList.getString(0), _cursorList.getString(1), _cursorList.getString(2), isSelected);
						_categoryListData.add(_CategoryData);
					} while( _cursorList.moveToNext() );
				}
			}

		}
		catch ( SQLiteException e )
		{
			TjLog.d( "selectRandomPlaySongDetail", e.getMessage() );
		}
		catch ( Exception ex )
		{
			TjLog.d( "selectRandomPlaySongDetail", ex.getMessage() );
		}
		finally {
			if ( _db != null ) _db.close();
			if ( _cursorList != null ) _cursorList.close();
		}

		return _categoryListData;
	}

	/**
	 * Empty body; calling it has no effect.
	 */
	public void sendGoogleTackerDBEvent(String category,String action,String label,long value)
	{
	}

	public  boolean columnExistsInTable(SQLiteDatabase db, String tableName, String columnName) {
		Cursor cursor = null;
		try {
			// LIMIT 0 returns no rows, but the cursor still carries the table's column names, so
			// getColumnIndex answers without reading data and gives -1 for an absent column. A
			// missing table makes rawQuery throw SQLiteException, which yields false. tableName is
			// placed into the SQL text as is.
			cursor = db.rawQuery("SELECT * FROM " + tableName + " LIMIT 0", null);
			int idx = cursor.getColumnIndex(columnName);
			return idx != -1;
		} catch (SQLiteException e) {
			return false;
		} finally {
			if (cursor != null) cursor.close();
		}
	}

	/**
	 * 이관 유저정보 ( 기존 애창곡 DB -> 현재 애창곡 DB)
	 */
	public void mergeUserList() {
		SQLiteDatabase m_pDB = null;
		// Runs only when SDK_INT is above 28; on older releases the method does nothing.
		if(Build.VERSION.SDK_INT > 28){
			String PATH = _context.getDataDir()+"/databases/"+"TJUserData_old.db";
			MySQLiteOpenHelper helper = new MySQLiteOpenHelper(_context, PATH);

			try {
				m_pDB = helper.getReadableDatabase();

				// PublishDate is selected but not passed on; insertLoveSong looks the date up
				// again in the song database.
				Cursor _cursorList = m_pDB.rawQuery(" Select SongNo, Title, Singer, SongType, PublishDate FROM TB_UserFavoriteSong", null);

				if (_cursorList != null && _cursorList.getCount() != 0) {
					if (_cursorList.moveToFirst()) {
						do {

							TjLog.d("#################### Find Recover Favorite Song : " + _cursorList.getString(0));
							// Delete then insert makes the copy repeatable: a song already in the
							// current favorites ends as a single freshly inserted row rather than
							// a duplicate, provided the insert succeeds. Both calls open and close
							// their own connection to the favorites file.
							boolean isDeleted = deleteLoveSong(_cursorList.getString(0));
							TjLog.d("#################### Delete Favorite Song : " + _cursorList.getString(0) + " ==> " + isDeleted);
							boolean isSuccess = insertLoveSong(_cursorList.getString(0),_cursorList.getString(1),_cursorList.getString(2),_cursorList.getString(3));
							TjLog.d("#################### Insert Favorite Song : " + _cursorList.getString(0) + " ==> " + isSuccess);

						} while (_cursorList.moveToNext());
					}
				}

				_cursorList.close();
				m_pDB.close();


			} catch (SQLiteException e) {
				TjLog.d("excuteQuery", e.getMessage());

			}catch (Exception ex) {
				TjLog.d("excuteQuery", ex.getMessage());
			} finally {
				try{
					m_pDB.endTransaction();
				}catch(Exception e){

				}
				if (m_pDB != null)
				{
					m_pDB.close();
				}
			}

		}
	}

	
	/**
	 * Empty body; no row is deleted for the given song number.
	 */
	public void deleteIndexSong(String _songno )
	{
		
	}
	
	/**
	 * Empty body; the song number is ignored and nothing is removed.
	 */
	public void deleteSearchSong(String _songno )
	{
		
	}
}
