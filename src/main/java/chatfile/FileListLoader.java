package chatfile;

import ad.q_2;

import api.IMApi;

import nd.a0_2;

/**
 * Loads the dialog's files into the fragment on the subscribing thread. It emits true when there
 * is at least one file.
 */
public final class FileListLoader implements q_2<Boolean> {
    public final ChatFileFragment2 fragment;

    public FileListLoader(ChatFileFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void T(a0_2.a_2 source) {
        fragment.files = IMApi.Holder.INSTANCE.messageDao.getDialogFiles(fragment.dialogId);
        source.onNext(fragment.files.isEmpty() ? false : true);
    }
}
