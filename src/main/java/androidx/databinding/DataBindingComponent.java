package androidx.databinding;

/**
 * The component interface the data binding compiler writes for each app. This app has no binding
 * adapters that need an instance, so it declares no getters; bindings pass null or the default.
 */
public interface DataBindingComponent {
}
