/*
 * Resolves a Uri to a File through FileUtils on a background thread, then gives the result to an
 * optional callback on the main thread.
 */
package app.uri;

import app.core.FileUtils;

import android.net.Uri;
import android.os.AsyncTask;

import java.io.File;

public class UriFileTask extends AsyncTask<Uri, Void, File> {

    private final FileUtils fileResolver;
    private final FileCallback callback;

    public UriFileTask(FileUtils fileResolver, FileCallback callback) {
        this.fileResolver = fileResolver;
        this.callback = callback;
    }

    @Override
    protected File doInBackground(Uri... params) {
        // Only the first Uri passed to execute is used; calling execute with none makes params[0]
        // throw.
        return fileResolver.getFileFromUri(params[0]);
    }

    @Override
    protected void onPostExecute(File file) {
        // With a null callback the resolved file is simply dropped.
        if (callback != null) {
            callback.onFileLoaded(file);
        }
    }

    public interface FileCallback {
        void onFileLoaded(File uri);
    }
}
