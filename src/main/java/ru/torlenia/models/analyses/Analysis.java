/*
 * Holds one analysis record as text fields plus two child lists: measurement blocks in slis and
 * further Analysis objects in recommendedAnalyses. Android can pass it between components because
 * it is Parcelable. An object is built either from the id and three names alone, which leaves
 * every other field and both lists null, or from every value at once. There are no setters, so
 * nothing changes a field after construction. writeToParcel and the Parcel constructor must keep
 * one shared order, and the nested lists go through the CREATOR of AnalysisSlis and of this class
 * itself.
 */
package ru.torlenia.models.analyses;

import app.core.StringUtils;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import ru.torlenia.models.TitledItem;

public class Analysis implements TitledItem, Parcelable {
    private int id;
    private String rusName;
    private String alternativeRusName;
    private String foreignName;
    private String biomaterial;
    private String code;
    private String serviceType;
    private String executionPeriod;
    private String description;
    private String cito;
    private String citoDeadline;
    private String methodFormat;
    private String collectionRules;
    /**
     * Holds full Analysis objects, not ids. Parceling writes each one with all its fields and its
     * own recommendations, so the graph reached from here must be finite and free of cycles.
     */
    private List<Analysis> recommendedAnalyses;
    private String appointments;
    private String outcomeFactors;
    private String interferingFactors;
    private String preparation; // подготовка пациента
    private String elevatedDeviationReasons; // причины повышения
    private String lowDeviationReasons; // причины понижения
    private String resultFormats; // форматы результатов
    private String researchMethods; // методы исследования
    /**
     * Child measurement blocks, each carrying its own attribute list. The value is null when the
     * short constructor was used.
     */
    private List<AnalysisSlis> slis;
    private String nmsCode;
    private String nmsName;


    /**
     * Short form for lists and search results: every field but the id and the three names stays
     * null, including both lists.
     */
    public Analysis(int id, String rusName, String alternativeRusName, String foreignName) {
        this.id = id;
        this.rusName = rusName;
        this.alternativeRusName = alternativeRusName;
        this.foreignName = foreignName;
    }

    /**
     * Parameter order differs from the parcel order: code comes before biomaterial here, and the
     * lists sit in the middle rather than at the end. Match arguments by name, not by position in
     * writeToParcel.
     */
    public Analysis(int id, String rusName, String alternativeRusName, String foreignName,
                    String code, String biomaterial, String serviceType, String executionPeriod,
                    String description, String cito, String citoDeadline,
                    String methodFormat, String collectionRules, List<Analysis> recommendedAnalyses,
                    String appointments, String outcomeFactors, String interferingFactors,
                    String preparation, String elevatedDeviationReasons, String lowDeviationReasons,
                    String resultFormats, String researchMethods,
                    List<AnalysisSlis> slis, String nmsCode, String nmsName) {
        this.id = id;
        this.rusName = rusName;
        this.alternativeRusName = alternativeRusName;
        this.foreignName = foreignName;
        this.code = code;
        this.biomaterial = biomaterial;
        this.serviceType = serviceType;
        this.executionPeriod = executionPeriod;
        this.description = description;
        this.cito = cito;
        this.citoDeadline = citoDeadline;
        this.methodFormat = methodFormat;
        this.collectionRules = collectionRules;
        this.recommendedAnalyses = recommendedAnalyses;
        this.appointments = appointments;
        this.outcomeFactors = outcomeFactors;
        this.interferingFactors = interferingFactors;
        this.preparation = preparation;
        this.elevatedDeviationReasons = elevatedDeviationReasons;
        this.lowDeviationReasons = lowDeviationReasons;
        this.resultFormats = resultFormats;
        this.researchMethods = researchMethods;
        this.slis = slis;
        this.nmsCode = nmsCode;
        this.nmsName = nmsName;
    }

    public String getAlternativeRusName() {
        return alternativeRusName;
    }

    public String getAppointments() {
        return appointments;
    }

    public String getBiomaterial() {
        return biomaterial;
    }

    public String getCito() {
        return cito;
    }

    public String getCitoDeadline() {
        return citoDeadline;
    }

    public String getCode() {
        return code;
    }

    public String getCollectionRules() {
        return collectionRules;
    }

    public String getDescription() {
        return description;
    }

    public String getElevatedDeviationReasons() {
        return elevatedDeviationReasons;
    }

    public String getExecutionPeriod() {
        return executionPeriod;
    }

    public String getForeignName() {
        return foreignName;
    }

    public int getId() {
        return id;
    }

    public String getInterferingFactors() {
        return interferingFactors;
    }

    public String getLowDeviationReasons() {
        return lowDeviationReasons;
    }

    public String getMethodFormat() {
        return methodFormat;
    }

    public String getNmsCode() {
        return nmsCode;
    }

    public String getNmsName() {
        return nmsName;
    }

    public String getOutcomeFactors() {
        return outcomeFactors;
    }

    public String getPreparation() {
        return preparation;
    }

    public List<Analysis> getRecommendedAnalyses() {
        return recommendedAnalyses;
    }

    public String getResearchMethods() {
        return researchMethods;
    }

    public String getResultFormats() {
        return resultFormats;
    }

    public String getRusName() {
        return rusName;
    }

    public String getServiceType() {
        return serviceType;
    }

    public List<AnalysisSlis> getSlis() {
        return slis;
    }

    /**
     * Returns true when StringUtils.isNotBlank accepts any one of biomaterial, alternativeRusName
     * or foreignName. rusName and code are ignored, so an object with only rusName set gives
     * false, and an object with only foreignName set gives true.
     */
    public boolean hasMainInfo() {
        return StringUtils.isNotBlank(biomaterial)
                || StringUtils.isNotBlank(alternativeRusName)
                || StringUtils.isNotBlank(foreignName);
    }

    /**
     * Lets code that knows only TitledItem show the Russian name. The result is null if rusName
     * was null.
     */
    @Override
    public String getTitle() {
        return rusName;
    }

    /**
     * Returns 0 because no field is a file descriptor or other special parcel object.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each field is written in a fixed sequence that the Parcel constructor reads back one to one.
     * Adding, removing or reordering a write without the same change there shifts every later
     * value into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.rusName);
        dest.writeString(this.alternativeRusName);
        dest.writeString(this.foreignName);
        dest.writeString(this.biomaterial);
        dest.writeString(this.code);
        dest.writeString(this.serviceType);
        dest.writeString(this.executionPeriod);
        dest.writeString(this.description);
        dest.writeString(this.cito);
        dest.writeString(this.citoDeadline);
        dest.writeString(this.methodFormat);
        dest.writeString(this.collectionRules);
        dest.writeString(this.appointments);
        dest.writeString(this.outcomeFactors);
        dest.writeString(this.interferingFactors);
        dest.writeString(this.preparation);
        dest.writeString(this.elevatedDeviationReasons);
        dest.writeString(this.lowDeviationReasons);
        dest.writeString(this.resultFormats);
        dest.writeString(this.researchMethods);
        dest.writeString(this.nmsCode);
        dest.writeString(this.nmsName);
        // Both lists go last, slis before recommendedAnalyses. A null list is written as a marker
        // that createTypedArrayList turns back into null, so objects from the short constructor
        // survive the round trip unchanged.
        dest.writeTypedList(this.slis);
        dest.writeTypedList(this.recommendedAnalyses);
    }

    /**
     * Reads values in the exact order writeToParcel wrote them. Only Android's Parcel machinery
     * calls it, through CREATOR.
     */
    protected Analysis(Parcel in) {
        this.id = in.readInt();
        this.rusName = in.readString();
        this.alternativeRusName = in.readString();
        this.foreignName = in.readString();
        this.biomaterial = in.readString();
        this.code = in.readString();
        this.serviceType = in.readString();
        this.executionPeriod = in.readString();
        this.description = in.readString();
        this.cito = in.readString();
        this.citoDeadline = in.readString();
        this.methodFormat = in.readString();
        this.collectionRules = in.readString();
        this.appointments = in.readString();
        this.outcomeFactors = in.readString();
        this.interferingFactors = in.readString();
        this.preparation = in.readString();
        this.elevatedDeviationReasons = in.readString();
        this.lowDeviationReasons = in.readString();
        this.resultFormats = in.readString();
        this.researchMethods = in.readString();
        this.nmsCode = in.readString();
        this.nmsName = in.readString();
        // Builds the recommended list recursively through this class's own CREATOR. Each element
        // repeats this whole constructor, including its own nested lists.
        this.slis = in.createTypedArrayList(AnalysisSlis.CREATOR);
        this.recommendedAnalyses = in.createTypedArrayList(Analysis.CREATOR);
    }

    /**
     * Entry point that Android uses to rebuild objects from a Parcel. The Parcel constructor also
     * uses it for the nested recommendedAnalyses list.
     */
    public static final Creator<Analysis> CREATOR = new Creator<Analysis>() {
        @Override
        public Analysis createFromParcel(Parcel source) {
            return new Analysis(source);
        }

        @Override
        public Analysis[] newArray(int size) {
            return new Analysis[size];
        }
    };
}
