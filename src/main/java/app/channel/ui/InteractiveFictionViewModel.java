/*
 * Observable state for an interactive fiction screen: the loaded detail, error text and like flag.
 * It also holds a plain isLoading flag for callers to manage.
 */
package app.channel.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belratro.xcommunity.net.bean.InteractiveFictionDetailBean;

public class InteractiveFictionViewModel extends ViewModel {
    public final MutableLiveData<InteractiveFictionDetailBean> fictionDetail = new MutableLiveData<>();
    public final MutableLiveData<String> errorMessage = new MutableLiveData<>();
    public final MutableLiveData<Boolean> likeState = new MutableLiveData<>();
    public boolean isLoading;
}
