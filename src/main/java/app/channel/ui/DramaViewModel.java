package app.channel.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belratro.xcommunity.net.bean.CollectActionBean;
import com.belratro.xcommunity.net.bean.DramaBeanBeanForEpisodeId;
import com.belratro.xcommunity.net.bean.DramaBeanForFeedID;

/**
 * The callbacks update these with postValue, so they can post from any thread. loading is a plain
 * field.
 */
public final class DramaViewModel extends ViewModel {
    public boolean loading;
    public final MutableLiveData<DramaBeanForFeedID> feedDetail = new MutableLiveData<>();
    public final MutableLiveData<DramaBeanBeanForEpisodeId> episodeDetail = new MutableLiveData<>();
    public final MutableLiveData<CollectActionBean> collectAction = new MutableLiveData<>();
    public final MutableLiveData<String> errorMessage = new MutableLiveData<>();
}
