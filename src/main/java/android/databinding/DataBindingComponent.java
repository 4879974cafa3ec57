package android.databinding;

/**
 * The component interface that the data binding runtime passes to every binding. The binding
 * compiler writes it into the app; this app declares no binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
