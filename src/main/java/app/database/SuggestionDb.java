/*
 * Stores recent search queries per suggestion provider and reads them back newest first, using the
 * database handle and open/close methods inherited from DbAdapter. Each public method opens the
 * database itself and closes it when done, and addSuggestion caps each provider at its 50 newest
 * entries.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;

public class SuggestionDb extends DbAdapter {

    private static SuggestionDb instance;

    private SuggestionDb(Context context) {
        super(context);
    }

    public static SuggestionDb getInstance(Context context) {

        if (instance == null)
            synchronized (SuggestionDb.class) {
                if (instance == null) {
                    instance = new SuggestionDb(context);
                }
            }

        return instance;
    }

    /**
     * Returns query texts for one provider, newest first; a non-null query keeps only entries
     * containing it as a substring, while null returns them all.
     */
    public ArrayList getSuggestions(String query, int suggestionProvider) {

        ArrayList<String> suggestions = new ArrayList<>();

        open();
        Cursor cursor;

        String[] ensembleSet = {"query_text"};
        if (query != null) {
            cursor = database.query("suggestions",
                    ensembleSet, "suggestion_provider=" + suggestionProvider
                            + " AND query_text LIKE  '%' || ? || '%'",
                    new String[]{query}, null, null, "date DESC");
        } else {
            cursor = database.query("suggestions",
                    ensembleSet, "suggestion_provider=" + suggestionProvider,
                    null, null, null, "date DESC");
        }
        try {

            if (cursor.moveToFirst()) {
                do {

                    String suggestion = cursor.getString(0);

                    suggestions.add(suggestion);

                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Being in finally, the cursor and the database are closed even when reading fails.
            cursor.close();
            close();
        }
        return suggestions;
    }

    public void addSuggestion(String query, int suggestionProvider) {

        long date = System.currentTimeMillis();

        open();
        try {
            ContentValues initialValues = new ContentValues();
            initialValues.put("query_text", query);
            initialValues.put("suggestion_provider", suggestionProvider);
            initialValues.put("date", date);
            database.insert("suggestions", null, initialValues);
        } catch (RuntimeException ex) {
            Logger.t("DBSuggestion").d("ex=" + ex.getMessage());
        }

        // Runs even when the insert failed, so this provider's entries beyond the newest 50 are
        // still removed.
        trimSuggestions(50, suggestionProvider);

        close();

    }

    /**
     * Deletes a provider's rows beyond the newest maxSuggestions. LIMIT -1 means no limit, so the
     * subquery picks every row after the first maxSuggestions, for example the 3 oldest of 53 when
     * maxSuggestions is 50. Zero leaves the selection null, which deletes all rows of every
     * provider; negative values throw.
     */
    protected void trimSuggestions(int maxSuggestions,int suggestionProvider) {

        if (maxSuggestions < 0) {
            throw new IllegalArgumentException();
        }

        try {
            // Remove all but the last <n> suggestions from history
            String selection = null;
            if (maxSuggestions > 0) {
                selection = "_id IN (SELECT _id FROM suggestions WHERE suggestion_provider=" + suggestionProvider + " ORDER BY date DESC LIMIT -1 OFFSET " + maxSuggestions + ")";
            }
            database.delete("suggestions", selection, null);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

}
