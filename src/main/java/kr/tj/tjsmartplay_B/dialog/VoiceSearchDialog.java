/*
 * Runs speech recognition for song search, writes the recognized text into a search field owned by
 * the caller, then closes. The caller passes an autocomplete field, a lyrics EditText and a
 * country code, and initSet maps the code to a recognition language tag. A button click reaches
 * voiceSet, which switches between creating and starting a SpeechRecognizer and stopping it;
 * setButton checks the network and updates the label and button on each switch. The
 * RecognitionListener drives the three-step volume meter, a ten-second timer started when speech
 * begins, and the final result or error. Both the result and the error end by dismissing the
 * dialog, and onDestroyView destroys the recognizer.
 */
package kr.tj.tjsmartplay_B.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;

import kr.tj.modcom.util.TjLog;
import kr.tj.tjsmartplay_B.R;
import kr.tj.tjsmartplay_B.common.NetworkUtil;
import kr.tj.tjsmartplay_B.customview.CustomAutoCompleteView;
import kr.tj.tjsmartplay_B.listener.OnSingleClickListener;

public class VoiceSearchDialog extends DialogFragment {
	private final static String tag = "VoiceSearchDialog";
	
    /**
     * A new recognizer is created on each start in voiceSet. It is destroyed by the next start
     * click and in onDestroyView.
     */
    SpeechRecognizer mRecognizer;
	
	Context mContext;
	TextView _tvSearch;
	Button _btnVoiceStart;
	/**
	 * Receives the result, with all whitespace removed, for every country code except "G".
	 */
	CustomAutoCompleteView mAutoText;
	/**
	 * Receives the result unchanged when the country code is "G".
	 */
	EditText mAutoText_gasa ;
    
	String mvoiceNational;
	/**
	 * True while listening. Only setButton changes it, and only when the network is connected.
	 */
	boolean flagVoice = false;
	
	/**
	 * The four texts below are loaded from resources in onCreateView and swapped in by setButton.
	 */
	String _start = "";
	String _end = "";
	String _startbtn = "";
	String _endbtn = "";

    //마이크 볼륨
    private ImageView[] mVolume; //0~2 (볼륨 이미지)
    
    /**
     * "0" to "5" and "7" select a language in initSet. "G" sends the result to the lyrics field
     * instead.
     */
    String mContryCode;
    
    public VoiceSearchDialog(CustomAutoCompleteView autoText, EditText EtAutoText, String ContryCode){
    	mAutoText=autoText;
    	mAutoText_gasa=EtAutoText;
    	mContryCode=ContryCode;
    }

    /**
     * Used when the framework rebuilds the dialog. The fields to write into are not kept, so
     * onActivityCreated closes the rebuilt dialog.
     */
    public VoiceSearchDialog(){
    	// The null fields are never written, because a rebuilt dialog closes in onActivityCreated.
    	// "0" maps to ko-KR.
    	this(null, null, "0");
    }

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Rebuilt by the framework without the search fields, so it closes at once.
		if (savedInstanceState != null) {
			dismiss();
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		// The no-title feature is requested here, before the fragment sets the dialog's content
		// view, because requestFeature must come before that.
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		return dialog;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_voicesearch, container,	false);
		TjLog.d(this.tag, "Start");
		// Kept for the network check, toasts and recognizer creation, all of which run after the
		// view exists.
		mContext = getActivity();

		_tvSearch=(TextView) view.findViewById(R.id.tvSearch);
		_btnVoiceStart = (Button) view.findViewById(R.id.btnVoiceStart);
		
		_start = getResources().getString(R.string.strsongsearch_voicesearch_textstart);
		_end = getResources().getString(R.string.strsongsearch_voicesearch_textend);
		_startbtn = getResources().getString(R.string.strsongsearch_voicesearch_btntext_over);
		_endbtn = getResources().getString(R.string.strsongsearch_voicesearch_btntext);
		
		_btnVoiceStart.setOnClickListener(TJSubButtonClickListener);
		
		mVolume = new ImageView[3];
        for(int i = 0; i < mVolume.length; i++){
        	// Assumes the ids volume_1, volume_2 and volume_3 are consecutive, so index i maps to
        	// volume_1+i.
        	mVolume[i] = (ImageView) view.findViewById(R.id.volume_1+i);
        }

		initSet();
		
		return view;
	}

    @Override
    public void onDestroyView() {
    	TjLog.d("onDestroyView");

    	try{
    		TjLog.d("onDestroyView");
    		// Destroying the recognizer releases the recognition service. Any exception is
    		// swallowed so that super.onDestroyView always runs.
    		if(mRecognizer!=null){
    	    	mRecognizer.destroy();
           		mRecognizer = null;
           	}
    	}catch(Exception e){}

        super.onDestroyView();
    }
	
    @Override
    public void onDetach() {
    	TjLog.d("onDetach");
        super.onDetach();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    	TjLog.d("onDismiss");
        super.onDismiss(dialog);
    }
	
	public void initSet(){
		// Codes with no case, such as "6" or "G", fall back to Korean.
		mvoiceNational = "ko-KR";
		
		switch (mContryCode) {
		case "0":
			mvoiceNational = "ko-KR";
			break;
		case "1":
			mvoiceNational = "en-US";
			break;
		case "2":
			mvoiceNational = "zh-CN";
			break;
		case "3":
			mvoiceNational = "ja-JP";
			break;
		case "4":
			mvoiceNational = "id-ID";
			break;
		case "5":
			mvoiceNational = "vi-VN";
			break;
		case "7":
			mvoiceNational = "tl-PH";
			break;
		default:
			mvoiceNational = "ko-KR";
			break;
		}
	}
	
	public void voiceSet(){
		
		if(flagVoice == false){
			// setButton sets flagVoice only when the network is connected. If offline, it shows a
			// toast, the flag stays false, and the next line returns without starting.
			setButton(true);
			if(flagVoice == false) return;
			
			TjLog.d(this.tag,"현재 언어 :"+ mvoiceNational);
			
			Intent SttIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
			// Sets the caller package from the context obtained in onCreateView. The recognizer is
			// not started unless the network check above passed.
			SttIntent.putExtra("calling_package", mContext.getPackageName());
			SttIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,mvoiceNational);
			
	 	   	//language 모델 타입 및 언어 유무
			SttIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH);

	 	   	// 추가적인 언어 (다국어 들어올땐 여기에 추가)
			SttIntent.putExtra("android.speech.extra.EXTRA_ADDITIONAL_LANGUAGES", new String[]{"ko-KR","en-US","ja-JP","th-TH","vi-VN","tl-PH","zh-CN","id-ID"});	 	    

			SttIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,mvoiceNational);
			//부분 인식 결과를 제공할지 여부
			SttIntent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS,true);
		    SttIntent.putExtra(RecognizerIntent.EXTRA_PROMPT, getResources().getString(R.string.strsongsearch_voicesearch_textstart));

		    // The listener is attached before startListening so that no callback for this session
		    // is missed.
		    mRecognizer=SpeechRecognizer.createSpeechRecognizer(mContext);
		    mRecognizer.setRecognitionListener(listener);
			mRecognizer.startListening(SttIntent);

			
		}else{
			// Stopping keeps the recognizer, so it can still deliver a final result or error to
			// the listener.
			setButton(false);
			
			if(mRecognizer != null){
				mRecognizer.stopListening();
				TjLog.d("voiceSet StopListening");
			}

			// Cancels the silence timer so it cannot call stopListening on a session that has
			// already stopped.
			mNoSpeechCountDown.cancel();

		}
	}
	
	public void setButton(boolean flag){
		// When offline, only a toast is shown; the flag and labels stay as they were.
		if(NetworkUtil.getConnectivityStatus(mContext) == NetworkUtil.TYPE_NOT_CONNECTED){
			Toast.makeText(mContext, mContext.getResources().getString(R.string.strtoast_common_badnetwork_retry), Toast.LENGTH_SHORT).show();
		}else{
			flagVoice = flag;
			if(flagVoice == true){
				_tvSearch.setText(_start);
				_btnVoiceStart.setSelected(flag);
				_btnVoiceStart.setText(_startbtn);
			}else{
				_tvSearch.setText(_end);
				_btnVoiceStart.setSelected(flag);
				_btnVoiceStart.setText(_endbtn);
			}
		}
	}

	
	/**
	 * Starts the system recognition activity with request code 0, whose reply is handled in
	 * onActivityResult.
	 */
	private void startvoice(){
		Intent i = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		i.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, mContext.getPackageName());
		i.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH);
		i.putExtra(RecognizerIntent.EXTRA_LANGUAGE,mvoiceNational);
		i.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS,true);
		i.putExtra(RecognizerIntent.EXTRA_PROMPT, getResources().getString(R.string.strsongsearch_voicesearch_textstart));

		startActivityForResult(i,0); // 음성입력 콜백
	}


    @Override 
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 writes the first, best-ranked candidate into the autocomplete field. The
        // dialog is dismissed after any result.
        if(requestCode == 0){
     	   ArrayList<String> result = data.getStringArrayListExtra(android.speech.RecognizerIntent.EXTRA_RESULTS);
     	   String[] strings = new String[result.size()];
     	   result.toArray(strings);

     	   String[] aVoices = result.toArray(new String[result.size()]);

     	  TjLog.d(this.tag,strings[0]);
     	  mAutoText.setText(""+strings[0]);
        }
        super.onActivityResult(requestCode, resultCode, data);
        dismiss();
    }

  //리스너
    private RecognitionListener listener = new RecognitionListener() {
    	
    	@Override
        public void onRmsChanged(float rmsdB) {
    		// Each 3 dB lights one step. For example, 7.5 gives 2, so two images show. A negative
    		// level gives 0 and hides all three.
    		setVolumeImg((int)(rmsdB / 3));
        }
    	
        @Override
        public void onResults(Bundle results) {
        	TjLog.d(tag, "onResults");
            // The recognizer ranks its candidates, and only entry 0 is used below.
            ArrayList<String> mResult = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);  
        	String[] strings = new String[mResult.size()];       
        	mResult.toArray(strings);
        	String[] aVoices = mResult.toArray(new String[mResult.size()]);
        	
        	if(mContryCode.equals("G")){
        		mAutoText_gasa.setText(""+strings[0]);
        	}else{
        		// For example, " hello world " becomes "helloworld". The regex matches every
        		// whitespace character, not just the spaces at the ends.
        		mAutoText.setText(""+strings[0].trim().replaceAll("\\p{Space}", ""));
        	}
        	
            // The result can come after the activity has saved its state.
            dismissAllowingStateLoss();
        }
        
        @Override
        public void onError(int error) {
           	// getResources needs an attached fragment, so an error that arrives after detach is
           	// dropped.
           	if(isAdded() == false) return;
           	
            String message=null;
            TjLog.d("voice Err:"+error);
            switch (error) {
                case SpeechRecognizer.ERROR_AUDIO:
               		message = getResources().getString(R.string.strsongsearh_toast_voice_erroraudio); // "오디오 에러";
                    break;
                case SpeechRecognizer.ERROR_CLIENT:
               		message = getResources().getString(R.string.strsongsearh_toast_voice_errorclient); // "클라이언트 에러";
                    break;
                case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
               		message = getResources().getString(R.string.strsongsearh_toast_voice_errortimeout); // "인식시간초과";
                    break;
                case SpeechRecognizer.ERROR_NETWORK:
               		message = getResources().getString(R.string.strsongsearh_toast_voice_errornetwork); // "네트워크 에러";
                    break;
                case SpeechRecognizer.ERROR_NETWORK_TIMEOUT:
               		message = getResources().getString(R.string.strsongsearh_toast_voice_errornetworktimeout); // "네트워크 시간초과";
                    break;
                case SpeechRecognizer.ERROR_NO_MATCH:
	            	message = getResources().getString(R.string.strsongsearh_toast_voice_errornomath); // "결과가 없습니다.";
                    break;
                case SpeechRecognizer.ERROR_RECOGNIZER_BUSY:
                	message = getResources().getString(R.string.strsongsearh_toast_voice_errorreconizerbusy);
                    break;
                case SpeechRecognizer.ERROR_SERVER:
               		message = getResources().getString(R.string.strsongsearh_toast_voice_errorserver); // "서버가 이상합니다.";
                    break;
                case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS:
               		message = getResources().getString(R.string.strsongsearh_toast_voice_errorpermission); // "권한이 부족합니다.";
                    break;
                default:
                	// Codes added in later versions, such as a language that is not on the phone:
                	// a toast with no text would throw.
                	message = getResources().getString(R.string.strsongsearh_toast_voice_errorclient);
                    break;
            }
            // Every error shows one toast and then closes the dialog.
            Toast.makeText(mContext, message,Toast.LENGTH_SHORT).show();
            dismissAllowingStateLoss();
        }
        
        @Override
        public void onReadyForSpeech(Bundle params) {
        }
        
        //사용자가 말을 하기 시작했을 때 호출
        @Override
        public void onBeginningOfSpeech() {
        	TjLog.d("onBeginningOfSpeech");
        	//10초 이후로 음성입력이 없는 경우 중단(onFinish 호출)
        	mNoSpeechCountDown.start();           
        }
        
        @Override
        public void onBufferReceived(byte[] buffer) {
        }
        
        //사용자가 말하기를 중지하면 호출
        @Override
        public void onEndOfSpeech() {
        	TjLog.d("onEndOfSpeech");
        	// Speech ended normally, so the silence timer must not fire later and stop a new
        	// session.
        	mNoSpeechCountDown.cancel();
        }

        //부분 인식 결과를 사용할 수 있을 때 호출
        @Override
        public void onPartialResults(Bundle partialResults) {
        	TjLog.d("onPartialResults");
        }
        
        @Override
        public void onEvent(int eventType, Bundle params) {
        }
    };
    
  //무음 10초 카운트 & 종료  
    private CountDownTimer mNoSpeechCountDown = new CountDownTimer(10000, 10000) {

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
        	TjLog.d("onFinish");
            // Stopping makes the recognizer report a result or an error, and either one dismisses
            // the dialog.
            if(mRecognizer != null) {
            	mRecognizer.stopListening();
            }
        }
    };
    
    /**
     * Shows the first DB volume images and hides the rest. A DB of 3 or more shows all three.
     */
    private void setVolumeImg(int DB){
        for(int i = 0; i < 3; i++){
        	if(i<DB){
        		mVolume[i].setVisibility(View.VISIBLE);
        	}else{
        		mVolume[i].setVisibility(View.INVISIBLE);
        	}
        }
    }
    
 // 버튼 Listener
    OnSingleClickListener TJSubButtonClickListener = new OnSingleClickListener(){
    	@Override
    	public void onSingleClick(View view){

           // A click that starts listening first destroys any earlier recognizer. A click that stops
           // keeps it, so the stop branch of voiceSet can call stopListening on it.
           if(mRecognizer!=null && flagVoice == false){
                mRecognizer.destroy();
                mRecognizer = null;
            }

            // Only the start button uses this listener, but the id check keeps other views from
            // starting a session.
            if(view.getId() == R.id.btnVoiceStart){
    			voiceSet();
    		}
    	}    	
    };
}
