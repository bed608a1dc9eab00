package androidx.databinding;

/**
 * What the data binding build generates for an app whose binding adapters are all static: an
 * empty component (ViewDataBinding and the binding classes name it).
 */
public interface DataBindingComponent {
}
