/*
 * Holds one boolean flag for the verbose logging setting, defaulting to false.
 */
package unnamed;

public abstract class VerboseLogFlags {
    public static final AdError2 verboseLoggingFlag = AdError2.booleanFlag("gads:log:verbose_enabled", false);
}
