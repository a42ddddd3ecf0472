package app.search.ui;

import java.util.ArrayList;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Search source for a blank keyword: no hits (sibling of LocalContactSearchSource, UserSearchSource).
 */
public final class EmptySearchSource implements ObservableOnSubscribe<ArrayList<SearchResult>> {

    @Override
    public void subscribe(ObservableEmitter<ArrayList<SearchResult>> emitter) {
        emitter.onNext(new ArrayList<SearchResult>());
        emitter.onComplete();
    }
}
