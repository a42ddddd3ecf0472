/*
 * Shows a vertical tip row with a text and an icon that describe the audio playback mode, plus a
 * close button. setData picks one of two text and icon pairs from a boolean, and a tap on the
 * close button is passed to the OnCloseListener that was last set through setOnCloseCallBack.
 */
package com.yy.imui.chat.widget.cell;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.comm.utils.AppUtils;
import com.yy.imui.R;
import ui.spans.DimenUtils;

public class AudioTipsCell extends LinearLayout {

    public final TextView tipsText;
    public final ImageView tipsIcon;
    public OnCloseListener closeListener;

    public AudioTipsCell(Context context) {
        super(context);
        setOrientation(VERTICAL);
        View view = LayoutInflater.from(context).inflate(R.layout.cell_audio_tips, null);
        // Inflated without a parent, so these params are what gives the layout its size;
        // the MATCH_PARENT and WRAP_CONTENT codes are passed as they are, not scaled.
        addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        tipsText = view.findViewById(R.id.tv_audio_tips);
        tipsIcon = view.findViewById(R.id.img_audio_tips_icon);
        ImageView closeBtn = view.findViewById(R.id.img_audio_tips_close);
        // The lambda reads closeListener when the tap happens, so a listener set after
        // construction still receives it.
        closeBtn.setOnClickListener(clicked -> closeListener.onClose());
    }

    /**
     * true selects the audioPlaymodeTipsA text with the ic_audio_erduo icon, and false selects
     * audioPlaymodeTipsB with ic_audio_speak. Each call replaces both views.
     */
    public void setData(boolean audioMode){
        if (audioMode){
            tipsText.setText(AppUtils.getStringRes(R.string.audioPlaymodeTipsA));
            tipsIcon.setImageResource(R.drawable.ic_audio_erduo);
        }else {
            tipsText.setText(AppUtils.getStringRes(R.string.audioPlaymodeTipsB));
            tipsIcon.setImageResource(R.drawable.ic_audio_speak);
        }
    }

    /**
     * Only one listener is held at a time, and each call replaces the previous one.
     */
    public void setOnCloseCallBack(OnCloseListener listener){
        closeListener = listener;
    }

    public interface OnCloseListener{
        void onClose();
    }
}
