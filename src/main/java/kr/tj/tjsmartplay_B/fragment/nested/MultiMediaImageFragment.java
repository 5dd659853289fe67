/*
 * Shows the JPEG photos kept in the app's photo folder as a multi-select grid headed by an add
 * tile, and lets the user view, delete or send the checked photos to the karaoke device. Each
 * rescan runs through SearchTask, which decodes thumbnails off the UI thread. It then swaps them
 * into _photoData, marks each photo already listed in _photoList (the device's list from packet
 * 7200 or 7240) and sorts by that order. Socket callbacks refresh _photoList and trigger a rescan,
 * chain a successful upload into a list save, and remove local files after a device delete
 * succeeds. The button listener opens confirmation alerts or photo dialogs, and the alert callback
 * carries out the chosen delete or transfer.
 */
package kr.tj.tjsmartplay_B.fragment.nested;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import kr.tj.modcom.socket.AbsSocketClientManager;
import kr.tj.modcom.socket.packet.structs.PhotoList;
import kr.tj.modcom.socket.packet.structs.ReqDelPhotoList;
import kr.tj.modcom.socket.packet.structs.innerobj.FileInfo;
import kr.tj.modcom.socket.packet.structs.innerobj.PhotoFileInfo;
import kr.tj.modcom.socket.struct.SocketUserListData;
import kr.tj.modcom.socket.struct.UploadFileInfo;
import kr.tj.modcom.util.AutoResetEvent;
import kr.tj.modcom.util.TjLog;
import kr.tj.tjsmartplay_B.R;
import kr.tj.tjsmartplay_B.adapter.PhotoAdapter;
import kr.tj.tjsmartplay_B.common.FileManagerExt;
import kr.tj.tjsmartplay_B.common.FilePathConst;
import kr.tj.tjsmartplay_B.common.GlobalVar;
import kr.tj.tjsmartplay_B.data.PhotoData;
import kr.tj.tjsmartplay_B.dialog.CustomAlertDialog;
import kr.tj.tjsmartplay_B.dialog.CustomProgressDialog;
import kr.tj.tjsmartplay_B.dialog.PhotoPlayDialog;
import kr.tj.tjsmartplay_B.dialog.PhotoTransDialog;
import kr.tj.tjsmartplay_B.dialog.ThumbImageDialog;
import kr.tj.tjsmartplay_B.fragment.base.AbsNestedBaseFragment;
import kr.tj.tjsmartplay_B.fragment.menu.ITabManager;
import kr.tj.tjsmartplay_B.listener.OnSingleClickListener;
import kr.tj.tjsmartplay_B.net.WifiP2pManagerService;

/**
 * @desc : 노래책 다중미디어 사진 담당
 */
public class MultiMediaImageFragment  extends AbsNestedBaseFragment implements ITabManagerCallBack{
    //알림 타입
    private static final int _APPDEL = 1; //앱 내부파일 삭제시작
    /**
     * Together with _APPDEL, these alert types go to alertShow, which maps each to an AlertOption;
     * the dialog callback switches on that option, not on these values.
     */
    private static final int _BANDEL = 2; //반주기파일 삭제시작
    private static final int _BANTRANS = 3; //반주기 전송 시작

    private static final String tag = "MultiMediaImageFragment";


    //GridView 레이아웃
    GridView        _gvImageView;

    Button          _btnBanimg;
    Button          _btnDelImg;
    Button          _btnBanTrasfor;

    PhotoAdapter    _photoAdapter;

    //반주기에 저장된 사진 목록
    PhotoList _photoList;
    //조회쓰레드
    SearchTask _SearchTask;
    Cursor _providerCur;
    private ITabManager _parentFrag;

    /**
     * Checked-photo cap enforced in the grid click listener: once 120 items are checked, checking
     * another is refused with a toast.
     */
    private final int LIMIT_PHOTO_COUNT = 120; //최대 전송가능한 카운트

    /**
     * First visible grid position from the previous scroll event; the scroll listener compares
     * against it to tell the direction.
     */
    int         _scrollpoint;


    /**
     * Set while the gallery check runs so a quick second tap on the add tile returns early;
     * callGalley clears it when done.
     */
    boolean _photoFlag = false;

    private ArrayList<PhotoData> _photoData = new ArrayList<PhotoData>(); //이미지데이터

    String _btnFlag= "0"; //플래그

    /**
     * Alert gate: alertShow proceeds only while this is true and sets it false, and the dialog
     * callback sets it back on any button, so a second alert is not stacked on an open one.
     */
    private boolean _alertbl = true;
    /**
     * Records the last requested alert type, even when the gate blocks showing it.
     */
    private int _alertFlag = 0;

    Drawable _SELECTOR_CHECK; //체크 Drawble
    Drawable _SELECTOR_NONCHECK; //NonCheck Drawble

    /**
     * Photo viewer dialog; while it is attached, socket and service callbacks are forwarded to it,
     * and selectedMe skips the list query.
     */
    PhotoPlayDialog pDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.frag_multimedia_image, container, false);

        TjLog.d(tag,"onCreateView");

        _gvImageView = (GridView) view.findViewById(R.id.gvImageList);
        _gvImageView.setOnItemClickListener(mOnItemClickListener); //리스트 클릭 리스너
        _gvImageView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE); //다중선택모드

        _btnBanimg = (Button)view.findViewById(R.id.btnmulti_banimg);
        _btnDelImg = (Button)view.findViewById(R.id.btnmulti_delimg);
        _btnBanTrasfor = (Button)view.findViewById(R.id.btnmulti_bantransfor);

        _btnBanimg.setOnClickListener(TJImageButtonClickListener);
        _btnDelImg.setOnClickListener(TJImageButtonClickListener);
        _btnBanTrasfor.setOnClickListener(TJImageButtonClickListener);

        // The parent fragment must implement ITabManager or this cast fails; only the scroll
        // listener reads it.
        _parentFrag = (ITabManager)this.getParentFragment();
        // initevent must run after the grid is found, because it attaches the adapter and may
        // start the first load.
        initevent();
        return view;
    }

    @Override
    public void recieveFromSocket(int uiNotiCode, AbsSocketClientManager.CallBackData callBackData) {

        int code = callBackData.get_cmd();
        int subCode = callBackData.get_subCode();
        // Only packet codes 7200 through 7270 are handled; notification code 100 has no handling
        // here, and all work happens under 102, where subCode picks the branch.
        if (code >7199 && code <7271) {
            if (uiNotiCode == 100) {

            }else if(uiNotiCode == 102) {
                if(subCode == 1) { //리스트조회

                    switch(code) {
                        case 7200 : //리스트조회
                            // A device list reply is stored, then a rescan runs so
                            // setExistInKaraoke can mark which local photos the device already
                            // has.
                            _photoList = (PhotoList) callBackData.get_data(); //반주기저장파일
                            setList(); //조회시작
                            break;
                        case 7220 : //사진정보 업로드

                            break;
                        case 7240 : //사진정보 다운로드
                            _photoList = (PhotoList) callBackData.get_data();
                            setList();
                            break;
                    }

                }else if (subCode == 3) {
                    switch (code) {
                        case 7200 : //리스트조회
                            // Under subCode 3 the device list is dropped before the rescan, so no
                            // photo keeps a sent mark or a device order.
                            _photoList = null; //반주기저장파일
                            setList();; //조회시작
                            break;

                        case 7230 : //사진정보 삭제
                            break;
                        case 7240 : //사진정보 다운로드
                            _photoList = null; //반주기저장파일
                            setList(); //조회시작
                            break;
                        case 7270 : //사진정보 전송
                            // The payload is a result code; only a value equal to 7270 raises the
                            // long toast, and any other value is ignored.
                            int code1 = (int)callBackData.get_data();
                            if(code1 == 7270) { //동영상반주기 입니다.
                                Toast.makeText(_mainActivity, _mainActivity.getResources().getString(R.string.strcode_7270_img_out_video),Toast.LENGTH_LONG).show();
                            }
                            break;
                    }
                }else if(subCode == 9) {

                    // Under subCode 9 the payload is read as a result code, and 100 means success
                    // for the upload and delete cases.
                    int resultCode = (int) callBackData.get_data();


                    switch(code) {
                        case 7200: //사진조회

                            _photoList = null; //다른기기일경우 기존에 등록된 사진 초기화
                            setList(); //조회 시작

                            break;
                        case 7210: //파일업로드

                            if (resultCode == 100) {
                                //성공
                                SocketUserListData socketUserListData = (SocketUserListData)callBackData.get_userData();
                                // On upload success the uploaded names come back in the user data,
                                // and each becomes an UploadFileInfo so packet 7220 saves them in
                                // the device's list; two names, for example, yield a two-entry
                                // 7220 request.
                                List<String> fileNames = socketUserListData.get_userData();
                                List<UploadFileInfo> fileDatas = new ArrayList<>(); // fileList만큼 SongFileInfo를 추가한다.

                                for (String fileName : fileNames){
                                    fileDatas.add(new UploadFileInfo(fileName));
                                }
                                sendPacket(7220, fileDatas); //리스트저장
                            } else { //실패
                                // On failure nothing is re-sent; the grid is just redrawn from the
                                // current data.
                                _photoAdapter.notifyDataSetChanged(_photoData);
                            }


                            break;

                        case 7230: //사진삭제
                            //성공
                            if (resultCode == 100) {
                                // The user data holds every checked name from photoBanFileDel,
                                // including photos never sent, so after the device confirms, all
                                // of them are removed from the local folder too.
                                SocketUserListData socketUserListData = (SocketUserListData)callBackData.get_userData();
                                if (socketUserListData != null) {
                                    List<String> fileNames = socketUserListData.get_userData();

                                    for (String fileName : fileNames){
                                        // Folder choice matches setListDB and photoAppFileDel:
                                        // above API 28 it is the imgfiles subfolder of the app
                                        // data directory, otherwise MY_PHOTO_PATH.
                                        if (Build.VERSION.SDK_INT > 28 ) {
                                            FileManagerExt.fileDelete(_mainActivity.getBaseContext().getDataDir() + File.separator + "imgfiles" + File.separator + fileName);

                                        } else {
                                            FileManagerExt.fileDelete(FilePathConst.MY_PHOTO_PATH + fileName);
                                        }
                                    }
                                }
                            }
                            break;
                    }
                }
                // Every in-range reply under notification 102 is also passed to an attached photo
                // viewer, after this fragment's own handling.
                if(pDialog != null && pDialog.isAdded()) {
                    pDialog.recieveFromSocket(uiNotiCode,  callBackData);
                }
            }
        }
    }

    @Override
    public void recieveFromService(int protocol, Object data) {
        if(pDialog != null && pDialog.isAdded()) {
            pDialog.recieveFromService(protocol, data);
        }
    }

    @Override
    public void onDestroyView() {
        // initevent loads only while this flag is false; showSongListAdapter clears it again when
        // a scan finishes.
        _destroyflag = true;
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int RC, Intent data) {

        // Any returning activity result, whatever its code or data, triggers a rescan of the photo
        // folder.
        setList();

    }

    @Override
    public void refreshConnectionStatus(int status) {
        // Only a flag is set here; a finished scan clears it in onPostExecute.
        _changeConStatus = true;
    }

    @Override
    public void completeTabRefresh(int refresh) {

    }

    /**
     * @desc : 탭이 선택되었을때 이미 선택되었던 탭이면
     *          갱신여부를 판단하여 갱신 진행을 한다.
     */
    @Override
    public void selectedMe() {
        // With the device connected, a fresh 7200 list query is sent unless the photo viewer is
        // open, and the reply reaches recieveFromSocket, which rescans; otherwise the device list
        // is cleared and only local files are shown.
        if (_mainActivity.getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ON) {


            if (pDialog == null || !pDialog.isAdded())
                _mainActivity.requestToKaraoke(0, 7200, (byte)1, (byte)1); //반주기 조회
        }

        else{
            _photoList = null;
            setList();
        }
    }


    /*******************************************************
     * @desc : 컨트롤 이벤트들 초기설정
     *******************************************************/
    private void initevent() {
        //버튼 비활성화
        setButton(false);
        //어댑터를 설정한다.
        _photoData = new ArrayList<PhotoData>();

        // The adapter is built over this fresh _photoData list, which showSongListAdapter later
        // refills in place.
        _photoAdapter = new PhotoAdapter(_mainActivity, R.layout.row_multi_imagecheck, _photoData);
        _gvImageView.setAdapter(_photoAdapter);

        //선택되었을때만 호출되는 부분 추가
        if (_isIniSelectedMe && !_destroyflag) {


            // Only on the first selection and while the view is live: a connected device gets a
            // list query whose reply starts the scan, otherwise the folder is scanned right away.
            if (_mainActivity.getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ON) { //와이파이 상태
                _mainActivity.requestToKaraoke(0, 7200, (byte) 1, (byte) 1); //반주기 조회
            } else {
                setList(); // 폰내부파일 조회
            }
        }
    }

    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // The add tile opens the gallery picker; any other cell toggles its checked state and
            // checkbox visibility.
            if (_photoAdapter.getItem(position).getID().equals("add")){
                /* 갤러리호출 색션*/
                if (_photoFlag) return;
                _photoFlag = true;
                callGalley();
            }else { //아니면 리스트.
                PhotoAdapter.ImageViewHolder holder = (PhotoAdapter.ImageViewHolder) view.getTag();

                if (_photoAdapter.getItem(position).getChecked() == true) {
                    holder._chkImage.setChecked(false);
                    holder._chkImage.setVisibility(View.INVISIBLE);
                    _photoAdapter.getItem(position).setChecked(false);
                } else {
                    // Before a new photo is checked, all checked items are counted; with 120
                    // already checked the tap is refused, so this listener never lets a 121st be
                    // checked.
                    int checkCount = 0;
                    for (int i = 0; i < _photoAdapter.getCount(); i++) {
                        if (_photoAdapter.getItem(i).getChecked()) checkCount++;
                    }
                    if (checkCount >= LIMIT_PHOTO_COUNT) { //120개까지 가능
                        Toast.makeText(_mainActivity, "한번에 전송 가능한 사진은 120장이 최대 입니다.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    holder._chkImage.setChecked(true);
                    holder._chkImage.setVisibility(View.VISIBLE);
                    _photoAdapter.getItem(position).setChecked(true);
                }
            }
            // Reached on every path except the two early returns, passing whether any item is
            // checked to setButton.
            boolean existitem = _photoAdapter.chkExistItemChecked();
            setButton(existitem);

        }
    };


    private OnSingleClickListener TJImageButtonClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {

            switch(v.getId()) {
                //사진보기
                case R.id.btnmulti_banimg :
                    // The viewer is given the full _photoData list, not a checked subset.
                    pDialog = new PhotoPlayDialog(_photoData);
                    pDialog.show(getChildFragmentManager(), tag);
                    break;

                //사진삭제
                case R.id.btnmulti_delimg:
                    // With nothing checked, a toast is shown and no alert opens.
                    int checkCnt = _photoAdapter.getCheckedCount(); //미디어가 없는지 체크

                    if (checkCnt == 0) { //조회된 미디러파일리스트가 없다면..
                        Toast.makeText(_mainActivity, getResources().getString(R.string.strmulti_toast_notselfile), Toast.LENGTH_SHORT).show();
                        return; //강제리턴
                    }
                    // The alert type depends on chkExistItemChecked: true gives the device delete
                    // alert, false the local-file delete alert.
                    if(_photoAdapter.chkExistItemChecked()) {
                        alertShow(_BANDEL);
                    } else {
                        alertShow(_APPDEL);
                    }
                    break;

                //사진 전송
                case R.id.btnmulti_bantransfor:
                    // Transfer needs the device connected; otherwise the activity's own dialog is
                    // shown.
                    if(_mainActivity.getNetStatus() == WifiP2pManagerService.COM_STATUS_BANJUGI_ON) {
                        ArrayList<PhotoData> photoTranList = new ArrayList<PhotoData>();
                        boolean ExistYn = false;
                        // One pass collects the checked photos and notes whether any photo in the
                        // list, checked or not, is already on the device.
                        for(int i = 0; i< _photoData.size(); i++) { //전송목록 추출
                            if(_photoData.get(i).getChecked()) {
                                PhotoData photoObject = _photoData.get(i);
                                photoTranList.add(photoObject);
                            }

                            if (_photoData.get(i).is_sendOk()) { //기존목록에 존재함으로 알림.
                                ExistYn = true;
                            }

                        }
                        if(photoTranList.size() == 0) {
                            Toast.makeText(_mainActivity, getResources().getString(R.string.strmulti_toast_notselfile), Toast.LENGTH_SHORT).show();
                        } else {

                            // If the device already holds photos, the user is first asked whether
                            // to include them; otherwise the checked photos go straight to
                            // PhotoTransDialog.
                            if (ExistYn) {
                                alertShow(_BANTRANS);
                            }else {
                                PhotoTransDialog pTransDialog = new PhotoTransDialog(photoTranList);
                                pTransDialog.show(getChildFragmentManager(), tag);
                            }
                        }

                    } else {
                        _mainActivity.showDialog();
                    }
                    break;
            }
        }
    };

    /*******************************************************
     * @desc : 리스트셋팅
     *******************************************************/
    private void setList() {
        TjLog.d(tag, "setList");
        if (_SearchTask != null) {
            if (!_SearchTask.getStatus().equals(AsyncTask.Status.FINISHED)) {
                // The old task is cancelled before a new one starts. Each scan fills its own list,
                // and only a task that is not cancelled puts it in _photoData.
                _SearchTask.cancel(false);
            }
        }

        // A new task object is needed each time, since an AsyncTask instance can be executed only
        // once.
        _SearchTask = new SearchTask();
        //테스크에서 실행한다.
        _SearchTask.execute();
    }


    private void callGalley() {

        boolean rc = true;
        String[] projection = {MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME};

        // The MediaStore query only checks that at least one image exists; the cursor is closed
        // right away and its rows are not read.
        Cursor cursor =  _mainActivity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, "", null, null);

        if(cursor == null || cursor.getCount() == 0){
            rc = false;
            Toast.makeText(_mainActivity, _mainActivity.getResources().getString(R.string.strtoast_common_notexist_imagefile), Toast.LENGTH_SHORT).show();
        }
        if (cursor != null) {
            cursor.close();
        }

        // The picker dialog opens only when images exist; its callback rescans when it reports
        // "99".
        if(rc) {
            ThumbImageDialog tDialog = new ThumbImageDialog(mCallBackListener);
            tDialog.show(getChildFragmentManager(), tag);
        }

        // The guard is cleared synchronously, right after the dialog is shown or the toast raised,
        // not when the picker closes.
        _photoFlag = false;


    }


    ThumbImageDialog.CallBackListener mCallBackListener = new ThumbImageDialog.CallBackListener() {
        @Override
        public void onClick(String results) {
            // Any other result leaves the grid unchanged.
            if (results.equals("99")) {  //완료가 됐을 경우 리스트 재 조회.
                setList();
            }
        }
    };

    /**
     * Shows or hides the parent's tab layout by scroll direction: a smaller first visible position
     * than last time means scrolling up, and with status 1 it calls changeTabVisible(0); a larger
     * one with status 0 calls changeTabVisible(1). For example, moving from position 12 to 8 while
     * the status is 1 calls changeTabVisible(0).
     */
    AbsListView.OnScrollListener  _listScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            //스크롤이 동작하지 않으면 나가자.
            if(visibleItemCount == 0 ) return;

            //위로 스크롤 하는경우 상위레이아웃을 보여준다.
            if(_scrollpoint  > firstVisibleItem && _parentFrag.getStatus() == 1) {
                _parentFrag.changeTabVisible(0);
            }
            //아래로 스크롤 하는 경우 상위레이아웃을 숨긴다.
            else if(_scrollpoint  < firstVisibleItem && _parentFrag.getStatus() == 0) {
                _parentFrag.changeTabVisible(1);
            }
            // Stored on every non-empty scroll event so the next event compares against it.
            _scrollpoint = firstVisibleItem;
        }
    };

    /*******************************************************
     * @desc : 다이얼로그로 메시지를 보여준다.
     *******************************************************/
    private void alertShow(int poptype) {
        CustomAlertDialog p = null;
        CustomAlertDialog.AlertOption option = CustomAlertDialog.AlertOption.NONE;
        String Msg = "";
        String LeftBtnTitle = "";
        String RightBtnTitle = "";
        // The type is recorded before the gate check, and the gate closes before the dialog is
        // built, so a call made while an alert is open returns with nothing shown.
        _alertFlag = poptype;
        if (!_alertbl) { return; }

        _alertbl = false;

        //팝업구성을 위한 멤버변수
        switch (_alertFlag) {
            case _APPDEL:
                option = CustomAlertDialog.AlertOption.DELETE;
                Msg = getResources().getString(R.string.strmulti_msgbox_imgdel_question);
                LeftBtnTitle = getResources().getString(R.string.strmsgbox_common_cancel);
                RightBtnTitle = getResources().getString(R.string.strmsgbox_common_confirm);
                break;

            case _BANDEL:
                option = CustomAlertDialog.AlertOption.BANDELETE;
                Msg = getResources().getString(R.string.strmulti_msgbox_imgbandel_question);
                LeftBtnTitle = getResources().getString(R.string.strmsgbox_common_cancel);
                RightBtnTitle = getResources().getString(R.string.strmsgbox_common_confirm);
                break;

            case _BANTRANS:
                option = CustomAlertDialog.AlertOption.POPUP;
                Msg = getResources().getString(R.string.strmulti_msgbox_imgtras_question);
                LeftBtnTitle = getResources().getString(R.string.strmsgbox_common_no);
                RightBtnTitle = getResources().getString(R.string.strmsgbox_common_yes);
                break;
        }

        // The dialog is not cancelable, so it stays until a button is pressed, which reopens the
        // gate in mDialogClickListener.
        p = new CustomAlertDialog(mDialogClickListener, option);
        p.setLeftBtn(View.VISIBLE, LeftBtnTitle);
        p.setMidBtn(View.GONE, "");
        p.setRightBtn(View.VISIBLE, RightBtnTitle);
        p.setMsgText(Msg);
        p.setCancelable(false);
        p.show(getFragmentManager(), "start");
    }
    CustomAlertDialog.CallBackListener mDialogClickListener = new CustomAlertDialog.CallBackListener() {

        @Override
        public void onClick(View v, CustomAlertDialog.AlertOption option) {

            // The gate reopens on any button, including cancel.
            _alertbl = true; //플러그초기화
            switch (option) {
                //앱파일삭제
                case DELETE:
                    switch (v.getId()) {
                        case R.id.commonpopup_leftbtn:
                            break;
                        case R.id.commonpopup_rightbtn:
                            // Only the confirm button acts; the left button just closes the alert.
                            photoAppFileDel();
                            break;
                    }
                    break;

                //반주기파일 삭제
                case BANDELETE:
                    switch (v.getId()) {
                        case R.id.commonpopup_leftbtn:
                            break;

                        case R.id.commonpopup_rightbtn:
                            photoBanFileDel();
                            break;
                    }
                    break;

                    //반주기 파일전송
                case POPUP:
                    // Both buttons of the transfer alert open PhotoTransDialog; they differ only
                    // in which photos go in the list.
                    ArrayList<PhotoData> photoTranList = new ArrayList<PhotoData>();
                    switch (v.getId()) {

                        case R.id.commonpopup_leftbtn: //아니요(선택한 이미지만 전송)
                            for (int i = 0; i < _photoData.size(); i++) {
                                if (_photoData.get(i).getChecked()) {
                                    photoTranList.add(_photoData.get(i));
                                }
                            }
                            break;
                        // For example, with A checked and B already on the device, the left button
                        // sends A alone and the right sends A and B.
                        case R.id.commonpopup_rightbtn: //예(기존목록).
                            for (int i = 0; i < _photoData.size(); i++) { //선택 항목과 기존 전송 항목을 가져옴.
                                if (_photoData.get(i).getChecked() || _photoData.get(i).is_sendOk()) {
                                    photoTranList.add(_photoData.get(i));
                                }
                            }
                            break;
                    }
                    PhotoTransDialog pTransDialog = new PhotoTransDialog(photoTranList);
                    pTransDialog.show(getChildFragmentManager(), tag);
                    break;
            }
        }
    };
    /*******************************************************
     * @desc : 비동기방식
     *******************************************************/
    private class SearchTask extends AsyncTask<String, Void, Boolean> {
        //동기화
        AutoResetEvent _autoResetEvent = new AutoResetEvent(false);

        CustomProgressDialog _Progress;

        //백그라운드 조회 결과
        ArrayList<PhotoData> _scanData = new ArrayList<PhotoData>();

        @Override
        protected void onPreExecute() {

            // The progress dialog is shown before the scan and closed in showSongListAdapter or
            // onCancelled, whichever ends the task.
            _Progress = new CustomProgressDialog(_mainActivity);
            String progressMsg = getResources().getString(R.string.strprog_common_loading_imageload);
            _Progress.setText(progressMsg);
            _Progress.setCancelable(false); //취소 불가
            if (!_Progress.isShowing()) {
                _Progress.showDialog();
            }

        }

        /*******************************************************
         * @desc : doInBackground -
         *******************************************************/
        protected Boolean doInBackground(String... key) {
            TjLog.d(tag, "Thred doInBackground");

            // The scan fills _scanData only; _photoData is changed later, on the UI thread.
            setListDB();

            // Signals any waiter in syncCancel that the background work has ended, on both the
            // normal and the early cancelled return.
            _autoResetEvent.set();
            return true;
        }

        //작업완료 (UI변경)
        @Override
        protected void onPostExecute(Boolean result) {

            //그리기 함수
            showSongListAdapter();
            //연결상태동일


            _changeConStatus = false;

            TjLog.d(tag,"onPostExecute");
        }

        //취소됨
        @Override
        protected void onCancelled() {

            // A cancelled task still has to close its progress dialog, since showSongListAdapter,
            // which normally does it, is not called.
            if (_Progress.isShowing()) {
                _Progress.dismiss();
            }
            super.onCancelled();
        }

        /*******************************************************
         * @desc : 실제 미디어 파일정보를 읽어온다.
         *******************************************************/
        private void setListDB() { //파일목록 읽어오기
            String path = "";
            File file = null;
            if (Build.VERSION.SDK_INT > 28 ) {
                // Above API 28 photos live in the imgfiles subfolder of the app data directory,
                // otherwise in MY_PHOTO_PATH; the folder is created if missing.
                file = new File(_mainActivity.getBaseContext().getDataDir() + File.separator + "imgfiles" + File.separator);
            } else {
                file = new File(FilePathConst.MY_PHOTO_PATH);
            }
            if(!file.exists()) {
                file.mkdirs();
            }

            // The add tile is placed first, so it is index 0 of _photoData after the swap;
            // setExistInKaraoke starts at 1 to skip it.
            _scanData.add(new PhotoData(-1, "add", false, "", null));

            // listFiles returns null if the folder cannot be listed, which leaves just the add
            // tile; only names passing the JPEG filter are listed, in no guaranteed order.
            File[] listFiles = file.listFiles(filter);
            if (listFiles != null && listFiles.length > 0) { //파일이 존재한다면.
                for (File files : listFiles) { //파일리스트 루핑
                    // Cancellation is checked before each decode, so a superseded scan stops
                    // within one file.
                    if (isCancelled()) { //중간에 취소가 됬다면
                        _autoResetEvent.set(); //쓰레드 해제
                        return;
                    }

                    String fileName = files.getName();
                    path = files.getPath();
                    TjLog.d(path);
                    Bitmap bitmap = null;
                    BitmapFactory.Options options = new BitmapFactory.Options();

                    // Files over 100,000 bytes are decoded at sample size 10, others at 2, keeping
                    // memory per thumbnail down; a 250,000-byte photo takes the first branch.
                    // decodeFile returns null for an undecodable file, and that null is passed on
                    // to PhotoData.
                    if (new File(path).length() > 100000) { //100Kb 초과한다면

                        options.inSampleSize = 10;
                    } else {
                        options.inSampleSize = 2;
                    }
                    bitmap = BitmapFactory.decodeFile(path, options);
                    _scanData.add(new PhotoData(fileName,  false, path, bitmap));
                }
            }
        }
        /*******************************************************
         * @desc : 리스트뷰에 데이터 바인딩.
         *******************************************************/
        private void showSongListAdapter() {
            // Clears the destroy flag so a later initevent may load again.
            _destroyflag = false;
            // _photoData is refilled in place, so the adapter, built over this same list, keeps
            // its reference.
            _photoData.clear();
            _photoData.addAll(_scanData);
            //동기화가 데이터가 존재하면 동기화 작업을 실시한다.
            setExistInKaraoke();
            // The adapter is reattached if the grid has none.
            if (_gvImageView.getAdapter() == null) { _gvImageView.setAdapter(_photoAdapter); }
            _photoAdapter.notifyDataSetChanged(_photoData);

            TjLog.d(tag,"_progress is showing:" + _Progress.isShowing());

            //프로그래스 종료.
            if (_Progress.isShowing()) {
                _Progress.dismiss();
            }
        }

        //동기화 작업해제 실시
        public boolean syncCancel() {
            // Requests cancellation without interrupting, then blocks the caller up to 3000 ms for
            // the background work to signal; exceptions from either step are swallowed and the
            // result of cancel is returned.
            boolean isSuccess = false;
            try {
                isSuccess = super.cancel(false);
                _autoResetEvent.waitOne(3000);
            } catch (Exception e) {
            }
            return isSuccess;
        }
    }

    private void sendPacket(int packetId, List<UploadFileInfo> fileList) {
        // The packet id and file list go to the activity's upload request, with null as the last
        // argument.
        _mainActivity.requestUploadFileToKaraoke(packetId, fileList, null);
    }

    FilenameFilter filter = new FilenameFilter() {
        @Override
        public boolean accept(File dir, String name) {
            // Only all-lowercase or all-uppercase .jpg and .jpeg endings pass; mixed case such as
            // photo.Jpg, and other formats, stay out of the grid.
            return name.endsWith(".JPG") || name.endsWith(".jpg") || name.endsWith(".JPEG") || name.endsWith(".jpeg");
        }
    };


    private void photoAppFileDel() {

        // Deletes every checked file from the same folder the scan reads, then shows the
        // completion toast and rescans, so the grid is rebuilt from what remains.
        for(int i = 0; i< _photoAdapter.getCount(); i++) {

            if(_photoAdapter.getItem(i).getChecked()) {
                if (Build.VERSION.SDK_INT > 28 ) {
                    FileManagerExt.fileDelete(_mainActivity.getBaseContext().getDataDir() + File.separator + "imgfiles" + File.separator + _photoAdapter.getItem(i).get_fileName());
                } else {
                    FileManagerExt.fileDelete(FilePathConst.MY_PHOTO_PATH + _photoAdapter.getItem(i).get_fileName());
                }
            }
        }

        Toast.makeText(_mainActivity, getResources().getString(R.string.strmulti_msgbox_imgdel_complete),Toast.LENGTH_SHORT).show();
        setList();
    }

    private void photoBanFileDel() {
        // Two lists are built: all checked names for local cleanup, and, for the delete request,
        // only checked photos already on the device with their device order. For example, checked
        // A (on the device at order 0) and B (local only) send a request for A alone, yet both
        // files are removed locally when the 7230 reply reports success.
        List<PhotoFileInfo> photoDelList = new ArrayList<PhotoFileInfo>();
        List<String> deleteFileNames = new ArrayList<String>(); // 삭제 파일명
        for(int i = 0; i< _photoAdapter.getCount(); i++) {
            if (_photoAdapter.getItem(i).getChecked()) {
                deleteFileNames.add(_photoAdapter.getItem(i).get_fileName());

                if (_photoAdapter.getItem(i).is_sendOk()) {
                    PhotoFileInfo photoObject = new PhotoFileInfo(
                            _photoAdapter.getItem(i).get_order(), //순서
                            _photoAdapter.getItem(i).get_fileName()); //파일명
                    photoDelList.add(photoObject);
                }
            }
        }

        // The request list goes to the device, while the name list rides along as user data and
        // comes back in the 7230 reply handled in recieveFromSocket.
        _mainActivity.requestToKaraoke(0, 7230
                , new ReqDelPhotoList(photoDelList) //반주기 삭제목록
                , new SocketUserListData(7230, deleteFileNames) //UI 다시그릴 삭제목록
        );
    }

    /*******************************************************
     * @desc : 컨트롤들 상태 변경
     *******************************************************/
    private void setButton(boolean flag)
    {
    }

    //기존PC에 등록된 사진목록 비교하여 샹태 변동
    private void setExistInKaraoke() {
        // Without a device list, orders stay as they were and only the sort runs.
        if (_photoList != null) {
            if (_photoList.get_photoList() != null) {
                List<FileInfo> ExistAryList = _photoList.get_photoList();
                // Photos not found on the device get orders counting up from the device list size,
                // so they sort after every matched photo.
                int no = ExistAryList.size();
                for (int i = 1; i < _photoData.size(); i++) { //로컬에 설치되어있는.
                    PhotoData data = _photoData.get(i);
                    // Every photo's sent mark is reset before matching, so a mark from an earlier
                    // list does not linger.
                    data.set_sendOk(false); //전송안됨.
                    int order = -1;

                    // order is the entry's position in the device list; a match needs the same
                    // file name and a color code equal to GlobalVar's, and the first match wins.
                    // For example, a three-entry device list with local A matching entry 1 and B
                    // and C unmatched gives A order 1, B order 3 and C order 4.
                    for (FileInfo fileinfo : ExistAryList) { //살버에저장되어잇는 곡.
                        order += 1;
                        if (fileinfo.get_colorCode() == GlobalVar.getInstance().get_colorCode() && fileinfo.get_fileName().equals(data.get_fileName())) { //기존목록에 있니?
                            data.set_sendOk(true);
                            data.set_order(order);
                            break;
                        }
                    }
                    if (!data.is_sendOk()) { data.set_order(no++); }
                }
            }
        }
        //어댑터 컬렉션을 정렬한다.
        Collections.sort(_photoData, _comparator);
    }

    /**
     * Sorts by ascending order; Collections.sort is stable, so photos with equal orders keep their
     * scan order.
     */
    private Comparator<PhotoData> _comparator = new Comparator<PhotoData>() {
        @Override
        public int compare(PhotoData item0, PhotoData item1) {
            return ((item0.get_order() > item1.get_order()) ? 1 : (item0.get_order() == item1.get_order() ? 0 : -1));
        }
    };

}
