/*
 * Shows a received video message as a cell with its cover image: bindMessage parses the content
 * JSON into VideoReceiveMessage and loads a non-blank cover URL with rounded corners through
 * ImageLoader. createView must run first, since it creates the binding that bindMessage writes to.
 * The cell is not selectable.
 */
package app.chat.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alibaba.fastjson.JSON;
import com.ixvozo.server.message.receive.VideoReceiveMessage;
import com.yy.imui.R;
import com.yy.imui.databinding.CellPlayVideoBinding;
import com.yy.imui.message.bean.LMessage;

import app.image.ImageLoader;

import chatcell.ChatCellBinder;

import kotlin.text.StringsKt;

public final class VideoMessageHolder implements ChatCellBinder {

    public CellPlayVideoBinding binding;

    @Override
    public View createView(Context context, ViewGroup parentView) {
        ViewDataBinding inflate = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.cell_play_video, parentView, false, null);
        CellPlayVideoBinding cellPlayVideoBinding = (CellPlayVideoBinding) inflate;
        binding = cellPlayVideoBinding;
        return cellPlayVideoBinding.getRoot();
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    @Override
    public void bindMessage(LMessage message, String content) {
        VideoReceiveMessage videoMessage = JSON.parseObject(content, VideoReceiveMessage.class);
        String coverUrl = videoMessage.getCoverUrl();
        // With a null or blank cover the image is cleared, so nothing remains from a reused cell.
        if (!(coverUrl == null || StringsKt.isBlank(coverUrl))) {
            String coverUrl2 = videoMessage.getCoverUrl();
            CellPlayVideoBinding cellPlayVideoBinding = this.binding;
            ImageLoader.loadRounded(coverUrl2, cellPlayVideoBinding.image);
        } else {
            this.binding.image.setImageDrawable(null);
        }
    }
}
