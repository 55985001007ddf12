/*
 * Analysis section: an inherited int-id record that adds a name.
 */
package ru.torlenia.models.analyzes;

import ru.torlenia.models.BaseIntIdData;

public class AnalyzesSection extends BaseIntIdData {
    public String name;
}
