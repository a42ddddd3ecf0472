/*
 * Runs on an IO thread from initData. It stores the dialog's files in the fragment and emits one
 * flag saying whether any exist.
 */
package chatfile;

import io.reactivex.ObservableOnSubscribe;

import app.chat4.IMApi;

import io.reactivex.ObservableEmitter;

public final class FileListLoader implements ObservableOnSubscribe<Boolean> {
    public final ChatFileFragment2 fragment;

    public FileListLoader(ChatFileFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void subscribe(ObservableEmitter source) {
        fragment.files = IMApi.IMApiHolder.instance.db.queryFilesForDialog(fragment.dialogId);
        source.onNext(fragment.files.isEmpty() ? false : true);
    }
}
