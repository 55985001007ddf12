package items;

/**
 * Footer row of a paged list: the next page failed to load and can be asked for again.
 */
public class LoadingItem extends ListItem {
}
