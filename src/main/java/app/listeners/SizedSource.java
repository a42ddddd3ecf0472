/*
 * Reports a current size, which ListenerRegistry uses as an event position.
 */
package app.listeners;

public interface SizedSource {
    int getSize();
}
