/*
 * Names nine socket events, each carrying a fixed int code from 0 to 8.
 */
package app.socket;

public enum SocketEvent {
    Socket(0),
    SocketTimeout(1),
    Handshake(2),
    SendMsg(3),
    Ping(4),
    ServerExcept(5),
    IPChanged(6),
    Logout(7),
    ServerStop(8);

    public final int code;

    SocketEvent(int code) {
        this.code = code;
    }
}
