/*
 * Installs a database file shipped in the app's assets. It is copied to dbPath the first time, and
 * replaced whenever the asset version differs from the version saved in default shared preferences
 * under the key prefsVersion.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetDbCopier {

  private static void copyAssetToFile(Context cnt, String assetName, String toFileName)
      throws IOException {

    final InputStream is = cnt.getAssets().open(assetName);

    FileUtils.createParentDirs(toFileName);

    OutputStream os = new FileOutputStream(toFileName);

    byte[] buf = new byte[1024];
    int read;
    // read returns -1 at the end of the stream, which ends the loop.
    while ((read = is.read(buf)) > 0) {
      os.write(buf, 0, read);
    }

    os.flush();
    os.close();
    is.close();
  }

  public static void copyDatabaseIfNeeded(Context context,
      String assetPath, int assetVersion, String dbPath, String prefsVersion) {
    if (new File(dbPath).exists()) {
      // A missing saved version counts as 1, so an existing file with no saved version is kept
      // only when assetVersion is 1.
      int currentdbversion =
          PreferenceManager.getDefaultSharedPreferences(context).getInt(prefsVersion, 1);

      if (assetVersion != currentdbversion) {
        new File(dbPath).delete();
      }
    }

    if (!new File(dbPath).exists()) {
      try {
        AssetDbCopier.copyAssetToFile(context,
                assetPath, dbPath);

        // The version is recorded only after a complete copy. commit writes it synchronously.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putInt(prefsVersion, assetVersion);
        editor.commit();
      } catch (IOException e) {
        // Copy failures are rethrown as an Error, which catch (Exception) blocks do not intercept.
        throw new Error("Error copying database");
      }
    }
  }
}
