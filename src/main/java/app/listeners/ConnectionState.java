/*
 * Lists six connection states: five stages from connecting through disconnected, plus UNKNOWN.
 */
package app.listeners;

public enum ConnectionState {
    CONNECTING,
    CONNECTED,
    SUSPENDED,
    DISCONNECTING,
    DISCONNECTED,
    UNKNOWN;

    ConnectionState() {
    }
}
