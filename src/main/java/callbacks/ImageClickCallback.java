package callbacks;

/**
 * Receives an image click reported by a web page: the image url and its alt text.
 */
public interface ImageClickCallback {
    void onImageClick(String url, String alt);
}
