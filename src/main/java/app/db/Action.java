/*
 * Callback with a single execute() method that takes and returns nothing.
 */
package app.db;

public interface Action
{
    void execute();
}
