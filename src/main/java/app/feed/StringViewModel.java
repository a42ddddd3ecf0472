/*
 * Holds one LiveData of message text, which carries both failure messages and success notices.
 */
package app.feed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class StringViewModel extends ViewModel {
    public final MutableLiveData<String> errorLiveData = new MutableLiveData<>();
}
