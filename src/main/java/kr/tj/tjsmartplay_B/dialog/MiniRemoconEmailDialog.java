/*
 * Collects an email address in two fields and sends it to the karaoke device through
 * _mainActivity.requestToKaraoke. Both fields share one input filter that blocks a set of
 * characters as they are typed or pasted. Send validates both fields and sends command 4131 with a
 * ReqInputEmail payload. Remove sends 4131 with no payload, and cancel sends 4100 through
 * sendPakcet. Service and socket callbacks are ignored.
 */
package kr.tj.tjsmartplay_B.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.util.regex.Pattern;

import kr.tj.modcom.socket.AbsSocketClientManager;
import kr.tj.modcom.socket.packet.structs.ReqInputEmail;
import kr.tj.tjsmartplay_B.R;
import kr.tj.tjsmartplay_B.dialog.base.AbsMiniRemoconDialogFragment;
import kr.tj.tjsmartplay_B.listener.OnSingleClickListener;

/**
 * [MiniRemoconEmailDialog 설명]
 * 1.작업목적 : 이메일 입력 시 사용되는 다이얼로그
 */
public class MiniRemoconEmailDialog extends AbsMiniRemoconDialogFragment {
	private static final String TAG = "OnAuthGroupRegistDialog";

	EditText _etremocon_inputemail;
	EditText _etremocon_inputemaildetail;
	Button _btnmini_cancel, _btnmini_trans, _btnmini_remove;
	Button _btn_close;

	public MiniRemoconEmailDialog(Context activity) {
		super(activity);
	}

	/**
	 * Used when the framework rebuilds the dialog, which the base class then closes.
	 */
	public MiniRemoconEmailDialog() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.dialog_miniremocon_email, container, false);

		InputFilter filter = new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				// Matches a backslash, slash, colon, asterisk, question mark, double quote, angle
				// bracket or pipe; the pattern is compiled again on every edit.
				Pattern ps = Pattern.compile("[\\\\/:*?\"<>|]");
				// find() looks for any of these characters anywhere in the inserted text, so both
				// a single typed character and a longer pasted string containing one are blocked.
				// Returning "" drops the insertion, and null keeps it unchanged.
				if (ps.matcher(source.subSequence(start, end)).find()) {
					Toast.makeText(_mainActivity, "다음 문자는 사용할 수 없습니다.\n\\/:*?\"<>|", Toast.LENGTH_SHORT).show();
					return "";
				}
				return null;
			}
		};

		_etremocon_inputemail = (EditText) rootView.findViewById(R.id.etremocon_inputemail);
		// The same filter instance is given to both fields, so the local-part and the domain field
		// block the same characters.
		_etremocon_inputemail.setFilters(new InputFilter[] { filter });
		_etremocon_inputemaildetail = (EditText) rootView.findViewById(R.id.etremocon_inputemaildetail);
		_etremocon_inputemaildetail.setFilters(new InputFilter[] { filter });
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
				// The vibration comes before validation, so it also happens when the toast below
				// is shown and nothing is sent.
				_mainActivity.showvibrator();
				String strEmail = _etremocon_inputemail.getText().toString();
				String strEmailDetail = _etremocon_inputemaildetail.getText().toString();
				// Both parts are required: "user" with an empty detail field only shows the toast.
				if (TextUtils.isEmpty(strEmail) || TextUtils.isEmpty(strEmailDetail)) {
					Toast.makeText(_mainActivity, _mainActivity.getResources().getString(R.string.strtoast_common_input_email),
							Toast.LENGTH_SHORT).show();
				}
				// 4131: 이메일 입력 명령
				else _mainActivity.requestToKaraoke(0, 4131, new ReqInputEmail(strEmail, strEmailDetail));
			} else if (id == R.id.btnmini_cancel) {
				_mainActivity.showvibrator();
				// Cancel sends command type 12 through the generic 4100 command.
				sendPakcet(12);
			} else if (id == R.id.btnmini_remove) {
				_mainActivity.showvibrator();
				// Remove uses the same 4131 command as send but carries no ReqInputEmail payload.
				_mainActivity.requestToKaraoke(0, 4131);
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
	 * Service and socket messages are ignored; this dialog only sends and never updates from
	 * replies.
	 */
	@Override
	public void recieveFromService(int what, Object obj) {

	}

	@Override
	public void recieveFromSocket(int what, AbsSocketClientManager.CallBackData obj) {

	}
}
