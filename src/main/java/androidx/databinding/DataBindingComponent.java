package androidx.databinding;

/**
 * The binding-adapter component that the data-binding compiler generates for the app. The app
 * declares no instance binding adapters, so it has no getters; bindings are made with it null.
 */
public interface DataBindingComponent {
}
