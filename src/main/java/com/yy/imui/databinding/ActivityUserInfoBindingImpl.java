/*
 * Binds the user profile layout to a UserInfoActivity.ClickHandler and turns taps on its ten
 * clickable views into profile actions. The constructor maps the inflated view tree into an array,
 * pulls out the views and the included header binding, and creates one ClickCallback per clickable
 * view, each carrying a source id. executeBindings attaches those callbacks after a full
 * invalidation, and _internalCallbackOnClick switches on the source id to reach the handler held
 * in mData or the activity it returns. Dirty state lives in mDirtyFlags under synchronized(this),
 * and every pass also rebinds the included header.
 */
package com.yy.imui.databinding;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.ui.click.ClickCallback;
import com.yy.comm.utils.AppUtils;
import com.yy.comm.utils.CallbackObserver;
import com.yy.imui.chat.ChatActivity;
import com.yy.imui.message.bean.SGMediaObject;
import com.yy.imui.ui.ForwardActivity;
import com.yy.imui.ui.user.BlockUserConsumer;
import com.yy.imui.ui.user.DeleteFriendListener;
import com.yy.imui.ui.user.PermissionCallback;
import com.yy.imui.ui.user.UnblockUserConsumer;
import com.yy.imui.ui.user.UserInfoActivity;

import app.contact.ContactDetail;

import contacts.sync.ContactManager;

import app.permission.PermissionRequest;

import app.chat2.ContactRepo;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.base3.ViewUtils;

public class ActivityUserInfoBindingImpl extends ActivityUserInfoBinding implements ClickCallback.ClickHandler {

    /**
     * Layout slot 0 includes header_view, and its binding is stored at index 11 of the 20-entry
     * bindings array.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(
            0,
            new String[] {"header_view"},
            new int[] {11},
            new int[] { com.yy.comm.R.layout.header_view});
        // Views found by resource id land in indexes 12 to 19; none of them gets a click listener
        // or a tag reset below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.yy.imui.R.id.tv_userinfo_name, 12);
        sViewsWithIds.put(com.yy.imui.R.id.tv_userinfo_groupalias, 13);
        sViewsWithIds.put(com.yy.imui.R.id.tv_userinfo_nickname, 14);
        sViewsWithIds.put(com.yy.imui.R.id.layout_userinfo_remark, 15);
        sViewsWithIds.put(com.yy.imui.R.id.layout_userinfo_phone, 16);
        sViewsWithIds.put(com.yy.imui.R.id.line_userinfo_phone2_seperator, 17);
        sViewsWithIds.put(com.yy.imui.R.id.line_userinfo_description_seperator, 18);
        sViewsWithIds.put(com.yy.imui.R.id.tv_userinfo_description, 19);
    }
    /**
     * Bit 0x1 marks a new or changed click handler and bit 0x2 a full invalidation; the starting
     * value -1 has every bit set until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;
    @androidx.annotation.NonNull
    private final com.yy.comm.databinding.HeaderViewBinding mboundView0;
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout mboundView01;
    /**
     * Each listener is built once in the constructor and reused; the number in a field's name is
     * not the source id it carries, so pair them through the constructor.
     */
    private final View.OnClickListener mCallback17;
    private final View.OnClickListener mCallback15;
    private final View.OnClickListener mCallback13;
    private final View.OnClickListener mCallback11;
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback16;
    private final View.OnClickListener mCallback14;
    private final View.OnClickListener mCallback12;
    private final View.OnClickListener mCallback10;
    private final View.OnClickListener mCallback9;

    public ActivityUserInfoBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings walks root once and fills a 20-slot array: the root and tagged views at 0 to
        // 10, the header binding at 11, and id-matched views at 12 to 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityUserInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 1 reserves local field 0 for the click handler that setData registers.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[17]
            , (com.yy.imui.ui.widget.TextItemCell) bindings[8]
            , (com.yy.imui.ui.widget.TextItemCell) bindings[9]
            , (com.yy.imui.ui.widget.TextItemCell) bindings[2]
            , (com.yy.imui.ui.widget.TextItemCell) bindings[6]
            , (com.yy.imui.ui.widget.TextItemCell) bindings[7]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Once mapBindings has found these views by their binding tags, the tags are cleared so
        // the views carry no leftover tag.
        this.btnUserinfoSendmsg.setTag(null);
        this.ivUserinfoAvatar.setTag(null);
        this.layoutUserinfoDescription.setTag(null);
        // Registering the header as a contained binding lets invalidation, pending checks and
        // executeBindings reach it through this binding.
        this.mboundView0 = (com.yy.comm.databinding.HeaderViewBinding) bindings[11];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.ticUserinfoBlock.setTag(null);
        this.ticUserinfoDelete.setTag(null);
        this.ticUserinfoRemark.setTag(null);
        this.ticUserinfoSendcontactcard.setTag(null);
        this.ticUserinfoVoicechat.setTag(null);
        this.tvUserinfoPhone1.setTag(null);
        this.tvUserinfoPhone2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback17 = new ClickCallback(this, 10);
        mCallback15 = new ClickCallback(this, 8);
        mCallback13 = new ClickCallback(this, 6);
        mCallback11 = new ClickCallback(this, 4);
        // The number passed here is the sourceId matched in _internalCallbackOnClick; for example
        // mCallback8 carries 1 and is set on the avatar, so an avatar tap runs case 1.
        mCallback8 = new ClickCallback(this, 1);
        mCallback16 = new ClickCallback(this, 9);
        mCallback14 = new ClickCallback(this, 7);
        mCallback12 = new ClickCallback(this, 5);
        mCallback10 = new ClickCallback(this, 3);
        mCallback9 = new ClickCallback(this, 2);
        // Sets the full-invalidation bit so the first executeBindings attaches all listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR drops a pending 0x1, which changes nothing, because
                // each click reads mData when it happens.
                mDirtyFlags = 0x2L;
        }
        mboundView0.invalidateAll();
        // Schedules executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked first, then the header's, so a pending header update alone
            // still reports true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is known; any other id returns false and leaves the binding as it
        // was.
        if (1 == variableId) {
            setData((com.yy.imui.ui.user.UserInfoActivity.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@androidx.annotation.Nullable com.yy.imui.ui.user.UserInfoActivity.ClickHandler Data) {
        // Registers Data as observed local field 0, so its change notifications come back through
        // onFieldChange.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces property 1, the same id setVariable accepts, to observers of this binding.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@androidx.annotation.Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included header gets the same lifecycle owner as this binding.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0 exists, so any other id falls through to false.
                return onChangeData((com.yy.imui.ui.user.UserInfoActivity.ClickHandler) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.yy.imui.ui.user.UserInfoActivity.ClickHandler Data, int fieldId) {
        // Only a whole-object change (BR._all) marks the handler dirty; a single-property change
        // returns false and requests no rebind.
        if (fieldId == com.yy.imui.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared in one locked step, so a change that arrives while views
        // are being updated is kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only on a full invalidation; a pass with only 0x1 set touches no
        // views of its own.
        if ((dirtyFlags & 0x2L) != 0) {
            // Each view is wired to its callback, for example the send button to mCallback17,
            // which carries source id 10.
            ViewUtils.setSafeClickListener(this.btnUserinfoSendmsg, mCallback17);
            ViewUtils.setSafeClickListener(this.ivUserinfoAvatar, mCallback8);
            ViewUtils.setSafeClickListener(this.layoutUserinfoDescription, mCallback12);
            ViewUtils.setSafeClickListener(this.ticUserinfoBlock, mCallback15);
            ViewUtils.setSafeClickListener(this.ticUserinfoDelete, mCallback16);
            ViewUtils.setSafeClickListener(this.ticUserinfoRemark, mCallback9);
            ViewUtils.setSafeClickListener(this.ticUserinfoSendcontactcard, mCallback13);
            ViewUtils.setSafeClickListener(this.ticUserinfoVoicechat, mCallback14);
            ViewUtils.setSafeClickListener(this.tvUserinfoPhone1, mCallback10);
            ViewUtils.setSafeClickListener(this.tvUserinfoPhone2, mCallback11);
        }
        // The header rebinds on every pass, even when no bit of this binding was set.
        executeBindingsOn(mboundView0);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies mData into a local first, so the null check and the calls after it use
        // one reference even if setData runs in between.
        switch(sourceId) {
            case 1: {
                UserInfoActivity.ClickHandler Data = mData;
                if (Data != null) {
                    TextUtils.isEmpty(Data.getActivity().user.avatarUrl);
                }
                break;
            }
            case 2: {
                UserInfoActivity.ClickHandler Data = mData;
                if (Data != null) {
                    // The remark cell (id 2) and the description row (id 5) both lead to
                    // onRemarkClick.
                    Data.onRemarkClick();
                }
                break;
            }
            case 3: {
                UserInfoActivity.ClickHandler Data = mData;
                if (Data != null) {
                    // Both phone texts (ids 3 and 4) share onPhoneClick and pass the tapped view,
                    // which lets the handler tell them apart.
                    Data.onPhoneClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                UserInfoActivity.ClickHandler Data = mData;
                if (Data != null) {
                    Data.onPhoneClick(callbackArg_0);
                }
                break;
            }
            case 5: {
                UserInfoActivity.ClickHandler Data = mData;
                if (Data != null) {
                    Data.onRemarkClick();
                }
                break;
            }
            case 6: {
                // forward this user as a contact card
                UserInfoActivity.ClickHandler Data = mData;
                if (Data != null) {
                    Bundle bundle = new Bundle();
                    // Mode 2 and the contact under "data" are the only extras put on the intent to
                    // ForwardActivity.
                    bundle.putInt("mode", 2);
                    SGMediaObject.Contact contact = new SGMediaObject.Contact();
                    UserInfoActivity activity = Data.getActivity();
                    ContactDetail user = activity.user;
                    contact.uid = user.uid;
                    // Fields are renamed on the way: region becomes langcode, phone becomes
                    // phoneNumber and avatarUrl fills smallAvatarUrl.
                    contact.langcode = user.region;
                    contact.phoneNumber = user.phone;
                    contact.smallAvatarUrl = user.avatarUrl;
                    contact.nickname = user.nickname;
                    contact.gender = user.gender;
                    bundle.putSerializable("data", contact);
                    Intent intent = new Intent(activity, ForwardActivity.class);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                }
                break;
            }
            case 7: {
                // voice chat needs the microphone permission first
                UserInfoActivity.ClickHandler Data = mData;
                if (Data != null) {
                    // Nothing here starts a call; what follows the permission result is left to
                    // PermissionCallback, which receives the handler.
                    PermissionRequest request = new PermissionRequest(Data.getActivity());
                    request.addPermission("android.permission.RECORD_AUDIO");
                    request.request(new PermissionCallback(Data));
                }
                break;
            }
            case 8: {
                UserInfoActivity.ClickHandler Data = mData;
                if (Data != null) {
                    String[] messages = new String[0];
                    UserInfoActivity activity = Data.getActivity();
                    // The loading indicator is shown before the block or unblock request starts. The
                    // result reaches BlockUserConsumer or UnblockUserConsumer through CallbackObserver.
                    activity.showLoading(true, true, messages);
                    // Block state is read from the shared ContactManager instance; for example, if
                    // userId 42 is already in blockedById, the unblock request runs and the break
                    // skips the block call.
                    ContactManager repo = ContactManager.Companion.instance;
                    long userId = activity.userId;
                    if (repo.dataStore.blockedById.containsKey(userId)) {
                        // observeOn delivers the result on the main thread, so the consumer may
                        // update the screen.
                        ContactRepo.unblockContact(userId).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new CallbackObserver(new UnblockUserConsumer(Data)));
                        break;
                    }
                    // Reached only when the user is not in blockedById.
                    ContactRepo.blockContact(activity.userId).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new CallbackObserver(new BlockUserConsumer(Data)));
                }
                break;
            }
            case 9: {
                UserInfoActivity.ClickHandler Data = mData;
                if (Data != null) {
                    // Deletion waits for confirmation: the dialog gets no title, the delete hint,
                    // confirm and cancel labels, and a DeleteFriendListener bound to the handler.
                    Data.getActivity().showDialog(null,
                            AppUtils.getStringRes(com.yy.imui.R.string.deleteFriendHint),
                            AppUtils.getStringRes(com.yy.imui.R.string.confirm),
                            AppUtils.getStringRes(com.yy.imui.R.string.cancel), null, new DeleteFriendListener(Data));
                }
                break;
            }
            case 10: {
                UserInfoActivity.ClickHandler Data = mData;
                if (Data != null) {
                    UserInfoActivity activity = Data.getActivity();
                    long userId = activity.userId;
                    // Opens the chat with this user, then finishes the profile so it is not left
                    // under the chat in the back stack.
                    ChatActivity.Companion.start(activity, userId);
                    activity.finish();
                }
                break;
            }
            // Unknown source ids are ignored.
            default:
                break;
        }
    }
}
