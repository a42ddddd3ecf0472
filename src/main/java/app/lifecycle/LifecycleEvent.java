package app.lifecycle;

/**
 * Fragment callbacks in call order; each constant mirrors the callback in its comment.
 */
public enum LifecycleEvent
{
    ATTACH,         // Fragment#onAttach()
    CREATE,         // Fragment#onCreate()
    CREATE_VIEW,    // Fragment#onCreateView()
    START,          // Fragment#onStart()
    RESUME,         // Fragment#onResume()
    PAUSE,          // Fragment#onPause()
    STOP,           // Fragment#onStop()
    DESTROY_VIEW,   // Fragment#onDestroyView()
    DESTROY,        // Fragment#onDestroy()
    DETACH;         // Fragment#onDetach()

    LifecycleEvent()
    {
    }
}
