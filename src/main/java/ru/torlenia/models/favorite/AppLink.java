/*
 * Models an internal app link as a Uri whose path is a Type constant name and whose single query
 * parameter is either id or category_id, e.g. icd?category_id=7. Links come from the Builder
 * through the private constructor, from a Uri string, or from a Parcel. The Builder and Parcel
 * paths rebuild the Uri from type, itemId and isCategory, while the string constructor keeps the
 * parsed Uri and derives those fields from it. Equality and hash code use only the Uri.
 */
package ru.torlenia.models.favorite;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import ru.torlenia.R;

/**
 * Внутренняя ссылка приложения.
 * Формат ссылки: AppLink.Type.name() + ?PARAM_ITEM_ID(id)/PARAM_CATEGORY_ID(category_id) + ={id}
 * Example:
 * icd?id={id}
 */
public class AppLink implements Parcelable{

    /**
     * Each constant pairs a title string resource with an icon drawable; its name() becomes the
     * Uri path, so renaming a constant makes Type.valueOf reject links built with the old name.
     */
    public enum Type {
        icd(R.string.handbook_mkb, R.drawable.ic_mkb),
        mes(R.string.handbook_mes, R.drawable.ic_mes),
        calculators(R.string.title_calculators, R.drawable.ic_calc_m_b),
        @Deprecated rls(R.string.handbook_rls, R.drawable.ic_drugs),
        vidal(R.string.handbook_vidal, R.drawable.ic_drugs),
        analyzes(R.string.title_analyzes, R.drawable.ic_analyses),
        analyses_citilab(R.string.title_analyses_citilab, R.drawable.ic_analyses),
        tnm(R.string.handbook_tnm, R.drawable.ic_tnm),
        smp(R.string.handbook_smp, R.drawable.ic_smp),
        diet(R.string.handbook_diet, R.drawable.ic_handbooks_w),
        est_periods(R.string.handbook_estimated_periods, R.drawable.ic_handbooks_w),
        smp_station_code(R.string.handbook_smp_station_codes, R.drawable.ic_smp),
        fmes(R.string.handbook_fmes, R.drawable.ic_handbooks_w);

        private int iconId;
        private int titleId;

        /**
         * Arguments come title first, then icon, matching the order in the constant list.
         */
        Type(int titleId, int iconId) {
            this.iconId = iconId;
            this.titleId = titleId;
        }

        public int getIconId() {
            return iconId;
        }

        public int getTitleId() {
            return titleId;
        }
    }

    private static final String PARAM_ITEM_ID       = "id";
    private static final String PARAM_CATEGORY_ID   = "category_id";

    private Uri appLink;
    private Type type;
    private String itemId;
    private boolean isCategory;

    private void buildLinkUri() {
        // String.valueOf turns a null itemId into the text "null", so a Builder without setItemId
        // yields a link like icd?id=null.
        appLink = new Uri.Builder().path(type.name())
                .appendQueryParameter(isCategory ? PARAM_CATEGORY_ID : PARAM_ITEM_ID, String.valueOf(itemId))
                .build();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AppLink appLink1 = (AppLink) o;

        // Links built in different ways compare equal when their Uris do; type, itemId and
        // isCategory are not compared directly.
        return appLink != null ? appLink.equals(appLink1.appLink) : appLink1.appLink == null;

    }

    public String getId() {
        return itemId;
    }

    public Type getType() {
        return type;
    }


    /**
     * ссылка
     * @return copy uri
     */
    public Uri getUri() {
        // Returns a fresh Uri parsed from the string form, not the stored instance.
        return Uri.parse(appLink.toString());
    }

    @Override
    public int hashCode() {
        return appLink != null ? appLink.hashCode() : 0;
    }

    public boolean isCatrgoryLink() {
        return isCategory;
    }

    @Override
    public String toString() {
        return appLink.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only these three values are written, in this order; the Parcel constructor reads them
        // back in the same order and rebuilds the Uri, so extra query parameters of a
        // string-parsed link are not kept.
        dest.writeString(type.name());
        dest.writeString(itemId);
        dest.writeByte((byte) (isCategory ? 1 : 0));
    }

    private AppLink(Type type, String itemId, boolean isCategory) {
        this.type = type;
        this.itemId = itemId;
        this.isCategory = isCategory;

        buildLinkUri();
    }

    public AppLink(String stringParsedUri) {
        appLink = Uri.parse(stringParsedUri);
        // Type.valueOf throws IllegalArgumentException unless the path is exactly a constant name;
        // e.g. /icd?id=3 gives the path /icd and fails.
        type = Type.valueOf(appLink.getEncodedPath());
        // category_id takes priority: if both parameters are present the link counts as a category
        // and id is ignored.
        isCategory = appLink.getQueryParameter(PARAM_CATEGORY_ID) != null;
        itemId = appLink.getQueryParameter(isCategory ? PARAM_CATEGORY_ID : PARAM_ITEM_ID);
    }

    protected AppLink(Parcel in) {
        type = Type.valueOf(in.readString());
        itemId = in.readString();
        isCategory = in.readByte() != 0;
        buildLinkUri();
    }

    public static final Parcelable.Creator<AppLink> CREATOR = new Parcelable.Creator<AppLink>() {
        @Override
        public AppLink createFromParcel(Parcel source) {
            return new AppLink(source);
        }

        @Override
        public AppLink[] newArray(int size) {
            return new AppLink[size];
        }
    };

    public static class Builder {
        private Type type;
        /**
         * Defaults give a plain item link with a null itemId unless the setters are called.
         */
        private boolean isCategory = false;
        private String itemId;

        public Builder(Type type) {
            this.type = type;
        }

        public AppLink buildLink() {
            return new AppLink(type, itemId, isCategory);
        }

        public Builder setAsCategory(boolean isCategory) {
            this.isCategory = isCategory;
            return this;
        }

        public Builder setItemId(String itemId) {
            this.itemId = itemId;
            return this;
        }
    }
}
