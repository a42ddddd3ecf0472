/*
 * Gives activities a subject that replays their lifecycle, publishing a LifecycleState from each
 * callback. Subscribers get the latest state straight away because it is a BehaviorSubject.
 */
package app.lifecycle2;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import io.reactivex.subjects.BehaviorSubject;
import app.lifecycle.LifecycleState;

public abstract class LifecycleActivity extends AppCompatActivity {
    public final BehaviorSubject<LifecycleState> lifecycleSubject = BehaviorSubject.create();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(LifecycleState.CREATE);
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(LifecycleState.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(LifecycleState.RESUME);
    }

    @Override
    public void onPause() {
        // Teardown states are published before calling super, while setup states are published
        // after it, so observers always see a state while the activity is still in it.
        lifecycleSubject.onNext(LifecycleState.PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(LifecycleState.STOP);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(LifecycleState.DESTROY);
        super.onDestroy();
    }
}
