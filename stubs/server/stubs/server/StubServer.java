// Stand-in for the app's servers (the API hosts, the OAuth host and the file host): one local HTTP server that keeps accounts, tokens and lists in memory.
package stubs.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Started on a free loopback port. The app reads the address from the system property
 * ru.torlenia.api.url: {@code System.setProperty("ru.torlenia.api.url", server.url())}.
 */
public final class StubServer {

    interface Handler {
        Exchange.Reply handle(Exchange ex) throws IOException;
    }

    private record Route(String method, Pattern path, boolean signedIn, Handler handler) {}

    private final HttpServer http;
    private final List<Route> routes = new ArrayList<>();
    private final List<String> received = new ArrayList<>();
    private final NewsApi news = new NewsApi(this);
    private final GeneticDiseasesApi geneticDiseases = new GeneticDiseasesApi(this);
    public final FeedbackApi feedback = new FeedbackApi(this);
    public final WebContentApi webContent = new WebContentApi(this);
    public final PaymentsApi payments = new PaymentsApi(this);
    private final InsuranceApi insurance = new InsuranceApi(this);
    final AuthApi auth;
    final AccountsApi accounts;
    final DirectoryApi directory;
    final SmsApi sms;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::serve);
        auth = new AuthApi(this);
        accounts = new AccountsApi(this);
        directory = new DirectoryApi(this);
        sms = new SmsApi(this);
        new FavoritesApi(this);
        new AssociationsApi(this);
        new SurveysApi(this);
        new PartnerProgramsApi(this);
        new PubMedApi(this);
        new FembApi(this);
        new ClinRecApi(this);
        new VidalApi(this);
    }

    private static StubServer shared;

    /**
     * One server for the whole test run, its address set as ru.torlenia.api.url: the app's clients
     * read the address once, when they are first made.
     */
    public static synchronized StubServer shared() throws IOException {
        if (shared == null) {
            shared = start();
            System.setProperty("ru.torlenia.api.url", shared.url());
        }
        return shared;
    }

    public static StubServer start() throws IOException {
        return start(0);
    }

    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.url());
    }

    /** Scheme, host and port, without a trailing slash. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** News events and reactions posted so far, as "id event additional" and "id reaction type". */
    public synchronized List<String> newsPosted() {
        return new ArrayList<>(news.posted);
    }

    /** Genetic-disease diagnostics orders received so far, each with the sender's account_id. */
    public synchronized List<JsonObject> geneticDiseaseOrders() {
        return new ArrayList<>(geneticDiseases.orders);
    }

    /** Insurance policy requests received so far, each with its insurer. */
    public synchronized List<JsonObject> insuranceRequests() {
        return new ArrayList<>(insurance.requests);
    }

    /** Every request received so far, as "METHOD /path?query". */
    public synchronized List<String> received() {
        return new ArrayList<>(received);
    }

    /** The last SMS code sent to the phone number, or null. */
    public synchronized String smsCode(String phone) {
        return sms.lastCode(phone);
    }

    /** Does what following the link in the confirmation e-mail does. */
    public synchronized void confirmEmail(String email) {
        accounts.confirm(email);
    }

    /** The account as accounts/me returns it, or null. */
    public synchronized JsonObject account(String email) {
        return accounts.find(email);
    }

    /** Makes every access token issued so far expire, so the next call needs a refresh. */
    public synchronized void expireAccessTokens() {
        auth.expireAll();
    }

    /** A plain placeholder picture: a PNG of one solid colour. */
    static byte[] placeholderPng(int width, int height, int rgb) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(rgb));
        g.fillRect(0, 0, width, height);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    void route(String method, String path, boolean signedIn, Handler handler) {
        routes.add(new Route(method, Pattern.compile(path), signedIn, handler));
    }

    private synchronized void serve(HttpExchange http) throws IOException {
        received.add(http.getRequestMethod() + " " + http.getRequestURI());
        Exchange.Reply reply = Exchange.error(404, "Не найдено");
        try {
            for (Route route : routes) {
                Matcher matcher = route.path.matcher(http.getRequestURI().getPath());
                if (!route.method.equals(http.getRequestMethod()) || !matcher.matches()) continue;
                Exchange ex = new Exchange(http, matcher);
                ex.account = auth.accountFor(ex.header("Authorization"));
                reply = route.signedIn && ex.account == null
                        ? Exchange.error(401, "Требуется авторизация")
                        : route.handler.handle(ex);
                break;
            }
        } catch (Exchange.Rejected e) {
            reply = Exchange.error(e.status, e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Exchange.error(400, "Некорректный запрос");
        }
        http.getResponseHeaders().set("Content-Type", reply.type());
        http.sendResponseHeaders(reply.status(), reply.body().length == 0 ? -1 : reply.body().length);
        try (OutputStream out = http.getResponseBody()) {
            out.write(reply.body());
        }
    }
}
