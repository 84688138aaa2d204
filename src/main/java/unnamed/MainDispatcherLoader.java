/*
 * Builds the main-thread coroutine dispatcher once, in the static initializer that runs on first
 * use of the class. It takes the first DispatcherFactory from the candidate list and, when the
 * main Looper exists, wraps a Handler for that Looper in a LooperDispatcher. If there is no
 * factory or no main Looper, Counter.fatal is called and mainDispatcher is left null.
 */
package unnamed;

import android.os.Looper;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

public abstract class MainDispatcherLoader {
    public static final LooperDispatcher mainDispatcher;

    static {
        String systemProp = null;
        try {
            systemProp = System.getProperty("kotlinx.coroutines.fast.service.loader");
        } catch (SecurityException ignored) {
        }
        Boolean.parseBoolean(systemProp);
        Iterator factories;
        try {
            factories = Arrays.asList(new DispatcherFactory[]{new DispatcherFactory()}).iterator();
        } catch (Throwable e) {
            // A failure while building the candidate list surfaces as a ServiceConfigurationError,
            // which fails class initialization.
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
        LooperDispatcher dispatcher = null;
        Iterator candidates = ((Iterable) SequenceUtils.toList(new SequenceWrapper(new IteratorSequence(2, factories)))).iterator();
        DispatcherFactory factory = null;
        if (candidates.hasNext()) {
            Object next = candidates.next();
            // Any extra candidates are only dereferenced; the first candidate is the one kept.
            if (candidates.hasNext()) {
                ((DispatcherFactory) next).getClass();
                do {
                    ((DispatcherFactory) candidates.next()).getClass();
                } while (candidates.hasNext());
            }
            factory = (DispatcherFactory) next;
        }
        if (factory != null) {
            Looper mainLooper = Looper.getMainLooper();
            if (mainLooper != null) {
                dispatcher = new LooperDispatcher(HandlerFactory.create(mainLooper), false);
            } else {
                Counter.fatal("The main looper is not available");
            }
        } else {
            Counter.fatal("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
        }
        mainDispatcher = dispatcher;
    }
}
