/*
 * Handles the two actions of the stranger banner in a chat, both keyed by the activity's dialogId:
 * blocking the contact or adding them as a friend. Each path shows a loading indicator, binds its
 * request to the activity lifecycle until DESTROY, delivers results on the main thread and
 * dismisses the progress in every handler. A successful result removes the stranger cell from
 * root_view and clears the activity's reference to it.
 */
package app.chat.ui;

import android.widget.LinearLayout;
import android.widget.Toast;

import app.chat2.ContactRepo;
import app.base3.AppContext;
import com.yy.comm.utils.AppUtils;
import com.yy.comm.utils.CallbackObserver;
import com.yy.comm.utils.ToastUtils2;
import com.yy.imui.R;
import com.yy.imui.chat.ChatActivity;
import com.yy.imui.chat.widget.cell.ChatStrangerCell;
import contacts.AddFriendTask;
import contacts.sync.ContactManager;
import contacts.sync.NewFriendTipsMapper;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import app.lifecycle.LifecycleState;
import rxlifecycle.LifecycleTransformer;

public final class BlockContactListener implements ChatStrangerCell.StrangerCallback {
    public final ChatActivity chatActivity;

    @Override
    public final void onAction(boolean isBlock) {
        if (isBlock) {
            chatActivity.showLoading(true, true);
            ContactRepo.blockContact(chatActivity.dialogId)
                    .compose(LifecycleTransformer.bindUntilEvent(chatActivity.lifecycleSubject, LifecycleState.DESTROY))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CallbackObserver<Integer>(x -> {
                        chatActivity.dismissProgress();
                        // Only a result of exactly 0 counts as success. Null or any other code
                        // shows the BlockFail alert and leaves the stranger cell in place.
                        if (x == null || x != 0) {
                            chatActivity.showAlertMessage(AppUtils.getStringRes(R.string.BlockFail));
                        } else {
                            Toast.makeText(chatActivity, AppUtils.getStringRes(R.string.BlockSuccess), Toast.LENGTH_SHORT).show();
                            // root_view must be a LinearLayout for this cast. Nulling strangerCell
                            // afterwards keeps the activity from holding a view that is no longer
                            // in the layout.
                            LinearLayout viewById = (LinearLayout) chatActivity.findViewById(R.id.root_view);
                            viewById.removeView(chatActivity.strangerCell);
                            chatActivity.strangerCell = null;
                        }
                    }));
        } else {
            // Add-friend path. It runs on the io scheduler and is bound to the activity lifecycle,
            // so a result arriving after DESTROY is dropped.
            chatActivity.showLoading(true, true);
            ContactManager contactManager = ContactManager.Companion.instance;
            long contactId = chatActivity.dialogId;
            // AddFriendTask is the emitter source, given 0 as its first argument and the dialogId
            // as the contact. Its output passes through NewFriendTipsMapper with the shared
            // ContactManager before reaching the observer.
            Observable.create(new AddFriendTask(0, contactId))
                    .subscribeOn(Schedulers.io())
                    .map(new NewFriendTipsMapper(contactManager))
                    .compose(LifecycleTransformer.bindUntilEvent(chatActivity.lifecycleSubject, LifecycleState.DESTROY))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CallbackObserver<>(
                            detail -> {
                                chatActivity.dismissProgress();
                                LinearLayout viewById = (LinearLayout) chatActivity.findViewById(R.id.root_view);
                                viewById.removeView(chatActivity.strangerCell);
                                chatActivity.strangerCell = null;
                            },
                            throwable -> {
                                chatActivity.dismissProgress();
                                String message = AppContext.context.getResources().getString(R.string.NetworkNotAvailable);
                                Toast toast = ToastUtils2.sharedToast;
                                // One Toast is kept in ToastUtils2.sharedToast. The first failure
                                // creates it, and later failures reuse it with new text and
                                // duration, so repeated errors update one toast instead of
                                // queueing several.
                                if (toast == null) {
                                    ToastUtils2.sharedToast = Toast.makeText(AppContext.context, message, Toast.LENGTH_SHORT);
                                } else {
                                    toast.setText(message);
                                    ToastUtils2.sharedToast.setDuration(Toast.LENGTH_SHORT);
                                }
                                ToastUtils2.sharedToast.show();
                            }
                    ));
        }
    }

    public BlockContactListener(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }
}
