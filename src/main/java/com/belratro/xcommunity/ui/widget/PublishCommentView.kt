/*
 * Provides a comment bar that slides up from below, takes focus, opens the keyboard and lets the
 * user attach one uploaded image. Three constructors all route to init, which inflates the layout
 * and wires the send and pick buttons. UploadListener receives upload results and fills in fileUrl
 * and the thumbnail preview. reset undoes that work and clears the typed text. A KeyboardWatcher
 * for the whole process is created from the activity held in mActivity, and its listener is
 * re-pointed each time the slide-in animation finishes.
 */
package com.belratro.xcommunity.ui.widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.BaseBindingActivity
import com.bumptech.glide.Glide
import app.click.KindClickListener
import com.belratro.xcommunity.R
import app.ui.CommentPublishCallback
import app.feeds.DispatchClickListener
import app.ui.layout.KeyboardWatcher
import app.ui.layout.ToastHelper
import androidx.appcompat.app.AppCompatActivity
import app.oss.UploadCallback
import app.util.DimenUtil
import java.lang.ref.WeakReference

class PublishCommentView : ConstraintLayout {

    companion object {
        const val defaultValue = 0
    }

    lateinit var mEdComment: EditText
    lateinit var mPublishBtn: Button
    lateinit var mImgSel: ImageView
    lateinit var mImgComment: ImageView
    lateinit var mImgDel: ImageView

    /**
     * The activity is held weakly so the view does not keep it alive. It must be assigned before
     * an upload succeeds, since onSuccess reads it without checking, whereas onAnimationEnd checks
     * isInitialized first.
     */
    lateinit var mActivity: WeakReference<AppCompatActivity>
    lateinit var toPublish: (String, String?) -> Unit


    /**
     * URL of the attached image after a successful upload; null means no image, and reset sets it
     * back.
     */
    var fileUrl: String? = null

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr) {
        init(context, attrs)
    }


    /**
     * Keeps a strong reference to its view and switches it to showing the uploaded image; only the
     * success and error callbacks do any work.
     */
    class UploadListener(val view: PublishCommentView) : UploadCallback {

        override fun onStart() {

        }

        override fun onSuccess(fileUrl: String, width: Int?, height: Int?) { view.post {
            // Runs on every successful upload (the storage answers on its own thread, so the view
            // work goes to the main thread), replaying the slide-in even if the view is already
            // visible.
            view.showWithAnimation()
            val activity = view.mActivity.get()
            if (activity is BaseBindingActivity<*>) {
                activity.dismissLoadingDialog()
            }
            view.fileUrl = fileUrl
            view.mImgComment.visibility = View.VISIBLE
            view.mImgDel.visibility = View.VISIBLE
            Glide.with(view.mImgComment).load(fileUrl).into(view.mImgComment)
            view.mImgDel.setOnClickListener {
                view.reset()
            }
        } }

        override fun onError(failureMsg: String) {
            ToastHelper.show(failureMsg)
            view.post { (view.mActivity.get() as? BaseBindingActivity<*>)?.dismissLoadingDialog() }
        }

        override fun onCancel() {

        }
    }

    fun showWithAnimation() {
        this.visibility = View.VISIBLE
        // Slides translationY from 100dp, turned into pixels and cut to a whole number, up to 0
        // over 500 ms. At density 2.75 the start is 275 px.
        val animator =
            ObjectAnimator.ofFloat(
                this,
                "translationY",
                DimenUtil.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100f).toInt().toFloat(),
                0f
            )
        animator.duration = 500
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            // Focus and the keyboard are requested only once the slide ends, so the keyboard does
            // not open over a view still moving into place.
            override fun onAnimationEnd(animation: Animator) {
                isFocusable = true
                isFocusableInTouchMode = true
                requestFocus()
                val inputManager =
                    context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.showSoftInput(this@PublishCommentView, 0)
                if (this@PublishCommentView::mActivity.isInitialized) {
                    val currentActivity = mActivity.get() as Activity
                    // Double-checked creation makes the first activity that gets here the owner of
                    // the shared watcher, and later calls from any activity reuse that instance.
                    if (KeyboardWatcher.INSTANCE == null) {
                        synchronized(KeyboardWatcher::class.java) {
                            if (KeyboardWatcher.INSTANCE == null) {
                                KeyboardWatcher.INSTANCE = KeyboardWatcher(currentActivity)
                            }
                        }
                    }
                    val keyboardWatch = KeyboardWatcher.INSTANCE!!
                    // Each run replaces the watcher's listener, so only the most recently shown
                    // comment view gets keyboard events.
                    keyboardWatch.listener =
                        CommentPublishCallback(
                            this@PublishCommentView,
                            keyboardWatch
                        )
                }
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
        animator.start()
    }

    /**
     * Hides the thumbnail and delete button, drops fileUrl and clears the typed comment, which
     * brings the bar back to its state with no image.
     */
    fun reset() {
        Glide.with(mImgComment).load("").into(mImgComment)
        mImgComment.visibility = View.GONE
        mImgDel.visibility = View.GONE
        fileUrl = null
        mEdComment.setText("")
    }

    @SuppressLint("CutPasteId")
    fun init(context: Context, attrs: AttributeSet?) {
        // Passing attachToRoot true adds the layout to this view and returns this view, so the
        // findViewById calls search its children.
        val view = LayoutInflater.from(context).inflate(R.layout.publish_view, this, true)
        mPublishBtn = view.findViewById(R.id.bt_commit)
        mEdComment = view.findViewById(R.id.ed_replycomment)
        mImgSel = view.findViewById(R.id.img_sel)
        mImgComment = view.findViewById(R.id.img_comment)
        mImgDel = view.findViewById(R.id.img_del)
        mPublishBtn.setOnClickListener(DispatchClickListener(5, this, context))
        mImgSel.setOnClickListener(KindClickListener(this, 18))
    }
}
