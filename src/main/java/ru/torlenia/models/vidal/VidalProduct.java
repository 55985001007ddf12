/*
 * Product record that comes in two shapes. The six-argument constructor builds a short list form
 * with the id, name, type, zipInfo and the joined company and active matter strings. The long
 * constructor builds the full form with every text section and the related lists. Any field a
 * constructor does not set stays null, false or zero, and setters let a caller fill sections one
 * at a time after the no-argument constructor. getMainCompany and hasMainCompany run the same
 * first-match search over productCompanies.
 */
package ru.torlenia.models.vidal;

import java.util.List;

public class VidalProduct {
    /**
     * Filled only through setDiseases; no constructor sets it, so it stays null unless that setter
     * is called.
     */
    private String diseases;
    private int id;
    private String rusName;
    private String engName;
    private String composition; //состав
    private String phInfluence; //фармакологическое действие
    private String phKinetics; // фармакокинетика
    private String indication; // показания к применению
    private String dosage; //способ применения
    private String sideEffects; //побочное действие
    private String contraIndication; //противопоказания
    private String lactation; //применение при беременности и кормлении грудью
    private String renalInsuf; //применение при почечной недостаточности
    private String hepatoInsuf; //применение при печеночной недостаточности
    private String childInsuf; //применение в детском возрасте
    private String specialInstruction; //особые указания
    private String overDosage; //передозировка
    private String interaction; //взаимодействие
    private String storageCondition; //условия хранения
    /**
     * Set by the full constructor or its setter; the short constructor leaves it null.
     */
    private String pharmDelivery;
    /**
     * Set by both constructors, so it is present in the list form and the full form alike.
     */
    private String zipInfo;
    private String warning;
    /**
     * Set by the full constructor or setGNVLS, and false otherwise.
     */
    private boolean isGNVLS;
    /**
     * These four lists come only from the full constructor and have no setters, so they stay null
     * in the list form and after the no-argument constructor.
     */
    private List<ActiveMatter> activeMatters;
    private List<ProductCompany> productCompanies;
    private List<PharmGroup> pharmGroups;
    private List<NosologyCode> nosologyCodes;
    /**
     * vidalProductType and companyNames are set only by the short constructor and have no setters.
     */
    private VidalProductType vidalProductType;
    private String companyNames;
    /**
     * Joined text of active matters for the list form. The full constructor leaves it null even
     * when activeMatters is given, so the string and the list are not kept in step.
     */
    private String activeMattersString;

    /**
     * Leaves every field at its default value. composition, warning, the four lists, the type and
     * companyNames cannot be filled afterwards, because they have no setters.
     */
    public VidalProduct() {
    }

    /**
     * Sets only these six fields, so all text sections and lists stay null. As a result
     * getMainCompany returns null and hasMainCompany returns false.
     */
    public VidalProduct(int id, String rusName, VidalProductType vidalProductType, String zipInfo, String companyNames, String activeMattersString) {
        this.id = id;
        this.rusName = rusName;
        this.vidalProductType = vidalProductType;
        this.zipInfo = zipInfo;
        this.companyNames = companyNames;
        this.activeMattersString = activeMattersString;
    }

    /**
     * Takes every section, but leaves vidalProductType, companyNames, activeMattersString and
     * diseases unset. zipInfo comes before pharmDelivery in the parameter order, unlike the field
     * order, so callers must pass the arguments by position with care.
     */
    public VidalProduct(
            int id,
            String rusName,
            String engName,
            String composition,
            String phInfluence,
            String phKinetics,
            String indication,
            String dosage,
            String sideEffects,
            String contraIndication,
            String lactation,
            String renalInsuf,
            String hepatoInsuf,
            String childInsuf,
            String specialInstruction,
            String overDosage,
            String interaction,
            String storageCondition,
            String zipInfo,
            String pharmDelivery,
            String warning,
            boolean isGNVLS,
            List<ActiveMatter> activeMatters,
            List<ProductCompany> productCompanies,
            List<PharmGroup> pharmGroups,
            List<NosologyCode> nosologyCodes
    ) {
        this.id = id;
        this.rusName = rusName;
        this.engName = engName;
        this.composition = composition;
        this.phInfluence = phInfluence;
        this.phKinetics = phKinetics;
        this.indication = indication;
        this.dosage = dosage;
        this.sideEffects = sideEffects;
        this.contraIndication = contraIndication;
        this.lactation = lactation;
        this.renalInsuf = renalInsuf;
        this.hepatoInsuf = hepatoInsuf;
        this.childInsuf = childInsuf;
        this.specialInstruction = specialInstruction;
        this.overDosage = overDosage;
        this.interaction = interaction;
        this.storageCondition = storageCondition;
        this.pharmDelivery = pharmDelivery;
        this.zipInfo = zipInfo;
        this.warning = warning;
        this.isGNVLS = isGNVLS;
        this.activeMatters = activeMatters;
        this.productCompanies = productCompanies;
        this.pharmGroups = pharmGroups;
        this.nosologyCodes = nosologyCodes;

    }

    /**
     * Returns the stored list itself, which is null for products built with the short or the
     * no-argument constructor.
     */
    public List<ActiveMatter> getActiveMatters() {
        return activeMatters;
    }

    public String getActiveMattersString() {
        return activeMattersString;
    }

    public String getChildInsuf() {
        return childInsuf;
    }

    /**
     * Null unless the short constructor was used, since no setter exists.
     */
    public String getCompanyNames() {
        return companyNames;
    }

    public String getComposition() {
        return composition;
    }

    public String getContraIndication() {
        return contraIndication;
    }

    public String getDiseases() {
        return diseases;
    }

    public String getDosage() {
        return dosage;
    }

    public String getEngName() {
        return engName;
    }

    public String getHepatoInsuf() {
        return hepatoInsuf;
    }

    public int getId() {
        return id;
    }

    public String getIndication() {
        return indication;
    }

    public String getInteraction() {
        return interaction;
    }

    public String getLactation() {
        return lactation;
    }

    /**
     * Returns the first company flagged as main, in list order. It returns null when the list is
     * null, is empty, or has no main company, and if two companies are flagged the earlier one
     * wins.
     */
    public ProductCompany getMainCompany() {
        if (productCompanies == null) {
            return null;
        } else {
            for (ProductCompany company : productCompanies) {
                if (company.isMainCompany()) {
                    return company;
                }
            }
            return null;
        }
    }

    public List<NosologyCode> getNosologyCodes() {
        return nosologyCodes;
    }

    public String getOverDosage() {
        return overDosage;
    }

    public String getPhInfluence() {
        return phInfluence;
    }

    public String getPhKinetics() {
        return phKinetics;
    }

    public String getPharmDelivery() {
        return pharmDelivery;
    }

    public List<PharmGroup> getPharmGroups() {
        return pharmGroups;
    }

    public List<ProductCompany> getProductCompanies() {
        return productCompanies;
    }

    public String getRenalInsuf() {
        return renalInsuf;
    }

    public String getRusName() {
        return rusName;
    }

    public String getSideEffects() {
        return sideEffects;
    }

    public String getSpecialInstruction() {
        return specialInstruction;
    }

    public String getStorageCondition() {
        return storageCondition;
    }

    /**
     * Null unless the short constructor was used.
     */
    public VidalProductType getVidalProductType() {
        return vidalProductType;
    }

    public String getWarning() {
        return warning;
    }

    public String getZipInfo() {
        return zipInfo;
    }

    /**
     * Runs the same scan as getMainCompany, so it is true exactly when that method returns
     * non-null. Changing one method without the other breaks this match.
     */
    public boolean hasMainCompany() {
        if (productCompanies == null) {
            return false;
        } else {
            for (ProductCompany company : productCompanies) {
                if (company.isMainCompany()) {
                    return true;
                }
            }
            return false;
        }
    }

    public boolean isGNVLS() {
        return isGNVLS;
    }

    /**
     * The only way to fill activeMattersString after the full or the no-argument constructor.
     */
    public void setActiveMattersString(String activeMattersString) {
        this.activeMattersString = activeMattersString;
    }

    public void setChildInsuf(String childInsuf) {
        this.childInsuf = childInsuf;
    }

    public void setContraIndication(String contraIndication) {
        this.contraIndication = contraIndication;
    }

    public void setDiseases(String diseases) {
        this.diseases = diseases;
    }

    public void setDosage(String dosage) {
        this.dosage = dosage;
    }

    public void setEngName(String engName) {
        this.engName = engName;
    }

    public void setGNVLS(boolean GNVLS) {
        isGNVLS = GNVLS;
    }

    public void setHepatoInsuf(String hepatoInsuf) {
        this.hepatoInsuf = hepatoInsuf;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIndication(String indication) {
        this.indication = indication;
    }

    public void setInteraction(String interaction) {
        this.interaction = interaction;
    }

    public void setLactation(String lactation) {
        this.lactation = lactation;
    }

    public void setOverDosage(String overDosage) {
        this.overDosage = overDosage;
    }

    public void setPhInfluence(String phInfluence) {
        this.phInfluence = phInfluence;
    }

    public void setPhKinetics(String phKinetics) {
        this.phKinetics = phKinetics;
    }

    public void setPharmDelivery(String pharmDelivery) {
        this.pharmDelivery = pharmDelivery;
    }

    public void setRenalInsuf(String renalInsuf) {
        this.renalInsuf = renalInsuf;
    }

    public void setRusName(String rusName) {
        this.rusName = rusName;
    }

    public void setSideEffects(String sideEffects) {
        this.sideEffects = sideEffects;
    }

    public void setSpecialInstruction(String specialInstruction) {
        this.specialInstruction = specialInstruction;
    }

    public void setStorageCondition(String storageCondition) {
        this.storageCondition = storageCondition;
    }

    public void setZipInfo(String zipInfo) {
        this.zipInfo = zipInfo;
    }
}
