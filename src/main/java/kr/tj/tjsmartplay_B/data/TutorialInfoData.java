package kr.tj.tjsmartplay_B.data;

public class TutorialInfoData {
	/**앱구분 값*/
	private String _app_gubun;
	/**메뉴 아이디*/
	private String _menu_id;
	/**체크여부*/
	private String _check_yn;
	/**사용여부*/
	private String _use_yn;
	
	/** 튜 토 리 얼 정 보
	 * @param app_gubun 앱구분
	 * @param menu_id 메뉴아이디
	 * @param check_yn 체크여부
	 * @param use_yn 사용여부
	 */
	public TutorialInfoData(String app_gubun, String menu_id, String check_yn, String use_yn) {
		// Fields are set through the setters, so any check added to a setter also applies here.
		// The _yn values are kept as strings and are not interpreted in this class.
		set_app_gubun(app_gubun);
		set_menu_id(menu_id);
		set_check_yn(check_yn);
		set_use_yn(use_yn);
	}

	/**앱구분
	 * @return
	 */
	public String get_app_gubun() {
		return _app_gubun;
	}

	public void set_app_gubun(String _app_gubun) {
		this._app_gubun = _app_gubun;
	}

	/**메뉴아이디
	 * @return
	 */
	public String get_menu_id() {
		return _menu_id;
	}

	public void set_menu_id(String _menu_id) {
		this._menu_id = _menu_id;
	}

	/**체크여부
	 * @return
	 */
	public String get_check_yn() {
		return _check_yn;
	}

	public void set_check_yn(String _check_yn) {
		this._check_yn = _check_yn;
	}

	/**사용여부
	 * @return
	 */
	public String get_use_yn() {
		return _use_yn;
	}

	public void set_use_yn(String _use_yn) {
		this._use_yn = _use_yn;
	}
}
