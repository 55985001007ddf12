/*
 * Turns a user profile from a social sign-in into uid, names, email, birthday and gender.
 * createFrom for a SocialPerson sends VK and Twitter persons to private builders and splits the
 * display name for the rest. Google accounts copy given and family names directly.
 * setInitialsWithSplit and setBirthdayFromStr do the shared parsing.
 */
package ru.torlenia.models;

import android.text.TextUtils;

import com.github.gorbin.asne.core.persons.SocialPerson;
import com.github.gorbin.asne.twitter.TwitterPerson;
import com.github.gorbin.asne.vk.VKPerson;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

import hirondelle.date4j.DateTime;

public class SocialPersonData implements Serializable{

    /**
     * Dates arriving as dd.MM.yyyy are reparsed and rewritten as yyyy-MM-dd before being handed to
     * DateTime.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");
    private static final SimpleDateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd");

    private String uid;
    private String firstName;
    private String secondName;
    private DateTime birthday;
    private String email;
    private int gender;

    /**
     * The argument reaches the single-string constructor, so it is stored as uid and firstName
     * stays null.
     */
    public static SocialPersonData createFrom(String firstName) {
        return new SocialPersonData(firstName);
    }

    /**
     * @param uid уникальный идентификатор пользователя в соцальной сети
     */
    public SocialPersonData(String uid) {
        this.uid = uid;
        this.firstName = null;
        this.secondName = null;
        this.birthday = null;
        this.email = null;
        this.gender = Gender.NO_SELECTED.getId();
    }

    /**
     * gender is not assigned here, so it keeps the int default 0.
     */
    public SocialPersonData(String fullname, String uid, String email) {
        setInitialsWithSplit(fullname);
        this.uid = uid;
        this.email = email;
    }

    /**
     * VKPerson is checked before TwitterPerson. Any other SocialPerson gets id, email and a split
     * name, with birthday unset.
     */
    public static SocialPersonData createFrom(SocialPerson socialPerson) {
        if (socialPerson instanceof VKPerson) {
            return createFrom((VKPerson) socialPerson);
        }

        if (socialPerson instanceof TwitterPerson) {
            return createFrom((TwitterPerson) socialPerson);
        }

        SocialPersonData socialPersonData = new SocialPersonData(socialPerson);
        socialPersonData.setInitialsWithSplit(socialPerson.name);

        return socialPersonData;
    }

    /**
     * gender stays NO_SELECTED from the uid constructor, and birthday stays null.
     */
    public static SocialPersonData createFrom(GoogleSignInAccount account) {
        SocialPersonData socialPersonData = new SocialPersonData(account.getId());
        socialPersonData.firstName = account.getGivenName();
        socialPersonData.secondName = account.getFamilyName();
        socialPersonData.email = account.getEmail();
        return socialPersonData;
    }

    private SocialPersonData(SocialPerson socialPerson) {
        this(socialPerson.id);
        this.email = socialPerson.email;
    }

    private static SocialPersonData createFrom(VKPerson socialPerson) {
        SocialPersonData socialPersonData = new SocialPersonData(socialPerson);

        socialPersonData.firstName = socialPerson.firstName;
        socialPersonData.secondName = socialPerson.lastName;
        socialPersonData.setBirthdayFromStr(socialPerson.birthday, true);
        // sex 1 maps to FEMALE; any other value, 0 included, maps to MALE.
        socialPersonData.gender = socialPerson.sex == 1 ? Gender.FEMALE.getId() : Gender.MALE.getId();

        return socialPersonData;
    }

    private static SocialPersonData createFrom(TwitterPerson socialPerson) {
        SocialPersonData socialPersonData = new SocialPersonData(socialPerson);
        // The cast reads name through the field as declared on SocialPerson.
        socialPersonData.setInitialsWithSplit(((SocialPerson) socialPerson).name);

        return socialPersonData;
    }

    /**
     * With the flag true, the input is read as dd.MM.yyyy and rewritten, e.g. "07.03.1990" becomes
     * "1990-03-07". With it false, the string goes to DateTime as is. Empty input or a dd.MM.yyyy
     * parse failure leaves birthday unchanged; the exception is only printed.
     */
    private void setBirthdayFromStr(String birthdayStr, boolean isFromServerFormat) {
        if (TextUtils.isEmpty(birthdayStr)) {
            return;
        }
        try {
            if (isFromServerFormat) {
                Date date = dateFormat.parse(birthdayStr);
                birthdayStr = serverFormat.format(date);
                this.birthday = new DateTime(birthdayStr);
            } else {
                this.birthday = new DateTime(birthdayStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getEmail() {
        return email;
    }

    /**
     * Splits on runs of whitespace: "Ivan Petrov Jr" sets firstName "Ivan" and secondName "Petrov"
     * and drops the rest. A leading space yields an empty first token, so firstName becomes "".
     * Null or empty input changes nothing.
     */
    private void setInitialsWithSplit(String fullNameRaw) {
        if (TextUtils.isEmpty(fullNameRaw)) {
            return;
        }
        String[] nameParts = fullNameRaw.split("\\s+");
        firstName = nameParts[0];
        if (nameParts.length > 1) {
            // полное имя приходит как firstName + secondName
            secondName = nameParts[1];
        }
    }

    public String getFirstName() {
        return firstName;
    }

    public String getUid() {
        return uid;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }
}
