/*
 * Subclass of DelegateBase that passes its GeneratedMessageLite straight to the superclass.
 */
package unnamed;

public final class DelegatingMessage extends DelegateBase {
    public DelegatingMessage(GeneratedMessageLite generatedMessageLite) {
        super(generatedMessageLite);
    }
}
