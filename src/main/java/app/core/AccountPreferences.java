/*
 * Keeps one shared instance that maps an Account and its nested User onto flat preference keys and
 * back. saveAccount spreads the fields over the per-field setters, getAccount rebuilds both
 * objects from the getters, and clear removes the keys again. Nested objects such as the city and
 * profession status are kept as Gson JSON text, and the specialization list as a JSON array.
 * logout chains token revocation, clearing of auth storage and of these keys, an analytics reset
 * and Firebase token deletion. A few checks (email confirmed, profession status valid, medic or
 * not) derive flags from the stored values.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.torlenia.DoctorsHandbookApplication;
import ru.torlenia.models.Account;
import ru.torlenia.models.City;
import ru.torlenia.models.Gender;
import ru.torlenia.models.ProfessionStatus;
import ru.torlenia.models.Specialization;
import ru.torlenia.models.User;
import ru.torlenia.network.AccessToken;
import ru.torlenia.network.apiclient.OauthApiClient;

import data.AuthStorage;

/**
 * Stores the signed-in account and doctor profile in the private "ru.torlenia" preferences.
 * Setters use apply(), so getters see new values at once while the disk write happens later.
 */
public class AccountPreferences {
    /**
     * The entry isMedic looks for in the stored specialization list; matching goes through
     * Specialization.equals.
     */
    private static final Specialization NON_MEDIC_SPECIALIZATION = new Specialization(162, "Не медик");

    /**
     * Created lazily by getInstance; the constructor reads the application object, so the first
     * call must come after that object exists.
     */
    private static AccountPreferences INSTANCE = null;

    private SharedPreferences preferences;
    private Gson gson;

    protected AccountPreferences() {
        preferences = DoctorsHandbookApplication.getInstance().getSharedPreferences("ru.torlenia", Context.MODE_PRIVATE);
        gson = new Gson();
    }

    public static AccountPreferences getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new AccountPreferences();
        }

        return INSTANCE;
    }

    public String getAccountProvider() {
        return preferences.getString("account.provider", null);
    }

    public void setAccountProvider(String provider) {
        preferences.edit().putString("account.provider", provider).apply();
    }

    public String getDoctorId() {
        return preferences.getString("doctor.id", null);
    }

    public void setDoctorId(String id) {
        preferences.edit().putString("doctor.id", id).apply();
    }

    public String getAccountUid() {
        return preferences.getString("account.uid", null);
    }

    public void setAccountUid(String uid) {
        preferences.edit().putString("account.uid", uid).apply();
    }

    public String getAccountEmail() {
        return preferences.getString("account.email", null);
    }

    public void setAccountEmail(String email) {
        preferences.edit().putString("account.email", email).apply();
    }

    public String getAccountPhone() {
        return preferences.getString("account.phone", null);
    }

    public void setAccountPhone(String phone) {
        preferences.edit().putString("account.phone", phone).apply();
    }

    public String getAccountConfirmedAt() {
        return preferences.getString("account.confirmed_at", null);
    }

    public void setAccountConfirmedAt(String confirmedAt) {
        preferences.edit().putString("account.confirmed_at", confirmedAt).apply();
    }

    public String getDoctorFirstName() {
        return preferences.getString("doctor.first_name", null);
    }

    public void setDoctorFirstName(String name) {
        // Null and the literal text "null" are both stored as "", so after saveAccount the getter
        // returns "" for a missing name; it returns null only when the key was never written or
        // was cleared.
        if (name == null || name.equals("null")) {
            name = "";
        }

        preferences.edit().putString("doctor.first_name", name).apply();
    }

    public String getDoctorLastName() {
        return preferences.getString("doctor.last_name", null);
    }

    public void setDoctorLastName(String name) {
        // Same normalization as setDoctorFirstName: null or "null" becomes "".
        if (name == null || name.equals("null")) {
            name = "";
        }

        preferences.edit().putString("doctor.last_name", name).apply();
    }

    public String getDoctorPatronymic() {
        return preferences.getString("doctor.patronymic", null);
    }

    public void setDoctorPatronymic(String name) {
        // Same normalization as setDoctorFirstName: null or "null" becomes "".
        if (name == null || name.equals("null")) {
            name = "";
        }

        preferences.edit().putString("doctor.patronymic", name).apply();
    }

    public int getDoctorGender() {
        // Falls back to the id of Gender.NO_SELECTED when no gender has been stored.
        return preferences.getInt("doctor.gender", Gender.NO_SELECTED.getId());
    }

    public void setDoctorGender(int gender) {
        preferences.edit().putInt("doctor.gender", gender).apply();
    }

    public int getDoctorGrade() {
        return preferences.getInt("doctor.grade", 0);
    }

    public void setDoctorGrade(int grade) {
        preferences.edit().putInt("doctor.grade", grade).apply();
    }

    public int getDoctorYearOfBirth() {
        // -1 marks a year of birth that was never stored.
        return preferences.getInt("doctor.year_of_birth", -1);
    }

    public void setDoctorYearOfBirth(int year) {
        preferences.edit().putInt("doctor.year_of_birth", year).apply();
    }

    public String getDoctorImageUrl() {
        // When the key is absent this returns the four-character text "null", not a Java null, so
        // callers see that text.
        return preferences.getString("doctor.image_url", "null");
    }

    public void setDoctorImageUrl(String imageUrl) {
        preferences.edit().putString("doctor.image_url", imageUrl).apply();
    }

    public String getDoctorThumbnailUrl() {
        return preferences.getString("doctor.image_url", null);
    }

    public void setDoctorThumbnailUrl(String imageUrl) {
        preferences.edit().putString("doctor.image_url", imageUrl).apply();
    }

    /**
     * Returns the secondary specializations: an empty list when only one is stored, otherwise the
     * stored list minus the first entry flagged main, or minus the first entry when none is
     * flagged. Example: [A, B(main), C] gives [A, C]; [A, B] with no main gives [B]. An absent key
     * yields the immutable empty list from getListPref unchanged.
     */
    @Deprecated
    public List<Specialization> getSpecializations() {
        List<Specialization> specializationList = getListPref("doctor.specializations", Specialization.class);

        if (specializationList == null || specializationList.isEmpty()) {
            return specializationList;
        }

        if (specializationList.size() == 1) {
            return new ArrayList<>();
        }

        for (Specialization specialization : specializationList) {
            if (specialization.isMain()) {
                // Returning right after the removal ends the for-each loop, so the list is never
                // iterated again after it has been changed.
                specializationList.remove(specialization);
                return specializationList;
            }
        }

        specializationList.remove(0);

        return specializationList;
    }

    /**
     * Picks the entry getSpecializations drops: the only one, the first flagged main, or else the
     * first; null when none are stored.
     */
    @Deprecated
    public Specialization getMainSpecialization() {
        List<Specialization> specializationList = getListPref("doctor.specializations", Specialization.class);

        if (specializationList == null || specializationList.isEmpty()) {
            return null;
        }

        if (specializationList.size() == 1) {
            return specializationList.get(0);
        }

        for (Specialization specialization : specializationList) {
            if (specialization.isMain()) {
                return specialization;
            }
        }

        return specializationList.get(0);
    }

    public List<Specialization> getSpecializationList() {
        return getListPref("doctor.specializations", Specialization.class);
    }

    public ProfessionStatus getProfessionStatus() {
        // Null when no status JSON is stored, which is also the case after
        // setProfessionStatus(null).
        return getObjectPref("doctor.profession_status", ProfessionStatus.class);
    }

    public void setProfessionStatus(ProfessionStatus status) {
        putObjectPref("doctor.profession_status", status);
    }

    public City getCity() {
        return getObjectPref("doctor.city", City.class);
    }

    public void setCity(City city) {
        putObjectPref("doctor.city", city);
    }

    /**
     * Проверка на подтвержденный аккаунт.
     * @return если аккаунт подвержден, то true, иначе false
     */
    public boolean isEmailConfirmed() {
        return !TextUtils.isEmpty(getAccountConfirmedAt());
    }

    /**
     * Проверка статуса профессии.
     * @return true, если статус указан и его id не равен ни 5, ни 6, иначе false
     */
    public boolean hasValidProfessionStatus() {
        // Each getProfessionStatus call parses the stored JSON again, so up to three separate
        // objects are built for one check.
        return getProfessionStatus() != null
                && getProfessionStatus().getId() != 5
                && getProfessionStatus().getId() != 6;
    }

    /**
     * Проверка специализации на немедика.
     * @return true, если не указана специализация "не медик", иначе false
     */
    public boolean isMedic() {
        // With no stored specializations the list is empty, so this returns true.
        return !getSpecializationList().contains(NON_MEDIC_SPECIALIZATION);
    }

    public Account getAccount() {
        // Each value is read from preferences separately and nothing is cached, so the objects
        // reflect whatever was last applied.
        return new Account(
                getAccountProvider(),
                getAccountUid(),
                getAccountEmail(),
                getAccountPhone(),
                getAccountConfirmedAt(),
                new User(
                        getDoctorId(),
                        getDoctorFirstName(),
                        getDoctorLastName(),
                        getDoctorPatronymic(),
                        getDoctorGender(),
                        getDoctorGrade(),
                        getDoctorYearOfBirth(),
                        getDoctorImageUrl(),
                        getDoctorThumbnailUrl(),
                        getSpecializationList(),
                        getProfessionStatus(),
                        getCity()
                )
        );
    }

    public void saveAccount(Account account) {
        if (account == null) {
            // Rejects null before any key is touched, so the stored account stays unchanged on
            // that failure.
            throw new IllegalArgumentException("Account argument can't be null");
        }

        Logger.t(getClass().getName()).d(account.toString());

        setAccountProvider(account.getProvider());
        setAccountUid(account.getUid());
        setAccountEmail(account.getEmail());
        setAccountPhone(account.getPhone());
        setAccountConfirmedAt(account.getEmailConfirmedAt());

        // Without user data only the account keys are overwritten; doctor fields from an earlier
        // save stay as they were.
        if (account.hasUserData()) {
            User user = account.getUser();
            setDoctorFirstName(user.getFirstName());
            setDoctorLastName(user.getLastName());
            setDoctorPatronymic(user.getPatronymic());
            setDoctorGender(user.getGender());
            setDoctorGrade(user.getGrade());
            setDoctorYearOfBirth(user.getYearOfBirth());
            setDoctorImageUrl(user.getImageUrl());
            setDoctorThumbnailUrl(user.getThumbnailUrl());
            // A null or empty list removes the key, see putListPref.
            setSpecializations(user.getSelectedSpecializations());
            setProfessionStatus(user.getProfessionStatus());
            setCity(user.getCity());
            setDoctorId(user.getId());
        }

        // Runs after every setter, and apply() has already updated the in-memory values, so
        // anything reading these preferences from here sees the new account.
        AnalyticsHelper.getInstance().updateUserProperties();
    }

    /**
     * Removes the account and doctor keys plus the push, rating, header and survey keys;
     * "user.counter" is not in the list, so the counter survives.
     */
    public void clear() {
        preferences
                .edit()
                .remove("account.provider")
                .remove("account.uid")
                .remove("account.email")
                .remove("account.phone")
                .remove("account.confirmed_at")
                .remove("doctor.first_name")
                .remove("doctor.last_name")
                .remove("doctor.patronymic")
                .remove("doctor.gender")
                .remove("doctor.grade")
                .remove("doctor.year_of_birth")
                .remove("doctor.image_url")
                .remove("doctor.image_url")
                .remove("doctor.specializations")
                .remove("doctor.profession_status")
                .remove("doctor.city")
                .remove("account.fcm_id")
                .remove("account.fcm_updated")
                .remove("user.rated")
                .remove("account.header_background")
                .remove("account.surveys_count")
                .remove("doctor.id")
                .apply();
    }

    public void setSpecializations(List<Specialization> specializationList) {
        // The TypeToken keeps the List<Specialization> element type so Gson can serialize each
        // element as a Specialization.
        Type type = new TypeToken<List<Specialization>>() {}.getType();
        putListPref("doctor.specializations", specializationList, type);
    }

    public void incrementUserCounter() {
        // Starting from the default -1, the first call stores 0 and the second 1.
        preferences.edit().putInt("user.counter", getUserCounter() + 1).apply();
    }

    public int getUserCounter() {
        return preferences.getInt("user.counter", -1);
    }

    public Boolean getUserRated() {
        return preferences.getBoolean("user.rated", false);
    }

    public void setUserRated(Boolean value) {
        preferences.edit().putBoolean("user.rated", value).apply();
    }

    public void logout() {
        // The token is read before AuthStorage is cleared, since revocation needs the access token
        // that clear discards.
        AccessToken token = AuthStorage.getInstance().getToken();
        OauthApiClient.getInstance().revokeToken(token.getAccessToken());

        AuthStorage.getInstance().clear();
        // getInstance() returns this same singleton, so this clears the keys held by this object.
        getInstance().clear();
        AnalyticsHelper.getInstance().clearUserProperties();

        // Runs last, after local state is gone, and on its own thread so logout returns without
        // waiting for it.
        deleteFirebaseInstanceAsync();
    }

    public void setAccountFcmId(String value) {
        preferences.edit().putString("account.fcm_id", value).apply();
    }

    public int getSurveysCount() {
        return preferences.getInt("account.surveys_count", 0);
    }

    public void setSurveysCount(int surveysCount) {
        preferences.edit().putInt("account.surveys_count", surveysCount).apply();
    }

    private void deleteFirebaseInstanceAsync() {
        new Thread(AccountPreferences::deleteFirebaseInstance).start();
    }

    private static void deleteFirebaseInstance() {
        FirebaseInstallations.getInstance().delete();
        FirebaseMessaging.getInstance().deleteToken();
        Logger.d("Firebase instanceId deleted");
    }

    /**
     * A null object stores null, which SharedPreferences treats as removing the key, so
     * getObjectPref then returns null.
     */
    private void putObjectPref(String key, Object obj) {
        String json = null;
        if (obj != null) {
            json = gson.toJson(obj);
        }

        preferences.edit().putString(key, json).apply();
    }

    private <T> T getObjectPref(String key, Class<T> classOfT) {
        String json = preferences.getString(key, null);
        return json == null ? null : gson.fromJson(json, classOfT);
    }

    public <T> List<T> getListPref(String key, Class<T> clazz) {
        String json = preferences.getString(key, null);
        if (json == null) {
            // Returns the shared immutable empty list, so callers must not add to it; a stored
            // list comes back from Gson as a mutable ArrayList.
            return Collections.emptyList();
        }

        // Builds ArrayList<clazz> at runtime because the generic type is erased; without it Gson
        // would not know the element class.
        Type typeOf = TypeToken.getParameterized(ArrayList.class, clazz).getType();
        return gson.fromJson(json, typeOf);
    }

    public <T> void putListPref(String key, List<T> items, Type type) {
        String json = null;
        // A null or empty list removes the key, so reading it back gives the empty list rather
        // than an empty JSON array.
        if (items != null && !items.isEmpty()) {
            json = gson.toJson(items, type);
        }

        preferences.edit().putString(key, json).apply();
    }
}
