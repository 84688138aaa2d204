package unnamed;

/**
 * Three numbers and two switches of a configuration; {@link MultiHandler#defaultConfig} is the
 * all-zero, all-off one.
 */
public final class ConfigValues {
    public final int first;
    public final int second;
    public final int third;
    public final boolean firstFlag;
    public final boolean secondFlag;

    public ConfigValues(int first, int second, int third, boolean firstFlag, boolean secondFlag) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
    }
}
