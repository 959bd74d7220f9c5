package android.databinding;

/**
 * The component that the binding compiler generates; no layout here uses binding adapters, so it
 * declares none.
 */
public interface DataBindingComponent {
}
