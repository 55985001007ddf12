/*
 * Constructor-filled record of a company tied to a product. It holds an id, a local name, a
 * property, a note, a Russian country name and whether this is the main company.
 */
package ru.torlenia.models.vidal;

public class ProductCompany {
    private int id;
    private String localName;
    private String property;
    /**
     * VidalProduct.getMainCompany and hasMainCompany select the first company in the list with
     * this flag set.
     */
    private boolean isMainCompany;
    private String companyNote;
    private String countryRusName;


    public ProductCompany(int id, String localName, String property, boolean isMainCompany, String companyNote, String countryRusName) {
        this.id = id;
        this.localName = localName;
        this.property = property;
        this.isMainCompany = isMainCompany;
        this.companyNote = companyNote;
        this.countryRusName = countryRusName;
    }

    public String getCompanyNote() {
        return companyNote;
    }

    public String getCountryRusName() {
        return countryRusName;
    }

    public int getId() {
        return id;
    }

    public String getLocalName() {
        return localName;
    }

    public String getProperty() {
        return property;
    }

    public boolean isMainCompany() {
        return isMainCompany;
    }
}
