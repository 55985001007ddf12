package app.core;

import java.io.File;

public final class FileUtils {

    /**
     * Creates the missing directories above the given file path.
     */
    public static void createParentDirs(String path) {
        File parent = new File(path).getParentFile();
        if (parent != null)
            parent.mkdirs();
    }
}
