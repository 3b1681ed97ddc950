/*
 * Keeps the configuration for subclasses, which alone decide support through isSupported.
 */
package app.codec;

/**
 * A capability decided from its configuration; the subclass says whether it is supported.
 */
public abstract class BaseCapability {
    public final CapabilityConfig config;

    public BaseCapability(CapabilityConfig config) {
        this.config = config;
    }

    public abstract boolean isSupported();
}
