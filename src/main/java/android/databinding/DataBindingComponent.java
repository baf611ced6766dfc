package android.databinding;

/** The component the data-binding compiler would generate; this app binds no custom adapters through it. */
public interface DataBindingComponent {
}
