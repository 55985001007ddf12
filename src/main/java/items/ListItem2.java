package items;

import java.util.ArrayList;
import java.util.List;

import ru.torlenia.models.HasId;

/**
 * List row holding a title, a checked flag and the object it stands for.
 */
public class ListItem2<T> extends ListItem {

    private final String title;
    private final T item;
    private boolean checked;
    private boolean html;

    public ListItem2(String title, T item) {
        this(title, false, item);
    }

    public ListItem2(String title, boolean checked, T item) {
        this.title = title;
        this.checked = checked;
        this.item = item;
    }

    /**
     * Flips the checked flag of every row whose object has the given id.
     */
    public static <I extends HasId> void toggleById(List<ListItem2<I>> items, int id) {
        for (ListItem2<I> listItem : items) {
            if (listItem.getItem().getId() == id) {
                listItem.setChecked(!listItem.isChecked());
            }
        }
    }

    /**
     * Rows whose title contains the query, ignoring case.
     */
    public static <I> List<ListItem2<I>> filter(List<ListItem2<I>> items, String query) {
        List<ListItem2<I>> found = new ArrayList<>();
        for (ListItem2<I> listItem : items) {
            if (listItem.getTitle().toLowerCase().contains(query.toLowerCase())) {
                found.add(listItem);
            }
        }
        return found;
    }

    /**
     * The objects of the checked rows.
     */
    public static <I> List<I> toItems(List<ListItem2<I>> items) {
        List<I> checked = new ArrayList<>();
        for (ListItem2<I> listItem : items) {
            if (listItem.isChecked()) {
                checked.add(listItem.getItem());
            }
        }
        return checked;
    }

    public String getTitle() {
        return title;
    }

    public T getItem() {
        return item;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isHtml() {
        return html;
    }
}
