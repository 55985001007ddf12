// Stand-in for ksoap2-android's HttpTransportSE (not served): posts the envelope as SOAP 1.1 XML and reads the answer's body element back as SoapObjects.
package org.ksoap2.transport;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

import static java.nio.charset.StandardCharsets.UTF_8;

public class HttpTransportSE {

    private final String url;
    public boolean debug;
    public String requestDump;
    public String responseDump;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    public void call(String soapAction, SoapEnvelope envelope) throws IOException {
        // The SOAP 1.1 envelope namespace is written whatever envelope.version holds, whereas
        // ksoap2 picks the namespace from the version.
        StringBuilder body = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><v:Envelope xmlns:v=\"http://schemas.xmlsoap.org/soap/envelope/\"><v:Body>");
        write((SoapObject) envelope.bodyOut, body, true);
        String request = body.append("</v:Body></v:Envelope>").toString();
        if (debug) requestDump = request;
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("SOAPAction", soapAction);
        connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(request.getBytes(UTF_8));
        }
        int status = connection.getResponseCode();
        byte[] response = (status < 400 ? connection.getInputStream() : connection.getErrorStream()).readAllBytes();
        if (debug) responseDump = new String(response, UTF_8);
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Element root = factory.newDocumentBuilder().parse(new ByteArrayInputStream(response)).getDocumentElement();
            Element content = firstElement(firstElement(root));
            // A Fault body makes this stub throw an IOException from call; ksoap2 instead parses
            // the fault into bodyIn as a SoapFault.
            if (content == null || "Fault".equals(content.getLocalName())) throw new IOException("SOAP fault, HTTP " + status);
            envelope.bodyIn = read(content);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    private static void write(SoapObject object, StringBuilder out, boolean top) {
        // Only element names and property text are written, so attributes added with addAttribute
        // are dropped here, while ksoap2 serializes them.
        out.append("<n:").append(object.name).append(top ? " xmlns:n=\"" + object.namespace + "\">" : ">");
        for (int i = 0; i < object.getPropertyCount(); i++) {
            Object value = object.getProperty(i);
            if (value instanceof SoapObject) {
                write((SoapObject) value, out, false);
            } else {
                String name = object.getPropertyName(i);
                out.append("<n:").append(name).append(">").append(escape(String.valueOf(value))).append("</n:").append(name).append(">");
            }
        }
        out.append("</n:").append(object.name).append(">");
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** An element with child elements or attributes becomes a SoapObject, a text-only one its text. */
    private static Object read(Element element) {
        NamedNodeMap attributes = element.getAttributes();
        // Text-only elements come back as plain Strings, where ksoap2 returns SoapPrimitive
        // objects.
        if (firstElement(element) == null && attributes.getLength() == 0) return element.getTextContent();
        SoapObject object = new SoapObject(element.getNamespaceURI(), element.getLocalName());
        for (int i = 0; i < attributes.getLength(); i++) {
            Node attribute = attributes.item(i);
            if (!attribute.getNodeName().startsWith("xmlns")) object.addAttribute(attribute.getLocalName(), attribute.getNodeValue());
        }
        for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) object.addProperty(n.getLocalName(), read((Element) n));
        }
        return object;
    }

    private static Element firstElement(Element parent) {
        if (parent == null) return null;
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) return (Element) n;
        }
        return null;
    }
}
