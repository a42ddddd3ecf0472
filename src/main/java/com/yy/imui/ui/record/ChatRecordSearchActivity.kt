/*
 * Lets the user search the chat history of the conversation named by the dialogId intent extra.
 * Setup shows or hides entry buttons by dialog id, attaches the record-search fragment and wires a
 * debounced text pipeline whose query runs on an IO thread. Results come back to the main thread.
 * switchTab swaps between the record fragment and a link-search fragment by tag and points
 * searchListener at whichever one is current. Member search goes through a contact picker and
 * continues in onActivityResult.
 */
package com.yy.imui.ui.record

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.base3.BaseActivity2
import com.yy.comm.utils.AppUtils
import com.yy.comm.utils.CallbackObserver
import com.yy.comm.utils.EventDispatcher
import com.yy.imui.R
import com.yy.imui.databinding.ActivityChatRecordSearchBinding
import com.yy.imui.message.bean.GroupMember
import com.yy.imui.ui.ChatFileActivity
import com.yy.imui.ui.selectcontact.SelectContactActivity
import app.chat.search.ChatRecordSearchFragment
import app.chat.search.ChatSearchFragment
import app.chat.search.SearchQueryFunction
import app.chat.search.SearchResultHandler
import java.util.concurrent.TimeUnit
import rxlifecycle.LifecycleTransformer
import app.lifecycle.LifecycleState
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import app.text.EditTextChangeObservable
import app.base3.ViewUtils

class ChatRecordSearchActivity : BaseActivity2<ActivityChatRecordSearchBinding>() {

    /**
     * Zero means the extra is missing, and setupViews then finishes the activity.
     */
    var dialogId: Long = 0

    /**
     * 当前显示的Fragment
     */
    var currentFragment: Fragment? = null
    var searchListener: SearchListener? = null
    var searchText: String = ""

    override fun setupViews() {
        dialogId = intent.getLongExtra("dialogId", 0)
        // Returning right after finish stops the rest of setup from running without a dialog.
        if (dialogId == 0L) {
            finish()
            return
        }

        // 群聊会话：显示群成员搜索
        if (dialogId > 10000000000L) {
            binding.searchLink1.visibility = View.GONE
            binding.placeholderView.visibility = View.VISIBLE
        } else {
            binding.searchGroupMember.visibility = View.GONE
            binding.searchLink2.visibility = View.GONE
        }

        val args = Bundle()
        args.putLong("dialogId", dialogId)
        val f: Fragment = ChatRecordSearchFragment()
        f.arguments = args
        currentFragment = f
        // switchTab below looks this fragment up again by the same tag, shows it if it is found,
        // then sets searchListener and clears the input.
        navController.addFragment(R.id.content, f, DEFAULT_VALUE)
        switchTab(DEFAULT_VALUE)

        // 搜索
        EditTextChangeObservable(binding.etSearchInput)
            .debounce(300, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .map(SearchResultHandler(this))
            .observeOn(Schedulers.io())
            .map(SearchQueryFunction(this))
            .compose(LifecycleTransformer.bindUntilEvent<List<*>>(lifecycleSubject, LifecycleState.DESTROY))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallbackObserver(SearchResultHandler(this)))

        // 关闭
        ViewUtils.setDebouncedClickListener(binding.tvSearchCancel) {
            // Cancel on the record tab closes the screen. On any other tab it pops the back stack
            // and posts ChatRecordSearchTask to the main thread 20 ms later, instead of switching
            // tabs directly.
            if (currentFragment is ChatRecordSearchFragment) {
                finish()
            } else {
                binding.tvTitleKey.visibility = View.GONE
                navController.fragmentManager.popBackStack()
                EventDispatcher.SingletonHolder.sharedInstance.postToMainDelayed(
                    ChatRecordSearchTask(this),
                    20L
                )
            }
        }
        // 搜索框的 X
        ViewUtils.setDebouncedClickListener(binding.imgSearchDel) { binding.etSearchInput.setText("") }

        ViewUtils.setDebouncedClickListener(binding.searchGroupMember) {
            val intent = Intent(this, SelectContactActivity::class.java)
            intent.putExtra("dialogId", dialogId)
            // Request code 24 must match the check in onActivityResult.
            intent.putExtra("CONTACT_SELECT.KEY_ACTION", 24.toByte())
            startActivityForResult(intent, 24)
        }
        ViewUtils.setDebouncedClickListener(binding.searchImage) {
            val intent = Intent(this, ChatFileActivity::class.java)
            intent.putExtra("dialogId", dialogId)
            // The image and file entries open the same screen and differ only in initSelectedPage
            // (1 versus 2).
            intent.putExtra("initSelectedPage", 1)
            startActivity(intent)
        }
        ViewUtils.setDebouncedClickListener(binding.searchFile) {
            val intent = Intent(this, ChatFileActivity::class.java)
            intent.putExtra("dialogId", dialogId)
            intent.putExtra("initSelectedPage", 2)
            startActivity(intent)
        }
        ViewUtils.setDebouncedClickListener(binding.searchLink1) { switchTab(DEFAULT_VALUE_WITH_LINK) }
        ViewUtils.setDebouncedClickListener(binding.searchLink2) { switchTab(DEFAULT_VALUE_WITH_LINK) }

    }

    /**
     * Reuses the fragment already registered under the tag, or creates one with the dialogId
     * argument. showFragment gets true for the record tab and false for the link tab, and the link
     * tab also hides the keyboard.
     */
    fun switchTab(fragmentTag: String) {
        currentFragment = navController.findFragment(fragmentTag)
        when (fragmentTag) {
            DEFAULT_VALUE -> {
                binding.tvTitleKey.visibility = View.GONE
                if (currentFragment == null) {
                    val args = Bundle()
                    args.putLong("dialogId", dialogId)
                    val f: Fragment = ChatRecordSearchFragment()
                    f.arguments = args
                    currentFragment = f
                    navController.addFragment(R.id.content, f, fragmentTag)
                } else {
                    navController.showFragment(fragmentTag, true)
                }
            }
            DEFAULT_VALUE_WITH_LINK -> {
                binding.tvTitleKey.visibility = View.VISIBLE
                binding.tvTitleKey.setText(getText(R.string.Link))
                if (currentFragment == null) {
                    val args = Bundle()
                    args.putLong("dialogId", dialogId)
                    val f: Fragment = ChatSearchFragment()
                    f.arguments = args
                    currentFragment = f
                    navController.showLeftRightAnimFragment(f, fragmentTag)
                } else {
                    navController.showFragment(fragmentTag, false)
                }
                AppUtils.hideSoftInput(binding.etSearchInput)
            }
        }
        // Throws ClassCastException if the current fragment does not implement SearchListener. The
        // input is then cleared, so each tab starts with an empty query.
        searchListener = currentFragment as SearchListener
        binding.etSearchInput.setText("")
    }

    override fun createBinding(): ActivityChatRecordSearchBinding {
        return ActivityChatRecordSearchBinding.inflate(
            layoutInflater
        )
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request 24 with non-null data is handled; a null member
        // leaves the screen as it is.
        if (resultCode == Activity.RESULT_OK && requestCode == 24 && data != null) {
            val groupMember = data.extras!!["result"] as GroupMember?
            if (groupMember != null) {
                binding.tvTitleKey.visibility = View.GONE
                ChatMemberRecordSearchFragment.startActivity(this, dialogId, groupMember.memberUid)
            }
        }


    }

    companion object {
        /**
         * Fragment tags passed to navController; switchTab acts only on these two values.
         */
        const val DEFAULT_VALUE = "i"
        const val DEFAULT_VALUE_WITH_LINK = "b"
    }

    override fun onBackPressed() {
        // switchTab runs after the default back handling, so the record tab is selected again and
        // the input is cleared.
        super.onBackPressed()
        switchTab(DEFAULT_VALUE)
    }

    /**
     * Each fragment shown by switchTab must implement this. search may return null, so its caller
     * must handle that case.
     */
    interface SearchListener {
        fun showResults(results: List<*>)//刷新UI
        fun search(dialogId: Long, word: CharSequence): List<Any>?//后台搜索

    }
}
