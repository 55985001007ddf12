/*
 * Reduces items from several handbooks to a common id and title, with one constructor per source
 * type copying those two fields from the source item. The fields are public and mutable, and the
 * class is marked @Deprecated.
 */
package ru.torlenia.models.favorite;

import ru.torlenia.models.DietItem;
import ru.torlenia.models.EstPeriodItem;
import ru.torlenia.models.calc.CalculatorData;
import ru.torlenia.models.fmes.FmesCategory;
import ru.torlenia.models.fmes.FmesStandard;
import ru.torlenia.models.icd.IcdItem;
import ru.torlenia.models.mes.MESItem;
import ru.torlenia.models.smp.SmpFavoriteItem;
import ru.torlenia.models.smp.SmpStationCodeItem;
import ru.torlenia.models.tnm.TnmItem;

@Deprecated
public class FavoriteItem {

    public String title;
    public int id;
    /**
     * Every constructor keeps -1 except the two Fmes ones, which set 1 for a category and 0 for a
     * standard.
     */
    public int level = -1;

    public FavoriteItem(IcdItem item) {
        this.id = item.id;
        this.title = item.name;
    }

    public FavoriteItem(MESItem item) {
        this.id = item.id;
        this.title = item.title;
    }

    public FavoriteItem(CalculatorData item) {
        this.id = item.id;
        this.title = item.name;
    }

    public FavoriteItem(TnmItem item) {
        this.id = item.id;
        this.title = item.title;
    }
    public FavoriteItem(SmpFavoriteItem item) {
        this.id = item.id;
        this.title = item.name;
    }

    public FavoriteItem(DietItem item) {
        this.id = item.id;
        this.title = item.title;
    }

    public FavoriteItem(EstPeriodItem item) {
        this.id = item.id;
        this.title = item.title;
    }

    public FavoriteItem(SmpStationCodeItem item) {
        this.id = item.id;
        this.title = item.title;
    }

    /**
     * Level 1 here versus 0 for FmesStandard is the only field that tells the two Fmes sources
     * apart.
     */
    public FavoriteItem (FmesCategory item) {
        this.id = item.id;
        this.title = item.title;
        this.level = 1;
    }

    public FavoriteItem (FmesStandard item) {
        this.id = item.id;
        this.title = item.title;
        this.level = 0;
    }
}
