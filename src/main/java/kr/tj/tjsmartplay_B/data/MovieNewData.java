package kr.tj.tjsmartplay_B.data;

import android.content.Context;
import android.os.Build;

import java.io.File;

import kr.tj.modcom.util.Path;
import kr.tj.tjsmartplay_B.common.FileManagerExt;
import kr.tj.tjsmartplay_B.common.FilePathConst;

/**
 * 신곡동영상 리스트 데이터
 */
public class MovieNewData {
    /**
     * 파일존재여부
     */
    public static enum MovieFileOption {_EXIST, _HALFEXIST, _NOTEXIST};
    
    /**동영상 제공일*/
	private String _Ymdd;
	
	/**동영상 오픈일 차이*/
	private String _Ymdd_Diff;
	/**예약번호*/
	private String _serialno;
	/** 곡번호*/
	private String _songno;
	/**동영상 타이틀*/
    private String _title; 	
	/**가수*/
    private String _singer;
    /**전화번호*/
    private String _Tel;
    /**동영상 다운로드 시작일*/
    private String _downdate;
    /**다운로드종료여부*/
    private String _overdateflag;
    /**전체경로*/
    private String _filePath; 	
    /**파일명*/
	private String _fileName;
	/**파일존재여부*/
	private MovieFileOption _isExist;
	/**다운로드된 파일크기*/
    private long _revFilesize = 0l;
    /** 전체파일크기*/
    private String _filesize;
    /**화면표시용 파일크키*/
    private String _viewfilesiae;
    /**파일삭제여부*/
    private boolean _blfiledeleteflag = false;

	/**동영상 신곡 리스트 데이터
	 * @param Ymdd 동영상제공일
	 * @param Ymdd_Diff 동영상 오픈일과의 차이
	 * @param serialno 예약번호
	 * @param songno 곡번호
	 * @param title 동영상 타이틀
	 * @param singer 가수
	 * @param Tel 전화번호
	 * @param filePath 전체경로
	 * @param filesize 전체파일크기
     * @param downdate 다운로드 시작일
     * @param overdateflag 다운로드 종료여부
     * @param delflag 파일삭제여부 ("1"이면 삭제)
	 * @param context
	 */
	public MovieNewData(String Ymdd,  String Ymdd_Diff, String serialno, String songno, String title, String singer, String Tel, String filePath, String filesize,
                        String downdate, String overdateflag, String delflag, Context context) {
		// Only this constructor derives the file name, the delete flag, the file state and the
		// display size. The setters store values as given and recompute nothing.
		_Ymdd = Ymdd;
		_Ymdd_Diff = Ymdd_Diff;
		_serialno = serialno;
		_songno = songno;
		_title = title;
    	_singer = singer;
    	_Tel = Tel;
        _downdate = downdate;
        _overdateflag = overdateflag;
    	_filePath = filePath;
		// _fileName is derived once from filePath here. set_filePath leaves it unchanged.
		_fileName = Path.getFileName(filePath);
		// delflag must not be null. Only the exact string "1" marks the file as deleted; any other
		// value leaves the flag false.
		if(delflag.equals("1")) {
		    _blfiledeleteflag = true;
		} else {
            _blfiledeleteflag = false;
		}
		
		// The .temp file is checked before the finished file. A partial download therefore reports
		// _HALFEXIST even if a finished file with the same name also exists.
		File fTemp = null;
		// API 29 and above look under "movies" in the app data directory; older versions use
		// FilePathConst.MY_MOVIE_PATH. The finished-file check repeats the same rule, and the two
		// must stay in step.
		if (Build.VERSION.SDK_INT > 28)
		    fTemp = new File(context.getDataDir() + File.separator + "movies" + File.separator + _fileName + ".temp");
		else
		    fTemp = new File(FilePathConst.MY_MOVIE_PATH + File.separator + _fileName + ".temp");
		
		if (fTemp.exists()) {
		    _isExist = MovieFileOption._HALFEXIST;
		    // These are the bytes already received, used for resuming. The value stays 0 when no
		    // .temp file exists.
		    _revFilesize = fTemp.length();
		} else {
            File f;
		    if (Build.VERSION.SDK_INT > 28)
		        f = new File(context.getDataDir() + File.separator + "movies" + File.separator + _fileName);
		    else
                f = new File(FilePathConst.MY_MOVIE_PATH + File.separator + _fileName);
			// The state is a snapshot taken at construction. Later changes to the file are not
			// seen unless set_isExist is called.
			if(f.exists())
				_isExist = MovieFileOption._EXIST;
			else
				_isExist = MovieFileOption._NOTEXIST;
		}
		_filesize = filesize;
		// The display size is computed once. set_filesize does not refresh it.
		_viewfilesiae = FileManagerExt.getFileSize(filesize);
	}

	/**동영상제공일
	 * @return
	 */
	public String get_Ymdd() {
		return _Ymdd;
	}

	public void set_Ymdd(String _Ymdd) {
		this._Ymdd = _Ymdd;
	}

	/**동영상 오픈일과 차이 
	 * @return
	 */
	public String get_Ymdd_Diff() {
		return _Ymdd_Diff;
	}
	
	/**동영상 오픈일과 차이 텍스트 변환(오늘 까지), 기타 X일
	 * @return
	 */
	public String get_Ymdd_Diff_text() {
		// A null difference throws here. "0" reads as "오늘까지"; any other value gets "일" appended,
		// e.g. "3" gives "3일".
		String _tempstr = get_Ymdd_Diff();
		
		if(_tempstr.equals("0"))
			return "오늘까지";
		
		return get_Ymdd_Diff() + "일";
	}

	public void set_Ymdd_Diff(String _Ymdd_Diff) {
		this._Ymdd_Diff = _Ymdd_Diff;
	}

	/**예약번호
	 * @return
	 */
	public String get_serialno() {
		return _serialno;
	}

	public void set_serialno(String _serialno) {
		this._serialno = _serialno;
	}

	/**곡번호
	 * @return
	 */
	public String get_songno() {
		return _songno;
	}

	public void set_songno(String _songno) {
		this._songno = _songno;
	}

	/**동영상 타이틀
	 * @return
	 */
	public String get_title() {
		return _title;
	}

	public void set_title(String _title) {
		this._title = _title;
	}
	
	/**가수
	 * @return
	 */
	public String get_singer() {
		return _singer;
	}

	public void set_singer(String _singer) {
		this._singer = _singer;
	}

	/**전화번호
	 * @return
	 */
	public String get_Tel() {
		return _Tel;
	}

	public void set_Tel(String _Tel) {
		this._Tel = _Tel;
	}

	/**파일전체경로
	 * @return
	 */
	public String get_filePath() {
		return _filePath;
	}

	public void set_filePath(String _filePath) {
		this._filePath = _filePath;
	}
	
	/**파일명
	 * @return
	 */
	public String get_fileName() {
		return _fileName;
	}

	public void set_fileName(String _fileName) {
		this._fileName = _fileName;
	}

	/**파일크기
	 * @return
	 */
	public String get_filesize() {
		return _filesize;
	}

	public void set_filesize(String _filesize) {
		this._filesize = _filesize;
	}

	/**파일크기 (보기용)
	 * @return
	 */
	public String get_viewfilesiae() {
		return _viewfilesiae;
	}

	public void set_viewfilesiae(String _viewfilesiae) {
		this._viewfilesiae = _viewfilesiae;
	}

	/**파일존재여부 
	 * @return
	 */
	public MovieFileOption get_isExist() {
		return _isExist;
	}

	public void set_isExist(MovieFileOption _isExist) {
		this._isExist = _isExist;
	}
	
    /**다운로드된 파일크기 (이어받기시)
     * @return
     */
    public long get_revFilesize() {
        return _revFilesize;
    }

    public void set_revFilesize(long _revFilesize) {
        this._revFilesize = _revFilesize;
    }

    /**다운로드 시작일
     * @return
     */
    public String get_downdate() {
        return _downdate;
    }

    public void set_downdate(String _downdate) {
        this._downdate = _downdate;
    }
    
    /**다운로드 종료여부
     * @return
     */
    public String get_overdateflag() {
        return _overdateflag;
    }

    public void set_overdateflag(String _overdateflag) {
        this._overdateflag = _overdateflag;
    }
    
    /**파일삭제여부
     * @return
     */
    public boolean is_blfiledeleteflag() {
        return _blfiledeleteflag;
    }

    public void set_blfiledeleteflag(boolean _blfiledeleteflag) {
        this._blfiledeleteflag = _blfiledeleteflag;
    }
}
