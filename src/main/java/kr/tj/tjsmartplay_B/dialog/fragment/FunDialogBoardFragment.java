/*
 * Builds the screen for composing a two-line display board message, picking its colour, border
 * line and text effect, and sending it as a DispElectBoard packet through the hosting activity's
 * requestToKaraoke. One BoardData instance holds the current choices. Button clicks update both
 * that instance and the selected state of the matching buttons, and a DisplayInfoDialog callback
 * can load another BoardData into both. On send, the text fields are copied in, the message is
 * first stored through commonquery when the network status is COM_STATUS_BANJUGI_ON, and then the
 * packet goes out. onCreateView must run before any handler, because every handler uses views
 * looked up there.
 */
package kr.tj.tjsmartplay_B.dialog.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.Random;

import kr.tj.modcom.socket.AbsSocketClientManager;
import kr.tj.modcom.socket.packet.structs.DispElectBoard;
import kr.tj.modcom.socket.packet.structs.i.IRequestPacket;
import kr.tj.modcom.util.TjLog;
import kr.tj.tjsmartplay_B.R;
import kr.tj.tjsmartplay_B.data.BoardData;
import kr.tj.tjsmartplay_B.db.commonquery;
import kr.tj.tjsmartplay_B.dialog.DisplayInfoDialog;
import kr.tj.tjsmartplay_B.dialog.FunDialog;
import kr.tj.tjsmartplay_B.dialog.base.AbsMenuBaseDialogFragment;
import kr.tj.tjsmartplay_B.dialog.base.AbsNestedBaseDialogFragment;
import kr.tj.tjsmartplay_B.listener.OnSingleClickListener;
import kr.tj.tjsmartplay_B.net.WifiP2pManagerService;

/**
 * Must be hosted inside a FunDialog: onCreateView casts getParentFragment() to FunDialog and
 * registers itself as that dialog's current menu, so any other parent throws ClassCastException.
 */
public class FunDialogBoardFragment extends AbsNestedBaseDialogFragment {

    private final static String tag = "FunDialogBoardFragment";

    private RelativeLayout mMainLayout;
	Button _btnclose;
    EditText _tvdisp_cont1, _tvdisp_cont2;
    Button _btn_trans, _btn_currentmsg;
    ImageButton _btnfun_boardeffect_color_red, _btnfun_boardeffect_color_orange, _btnfun_boardeffect_color_yellow,
            _btnfun_boardeffect_color_green, _btnfun_boardeffect_color_sky, _btnfun_boardeffect_color_pink, _btnfun_boardeffect_color_purple, _btnfun_boardeffect_color_white, _btnfun_boardeffect_color_random;
    ImageButton _btnfun_boardeffect_line_circle, _btnfun_boardeffect_line_heart;
    ImageButton _btnfun_boardeffect_effect_blink, _btnfun_boardeffect_effect_maskup, _btnfun_boardeffect_effect_maskdown, _btnfun_boardeffect_effect_typing, _btnfun_boardeffect_effect_none;

    private byte _colorcode = 0;

    View _view_textbackground;

    //기본 색상 코드
    private final byte COLOR_RED = 5;
    /**
     * Colour codes stored in BoardData and sent in the packet. They cover 0 to 7 with no gaps,
     * which lets setrandomColor turn every result of nextInt(8) into one of them.
     */
    private final byte COLOR_ORANGE = 7;
    private final byte COLOR_YELLOW = 3;
    private final byte COLOR_GREEN = 4;
    private final byte COLOR_SKY = 1;
    private final byte COLOR_PINK = 2;
    private final byte COLOR_PURPLE = 6;
    private final byte COLOR_WHITE = 0;

    //기본 라인 코드
    private final byte LINE_CIRCLE = 0;
    /**
     * Border codes passed to set_border_code; the byte overload of setStyleBoard maps them back to
     * a button and a background drawable.
     */
    private final byte LINE_HEART = 1;

    //이펙트 코드
    private final byte EFFECT_NONE = 0;
    /**
     * Effect codes written by the view-id overload of setStyleEffect and read back by its byte
     * overload; EFFECT_NONE is the starting value set in initEvent.
     */
    private final byte EFFECT_BLINK = 1;
    private final byte EFFECT_MASKUP = 2;
    private final byte EFFECT_MASKDOWN = 3;
    private final byte EFFECT_TYPING = 4;


    /**
     * The single source of what gets sent. It is created in initEvent, changed by the click
     * handlers and mCallbackListener, and read by sendBoardInfo, so it must stay in agreement with
     * the selected buttons.
     */
    BoardData _boarddata;


    String str1 = "";
    String str2 = "";
    int index1;
    int index2;
    int length1;
    int length2;
    Handler h1 = new Handler();
    Handler h2 = new Handler();
    boolean isEnd1 = true;
    boolean isEnd2 = true;

    /**
     * Supplied through the one-argument constructor and attached only to the close button; the
     * no-argument constructor leaves it null, and the close button then gets no click handler.
     */
    View.OnClickListener mOnFunMenuClickListener;
    /**
     * Routes every style and action button by view id. Colour, line and effect buttons each update
     * both _boarddata and button selection; send and the message dialog are the only other
     * actions.
     */
    OnSingleClickListener _btnClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            int id = v.getId();
            if (id == R.id.btn_trans) {
                sendBoardInfo();
            } else if (id == R.id.btn_currentmsg) {

                // Opens DisplayInfoDialog as a child of this fragment; a choice made there comes
                // back through mCallbackListener and overwrites all current choices.
                new DisplayInfoDialog(mCallbackListener).show(getChildFragmentManager(),"DisplayInfoDialog");

            } else if (id == R.id.btnfun_boardeffect_color_red) {
                // The code is stored before setFontStyleColor because that method only changes
                // text colour and button selection, never _boarddata.
                _boarddata.set_color_code(COLOR_RED);
                setFontStyleColor(COLOR_RED);
            } else if (id == R.id.btnfun_boardeffect_color_orange) {
                _boarddata.set_color_code(COLOR_ORANGE);
                setFontStyleColor(COLOR_ORANGE);
            } else if (id == R.id.btnfun_boardeffect_color_yellow) {
                _boarddata.set_color_code(COLOR_YELLOW);
                setFontStyleColor(COLOR_YELLOW);
            } else if (id == R.id.btnfun_boardeffect_color_green) {
                _boarddata.set_color_code(COLOR_GREEN);
                setFontStyleColor(COLOR_GREEN);
            } else if (id == R.id.btnfun_boardeffect_color_sky) {
                _boarddata.set_color_code(COLOR_SKY);
                setFontStyleColor(COLOR_SKY);
            } else if (id == R.id.btnfun_boardeffect_color_pink) {
                _boarddata.set_color_code(COLOR_PINK);
                setFontStyleColor(COLOR_PINK);
            } else if (id == R.id.btnfun_boardeffect_color_purple) {
                _boarddata.set_color_code(COLOR_PURPLE);
                setFontStyleColor(COLOR_PURPLE);
            } else if (id == R.id.btnfun_boardeffect_color_white) {
                _boarddata.set_color_code(COLOR_WHITE);
                setFontStyleColor(COLOR_WHITE);
            } else if (id == R.id.btnfun_boardeffect_color_random) {
                // No set_color_code here: setrandomColor writes the drawn code and updates the UI
                // itself.
                setrandomColor();
            } else if (id == R.id.btnfun_boardeffect_line_circle) {
                // Line and effect buttons pass their view id, which selects the int overloads that
                // compare against R.id values, not against the LINE_ or EFFECT_ codes.
                setStyleBoard(v.getId());
            } else if (id == R.id.btnfun_boardeffect_line_heart) {
                setStyleBoard(v.getId());
            } else if (id == R.id.btnfun_boardeffect_effect_blink
                    || id == R.id.btnfun_boardeffect_effect_maskup
                    || id == R.id.btnfun_boardeffect_effect_maskdown
                    || id == R.id.btnfun_boardeffect_effect_typing
                    || id == R.id.btnfun_boardeffect_effect_none) {
                setStyleEffect(v.getId());
            }
        }

    };

    public FunDialogBoardFragment(View.OnClickListener onFunMenuClickListener) {
        mOnFunMenuClickListener = onFunMenuClickListener;
    }

    public FunDialogBoardFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false; the fragment framework attaches the returned view.
        View view = inflater.inflate(R.layout.dialog_fun_board,
                container, false);

        TjLog.d(tag,"onCreateView");

        mMainLayout = (RelativeLayout)view.findViewById(R.id.MainRelLayout);
        // On API level 35 and above the root layout gets 120 px top and 60 px bottom padding;
        // setPadding takes pixels, so this space does not scale with screen density.
        if (Build.VERSION.SDK_INT >= 35) {
            mMainLayout.setPadding(0, 120, 0, 60);
        }

        _btnclose = (Button) view.findViewById(R.id.btndialog_close);
        _btnclose.setOnClickListener(mOnFunMenuClickListener);

        _view_textbackground = view.findViewById(R.id.view_textbackground);
        _tvdisp_cont1 = view.findViewById(R.id.tvdisp_cont1);
        _tvdisp_cont2 = view.findViewById(R.id.tvdisp_cont2);

        // Moving focus down from the first line lands on the second line field.
        _tvdisp_cont1.setNextFocusDownId(R.id.tvdisp_cont2);

        _btn_trans = (Button)view.findViewById(R.id.btn_trans);
        _btn_currentmsg = (Button)view.findViewById(R.id.btn_currentmsg);

        _btn_trans.setOnClickListener(_btnClickListener);
        _btn_currentmsg.setOnClickListener(_btnClickListener);


        //색상
        _btnfun_boardeffect_color_red = (ImageButton)view.findViewById(R.id.btnfun_boardeffect_color_red);
        _btnfun_boardeffect_color_orange = (ImageButton)view.findViewById(R.id.btnfun_boardeffect_color_orange);
        _btnfun_boardeffect_color_yellow = (ImageButton)view.findViewById(R.id.btnfun_boardeffect_color_yellow);
        _btnfun_boardeffect_color_green = (ImageButton)view.findViewById(R.id.btnfun_boardeffect_color_green);
        _btnfun_boardeffect_color_sky = (ImageButton)view.findViewById(R.id.btnfun_boardeffect_color_sky);
        _btnfun_boardeffect_color_pink = (ImageButton)view.findViewById(R.id.btnfun_boardeffect_color_pink);
        _btnfun_boardeffect_color_purple = (ImageButton)view.findViewById(R.id.btnfun_boardeffect_color_purple);
        _btnfun_boardeffect_color_white = (ImageButton)view.findViewById(R.id.btnfun_boardeffect_color_white);
        _btnfun_boardeffect_color_random = (ImageButton)view.findViewById(R.id.btnfun_boardeffect_color_random);

        _btnfun_boardeffect_color_red.setOnClickListener(_btnClickListener);
        _btnfun_boardeffect_color_orange.setOnClickListener(_btnClickListener);
        _btnfun_boardeffect_color_yellow.setOnClickListener(_btnClickListener);
        _btnfun_boardeffect_color_green.setOnClickListener(_btnClickListener);
        _btnfun_boardeffect_color_sky.setOnClickListener(_btnClickListener);
        _btnfun_boardeffect_color_pink.setOnClickListener(_btnClickListener);
        _btnfun_boardeffect_color_purple.setOnClickListener(_btnClickListener);
        _btnfun_boardeffect_color_white.setOnClickListener(_btnClickListener);
        _btnfun_boardeffect_color_random.setOnClickListener(_btnClickListener);


        //라인
        _btnfun_boardeffect_line_circle = (ImageButton)view.findViewById(R.id.btnfun_boardeffect_line_circle);
        _btnfun_boardeffect_line_heart = (ImageButton)view.findViewById(R.id.btnfun_boardeffect_line_heart);

        _btnfun_boardeffect_line_circle.setOnClickListener(_btnClickListener);
        _btnfun_boardeffect_line_heart.setOnClickListener(_btnClickListener);

        //효과
        _btnfun_boardeffect_effect_blink = (ImageButton)view.findViewById(R.id.btnfun_boardeffect_effect_blink);
        _btnfun_boardeffect_effect_maskup = (ImageButton)view.findViewById(R.id.btnfun_boardeffect_effect_maskup);
        _btnfun_boardeffect_effect_maskdown = (ImageButton)view.findViewById(R.id.btnfun_boardeffect_effect_maskdown);
        _btnfun_boardeffect_effect_typing = (ImageButton)view.findViewById(R.id.btnfun_boardeffect_effect_typing);
        _btnfun_boardeffect_effect_none = (ImageButton)view.findViewById(R.id.btnfun_boardeffect_effect_none);

        _btnfun_boardeffect_effect_blink.setOnClickListener(_btnClickListener);
        _btnfun_boardeffect_effect_maskup.setOnClickListener(_btnClickListener);
        _btnfun_boardeffect_effect_maskdown.setOnClickListener(_btnClickListener);
        _btnfun_boardeffect_effect_typing.setOnClickListener(_btnClickListener);
        _btnfun_boardeffect_effect_none.setOnClickListener(_btnClickListener);


        // Must follow the lookups above, since initEvent marks the circle and no-effect buttons
        // selected.
        initEvent();

        _mainActivity.showTutorialDialog(AbsMenuBaseDialogFragment.dMenuList.FUN.name(), 2);

        ((FunDialog) getParentFragment()).setCurrentMenu(this);
        return view;
    }

    private void initEvent(){
        // Starting state: empty texts, white, no effect, circle border. No colour button is marked
        // selected, and the fields' text colour is left as the layout sets it.
        _boarddata = new BoardData("", "", "", COLOR_WHITE, EFFECT_NONE, LINE_CIRCLE);

        _btnfun_boardeffect_line_circle.setSelected(true);
        _btnfun_boardeffect_effect_none.setSelected(true);

    }

    /**
     * Hides the soft keyboard for the window of each text field, so a style tap after typing does
     * not leave the keyboard open.
     */
    private void closekeyboard(){
        ((InputMethodManager) _mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(_tvdisp_cont1.getWindowToken(), 0);
        ((InputMethodManager) _mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(_tvdisp_cont2.getWindowToken(), 0);
    }
    //버튼 상태 변환
    private void	setStyleColor(ImageButton btn){

        // Clears every colour button, the random one included, then selects btn, so afterwards
        // exactly one real colour button is selected and the random button never stays selected.
        closekeyboard();

        _btnfun_boardeffect_color_red.setSelected(false);
        _btnfun_boardeffect_color_red.setSelected(false);
        _btnfun_boardeffect_color_orange.setSelected(false);
        _btnfun_boardeffect_color_yellow.setSelected(false);
        _btnfun_boardeffect_color_green.setSelected(false);
        _btnfun_boardeffect_color_sky.setSelected(false);
        _btnfun_boardeffect_color_pink.setSelected(false);
        _btnfun_boardeffect_color_purple.setSelected(false);
        _btnfun_boardeffect_color_white.setSelected(false);
        _btnfun_boardeffect_color_random.setSelected(false);

        btn.setSelected(true);
    }

    //랜덤 컬러 선택
    private void setrandomColor(){

        // The drawn value 0 to 7 equals the colour code chosen in each case. For example, 5 stores
        // COLOR_RED (5), sets the red text colour and selects the red button.
        int random = new Random().nextInt(8);

        TjLog.d(tag,String.valueOf(random));

        switch(random){
            case 0:
                _boarddata.set_color_code(COLOR_WHITE);
                setTextColor(getResources().getColor(R.color.colorfun_board_effect_btn_white));
                setStyleColor(_btnfun_boardeffect_color_white);
                break;
            case 1:
                _boarddata.set_color_code(COLOR_SKY);
                setTextColor(getResources().getColor(R.color.colorfun_board_effect_btn_sky));
                setStyleColor(_btnfun_boardeffect_color_sky);
                break;
            case 2:
                _boarddata.set_color_code(COLOR_PINK);
                setTextColor(getResources().getColor(R.color.colorfun_board_effect_btn_pink));
                setStyleColor(_btnfun_boardeffect_color_pink);
                break;
            case 3:
                _boarddata.set_color_code(COLOR_YELLOW);
                setTextColor(getResources().getColor(R.color.colorfun_board_effect_btn_yellow));
                setStyleColor(_btnfun_boardeffect_color_yellow);
                break;
            case 4:
                _boarddata.set_color_code(COLOR_GREEN);
                setTextColor(getResources().getColor(R.color.colorfun_board_effect_btn_green));
                setStyleColor(_btnfun_boardeffect_color_green);
                break;
            case 5:
                _boarddata.set_color_code(COLOR_RED);
                setTextColor(getResources().getColor(R.color.colorfun_board_effect_btn_red));
                setStyleColor(_btnfun_boardeffect_color_red);
                break;
            case 6:
                _boarddata.set_color_code(COLOR_PURPLE);
                setTextColor(getResources().getColor(R.color.colorfun_board_effect_btn_purple));
                setStyleColor(_btnfun_boardeffect_color_purple);
                break;
            case 7:
                _boarddata.set_color_code(COLOR_ORANGE);
                setTextColor(getResources().getColor(R.color.colorfun_board_effect_btn_orange));
                setStyleColor(_btnfun_boardeffect_color_orange);
                break;
            // nextInt(8) only returns 0 to 7, so this branch does nothing in practice.
            default:
                break;
        }
    }

    //폰트 색상 변경
    private void setFontStyleColor(byte colorcode){

        // Maps a colour code to its colour resource and button. An unknown code falls to default
        // and leaves the text colour and colour button selection unchanged.
        switch(colorcode){
            case COLOR_WHITE:
                setTextColor(getResources().getColor(R.color.colorfun_board_effect_btn_white));
                setStyleColor(_btnfun_boardeffect_color_white);
                break;
            case COLOR_SKY:
                setTextColor(getResources().getColor(R.color.colorfun_board_effect_btn_sky));
                setStyleColor(_btnfun_boardeffect_color_sky);
                break;
            case COLOR_PINK:
                setTextColor(getResources().getColor(R.color.colorfun_board_effect_btn_pink));
                setStyleColor(_btnfun_boardeffect_color_pink);
                break;
            case COLOR_YELLOW:
                setTextColor(getResources().getColor(R.color.colorfun_board_effect_btn_yellow));
                setStyleColor(_btnfun_boardeffect_color_yellow);
                break;
            case COLOR_GREEN:
                setTextColor(getResources().getColor(R.color.colorfun_board_effect_btn_green));
                setStyleColor(_btnfun_boardeffect_color_green);
                break;
            case COLOR_RED:
                setTextColor(getResources().getColor(R.color.colorfun_board_effect_btn_red));
                setStyleColor(_btnfun_boardeffect_color_red);
                break;
            case COLOR_PURPLE:
                setTextColor(getResources().getColor(R.color.colorfun_board_effect_btn_purple));
                setStyleColor(_btnfun_boardeffect_color_purple);
                break;
            case COLOR_ORANGE:
                setTextColor(getResources().getColor(R.color.colorfun_board_effect_btn_orange));
                setStyleColor(_btnfun_boardeffect_color_orange);
                break;
            default:
                break;
        }
    }

    //이펙트 설정
    private void setStyleEffect(int effectcode){

        // Takes a view id. All five effect buttons are cleared and one is selected again; an id
        // that matches none leaves all five cleared and _boarddata unchanged.
        closekeyboard();

        _btnfun_boardeffect_effect_blink.setSelected(false);
        _btnfun_boardeffect_effect_maskup.setSelected(false);
        _btnfun_boardeffect_effect_maskdown.setSelected(false);
        _btnfun_boardeffect_effect_typing.setSelected(false);
        _btnfun_boardeffect_effect_none.setSelected(false);

        if(effectcode == R.id.btnfun_boardeffect_effect_blink){
            _btnfun_boardeffect_effect_blink.setSelected(true);
            _boarddata.set_effect_code(EFFECT_BLINK);

        }else if(effectcode == R.id.btnfun_boardeffect_effect_maskup) {
            _btnfun_boardeffect_effect_maskup.setSelected(true);
            _boarddata.set_effect_code(EFFECT_MASKUP);

        }else if(effectcode == R.id.btnfun_boardeffect_effect_maskdown){
            _btnfun_boardeffect_effect_maskdown.setSelected(true);
            _boarddata.set_effect_code(EFFECT_MASKDOWN);

        }else if(effectcode == R.id.btnfun_boardeffect_effect_typing){
            _btnfun_boardeffect_effect_typing.setSelected(true);
            _boarddata.set_effect_code(EFFECT_TYPING);

        }else if(effectcode == R.id.btnfun_boardeffect_effect_none){
            _btnfun_boardeffect_effect_none.setSelected(true);
            _boarddata.set_effect_code(EFFECT_NONE);
        }
    }


    /**
     * Takes a stored effect code and only restores button selection; it never writes _boarddata,
     * so the caller must have copied the code already. An unknown code leaves no effect button
     * selected.
     */
    private void setStyleEffect(byte effectcode){

        closekeyboard();

        _btnfun_boardeffect_effect_blink.setSelected(false);
        _btnfun_boardeffect_effect_maskup.setSelected(false);
        _btnfun_boardeffect_effect_maskdown.setSelected(false);
        _btnfun_boardeffect_effect_typing.setSelected(false);
        _btnfun_boardeffect_effect_none.setSelected(false);

        switch(effectcode){
            case EFFECT_NONE:
                _btnfun_boardeffect_effect_none.setSelected(true);
                break;
            case EFFECT_BLINK:
                _btnfun_boardeffect_effect_blink.setSelected(true);
                break;
            case EFFECT_MASKUP:
                _btnfun_boardeffect_effect_maskup.setSelected(true);
                break;
            case EFFECT_MASKDOWN:
                _btnfun_boardeffect_effect_maskdown.setSelected(true);
                break;
            case EFFECT_TYPING:
                _btnfun_boardeffect_effect_typing.setSelected(true);
                break;
            default:
                break;
        }
    }

    //스타일 설정
    private void setStyleBoard(int code){

        // Takes a view id. It writes the border code, selects the matching button and swaps the
        // drawable behind the text fields; any other id leaves both line buttons cleared.
        closekeyboard();
        _btnfun_boardeffect_line_circle.setSelected(false);
        _btnfun_boardeffect_line_heart.setSelected(false);

        if(code ==R.id.btnfun_boardeffect_line_circle)
        {
            _boarddata.set_border_code(LINE_CIRCLE);

            _btnfun_boardeffect_line_circle.setSelected(true);
            setBoardLine(R.drawable.bitmap_s12_textfield_circle);

        }else if(code ==R.id.btnfun_boardeffect_line_heart){
            _boarddata.set_border_code(LINE_HEART);

            _btnfun_boardeffect_line_heart.setSelected(true);
            setBoardLine(R.drawable.bitmap_s12_textfield_heart);

        }
    }

    //스타일 설정(Data)
    private void setStyleBoard(byte code){

        // Code-based counterpart used when loading a BoardData. It sets only the buttons and the
        // background, not _boarddata.
        closekeyboard();
        _btnfun_boardeffect_line_circle.setSelected(false);
        _btnfun_boardeffect_line_heart.setSelected(false);

        switch(code){
            case LINE_CIRCLE:
                _btnfun_boardeffect_line_circle.setSelected(true);
                setBoardLine(R.drawable.bitmap_s12_textfield_circle);
                break;
            case LINE_HEART:
                _btnfun_boardeffect_line_heart.setSelected(true);
                setBoardLine(R.drawable.bitmap_s12_textfield_heart);
                break;
            default:
                break;
        }
    }

    //이펙트 애니메이션 효과
    private void setTextAnimaition(int resource){

        // Loads the animation from the given resource id; both fields then start this same
        // Animation instance.
        Animation animation = AnimationUtils.loadAnimation(_mainActivity, resource);


        // Clearing first stops any animation still running on either field before the new one
        // starts.
        _tvdisp_cont1.clearAnimation();
        _tvdisp_cont2.clearAnimation();

        _tvdisp_cont1.startAnimation(animation);
        _tvdisp_cont2.startAnimation(animation);
    }

    //폰트 컬러
    private void setTextColor(int color){
        // Both lines always share one text colour.
        _tvdisp_cont1.setTextColor(color);
        _tvdisp_cont2.setTextColor(color);
    }


    //보드 라인
    private void setBoardLine(int resource){
        _view_textbackground.setBackgroundResource(resource);
    }

    /**
     * Sends the current choices. Text is read only here, so edits made after the last style tap
     * are included.
     */
    private void sendBoardInfo(){

        _boarddata.set_disp_cont1(_tvdisp_cont1.getText().toString());
        _boarddata.set_disp_cont2(_tvdisp_cont2.getText().toString());

        // In the COM_STATUS_BANJUGI_ON status the message must be stored before it is sent; other
        // statuses skip storage.
        if(_mainActivity.getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ON){

            // insertBoardMsg returning false means nothing is sent and the user only sees the
            // failure toast.
            if(new commonquery(_mainActivity).insertBoardMsg(_boarddata)){

                sendBoard(_boarddata);

            }else{

                Toast.makeText(_mainActivity,_mainActivity.getResources().getString(R.string.strtoast_common_funboard_trans_fail), Toast.LENGTH_SHORT).show();
            }
        }else{
            // In every other status the message is sent without being stored.
            sendBoard(_boarddata);
        }
    }

    /**
     * Builds the packet from the five BoardData values in the order: first text, second text,
     * colour, effect, border.
     */
    private void sendBoard(BoardData bd) {

        // Logs the same five values, joined by underscores, in packet order.
        TjLog.d(tag,bd.get_disp_cont1()+"_"+bd.get_disp_cont2()+"_"+bd.get_color_code()+"_"+bd.get_effect_code()+"_"+bd.get_border_code());

        final DispElectBoard pakcet = new DispElectBoard(bd.get_disp_cont1(), bd.get_disp_cont2(), bd.get_color_code(), bd.get_effect_code(), bd.get_border_code());
        sendPakcet(pakcet);
    }

    /**
     * Records a usage event only in the COM_STATUS_BANJUGI_ON status, then hands the packet to
     * requestToKaraoke in every status.
     */
    private void sendPakcet(final IRequestPacket pakcet){

        if(_mainActivity.getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ON ){
            _mainActivity.sendGoogleTackerEvent("반주기연동 기능 사용빈도","전광판_전송", "", 0L);
        }

        _mainActivity.requestToKaraoke(0, 7510,pakcet);
    }

    /**
     * Applies a BoardData chosen in DisplayInfoDialog. It copies each field into the existing
     * _boarddata rather than replacing it, so every other method keeps working on the same object.
     */
    DisplayInfoDialog.CallBackListener mCallbackListener = new DisplayInfoDialog.CallBackListener(){
        @Override
        public void onClick(View v , BoardData boardData){

            _boarddata.set_disp_cont1(boardData.get_disp_cont1());
            _boarddata.set_disp_cont2(boardData.get_disp_cont2());
            _boarddata.set_color_code(boardData.get_color_code());
            _boarddata.set_border_code(boardData.get_border_code());
            _boarddata.set_effect_code(boardData.get_effect_code());

            // The style calls below only touch views, so the copy above is what keeps _boarddata
            // in line with the screen. The border and effect calls must resolve to the byte
            // overloads, since the int ones compare their argument against view ids.
            _tvdisp_cont1.setText(boardData.get_disp_cont1());
            _tvdisp_cont2.setText(boardData.get_disp_cont2());
            setFontStyleColor(boardData.get_color_code());
            setStyleBoard(boardData.get_border_code());
            setStyleEffect(boardData.get_effect_code());

        }
    };

    /**
     * Required by the base class; nothing happens when this menu is selected.
     */
    @Override
    public void selectedMe() {

    }

    /**
     * Connection changes are ignored here; sendBoardInfo and sendPakcet read the status on each
     * send instead.
     */
    @Override
    public void refreshConnectionStatus(int type) {

    }

    /**
     * Service events are not handled by this fragment.
     */
    @Override
    public void recieveFromService(int piStep, Object poData) {

    }

    /**
     * Socket replies are not handled here, so the result of a sent board packet is not checked.
     */
    @Override
    public void recieveFromSocket(int packet, AbsSocketClientManager.CallBackData poData) {

    }
}
