/*
 * Keeps saved calculation results in memory and mirrors them to a JSON file in the app's files
 * directory. A single shared instance holds the list, and init or load must run first because they
 * set the file that every later write goes to. Reads filter the list by calculator id, while save,
 * update and delete change the list and then rewrite the whole file. All public methods are
 * synchronized on the instance, so only one thread at a time changes the list or the file.
 */
package app.database;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import hirondelle.date4j.DateTime;
import ru.torlenia.models.calc.SavedCalculationItem;

/**
 * Saved calculation results, kept as a JSON array in the app's file saved_calculations.json.
 */
public class CalculationStorage {

    private static final CalculationStorage instance = new CalculationStorage();

    private File file;
    private final List<SavedCalculationItem> items = new ArrayList<>();

    public static CalculationStorage getInstance() {
        return instance;
    }

    /**
     * Loads only on the first call, because load sets file; later calls do nothing, even with
     * another Context.
     */
    public synchronized void init(Context context) {
        if (file == null) {
            load(context);
        }
    }

    /**
     * Reads the file again, dropping whatever was held.
     */
    public synchronized void load(Context context) {
        file = new File(context.getFilesDir(), "saved_calculations.json");
        items.clear();
        if (!file.exists()) {
            return;
        }
        try {
            // The whole file is read as UTF-8 text and parsed as one array; every key is read with
            // a required getter, so an entry missing any key raises JSONException.
            JSONArray array = new JSONArray(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                SavedCalculationItem item = new SavedCalculationItem();
                item.id = json.getString("id");
                item.calcId = json.getInt("calc_id");
                item.name = json.getString("name");
                item.comment = json.getString("comment");
                item.time = new DateTime(json.getString("time"));
                item.result = json.getString("result");
                item.interpretation = json.getString("interpretation");
                item.state = json.getString("state");
                items.add(item);
            }
        } catch (IOException | JSONException e) {
            // After a read or parse error, the items added before it stay in the list and the rest
            // are skipped.
            e.printStackTrace();
        }
    }

    /**
     * Returns a new list that holds the same item objects as the store, so changes made to them
     * show in later reads.
     */
    public synchronized List<SavedCalculationItem> getSavedCalculations(int calcId) {
        List<SavedCalculationItem> result = new ArrayList<>();
        for (SavedCalculationItem item : items) {
            if (item.calcId == calcId) {
                result.add(item);
            }
        }
        return result;
    }

    public synchronized boolean hasCalculations(int calcId) {
        return !getSavedCalculations(calcId).isEmpty();
    }

    public synchronized void save(SavedCalculationItem item) {
        items.add(item);
        write();
    }

    /**
     * Every entry with a matching id is replaced; with no match nothing changes, yet the file is
     * still rewritten.
     */
    public synchronized void update(SavedCalculationItem item) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).id.equals(item.id)) {
                items.set(i, item);
            }
        }
        write();
    }

    public synchronized void delete(String id) {
        // Walks backwards so that removing index i does not shift entries that are still to be
        // checked.
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i).id.equals(id)) {
                items.remove(i);
            }
        }
        write();
    }

    private void write() {
        try {
            JSONArray array = new JSONArray();
            for (SavedCalculationItem item : items) {
                JSONObject json = new JSONObject();
                json.put("id", item.id);
                json.put("calc_id", item.calcId);
                json.put("name", item.name);
                json.put("comment", item.comment);
                json.put("time", item.time.toString());
                json.put("result", item.result);
                json.put("interpretation", item.interpretation);
                json.put("state", item.state);
                array.put(json);
            }
            // Overwrites the file with the whole list each time.
            Files.write(file.toPath(), array.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("saved_calculations.json", e);
        }
    }
}
