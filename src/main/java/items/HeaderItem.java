package items;

/**
 * Header row placed before the items of a list.
 */
public class HeaderItem extends ListItem {
}
