package unnamed;

/**
 * A screen that shows error toasts.
 */
public interface HostActivity {
    void toastError(int resId);
}
