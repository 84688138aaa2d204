/*
 * Bundles many small, mostly fixed implementations in one class, where type changes behaviour only
 * in createCollection. It supplies a content store that keeps nothing, a subtitle parser factory
 * that supports no format, two-digit date field formatting and no-op processing callbacks. Static
 * helpers strip a response body, filter and length-prefix protocol names, resolve host names
 * through InetAddress and recognise connection-level header names. Apart from the final type, no
 * instance method reads a field.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.github.gzuliyujiang.wheelpicker.contract.DateFormatter;
import com.garrolix.media.listeners.OnProcessingListener;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class MultiRoleHelper implements wu, pl1, ContentStore, uh0, yq0, ft1, DateFormatter,
        cb2, OnProcessingListener {
    public final int type;
    public static MultiRoleHelper instance;

    public MultiRoleHelper(int type) {
        this.type = type;
    }

    @Override
    public void store(RequestUrl key, List cacheEntry) {
        // The getClass call only forces a NullPointerException for a null key; the entries
        // themselves are dropped.
        key.getClass();
    }

    @Override
    public List load(RequestUrl key) {
        key.getClass();
        // Any non-null key yields the same ml0.a list, so nothing passed to store is ever
        // returned.
        return ml0.a;
    }

    @Override
    public boolean supportsFormat(sr0 format) {
        return false;
    }

    public boolean isTextInstance(CharSequence instance) {
        return instance instanceof SpannableBase;
    }

    @Override
    public eb2 createParser(sr0 format) {
        // Throws for every format, which matches supportsFormat answering false.
        throw new IllegalStateException("This SubtitleParser.Factory doesn't support any formats.");
    }

    @Override
    public int getSupportLevel(sr0 format) {
        return 1;
    }

    @Override
    public String formatDay(int day) {
        // Values below 10 get a "0" prefix, so day 7 is built from "0" and 7 while day 12 is built
        // from "" and 12.
        return StringUtil.m((day < 10 ? "0" : ""), day);
    }

    @Override
    public String formatMonth(int month) {
        return StringUtil.m((month < 10 ? "0" : ""), month);
    }

    @Override
    public String formatYear(int year) {
        // Years below 1000 are raised by 1000 before formatting, so 99 becomes 1099 while 1500
        // stays unchanged.
        return StringUtil.m("", year < 1000 ? year + 1000 : year);
    }

    public static final d02 withoutBody(d02 response) {
        // A null response, or one whose g is already null, is returned unchanged; otherwise a
        // builder copy is made, its g is cleared and a new response is built from it.
        if ((response != null ? response.g : null) != null) {
            c02 builder = response.c();
            builder.g = null;
            d02 stripped = builder.a();
            response = stripped;
        }
        return response;
    }

    @Override
    public long adjustOffset(long value) {
        return value;
    }

    @Override
    public void onSlotChanged(int slotToUpdate, Object broadcastResult) {

    }

    @Override
    public void reset() {

    }

    @Override
    public Object createCollection() {
        // Type 5 yields a ConcurrentHashMap, type 6 an IteratorOwner(0), and every other type an
        // ArrayDeque.
        switch (type) {
            case 5:
                return new ConcurrentHashMap();
            case 6:
                return new IteratorOwner(0);
            default:
                return new ArrayDeque();
        }
    }

    @Override
    public void onProcessBegin(String videoId) {
        int type = this.type;

    }

    @Override
    public void onProcessEnd(String videoId, boolean completed, String localPath) {
        int type = this.type;

    }

    @Override
    public void onProcessUpdated(String videoId, double progress) {
        int type = this.type;

    }

    @Override
    public boolean wantToStop(String videoId) {
        // Both branches return false, so processing is never asked to stop.
        switch (type) {
            case 27:
                return false;
            default:
                return false;
        }
    }


    private final void trackEvent(String eventName) {
    }

    private final void trackFlag(String userId, String flagName, boolean flagValue) {
    }

    private final void trackFlagValue(String userId, String flagName, boolean flagValue) {
    }

    private final void trackMetric(String sessionId, double metricValue) {
    }

    private final void trackMetricValue(String sessionId, double metricValue) {
    }

    private final void trackError(String errorMessage) {
    }

    public Signature[] getSignatures(
            PackageManager packageManager, String pkg)
            throws PackageManager.NameNotFoundException {
        // Throws NameNotFoundException when no package by that name is installed; GET_SIGNATURES
        // asks for the signatures array to be filled in.
        PackageInfo packageInfo = packageManager.getPackageInfo(
                pkg, PackageManager.GET_SIGNATURES);
        return packageInfo.signatures;
    }

    public static byte[] encodeProtocols(List protocols) {
        protocols.getClass();
        Buffer2 postCommitAction = new Buffer2();
        // HTTP_1_0 is removed first. Each remaining name is then written as its length through H
        // followed by the string through N, so "h2" contributes the length 2 and then "h2".
        Iterator iterator = protocolsToStrings(protocols).iterator();

        while (iterator.hasNext()) {
            String protocol = (String) iterator.next();
            postCommitAction.H(protocol.length());
            postCommitAction.N(protocol);
        }
        return postCommitAction.C(postCommitAction.b);
    }

    public static ArrayList protocolsToStrings(List protocols) {
        protocols.getClass();
        Collection stringCollection = (Collection) (new ArrayList());
        Iterator protocolList = protocols.iterator();
        while (protocolList.hasNext()) {
            Object protocol = protocolList.next();
            // The cast requires every element to be an fu1, and HTTP_1_0 entries are dropped.
            if ((fu1) protocol != fu1.HTTP_1_0) {
                stringCollection.add(protocol);
            }
        }
        Iterable iterable = (Iterable) stringCollection;
        Collection destination = new ArrayList<>(r20.z(iterable));
        Iterator intProtocol = iterable.iterator();
        while (intProtocol.hasNext()) {
            Object protocolObject = intProtocol.next();
            // Each kept protocol is replaced by its a field, in the original order.
            destination.add(((fu1) protocolObject).a);
        }
        return (ArrayList) destination;
    }

    @Override
    public List lookup(String hostname) {
        List addresses;
        try {
            hostname.getClass();

            try {
                InetAddress[] allByName = InetAddress.getAllByName(hostname);
                allByName.getClass();
                // getAllByName throws UnknownHostException for a name it cannot resolve; on
                // success the array is turned into a List by sm.D.
                addresses = sm.D(allByName);
            } catch (NullPointerException e) {
                UnknownHostException unknownHostException = new UnknownHostException("Broken system behaviour for dns lookup of " + hostname);
                unknownHostException.initCause(e);
                throw unknownHostException;
            }

        } catch (Throwable thrown) {
            // rethrow throws the caught throwable unchanged, so a checked UnknownHostException
            // still reaches callers even though lookup declares none. The throw keyword is only
            // there because rethrow never returns normally.
            throw rethrow(thrown);
        }
        return addresses;
    }

    public static boolean isDalvik() {
        String vmName = System.getProperty("java.vm.name");
        // True only when java.vm.name is exactly "Dalvik"; a missing property gives false.
        return "Dalvik".equals(vmName);
    }

    public static boolean isEndToEndHeader(String name) {
        // Returns false for eight connection-level header names, matched case-insensitively, and
        // true for any other name, null included.
        return !"Connection".equalsIgnoreCase(name)
                && !"Keep-Alive".equalsIgnoreCase(name)
                && !"Proxy-Authenticate".equalsIgnoreCase(name)
                && !"Proxy-Authorization".equalsIgnoreCase(name)
                && !"TE".equalsIgnoreCase(name)
                && !"Trailers".equalsIgnoreCase(name)
                && !"Transfer-Encoding".equalsIgnoreCase(name)
                && !"Upgrade".equalsIgnoreCase(name);
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
