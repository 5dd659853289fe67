/*
 * Turns numeric result codes from the device's socket packets into Korean user-facing messages
 * through three static lookups: general command results, MP3 upload outcomes and socket failures.
 * Each method switches on the code, picks a fixed text and appends the code in parentheses, so the
 * user and any log see which value arrived. No state is shared and the methods can be called in
 * any order.
 */
package kr.tj.modcom.socket.packet.codemsg;

public class CodeMsgManager {
	
	/** 공통 메시지 코드 리턴*/
	public static String getCommonMsg(int code) {
		// The empty start value is never returned, because every path, including default, assigns
		// rlt.
		String rlt = "";
		// Case labels must be distinct compile-time constants, so adding a PacketMSGList constant
		// whose value is already listed would not compile here (for example CODE_9100_READY, which
		// equals MSG_OK at 100).
		switch (code) {
		case PacketMSGList.MSG_OK:
			rlt = "정상적으로 처리 되었습니다.(" + code + ")";
			break;
		case PacketMSGList.MSG_701:
			rlt = "반주기가 환경설정 상태일 때는 해당 기능을 사용 할 수 없습니다.(" + code + ")";
			break;
		case PacketMSGList.MSG_702:
			rlt = "인증 동작("+code+")";
			break;
		case PacketMSGList.MSG_703:
			rlt = "업데이트 동작("+code+")";
			break;
		case PacketMSGList.MSG_710:
			rlt = "연주 종료 후 실행해주세요("+code+")";
			break;
		case PacketMSGList.MSG_711:
			rlt = "연주 종료 후 실행해주세요(점수 표출중)("+code+")";
			break;
		case PacketMSGList.MSG_712:
			rlt = "연주 중에만 동작합니다.("+code+")";
			break;
		case PacketMSGList.MSG_713:
			rlt = "육성메들리 곡 연주 시에는 동작하지 않습니다.("+code+")";
			break;
		case PacketMSGList.MSG_720:
			rlt = "리스트 화면 종료 후 실행해 주세요("+code+")";
			break;
		case PacketMSGList.MSG_721:
			rlt = "리스트 화면에서 동작합니다.("+code+")";
			break;
		case PacketMSGList.MSG_722:
			rlt = "선택할 메뉴가 없습니다.("+code+")";
			break;
		case PacketMSGList.MSG_723:
			rlt = "MP3 전송 재생시 동작 가능합니다.("+code+")";
			break;
		case PacketMSGList.MSG_730:
			rlt = "전송한 배경영상이 없습니다.("+code+")";
			break;
		case PacketMSGList.MSG_731:
			rlt = "배경화면 포토로 동작중입니다.("+code+")";
			break;
		case PacketMSGList.MSG_740:
			rlt = "녹음된 곡이 없습니다.("+code+")";
			break;
		case PacketMSGList.MSG_741:
			rlt = "현재 녹음모드가 동작 중입니다.("+code+")";
			break;
		case PacketMSGList.MSG_750:
			rlt = "해당모드에서는 지원하지 않습니다.("+code+")";
			break;
		case PacketMSGList.MSG_760:
			rlt = "우선예약된 곡이 있습니다.("+code+")";
			break;
		case PacketMSGList.MSG_761:
			rlt = "예약 곡번호가 없습니다.("+code+")";
			break;
		case PacketMSGList.MSG_762:
			rlt = "예약된 곡이 없습니다.("+code+")";
			break;
		case PacketMSGList.MSG_801:
			rlt = "해당 기능은 퀴즈모드 동작 중에는 지원하지 않습니다.("+code+")";
			break;
		case PacketMSGList.MSG_802:
			rlt = "해당 기능은 환경설정 동작 중에는 지원하지 않습니다.("+code+")";
			break;
		case PacketMSGList.MSG_803:
			rlt = "해당 기능은 녹음모드 동작 중에는 지원하지 않습니다.("+code+")";
			break;
		case PacketMSGList.MSG_804:
			rlt = "해당 기능은 MP3 모드 동작 중에는 지원하지 않습니다.("+code+")";
			break;
		case PacketMSGList.MSG_805:
			rlt = "해당 기능은 악보 표출 동작 중에는 지원하지 않습니다.("+code+")";
			break;
		case PacketMSGList.MSG_806:
			rlt = "해당 기능은 펴펙트 스코어 동작 중에는 지원하지 않습니다.("+code+")";
			break;
		case PacketMSGList.MSG_807:
			rlt = "해당 기능은 퍼펙트 스코어 배틀 동작 중에는 지원하지 않습니다.("+code+")";
			break;
		case PacketMSGList.MSG_808:
			rlt = "해당 기능은 점수 화면 표출 중에는 지원하지 않습니다.("+code+")";
			break;
		case PacketMSGList.MSG_809:
			rlt = "해당 기능은 예약곡 리스트 표출 중에는 지원하지 않습니다.("+code+")";
			break;
		case PacketMSGList.MSG_810:
			rlt = "해당 기능은 섹소폰 곡 연주 중에는 지원하지 않습니다.("+code+")";
			break;
		case PacketMSGList.MSG_811:
			rlt = "해당 기능은 일본 곡 연주 중에는 지원하지 않습니다.("+code+")";
			break;
		case PacketMSGList.MSG_812:
			rlt = "해당 기능은 태국 곡 연주 중에는 지원하지 않습니다.("+code+")";
			break;
		case PacketMSGList.MSG_813:
			rlt = "해당 기능은 독음 표울 중에는 지원하지 않습니다.("+code+")";
			break;
		case PacketMSGList.MSG_814:
			rlt = "해당 기능은 제목 표출 중에는 지원하지 않습니다.("+code+")";
			break;
		case PacketMSGList.MSG_815:
			rlt = "해당 기능은 시그널 표출 중에는 지원하지 않습니다.("+code+")";
			break;
		// Codes 900 through 904 share one generic packet error text; only the number in
		// parentheses tells them apart.
		case PacketMSGList.MSG_900:
		case PacketMSGList.MSG_901:
		case PacketMSGList.MSG_902:
		case PacketMSGList.MSG_903:
		case PacketMSGList.MSG_904:
			rlt = "패킷 처리 중 오류가 발생 하였습니다.("+code+")";
			break;
		case PacketMSGList.MSG_905:
			rlt = "패킷 버전이 상이합니다.("+code+")";
			break;
		case PacketMSGList.MSG_907:
			rlt = "시간/코인이 입력되지 않았습니다.("+code+")";
			break;
		// Any code without a case lands here, including constants defined in PacketMSGList such as
		// MSG_763, MSG_906 and MSG_NEXT_PACKET (199); for example, 906 gives the unknown-reason
		// text ending in (906).
		default:
			rlt = "해당 기능이 알 수 없는 이유로 처리 되지 않았습니다.("+code+")";
			break;
		}
		
		return rlt;
	}


	/** edit mp3 upload msg 상태 */
	public static String getMp3UploadMsg(int code){
		String rlt = "";
		switch (code) {
		case PacketMSGList.CODE_UPLOAD_MP3_OK:
			rlt = "mp3 플레이가 시작 되었습니다.("+code+")";
		break;
		case PacketMSGList.CODE_UPLOAD_Mp3_NOT_PLAY:
			rlt = "mp3 업로드가 완료 되었지만 시작 할 수 없습니다.("+code+")";
		break;
		// Every other value, such as CODE_READY_PLAY (7100), is reported as an unknown playback
		// error.
		default:
			rlt = "mp3 플레이 도중 알 수 없는 에러가 발생 하였습니다.("+code+")";
		break;
		}
		
		return rlt;
	}
	
	/** 소켓 동작 중 발생 에러 */
	public static String getSocketErrorMsg(int code){
		String rlt = "";
		
		// These codes are plain literals 0 to 3, not PacketMSGList constants, so their meaning is
		// independent of the other tables.
		switch (code) {
		case 0:
			rlt = "파일 송/수신이 취소 되었습니다.("+code+")";
			break;
		case 1:
			rlt = "패킷 송/수신 중에 알수 없는 에러가 발생 하였습니다.("+code+")";
			break;
		case 2:
			rlt = "통신 연결이 종료 되었습니다.("+code+")";
			break;
		case 3:
			rlt = "통신 연결을 실패 하엿습니다.("+code+")";
			break;

		default:
			// Unlike the other branches, this one formats the code as "(code:N)"; for code 7 the
			// text ends in (code:7).
			rlt = String.format("소캣 패킷 송/수신 중에 알수 없는 예외 발생 (code:%d)", code);
			break;
		}
		
		return rlt;
	}
	
}
