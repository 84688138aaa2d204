package unnamed;

import android.content.Context;
import android.net.Uri;

import org.apache.ftpserver.ConnectionConfigFactory;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;

import java.io.File;
import java.io.IOException;

/**
 * FTP server (Apache FtpServer) on the given port that lets anonymous users read the folder of
 * rootUri (a file Uri; other Uris fall back to the kit storage folder). helpPageUrl is the page
 * that explains how to connect; it is shown with the address.
 */
public class FtpServerThread implements FtpServer {
    public final Context app;
    public final int port;
    public final Uri rootUri;
    public final String helpPageUrl;
    private org.apache.ftpserver.FtpServer server;

    public FtpServerThread(Context app, int port, Uri rootUri, String helpPageUrl) {
        this.app = app;
        this.port = port;
        this.rootUri = rootUri;
        this.helpPageUrl = helpPageUrl;
    }

    public File getRootDir() {
        String path = rootUri != null && "file".equals(rootUri.getScheme()) ? rootUri.getPath() : null;
        if (path == null) {
            path = AudioKitStorage.getKitStorageDir(app);
        }
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** Starts listening; an address in use or any other failure is thrown as IOException. */
    @Override
    public synchronized void start() throws IOException {
        stop();
        ConnectionConfigFactory connectionConfig = new ConnectionConfigFactory();
        connectionConfig.setAnonymousLoginEnabled(true);
        ListenerFactory listenerFactory = new ListenerFactory();
        listenerFactory.setPort(port);
        BaseUser user = new BaseUser();
        user.setName("anonymous");
        user.setHomeDirectory(getRootDir().getAbsolutePath());
        FtpServerFactory factory = new FtpServerFactory();
        factory.setConnectionConfig(connectionConfig.createConnectionConfig());
        factory.addListener("default", listenerFactory.createListener());
        try {
            factory.getUserManager().save(user);
            org.apache.ftpserver.FtpServer created = factory.createServer();
            created.start();
            server = created;
        } catch (FtpException | RuntimeException e) {
            throw new IOException("FTP server did not start on port " + port, e);
        }
    }

    @Override
    public synchronized void stop() {
        if (server != null) {
            try {
                server.stop();
            } catch (Throwable ignored) {
            }
            server = null;
        }
    }

    @Override
    public synchronized boolean isRunning() {
        return server != null && !server.isStopped() && !server.isSuspended();
    }
}
