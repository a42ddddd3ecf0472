/*
 * Shows a plain-text or shared-text message, turns URLs and phone numbers in it into clickable
 * spans, and builds its long-press menu. bindItem picks the text source, may rewrite Myanmar text,
 * sets text and link colors by message direction, and then adds link spans before phone spans.
 * Taps on those spans are handled by the ChatSpanClickCell base through getSpanClickView.
 * fillPopupMenu lists the actions that the message's state allows. recallMessage runs a recall
 * request on a background scheduler and delivers the result on the main thread.
 */
package com.yy.imui.chat.widget.cell;

import io.reactivex.Observable;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.chat2.LinkSpans.ColorClickSpan;
import app.chat2.LinkSpans.PhoneClickSpan;
import app.chat2.MessageRecaller;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.yy.comm.utils.AppUtils;
import com.yy.comm.utils.CallbackObserver;
import com.yy.comm.utils.TextReplacer;
import com.yy.comm.utils.ToastUtils2;
import app.base3.BaseActivity;
import com.yy.imui.R;
import com.yy.imui.chat.ChatActivity;
import com.yy.imui.message.bean.LMessage;
import com.yy.imui.message.bean.SGMediaObject;
import com.yy.imui.message.bean.SGMediaStore;
import com.yy.comm.base.dialog.AlertItemDialog;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.belrovo.libeasyemoji.emojicon.EmojiconTextView;

/**
 * 单聊文本消息
 */

public class ChatTextCell extends ChatSpanClickCell {

    public final Context activityContext;
    public EmojiconTextView contentView;
    /**
     * Text of the last bound message after any replacement; it is rewritten on every bind.
     */
    public String content;
    public final int maxContentWidth;

    @Override
    public TextView getSpanClickView() {
        return contentView;
    }

    @Override
    public final boolean fillPopupMenu(Context context, int position, final LMessage item, MessageActionMenu menu) {
        ArrayList<String> nameList = new ArrayList<>();
        HashMap<String, String> map = new HashMap<>();
        // Menu choices go to a MessageMenuListener tied to this cell and message, and the menu
        // argument passed in is not used.
        final MessageMenuListener listener = new MessageMenuListener(this, item);

        // Burn-after-reading messages get neither Forward nor Copy, and Forward also needs a send
        // or receive state of 1. Example: an outgoing burn-after-reading message with send state
        // 1, still inside the recall window and shown in ChatActivity, gets Reply, Recall and
        // Delete.
        if (!item.burnAfterReadingFlag) {
            if (item.sendState == 1 || item.receiveState == 1) {
                nameList.add(AppUtils.getStringRes(R.string.Forward));
            }
        }

        if (!item.burnAfterReadingFlag) {
            nameList.add(AppUtils.getStringRes(R.string.Copy));
        }
        // Only a message the server has numbered can be answered, and only ChatActivity takes a reply.
        if ((item.sendState == 1 || item.receiveState == 1) && activityContext instanceof ChatActivity) {
            nameList.add(AppUtils.getStringRes(R.string.Reply));
        }

        if (item.isOut && isRecallable() && item.sendState == 1) {
            nameList.add(AppUtils.getStringRes(R.string.Recall));
        }
        // Delete is always offered, and it comes last.
        nameList.add(AppUtils.getStringRes(R.string.Delete));

        AlertItemDialog popupMenu = new AlertItemDialog(activityContext, nameList);
        popupMenu.listener = listener;
        popupMenu.show();

        return true;
    }

    /**
     * Checks the recall window again at call time; once the window has passed, it only shows a
     * toast and sends nothing.
     */
    public static void recallMessage(final ChatTextCell textCell, final LMessage chatMessage) {
        if (!textCell.isRecallable()) {
            ToastUtils2.showToast(AppUtils.getStringRes(R.string.RecallExpired));
            return;
        }
        ((BaseActivity) textCell.activityContext).showLoading(true, true, AppUtils.getStringRes(R.string.Recalling));

        // The recall for this dialog id and message id runs on the io scheduler, and its result
        // reaches a RecallResultConsumer for this cell on the main thread.
        Observable.create(new MessageRecaller<>(chatMessage.dialogId, chatMessage.msgId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackObserver(new RecallResultConsumer(textCell)));
    }

    public ChatTextCell(Activity activity, boolean isGroupChat) {
        super(activity, isGroupChat);

        activityContext = activity;
        maxContentWidth = (int) (AppUtils.getScreenWidth(activityContext) * 0.65f);
    }

    @Override
    public final void bindItem(int position, LMessage item) {
        setMaxWidth(maxContentWidth);
        // Shared text comes from the deserialized ShareText media; every other message shows its
        // post content.
        if (item.mediaConstructor == SGMediaObject.ShareText.constructor) {
            SGMediaObject.ShareText shareText = (SGMediaObject.ShareText) SGMediaStore.Instance().SGdeserialize(item.mediaConstructor, item.mediaAttribute, false);
            content = shareText.text;
        } else {
            content = item.msgPostContent;
        }

        //替换
        TextReplacer replacer = TextReplacer.getInstance();
        // if a stacked Myanmar consonant measures differently from a single one, apply the replacement pairs
        TextView measureView = new TextView(activityContext.getApplicationContext(), null);
        measureView.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
        measureView.setText("\u1000");
        measureView.measure(-2, -2);
        int singleWidth = measureView.getMeasuredWidth();
        measureView.setText("\u1000\u1039\u1000");
        measureView.measure(-2, -2);
        if (singleWidth != measureView.getMeasuredWidth()) {
            CharSequence replaced = content;
            String[] pairs = replacer.replacePairs;
            // replacePairs holds source and target strings in alternating slots. With 6 entries
            // this runs 3 replacements: pairs[0]→pairs[1], then pairs[2]→pairs[3], then
            // pairs[4]→pairs[5], each applied to the previous result. An odd last entry is
            // ignored.
            int pairCount = pairs.length / 2;
            for (int i = 0; i < pairCount; i++) {
                int index = i * 2;
                replaced = TextReplacer.replace(replaced, pairs[index], pairs[index + 1]);
            }
            content = replaced.toString();
        }

        contentView.setText(content);

        //文本消息内容颜色
        int textColor = item.isOut ? R.color.chat_text_color_out : R.color.chat_text_color_in;
        // The text color follows the message direction.
        contentView.setTextColor(AppUtils.getColor(textColor));

        //文本消息链接颜色
        TypedArray typedArray;
        int linkColorRes;
        if (item.isOut) {

            typedArray = getContext().getTheme().obtainStyledAttributes(new int[]{R.attr.ChatLinkColor});
            linkColorRes = R.color.text_link;
        } else {
            typedArray = getContext().getTheme().obtainStyledAttributes(new int[]{R.attr.ChatLinkInColor});
            linkColorRes = R.color.text_link_in;
        }
        // The theme attribute wins; the color resource is the fallback. The TypedArray is
        // recycled once read.
        int linkColor = typedArray.getColor(0, AppUtils.getColor(linkColorRes));
        typedArray.recycle();

        // 解析文本中的连接电话
        TextView textView = contentView;
        String text = content;
        Resources res = activityContext.getResources();

        // Patterns are compiled on each bind. Links are spanned first, and a digit run inside a URL
        // gets no phone span.
        Pattern patternLink = Pattern.compile("((http|https|Http|Https|http|www)://)?(([a-zA-Z0-9\\._-]+\\.[a-zA-Z]{2,6})|([0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}))(:[0-9]{1,5})*(/[a-zA-Z0-9\\&#,!%_\\./-~-]*)?");
        //电话号检测
        Pattern patterPhone = Pattern.compile("\\d{7,18}|\\d{3,4}-\\d{7,18}|\\d{5,6}-\\d{3,6}|(\\d{3,6}-){2,3}\\d{3,6}");

        //设置内容
        SpannableString spannable = new SpannableString(text);
        //设置连接
        Matcher matcherLink = patternLink.matcher(spannable);
        while (matcherLink.find()) {
            String destStr = matcherLink.group();
            int start = matcherLink.start();
            spannable.setSpan(new ColorClickSpan(linkColor), start, start + destStr.length(), Spanned.SPAN_MARK_MARK);
        }
        //设置电话
        Matcher mathcerPhone = patterPhone.matcher(spannable);
        // Phone matches are runs of 7 to 18 digits or dashed groups such as 010-12345678. A match
        // that overlaps a link span is skipped, so the "12345678" inside the link above gets no
        // phone span.
        while (mathcerPhone.find()) {
            String destStr = mathcerPhone.group();
            int start = mathcerPhone.start();
            if (spannable.getSpans(start, start + destStr.length(), ColorClickSpan.class).length > 0) {
                continue;
            }
            spannable.setSpan(new PhoneClickSpan(activityContext, destStr, linkColor),
                    start,
                    start + destStr.length(),
                    Spanned.SPAN_MARK_MARK);
        }
        // The spanned text replaces the plain text set earlier in this method.
        textView.setText(spannable);
        contentView.setLinkTextColor(linkColor);
    }

    @Override
    public final View createView(final Context context, ViewGroup viewGroup) {

        View view = LayoutInflater.from(context).inflate(R.layout.cell_chat_text, viewGroup, false);
        contentView = view.findViewById(R.id.tv_chat_text_content);
        return view;
    }

    @Override
    public final void onDetach() {
    }
}
