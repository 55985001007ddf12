/*
 * Extracts each entry of a zip archive into a target directory and reports per-entry progress as
 * local "unzip.progress" broadcasts through the application's LocalBroadcastManager. Entry
 * metadata comes from a ZipFile enumeration, while the bytes come from a ZipInputStream over the
 * same file. The loop advances both together, so it relies on both listing the entries in the same
 * order.
 */
package app.core;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.content.Intent;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import ru.torlenia.DoctorsHandbookApplication;

public abstract class Unzipper {

    public static void unzip(File zipFile, File targetDirectory) throws IOException {
        DoctorsHandbookApplication application = DoctorsHandbookApplication.getInstance();
        LocalBroadcastManager localBroadcaster = LocalBroadcastManager.getInstance(application);

        int BUFFER = 8192;
        ZipInputStream zis = new ZipInputStream(
                new BufferedInputStream(new FileInputStream(zipFile)));
        try {
            ZipFile zf = new ZipFile(zipFile);
            Enumeration<? extends ZipEntry> entries = zf.entries();
            while (entries.hasMoreElements() && zis.getNextEntry() != null) {
                ZipEntry entry = entries.nextElement();
                File file = new File(targetDirectory, entry.getName());
                // reject entries that would be written outside the target directory
                if (!file.getCanonicalPath().startsWith(targetDirectory.getCanonicalPath() + File.separator))
                    throw new IOException("Entry is outside of the target directory: " + entry.getName());
                // For a file entry the parent directory is created; a directory entry creates
                // itself and is then skipped.
                File dir = entry.isDirectory() ? file : file.getParentFile();
                if (!dir.isDirectory() && !dir.mkdirs())
                    throw new FileNotFoundException("Failed to ensure directory: " +
                            dir.getAbsolutePath());
                if (entry.isDirectory())
                    continue;
                if(!file.exists())
                    file.createNewFile();
                // This is the stored uncompressed size; when it is -1 (unknown), the computed
                // progress is negative and no broadcast is sent.
                long size = entry.getSize();
                FileOutputStream fOut = new FileOutputStream(file);
                try {
                    int count = 0;
                    byte[] buffer = new byte[BUFFER];
                    long total = 0;
                    int lastNotifiedProgress = 0;
                    // Reads only the current entry's data, since read returns -1 at the entry's
                    // end; an empty entry therefore writes nothing and never reaches the division.
                    while ((count = zis.read(buffer)) != -1) {
                        fOut.write(buffer, 0, count);
                        total += count;
                        // A broadcast goes out only when the integer percentage rises: for a
                        // 100000-byte entry an 8192-byte read gives 8 and sends, and later sends
                        // come at 16, 24 and so on. The counter restarts at 0 for each entry, and
                        // the extras carry bytes written and entry size rather than the
                        // percentage.
                        int progress = (int) (100 * total / size );
                        if(progress > lastNotifiedProgress){
                            Intent localIntent = new Intent("unzip.progress");
                            localIntent.putExtra("name", zipFile.getName());
                            localIntent.putExtra("progress", total);
                            localIntent.putExtra("total", size);
                            localBroadcaster.sendBroadcast(localIntent);
                            lastNotifiedProgress = progress;
                        }
                    }
                } finally {
                    fOut.close();
                }
            }
        } finally {
            zis.close();
        }
    }
}
