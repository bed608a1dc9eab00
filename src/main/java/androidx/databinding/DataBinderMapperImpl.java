package androidx.databinding;

/**
 * The root mapper DataBindingUtil creates by this name, as the Android build would generate it. It
 * adds the app module's mapper, unnamed.DataBinderMapperImpl, which brings in the library's
 * baseAdapters mapper through collectDependencies. The app mapper is added by its package name,
 * which MergedDataBinderMapper resolves on the first lookup, so this class does not wait at build
 * time for every binding class that mapper lists.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("unnamed");
    }
}
