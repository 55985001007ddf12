package ru.torlenia.models;

/**
 * One line of a Nestle product's composition: the component title (with its measure) and quantity.
 */
public class NestleComponent {

    private int productId;
    private String title;
    private String quantity;

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getTitle() {
        return title;
    }

    public String getQuantity() {
        return quantity;
    }
}
