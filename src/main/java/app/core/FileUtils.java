package app.core;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.text.format.Formatter;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import ru.torlenia.models.FileInfo;

/**
 * Files of the app: creating, reading, deleting and opening them, their type and size. The
 * instance methods work in the directories of the Context it is given.
 */
public final class FileUtils {

    private final Context context;

    public FileUtils(Context context) {
        this.context = context;
    }

    /**
     * Creates the missing directories above the given file path.
     */
    public static void createParentDirs(String path) {
        File parent = new File(path).getParentFile();
        if (parent != null)
            parent.mkdirs();
    }

    /**
     * Creates an empty file at the path, with its missing directories. Returns false when the file
     * already exists or cannot be created.
     */
    public static boolean createFile(String path) {
        createParentDirs(path);
        try {
            return new File(path).createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * A missing file counts as deleted.
     */
    public static boolean deleteFile(File file) {
        return file == null || !file.exists() || file.delete();
    }

    public static boolean deleteFile(String path) {
        return path == null || deleteFile(new File(path));
    }

    /**
     * Deletes the file, or the directory with everything in it.
     */
    public static void deleteRecursively(String path) {
        deleteTree(new File(path));
    }

    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        file.delete();
    }

    /**
     * The whole file as UTF-8 text; an empty string when it cannot be read.
     */
    public static String readFile(String path) {
        try (InputStream in = new FileInputStream(path)) {
            byte[] bytes = new byte[(int) new File(path).length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) break;
                read += n;
            }
            return new String(bytes, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * The first of the app's external and internal files directories (with the given subdirectory)
     * that can be written and has at least requiredBytes free; null when none has.
     */
    public static File getWritableDirectory(Context context, String subdir, long requiredBytes) {
        for (File root : new File[]{context.getExternalFilesDir(null), context.getFilesDir()}) {
            if (root == null) continue;
            File dir = new File(root, subdir);
            if ((dir.isDirectory() || dir.mkdirs()) && dir.canWrite() && dir.getUsableSpace() >= requiredBytes) {
                return dir;
            }
        }
        return null;
    }

    /**
     * getWritableDirectory in this instance's Context.
     */
    public File getWritableDirectory(String subdir, long requiredBytes) {
        return getWritableDirectory(context, subdir, requiredBytes);
    }

    /**
     * Shows the file in an app that views its type, handing it a content Uri of the app's
     * FileProvider (a file Uri may not leave the app from Android 7 on).
     */
    public static void openFile(Context context, String path) {
        File file = new File(path);
        startViewer(context, FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file),
                getMimeTypeFromName(file.getName()));
    }

    public void openFile(Context context, Uri uri, String mediaType) {
        startViewer(context, uri, mediaType);
    }

    private static void startViewer(Context context, Uri uri, String mediaType) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mediaType);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    private static String getMimeTypeFromName(String name) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.encode(name));
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        return type != null ? type : "application/octet-stream";
    }

    public String getMimeType(File file) {
        return getMimeTypeFromName(file.getName());
    }

    /**
     * For content URIs the type the provider reports, otherwise the type of the file extension.
     */
    public String getMimeType(Uri uri) {
        if ("content".equals(uri.getScheme())) {
            String type = context.getContentResolver().getType(uri);
            return type != null ? type : "application/octet-stream";
        }
        return getMimeTypeFromName(uri.getLastPathSegment() != null ? uri.getLastPathSegment() : "");
    }

    public long getFileSize(File file) {
        return file.length();
    }

    /**
     * The size in the user's units, e.g. "1.5 MB".
     */
    public String formatFileSize(File file) {
        return Formatter.formatFileSize(context, file.length());
    }

    /**
     * The file at the path, or null when there is none.
     */
    public File getFile(String path) {
        File file = new File(path);
        return file.exists() ? file : null;
    }

    /**
     * The photo file, or null when the camera wrote none.
     */
    public File prepareFile(File file) {
        return file != null && file.exists() && file.length() > 0 ? file : null;
    }

    /**
     * A new, not yet existing file with a unique name and the given extension among the app's
     * pictures.
     */
    public File createFileWithExtension(String extension) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        return new File(dir, UuidGenerator.generateUuid() + "." + extension);
    }

    /**
     * The file name.extension in the app's files directory, created when missing; null when it
     * cannot be created.
     */
    public File createFile(String name, String extension) {
        File file = new File(context.getFilesDir(), name + "." + extension);
        try {
            file.createNewFile();
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * True when the directory exists afterwards.
     */
    public boolean createDirectory(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    /**
     * Adds the text as a line at the end of the file.
     */
    public void appendToFile(String path, String text) {
        if (path == null) return;
        try (FileWriter writer = new FileWriter(path, true)) {
            writer.write(text);
            writer.write("\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * A file URI gives its file; other content is copied into the cache directory under its
     * display name. Null when it cannot be read.
     */
    public File getFileFromUri(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        File file = new File(context.getCacheDir(), getDisplayName(uri));
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) return null;
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    private String getDisplayName(Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return cursor.getString(0);
            }
        }
        return UuidGenerator.generateUuid();
    }

    /**
     * The file's name, size and MIME type, without an id.
     */
    public FileInfo map(File file) {
        return new FileInfo(null, file.getName(), getFileSize(file), getMimeType(file));
    }
}
