/*
 * Holds three text fields for a product on top of what PartnerProduct already carries: usage
 * instructions, composition and type. Each is a plain string read and written through its own
 * getter and setter.
 */
package ru.torlenia.models;

public class GedeonProduct extends PartnerProduct{

    private String useInstractions;
    private String composition;
    private String type;



    public String getComposition() {
        return composition;
    }

    public String getType() {
        return type;
    }

    public String getUseInstractions() {
        return useInstractions;
    }

    public void setComposition(String composition) {
        this.composition = composition;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUseInstractions(String useInstractions) {
        this.useInstractions = useInstractions;
    }

    /**
     * Prints only the three fields declared in this class, so nothing inherited from
     * PartnerProduct appears in the output.
     */
    @Override
    public String toString() {
        return "GedeonProduct{" +
                "useInstractions='" + useInstractions + '\'' +
                ", composition='" + composition + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
