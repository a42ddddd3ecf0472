package message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belratro.xcommunity.databinding.LayoutImShareMsgBinding;
import com.alibaba.fastjson.JSON;
import com.belratro.xcommunity.net.bean.CustomData;
import com.bumptech.glide.Glide;
import com.yy.imui.message.bean.LMessage;

import app.ui.listeners.ClickAdapter;
import chatcell.ChatCellBinder;

/**
 * Chat cell of a shared work or post (the CustomData share card registered for it): cover, title,
 * text and kind; a tap opens the shared item's detail screen (ClickAdapter kind 18).
 */
public final class CustomMessage implements ChatCellBinder {
    public Context context;
    public LayoutImShareMsgBinding binding;

    public CustomMessage() {
    }

    @Override
    public View createView(Context context, ViewGroup viewGroup) {
        this.context = context;
        this.binding = LayoutImShareMsgBinding.inflate(LayoutInflater.from(context), viewGroup, false);
        return binding.getRoot();
    }

    @Override
    public boolean isSelectable() {
        return true;
    }

    @Override
    public void bindMessage(LMessage lMessage, String str) {
        // The card's CustomData is the message's media attribute (JSON), handed in as str.
        CustomData data = JSON.parseObject(str, CustomData.class);
        binding.tvTitle.setText(data.getTitle());
        binding.tvDesc.setText(data.getDesc());
        binding.tvTvg.setText(data.getFeed_sub_type_name());
        Glide.with(context).load(data.getImg()).into(binding.imgMsg);
        binding.getRoot().setOnClickListener(new ClickAdapter(data, 18));
    }
}
