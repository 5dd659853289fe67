package kr.tj.modcom.socket.struct;

/**
 * Progress of a file transfer: the file in hand (order of totalCnt, its name, size and bytes done).
 * The sender reuses one object and hands out clones.
 */
public class ProcessingFileInfo implements Cloneable {

	private int _totalCnt;
	private int _myOrder = 0;
	private int _myTotalSize = 0;
	private int _myProcessSize = 0;
	private String _displayText = "";

	public ProcessingFileInfo(int totalCnt) {
		_totalCnt = totalCnt;
	}

	@Override
	public ProcessingFileInfo clone() {
		try {
			return (ProcessingFileInfo) super.clone();
		} catch (CloneNotSupportedException ex) {
			throw new AssertionError(ex);
		}
	}

	public int get_totalCnt() {
		return _totalCnt;
	}

	public int get_myOrder() {
		return _myOrder;
	}

	public void set_myOrder(int myOrder) {
		_myOrder = myOrder;
	}

	public int get_myTotalSize() {
		return _myTotalSize;
	}

	public void set_myTotalSize(int myTotalSize) {
		_myTotalSize = myTotalSize;
	}

	public int get_myProcessSize() {
		return _myProcessSize;
	}

	public void set_myProcessSize(int myProcessSize) {
		_myProcessSize = myProcessSize;
	}

	public String get_displayText() {
		return _displayText;
	}

	public void set_displayText(String displayText) {
		_displayText = displayText;
	}
}
