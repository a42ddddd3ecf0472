/*
 * Collects a name and an ID number for real-name verification, enabling the commit button only
 * when both fields look filled, then hands the pair to CertificationViewModel. Its errorMessage
 * reports the result: null means success and closes the screen, while any text is toasted and the
 * screen stays open.
 */
package com.belratro.xcommunity.ui.mine.setting

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.gyf.immersionbar.ImmersionBar
import com.belratro.xcommunity.R
import com.belratro.xcommunity.databinding.ActivityCertificationBinding
import com.belratro.xcommunity.ui.BaseActivity
import app.ui.layout.ToastHelper

/**实名认证*/
class CertificationAcivity : BaseActivity<ActivityCertificationBinding>(),
    View.OnClickListener {
    lateinit var mCertificationViewModel: CertificationViewModel
    override fun initView() {
        mCertificationViewModel = ViewModelProvider(this).get(CertificationViewModel::class.java)

        ImmersionBar.with(this).titleBar(binding.toolbar).init()
        binding.ivBack.setOnClickListener { finish() }

        binding.etName.addTextChangedListener(object : TextWatcher{

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Both watchers re-check on every edit, so the button state follows whichever
                // field changed.
                s?.run {
                    updateCommitButton()
                }
            }

            override fun afterTextChanged(p0: Editable?) {
            }

        })

        binding.etIdNum.addTextChangedListener(object : TextWatcher{

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.run {
                    updateCommitButton()
                }
            }

            override fun afterTextChanged(p0: Editable?) {
            }

        })

        mCertificationViewModel.errorMessage.observe(this){
            // The loading dialog opened in onClick is closed on either outcome before the result
            // is shown.
            dismissLoadDialog()
           it?.run {
               ToastHelper.show(it)
           }?:run {
               ToastHelper.show(getString(R.string.certification_success))
               finish()
           }

        }

    }

    private fun updateCommitButton(){
        // The name must be non-empty and the ID at least 18 characters long. A 17-character ID
        // leaves the button unselected with no click listener, so taps do nothing.
        if(binding.etName.text.isNotEmpty()&& binding.etIdNum.text.length>17){
            binding.tvCommit.isSelected = true
            binding.tvCommit.setOnClickListener(this@CertificationAcivity)
        }else{
            binding.tvCommit.isSelected = false
            binding.tvCommit.setOnClickListener(null)
        }
    }

    override fun onClick(v: View) {
   when(v.id){
       R.id.tv_commit->{
           // Only tv_commit is handled; the dialog stays up until errorMessage posts a value.
           showLoadDialog("",true)
           mCertificationViewModel.verifyRealName(this, binding.etName.text.toString(), binding.etIdNum.text.toString())
       }
   }

    }
    override fun inflateBinding(): ActivityCertificationBinding =
        ActivityCertificationBinding.inflate(layoutInflater)
}
