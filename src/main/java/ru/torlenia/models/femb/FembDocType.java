/*
 * Lists the document categories a search can be limited to, and ANY is the default used by
 * FembQuery. Each constant carries a fixed Russian key string and the string resource id of its
 * on-screen title.
 */
package ru.torlenia.models.femb;

import java.io.Serializable;

import ru.torlenia.R;

public enum FembDocType implements Serializable {
    ANY("Все базы", R.string.femb_doc_type_title_all),
    THESES_ABSTRACTS("Диссертации/авторефераты", R.string.femb_doc_type_title_dissertations),
    MEDICAL_BOOKS("Медицинские книги", R.string.femb_doc_type_title_medical_books),
    SCIENTIFIC_HERITAGE("Научное наследие", R.string.femb_doc_type_title_scientific),
    EDUCATIONAL_MATERIALS("Учебные материалы", R.string.femb_doc_type_title_educational_materials),
    CLINICAL_RECOMMENDATIONS("Клинические рекомендации", R.string.femb_doc_type_title_clinical_guide),
    ELECTRONIC_MAGAZINES("Электронные журналы", R.string.femb_doc_type_title_electronic_journals);

    /**
     * Fixed text returned by getKey, separate from the localized title behind titleId.
     */
    private final String key;
    private final int titleId;

    FembDocType(String key, int titleId) {
        this.key = key;
        this.titleId = titleId;
    }

    public String getKey() {
        return key;
    }

    public int getTitleId() {
        return titleId;
    }
}
