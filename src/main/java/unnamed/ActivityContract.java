package unnamed;

/**
 * What BaseAppCompatActivity offers to the code it hands itself to: loading dialog, toasts and a
 * plain alert.
 */
public interface ActivityContract {
    void showProgressDialog();

    void showProgressDialog(int resId);

    void showProgressDialog(String message);

    void hideProgressDialog();

    void toast(int resId);

    void toastInfo(String message);

    void toastSuccess(int resId);

    void alert(String title, String message, String positive);
}
