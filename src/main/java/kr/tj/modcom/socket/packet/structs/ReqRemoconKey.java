package kr.tj.modcom.socket.packet.structs;

/**
 * Remote-control key codes held as plain int constants. This class is not a packet and has no
 * getByte.
 */
public class ReqRemoconKey 
{
	/**
	 * All codes are distinct. From 1 to 63 only 35 is unassigned, and a few codes sit apart at
	 * 102, 103, 500 and 501.
	 */
	public static final int KEY_MELODY_UP = 19; //멜로디음 +1
	public static final int KEY_MELODY_DOWN = 20; //멜로디음 -1
	public static final int KEY_TEMPO_UP = 17; //템포 +1
	public static final int KEY_TEMPO_DOWN = 18; //템포 -1
	public static final int KEY_MAN = 23;//남성키 변경
	public static final int KEY_WOMAN = 24;//여성키 변경
	public static final int KEY_REVERB_UP = 43; //리버브 +1
	public static final int KEY_REVERB_DOWN = 44; //리버브 -1
	public static final int KEY_ECHO_UP = 41; //에코 +1
	public static final int KEY_ECHO_DOWN = 42; //에코 -1
	public static final int KEY_MIC_UP = 39; //마이크볼륨 +1
	public static final int KEY_MIC_DOWN = 40; //마이크볼륨 -1
	public static final int KEY_MOVE_UP = 45; //화면 위로 이동
	public static final int KEY_MOVE_DOWN = 46; //화면 아래로 이동
	public static final int KEY_MOVE_LEFT = 47; //화면 좌측으로 이동
	public static final int KEY_MOVE_RIGHT = 48; //화면 우측으로 이동
	public static final int KEY_MOVE_CENTER = 49; //화면 중앙으로 이동
	public static final int KEY_PAGE_MOVE_UP = 50; //페이지 위로 이동
	public static final int KEY_PAGE_MOVE_DOWN = 51; //페이지 아래로 이동
	/**
	 * 500 and 501 lie far outside the 1 to 63 block used by the ordinary keys.
	 */
	public static final int KEY_M_W_UNIT = 500; //남성/여성키 선택
	public static final int KEY_MELODY_UNIT = 501; //멜로디 음 선택
	public static final int KEY_RESERVE = 13;//예약음악
	public static final int KEY_RESERVE_CONFIRM = 14; //예약음악선택
	public static final int KEY_RESERVE_CANCEL = 15; //예약음악취소
	public static final int KEY_FIRST_RESERVE = 16; //최우선예약
	public static final int KEY_MUSIC_UP = 37; //선곡 : 위로 이동
	public static final int KEY_MUSIC_DOWN = 38; //선곡 : 아래로 이동
	public static final int KEY_REMOV_POINT = 33; //해당부분 제거/점이동
	public static final int KEY_REMOVE_CHORUS = 32; //후렴 제거/부름
	public static final int KEY_RHY_CONTROL = 31; //리듬 제어
	public static final int KEY_MUSICAL_NOTE = 52; //악보 보기
	public static final int KEY_RECORD = 53; //녹음/재생
	public static final int KEY_MYSERVICE = 54; //나만의 서비스 시작, 중지
	public static final int KEY_EVENT = 55; //이벤트
	public static final int KEY_CANCEL = 12; //예약취소
	public static final int KEY_START = 11; //시작
	/**
	 * Digit codes are offset by one: digit d is sent as d + 1, so 0 is 1 and 9 is 10.
	 */
	public static final int KEY_NUM0 = 1;
	public static final int KEY_NUM1 = 2;
	public static final int KEY_NUM2 = 3;
	public static final int KEY_NUM3 = 4;
	public static final int KEY_NUM4 = 5;
	public static final int KEY_NUM5 = 6;
	public static final int KEY_NUM6 = 7;
	public static final int KEY_NUM7 = 8;
	public static final int KEY_NUM8 = 9;
	public static final int KEY_NUM9 = 10;
	/**
	 * Key up is 21 and key down is 22, the reverse of the order declared here.
	 */
	public static final int KEY_KEY_DOWN = 22;
	public static final int KEY_KEY_UP = 21;
	public static final int KEY_EFFECT_SELECT = 36; //이펙트 선택
	
	public static final int KEY_PAUSE = 25; //일시정지
	/**
	 * Both bar-move keys share one comment, but FF is 26 and RW is 27.
	 */
	public static final int KEY_MADI_FF = 26; //마디 이동
	public static final int KEY_MADI_RW = 27; //마디 이동
	public static final int KEY_DETAILSCORE = 56; //상세정보
	public static final int KEY_SMART_USB = 103; //스마트듀얼
	
	public static final int KEY_CHAPTER = 29;//Ganju 축소
	public static final int KEY_ONE_PARAGRAPH = 30;//한 소절 듣기
	public static final int KEY_CLAP = 34;
	public static final int KEY_GANJU = 28;
	public static final int KEY_ENVIRON_SET = 102;

	public static final int KEY_NEWSONG = 57;	
	public static final int KEY_POPULARCHART = 58;
	public static final int KEY_NEWSONGEXP = 59;
	
	public static final int KEY_CHILDSONG = 60; //동요
	
	public static final int KEY_VOICE_MEDLEY = 61; //기본 메들리	
	public static final int KEY_MIDI_MEDLEY = 62; //MIDI 기본 메들리
	public static final int KEY_VOICE_SEARCH = 63; //실시간 예약		
	

	
}
