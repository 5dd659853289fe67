// Stand-in for the ksoap2 library: a SOAP element with child properties (the request method
// element, or a reply element that has children or is empty).
package org.ksoap2.serialization;

import java.util.ArrayList;

public class SoapObject {
    final String _namespace;
    final String _name;
    final ArrayList<String> _names = new ArrayList<String>();
    final ArrayList<Object> _values = new ArrayList<Object>();

    public SoapObject(String namespace, String name) {
        _namespace = namespace;
        _name = name;
    }

    /** Adds a child element; properties are written in the order added. */
    public SoapObject addProperty(String name, Object value) {
        _names.add(name);
        _values.add(value);
        return this;
    }

    /** The value of the n-th child: a SoapPrimitive, a SoapObject, or null for xsi:nil. */
    public Object getProperty(int index) {
        return _values.get(index);
    }
}
