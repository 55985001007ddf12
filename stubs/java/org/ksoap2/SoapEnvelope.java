// Stand-in for ksoap2-android's SoapEnvelope (not served): the request and response bodies of one SOAP call.
package org.ksoap2;

public class SoapEnvelope {

    public static final int VER11 = 110;

    public final int version;
    public Object bodyOut;
    public Object bodyIn;

    public SoapEnvelope(int version) {
        this.version = version;
    }
}
