package unnamed;

import java.io.IOException;

/**
 * A LAN file server that can be started and stopped (see FtpServerThread).
 */
public interface FtpServer {

    void start() throws IOException;

    void stop();

    boolean isRunning();
}
