/*
 * Reads analyses sections, each an id and a name, from the top_sections table through one shared
 * instance. The full list is loaded once into the inherited items list and reused afterwards.
 * getSectionNames builds its id-to-name map from that list, while getSectionById queries the
 * database on every call.
 */
package analyzes.cache;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;

import ru.torlenia.models.analyzes.AnalyzesSection;

public class SectionCache extends EntityCache<AnalyzesSection> {

    private static SectionCache instance;

    public static SectionCache getInstance(Context context) {
        if (instance == null) {
            synchronized (SectionCache.class) {
                if (instance == null) {
                    instance = new SectionCache(context);
                }
            }
        }
        return instance;
    }

    public SectionCache(Context context) {
        super(context);
    }

    /**
     * Returns the cached list itself, not a copy, so all callers share one list and any change to
     * it. The load runs only while the list is empty: an empty table is queried again on every
     * call, and rows read before a failure stay cached.
     */
    public ArrayList<AnalyzesSection> getSections() {

        if (items.isEmpty()) {

            AnalyzesSection section = new AnalyzesSection();

            openDatabase();

            String[] columns = {
                    "id",
                    "name"};

            // The name column is the GROUP BY argument, so sections sharing a name collapse into
            // one row.
            Cursor cursor = database.query("top_sections",
                    columns, null, null, "name", null, null);

            try {

                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    section.id = cursor.getInt(0);
                    section.name = cursor.getString(1);

                    items.add(section);

                    section = new AnalyzesSection();
                    cursor.moveToNext();
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                cursor.close();
                closeDatabase();
            }
        }
        return items;
    }

    /**
     * The last matching row wins; with no match a blank section is returned instead of null.
     */
    public AnalyzesSection getSectionById(int id) {

        AnalyzesSection section = new AnalyzesSection();

        openDatabase();

        String[] columns = {
                "id",
                "name"};

        Cursor cursor = database.query("top_sections",
                columns,
                "id = " + id,
                null, null, null, null);

        try {

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                section.id = cursor.getInt(0);
                section.name = cursor.getString(1);
                cursor.moveToNext();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            cursor.close();
            closeDatabase();
        }
        return section;
    }

    public HashMap<Integer, String> getSectionNames() {

        ArrayList<AnalyzesSection> sections = getSections();

        HashMap<Integer, String> sectionNames = new HashMap<Integer, String>();
        // If an id repeats, the later section's name replaces the earlier one.
        for (AnalyzesSection section : sections) {
            sectionNames.put(section.id, section.name);
        }

        return sectionNames;
    }
}
