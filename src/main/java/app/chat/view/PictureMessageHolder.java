/*
 * Shows a received picture message as a cell: the content JSON is parsed into
 * PictureReceiveMessage, and its image URL is loaded with rounded corners into the cell's image
 * view through ImageLoader. createView must run before bindMessage, since it creates the binding
 * that bindMessage writes to. The cell reports itself as not selectable.
 */
package app.chat.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alibaba.fastjson.JSON;
import com.ixvozo.server.message.receive.PictureReceiveMessage;
import com.yy.imui.R;
import com.yy.imui.databinding.CellPlayImageBinding;
import com.yy.imui.message.bean.LMessage;

import app.image.ImageLoader;

import chatcell.ChatCellBinder;

public final class PictureMessageHolder implements ChatCellBinder {

    public CellPlayImageBinding binding;

    @Override
    public View createView(Context context, ViewGroup parentView) {
        ViewDataBinding inflate = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.cell_play_image, parentView, false, null);
        CellPlayImageBinding cellPlayImageBinding = (CellPlayImageBinding) inflate;
        binding = cellPlayImageBinding;
        return cellPlayImageBinding.getRoot();
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    @Override
    public void bindMessage(LMessage message, String content) {
        PictureReceiveMessage receiveMessage = JSON.parseObject(content, PictureReceiveMessage.class);
        String imageUrl = receiveMessage.getImageUrl();
        CellPlayImageBinding cellPlayImageBinding = this.binding;
        ImageLoader.loadRounded(imageUrl, cellPlayImageBinding.image);
    }
}
