/*
 * Collects a phone number and sends it to the karaoke device through
 * _mainActivity.requestToKaraoke. Send checks that the field is not empty and sends command 4130
 * with a ReqInputPhoneNo payload. Remove sends 4130 with no payload, cancel sends 4100 through
 * sendPakcet, and close dismisses the dialog. Unlike the email dialog, the field has no input
 * filter. Service and socket callbacks are ignored.
 */
package kr.tj.tjsmartplay_B.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import kr.tj.modcom.socket.AbsSocketClientManager;
import kr.tj.modcom.socket.packet.structs.ReqInputPhoneNo;
import kr.tj.tjsmartplay_B.R;
import kr.tj.tjsmartplay_B.dialog.base.AbsMiniRemoconDialogFragment;
import kr.tj.tjsmartplay_B.listener.OnSingleClickListener;

/**
 * [MiniRemoconPhoneDialog 설명]
 * 1.작업목적 : 전화번호 입력 시 사용되는 다이얼로그
 */
public class MiniRemoconPhoneDialog extends AbsMiniRemoconDialogFragment {
	private static final String TAG = "OnAuthGroupRegistDialog";

	EditText _etremocon_inputphone;
	Button _btnmini_cancel, _btnmini_trans, _btnmini_remove;
	Button _btn_close;

	public MiniRemoconPhoneDialog(Context activity) {
		super(activity);
	}

	/**
	 * Used when the framework rebuilds the dialog, which the base class then closes.
	 */
	public MiniRemoconPhoneDialog() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.dialog_miniremocon_phone, container, false);

		_etremocon_inputphone = (EditText) rootView.findViewById(R.id.etremocon_inputphone);
		_btnmini_cancel = (Button) rootView.findViewById(R.id.btnmini_cancel);
		_btnmini_trans = (Button) rootView.findViewById(R.id.btnmini_trans);
		_btnmini_remove = (Button) rootView.findViewById(R.id.btnmini_remove);
		_btnmini_remove.setOnClickListener(_mclickListener);
		_btnmini_cancel.setOnClickListener(_mclickListener);
		_btnmini_trans.setOnClickListener(_mclickListener);
		_btn_close = (Button) rootView.findViewById(R.id.btndialog_close);
		_btn_close.setOnClickListener(_mclickListener);

		initevent();

		return rootView;
	}

	OnSingleClickListener _mclickListener = new OnSingleClickListener() {

		@Override
		public void onSingleClick(View v) {
			int id = v.getId();
			if (id == R.id.btnmini_trans) {
				// The vibration comes first, so it also happens when the field is empty and only
				// the toast appears.
				_mainActivity.showvibrator();
				String strPhoneNum = _etremocon_inputphone.getText().toString();
				// Only emptiness is checked; any non-empty text, digits or not, is sent as it is.
				if (TextUtils.isEmpty(strPhoneNum)) {
					Toast.makeText(_mainActivity, _mainActivity.getResources().getString(R.string.strtoast_common_input_phone),
							Toast.LENGTH_SHORT).show();
				}
				// 4130: 전화번호 입력 명령
				else _mainActivity.requestToKaraoke(0, 4130, new ReqInputPhoneNo(strPhoneNum));
			} else if (id == R.id.btnmini_cancel) {
				_mainActivity.showvibrator();
				// Cancel sends command type 12 through the generic 4100 command.
				sendPakcet(12);
			} else if (id == R.id.btnmini_remove) {
				_mainActivity.showvibrator();
				// Remove uses the same 4130 command as send but carries no ReqInputPhoneNo
				// payload.
				_mainActivity.requestToKaraoke(0, 4130);
			} else if (id == R.id.btndialog_close) {
				dismiss();
			}
		}
	};

	/**
	 * Wraps command 4100 with a byte argument of 1 and the caller's command type, as in cancel's
	 * sendPakcet(12).
	 */
	private void sendPakcet(int nCommandType) {
		_mainActivity.requestToKaraoke(0, 4100, (byte) 1, nCommandType);
	}

	private void initevent() {

	}

	/**
	 * Service and socket messages are ignored; replies to the sent commands never change this
	 * dialog.
	 */
	@Override
	public void recieveFromService(int what, Object obj) {

	}

	@Override
	public void recieveFromSocket(int what, AbsSocketClientManager.CallBackData obj) {

	}
}
