/*
 * Runs the complaint screen for a reply, comment, feed or user. The companion factories choose the
 * target by writing intent extras, and lazy properties read them back. Reasons come from
 * ComplainViewModel and show as a selectable grid. Uploaded images go into imgList ahead of an
 * empty add slot. updateCommitButton sets the commit button after every selection or image change,
 * and submitComplaint picks one ComplainApi variant, posts it, and closes the screen on success.
 */
package com.belratro.xcommunity.ui.home

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.belratro.xcommunity.R
import com.belratro.xcommunity.databinding.ActivityComplainBinding
import com.belratro.xcommunity.net.api.ComplainApi
import com.belratro.xcommunity.net.config.HttpData
import com.belratro.xcommunity.ui.BaseActivity
import com.belratro.xcommunity.ui.adapter.ComplaintImgAdapter
import com.belratro.xcommunity.ui.adapter.ComplaintReaonsAdapter
import imagepicker.ImagePicker
import app.ui.layout.ToastHelper

class ComplaintActivity : BaseActivity<ActivityComplainBinding>() {
    /**
     * Each factory writes only its own target id plus the user id. The activity reads any missing
     * id as 0, and submitComplaint treats 0 as "no such target".
     */
    companion object ComplaintIntentFactory {
        /**
         * Only this factory can set needImg, so only feed complaints can require an image before
         * submitting.
         */
        fun newIntentForFeeds(context: Context,userId:Int?, feedsId: Int,needImg:Boolean=false): Intent {
            return Intent(context, ComplaintActivity::class.java).apply {
                this.putExtra("exra.complaint.feeds.id",feedsId)
                this.putExtra("exra.complaint.target.user.id",userId)
                this.putExtra("exra.complaint.need.img",needImg)
            }

        }
        fun newIntentForReply(context: Context,userId:Int?, replyId: Int): Intent {
            return Intent(context, ComplaintActivity::class.java).apply {
                this .putExtra("exra.complaint.target.reply.id",replyId)
                this.putExtra("exra.complaint.target.user.id",userId)
            }

        }

        fun newIntentForComment(context: Context,userId:Int?, commentId: Int): Intent {
            return Intent(context, ComplaintActivity::class.java).apply {
                this .putExtra("exra.complaint.target.comment.id",commentId)
                this.putExtra("exra.complaint.target.user.id",userId)
            }

        }

        fun newIntentForUser(context: Context,userId:Int ): Intent {
            return Intent(context, ComplaintActivity::class.java).apply {
                this.putExtra("exra.complaint.target.user.id",userId)
            }

        }
    }

    /**
     * All these ids are read from the intent on first access and default to 0 when the extra is
     * absent.
     */
    val targetUserId by lazy {
        intent.getIntExtra("exra.complaint.target.user.id",0)
    }

    val feedsId by lazy {
        intent.getIntExtra("exra.complaint.feeds.id",0)
    }
    val commentId by lazy {
        intent.getIntExtra("exra.complaint.target.comment.id",0)
    }
    val replyId by lazy {
        intent.getIntExtra("exra.complaint.target.reply.id",0)
    }

    val needImg:Boolean by lazy {
        intent.getBooleanExtra("exra.complaint.need.img",false)
    }

    lateinit var mComplainViewModel:ComplainViewModel
    lateinit var mReaonsAdapter: ComplaintReaonsAdapter


    // The trailing empty entry is the "add image" slot of the grid
    val  imgList = mutableListOf("")
    /**
     * The adapter is built on the imgList instance itself, so removeAt and add on imgList show up
     * after the next notifyDataSetChanged.
     */
    val imgAdapter by lazy {
        ComplaintImgAdapter(imgList )
    }

    override fun inflateBinding(): ActivityComplainBinding {
        return ActivityComplainBinding.inflate(layoutInflater)
    }

    private fun setupCommentWatcher() {
        binding.etComplain.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Every edit rewrites the counter with the current total length, so deletions and
            // pastes are counted as well.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let {
                    binding.tvComplaintFontNum.text = "${it.length}"
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setupImageGrid() {
        binding.recyclerViewImg.layoutManager = GridLayoutManager(this,3)
        // Each uploaded file comes back through ImageUploadListener, which inserts it before the
        // add slot and rechecks the commit button.
        imgAdapter.mToUpload = {
            ImagePicker.pickAndUpload(this,9,
                false,ImageUploadListener(this))

        }
        // The position matches the imgList index because the adapter wraps that same list. The
        // button is rechecked because removing the last image can disable it again when needImg is
        // set.
        imgAdapter.mDelListener = { position ->
            imgList.removeAt(position)
            imgAdapter.notifyDataSetChanged()
            updateCommitButton()
        }
        binding.recyclerViewImg.adapter = imgAdapter
    }



    /**
     * Runs on every reasons emission and builds a new adapter each time, so any earlier selection
     * is dropped. Selecting a reason rechecks the commit button.
     */
    private fun showReasonList(list: List<String>) {
        //填充理由
        binding.tvTips.visibility = View.VISIBLE
        binding.tvTips2.visibility  = View.VISIBLE
        binding.recyclerViewCom.visibility  = View.VISIBLE

        binding.recyclerViewCom.layoutManager = GridLayoutManager(this,3)
        mReaonsAdapter = ComplaintReaonsAdapter(list)
        mReaonsAdapter.mItemSelectListener = {
            updateCommitButton()
        }
        binding.recyclerViewCom.adapter = mReaonsAdapter
    }

    private fun submitComplaint() {

        // This needs mReaonsAdapter to be set. Submission is only reachable through the listener
        // that updateCommitButton attaches after its isInitialized check.
        val reason = mReaonsAdapter.getItem(mReaonsAdapter.selectedPosition)?:""
        var images:String? = null
        // A size above 1 means at least one uploaded URL besides the add slot. Non-empty entries
        // are joined with commas, so ["a","b",""] becomes "a,b". With only the slot left, images
        // stays null.
        if (imgAdapter.items.size > 1) {
            val sbList = StringBuilder()
            imgAdapter.items.forEach {
                if (it.isNotEmpty()){
                    if(sbList.isNotEmpty()){
                        sbList.append(",")
                    }
                    sbList.append("${it}")
                }
            }
            images = sbList.toString()
        }
        val text:String = binding.etComplain.text.toString()
        // The first non-zero id wins, in the order reply, comment, feed. When all three are 0, the
        // complaint is against the user (only target_user_id set). The reason goes as content and
        // in reasons, with the typed text ahead of it when there is one, and the image URLs.
        val content = if (text.isBlank()) reason else "$text\n$reason"
        val  api= when {
            replyId != 0 -> {
                ComplainApi().apply { setReplyComplaint(targetUserId, replyId, content) }
            }
            commentId != 0 -> {
                ComplainApi().apply { setCommentComplaint(targetUserId, commentId, content) }
            }
            feedsId != 0 -> {
                ComplainApi().apply { setFeedComplaint(targetUserId, feedsId, content) }
            }
            else -> {
                ComplainApi().apply { setFeedComplaint(targetUserId, 0, content) }
            }
        }
        api.setReasonsAndImages(listOf(reason), images?.split(",") ?: emptyList())

        EasyHttp.post(this)
            .api(api)
            .request(object :
                HttpCallbackProxy<HttpData<Any>>(null) {
                // Shows the exception message, and the screen stays open so the user can try
                // again.
                override fun onHttpFail(e: java.lang.Exception?) {
                    super.onHttpFail(e)
                    ToastHelper.show(e?.message)
                }

                // On success the screen shows the reported message and closes.
                override fun onHttpSuccess(data: HttpData<Any>?) {
                    super.onHttpSuccess(data)
                    ToastHelper.show("${this@ComplaintActivity.resources.getString(R.string.complaint_has_been_reported)}")
                    this@ComplaintActivity.finish()
                }
            }
            )
    }

    /**
     * Both handlers match View.OnClickListener so they can be passed as method references.
     */
    private fun onBackClicked(view: View) {
        finish()
    }

    private fun onSubmitClicked(view: View) {
        this.submitComplaint()
    }

    /**
     * The observer is registered before loadReasons so the posted list reaches it. The image
     * callbacks are wired before any picking can happen. Nothing here attaches a submit listener,
     * because only updateCommitButton does that.
     */
    override fun initView() {
        mComplainViewModel = ViewModelProvider(this).get(ComplainViewModel::class.java)

        binding.ivBack.setOnClickListener(this::onBackClicked)

        // The second upload hint is shown only when an image is required.
        if (needImg) {
            binding.tvUploadImg2.visibility = View.VISIBLE
        }else{
            binding.tvUploadImg2.visibility = View.GONE
        }
        // If a null list is posted, the reason hints and grid are hidden instead of built.
        mComplainViewModel.reasons.observe(this){
            if (it != null) {
                showReasonList(it)
            }else{
                binding.tvTips.visibility = View.GONE
                binding.tvTips2.visibility  = View.GONE
                binding.recyclerViewCom.visibility  = View.GONE
            }
        }

        mComplainViewModel.loadReasons(this)
        this.setupImageGrid()
        this.setupCommentWatcher()
    }
    /**
     * Public because ImageUploadListener calls it after each upload. The rule is: if needImg is
     * set and no image is present, the button is off. Otherwise it is on only when a reason is
     * selected.
     */
    fun updateCommitButton(){
        // imgList always keeps the empty add slot, so fewer than 2 entries means no image yet
        if (needImg && imgList.size < 2) {
            binding.tvCommit.isSelected = false
            binding.tvCommit.setOnClickListener(null)
            return
        }
        // The isInitialized guard covers image changes that happen before any reasons arrive. With
        // 6 reasons, positions 0 to 5 turn the button on, and any other value turns it off.
        if (this::mReaonsAdapter.isInitialized && mReaonsAdapter.selectedPosition in 0..< mReaonsAdapter.items.size) {
            binding.tvCommit.isSelected = true
            binding.tvCommit.setOnClickListener(this::onSubmitClicked)
        }else{
            binding.tvCommit.isSelected = false
            binding.tvCommit.setOnClickListener(null)
        }
    }


}
