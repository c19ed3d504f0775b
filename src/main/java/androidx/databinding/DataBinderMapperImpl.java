package androidx.databinding;

/**
 * The mapper DataBindingUtil looks up by name: it merges the app's own mapper, which brings in its
 * dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.telbetix.marsip.DataBinderMapperImpl());
    }
}
