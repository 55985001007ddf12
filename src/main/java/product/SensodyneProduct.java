/*
 * An immutable value holding a product id and its title and image resource ids. Two instances are
 * equal only when all three ints match.
 */
package product;

/**
 * One toothpaste of the selection list: its id, title and image resources.
 */
public class SensodyneProduct {

    private final int id;
    private final int titleResId;
    private final int imageResId;

    public SensodyneProduct(int id, int titleResId, int imageResId) {
        this.id = id;
        this.titleResId = titleResId;
        this.imageResId = imageResId;
    }

    public int getId() {
        return id;
    }

    public int getTitleResId() {
        return titleResId;
    }

    public int getImageResId() {
        return imageResId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SensodyneProduct)) return false;
        SensodyneProduct other = (SensodyneProduct) o;
        return id == other.id && titleResId == other.titleResId && imageResId == other.imageResId;
    }

    @Override
    public int hashCode() {
        // This mixes the same three fields that equals compares. With id 1, title 2 and image 3,
        // it gives (31 + 2) * 31 + 3 = 1026. Int overflow wraps silently.
        return (id * 31 + titleResId) * 31 + imageResId;
    }
}
