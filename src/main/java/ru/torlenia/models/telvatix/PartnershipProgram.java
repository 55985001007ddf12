/*
 * Describes one partnership program as read from JSON: its texts, reward, partner, clinic
 * addresses and the user's request to join it. It can also travel between Android components in a
 * Parcel. The request field alone drives the derived answers: getPermission, isActive and
 * hasRequest look only at it, and a null request means the user has not applied. writeToParcel and
 * the Parcel constructor walk the same thirteen fields in the same order, so a new field must be
 * written and read at the same position.
 */
package ru.torlenia.models.telvatix;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import ru.torlenia.models.telvatix.reqeust.PartnershipProgramPermission;
import ru.torlenia.models.telvatix.reqeust.PartnershipProgramRequest;
import ru.torlenia.models.telvatix.reqeust.PartnershipProgramRequestStatusCode;

import com.google.gson.annotations.SerializedName;

/**
 * Партнерская программа
 */
public class PartnershipProgram implements Parcelable {

    private String id;

    /**
     * Filled from the "title" JSON key, not from "name".
     */
    @SerializedName("title")
    private String name;

    private String specializations;

    private String location;

    private Partner partner;

    private String teaser;

    private String description;

    private String services;

    /**
     * Kept as a float and passed through the Parcel with writeFloat and readFloat, so fractional
     * rewards survive the round trip.
     */
    private float reward;

    private String contacts;

    @SerializedName("image_url")
    private String imageUrl;

    /**
     * Stays null when the JSON has no "clinic_addresses". writeTypedList and createTypedArrayList
     * carry that null through the Parcel rather than turning it into an empty list.
     */
    @SerializedName("clinic_addresses")
    private List<ClinicAddress> clinicAddresses;

    /**
     * Null when the user has never applied for this program; getPermission, isActive and
     * hasRequest branch on that.
     */
    @SerializedName("request")
    private PartnershipProgramRequest partnershipProgramRequest;

    /**
     * Получение ID
     *
     * @return ID
     */
    public String getId() {
        return id;
    }

    /**
     * Получение названия
     *
     * @return название
     */
    public String getName() {
        return name;
    }

    /**
     * Получение специализации
     *
     * @return специализация
     */
    public String getSpecializations() {
        return specializations;
    }

    /**
     * Получение местоположения
     *
     * @return местоположение
     */
    public String getLocation() {
        return location;
    }

    /**
     * Получение партнера
     *
     * @return партнер
     */
    public Partner getPartner() {
        return partner;
    }

    /**
     * Получение тизера
     *
     * @return тизер
     */
    public String getTeaser() {
        return teaser;
    }

    /**
     * Получение описания
     *
     * @return описание
     */
    public String getDescription() {
        return description;
    }

    /**
     * Получение услуг
     *
     * @return сервисы
     */
    public String getServices() {
        return services;
    }

    /**
     * Получение вознаграждения
     *
     * @return вознаграждение
     */
    public float getReward() {
        return reward;
    }

    /**
     * Получение контактов
     *
     * @return контакты
     */
    public String getContacts() {
        return contacts;
    }

    /**
     * Получение ссылки на картинку программы
     *
     * @return ссылка на картинку
     */
    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Получение адресов клиник
     *
     * @return адреса клиник
     */
    public List<ClinicAddress> getClinicAddresses() {
        return clinicAddresses;
    }

    /**
     * Возвращает запрос пользователя на участие в программе
     *
     * @return запрос пользователя для программы или null
     */
    public PartnershipProgramRequest getPartnershipProgramRequest() {
        return partnershipProgramRequest;
    }

    /**
     * Without a request the answer is NONE; otherwise the request alone decides the permission.
     */
    public PartnershipProgramPermission getPermission() {
        if (partnershipProgramRequest == null) {
            return PartnershipProgramPermission.NONE;
        }

        return partnershipProgramRequest.getPartnershipProgramPermission();
    }

    /**
     * True only when a request exists and the code of its status equals ACTIVE; a program with no
     * request is never active.
     */
    public boolean isActive() {
        if (partnershipProgramRequest != null) {
            return partnershipProgramRequest.getStatus().getCode().equals(PartnershipProgramRequestStatusCode.ACTIVE);
        }

        return false;
    }

    /**
     * Возвращает, был ли запрос для программы, исходя из ее заполненности
     *
     * @return true если заявка на программу подавалась, false иначе.
     */
    public boolean hasRequest() {
        // Only a null check: a request in any status, active or not, counts.
        return partnershipProgramRequest != null;
    }

    /**
     * The setters let code other than Gson or the Parcel constructor build or change a program;
     * none of them checks its argument.
     */
    public void setClinicAddresses(List<ClinicAddress> clinicAddresses) {
        this.clinicAddresses = clinicAddresses;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPartner(Partner partner) {
        this.partner = partner;
    }

    /**
     * Passing null here makes hasRequest and isActive return false and getPermission return NONE.
     */
    public void setPartnershipProgramRequest(PartnershipProgramRequest partnershipProgramRequest) {
        this.partnershipProgramRequest = partnershipProgramRequest;
    }

    public void setReward(float reward) {
        this.reward = reward;
    }

    public void setServices(String services) {
        this.services = services;
    }

    public void setSpecializations(String specializations) {
        this.specializations = specializations;
    }

    public void setTeaser(String teaser) {
        this.teaser = teaser;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.specializations);
        dest.writeString(this.location);
        // writeParcelable also records the class name, so readParcelable in the constructor can
        // find the matching CREATOR through the given class loader.
        dest.writeParcelable(this.partner, flags);
        dest.writeString(this.teaser);
        dest.writeString(this.description);
        dest.writeString(this.services);
        dest.writeFloat(this.reward);
        dest.writeString(this.contacts);
        dest.writeString(this.imageUrl);
        dest.writeTypedList(this.clinicAddresses);
        // Written last, so a null request is stored by writeParcelable and comes back as null from
        // readParcelable.
        dest.writeParcelable(this.partnershipProgramRequest, flags);
    }

    public PartnershipProgram() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; any mismatch would shift
     * every later value onto the wrong field.
     */
    protected PartnershipProgram(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.specializations = in.readString();
        this.location = in.readString();
        this.partner = in.readParcelable(Partner.class.getClassLoader());
        this.teaser = in.readString();
        this.description = in.readString();
        this.services = in.readString();
        this.reward = in.readFloat();
        this.contacts = in.readString();
        this.imageUrl = in.readString();
        this.clinicAddresses = in.createTypedArrayList(ClinicAddress.CREATOR);
        this.partnershipProgramRequest = in.readParcelable(PartnershipProgramRequest.class.getClassLoader());
    }

    /**
     * Lets Android rebuild a program, or allocate an array of programs, from a Parcel through the
     * protected constructor.
     */
    public static final Parcelable.Creator<PartnershipProgram> CREATOR = new Parcelable.Creator<PartnershipProgram>() {
        @Override
        public PartnershipProgram createFromParcel(Parcel source) {
            return new PartnershipProgram(source);
        }

        @Override
        public PartnershipProgram[] newArray(int size) {
            return new PartnershipProgram[size];
        }
    };
}
