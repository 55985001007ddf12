// Stand-in for the drug database service: POST api/v1/databases answers the "vidal" database's current version with its download links (the file and a zip of it), and the files themselves, made from stubs/server/vidal.db (built from vidal.sql: sqlite3 vidal.db < vidal.sql).
package stubs.server;

import com.google.gson.JsonArray;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class VidalApi {

    static final Path DB = Path.of("stubs/server/vidal.db");
    static final int VERSION = 3;

    private final StubServer server;
    private final byte[] db;
    private final byte[] zip;

    VidalApi(StubServer server) {
        this.server = server;
        try {
            db = Files.readAllBytes(DB);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zipOut = new ZipOutputStream(out)) {
                zipOut.putNextEntry(new ZipEntry("vidal.db"));
                zipOut.write(db);
                zipOut.closeEntry();
            }
            zip = out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.route("POST", "/api/v1/databases", false, ex -> databases());
        server.route("GET", "/databases/vidal.db", false, ex -> file(db));
        server.route("GET", "/databases/vidal.zip", false, ex -> file(zip));
    }

    /** Whatever versions the app sends, the answer is the one version held here. */
    private Exchange.Reply databases() {
        JsonArray downloads = new JsonArray();
        downloads.add(Exchange.obj("file_type", "db", "filename", "vidal.db", "size", db.length,
                "md5", md5(db), "link", server.url() + "/databases/vidal.db"));
        downloads.add(Exchange.obj("file_type", "db_archive", "filename", "vidal.zip", "size", zip.length,
                "archived_filename", "vidal.db", "archived_size", db.length,
                "md5", md5(zip), "link", server.url() + "/databases/vidal.zip"));
        JsonArray databases = new JsonArray();
        databases.add(Exchange.obj("id", "vidal", "version", VERSION, "downloads", downloads));
        return Exchange.data(Exchange.obj("databases", databases));
    }

    private static Exchange.Reply file(byte[] bytes) {
        return new Exchange.Reply(200, "application/octet-stream", bytes);
    }

    private static String md5(byte[] bytes) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
