/*
 * Static facade that forwards text reading and writing to FileIoKt, and the copy and base-name
 * helpers to FileBaseKt, with no logic of its own. Each method returns or throws exactly what its
 * delegate does.
 */
package fileio;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

import org.jetbrains.annotations.NotNull;

public final class FileKt extends FileBaseKt {
   /**
    * Passes all four arguments through unchanged, mask and marker included.
    */
   public static String readText(File file, Charset charset, int mask, Object marker) throws IOException {
      return FileIoKt.readTextDefault(file, charset, mask, marker);
   }

   public static void writeText(File file, String text, Charset charset, int mask, Object marker) throws IOException {
      FileIoKt.writeTextDefault(file, text, charset, mask, marker);
   }

   @NotNull
   public static File copyTo(@NotNull File $this$copyTo, @NotNull File target, boolean overwrite, int bufferSize) throws IOException {
      return FileBaseKt.copyTo($this$copyTo, target, overwrite, bufferSize);
   }

   @NotNull
   public static String nameWithoutExtension(@NotNull File $this$nameWithoutExtension) {
      return FileBaseKt.nameWithoutExtension($this$nameWithoutExtension);
   }
}
