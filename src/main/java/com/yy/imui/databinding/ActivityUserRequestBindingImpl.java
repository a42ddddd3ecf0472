/*
 * Binds the user-request screen: it maps the inflated views, including an embedded header layout,
 * into the base binding's fields, and turns clicks on the profile icon and the add button into
 * actions on the bound UserRequestData. setData registers the data for change notices and marks it
 * dirty. executeBindings then reads and clears the dirty bits under the object lock, and it
 * attaches the two click callbacks when bit 0x2 is set. A click on the add button shows loading on
 * the data's activity and starts an add-friend request on an IO thread, whose result reaches the
 * success or error consumer on the main thread.
 */
package com.yy.imui.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.base3.ViewUtils;

import app.ui.click.ClickCallback;

import com.yy.comm.databinding.HeaderViewBinding;
import com.yy.comm.utils.AudioFileUtils;
import com.yy.comm.utils.CallbackObserver;
import com.yy.comm.utils.FileUtil;
import com.yy.imui.R;
import com.yy.imui.ui.user.AddFriendErrorConsumer;
import com.yy.imui.ui.user.AddFriendSuccessConsumer;
import com.yy.imui.ui.user.UserRequestActivity;
import com.yy.imui.ui.widget.TextItemCell;

import contacts.AddFriendTask;
import contacts.sync.ContactManager;
import contacts.sync.NewFriendTipsMapper;
import rxlifecycle.LifecycleTransformer;
import app.lifecycle.LifecycleState;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Implements ClickHandler so that the two ClickCallback objects made in the constructor send
 * clicks back into _internalCallbackOnClick with their source id.
 */
public class ActivityUserRequestBindingImpl extends ActivityUserRequestBinding implements ClickCallback.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array, so mapBindings can place views that
     * carry an id but no binding tag; for example, tv_user_profile_name lands in slot 4.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Root LinearLayout of the layout, taken from slot 0.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    /**
     * Click callback with source id 1; executeBindings attaches it to the profile icon.
     */
    @NonNull
    private final View.OnClickListener mCallback18;
    /**
     * Click callback with source id 2; executeBindings attaches it to the add button.
     */
    @NonNull
    private final View.OnClickListener mCallback19;
    // dirty flag
    private long mDirtyFlags = -1L;

    static {
        // The 14 slots match the count that the public constructor passes to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        String[] includes0 = new String[]{"header_view"};
        int[] includes1 = new int[]{3};
        int[] includes2 = new int[]{com.yy.comm.R.layout.header_view};
        // The header_view include sits under slot 0, and its binding is stored at slot 3, which
        // the private constructor reads as mboundView0.
        sIncludes.setIncludes(0, includes0
        , includes1, includes2);
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_user_profile_name, 4);
        sViewsWithIds.put(R.id.tv_user_profile_groupalias, 5);
        sViewsWithIds.put(R.id.layout_user_profile_request, 6);
        sViewsWithIds.put(R.id.tv_user_profile_remarks, 7);
        sViewsWithIds.put(R.id.btn_user_profile_request_reply, 8);
        sViewsWithIds.put(R.id.cell_user_profile_first, 9);
        sViewsWithIds.put(R.id.cell_user_profile_from, 10);
        sViewsWithIds.put(R.id.layout_user_profile_request_btns, 11);
        sViewsWithIds.put(R.id.btn_user_profile_request_block, 12);
        sViewsWithIds.put(R.id.btn_user_profile_request_ignore, 13);
    }

    // views
    @NonNull
    private final com.yy.comm.databinding.HeaderViewBinding mboundView0;

    public ActivityUserRequestBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills a 14-entry array with the views and the
        // included header binding; the private constructor then casts each entry by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ActivityUserRequestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable field slots; slot 0 is the one that setData registers
        // the data object in and that onFieldChange handles.
        super(bindingComponent, root, 1
                , (Button) bindings[2], (Button) bindings[12], (Button) bindings[13], (Button) bindings[8], (TextItemCell) bindings[9]
                , (TextItemCell) bindings[10], (ImageView) bindings[1], (LinearLayout) bindings[6], (LinearLayout) bindings[11], (TextView) bindings[5]
                , (TextView) bindings[4], (TextView) bindings[7]);
        // Clears the tags by which mapBindings located these two views.
        this.btnUserProfileAdd.setTag(null);
        this.ivUserProfileIcon.setTag(null);
        this.mboundView0 = (HeaderViewBinding) bindings[3];
        // Marks the header binding as contained in this one, so a rebind it requests is routed to
        // this binding.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        setRootTag(root);
        // listeners
        mCallback18 = new ClickCallback(this, 1);
        mCallback19 = new ClickCallback(this, 2);
        // Starts with a full rebind, so the click listeners are attached on the first
        // executeBindings.
        invalidateAll();
    }

    /**
     * Handles a click from either callback: sourceId 1 comes from the profile icon and 2 from the
     * add button. Both do nothing while no data is bound.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {

        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                UserRequestActivity.UserRequestData data = mData;
                boolean dataJavaLangObjectNull = false;
                // data != null
                dataJavaLangObjectNull = (data) != (null);
                if (dataJavaLangObjectNull) {
                    final UserRequestActivity dataActivity = data.activity;
                    boolean activityAvatarUrlJavaLangObjectNull = false;
                    java.lang.String activityAvatarUrl = null;
                    // activity.avatarUrl is not empty
                    activityAvatarUrlJavaLangObjectNull = !TextUtils.isEmpty(dataActivity.avatarUrl);
                    if (activityAvatarUrlJavaLangObjectNull) {
                        activityAvatarUrl = dataActivity.avatarUrl;
                        FileUtil.isFileExists(AudioFileUtils.getLocalPath(activityAvatarUrl));
                    }

                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                UserRequestActivity.UserRequestData data = mData;
                boolean dataJavaLangObjectNull = false;
                // data != null
                dataJavaLangObjectNull = (data) != (null);
                if (dataJavaLangObjectNull) {

                    final UserRequestActivity dataActivity = data.activity;
                    // Shows loading on the activity before the request is sent.
                    dataActivity.showLoading(true, true, new String[0]);

                    // maps the request source to the type sent with the add request
                    final int finalPutType;
                    // fromWhere 5 sends type 2 and fromWhere 7 sends type 6. Any value not listed,
                    // for example 1 or 4, sends type 0, so type 5 is never produced here.
                    switch (dataActivity.fromWhere) {
                        case 2:
                            finalPutType = 1;
                            break;
                        case 5:
                            finalPutType = 2;
                            break;
                        case 6:
                            finalPutType = 3;
                            break;
                        case 3:
                            finalPutType = 4;
                            break;
                        case 7:
                            finalPutType = 6;
                            break;
                        default:
                            finalPutType = 0;
                            break;
                    }
                    // Shared ContactManager instance, passed to NewFriendTipsMapper, which the map
                    // step runs on each result of the task.
                    ContactManager contactManager = ContactManager.Companion.instance;
                    // The task runs on an IO thread. bindUntilEvent ends the stream when the
                    // activity's lifecycleSubject reaches DESTROY, and the consumers get the
                    // result or the error on the main thread, each holding the same data object.
                    Observable.create(new AddFriendTask(finalPutType, dataActivity.userId))
                            .subscribeOn(Schedulers.io())
                            .map(new NewFriendTipsMapper(contactManager))
                            .compose(LifecycleTransformer.bindUntilEvent(dataActivity.lifecycleSubject, LifecycleState.DESTROY))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new CallbackObserver(new AddFriendSuccessConsumer(data),
                                    new AddFriendErrorConsumer(data)));

                }
                break;
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads this binding's own dirty bits under the lock that setData, invalidateAll and
        // onChangeData also use; the header binding is asked only afterwards.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Takes a snapshot of the dirty bits and clears them in one locked step, so bits set while
     * binding runs are kept for the next pass.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {

            // The button gets source id 2 (the add request), and the icon gets source id 1.
            ViewUtils.setSafeClickListener(this.btnUserProfileAdd, mCallback19);
            ViewUtils.setSafeClickListener(this.ivUserProfileIcon, mCallback18);
        }
        // Rebinds the included header after this binding's own work.
        executeBindingsOn(mboundView0);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    /**
     * Slot 0 is the data object registered by setData; a change in any other slot is reported as
     * not handled.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeData((UserRequestActivity.UserRequestData) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only a whole-object change (BR._all) sets bit 0x1 and returns true; a change to a single
     * property id returns false and marks nothing.
     */
    private boolean onChangeData(UserRequestActivity.UserRequestData data, int fieldId) {
        switch (fieldId) {
            case com.yy.imui.BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setData((com.yy.imui.ui.user.UserRequestActivity.UserRequestData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable com.yy.imui.ui.user.UserRequestActivity.UserRequestData Data) {
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }


}
