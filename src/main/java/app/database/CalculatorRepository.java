/*
 * Loads the calculator catalogue from a bundled JSON asset once, in the constructor of a single
 * shared instance, and then answers lookups from memory. Calculators and their system id arrays
 * sit in two parallel lists, so index i of systemIds belongs to calculator i; getBySystemId and
 * searchCalculators rely on that pairing. After parsing, each system's count is filled in from
 * getBySystemId. Search results get the names of their systems joined into one string.
 */
package app.database;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Locale;

import ru.torlenia.models.calc.CalculatorData;
import ru.torlenia.models.calc.CalculatorSystem;

/**
 * The calculator catalogue: body systems and the calculators with their info texts, read once
 * from the asset calculators.json ({"systems": [{id, name}], "calculators": [{id, name,
 * latinName, description, algorithm, interpretation, sources, system_ids: [..]}]}).
 */
public class CalculatorRepository {

    private static CalculatorRepository instance;

    private final ArrayList<CalculatorSystem> systems = new ArrayList<>();
    private final ArrayList<CalculatorData> calculators = new ArrayList<>();
    /**
     * Parallel to calculators: entry i holds the system ids of calculator i, added in the same
     * loop step.
     */
    private final ArrayList<int[]> systemIds = new ArrayList<>();

    public static synchronized CalculatorRepository getInstance(Context context) {
        if (instance == null) {
            // Passes the application context, which the constructor uses only to open the asset.
            instance = new CalculatorRepository(context.getApplicationContext());
        }
        return instance;
    }

    private CalculatorRepository(Context context) {
        try (InputStream in = context.getAssets().open("calculators.json")) {
            JSONObject root = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            JSONArray systemArray = root.getJSONArray("systems");
            for (int i = 0; i < systemArray.length(); i++) {
                JSONObject json = systemArray.getJSONObject(i);
                CalculatorSystem system = new CalculatorSystem();
                system.id = json.getInt("id");
                system.name = json.getString("name");
                systems.add(system);
            }
            JSONArray calcArray = root.getJSONArray("calculators");
            for (int i = 0; i < calcArray.length(); i++) {
                JSONObject json = calcArray.getJSONObject(i);
                CalculatorData data = new CalculatorData();
                data.id = json.getInt("id");
                data.name = json.getString("name");
                // Optional texts: a missing key leaves the field null, while a missing id, name or
                // system_ids raises JSONException and aborts the whole load.
                data.latinName = json.optString("latinName", null);
                data.description = json.optString("description", null);
                data.algorithm = json.optString("algorithm", null);
                data.interpretation = json.optString("interpretation", null);
                data.sources = json.optString("sources", null);
                JSONArray ids = json.getJSONArray("system_ids");
                int[] dataSystemIds = new int[ids.length()];
                for (int j = 0; j < ids.length(); j++) {
                    dataSystemIds[j] = ids.getInt(j);
                }
                calculators.add(data);
                systemIds.add(dataSystemIds);
            }
        } catch (IOException | JSONException e) {
            // Any read or parse failure makes construction throw, so getInstance fails and
            // instance stays null.
            throw new IllegalStateException("calculators.json", e);
        }
        // Runs after all calculators are read, because a count needs the full list; a system that
        // no calculator names gets 0.
        for (CalculatorSystem system : systems) {
            system.count = getBySystemId(system.id).size();
        }
    }

    /**
     * Linear scan; the first calculator with the id wins, and null means no match.
     */
    public CalculatorData getCalculator(int id) {
        for (CalculatorData data : calculators) {
            if (data.id == id) {
                return data;
            }
        }
        return null;
    }

    public CalculatorSystem getCalculatorSystem(int id) {
        for (CalculatorSystem system : systems) {
            if (system.id == id) {
                return system;
            }
        }
        return null;
    }

    public ArrayList<CalculatorSystem> getCalculatorSystems() {
        // A new list, but it holds the same system objects.
        return new ArrayList<>(systems);
    }

    public int getCount() {
        return calculators.size();
    }

    public ArrayList<CalculatorData> getBySystemId(int systemId) {
        ArrayList<CalculatorData> result = new ArrayList<>();
        for (int i = 0; i < calculators.size(); i++) {
            for (int id : systemIds.get(i)) {
                if (id == systemId) {
                    result.add(calculators.get(i));
                    // Stops at the first match, so a calculator that lists a system twice is added
                    // once; for example, system_ids [2, 5, 2] asked for 2 gives one entry.
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Calculators whose name or Latin name contains the query, ignoring case; each result carries
     * the names of its systems in systems.
     */
    public ArrayList<CalculatorData> searchCalculators(String query) {
        // The query and the names are lowered with the same default locale. A null query throws
        // here, and an empty one matches every calculator because contains("") is true.
        String needle = query.toLowerCase(Locale.getDefault());
        ArrayList<CalculatorData> result = new ArrayList<>();
        for (int i = 0; i < calculators.size(); i++) {
            CalculatorData data = calculators.get(i);
            if (data.name.toLowerCase(Locale.getDefault()).contains(needle)
                    || (data.latinName != null && data.latinName.toLowerCase(Locale.getDefault()).contains(needle))) {
                StringBuilder names = new StringBuilder();
                for (int id : systemIds.get(i)) {
                    // Ids with no matching system are skipped, and the rest are joined with ", ";
                    // for example, ids [1, 3] naming Cardiology and Pulmonology give "Cardiology,
                    // Pulmonology".
                    CalculatorSystem system = getCalculatorSystem(id);
                    if (system != null) {
                        names.append(names.length() > 0 ? ", " : "").append(system.name);
                    }
                }
                // Writes into the shared catalogue object, so the joined names stay on it for
                // every later caller.
                data.systems = names.toString();
                result.add(data);
            }
        }
        return result;
    }

    /**
     * Same result as searchCalculators.
     */
    public ArrayList<CalculatorData> search(String query) {
        return searchCalculators(query);
    }
}
