/*
 * Six coarse lifecycle states, declared in order from creation to destruction.
 */
package app.lifecycle;

public enum LifecycleState
{
    CREATE,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY;

    LifecycleState()
    {
    }
}
