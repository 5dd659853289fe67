// Stand-in for the ksoap2 library: a text-only element of a SOAP reply.
package org.ksoap2.serialization;

public class SoapPrimitive {
    private final String _value;

    public SoapPrimitive(String value) {
        _value = value;
    }

    /** The element text, entities and CDATA decoded. */
    @Override
    public String toString() {
        return _value;
    }
}
