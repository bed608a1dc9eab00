package androidx.databinding;

/**
 * The root mapper DataBindingUtil creates by this name, as the Android build would generate it. It
 * adds the app module's mapper, unnamed.DataBinderMapperImpl, which brings in the library's
 * baseAdapters mapper through collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * No public constructor is needed, because the instance is created from its class name.
     */
    DataBinderMapperImpl() {
        // Only the app module's mapper is added here. Mappers it depends on come in through it.
        addMapper(new unnamed.DataBinderMapperImpl());
    }
}
