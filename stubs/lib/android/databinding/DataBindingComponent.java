/*
 * Small working stand-in for DataBindingComponent of the Android data-binding runtime, which is
 * not served. The app declares no instance binding adapters, so the component has no getters.
 */
package android.databinding;

public interface DataBindingComponent {
}
