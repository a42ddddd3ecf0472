/*
 * Holds the Mine screen's loaded user, failure messages and a boolean state as three separate
 * LiveData streams. UserInfoCallback posts to the first two.
 */
package app.feed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belratro.xcommunity.net.bean.User;

public final class UserInfoViewModel extends ViewModel {

    public final MutableLiveData<User> userLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> errorLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> stateLiveData = new MutableLiveData<>();

}
