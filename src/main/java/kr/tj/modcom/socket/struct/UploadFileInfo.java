package kr.tj.modcom.socket.struct;

// A local file to upload; revSize is the part the machine already holds (a new upload: 0).
public class UploadFileInfo {

	private String _filePath;
	private int _revSize = 0;

	public UploadFileInfo(String filePath) {
		_filePath = filePath;
	}

	public String get_filePath() {
		return _filePath;
	}

	public int get_revSize() {
		return _revSize;
	}
}
