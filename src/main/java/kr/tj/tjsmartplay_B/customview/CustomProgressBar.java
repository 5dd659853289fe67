/*
 * Slide-in panel that tracks four file transfers at once, one row each, with a progress bar, a
 * status text, OK and error labels and a cancel/check button. Three rows are chosen by the
 * transfer type code, and the movie row has its own _web methods. A caller usually calls setTotal,
 * then setMax for each file (which switches the row to in-progress), then setProgress repeatedly,
 * and ends with setProgressEnd or setProgressEndErr. Each row's state lives in one of the
 * _xxxstatus fields. setSwichStat writes that state, and the button listener reads it to decide
 * between forwarding a cancel and resetting the row.
 */
package kr.tj.tjsmartplay_B.customview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import kr.tj.modcom.socket.struct.ProcessingFileInfo;
import kr.tj.modcom.util.TjLog;
import kr.tj.tjsmartplay_B.R;

// Transfer types: 6100 = recorded song, 7110 = MP3, 7220 = image
public class CustomProgressBar extends LinearLayout 
{
	LayoutInflater _Inflater = null;
	Context _context = null;

	LinearLayout _commondialogprogressbar;
	ProgressBar _progrecord;
	ProgressBar _progmp3;
	ProgressBar _progimage;
	ProgressBar _progmovie;
	Button _btnclose;
	Button _btnProgCancel_record;
	Button _btnProgCancel_mp3;
	Button _btnProgCancel_image;
	Button _btnProgCancel_movie;
	TextView _tvProg_record;
	TextView _tvProg_mp3;
	TextView _tvProg_image;
	TextView _tvProg_movie;
	TextView _tvprog_record_resultok;
	TextView _tvprog_record_resulterr;
	TextView _tvprog_mp3_resultok;
	TextView _tvprog_mp3_resulterr;
	TextView _tvprog_image_resultok;
	TextView _tvprog_image_resulterr;
	TextView _tvprog_movie_resultok;
	TextView _tvprog_movie_resulterr;
	Drawable _drawok;
	Drawable drawerr;
	/**
	 * Row states: INIT hides the bar, button and result labels; PROG shows the bar and a cancel
	 * button; OK and ERR hide the bar and show one result label with a check button.
	 */
	static final int SHOW_INIT = 0;
	static final int SHOW_PROG = 1;
	static final int SHOW_OK = 2;
	static final int SHOW_ERR = 3;
	int _recordstatus = SHOW_INIT;
	int _mp3status = SHOW_INIT;
	int _imagestatus = SHOW_INIT;
	int _moviestatus = SHOW_INIT;
	/**
	 * Per-row maximums recorded by setMax and setMax_web; the ProgressBar itself holds the live
	 * max, which setProgress may also change while the panel is hidden.
	 */
	int _currentMax_record;
	int _currentMax_mp3;
	int _currentMax_photo;
	int _currentMax_movie;
	/**
	 * Current file number shown in the status counter; setTotal resets it to 1 and setProgress
	 * overwrites it with the file's order.
	 */
	int _currentCnt_record = 1;
	int _currentCnt_mp3 = 1;
	int _currentCnt_photo = 1;
	int _currentCnt_movie = 1;
	/**
	 * Number of files in the batch, used as the denominator of the (current/total) counter.
	 */
	int _totalCnt_record = 0;
	int _totalCnt_mp3 = 0;
	int _totalCnt_photo = 0;
	int _totalCnt_movie = 0;
	int _currentNumb_record = 0;
	int _currentNumb_mp3 = 0;
	int _currentNumb_photo = 0;
	int _currentNumb_movie = 0;
	/**
	 * Base labels each row shows in INIT and uses as the prefix of its progress text.
	 */
	String _strViewText_record = "녹음곡 수신";
	String _strViewText_mp3 = "MP3 파일 전송";
	String _strViewText_photo = "이미지 파일 전송";
	String _strViewText_movie = "동영상 파일 수신";
	/**
	 * Suffixes appended after the counter. The SHOW_INIT calls in init set all four to empty, so
	 * the non-empty starting values of the record and movie suffixes are replaced before any
	 * progress text is built.
	 */
	String _strViewText_recordview = " 수신";
	String _strViewText_mp3view = "";
	String _strViewText_photoview = "";
	String _strViewText_movieview = " 수신";
	/**
	 * Mirrors the last showProgress or firstcloseProgress call; isShow reads the view's visibility
	 * instead.
	 */
	boolean _visibleState = false;

	/**
	 * Overridden without calling super, so the listener is not attached to this layout. It only
	 * receives cancel presses that btnClickListener forwards from a row in progress, with the
	 * button as the view and SHOW_PROG as its tag.
	 */
	@Override
	public void setOnClickListener(OnClickListener l)
	{
		_onClickListener = l;
	}

	OnClickListener _onClickListener = null;

	/**
	 * Each constructor keeps the context for loading animations and builds the inflater that init
	 * uses to inflate the panel.
	 */
	public CustomProgressBar(Context context) 
	{
		super(context);
		_context = context;
		_Inflater = LayoutInflater.from(context);
		init();
	}

	public CustomProgressBar(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		_context = context;
		_Inflater = LayoutInflater.from(context);
		init();
	}

	public CustomProgressBar(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		_context = context;
		_Inflater = LayoutInflater.from(context);
		init();		
	}

	private void init()
	{
		TjLog.d("CustomProgressBar", "init");

		// Attaching to this layout makes the inflated views its children, so the findViewById
		// calls below can resolve them.
		_Inflater.inflate(R.layout.dialog_progressbar, this, true);

		_commondialogprogressbar = (LinearLayout)findViewById(R.id.commondialogprogressbar);
		// Consume touches so they don't reach views underneath
		_commondialogprogressbar.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				return true;
			}
		});

		_progrecord = (ProgressBar)findViewById(R.id.progprog_record_prog);
		_progmp3 = (ProgressBar)findViewById(R.id.progprog_mp3_prog);
		_progimage = (ProgressBar)findViewById(R.id.progprog_image_prog);
		_progmovie = (ProgressBar)findViewById(R.id.progprog_movie_prog);

		_btnProgCancel_record = (Button)findViewById(R.id.btnprog_record_btn);
		_btnProgCancel_mp3 = (Button)findViewById(R.id.btnprog_mp3_btn);
		_btnProgCancel_image = (Button)findViewById(R.id.btnprog_image_btn);
		_btnProgCancel_movie = (Button)findViewById(R.id.btnprog_movie_btn);

		_btnProgCancel_record.setOnClickListener(btnClickListener);
		_btnProgCancel_mp3.setOnClickListener(btnClickListener);
		_btnProgCancel_image.setOnClickListener(btnClickListener);
		_btnProgCancel_movie.setOnClickListener(btnClickListener);

		_tvProg_record = (TextView)findViewById(R.id.tvprog_record_stat);
		_tvProg_mp3 = (TextView)findViewById(R.id.tvprog_mp3_stat);
		_tvProg_image = (TextView)findViewById(R.id.tvprog_image_stat);
		_tvProg_movie = (TextView)findViewById(R.id.tvprog_movie_stat);

		_tvprog_record_resultok = (TextView)findViewById(R.id.tvprog_record_resultok);
		_tvprog_record_resulterr = (TextView)findViewById(R.id.tvprog_record_resulterr);
		_tvprog_movie_resultok = (TextView)findViewById(R.id.tvprog_movie_resultok);
		_tvprog_movie_resulterr = (TextView)findViewById(R.id.tvprog_movie_resulterr);
		_tvprog_mp3_resultok = (TextView)findViewById(R.id.tvprog_mp3_resultok);
		_tvprog_mp3_resulterr = (TextView)findViewById(R.id.tvprog_mp3_resulterr);
		_tvprog_image_resultok = (TextView)findViewById(R.id.tvprog_image_resultok);
		_tvprog_image_resulterr = (TextView)findViewById(R.id.tvprog_image_resulterr);


		_btnclose = (Button)findViewById(R.id.btnprog_close);
		_btnclose.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) 
			{
				// Close hides the panel with the up animation; the rows keep their current state.
				showProgress(false);
			}
		});

		// Must run after every view lookup above, since each reset writes to those views; it hides
		// the bars, buttons and result labels and clears the suffixes.
		setSwichStat(7220, SHOW_INIT);
		setSwichStat(7110, SHOW_INIT);
		setSwichStat(6100, SHOW_INIT);
		setSwichWebStat(SHOW_INIT);
	}

	/**
	 * Starts a new batch for one type: the counter goes back to 1 and the total is set; unknown
	 * codes are ignored.
	 */
	public void setTotal(int type, int total)
	{
		switch(type)
		{
		case 7220:
		{
			_currentCnt_photo = 1;
			_totalCnt_photo = total;
		}
		break;

		case 7110:
		{
			_currentCnt_mp3 = 1;
			_totalCnt_mp3 = total;
		}
		break;

		case 6100:
		{
			_currentCnt_record = 1;
			_totalCnt_record = total;
		}
		break;
		}
	}

	/**
	 * Movie-row counterpart of setTotal.
	 */
	public void setTotal_web(int total)
	{
		_currentCnt_movie = 1;
		_totalCnt_movie = total;
	}

	/**
	 * Switches the row to in-progress first so its bar and cancel button are visible. It then
	 * sizes the bar from the file's total size and shows the file's display text, without a
	 * counter, until the next setProgress.
	 */
	public void setMax(int type, ProcessingFileInfo max)
	{
		setSwichStat(type, SHOW_PROG);

		switch(type)
		{
		case 7220:
		{
			_currentMax_photo = max.get_myTotalSize();
			_progimage.setMax(_currentMax_photo);
			_tvProg_image.setText(max.get_displayText());
		}
		break;

		case 7110:
		{
			_currentMax_mp3 = max.get_myTotalSize();
			_progmp3.setMax(_currentMax_mp3);
			_tvProg_mp3.setText(max.get_displayText());
		}
		break;

		case 6100:
		{
			_currentMax_record = max.get_myTotalSize();
			_progrecord.setMax(_currentMax_record);
			_tvProg_record.setText(max.get_displayText());
		}
		break;
		}
	}

	public void setMax_web(ProcessingFileInfo max)
	{
		setSwichWebStat(SHOW_PROG);
		_currentMax_movie = max.get_myTotalSize();
		_progmovie.setMax(_currentMax_movie);  
		_tvProg_movie.setText(max.get_displayText());
	}

	/**
	 * While the panel is hidden, only the bar maximum and the counters change, and the bar
	 * position and text stay as they were. While it is visible, the file order and display text
	 * are stored, and the int overload redraws the row from them.
	 */
	public void setProgress(int type, ProcessingFileInfo max)
	{
		if(_commondialogprogressbar.getVisibility() == View.INVISIBLE || _commondialogprogressbar.getVisibility() == View.GONE)
		{
			switch(type)
			{
			case 7220:
			{
				_progimage.setMax(max.get_myTotalSize());
				_totalCnt_photo     = max.get_totalCnt();
				_currentCnt_photo   = max.get_myOrder();
			}
			break;

			case 7110:
			{
				_progmp3.setMax(max.get_myTotalSize());
				_totalCnt_mp3     = max.get_totalCnt();
				_currentCnt_mp3   = max.get_myOrder();
			}
			break;

			case 6100:
			{
				_progrecord.setMax(max.get_myTotalSize());
				_totalCnt_record     = max.get_totalCnt();
				_currentCnt_record   = max.get_myOrder();
			}
			break;
			}
		}
		else
		{
			switch(type)
			{
			case 7220:
			{
				_currentCnt_photo = max.get_myOrder();
				_strViewText_photoview = max.get_displayText();
			}
			break;

			case 7110:
			{
				_currentCnt_mp3 = max.get_myOrder();
				_strViewText_mp3view = max.get_displayText();
			}
			break;

			case 6100:
			{
				_currentCnt_record = max.get_myOrder();
				_strViewText_recordview = max.get_displayText();
			}
			break;
			}

			setProgress(type, max.get_myProcessSize(), max.get_myOrder());
		}
	}

	/**
	 * Movie-row counterpart of setProgress(int, ProcessingFileInfo), with the same split between
	 * the hidden and visible panel.
	 */
	public void setProgress_web(ProcessingFileInfo max)
	{
		if(_commondialogprogressbar.getVisibility() == View.INVISIBLE || _commondialogprogressbar.getVisibility() == View.GONE)
		{
			_progmovie.setMax(max.get_myTotalSize());
			_totalCnt_movie     = max.get_totalCnt();
			_currentCnt_movie   = max.get_myOrder();
		}
		else
		{
			_currentCnt_movie = max.get_myOrder();
			_strViewText_movieview = max.get_displayText();

			setProgress_web(max.get_myProcessSize(), max.get_myOrder());
		}

	}

	/**
	 * Moves the bar to the processed size and rebuilds the text as label(current/total)suffix from
	 * the stored fields. For example, with current 2, total 5 and suffix X, the MP3 row reads MP3
	 * 파일 전송(2/5)X. Unknown codes change nothing.
	 */
	public void setProgress(int type, int progress, int order)
	{
		switch(type)
		{
		case 7220:
		{
			_progimage.setProgress(progress);
			_tvProg_image.setText(_strViewText_photo + "(" + _currentCnt_photo + "/" + _totalCnt_photo + ")" + _strViewText_photoview);
		}
		break;

		case 7110:
		{
			_progmp3.setProgress(progress);
			_tvProg_mp3.setText(_strViewText_mp3 + "(" + _currentCnt_mp3 + "/" + _totalCnt_mp3 + ")" + _strViewText_mp3view);
		}
		break;

		case 6100:
		{
			_progrecord.setProgress(progress);
			_tvProg_record.setText(_strViewText_record + "(" + _currentCnt_record + "/" + _totalCnt_record + ")" + _strViewText_recordview);
		}
		break;
		}
	}

	public void setProgress_web(int progress, int order)
	{
		_progmovie.setProgress(progress);
		_tvProg_movie.setText(_strViewText_movie + "(" + _currentCnt_movie + "/" + _totalCnt_movie + ")" + _strViewText_movieview);
	}

	/**
	 * Plays the down animation when showing and the up animation when hiding. Hiding uses
	 * INVISIBLE, so the panel keeps its space in the layout and isShow reports false.
	 */
	public void showProgress(boolean visible)
	{
		if(visible)
		{
			Animation lunslide;
			lunslide = AnimationUtils.loadAnimation(_context, R.anim.ani_down);
			_commondialogprogressbar.startAnimation(lunslide);
			_commondialogprogressbar.setVisibility(View.VISIBLE);
			_visibleState = true;
		}
		else
		{
			Animation lunslide;
			lunslide = AnimationUtils.loadAnimation(_context, R.anim.ani_up);
			_commondialogprogressbar.startAnimation(lunslide);
			_commondialogprogressbar.setVisibility(View.INVISIBLE);
			_visibleState = false;
		}
	}

	/**
	 * Hides the panel at once, with no animation.
	 */
	public void firstcloseProgress()
	{
		_commondialogprogressbar.setVisibility(View.INVISIBLE);
		_visibleState = false;
	}

	/**
	 * Returns all four rows to INIT, restoring their base labels and clearing their suffixes.
	 */
	public void setProgressInit()
	{
		setSwichStat(7220, SHOW_INIT);
		setSwichStat(7110, SHOW_INIT);
		setSwichStat(6100, SHOW_INIT);
		setSwichWebStat(SHOW_INIT);
	}

	/**
	 * Marks the row failed; the status text is left as the last progress text.
	 */
	public void setProgressEndErr(int type)
	{
		TjLog.d("setProgressEnd");

		setSwichStat(type,SHOW_ERR);
	}

	public void setProgressEndErr_web()
	{
		TjLog.d("setProgressEnd");

		setSwichWebStat(SHOW_ERR);
	}

	public void setProgressEnd(int type)
	{
		TjLog.d("setProgressEnd");

		setSwichStat(type,SHOW_OK);
	}

	public void setProgressEnd_web()
	{
		TjLog.d("setProgressEnd");

		setSwichWebStat(SHOW_OK);
	}

	/**
	 * Changes only the visibility of the row's parts, the button background, the status field and,
	 * in some states, the text; the bar's progress and max are left as they are. OK clears the
	 * suffix but keeps the last status text, while ERR keeps both. Codes other than the three
	 * types do nothing.
	 */
	private void setSwichStat(int type, int show)
	{
		switch(show)
		{
		case SHOW_INIT:
			switch(type)
			{
			case 7220:
			{
				_imagestatus = SHOW_INIT;
				_tvProg_image.setText(_strViewText_photo);
				_btnProgCancel_image.setBackgroundResource(R.drawable.selector_s11_btn_check);
				_btnProgCancel_image.setVisibility(View.INVISIBLE);
				_progimage.setVisibility(View.INVISIBLE);
				_tvprog_image_resultok.setVisibility(View.INVISIBLE);
				_tvprog_image_resulterr.setVisibility(View.INVISIBLE);
				_strViewText_photoview = "";
			}
			break;

			case 7110:
			{
				_mp3status = SHOW_INIT;
				_tvProg_mp3.setText(_strViewText_mp3);
				_btnProgCancel_mp3.setBackgroundResource(R.drawable.selector_s11_btn_check);
				_btnProgCancel_mp3.setVisibility(View.INVISIBLE);
				_progmp3.setVisibility(View.INVISIBLE);
				_tvprog_mp3_resultok.setVisibility(View.INVISIBLE);
				_tvprog_mp3_resulterr.setVisibility(View.INVISIBLE);
				_strViewText_mp3view = "";
			}
			break;

			case 6100:
			{
				_recordstatus = SHOW_INIT;
				_tvProg_record.setText(_strViewText_record);
				_btnProgCancel_record.setBackgroundResource(R.drawable.selector_s11_btn_check);
				_btnProgCancel_record.setVisibility(View.INVISIBLE);
				_progrecord.setVisibility(View.INVISIBLE);
				_tvprog_record_resultok.setVisibility(View.INVISIBLE);
				_tvprog_record_resulterr.setVisibility(View.INVISIBLE);
				_strViewText_recordview = "";
			}
			break;
			}
			break;

		case SHOW_PROG:
			switch(type)
			{
			case 7220:
			{
				_imagestatus = SHOW_PROG;
				_btnProgCancel_image.setVisibility(View.VISIBLE);
				_btnProgCancel_image.setBackgroundResource(R.drawable.selector_s11_btn_cancel);
				_progimage.setVisibility(View.VISIBLE);
				_tvprog_image_resultok.setVisibility(View.INVISIBLE);
				_tvprog_image_resulterr.setVisibility(View.INVISIBLE);
			}
			break;

			case 7110:
			{
				_mp3status = SHOW_PROG;
				_btnProgCancel_mp3.setVisibility(View.VISIBLE);
				_btnProgCancel_mp3.setBackgroundResource(R.drawable.selector_s11_btn_cancel);
				_progmp3.setVisibility(View.VISIBLE);
				_tvprog_mp3_resultok.setVisibility(View.INVISIBLE);
				_tvprog_mp3_resulterr.setVisibility(View.INVISIBLE);
			}
			break;

			case 6100:
			{
				_recordstatus = SHOW_PROG;
				_btnProgCancel_record.setVisibility(View.VISIBLE);
				_btnProgCancel_record.setBackgroundResource(R.drawable.selector_s11_btn_cancel);
				_progrecord.setVisibility(View.VISIBLE);
				_tvprog_record_resultok.setVisibility(View.INVISIBLE);
				_tvprog_record_resulterr.setVisibility(View.INVISIBLE);
			}
			break;
			}
			break;

		case SHOW_OK:
			switch(type)
			{
			case 7220:
			{
				_imagestatus = SHOW_OK;
				_btnProgCancel_image.setBackgroundResource(R.drawable.selector_s11_btn_check);
				_progimage.setVisibility(View.INVISIBLE);
				_tvprog_image_resultok.setVisibility(View.VISIBLE);
				_tvprog_image_resulterr.setVisibility(View.INVISIBLE);
				_strViewText_photoview = "";
			}
			break;

			case 7110:
			{
				_mp3status = SHOW_OK;
				_btnProgCancel_mp3.setBackgroundResource(R.drawable.selector_s11_btn_check);
				_progmp3.setVisibility(View.INVISIBLE);
				_tvprog_mp3_resultok.setVisibility(View.VISIBLE);
				_tvprog_mp3_resulterr.setVisibility(View.INVISIBLE);
				_strViewText_mp3view = "";
			}
			break;

			case 6100:
			{
				_recordstatus = SHOW_OK;
				_btnProgCancel_record.setBackgroundResource(R.drawable.selector_s11_btn_check);
				_progrecord.setVisibility(View.INVISIBLE);
				_tvprog_record_resultok.setVisibility(View.VISIBLE);
				_tvprog_record_resulterr.setVisibility(View.INVISIBLE);
				_strViewText_recordview = "";
			}
			break;
			}
			break;

		case SHOW_ERR:
			switch(type)
			{
			case 7220:
			{
				_imagestatus = SHOW_ERR;
				_btnProgCancel_image.setBackgroundResource(R.drawable.selector_s11_btn_check);
				_progimage.setVisibility(View.INVISIBLE);
				_tvprog_image_resultok.setVisibility(View.INVISIBLE);
				_tvprog_image_resulterr.setVisibility(View.VISIBLE);
			}
			break;

			case 7110:
			{
				_mp3status = SHOW_ERR;
				_btnProgCancel_mp3.setBackgroundResource(R.drawable.selector_s11_btn_check);
				_progmp3.setVisibility(View.INVISIBLE);
				_tvprog_mp3_resultok.setVisibility(View.INVISIBLE);
				_tvprog_mp3_resulterr.setVisibility(View.VISIBLE);
			}
			break;

			case 6100:
			{
				_recordstatus = SHOW_ERR;
				_btnProgCancel_record.setBackgroundResource(R.drawable.selector_s11_btn_check);
				_progrecord.setVisibility(View.INVISIBLE);
				_tvprog_record_resultok.setVisibility(View.INVISIBLE);
				_tvprog_record_resulterr.setVisibility(View.VISIBLE);
			}
			break;

			}
			break;
		}
	}

	/**
	 * The same four-state switch for the movie row, which has no type code.
	 */
	private void setSwichWebStat(int show)
	{
		switch(show)
		{
		case SHOW_INIT:
		{
			_moviestatus = SHOW_INIT;
			_tvProg_movie.setText(_strViewText_movie);
			_btnProgCancel_movie.setBackgroundResource(R.drawable.selector_s11_btn_check);
			_btnProgCancel_movie.setVisibility(View.INVISIBLE);
			_progmovie.setVisibility(View.INVISIBLE);
			_tvprog_movie_resultok.setVisibility(View.INVISIBLE);
			_tvprog_movie_resulterr.setVisibility(View.INVISIBLE);
			_strViewText_movieview = "";
		}
		break;

		case SHOW_PROG:
		{
			_moviestatus = SHOW_PROG;
			_btnProgCancel_movie.setVisibility(View.VISIBLE);
			_btnProgCancel_movie.setBackgroundResource(R.drawable.selector_s11_btn_cancel);
			_progmovie.setVisibility(View.VISIBLE);
			_tvprog_movie_resultok.setVisibility(View.INVISIBLE);
			_tvprog_movie_resulterr.setVisibility(View.INVISIBLE);
		}
		break;

		case SHOW_OK:
		{
			_moviestatus = SHOW_OK;
			_btnProgCancel_movie.setBackgroundResource(R.drawable.selector_s11_btn_check);
			_progmovie.setVisibility(View.INVISIBLE);
			_tvprog_movie_resultok.setVisibility(View.VISIBLE);
			_tvprog_movie_resulterr.setVisibility(View.INVISIBLE);
			_strViewText_movieview = "";
		}
		break;

		case SHOW_ERR:
		{
			_moviestatus = SHOW_ERR;
			_btnProgCancel_movie.setBackgroundResource(R.drawable.selector_s11_btn_check);
			_progmovie.setVisibility(View.INVISIBLE);
			_tvprog_movie_resultok.setVisibility(View.INVISIBLE);
			_tvprog_movie_resulterr.setVisibility(View.VISIBLE);
		}
		break;

		}
	}

	/**
	 * Counts both INVISIBLE and GONE as hidden, matching the checks in setProgress and
	 * setProgress_web.
	 */
	public boolean isShow()
	{
		if(_commondialogprogressbar.getVisibility() == View.INVISIBLE || _commondialogprogressbar.getVisibility() == View.GONE)
		{
			return false;
		}
		else
		{
			return true;
		}
	}

	/**
	 * Each button acts on its own row's state. In PROG the press is tagged and passed on to the
	 * outer listener, and the row stays in progress until the caller ends it. In any other state
	 * the press resets that row to INIT.
	 */
	View.OnClickListener btnClickListener = new OnClickListener() 
	{
		@Override
		public void onClick(View v) 
		{
			int id = v.getId();
			if (id == R.id.btnprog_record_btn)
			{
				switch(_recordstatus)
				{
				case SHOW_PROG:
				{
					v.setTag(SHOW_PROG);

					if(_onClickListener != null)
					{
						_onClickListener.onClick(v);
					}

				}
				break;

				case SHOW_OK:
				case SHOW_ERR:
				case SHOW_INIT:
				{
					setSwichStat(6100, SHOW_INIT);
				}
				break;
				}
			}
			else if (id == R.id.btnprog_mp3_btn)
			{
				switch(_mp3status)
				{
				case SHOW_PROG:
				{
					v.setTag(SHOW_PROG);

					if(_onClickListener != null)
					{
						_onClickListener.onClick(v);
					}
				}
				break;

				case SHOW_OK:
				case SHOW_ERR:
				case SHOW_INIT:
				{
					setSwichStat(7110, SHOW_INIT);
				}
				break;
				}
			}
			else if (id == R.id.btnprog_image_btn)
			{
				switch(_imagestatus)
				{
				case SHOW_PROG:
				{
					v.setTag(SHOW_PROG);

					if(_onClickListener != null)
					{
						_onClickListener.onClick(v);
					}
				}
				break;

				case SHOW_OK:
				case SHOW_ERR:
				case SHOW_INIT:
				{
					setSwichStat(7220, SHOW_INIT);
				}
				break;
				}
			}
			else if (id == R.id.btnprog_movie_btn)
			{
				switch(_moviestatus)
				{
				case SHOW_PROG:
				{
					v.setTag(SHOW_PROG);

					if(_onClickListener != null)
					{
						_onClickListener.onClick(v);
					}
				}
				break;

				case SHOW_OK:
				case SHOW_ERR:
				case SHOW_INIT:
				{
					setSwichWebStat(SHOW_INIT);
				}
				break;
				}
			}
		}
	};
}
