/*
 * Passes the given message straight to its superclass constructor and adds nothing else.
 */
package unnamed;

public final class DefaultMessageLite extends s26 {

    public DefaultMessageLite(GeneratedMessageLite delegate) {
        super(delegate);
    }
}
