package unnamed;

import java.lang.reflect.Constructor;

/**
 * Loads an optional extension class by name and its constructor taking the given parameter types;
 * ClassNotFoundException when the extension is not part of the app.
 */
public class ExtensionLoader {
    public final String className;
    public final Class[] parameterTypes;

    public ExtensionLoader(String className, Class... parameterTypes) {
        this.className = className;
        this.parameterTypes = parameterTypes;
    }

    public Constructor loadConstructor() throws ClassNotFoundException, NoSuchMethodException {
        return Class.forName(className).getConstructor(parameterTypes);
    }
}
