package app.codec;

/**
 * The configuration a capability is decided from.
 */
public class CapabilityConfig {
}
