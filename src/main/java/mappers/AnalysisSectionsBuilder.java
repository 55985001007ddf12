/*
 * Turns one analysis record into an ordered list of titled sections for display, each pairing a
 * Russian heading with a view model. Sections appear in a fixed order. Each one is skipped when
 * its source text is blank or its collection is empty, so the result may be an empty list. The two
 * deviation-reason texts are merged into a single HTML-formatted section at the end.
 */
package mappers;

import app.core.CollectionUtils;
import app.core.StringUtils;

import java.util.ArrayList;
import java.util.List;

import items.ListItem2;
import analysisitems.AnalysisIdViewModel;
import analysisitems.AnalysisSlisViewModel;
import analysisitems.RecommendedAnalysesViewModel;
import analysisitems.AnalysisTextViewModel;
import ru.torlenia.models.analyses.Analysis;

public class AnalysisSectionsBuilder {
  private void addSection(List<ListItem2> list, String title, Object data) {
    list.add(new ListItem2(title, data));
  }

  /**
   * Returns a new list on each call. The id section needs both showId and hasMainInfo to be true,
   * while every other section depends only on its own field having content.
   */
  public List<ListItem2> buildSections(Analysis analysis, boolean showId) {
    List<ListItem2> sections = new ArrayList<>();

    if (showId && analysis.hasMainInfo()) {
      addSection(sections, "Основная информация", new AnalysisIdViewModel(analysis.getId()));
    }

    if (CollectionUtils.isNotEmpty(analysis.getSlis())) {
      addSection(sections, "Параметры и Нормы", new AnalysisSlisViewModel(analysis.getSlis()));
    }

    if (StringUtils.isNotBlank(analysis.getAppointments())) {
      addSection(sections, "Показания к назначению", new AnalysisTextViewModel(analysis.getAppointments()));
    }

    if (StringUtils.isNotBlank(analysis.getDescription())) {
      addSection(sections, "Описание", new AnalysisTextViewModel(analysis.getDescription()));
    }

    if (StringUtils.isNotBlank(analysis.getCollectionRules())) {
      addSection(
          sections, "Правила взятия биологического материала", new AnalysisTextViewModel(analysis.getCollectionRules()));
    }

    if (StringUtils.isNotBlank(analysis.getOutcomeFactors())) {
      addSection(
          sections,
          "Факторы, влияющие на результат данного исследования",
          new AnalysisTextViewModel(analysis.getOutcomeFactors()));
    }

    if (StringUtils.isNotBlank(analysis.getInterferingFactors())) {
      addSection(
          sections,"Интерферирующие факторы", new AnalysisTextViewModel(analysis.getInterferingFactors()));
    }

    if (CollectionUtils.isNotEmpty(analysis.getRecommendedAnalyses())) {
      addSection(
          sections,"Дополнительно рекомендуемые исследования",
          new RecommendedAnalysesViewModel(analysis.getRecommendedAnalyses()));
    }

    if (StringUtils.isNotBlank(analysis.getPreparation())) {
      addSection(sections,"Подготовка к исследованию", new AnalysisTextViewModel(analysis.getPreparation()));
    }

    String elevated = analysis.getElevatedDeviationReasons();
    String low = analysis.getLowDeviationReasons();
    // The combined section is added if at least one of the two reason texts is non-blank, and each
    // present part gets its own bold heading followed by two line breaks.
    if (StringUtils.isNotBlank(elevated) || StringUtils.isNotBlank(low)) {
      String reasons = "";
      if (StringUtils.isNotBlank(elevated)) {
        reasons += "<b>Повышенные значения</b><br><br>" + elevated;
      }
      if (StringUtils.isNotBlank(low)) {
        // The triple break goes in only when the elevated part was already written, so a lone low
        // part starts directly with its heading. For example, both parts set gives heading, text,
        // three breaks, heading, text.
        if (!reasons.isEmpty()) {
          reasons += "<br><br><br>";
        }
        reasons += "<b>Сниженные значения</b><br><br>" + low;
      }
      addSection(sections, "Причины отклонения показателей от нормы", new AnalysisTextViewModel(reasons));
    }

    return sections;
  }
}
