/*
 * Maps each analysis parameter-and-norm record, one to one, into a list item that wraps the whole
 * record.
 */
package mappers;

import mapping.ListMapper;
import ru.torlenia.models.analyses.AnalysisSlis;
import analysisitems.AnalysisSlisItem;

public class AnalysisSlisMapper extends ListMapper<AnalysisSlis, AnalysisSlisItem> {
  @Override
  public AnalysisSlisItem map(AnalysisSlis analysisSlis) {
    return new AnalysisSlisItem(analysisSlis);
  }
}
