package entries;

/**
 * The banner row at the top of the root TNM list; it carries no data.
 */
public class TnmListItem {
}
