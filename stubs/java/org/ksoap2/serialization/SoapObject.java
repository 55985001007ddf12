// Stand-in for ksoap2-android's SoapObject (not served): a named element with ordered properties (text or nested objects) and attributes.
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SoapObject {

    public final String namespace;
    public final String name;
    final List<String> names = new ArrayList<>();
    final List<Object> values = new ArrayList<>();
    final Map<String, String> attributes = new LinkedHashMap<>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public SoapObject addProperty(String name, Object value) {
        names.add(name);
        values.add(value);
        return this;
    }

    public SoapObject addSoapObject(SoapObject soapObject) {
        return addProperty(soapObject.name, soapObject);
    }

    /**
     * Attributes are kept in a map keyed by name, so adding the same name twice keeps only the
     * later value; ksoap2 keeps both in a list, and its getAttribute returns the first.
     */
    public void addAttribute(String name, String value) {
        attributes.put(name, value);
    }

    public Object getAttribute(String name) {
        if (!attributes.containsKey(name)) throw new RuntimeException("illegal property: " + name);
        return attributes.get(name);
    }

    public Object getProperty(int index) {
        return values.get(index);
    }

    public Object getProperty(String name) {
        int index = names.indexOf(name);
        if (index < 0) throw new RuntimeException("illegal property: " + name);
        return values.get(index);
    }

    public String getPropertyName(int index) {
        return names.get(index);
    }

    public boolean hasProperty(String name) {
        return names.contains(name);
    }

    public int getPropertyCount() {
        return values.size();
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder(name).append("{");
        for (int i = 0; i < names.size(); i++) out.append(names.get(i)).append("=").append(values.get(i)).append("; ");
        return out.append("}").toString();
    }
}
