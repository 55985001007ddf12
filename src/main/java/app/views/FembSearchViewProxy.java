package app.views;

// Records each call as a command and applies it to every attached view.
public class FembSearchViewProxy extends s1.a_2<app.views.FembSearchView> implements app.views.FembSearchView {
  /**
   * The command goes to a.b before any view is called. a.a follows only when b holds at least one
   * view. With no view attached, no view method runs and a.a is skipped.
   */
  @Override
  public void showDocTypesFilter(final ru.torlenia.models.femb.FembDocType[] types,final ru.torlenia.models.femb.FembDocType selectedType) {
    FembSearchViewProxy.ShowDocTypesFilterEvent cmd = new FembSearchViewProxy.ShowDocTypesFilterEvent(types,selectedType);
    a.b(cmd);

    if(b != null && !b.isEmpty()) {
      for (app.views.FembSearchView view : b)
        view.showDocTypesFilter(types,selectedType);

      a.a(cmd);
    }
  }

  public class ShowDocTypesFilterEvent extends s1.b_2<app.views.FembSearchView> {
    /**
     * The arrays are stored as passed, not copied. Later writes to their elements are seen when
     * a(view) runs.
     */
    public final ru.torlenia.models.femb.FembDocType[] types;
    public final ru.torlenia.models.femb.FembDocType selectedType;

    ShowDocTypesFilterEvent(final ru.torlenia.models.femb.FembDocType[] types,final ru.torlenia.models.femb.FembDocType selectedType) {
      // The tag is showFembDocTypesFilterItems, which differs from the method name.
      super("showFembDocTypesFilterItems", t1.a_2.class);
      this.types = types;
      this.selectedType = selectedType;
    }

    @Override
    public void a(app.views.FembSearchView view) {
      view.showDocTypesFilter(types,selectedType);
    }
  }

  @Override
  public void applySearch(final ru.torlenia.models.femb.FembDocType docType,final ru.torlenia.models.femb.FembSearchBy searchBy,final boolean applied) {
    // The command for applySearch is named NotifySettingsApplyResultEvent, with tag
    // notifySettingsApplyResult. Search for those names, not for applySearch.
    FembSearchViewProxy.NotifySettingsApplyResultEvent cmd = new FembSearchViewProxy.NotifySettingsApplyResultEvent(docType,searchBy,applied);
    a.b(cmd);

    if(b != null && !b.isEmpty()) {
      for (app.views.FembSearchView view : b)
        view.applySearch(docType,searchBy,applied);

      a.a(cmd);
    }
  }

  public class NotifySettingsApplyResultEvent extends s1.b_2<app.views.FembSearchView> {
    public final ru.torlenia.models.femb.FembDocType docType;
    public final ru.torlenia.models.femb.FembSearchBy searchBy;
    public final boolean applied;

    NotifySettingsApplyResultEvent(final ru.torlenia.models.femb.FembDocType docType,final ru.torlenia.models.femb.FembSearchBy searchBy,final boolean applied) {
      // This is the only command in this proxy that passes t1.c_2 instead of t1.a_2.
      super("notifySettingsApplyResult", t1.c_2.class);
      this.docType = docType;
      this.searchBy = searchBy;
      this.applied = applied;
    }

    @Override
    public void a(app.views.FembSearchView view) {
      view.applySearch(docType,searchBy,applied);
    }
  }

  @Override
  public void showSearchByFilter(final ru.torlenia.models.femb.FembSearchBy[] searchByItems,final ru.torlenia.models.femb.FembSearchBy selectedSearchBy) {
    FembSearchViewProxy.ShowSearchByFilterEvent cmd = new FembSearchViewProxy.ShowSearchByFilterEvent(searchByItems,selectedSearchBy);
    a.b(cmd);

    if(b != null && !b.isEmpty()) {
      for (app.views.FembSearchView view : b)
        view.showSearchByFilter(searchByItems,selectedSearchBy);

      a.a(cmd);
    }
  }

  public class ShowSearchByFilterEvent extends s1.b_2<app.views.FembSearchView> {
    /**
     * The array is kept by reference, as in ShowDocTypesFilterEvent.
     */
    public final ru.torlenia.models.femb.FembSearchBy[] searchByItems;
    public final ru.torlenia.models.femb.FembSearchBy selectedSearchBy;

    ShowSearchByFilterEvent(final ru.torlenia.models.femb.FembSearchBy[] searchByItems,final ru.torlenia.models.femb.FembSearchBy selectedSearchBy) {
      // The tag is showFembSearchByFilterItems, not the method name.
      super("showFembSearchByFilterItems", t1.a_2.class);
      this.searchByItems = searchByItems;
      this.selectedSearchBy = selectedSearchBy;
    }

    @Override
    public void a(app.views.FembSearchView view) {
      view.showSearchByFilter(searchByItems,selectedSearchBy);
    }
  }
}
