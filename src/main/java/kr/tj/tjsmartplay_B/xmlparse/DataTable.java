/*
 * Collects rows under keys 0, 1, 2 and so on, in the order they are added.
 */
package kr.tj.tjsmartplay_B.xmlparse;

import android.util.SparseArray;

public class DataTable  {
	private SparseArray<DataRow> _rows = null;

	public SparseArray<DataRow> get_rows() {
		return _rows;
	}

	public DataTable() {
		_rows = new SparseArray<DataRow>();
	}

	/**
	 * The key is the current size, so keys stay dense and increasing and append adds at the end;
	 * the third row added gets key 2.
	 */
	public void addRow(DataRow row){
		int key = _rows.size();
		_rows.append(key, row);
	}

}
