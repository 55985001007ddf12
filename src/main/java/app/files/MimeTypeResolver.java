package app.files;

import java.util.List;

/**
 * Matches a file's MIME type against the allowed ones; "image/*" allows every image type.
 */
public class MimeTypeResolver {

    public boolean isAllowed(String mimeType, List<String> allowedTypes) {
        if (mimeType == null || allowedTypes == null) {
            return false;
        }
        for (String allowed : allowedTypes) {
            if (allowed.equals(mimeType)
                    || (allowed.endsWith("/*") && mimeType.startsWith(allowed.substring(0, allowed.length() - 1)))) {
                return true;
            }
        }
        return false;
    }
}
