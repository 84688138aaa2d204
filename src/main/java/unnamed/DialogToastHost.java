package unnamed;

/**
 * What background callbacks may ask of a screen: loading dialog, toasts and a plain alert.
 */
public interface DialogToastHost {
    void showProgressDialog();

    void showProgressDialog(int resId);

    void showProgressDialog(String message);

    void hideProgressDialog();

    void toast(int resId);

    void toastInfo(String message);

    void toastSuccess(int resId);

    void alert(String title, String message, String positive);
}
