/*
 * One click listener serves many screens: the clickType fixed at construction picks a branch, and
 * that branch casts owner to the class it expects. A mismatched pair throws ClassCastException on
 * the first click, so the owner passed in must match the type number. Most branches dismiss a
 * dialog and then run its callback, or finish an activity. The login, avatar and follower branches
 * start work, show the owner's loading dialog, and pass results to view models or callbacks.
 */
package app.base

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.codes.AppUtils
import app.feed.FollowListFragment
import app.feed.HeadUploadCallback
import app.login.coroutine.LoginPrivacyCallback
import app.oss.AvatarPickCallback
import app.ui.layout.SessionPrefs
import app.ui.layout.ToastHelper
import com.ixvozo.server.R
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.belratro.xcommunity.net.BaseServer
import com.belratro.xcommunity.databinding.ActivityMainBinding
import com.belratro.xcommunity.net.api.GetStsTokenApi
import com.belratro.xcommunity.net.api.GetUserListApi
import com.belratro.xcommunity.ui.MainActivity
import com.belratro.xcommunity.ui.WebActivity
import com.belratro.xcommunity.ui.dialog.CommentActionDialog
import com.belratro.xcommunity.ui.dialog.DelAccountDialog
import com.belratro.xcommunity.ui.dialog.EpisodeSetDialog
import com.belratro.xcommunity.ui.dialog.LoginOutDialog
import com.belratro.xcommunity.ui.dialog.PrivacySelDialog
import com.belratro.xcommunity.ui.dialog.SplPrivacyDialog
import com.belratro.xcommunity.ui.dialog.TopupDescDialog
import com.belratro.xcommunity.ui.dialog.UnlockLockDialog
import com.belratro.xcommunity.ui.login.LoginActivity
import com.belratro.xcommunity.ui.mine.EditUserInfoActivity
import com.belratro.xcommunity.ui.mine.setting.AboutAcivity
import com.belratro.xcommunity.ui.mine.setting.PrivacySetAcivity
import com.belratro.xcommunity.ui.mine.setting.SettingAcivity
import com.belratro.xcommunity.ui.msg.CommentsReceivedActivity

/**
 * Types 0 to 13 each name one owner class; any other value is treated as CommentsReceivedActivity.
 */
class ClickHandler(private val owner: Any, private val clickType: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (clickType) {
            0 -> {
                (owner as MainActivity).run {
                    updateTabSelection(mineTab)
                    // The mine tab is highlighted first, then tab index 1 is shown in the main nav
                    // host container.
                    getNavigator().showTab(1, (binding as ActivityMainBinding).navHostFragmentActivityMain.id)
                }
            }
            1 -> {
                (owner as CommentActionDialog).run {
                    // The dialog closes before the callback runs; an unset deleteCallback is
                    // simply skipped.
                    dismiss()
                    deleteCallback?.invoke()
                }
            }
            2 -> {
                (owner as DelAccountDialog).run {
                    dismiss()
                    confirmCallback.invoke()
                }
            }
            3 -> {
                (owner as EpisodeSetDialog).run {
                    dismiss()
                }
            }
            4 -> {
                (owner as LoginOutDialog).run {
                    dismiss()
                }
            }
            5 -> {
                (owner as SplPrivacyDialog).run {
                    dismiss()
                    // Dismissing happens first, then true is passed to the agree action.
                    mAgreeAction.invoke(true)
                }
            }
            6 -> {
                (owner as TopupDescDialog).run {
                    dismiss()
                }
            }
            7 -> {
                (owner as UnlockLockDialog).run {
                    // A missing user or balance counts as 0, so with costStone 10 and no loaded
                    // user the not-enough toast shows, while a balance of exactly 10 unlocks. In
                    // both cases this branch leaves the dialog open.
                    val balance = SessionPrefs.getUserLiveData().value?.stone_balance ?: 0
                    if (balance < costStone) {
                        //不够
                        ToastHelper.show(context.resources.getString(R.string.not_enough_stone))
                    } else {
                        onUnlockCallback?.invoke()
                    }
                }
            }
            8 -> {
                (owner as LoginActivity).run {
                    // Only the length is checked: 10 characters is rejected, and 11 or more
                    // passes.
                    if (binding.etPhoneNum.text.length < 11) {
                        ToastHelper.show(getString(R.string.login_phone_not_valid))
                        return
                    }
                    // With imgSel unselected, the field loses focus and the keyboard is hidden
                    // before the privacy dialog opens, and no code is requested.
                    if (!binding.imgSel.isSelected) {
                        binding.etPhoneNum.run {
                            isFocusable = false
                            isFocusableInTouchMode = false
                        }
                        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                            window.decorView.windowToken,
                            0
                        )
                        PrivacySelDialog(this, LoginPrivacyCallback(this)).showPopupWindow()
                        return
                    }
                    // The number is stored on the activity before the request starts, and the
                    // loading dialog stays cancelable.
                    mRequestPhoneNum = binding.etPhoneNum.text.toString()
                    mLoginViewModel.requestVerificationCode(this, mRequestPhoneNum)
                    showLoading(true)
                }
            }
            9 -> {
                (owner as EditUserInfoActivity).run {
                    // Loading shows before the gallery opens, which allows one image and no video.
                    // The pick result goes to AvatarPickCallback with the AVATAR business type and
                    // a HeadUploadCallback.
                    showLoading(true)
                    PictureSelector.create(this)
                        .openGallery(SelectMimeType.ofImage())
                        .setImageEngine(AppUtils.imageEngine)
                        .setMaxSelectNum(1)
                        .setMaxVideoSelectNum(0)
                        .forResult(AvatarPickCallback(this, GetStsTokenApi.StsBusinessType.AVATAR, HeadUploadCallback(this)))
                }
            }
            10 -> {
                (owner as FollowListFragment).run {
                    showLoading(true)
                    // Paging is reset to page 1 and lastPage is cleared, so the reload starts from
                    // the first page. The list type is read from `userListType$delegate`.
                    mFansListViewModel.page = 1
                    mFansListViewModel.lastPage = false
                    mFansListViewModel.loadUsers(this, `userListType$delegate`.value as GetUserListApi.UserListType, SessionPrefs.getUserId())
                }
            }
            11 -> {
                (owner as AboutAcivity).run {
                    val url = BaseServer.getUserServiceAgreementUrl()
                    val title = resources.getString(R.string.user_agreement)
                    val intent = Intent(this, WebActivity::class.java)
                    // The URL and title travel to WebActivity under these two literal keys.
                    intent.putExtra("exra.load.url.key", url)
                    intent.putExtra("exra.load.web.title_key", title)
                    startActivity(intent)
                }
            }
            12 -> {
                (owner as PrivacySetAcivity).run {
                    finish()
                }
            }
            13 -> {
                (owner as SettingAcivity).run {
                    finish()
                }
            }
            else ->
                (owner as CommentsReceivedActivity).run {
                    finish()
                }
        }
    }
}
