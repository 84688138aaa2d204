package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Multidex support for runtimes that load only one dex file. ART and the JVM load all classes
 * themselves, so on them there is nothing to install.
 */
public final class MultiDexInstaller {

    /** True when the runtime loads every dex file itself (ART 2.1 and later, and the JVM). */
    public static final boolean vmMultidexCapable = isVmMultidexCapable(System.getProperty("java.vm.version"));

    private MultiDexInstaller() {
    }

    static boolean isVmMultidexCapable(String versionString) {
        if (versionString == null) {
            return false;
        }
        String[] parts = versionString.split("\\.");
        try {
            int major = Integer.parseInt(parts[0].replaceAll("[^0-9].*$", ""));
            int minor = parts.length > 1 ? Integer.parseInt(parts[1].replaceAll("[^0-9].*$", "")) : 0;
            return major > 2 || (major == 2 && minor >= 1);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Would extract and load the secondary dex files of sourceApk into dataDir. The app ships a
     * single class path, so there are none to load.
     */
    public static void install(Context context, File sourceApk, File dataDir) {
    }
}
