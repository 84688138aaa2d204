package unnamed;

import com.garrolix.aextrator.activity.AEFtpServerActivity;

/**
 * The LAN sharing screen's server holder: the screen starts the server into server and stops
 * it on retry and when closed.
 */
public class FtpServerController extends FtpServerPresenter {

    public FtpServerController(android.content.Context app, AEFtpServerActivity view) {
        super(app, view);
    }
}
