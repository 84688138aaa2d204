package unnamed;

import android.content.Context;

/**
 * Holds the LAN server of a screen (see FtpServerController).
 */
public abstract class FtpServerPresenter {
    public final Context app;
    public final Object view;
    public FtpServer server;

    protected FtpServerPresenter(Context app, Object view) {
        this.app = app;
        this.view = view;
    }
}
