/*
 * Opens one SQLite file, named at construction, at the shared schema version and creates no schema
 * itself; its only upgrade step hands the song database's move from version 1 to 2 to
 * FileManager.isUpdateDB.
 */
package kr.tj.tjsmartplay_B.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import kr.tj.modcom.util.TjLog;
import kr.tj.tjsmartplay_B.common.FileManager;

public class MySQLiteOpenHelper extends SQLiteOpenHelper{
	
	private Context _context;
	private String _nowDBName;

	public MySQLiteOpenHelper(Context context, String dbfileName) {
		super(context, dbfileName, null, DBCONST.DATABASE_VERSION);
		_context = context;
		_nowDBName = dbfileName;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
		if(_nowDBName.equals(DBCONST.DB_SONG_NAME)) {
			if((oldVersion==1) && (newVersion==2)) {
				
				// TJsongdata db  update
				try {					
					FileManager.isUpdateDB(_context, DBCONST.DB_SONG_NAME);					
				} catch (IllegalStateException e) {
					TjLog.d(e.getMessage());
					// Rethrown after logging so the open fails; SQLiteOpenHelper runs onUpgrade
					// inside a transaction, so the stored version stays at 1 and the upgrade runs
					// again on the next open.
					throw e;
				}
			}
		}
	}
	
}
