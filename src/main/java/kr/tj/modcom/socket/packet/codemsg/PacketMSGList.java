package kr.tj.modcom.socket.packet.codemsg;

/**
 * All fields are compile-time constants, so they can be switch case labels and are inlined into
 * callers; changing a value needs every user recompiled. Numbers are unique only within a packet
 * group: 100 is both MSG_OK and CODE_9100_READY, so read a code only against the packet it came
 * with.
 */
public class PacketMSGList {
	/** 공통 **/
	public static final int MSG_OK			 = 100; // 정상
	
	/**
	 * The 7xx codes report a device state that blocks the request, and the 8xx codes a mode in
	 * which the function is not supported. getCommonMsg has text for each except MSG_763, which
	 * gets its default text.
	 */
	public static final int MSG_701			 = 701; // 환경설점 화면 동작 중
	public static final int MSG_702			 = 702; // 인증 동작 중
	public static final int MSG_703			 = 703; // SW 업데이트 동작 중
	
	public static final int MSG_710			 = 710; // 연주 곡 실행 중
	public static final int MSG_711			 = 711; // 연주 종료 후 (점수화면 표출 중)
	public static final int MSG_712			 = 712; // 연주 중에만 동작합니다.
	public static final int MSG_713			 = 713; // 육성메들리 곡 연주 중에는 동작하지 않습니다.
	
	public static final int MSG_720			 = 720; // 리스트 화면 실행 중
	public static final int MSG_721			 = 721; // 리스트 화면에서 동작합니다.
	public static final int MSG_722			 = 722; // 선택할 메뉴가 없습니다.
	public static final int MSG_723			 = 723; // MP3 전송 재생시 동작 가능
	
	public static final int MSG_730			 = 730; // 배경영상 정보가 없을경우
	public static final int MSG_731			 = 731; // 배경화면 포토로 동작중
	
	public static final int MSG_740			 = 740; // 녹음된 곡이 없습니다.
	public static final int MSG_741			 = 741; // 현재 녹음모드가 동작 중입니다.
	
	public static final int MSG_750			 = 750; // 해당모드에서는 지원하지 않습니다.
	
	public static final int MSG_760			 = 760; // 우선예약 곡이 존재합니다.
	public static final int MSG_761			 = 761; // 예약 곡번호가 없습니다.
	public static final int MSG_762			 = 762; // 예약된 곡이 없습니다.
	public static final int MSG_763			 = 763; // 로딩화면 음성 취소 후 실행해 주세요
	
	public static final int MSG_801			 = 801; // 해당기능은 퀴즈모드 중에는 지원하지 않습니다.
	public static final int MSG_802			 = 802; // 해당기능은 환경설정 중에는 지원하지 않습니다.
	public static final int MSG_803			 = 803; // 해당기능은 녹음모드 중에는 지원하지 않습니다.
	public static final int MSG_804			 = 804; // 해당기능은 MP3 모드 중에는 지원하지 않습니다.
	public static final int MSG_805			 = 805; // 해당기능은 악보표출 중에는 지원하지 않습니다.
	public static final int MSG_806			 = 806; // 해당기능은 펴펙트 스코어 중에는 지원하지 않습니다.
	public static final int MSG_807			 = 807; // 해당기능은 퍼펙트 스코어 배틀 중에는 지원하지 않습니다.
	public static final int MSG_808			 = 808; // 해당기능은 점수화면 표출 중에는 지원하지 않습니다.
	public static final int MSG_809			 = 809; // 해당기능은 예약곡 리스트 표출 중에는 지원하지 않습니다.
	public static final int MSG_810			 = 810; // 해당기능은 섹소폰 곡 연주 중에는 지원하지 않습니다.
	public static final int MSG_811			 = 811; // 해당기능은 일본 곡 연주 중에는 지원하지 않습니다.
	public static final int MSG_812			 = 812; // 해당기능은 태국 곡 연주 중에는 지원하지 않습니다.
	public static final int MSG_813			 = 813; // 해당기능은 독음 표울 중에는 지원하지 않습니다.
	public static final int MSG_814			 = 814; // 해당기능은 제목 표출 중에는 지원하지 않습니다.
	public static final int MSG_815			 = 815; // 해당기능은 시그널표출 중에는 지원하지 않습니다.
	
	/**
	 * The 9xx codes are packet-level failures. getCommonMsg gives one shared text for 900 to 904
	 * and none for 906.
	 */
	public static final int MSG_900			 = 900; // 패킷 타입이 상이합니다.
	public static final int MSG_901			 = 901; // 패킷의 구조가 상이합니다. (처리가 불가능한 패킷)
	public static final int MSG_902			 = 902; // 패킷 오류 (데이터 부족,더 많음)
	public static final int MSG_903			 = 903; // 패킷 오류 (잘못된 데이터값)
	public static final int MSG_904			 = 904; // 패킷 오류 (내부동작실패)
	public static final int MSG_905			 = 905; // 패킷 버전이 상이합니다.
	public static final int MSG_906			 = 906; // 중복패킷 (상품코드,명령타입,재생시간,코인)
	public static final int MSG_907			 = 907; // 시간/코인 입력되지 않았습니다.
	
	/**
	 * Unlike the other MSG_ codes, this one means the sent packet succeeded, yet getCommonMsg
	 * reports it with the unknown-reason text.
	 */
	public static final int MSG_NEXT_PACKET		 = 199; // 이어 다음 패킷 요청(보낸 패킷은 정상 작업이 진행됨)
	

	/** 9100(반주기 상태 패킷) */
	public static final int CODE_9100_READY			= 100;	// 대기
	/**
	 * CODE_9100_DISP_EVR shares the value 900 with MSG_900.
	 */
	public static final int CODE_9100_PLAY_SONG		= 200;	// 연주/심사/표출/악보/예약/일음
	public static final int CODE_9100_DISP_EVR		= 900;	// 일음제스체 심사/표출/예약진행
	public static final int CODE_9100_ELSE			= 1000; // 위에 특정상태 해당 안되는 경우(예:악보고,일음AA모드 등)
	
	
	/** 8410_선곡예약 패킷 메시지 코드(응답)*/
	public static final int CODE_8410_OK			= 2; // 인증성공
	/**
	 * Together with CODE_8410_DECRTYPT_ERR (10), these form the 8410 response set.
	 * CODE_8310_DECRTYPT_ERR reuses the same 10.
	 */
	public static final int CODE_8410_DIFF_LASTAUTH		= 4; // 최신 인증번호 세팅 상이
	public static final int CODE_8410_ERR_MAXAUTH 		= 6; // max인증번호 오류(호출서버어플에서 미 인증)
	public static final int CODE_8410_ERR_AUTHCNT		= 7; // 인증번호 오류(호출서버수신번호와 상이)
	public static final int CODE_8410_UNEQUAL_MAC		= 8; // mac주소 상이
	/** 8110_컨텐츠 받기 패킷 메시지 코드(응답)*/
	public static final int CODE_8110_OK			= 0;
	/**
	 * Here 0 is success, not MSG_OK (100).
	 */
	public static final int CODE_8110_ERR			= 1;
	
	
	/** 8210_컨테츠 업데이트 패킷 메시지 코드 (응답)*/
	public static final int CODE_8210_SKIP		    = 0; // Skip
	/**
	 * The 8210 reply uses 0, 1 and 5. CODE_ALL_UPDATE to CODE_NOT_UPDATE use a separate 8150 to
	 * 8152 range.
	 */
	public static final int CODE_8210_UPDATE 		= 1; // Update
	public static final int CODE_8210_ERR			= 5; // 오류 오래걸림 
	public static final int CODE_ALL_UPDATE			= 8150; // 전곡 업데이트 필요 
	public static final int CODE_PART_UPDATE		= 8151; // 일부곡 업데이트 필요 
	public static final int CODE_NOT_UPDATE			= 8152; // 리스트 업데이트 불필요
	
	
	/** 8410_DECRYPT 패킷 메시지 코드(응답) */
	public static final int CODE_8410_DECRTYPT_ERR		= 10; // 데이터 디코딩 오류 
	
	/** 8310_DECRYPT 패킷 메시지 코드(응답) */
	public static final int CODE_8310_DECRTYPT_ERR		= 10; // 데이터 디코딩 오류 
		
	/** 3900(반주기정보) 상태메시지 코드 */
	public static final int INFO_3900_CODE_RESTART 						= 3901;					// 재기동필요
	public static final int INFO_3900_CODE_START_BS 					= 3902;					// 동작가능
	public static final int INFO_3900_CODE_REQ_ANOTHER_DEVICE = 3903;  // 다른단말에서 조작 요청(다른 사용자 조작가능)
	
	/** 3400(제어연결) 상태메시지 코드 */
	public static final int CODE_3400_CANCEL				 					= 3400;	// 취소
	public static final int CODE_3400_RETRY_AFTER_CANCEL 	 	= 3401;				// 취소 후 재요청
	public static final int CODE_3400_REQ_DISCONNECT 			 	= 3410;  // 반주기 접속 종료 요청(제어상태에서 나가기)
	public static final int CODE_3400_NO_DISCONNECT 		   	= 3405;  // 3300 전문을 수신한 7공공 서버에서 제어권 요청(01~09번)

	/** 3300(제어요청) 상태메시지 코드 */
	public static final int CODE_3300_NO_EXIST				 	= 3300; // 미접속상태
	public static final int CODE_3300_ALREADY_EXIST 		= 3301; // 제어불가(이미 다른9common이 제어권 획득한 상태)
	
	/** 5900(반주기 상태 조회 요청/응답) */
	public static final int CODE_5900_DIFF 	= 5904; // 상태 변경됨

	/** 6000 상태메시지 코드 */
	public static final int CODE_6000_RECORDING 	= 6001; // 녹음 중
	public static final int CODE_6000_NOT_EXIST 	= 6002; // 대상 없음


	/** 5210(선곡&예약화면 요청) */
	public static final int REQ_4000_CODE_RESERV 				= 1100;	// 예약 시작
	public static final int REQ_4000_CODE_FIRST_RESERV 	= 1110;	// 우선예약 시작
	public static final int REQ_4000_CODE_START				 	= 1200;	// 연주 시작
	public static final int REQ_4000_CODE_STOP				 	= 1290;	// 연주 종료
	public static final int REQ_4000_CODE_MEDLEY				= 1300;	// 메들리
	public static final int REQ_4000_CODE_CANCEL_RESERV	= 1190;	// 예약 취소
	
	public static final int CODE_5210_ERR				= 5214;	// 서비스 상태 이상
	
	/** 8000(갤러리 요청*/
	public static final int CODE_8000_COMPLETE_OPENSVC 	= 8100;	  // 갤러리 접속 완료
	public static final int CODE_8000_NOT_OPENSVC 			= 8200;	  // 갤러리 서비스 접속 안됨
	
	/** 3000(제어요청[요청]) コード区分(3001～3003) */
	public static final int REQ_3000_CODE_UNABAILABLE_APP 	= 3001; 	// 접속 가능 어플이 아님
	public static final int REQ_3000_CODE_UNKNOWN_DEVICETYPE 	= 3002; 	// 알수 없는 단말 타입
	public static final int REQ_3000_CODE_ALL_LINE_BUSY 			= 3003; 	// 모든 회선이 사용중
	
	/** 3500(제어종료조회[요청]) */
	public static final int REQ_3500_CODE_ALREADY_CHK_STAS 	=  3500; // APP에서 3300(제어응답성공) 후 반주기 상태변환시(예:녹곡>엠피쓰리)또한 이전 제어시간과 현재시간과 10분이벤트면 처리
	
	
	/** 4110(선곡(예약)유료화면 요청) 코드 */
	public static final byte REQ_4110_CODE_NON 					 	= 0x00;
	/**
	 * Declared as byte for a one-byte field. Values 0x00 to 0x02 fit in Java's signed byte, so
	 * they compare equal to a byte read as-is.
	 */
	public static final byte REQ_4110_CODE_SONG_FESTIVAL 	= 0x01; // 송페스티벌
	public static final byte REQ_4110_CODE_REC_EMAIL 			= 0x02; // 녹음 E-mail
	
	/** 4120(선곡(예약)유료화면 응답) 코드 */
	public static final byte INFO_4120_STATE_CLOSE 			= 0x00;		// 00：CLOSE
	public static final byte INFO_4120_STATE_OPEN 			= 0x01;		// 01：OPEN
	
	/** 4100(녹음 휴대폰/Email 입력요청) */
	public static final int RSP_4100_CODE_NOT_INPUT_PHONENO	= 4130;	// 미서비스 휴대폰번호
	/**
	 * 4130 and 4131 are reused: NOT_INPUT_PHONENO equals RSP_4130_CODE_ALREADY_PHONENO and
	 * NOT_INPUT_EMAIL equals RSP_4131_CODE_ALREADY_EMAIL, so the packet type decides the meaning.
	 */
	public static final int RSP_4100_CODE_NOT_INPUT_EMAIL		= 4131;	// 미서비스 이메일 주소
	
	/** 4130(성공응답[요청]) */
	public static final int RSP_4130_CODE_ALREADY_PHONENO	= 4130;	// 이미 휴대폰번호
	/**
	 * Both ALREADY_COMPLETE codes are 4134.
	 */
	public static final int RSP_4130_CODE_ALREADY_COMPLETE	= 4134;	// 이미 완료
	
	/** 4131(성공응답[요청]) */
	public static final int RSP_4131_CODE_ALREADY_EMAIL		= 4131;	// 이미 E-mail 주소
	public static final int RSP_4131_CODE_ALREADY_COMPLETE	= 4134;	// 이미 완료
	
	/** 4210(선곡내역변화요청) */
	public static final int RSP_4210_DIF_SONG_CNT					= 4211;	// 개수상이
	public static final int RSP_4210_DIF_SONG_INFO				= 4212;	// 내용상이

	/** 7100(음악재생(유져상태에서 가능))*/
	public static final int RSP_7100_LACK_STORAGE  = 7100;	// 용량부족
	
	/** [7140요청], [7150응답] 재생 상태관련 */
	public static final int RSP_7140_ALREADY_CHANGE  = 7102;	// 이미 상태 변경함
	public static final int RSP_7150_NOT_EXIST 			 = 7150;	// 작업대상존재하지 않음
	/**
	 * Play-state values are aliased: RSP_7140_ING_PLAY, REQ_PLAY_START and CODE_PLAY are all 7101,
	 * and the three PAUSE names are all 7105. Two aliases in one switch are a duplicate-label
	 * compile error.
	 */
	public static final int RSP_7140_ING_PLAY        = 7101;	// 연주중(코인입실이벤트 이후 일시정지 상태임을 구별하기 위함)
	public static final int RSP_7140_ING_PAUSE       = 7105;	// 일시정지


	public static final int REQ_PLAY_START  			 = 7101;	// 재생요청
	public static final int REQ_PLAY_PAUSE  			 = 7105;	// 일시정지
	/**
	 * Same value as CODE_STOP.
	 */
	public static final int REQ_PLAY_STOP   			 = 7104;	// 녹음취소
	public static final int REQ_VIDEO_PLAY_STOP    = 7304;	// 동영상 종료후 시간이 남은 경우 FF

	/**
	 * Same value as CODE_NOT_READY.
	 */
	public static final int RSP_7140_NOT_EXIST = 7109; // 적용대상존재하지 않음

	public static final int RSP_7200_NOT_EXIST = 7200; // 대상 없음

	public static final int CODE_7270_ING_OUT_VIDEO = 7270; // mp3 동작시 commend 7270
	
	public static final int CODE_STOP = 7104;
	public static final int CODE_PAUSE = 7105;
	public static final int CODE_PLAY = 7101;


	/**
	 * Same value as RSP_7100_LACK_STORAGE, so 7100 means ready or out of storage depending on the
	 * reply.
	 */
	public static final int CODE_READY_PLAY = 7100;
	public static final int CODE_NOT_READY = 7109;
	/**
	 * getMp3UploadMsg recognises only these two values.
	 */
	public static final int CODE_UPLOAD_MP3_OK	= 7110;	// mp3 플레이 시작
	public static final int CODE_UPLOAD_Mp3_NOT_PLAY = 7111; // mp3 업로드 완료됐으나 미재생 상태


}
