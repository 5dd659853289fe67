/*
 * Stand-in for Android's media provider (MediaStore, authority "media"), which Robolectric does
 * not have. One table of files in an in-memory SQLite database, for every volume and for the
 * audio, video, images and file collections: an insert places its file at
 * <external storage>/<relative_path>/<display name> and gives it the bucket (folder) columns,
 * openFile opens that file, a query hides
 * pending rows, a delete removes the rows and their files, and the create_*_request calls give a
 * PendingIntent. Relative paths are kept ending in '/', as Android keeps them. Register it with
 * Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY).
 */
package kr.tj.host;

import android.app.PendingIntent;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MediaStoreStandIn extends ContentProvider {
    private SQLiteDatabase _db;

    @Override
    public boolean onCreate() {
        // The database is in memory only, so its rows are lost whenever the provider is created
        // again, unlike Android's media database, which persists.
        _db = SQLiteDatabase.create(null);
        _db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, media_type TEXT, _data TEXT, title TEXT,"
                + " _display_name TEXT, mime_type TEXT, relative_path TEXT, date_added INTEGER, duration INTEGER,"
                + " _size INTEGER, width INTEGER, height INTEGER, bucket_display_name TEXT, album TEXT, artist TEXT,"
                + " is_ringtone INTEGER, is_notification INTEGER, is_alarm INTEGER, is_music INTEGER,"
                + " is_pending INTEGER DEFAULT 0, bucket_id TEXT, album_id INTEGER DEFAULT 0, orientation INTEGER DEFAULT 0,"
                + " resolution TEXT)");
        return true;
    }

    /** The rows a URI names: its collection (content://media/VOLUME/audio/media[/ID], .../file[/ID]), then selection. */
    private String where(Uri uri, String selection, String[] args, List<String> outArgs) {
        List<String> seg = uri.getPathSegments();
        StringBuilder w = new StringBuilder("1");
        if (seg.size() > 1 && !seg.get(1).equals("file")) {
            w.append(" AND media_type=?");
            outArgs.add(seg.get(1));
        }
        String last = uri.getLastPathSegment();
        if (last != null && last.matches("\\d+")) {
            w.append(" AND _id=?");
            outArgs.add(last);
        }
        if (selection != null && !selection.isEmpty()) w.append(" AND (").append(selection).append(")");
        if (args != null) outArgs.addAll(Arrays.asList(args));
        return w.toString();
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues v = new ContentValues(values);
        String rel = v.getAsString(MediaStore.MediaColumns.RELATIVE_PATH);
        if (rel != null && !rel.endsWith("/")) v.put(MediaStore.MediaColumns.RELATIVE_PATH, rel + "/");
        File file = new File(new File(Environment.getExternalStorageDirectory(), rel == null ? "" : rel),
                v.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        v.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        v.put("bucket_id", String.valueOf(file.getParent().toLowerCase().hashCode()));
        v.put("bucket_display_name", file.getParentFile().getName());
        v.put("media_type", uri.getPathSegments().get(1));
        return ContentUris.withAppendedId(uri, _db.insert("files", null, v));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        List<String> a = new ArrayList<>();
        String w = where(uri, selection, args, a) + " AND is_pending=0";
        return _db.query("files", projection, w, a.toArray(new String[0]), null, null, sortOrder);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        List<String> a = new ArrayList<>();
        return _db.update("files", values, where(uri, selection, args, a), a.toArray(new String[0]));
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        List<String> a = new ArrayList<>();
        String w = where(uri, selection, args, a);
        String[] wa = a.toArray(new String[0]);
        try (Cursor c = _db.query("files", new String[]{MediaStore.MediaColumns.DATA}, w, wa, null, null, null)) {
            while (c.moveToNext()) new File(c.getString(0)).delete();
        }
        return _db.delete("files", w, wa);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        List<String> a = new ArrayList<>();
        try (Cursor c = _db.query("files", new String[]{MediaStore.MediaColumns.DATA}, where(uri, null, null, a),
                a.toArray(new String[0]), null, null, null)) {
            if (!c.moveToFirst()) throw new FileNotFoundException(uri.toString());
            File file = new File(c.getString(0));
            file.getParentFile().mkdirs();
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
        }
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if (method == null || !method.startsWith("create_") || !method.endsWith("_request")) return null;
        Bundle result = new Bundle();
        // Only the method name is checked: arg and extras are ignored, so the PendingIntent names
        // no items and grants nothing, unlike Android, which builds a request for the user to
        // confirm on the given items.
        result.putParcelable("result", PendingIntent.getActivity(getContext(), 0,
                new Intent("android.provider.action.REQUEST"), PendingIntent.FLAG_IMMUTABLE));
        return result;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
