/*
 * Null-tolerant helpers for searching, filtering, joining titles and extracting ids from
 * collections of app models, plus small list conversions. Each search or filter treats a null
 * collection like an empty one and walks the elements in the collection's own iteration order. The
 * searches stop at the first match. Methods marked @Nonnull return a new list or set rather than
 * null.
 */
package app.core;

import android.util.Pair;

import com.google.common.collect.Collections2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Nonnull;

import org.w3c.dom.NodeList;

import ru.torlenia.models.HasId;
import ru.torlenia.models.TitledItem;
import ru.torlenia.models.ToId;

public class CollectionUtils {
    /**
     * A single-method interface, so callers can pass a lambda for every helper below.
     */
    public interface Predicate<T> {
        boolean test(T t);
    }

    /**
     * A null or empty collection gives true, since no element fails. The loop stops at the first
     * element that fails.
     */
    public static <T> boolean all(Collection<T> collection, Predicate<T> predicate) {
        if (isEmpty(collection)) {
            return true;
        }
        for (T elem : collection) {
            if (!predicate.test(elem)) {
                return false;
            }
        }
        return true;
    }

    /**
     * The mirror of all: a null or empty collection gives false, and the loop stops at the first
     * element that passes.
     */
    public static <T> boolean any(Collection<T> collection, Predicate<T> predicate) {
        if (isEmpty(collection)) {
            return false;
        }
        for (T elem : collection) {
            if (predicate.test(elem)) {
                return true;
            }
        }
        return false;
    }

    /**
     *
     * @param collection список, в котором ищем
     * @param predicate предикат
     * @return индекс элемента или null, если в списке ничего нет
     */
    public static <T> Integer indexOf(Collection<T> collection, Predicate<T> predicate) {
        // The index is zero-based and counted in iteration order, so for a List it matches the get
        // position. The result is null both for an empty input and when nothing matches, so
        // unboxing it straight into an int throws a NullPointerException.
        if (isEmpty(collection)) {
            return null;
        }
        int index = 0;
        for (T elem : collection) {
            if (predicate.test(elem)) {
                return index;
            }
            index++;
        }
        return null;
    }

    /**
     * Ids are compared numerically and the first match is returned, so if ids repeat, later
     * elements with the same id are never found.
     */
    public static <T extends HasId> T findById(Collection<T> collection, int id) {
        if (isEmpty(collection)) {
            return null;
        }
        for (T elem : collection) {
            if (elem.getId() == id) {
                return elem;
            }
        }
        return null;
    }

    /**
     *
     * @param collection список, в котором ищем
     * @param predicate предикат
     * @return первый элемент, удовлетворяющий условию; null, если такого нет.
     */
    public static <T> T findFirst(Collection<T> collection, Predicate<T> predicate) {
        if (isEmpty(collection)) {
            return null;
        }
        for (T elem : collection) {
            if (predicate.test(elem)) {
                return elem;
            }
        }
        return null;
    }

    public static <T extends HasId> Pair<Integer, T> findPairById(Collection<T> collection, int id) {
        if (isEmpty(collection)) {
            return null;
        }
        // Unlike indexOf, this position starts at 1: a match on the first element gives Pair(1,
        // elem) and a match on the third gives Pair(3, elem).
        int index = 1;

        for (T elem : collection) {
            if (elem.getId() == id) {
                return new Pair<>(index, elem);
            }
            index++;
        }
        return null;
    }

    @Nonnull
    public static <T extends HasId> List<Integer> getIds(List<T> elems) {
        if (isEmpty(elems)) {
            return new ArrayList<>();
        }

        // Collections2.transform returns a lazy view that applies ToId to each element. Copying it
        // into an ArrayList evaluates it once and keeps the result order, and the copy no longer
        // follows later changes to elems.
        return new ArrayList<>(Collections2.transform(elems, new ToId()));
    }

    @Nonnull
    public static <T extends HasId> Set<Integer> getIdSet(Collection<T> elems) {
        if (isEmpty(elems)) {
            return new HashSet<>();
        }

        // The HashSet drops duplicate ids and does not keep the input order.
        return new HashSet<>(Collections2.transform(elems, new ToId()));
    }

    @Nonnull
    public static <T> List<T> filter(Collection<T> collection, Predicate<T> predicate) {
        if (isEmpty(collection)) {
            return new ArrayList<>();
        }

        List<T> result = new ArrayList<>();
        for (T elem : collection) {
            if (predicate.test(elem)) {
                result.add(elem);
            }
        }
        return result;
    }

    public static <T extends TitledItem> String joinTitles(Collection<T> items, String defaultValue) {
        return joinTitles(items, ", ", defaultValue);
    }

    public static <T extends TitledItem> String joinTitles(Collection<T> items, String delim, String defaultValue) {
        StringBuilder sb = new StringBuilder();
        if (isNotEmpty(items)) {
            for (T item : items) {
                sb.append(item.getTitle());
                sb.append(delim);
            }
            // Each title is followed by delim, so the last delim in the builder is always the
            // trailing one, and deleting from its index to the end strips it. For titles A and B
            // with ", ", the builder holds "A, B, " and becomes "A, B".
            sb = sb.replace(sb.lastIndexOf(delim), sb.length(), "");
        } else {
            // With no items, defaultValue is appended as is, and a null default becomes the text
            // null, as StringBuilder.append does for a null String.
            sb.append(defaultValue);
        }
        return sb.toString();
    }

    public static boolean isEmpty(Collection collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection collection) {
        return collection != null && !collection.isEmpty();
    }

    public static boolean hasNodes(NodeList nodes) {
        return nodes != null && nodes.getLength() != 0;
    }

    /**
     *
     * @param collection Список значений.
     * @return Возвращает копию списка значений. Если null, то возвращает пустой массив.
     */
    public static <T> ArrayList<T> copyOf(Collection<? extends T> collection) {
        if (isEmpty(collection)) {
            return new ArrayList<>();
        }
        // Shallow copy: the new list can be changed independently, but it holds the same element
        // objects.
        return new ArrayList<>(collection);
    }

    public static <T> List<T> nullToEmpty(List<T> list) {
        if (list == null) {
            return new ArrayList<>();
        }
        // A non-null list is returned itself, not copied, so changes made through the result reach
        // the caller's list.
        return list;
    }

    public static <T> Collection<T> removeNulls(Collection<T> collection) {
        if (collection != null) {
            // Removes every null in place and returns the same collection, so the argument itself
            // changes. An unmodifiable collection throws UnsupportedOperationException here.
            collection.removeAll(Collections.singleton(null));
        }
        return collection;
    }

    public static <T> ArrayList<T> wrapInList(T item) {
        ArrayList<T> list = new ArrayList<>();
        // A Collection argument is flattened into the list rather than nested. A null item is not
        // a Collection, so it becomes a single null element.
        if (item instanceof Collection) {
            list.addAll((Collection) item);
        } else {
            list.add(item);
        }
        return list;
    }
}
