/*
 * Mapping step that hands each value to ServiceLauncher.check, then returns it unchanged.
 */
package unnamed;

public final class CheckedIdentityFunction extends MappingStep {
    public CheckedIdentityFunction(StepSource source) {
        super(source);
    }

    @Override // unnamed.MappingStep
    public final Object apply(Object obj) {
        ServiceLauncher.check(obj);
        return obj;
    }
}
