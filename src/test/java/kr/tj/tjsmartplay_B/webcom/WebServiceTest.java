/*
 * Starts a local HTTP server on a free port that records each request's SOAPAction header and the
 * first element in its SOAP Body, then answers with the status and envelope the test last set.
 * service() points a new WebService at that server, and reply() wraps a result in a
 * <method>Response/<method>Result envelope, so reply must run before the call it answers. Each
 * test then checks the captured method, namespace and parameters, and how the reply was turned
 * into ReValString or ReValDataSet.
 */
package kr.tj.tjsmartplay_B.webcom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import kr.tj.tjsmartplay_B.common.ServerURLManager;
import kr.tj.tjsmartplay_B.xmlparse.DataRow;
import kr.tj.tjsmartplay_B.xmlparse.ReValDataSet;
import kr.tj.tjsmartplay_B.xmlparse.ReValString;

/**
 * WebService through the ksoap2 replacement against an HTTP server in the test: the request it
 * sends, and how replies become ReValString / ReValDataSet as the screens read them.
 */
@RunWith(RobolectricTestRunner.class)
public class WebServiceTest {
    private HttpServer _server;
    /**
     * _action and _call hold what the latest request sent; _status and _reply, set by reply() or
     * directly, are what the handler sends back next.
     */
    private String _action;
    private Element _call;
    private int _status;
    private String _reply;

    /** ServerURLManager reads the base once, so the run's base (AppHarness's default) is set before WebService loads it. */
    @BeforeClass
    public static void runBase() {
        // The property is filled only when the run has not set it, so a base given to the run
        // wins.
        if (System.getProperty("tj.web.base") == null)
            System.setProperty("tj.web.base", "http://127.0.0.1:8080");
    }

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port for each test; service() reads the real port
        // back.
        _server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        _server.createContext("/web_service/Service2.asmx", ex -> {
            try {
                _action = ex.getRequestHeaders().getFirst("SOAPAction");
                DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
                // Namespace awareness is needed for getElementsByTagNameNS and for the namespace
                // checks that params() makes.
                f.setNamespaceAware(true);
                Element body = (Element) f.newDocumentBuilder().parse(new ByteArrayInputStream(ex.getRequestBody().readAllBytes()))
                        .getElementsByTagNameNS("http://schemas.xmlsoap.org/soap/envelope/", "Body").item(0);
                // The Body's first child can be whitespace text, so firstElement skips ahead to
                // the method element.
                _call = firstElement(body.getFirstChild());
            } catch (Exception e) {
                // A body that does not parse leaves no call to inspect, but the reply below is
                // still sent so the client gets an answer.
                _call = null;
            }
            byte[] out = _reply.getBytes(StandardCharsets.UTF_8);
            // The length is the UTF-8 byte count, not the character count, so a reply with
            // non-ASCII text is framed correctly.
            ex.sendResponseHeaders(_status, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        });
        _server.start();
    }

    @After
    public void stopServer() {
        // A delay of 0 closes the server at once, before the next test starts its own.
        _server.stop(0);
    }

    /** The app's WebService, its endpoint moved to this server (the base is read once per run). */
    private WebService service() {
        WebService ws = new WebService();
        // Only the host and port change; the path must stay the one the handler is registered on.
        ReflectionHelpers.setField(ws, "_URL", "http://127.0.0.1:" + _server.getAddress().getPort() + "/web_service/Service2.asmx");
        return ws;
    }

    private void reply(int status, String method, String result) {
        _status = status;
        // For example reply(200, "X", "<a/>") produces <XResponse
        // xmlns="urn:x"><XResult><a/></XResult></XResponse> inside the SOAP Body.
        _reply = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                + "<" + method + "Response xmlns=\"urn:x\"><" + method + "Result>" + result + "</" + method + "Result></" + method + "Response>"
                + "</soap:Body></soap:Envelope>";
    }

    private static Element firstElement(Node n) {
        while (n != null && n.getNodeType() != Node.ELEMENT_NODE) n = n.getNextSibling();
        return (Element) n;
    }

    /** The method element's children as "name=value" in order, each in the method's namespace. */
    private String params() {
        StringBuilder sb = new StringBuilder();
        for (Element p = firstElement(_call.getFirstChild()); p != null; p = firstElement(p.getNextSibling())) {
            // Every parameter must be in the method's namespace; a parameter sent unqualified
            // fails here.
            assertEquals(_call.getNamespaceURI(), p.getNamespaceURI());
            sb.append(p.getLocalName()).append('=').append(p.getTextContent()).append(' ');
        }
        // The trim drops the space after the last pair; a call with no parameters gives "".
        return sb.toString().trim();
    }

    @Test
    public void roomListSendsPositionAndReadsRows() {
        String m = "WS_APP_SmartPlay_B_Mykaraoke_GeoList";
        String payload = "<NewDataSet><Table><idx>1</idx><karaoke_nm>Song &amp; Joy</karaoke_nm><karaoke_tel1 /><karaoke_intro>hi</karaoke_intro></Table>"
                + "<Table><idx>2</idx><karaoke_nm>Echo</karaoke_nm></Table></NewDataSet>";
        // The dataset XML travels as escaped text inside reVal, so it is escaped once more; '&' is
        // replaced first so the entities added for '<' and '>' are not escaped twice, and "Song
        // &amp; Joy" becomes "Song &amp;amp; Joy", which reads back as "Song & Joy" after both
        // levels are undone.
        reply(200, m, "<reChkVal>99</reChkVal><reVal>" + payload.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") + "</reVal>");

        ReValDataSet r = service().getMykaraokeList("37.39466", "127.111182", "1");

        assertEquals(ServerURLManager.getURL(6) + "/" + m, _action);
        assertEquals(m, _call.getLocalName());
        assertEquals(ServerURLManager.getURL(3), _call.getNamespaceURI());
        // The values go out as the strings given, in argument order.
        assertEquals("geo_x=37.39466 geo_y=127.111182 distance=1", params());
        assertEquals("99", r.get_reChkVal());
        assertEquals(2, r.get_reVal().get_rows().size());
        DataRow first = r.get_reVal().get_rows().get(0), second = r.get_reVal().get_rows().get(1);
        assertEquals("Song & Joy", first.getValue("karaoke_nm"));
        assertEquals("", first.getValue("karaoke_tel1")); // an empty column
        assertEquals("2", second.getValue("idx"));
        // a column the row leaves out reads as "", not the other row's value
        assertEquals("", second.getValue("karaoke_intro"));
    }

    @Test
    public void movieUpdateSendsItsKeysAndReadsTheCheckValue() {
        reply(200, "WS_APP_MovieFile_Info_update", "<reChkVal>99</reChkVal><reVal>Y</reVal>");

        ReValString r = service().setMyMovieFileUpdate("01012345678", "2024-07-01", "1001", "90001");

        // ymdd carries the date argument as given, dashes included.
        assertEquals("phonenumber=01012345678 ymdd=2024-07-01 serialno=1001 songno=90001", params());
        assertEquals("99", r.get_reChkVal());
        assertEquals("Y", r.get_reVal());
    }

    @Test
    public void emptyResultGivesNoTableAndAFaultGivesTheDefaults() {
        reply(200, "WS_APP_LyricSearch", "<reChkVal>99</reChkVal><reVal />");
        // An empty reVal keeps the check value but gives no table at all (null), not an empty one.
        ReValDataSet none = service().getSongSearch("50", "1", "zzz");
        assertEquals("99", none.get_reChkVal());
        assertNull(none.get_reVal());

        // From here every request gets HTTP 500 with a SOAP Fault: a dataset call then falls back
        // to "" and null, and a string call to "" for both values.
        _status = 500;
        _reply = "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><soap:Fault>"
                + "<faultcode>soap:Server</faultcode><faultstring>down</faultstring></soap:Fault></soap:Body></soap:Envelope>";
        ReValDataSet failed = service().getBannerList("B");
        assertEquals("", failed.get_reChkVal());
        assertNull(failed.get_reVal());
        ReValString failedText = service().checkEvent("01012345678");
        assertEquals("", failedText.get_reChkVal());
        assertEquals("", failedText.get_reVal());
    }
}
