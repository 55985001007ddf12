package androidx.databinding;

/**
 * The mapper that data binding generates for the app module and that DataBindingUtil creates:
 * it hands each layout to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new ru.torlenia.DataBinderMapperImpl());
  }
}
