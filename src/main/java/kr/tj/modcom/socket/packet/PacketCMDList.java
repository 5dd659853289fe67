package kr.tj.modcom.socket.packet;

public class PacketCMDList {
	
	/**
	 * PacketManager writes these ids as the first four little-endian bytes of every packet, so
	 * they must match the peer exactly. They are wire values, not ordinals, and renumbering one
	 * breaks the protocol.
	 */
	public static final int REQ_UNKNOWN = 0;
	//공통명령
	public static final int REQ_SEND_ALIVE					= 1000;		
	/**
	 * This shares 1000 with REQ_SEND_ALIVE. Both cannot be case labels in one switch, and an id of
	 * 1000 alone does not say which one is meant.
	 */
	public static final int INFO_OK_FROM_SERVER				= 1000;		

	public static final int REQ_REMOCON_PACKAGE 			= 4000;        //입력한 정보로 쇼핑객 리모콘 패키지 번호값을 요청
	public static final int REQ_REMOCON_KEY 				= 4100;            //입력한 키값으로 방송점수판을 제어 요청
	public static final int INFO_NOW_DISP_EVENT         	= 4120;            //방송점수판의 현재 이벤트화면 번호값을 전달
	
	
	/**
	 * Ids are not declared in numeric order, and related ids sit in other blocks (4130 and 4131
	 * are listed under 8000). Search the whole list for a clash before adding a new value.
	 */
	public static final int REQ_FIND_KARAOKE 				= 2000;	
	
	/**
	 * Each area keeps to its own thousand: 3xxx device and karaoke info, 4xxx remote control and
	 * reservations, 5xxx sound and settings, 6xxx recording, 7xxx media, 8xxx install auth and
	 * store, 9xxx alarms and state.
	 */
	public static final int REQ_DEVICE_INFO					= 3000;
	public static final int REQ_KARAOKE_INFO 				= 3100;		
	public static final int REQ_RE_KARAOKE_INFO 			= 3110;
	public static final int REQ_SONGDB 						= 3200;		
	public static final int REQ_MNG_CONNECTION 				= 3400;		
	public static final int INFO_DISCONNECT					= 3900;		//Tjcs3000서버와 연결 해제 요청
	

	
	public static final int REQ_START_CMD					= 8000;		
	
	public static final int REQ_INPUT_PHONENO	        	= 4130;		//장비번호에 핸드폰번호 맵핑 정보를 요청
	public static final int REQ_INPUT_EMAIL	        	    = 4131;		//장비번호에 이메일 정보를 요청

	public static final int INFO_ALARM 						= 9000;		
	
	public static final int REQ_AUTHINFO				    = 8300;			//설치인증절차 요청
	/**
	 * A reply is not at a fixed offset from its request (8300 to 8310 here, but 4200 to 4220, 7120
	 * to 7121 and 7200 to 7240), so look up each reply id rather than computing it.
	 */
	public static final int INFO_AUTHINFO				    = 8310;		    //설치인증절차 결과	
	public static final int REQ_AUTH_COMPLETE				= 8400;		    //설치인증과정완료 요청
	public static final int INFO_AUTH_COMPLETE				= 8410;		    //설치인증과정완료 결과
	
	public static final int INFO_NOT_EXIST_AUTH				= 9500;		
	
	public static final int REQ_STOREINFO				    = 8100;			//매장정보 요청
	public static final int INFO_STOREINFO				    = 8110;		    //매장정보 결과
	
	public static final int REQ_BANJUGIINFO				    = 8200;			//반주기정보 요청
	public static final int INFO_BANJUGIINFO				= 8210;		    //반주기정보 결과	
	
	//SET AUTHINFO
	public static final int REQ_SET_AUTH_TO_SERVER          = 2710;         //설치인증서버로 설치정보 전송
	public static final int REQ_SET_AUTH_KSERIES_TO_SERVER  = 2760;         //설치인증서버로 KSERIES정보 전송
	public static final int REQ_SET_AUTH_COMP_TO_SERVER     = 2810;         //설치인증서버로 설치완료정보 전송 
	public static final int REQ_SET_AUTH_COMP_KSERIES_TO_SERVER = 2860;     //설치인증서버로 KSERIES설치완료정보 전송		
	/**
	 * 9300 sits among the 9xxx server-side notices with INFO_ALARM and INFO_NOT_EXIST_AUTH, not
	 * with the 27xx and 28xx auth requests above it.
	 */
	public static final int INFO_DB_ERR_FROM_SERVER         = 9300;
	
	
	public static final int REQ_CHK_EVN_VALUE				= 5900;		//END SERVER Connection 값 초기화 및 현재 값 요청
	public static final int REQ_NOW_STATE    				= 9100;
	
	public static final int REQ_START_CHK_ALL_KARAOKE_STAS	= 3500;		//전체반주기 작동 명령
	public static final int REQ_END_CHK_ALL_KARAOKE_STAS	= 3510;		//전체반주기 작동 종료 명령
	
	//전체 음량 제어 관련
	public static final int REQ_NOW_SOUND_VALUE				= 5000;		//서버로 부터 전체 음량 정보를 받기 위한 요청
	public static final int REQ_SET_SOUND_VALUE				= 5100;		//전체 음량 정보를 설정하기 위한 메시지 전달용 명령
	
	public static final int REQ_NOW_EVN_VALUE				= 5200;		//서버로 부터 반주기의 환경설정 값을 받기 위한 요청
	public static final int REQ_SET_EVN_VALUE				= 5210;		//반주기의 환경설정 값을 설정하기 위한 메시지 전달용 명령
	
	/**
	 * Here the getter has the higher id (5310 against 5300), as with 5121 and 5120 below, so do
	 * not infer get or set from which value is larger.
	 */
	public static final int REQ_GET_INTRO					= 5310;
	public static final int REQ_SET_INTRO					= 5300;
	
	public static final int REQ_GET_SOUND_DEVICE_LIST		= 5110;     //데스크탑에 연결된 SOUND DEVICE LIST 값을 반환 오디오 드라이버명 , Device명
	public static final int REQ_GET_SOUND_DEVICE			= 5121;     //SOUND DEVICE 값을 반환 NEW_WAV, NEW_MP3, TJ_MEDIA, NONE 
	public static final int REQ_SET_SOUND_DEVICE			= 5120;     //SOUND DEVICE 값을 설정 
	
	//예약 / 예약곡 / 재생곡 / 이벤트화면
	public static final int REQ_RSV_SONG_LIST               = 4200;		//예약곡 리스트 요청
	public static final int INFO_RSV_SONG_LIST              = 4220;		//예약곡 리스트 보고
	public static final int REQ_PLAY_SONG_INFO             	= 4300;		//재생곡 정보요청
	public static final int INFO_PLAY_SONG_INFO          	= 4310;		//재생곡 정보보고
	public static final int REQ_SET_RSV_SONG_LIST         	= 4210;		//예약곡 변경요청
	public static final int REQ_NOW_DISP_EVENT          	= 4110;		//이벤트화면 정보요청
	
	//음악감상
	public static final int REQ_MP3_UPLOAD					= 7110;		//MP3 파일 업로드 요청 (NAS->UMS)
	public static final int REQ_READY_MP3_UPLOAD		    = 7100;		//MP3 파일 업로드 준비 요청 (NAS->UMS)
	public static final int REQ_MP3_PLAY_STATE              = 7120;		//MP3 재생상태 요청 (NAS->UMS)
	public static final int INFO_MP3_PLAY_STATE             = 7121;		//MP3 재생상태 응답 (UMS->NAS)
	public static final int REQ_MNG_MP3_PLAY                = 7130;		//MP3 재생관리 요청 (NAS->UMS)
	public static final int REQ_MNG_MP3_LIST                = 7140;		//MP3 리스트관리 요청 (NAS->UMS)
	public static final int REQ_MP3_LIST                    = 7150;		//MP3 리스트 요청 (NAS->UMS)
	public static final int INFO_MP3_LIST                   = 7151;		//MP3 리스 관리 응답 (UMS->NAS)
	
	//화면캡쳐 업로드
	public static final int REQ_PHOTO_READY_UPLOAD			= 7210;		//사진(화면캡쳐) 업로드 요청
	public static final int REQ_PHOTO_UPLOAD				= 7220;		//사진(화면캡쳐) 업로드 (UMS->NAS)
	public static final int REQ_PHOTO_LIST					= 7200;		//사진(화면캡쳐) 리스트 요청 (NAS->UMS)
	public static final int INFO_PHOTO_LIST					= 7240;		//사진(화면캡쳐)리스트 응답 (UMS->NAS)
	public static final int REQ_PHOTO_PLAY_STATE	        = 7250;		//사진(화면캡쳐) 재생상태 요청 (NAS->UMS)
	public static final int INFO_PHOTO_PLAY_STATE	        = 7270;		//사진(화면캡쳐) 재생상태 응답 (UMS->NAS)
	public static final int REQ_PHOTO_DELETE_EACH	        = 7230;		//사진(화면캡쳐) 각각 삭제 요청 (NAS->UMS)
	public static final int REQ_PHOTO_DELETE_ALL	        = 7231;		//사진(화면캡쳐) 전체 삭제 요청 (NAS->UMS)
	public static final int REQ_MNG_PHOTO_PLAY              = 7260;		//사진(화면캡쳐) 재생관리 요청 (NAS->UMS)
	//디스플레이보드
	public static final int INFO_DISP_ELEC_BOARD			= 7510;		//전자게시판 상태 및 정보

	//알람
	public static final int REQ_DISP_ALARM					= 7600;		//화면창 알람정보 요청
	
	//영상
	public static final int INFO_PlAY_ISTRMT				= 7500;		//(UMS->NAS) 재생곡의 동영상 정보보고
	public static final int REQ_VIDEO_STREAMING_START		= 7310;		//(NAS->UMS) 동영상 재생 요청에 따른 동영상 소스 전송 Start 
	public static final int REQ_MNG_VIDEO_PLAY              = 7320;		//영상 재생관리 요청
	
	
	//녹음[묵음]
	public static final int REQ_RCV_RECORD_LIST				= 6000;		//녹음(QS쪽) 리스트 요청
	public static final int REQ_RCV_RECORD_FILE				= 6100;		//녹음(QS쪽) 파일 전송 요청 이후 응답
	
}
