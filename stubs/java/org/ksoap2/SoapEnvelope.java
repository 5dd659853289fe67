// Stand-in for the ksoap2 library (not served by a registry): SOAP 1.1 envelope base with only
// the members the app's WebService uses.
package org.ksoap2;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public abstract class SoapEnvelope {
    public static final int VER11 = 110;

    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";
    public static final String XSD = "http://www.w3.org/2001/XMLSchema";

    public int version;
    /** What the reply body held: the response element, or a SoapFault. */
    public Object bodyIn;
    /** The request element, written when the call is made. */
    public Object bodyOut;

    public SoapEnvelope(int version) {
        this.version = version;
    }

    /** Writes the whole request envelope. */
    public abstract void write(XmlSerializer xs) throws IOException;

    /** Reads a whole reply envelope into bodyIn. */
    public abstract void parse(XmlPullParser xp) throws IOException, XmlPullParserException;
}
