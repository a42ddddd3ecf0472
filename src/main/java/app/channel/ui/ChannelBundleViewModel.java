/*
 * Holds the latest channel bundle as LiveData, which the channel bundle HTTP callback fills.
 */
package app.channel.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belratro.xcommunity.net.bean.ChannelBundle;

public final class ChannelBundleViewModel extends ViewModel {
    public final MutableLiveData<ChannelBundle> bundleLiveData = new MutableLiveData<>();

}
