package androidx.databinding;

/**
 * The app's data-binder mapper, which the data-binding compiler generates in a real build and
 * DataBindingUtil creates by this name: it hands every layout to the mapper of program A's app
 * module (com.oplus.community.orbit), which collects the mappers of the modules it depends on, and
 * to the mapper of program B's feedback library (program B's own app mapper is not in the tree).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.oplus.community.orbit.DataBinderMapperImpl());
    addMapper(new com.ixlalor.community.library.DataBinderMapperImpl());
  }
}
