package kr.tj.tjsmartplay_B.data;

/**
 * 사진 한 장의 썸네일 정보 (선택 상태 포함)
 */
public class ThumbImageData {
	/**인덱스*/
	private String id;
	/**파일 경로*/
	private String data;
	private String path;
	private boolean checked;
	/**회전 각도*/
	private int orientation;

	public ThumbImageData(String id, String data, boolean checked, int orientation) {
		this.id = id;
		this.data = data;
		this.path = "file://" + data;
		this.checked = checked;
		this.orientation = orientation;
	}

	public String getData() {
		return data;
	}

	public String getPath() {
		return path;
	}

	public boolean getCheckedState() {
		return checked;
	}

	public void setCheckedState(boolean checked) {
		this.checked = checked;
	}

	public int getOrientation() {
		return orientation;
	}
}
