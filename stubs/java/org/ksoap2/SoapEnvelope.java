// Stand-in for the ksoap2 library (org.ksoap2), which no registry here serves. Written from the
// app's callers: a SOAP 1.1 envelope with its outgoing and incoming bodies.
package org.ksoap2;

public class SoapEnvelope {
    public static final int VER11 = 110;
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    public Object bodyIn;
    public Object bodyOut;
    public String encodingStyle;
    public final int version;

    public SoapEnvelope(int version) {
        this.version = version;
    }
}
