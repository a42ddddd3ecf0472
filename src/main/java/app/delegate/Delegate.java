package app.delegate;

/**
 * Collaborator a type-3 GatewayIpStore holds in its state slot; it only carries the object.
 */
public interface Delegate {
}
