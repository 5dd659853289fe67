package kr.tj.tjsmartplay_B.webcom;

import java.net.SocketTimeoutException;

import kr.tj.tjsmartplay_B.common.GlobalVar;
import kr.tj.tjsmartplay_B.common.ServerURLManager;
import kr.tj.tjsmartplay_B.xmlparse.ReValDataSet;
import kr.tj.tjsmartplay_B.xmlparse.ReValString;
import kr.tj.tjsmartplay_B.xmlparse.ssdXmlParsing;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * SOAP 1.1 client for the .NET service. Every call posts to the same endpoint and differs only in
 * SOAP action, method name and parameters.
 */
public class WebService implements IWebComRequest {

    /**
     * Milliseconds given to HttpTransportSE, so each call waits at most 30 seconds (30000 / 1000).
     */
    private static final int TIME_OUT = 30000;
    /**
     * Read once when the class loads, so later changes in ServerURLManager do not reach it.
     */
    private static final String _NAMESPACE = ServerURLManager.getURL(3);
    /**
     * Endpoint that every envelope is posted to. Local variables named _URL in the methods below
     * hide this field and hold the SOAP action instead.
     */
    private final String _URL = ServerURLManager.getURL(7) + "/web_service/Service2.asmx";
    private String _serverType = GlobalVar.getInstance().get_serverTypeFull();

    /**
     * 해당 WebService에 요청을 하고, 받은 응답값을 가공해 반환한다.
     * @param _URL : SOAP_ACTION URL
     * @param envelope : SOAP_ENVELOPE
     * @return : 응답 결과값
     */
    private ReValString requestToWebService(String _URL, SoapSerializationEnvelope envelope) {
        ReValString reVal = new ReValString();

        // this._URL is the endpoint. The bare _URL parameter is only the SOAP action passed to
        // call().
        HttpTransportSE androidHttpTransport = new HttpTransportSE(this._URL, TIME_OUT);
        // Keeps request and response dumps on the transport for inspection.
        androidHttpTransport.debug = true;

        try {
            // Blocks for up to TIME_OUT, so this must not run on the Android main thread.
            androidHttpTransport.call(_URL, envelope);
            // 결과받기
            if (envelope.getResponse() instanceof SoapObject) {
                // Property 0 holds the check value and property 1 the payload.
                SoapObject objHeader = (SoapObject) envelope.getResponse();
                reVal.set_reChkVal(((SoapPrimitive)objHeader.getProperty(0)).toString());

                // A payload that is not a primitive becomes an empty string, not null.
                Object obj = objHeader.getProperty(1);
                if (obj instanceof SoapPrimitive)
                    reVal.set_reVal(((SoapPrimitive)obj).toString());
                else
                    reVal.set_reVal("");
            }
        } catch (SocketTimeoutException e) {
            // Timeouts and every other failure leave reVal at its defaults, so callers get an
            // empty check value instead of an exception.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Never null. A response that is not a SoapObject also returns the empty defaults.
        return reVal;
    }

    /**
     * 해당 WebService에 요청을 하고, 받은 응답값을 가공해 반환한다.
     * @param _URL : SOAP_ACTION URL
     * @param envelope : SOAP_ENVELOPE
     * @return : 응답 결과값
     */
    private ReValDataSet requestToWebServiceDs(String _URL, SoapSerializationEnvelope envelope) {
        ReValDataSet reVal = new ReValDataSet();


        // The endpoint and SOAP action are split the same way as in requestToWebService.
        HttpTransportSE androidHttpTransport = new HttpTransportSE(this._URL, TIME_OUT);
        androidHttpTransport.debug = true;

        try {
            androidHttpTransport.call(_URL, envelope);
            // 결과받기
            if (envelope.getResponse() instanceof SoapObject) {
                SoapObject objHeader = (SoapObject) envelope.getResponse();
                reVal.set_reChkVal(((SoapPrimitive)objHeader.getProperty(0)).toString());

                Object obj = objHeader.getProperty(1);
                if (obj instanceof SoapPrimitive) {
                    // The payload is an XML string. Elements whose names contain "Table" become
                    // rows.
                    ssdXmlParsing pars = new ssdXmlParsing(obj.toString());
                    reVal.set_reVal(pars.getData());
                } else {
                    // Unlike the string variant, a missing payload gives a null table, so callers
                    // must null-check get_reVal().
                    reVal.set_reVal(null);
                }
            }
        } catch (SocketTimeoutException e) {
            // On failure the table stays null and the check value stays empty.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return reVal;
    }

    @Override
    public ReValString setGcmInfo(String _app_type, String _privateno, String _gcm_id) {
        // SOAP action is the action base, "/" and the method name. It must match the name given to
        // SoapObject below.
        String _URL = ServerURLManager.getURL(6) + "/WS_SMARTPLAY_SetFcmInfo";

        //파라미터로 SoapObject를 생성한다. -> (파라미터명, get호출시 메소드이름)
        SoapObject request = new SoapObject(_NAMESPACE, "WS_SMARTPLAY_SetFcmInfo");
        //SoapSerializationEnvelope를 생성한다. (Soap버전으로 생성)
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        //net으로 부터 값을받을 경우 닷넷으로 셋팅하라
        envelope.dotNet = true;
        // Property names below are sent as element names and must match the service's parameter
        // names exactly.
        envelope.setOutputSoapObject(request);
        //파라미터로 받았던 전송할 변수값들을 설정한다. (파라미터의  이름, 값)
        request.addProperty("app_type", _app_type);
        request.addProperty("privateno", _privateno);
        request.addProperty("gcm_id", _gcm_id);

        // Returns the check value plus the payload as text.
        return requestToWebService(_URL, envelope);
    }

    @Override
    public ReValString setGcmUpdate(String _app_type, String _privateno, String _menu_id, String _use_yn) {
        // The action suffix and the SoapObject name must stay identical.
        String _URL = ServerURLManager.getURL(6) + "/WS_SMARTPLAY_SetFcmUpdate";

        //파라미터로 SoapObject를 생성한다. -> (파라미터명, get호출시 메소드이름)
        SoapObject request = new SoapObject(_NAMESPACE, "WS_SMARTPLAY_SetFcmUpdate");
        //SoapSerializationEnvelope를 생성한다. (Soap버전으로 생성)
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        //net으로 부터 값을받을 경우 닷넷으로 셋팅하라
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        //파라미터로 받았던 전송할 변수값들을 설정한다. (파라미터의  이름, 값)
        request.addProperty("app_type", _app_type);
        request.addProperty("privateno", _privateno);
        request.addProperty("menu_id", _menu_id);
        // use_yn is passed through as given, with no check here.
        request.addProperty("use_yn", _use_yn);

        return requestToWebService(_URL, envelope);
    }

    @Override
    public ReValDataSet getGcmSelect(String _app_type, String _privateno) {
        // The action suffix and the SoapObject name must stay identical.
        String _URL = ServerURLManager.getURL(6) + "/WS_SMARTPLAY_GetFcmSelect";
        //파라미터로 SoapObject를 생성한다. -> (파라미터명, get호출시 메소드이름)
        SoapObject request = new SoapObject(_NAMESPACE, "WS_SMARTPLAY_GetFcmSelect");

        //SoapSerializationEnvelope를 생성한다. (Soap버전으로 생성)
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        //net으로 부터 값을받을 경우 닷넷으로 셋팅하라
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        //파라미터로 받았던 전송할 변수값들을 설정한다. (파라미터의  이름, 값)
        request.addProperty("app_type", _app_type);
        request.addProperty("privateno", _privateno);

        // Table result. The table is null when the service sends no payload.
        return requestToWebServiceDs(_URL, envelope);
    }

    @Override
    public ReValString versionCheck(String _versionGubun, String _versionValue) {
        // The action suffix and the SoapObject name must stay identical.
        final String _URL = ServerURLManager.getURL(6)+"/WS_APP_VersionCheck";
        //파라미터로 SoapObject를 생성한다. -> (파라미터명, get호출시 메소드이름)
        SoapObject request = new SoapObject(_NAMESPACE, "WS_APP_VersionCheck");
        //SoapSerializationEnvelope를 생성한다. (Soap버전으로 생성)
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        //net으로 부터 값을받을 경우 닷넷으로 셋팅하라
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        //파라미터로 받았던 전송할 변수값들을 설정한다. (파라미터의  이름, 값)
        request.addProperty("VersionGubun", _versionGubun);
        request.addProperty("VersionValue", _versionValue);

        // String result. Callers read the check value and text payload.
        return requestToWebService(_URL, envelope);
    }

    @Override
    public ReValDataSet getSongList(String _songGubun, String _songVersion) {
        // The action path is VersionQuery while the Java method is getSongList. Keep the service
        // name, not the method name.
        final String _URL = ServerURLManager.getURL(6)+"/WS_APP_VersionQuery";
        //파라미터로 SoapObject를 생성한다. -> (파라미터명, get호출시 메소드이름)
        SoapObject request = new SoapObject(_NAMESPACE, "WS_APP_VersionQuery");
        //SoapSerializationEnvelope를 생성한다. (Soap버전으로 생성)
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        //net으로 부터 값을받을 경우 닷넷으로 셋팅하라
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        //파라미터로 받았던 전송할 변수값들을 설정한다. (파라미터의  이름, 값)
        request.addProperty("songgubun", _songGubun);
        request.addProperty("songversion", _songVersion);

        // Returns rows parsed from the XML payload.
        return requestToWebServiceDs(_URL, envelope);
    }

    @Override
    public ReValDataSet getSongSearch(String _pagesize, String _page, String _searchtext) {
        // pagesize and page are sent as strings, exactly as the caller formats them.
        final String _URL = ServerURLManager.getURL(6)+"/WS_APP_LyricSearch";
        //파라미터로 SoapObject를 생성한다. -> (파라미터명, get호출시 메소드이름)
        SoapObject request = new SoapObject(_NAMESPACE, "WS_APP_LyricSearch");
        //SoapSerializationEnvelope를 생성한다. (Soap버전으로 생성)
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        //net으로 부터 값을받을 경우 닷넷으로 셋팅하라
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        //파라미터로 받았던 전송할 변수값들을 설정한다. (파라미터의  이름, 값)
        request.addProperty("pagesize", _pagesize);
        request.addProperty("page", _page);
        request.addProperty("searchtext", _searchtext);

        // An empty result and a failed call both leave the table null or empty.
        return requestToWebServiceDs(_URL, envelope);
    }

    @Override
    public ReValDataSet getADVersionCheck(String _app_gubun, String _idx) {
        // The action path is ADVersionQuery. The service name differs from the method name.
        final String _URL = ServerURLManager.getURL(6)+"/WS_APP_ADVersionQuery";
        //파라미터로 SoapObject를 생성한다. -> (파라미터명, get호출시 메소드이름)
        SoapObject request = new SoapObject(_NAMESPACE, "WS_APP_ADVersionQuery");
        //SoapSerializationEnvelope를 생성한다. (Soap버전으로 생성)
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        //net으로 부터 값을받을 경우 닷넷으로 셋팅하라
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        //파라미터로 받았던 전송할 변수값들을 설정한다. (파라미터의  이름, 값)
        request.addProperty("app_gubun", _app_gubun);
        request.addProperty("idx", _idx);

        return requestToWebServiceDs(_URL, envelope);
    }

    @Override
    public ReValString checkEvent(String _phonenumber) {
        // The single phonenumber parameter is sent unchanged.
        final String _URL = ServerURLManager.getURL(6)+"/WS_APP_CheckEvent";
        //파라미터로 SoapObject를 생성한다. -> (파라미터명, get호출시 메소드이름)
        SoapObject request = new SoapObject(_NAMESPACE, "WS_APP_CheckEvent");
        //SoapSerializationEnvelope를 생성한다. (Soap버전으로 생성)
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        //net으로 부터 값을받을 경우 닷넷으로 셋팅하라
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        //파라미터로 받았던 전송할 변수값들을 설정한다. (파라미터의  이름, 값)
        request.addProperty("phonenumber", _phonenumber);

        return requestToWebService(_URL, envelope);
    }

    @Override
    public ReValDataSet getBannerList(String _app_gubun) {
        // The action and SoapObject name must stay identical.
        final String _URL = ServerURLManager.getURL(6)+"/WS_APP_SmartPlay_U_BannerList";
        //파라미터로 SoapObject를 생성한다. -> (파라미터명, get호출시 메소드이름)
        SoapObject request = new SoapObject(_NAMESPACE, "WS_APP_SmartPlay_U_BannerList");
        //SoapSerializationEnvelope를 생성한다. (Soap버전으로 생성)
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        //net으로 부터 값을받을 경우 닷넷으로 셋팅하라
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        //파라미터로 받았던 전송할 변수값들을 설정한다. (파라미터의  이름, 값)
        request.addProperty("app_gubun", _app_gubun);

        return requestToWebServiceDs(_URL, envelope);
    }

    @Override
    public ReValDataSet getMykaraokeList(String _geo_x, String _geo_y, String _distance) {
        // Coordinates and distance are sent as caller-formatted strings, and no parsing happens
        // here.
        final String _URL = ServerURLManager.getURL(6)+"/WS_APP_SmartPlay_B_Mykaraoke_GeoList";
        //파라미터로 SoapObject를 생성한다. -> (파라미터명, get호출시 메소드이름)
        SoapObject request = new SoapObject(_NAMESPACE, "WS_APP_SmartPlay_B_Mykaraoke_GeoList");
        //SoapSerializationEnvelope를 생성한다. (Soap버전으로 생성)
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        //net으로 부터 값을받을 경우 닷넷으로 셋팅하라
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        //파라미터로 받았던 전송할 변수값들을 설정한다. (파라미터의  이름, 값)
        request.addProperty("geo_x", _geo_x);
        request.addProperty("geo_y", _geo_y);
        request.addProperty("distance", _distance);

        // Returns rows parsed from the XML payload.
        return requestToWebServiceDs(_URL, envelope);
    }

    @Override
    public ReValDataSet getMykaraokeSelect(String _idx) {
        // The action and SoapObject name must stay identical.
        final String _URL = ServerURLManager.getURL(6)+"/WS_APP_SmartPlay_Common_Mykaraoke_Select";
        //파라미터로 SoapObject를 생성한다. -> (파라미터명, get호출시 메소드이름)
        SoapObject request = new SoapObject(_NAMESPACE, "WS_APP_SmartPlay_Common_Mykaraoke_Select");
        //SoapSerializationEnvelope를 생성한다. (Soap버전으로 생성)
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        //net으로 부터 값을받을 경우 닷넷으로 셋팅하라
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        //파라미터로 받았던 전송할 변수값들을 설정한다. (파라미터의  이름, 값)
        request.addProperty("idx", _idx);

        return requestToWebServiceDs(_URL, envelope);
    }

    @Override
    public ReValDataSet getMyKaraokePhotoList(String _phone_number, String _idx) {
        // The Java parameter is _phone_number, but the element name sent is "phonenumber".
        final String _URL = ServerURLManager.getURL(6)+"/WS_APP_SmartPlay_Common_Mykaraoke_PhotoList";
        //파라미터로 SoapObject를 생성한다. -> (파라미터명, get호출시 메소드이름)
        SoapObject request = new SoapObject(_NAMESPACE, "WS_APP_SmartPlay_Common_Mykaraoke_PhotoList");
        //SoapSerializationEnvelope를 생성한다. (Soap버전으로 생성)
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        //net으로 부터 값을받을 경우 닷넷으로 셋팅하라
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        //파라미터로 받았던 전송할 변수값들을 설정한다. (파라미터의  이름, 값)
        request.addProperty("phonenumber", _phone_number);
        request.addProperty("idx", _idx);

        return requestToWebServiceDs(_URL, envelope);
    }

    @Override
    public ReValDataSet getMyMovieFileInfo(String _phonenumber) {
        // The action and SoapObject name must stay identical.
        final String _URL = ServerURLManager.getURL(6)+"/WS_APP_MovieFile_Info";
        //파라미터로 SoapObject를 생성한다. -> (파라미터명, get호출시 메소드이름)
        SoapObject request = new SoapObject(_NAMESPACE, "WS_APP_MovieFile_Info");
        //SoapSerializationEnvelope를 생성한다. (Soap버전으로 생성)
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        //net으로 부터 값을받을 경우 닷넷으로 셋팅하라
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        //파라미터로 받았던 전송할 변수값들을 설정한다. (파라미터의  이름, 값)
        request.addProperty("phonenumber", _phonenumber);

        return requestToWebServiceDs(_URL, envelope);
    }

    @Override
    public ReValString setMyMovieFileUpdate(String _phone_number, String _ymdd, String _serial_no, String _song_no) {
        // The element names drop the underscores of the Java parameters: serialno and songno.
        final String _URL = ServerURLManager.getURL(6)+"/WS_APP_MovieFile_Info_update";
        //파라미터로 SoapObject를 생성한다. -> (파라미터명, get호출시 메소드이름)
        SoapObject request = new SoapObject(_NAMESPACE, "WS_APP_MovieFile_Info_update");
        //SoapSerializationEnvelope를 생성한다. (Soap버전으로 생성)
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        //net으로 부터 값을받을 경우 닷넷으로 셋팅하라
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        //파라미터로 받았던 전송할 변수값들을 설정한다. (파라미터의  이름, 값)
        request.addProperty("phonenumber", _phone_number);
        request.addProperty("ymdd", _ymdd);
        request.addProperty("serialno", _serial_no);
        request.addProperty("songno", _song_no);

        // String result carrying the check value.
        return requestToWebService(_URL, envelope);
    }
}
