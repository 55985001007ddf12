// Stand-in for the hyphenation library's language enum (no served package); only RU is used.
package hyphenation;

public enum HyphenationLanguage {
    RU
}
