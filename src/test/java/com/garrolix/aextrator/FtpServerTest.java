/*
 * Serves the kit storage folder over FTP and checks it with a hand-written client on the loopback.
 * The Wi-Fi address is set on the shadow WifiManager, so the screen can build the URL it shows. A
 * raw socket then logs in anonymously, asks for passive mode, opens the data port and lists the
 * folder. After that the stop button closes the screen, and the test waits until port 9999 refuses
 * connections. command() and reply() send one CRLF-ended line and read one reply, skipping the
 * body lines of a multi-line reply.
 */
package com.garrolix.aextrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.garrolix.aextrator.activity.AEFtpServerActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.Writer;
import java.io.OutputStreamWriter;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWifiInfo;

import unnamed.AudioKitStorage;

/** The Wi-Fi FTP screen serves the save folder on port 9999; an FTP client lists it. */
@RunWith(RobolectricTestRunner.class)
public class FtpServerTest extends AppTestBase {

    @Test
    public void listsTheSaveFolderToAnFtpClient() throws Exception {
        TestSupport.backend();
        Activity main = TestSupport.startApp();
        AEApp app = (AEApp) TestSupport.app();
        // The storage folder is asked for only after the app has finished initializing.
        assertTrue(TestSupport.waitFor(() -> app.initialized));
        File dir = new File(AudioKitStorage.getKitStorageDir(app));
        // The space in the name checks that the listing keeps the name whole.
        TestSupport.tone(dir, "ftp song.mp3", 1);

        // the phone is on Wi-Fi at 192.168.1.23
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setInetAddress(InetAddress.getByName("192.168.1.23"));
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);

        AEFtpServerActivity screen = TestSupport.open(new Intent(main, AEFtpServerActivity.class));
        assertTrue("address shown", TestSupport.waitFor(
                () -> "ftp://192.168.1.23:9999".equals(screen.urlText.getText().toString())));

        // The control connection goes to the loopback, not the shown Wi-Fi address; the server
        // must be listening locally.
        try (Socket control = new Socket("127.0.0.1", 9999)) {
            BufferedReader in = new BufferedReader(new InputStreamReader(control.getInputStream(), StandardCharsets.UTF_8));
            Writer out = new OutputStreamWriter(control.getOutputStream(), StandardCharsets.UTF_8);
            assertTrue(reply(in).startsWith("220"));
            assertTrue(command(out, in, "USER anonymous").startsWith("331"));
            assertTrue(command(out, in, "PASS user@example.org").startsWith("230"));
            String pasv = command(out, in, "PASV");
            // A PASV reply carries six comma-separated numbers: four address bytes, then the
            // port's high and low bytes.
            Matcher m = Pattern.compile("(\\d+),(\\d+),(\\d+),(\\d+),(\\d+),(\\d+)").matcher(pasv);
            assertTrue(pasv, m.find());
            // The port is high*256+low, so for example 39,16 gives 39*256+16 = 10000; the address
            // bytes are ignored and the loopback is used.
            int dataPort = Integer.parseInt(m.group(5)) * 256 + Integer.parseInt(m.group(6));
            // The data connection is opened before LIST, as passive mode expects.
            try (Socket data = new Socket("127.0.0.1", dataPort)) {
                assertTrue(command(out, in, "LIST").startsWith("150"));
                // Reading to end of stream takes the whole listing, which ends when the server
                // closes the data socket.
                String listing = new String(data.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
                assertTrue(listing, listing.contains("ftp song.mp3"));
            }
            // The 226 completion reply is read only after the data socket is closed.
            assertTrue(reply(in).startsWith("226"));
        }

        // the stop button closes the screen and its server
        screen.stopButton.performClick();
        assertTrue(screen.isFinishing());
        TestSupport.closeScreens();
        // Stopping counts as done only once a new connection to port 9999 is refused.
        assertTrue(TestSupport.waitFor(() -> {
            try (Socket s = new Socket("127.0.0.1", 9999)) {
                return false;
            } catch (java.io.IOException refused) {
                return true;
            }
        }));
    }

    private static String command(Writer out, BufferedReader in, String line) throws Exception {
        // FTP commands end with CR LF.
        out.write(line + "\r\n");
        out.flush();
        return reply(in);
    }

    /** One FTP reply; the last line of a multi-line one. */
    private static String reply(BufferedReader in) throws Exception {
        String line = in.readLine();
        // A fourth character of '-' opens a multi-line reply, which ends at the line starting with
        // the same code and a space. For example "211-Features" followed by "211 End" returns "211
        // End".
        while (line.length() > 3 && line.charAt(3) == '-') {
            String code = line.substring(0, 3);
            do {
                line = in.readLine();
            } while (!line.startsWith(code + " "));
        }
        return line;
    }
}
