// Stand-in for the hyphenation library's hyphenator (no served package): keeps each text whole, no break points.
package hyphenation;

import java.util.Collections;
import java.util.List;

public class WordHyphenator {
    public static WordHyphenator forLanguage(HyphenationLanguage language) {
        return new WordHyphenator();
    }

    public List<String> hyphenate(String text) {
        return Collections.singletonList(text);
    }
}
