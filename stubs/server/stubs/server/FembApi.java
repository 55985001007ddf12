// Stand-in for the e-library's SOAP integration service (LogIn, Search) and its book files (page index with each page's text, and page images), over a few books held here.
package stubs.server;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import static java.nio.charset.StandardCharsets.UTF_8;

final class FembApi {

    private record Book(String id, String title, String author, String docType, String subject, int pages) {}

    private final List<Book> books = List.of(
            new Book("b101", "Кардиология. Национальное руководство.", "Шляхто Е", "Медицинские книги", "Кардиология", 3),
            new Book("b102", "Артериальная гипертензия у взрослых", "Минздрав", "Клинические рекомендации", "Кардиология", 2),
            new Book("b103", "Детская хирургия", "Исаков Ю", "Учебные материалы", "Хирургия", 2));

    private final Set<String> sessions = new HashSet<>();

    FembApi(StubServer server) {
        server.route("POST", "/opacg.femb.integration/", false, this::soap);
        server.route("GET", "/books/([^/]+)/files/assets/mobile/search/searchtext.js", false, this::index);
        server.route("GET", "/books/([^/]+)/files/assets/mobile/pages/page(\\d{4})_i2.jpg", false, this::page);
    }

    private Exchange.Reply soap(Exchange ex) throws java.io.IOException {
        Element call;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Element body = (Element) factory.newDocumentBuilder().parse(new ByteArrayInputStream(ex.body))
                    .getDocumentElement().getElementsByTagNameNS("*", "Body").item(0);
            call = (Element) body.getElementsByTagNameNS("*", "*").item(0);
        } catch (Exception e) {
            return fault("Некорректный запрос");
        }
        switch (call.getLocalName()) {
            case "LogIn":
                if (text(call, "userId").isEmpty() || text(call, "pass").isEmpty()) return fault("Неверный логин");
                String sessionId = UUID.randomUUID().toString();
                sessions.add(sessionId);
                return soapReply("<LogInResponse><sessionId>" + sessionId + "</sessionId></LogInResponse>");
            case "Search":
                if (!sessions.contains(text(call, "sessionId"))) return fault("Сессия не найдена");
                return search(ex, call);
            default:
                return fault("Неизвестный метод");
        }
    }

    /** The query holds conditions (value, point); a docType one must match, and any other one must. */
    private Exchange.Reply search(Exchange ex, Element call) {
        List<Book> found = new ArrayList<>();
        NodeList conditions = call.getElementsByTagNameNS("*", "condition");
        for (Book book : books) {
            boolean docTypeOk = true;
            boolean textOk = false;
            for (int i = 0; i < conditions.getLength(); i++) {
                Element condition = (Element) conditions.item(i);
                String value = text(condition, "value").toLowerCase(Locale.ROOT);
                String point = text(condition, "point");
                if (point.equals("docType")) {
                    docTypeOk = book.docType.toLowerCase(Locale.ROOT).contains(value);
                } else {
                    String field = switch (point) {
                        case "title" -> book.title;
                        case "author" -> book.author;
                        case "subject", "subjectHeaders" -> book.subject;
                        case "series" -> "";
                        default -> book.title + " " + book.author + " " + book.subject;
                    };
                    textOk |= value.equals("'*'") || field.toLowerCase(Locale.ROOT).contains(value);
                }
            }
            if (docTypeOk && textOk) found.add(book);
        }
        int start = Math.min(Integer.parseInt(text(call, "portionStart")), found.size());
        int end = Math.min(start + Integer.parseInt(text(call, "portionLength")), found.size());
        StringBuilder records = new StringBuilder();
        for (Book book : found.subList(start, end)) {
            records.append("<record><elCopy>").append(ex.header("Host") == null ? "" : "http://" + ex.header("Host"))
                    .append("/books/").append(book.id).append("</elCopy><title>").append(book.title)
                    .append("</title><author>").append(book.author).append("</author></record>");
        }
        return soapReply("<SearchResponse><recordsList size=\"" + found.size() + "\">" + records + "</recordsList></SearchResponse>");
    }

    private Exchange.Reply index(Exchange ex) {
        Book book = signedBook(ex);
        if (book == null) return Exchange.error(403, "Нет доступа");
        StringBuilder pages = new StringBuilder();
        for (int i = 1; i <= book.pages; i++) pages.append(i > 1 ? "," : "").append("{\"@ID\":").append(i).append(",\"#text\":\"Глава ").append(i).append(". ").append(book.title).append("\"}");
        return new Exchange.Reply(200, "application/javascript", ("{\"pages\":{\"page\":[" + pages + "]}}").getBytes(UTF_8));
    }

    private Exchange.Reply page(Exchange ex) {
        Book book = signedBook(ex);
        int number = Integer.parseInt(ex.path(2));
        if (book == null) return Exchange.error(403, "Нет доступа");
        if (number < 1 || number > book.pages) return Exchange.error(404, "Страница не найдена");
        return new Exchange.Reply(200, "image/png", StubServer.placeholderPng(560, 840, 0xF3EEDD));
    }

    /** Book files need the session cookie from LogIn. */
    private Book signedBook(Exchange ex) {
        String cookie = ex.header("Cookie");
        // Only a Cookie header holding nothing but the FembIntegration pair finds its session
        // here. HTTP lets one Cookie header carry several name=value pairs separated by "; ", and
        // such a header gives null here.
        if (cookie == null || !sessions.contains(cookie.replace("FembIntegration=", "").trim())) return null;
        for (Book book : books) if (book.id.equals(ex.path(1))) return book;
        return null;
    }

    private static String text(Element parent, String name) {
        NodeList nodes = parent.getElementsByTagNameNS("*", name);
        return nodes.getLength() == 0 ? "" : nodes.item(0).getTextContent().trim();
    }

    private static Exchange.Reply soapReply(String content) {
        return new Exchange.Reply(200, "text/xml; charset=utf-8", ("<?xml version=\"1.0\" encoding=\"utf-8\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body>"
                + content + "</s:Body></s:Envelope>").getBytes(UTF_8));
    }

    private static Exchange.Reply fault(String message) {
        // Unlike a SOAP 1.1 fault, which also carries a faultcode element, this one holds only a
        // faultstring.
        return new Exchange.Reply(500, "text/xml; charset=utf-8", ("<?xml version=\"1.0\" encoding=\"utf-8\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body><s:Fault><faultstring>"
                + message + "</faultstring></s:Fault></s:Body></s:Envelope>").getBytes(UTF_8));
    }
}
