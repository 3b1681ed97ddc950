/*
 * Capability built from a config that always reports itself unsupported.
 */
package app.codec;

public final class FalseCapability extends BaseCapability {
    public FalseCapability(CapabilityConfig filterDef) {
        super(filterDef);
    }

    @Override
    public final boolean isSupported() {
        return false;
    }
}
