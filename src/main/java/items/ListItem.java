package items;

/**
 * Common type of the rows shown in lists.
 */
public abstract class ListItem {
}
