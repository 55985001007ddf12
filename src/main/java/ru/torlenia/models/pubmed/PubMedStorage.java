/*
 * Keeps a local list of saved PubMed articles as one JSONArray, stored as a string in the app's
 * default SharedPreferences and loaded when an instance is built. articleToJson converts an
 * article when it is added, and jsonToArticle converts entries back when they are read. Entries
 * are found by PubMed id with a linear scan. Every change edits the in-memory array, then rewrites
 * the whole string through saveStorage. Each instance holds its own array, so instances from the
 * public constructor do not see each other's changes until rebuilt.
 */
package ru.torlenia.models.pubmed;

import app.core.FileUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PubMedStorage {
    private static PubMedStorage instance;
    private JSONArray jsStorage;
    /**
     * Preferences key under which the serialized array is stored.
     */
    private String PUBMED_STORAGE = "pubmed";
    private SharedPreferences sharedPreferences;
    private FileUtils fileManager;

    public PubMedStorage(Context context) {
        fileManager = new FileUtils(context);
        initStorage(context);
    }

    /**
     * The "id" key holds the PubMed id that getIndexOf searches on. org.json drops a key when put
     * gets null, so a null title or a missing local path leaves that key out; getLocalFilePath
     * returns null for "". jsonToArticle checks has() for the optional keys.
     */
    private JSONObject articleToJson(PubMedArticle article) {
        JSONObject jsArticle = new JSONObject();
        JSONObject jsIdObj;
        try {

            jsArticle.put("id", article.getPmID());
            jsArticle.put("title", article.getTitle());
            jsArticle.put("authors", article.getAuthors());
            jsArticle.put("journalVolume", article.getJournalVolume());
            jsArticle.put("journalMedlineTA", article.getJournalMedlineTA());
            jsArticle.put("journalPubDate", article.getJournalPubDate());
            jsArticle.put("pagination", article.getJournalPagination());
            jsArticle.put("abstractText", article.getAbstractText());
            jsArticle.put("copyright", article.getCopyright());
            jsArticle.put("filePath", article.getLocalFilePath());
            jsArticle.put("favorite", article.isFavorite());


            // Each map entry becomes an object with one key, like {"doi": "..."}, and
            // jsonToArticle reads every key of each object back into the map.
            JSONArray idArr = new JSONArray();
            for (String key : article.getArticleIds().keySet()) {
                jsIdObj = new JSONObject();
                jsIdObj.put(key, article.getArticleId(key));
                idArr.put(jsIdObj);
            }
            jsArticle.put("idMap", idArr);

            JSONArray urlArr = new JSONArray();
            for (String key : article.getResourceUrls().keySet()) {
                JSONObject js = new JSONObject();
                js.put(key, article.getResourceUrls().get(key));
                urlArr.put(js);
            }

            jsArticle.put("resourceUrls", urlArr);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsArticle;
    }

    /**
     * Returns the first entry whose id matches, or -1. An entry without an id throws, is logged
     * and skipped.
     */
    private int getIndexOf(String id) {
        for (int i = 0; i < jsStorage.length(); i++) {
            try {
                if (jsStorage.getJSONObject(i).getString("id").equals(id))
                    return i;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * Builds the shared instance on first use; later calls ignore their Context.
     */
    public static PubMedStorage getInstance(Context context) {
        if (instance == null) {
            instance = new PubMedStorage(context);
        }
        return instance;
    }

    /**
     * Missing or unparsable stored text both start an empty list, so a corrupt value is
     * overwritten on the next save.
     */
    private void initStorage(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String storage = sharedPreferences.getString(PUBMED_STORAGE, null);
        if (storage == null) {
            jsStorage = new JSONArray();
        } else {
            try {
                jsStorage = new JSONArray(storage);
            } catch (JSONException e) {
                jsStorage = new JSONArray();
            }
        }
    }

    /**
     * Title, authors, journalMedlineTA, journalPubDate, favorite and idMap are read without has().
     * If one is missing, the JSONException is logged and the article comes back filled only up to
     * that point.
     */
    private PubMedArticle jsonToArticle(JSONObject js) {
        PubMedArticle article = new PubMedArticle();
        try {
            article.setTitle((String) js.get("title"));
            article.setAuthors((String) js.get("authors"));

            if (js.has("journalVolume"))
                article.setJournalVolume((String) js.get("journalVolume"));

            article.setJournalMedlineTA((String) js.get("journalMedlineTA"));
            article.setJournalPubDate((String) js.get("journalPubDate"));

            if (js.has("pagination"))
                article.setJournalPagination((String) js.get("pagination"));

            if (js.has("abstractText")) {
                article.setAbstractText((String) js.get("abstractText"));
                article.setCopyright((String) js.get("copyright"));
            }

            if (js.has("filePath"))
                article.setLocalFilePath((String) js.get("filePath"));

            // The cast to Boolean works because articleToJson stores favorite as a boolean.
            article.setFavorite((Boolean) js.get("favorite"));

            JSONArray idArray = js.getJSONArray("idMap");
            for (int i = 0; i < idArray.length(); i++) {
                JSONObject jsIdObj = idArray.optJSONObject(i);
                Iterator<String> keyItr = jsIdObj.keys();
                while (keyItr.hasNext()) {
                    String key = keyItr.next();
                    article.addArticleId(key, jsIdObj.getString(key));
                }
            }

            // Without this key the article keeps its empty default map.
            if (js.has("resourceUrls")) {
                JSONArray resArray = js.getJSONArray("resourceUrls");
                HashMap<String, String> urlMap = new HashMap<>();
                for (int i = 0; i < resArray.length(); i++) {
                    JSONObject jsObj = resArray.optJSONObject(i);
                    Iterator<String> keyItr = jsObj.keys();
                    while (keyItr.hasNext()) {
                        String key = keyItr.next();
                        urlMap.put(key, jsObj.getString(key));
                    }
                }
                article.setResourceUrls(urlMap);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return article;
    }

    /**
     * apply() writes the preferences asynchronously, but the in-memory array already holds the
     * change, so reads through this instance see it at once.
     */
    private void saveStorage() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(PUBMED_STORAGE, jsStorage.toString());
        editor.apply();
    }

    /**
     * Appends even if the id is already stored; callers can check isArticleInStorage, and
     * getIndexOf only ever finds the first duplicate.
     */
    public void addArticleToStorage(PubMedArticle article) {
        jsStorage.put(articleToJson(article));
        saveStorage();
    }

    /**
     * Rebuilds the array without the entry at index. An unknown id gives -1, so every entry is
     * copied and the unchanged list is saved anyway.
     */
    public void deleteFromStorageByID(String id) {
        int index = getIndexOf(id);
        JSONArray tempArray = new JSONArray();
        try {
            for (int i = 0; i < jsStorage.length(); i++) {
                if (i != index) {
                    tempArray.put(jsStorage.get(i));
                } else {
                    // the removed article's downloaded file is deleted as well
                    JSONObject jsonObject = jsStorage.getJSONObject(i);
                    if (jsonObject.has("filePath")) {
                        FileUtils.deleteFile(jsonObject.getString("filePath"));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jsStorage = tempArray;
        saveStorage();
    }

    /**
     * A single try wraps the loop, so an unreadable entry ends it and the articles read so far are
     * returned.
     */
    public ArrayList<PubMedArticle> getAllArticles() {
        ArrayList<PubMedArticle> articles = new ArrayList<>();

        try {
            for (int i = 0; i < jsStorage.length(); i++) {
                JSONObject js = jsStorage.getJSONObject(i);
                articles.add(jsonToArticle(js));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return articles;
    }

    /**
     * Returns null when the id is not stored.
     */
    public PubMedArticle getArticleById(String id) {
        int index = getIndexOf(id);
        if (index != -1) {
            try {
                return jsonToArticle(jsStorage.getJSONObject(index));
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Each entry has its own try, so an unreadable entry, or one without favorite, is skipped and
     * the rest are still checked.
     */
    public ArrayList<PubMedArticle> getFavoritesArticle() {
        ArrayList<PubMedArticle> favorites = new ArrayList<>();
        for (int i = 0; i < jsStorage.length(); i++) {
            try {
                JSONObject js = jsStorage.getJSONObject(i);
                if (js.getBoolean("favorite")) {
                    favorites.add(jsonToArticle(js));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return favorites;
    }

    public boolean isArticleInStorage(String id) {
        return getIndexOf(id) != -1;
    }

    /**
     * An unknown id gives index -1, getJSONObject throws and the error is only logged; the array
     * is saved either way.
     */
    public void setFilePath(String id, String path) {
        int index = getIndexOf(id);
        try {
            jsStorage.getJSONObject(index).put("filePath", path);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        saveStorage();
    }

    /**
     * Flips the stored flag in place. An unknown id or a missing favorite key is logged and
     * nothing changes, but the save still runs.
     */
    public void toggleFavorite(String id) {
        int index = getIndexOf(id);
        try {
            if (jsStorage.getJSONObject(index).getBoolean("favorite")) {
                jsStorage.getJSONObject(index).put("favorite", false);
            } else {
                jsStorage.getJSONObject(index).put("favorite", true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        saveStorage();
    }
}
