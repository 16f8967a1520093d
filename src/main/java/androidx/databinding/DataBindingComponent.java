package androidx.databinding;

/**
 * The component interface that the data-binding compiler generates for the app. No binding adapter
 * of the app is an instance method, so it declares no getters.
 */
public interface DataBindingComponent {
}
