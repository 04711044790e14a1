package androidx.databinding;

/**
 * The app's data binding mapper: merges the mappers of the modules that have bound layouts (the
 * ui module's es_setting_fragment), so DataBindingUtil finds their binding classes.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  public DataBinderMapperImpl() {
    // Each module with bound layouts needs its mapper added here, or DataBindingUtil can't find
    // its bindings.
    addMapper(new com.zenbenia.ui.DataBinderMapperImpl());
  }
}
