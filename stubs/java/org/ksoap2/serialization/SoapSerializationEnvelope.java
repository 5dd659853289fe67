// Stand-in for the ksoap2 library: SOAP 1.1 envelope that writes a SoapObject request and reads
// the reply into SoapObject/SoapPrimitive values.
package org.ksoap2.serialization;

import java.io.IOException;
import java.util.Vector;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class SoapSerializationEnvelope extends SoapEnvelope {
    /** .NET style: the method element takes its namespace as the default, so its children share it. */
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    /** Keeps the reference: properties added later are still sent. */
    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /**
     * The value inside the response element: null when it has no child, the child's value when it
     * has one, a Vector of the values when it has more.
     */
    public Object getResponse() throws SoapFault {
        if (bodyIn instanceof SoapFault)
            throw (SoapFault) bodyIn;
        if (!(bodyIn instanceof SoapObject))
            return null;
        SoapObject body = (SoapObject) bodyIn;
        if (body._values.isEmpty())
            return null;
        if (body._values.size() == 1)
            return body._values.get(0);
        return new Vector<Object>(body._values);
    }

    @Override
    public void write(XmlSerializer xs) throws IOException {
        SoapObject req = (SoapObject) bodyOut;
        xs.setPrefix("i", XSI);
        xs.setPrefix("d", XSD);
        xs.setPrefix("v", ENV);
        xs.startTag(ENV, "Envelope");
        xs.startTag(ENV, "Header");
        xs.endTag(ENV, "Header");
        xs.startTag(ENV, "Body");
        // .NET wants the parameters qualified by the method's namespace; otherwise they go unqualified
        String childNs = dotNet ? req._namespace : "";
        xs.setPrefix(dotNet ? "" : "n0", req._namespace);
        xs.startTag(req._namespace, req._name);
        for (int i = 0; i < req._names.size(); i++) {
            Object value = req._values.get(i);
            xs.startTag(childNs, req._names.get(i));
            if (value == null)
                xs.attribute(XSI, "nil", "true");
            else
                xs.text(value.toString());
            xs.endTag(childNs, req._names.get(i));
        }
        xs.endTag(req._namespace, req._name);
        xs.endTag(ENV, "Body");
        xs.endTag(ENV, "Envelope");
    }

    @Override
    public void parse(XmlPullParser xp) throws IOException, XmlPullParserException {
        bodyIn = null;
        xp.nextTag();
        xp.require(XmlPullParser.START_TAG, ENV, "Envelope");
        xp.nextTag();
        if (xp.getEventType() == XmlPullParser.START_TAG && "Header".equals(xp.getName())) {
            skip(xp);
            xp.nextTag();
        }
        xp.require(XmlPullParser.START_TAG, ENV, "Body");
        if (xp.nextTag() == XmlPullParser.END_TAG)
            return;
        if ("Fault".equals(xp.getName()) && ENV.equals(xp.getNamespace())) {
            Object fault = read(xp);
            String code = "", text = "";
            if (fault instanceof SoapObject) {
                SoapObject f = (SoapObject) fault;
                for (int i = 0; i < f._names.size(); i++) {
                    Object v = f._values.get(i);
                    if ("faultcode".equals(f._names.get(i)) && v != null)
                        code = v.toString();
                    else if ("faultstring".equals(f._names.get(i)) && v != null)
                        text = v.toString();
                }
            }
            bodyIn = new SoapFault(code, text);
        } else {
            bodyIn = read(xp);
        }
    }

    /**
     * Reads the element the parser is on: null for xsi:nil, a SoapPrimitive when it holds only
     * text, else a SoapObject of its children (an empty element gives an empty SoapObject).
     */
    private static Object read(XmlPullParser xp) throws IOException, XmlPullParserException {
        String ns = xp.getNamespace();
        String name = xp.getName();
        boolean nil = "true".equals(xp.getAttributeValue(XSI, "nil"));
        SoapObject obj = new SoapObject(ns, name);
        StringBuilder text = new StringBuilder();
        boolean hasChildren = false;
        int type;
        while ((type = xp.next()) != XmlPullParser.END_TAG) {
            if (type == XmlPullParser.START_TAG) {
                hasChildren = true;
                String child = xp.getName();
                obj.addProperty(child, read(xp));
            } else if (type == XmlPullParser.TEXT) {
                text.append(xp.getText());
            } else if (type == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("unexpected end of document in " + name);
            }
        }
        if (nil)
            return null;
        if (!hasChildren && text.length() > 0)
            return new SoapPrimitive(text.toString());
        return obj;
    }

    private static void skip(XmlPullParser xp) throws IOException, XmlPullParserException {
        int depth = 1;
        while (depth > 0) {
            int type = xp.next();
            if (type == XmlPullParser.START_TAG)
                depth++;
            else if (type == XmlPullParser.END_TAG)
                depth--;
            else if (type == XmlPullParser.END_DOCUMENT)
                throw new XmlPullParserException("unexpected end of document");
        }
    }
}
