/*
 * Turns picked group members into "@name" mentions inside a chat input and keeps track of which
 * members are still mentioned. addMention draws each mention as a bitmap ImageSpan over its text
 * and files the span under the member's uid. removeDeletedMentions later drops uids whose spans
 * have all left the text, and getMentionUids turns what remains into a list of uids. mentionedUids
 * and spansByUid are shared by these methods and change together; clearMentions empties both.
 */
package app.chat2;

import android.util.TypedValue;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.yy.imui.R;
import com.yy.imui.message.bean.GroupMember;
import com.yy.imui.message.bean.LocalRPC;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.belrovo.libeasyemoji.emojicon.EmojiconEditText;

import android.text.style.ImageSpan;

public final class AtMentionHelper {
    public final Context context;
    public final EditText editText;
    /**
     * Null until the first addMention; getMentionUids and removeDeletedMentions treat null as
     * having no mentions.
     */
    public Set<Long> mentionedUids;
    /**
     * Holds one list per uid, because the same member can be mentioned several times and each
     * mention gets its own span. A uid leaves this map only when its list becomes empty.
     */
    public HashMap<Long, List<ImageSpan>> spansByUid = new HashMap<>();

    // Renders "@name " into a bitmap span and inserts it at the cursor, replacing the typed "@".
    public final void addMention(GroupMember groupMember) {
        if (groupMember != null) {
            String memberName = groupMember.memberName;
            long memberUid = groupMember.memberUid;
            // The first mention creates both collections, and any spansByUid entries made before
            // it are replaced.
            if (this.mentionedUids == null) {
                this.mentionedUids = new HashSet<>();
                this.spansByUid = new HashMap<>();
            }
            // The bubble layout is inflated without a parent and drawn off screen only to produce
            // the bitmap; it is never attached to a window.
            View view = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.widget_at_contact, null);
            TextView bubbleView = (TextView) view.findViewById(R.id.bubble_text_view);
            EditText editText = this.editText;
            // getTextSize returns pixels, so setting the size in COMPLEX_UNIT_PX makes the bubble
            // text match the input exactly.
            bubbleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, editText.getTextSize());
            bubbleView.setTypeface(editText.getTypeface());
            String mentionText = "@" + memberName + " ";
            bubbleView.setText(mentionText);
            // UNSPECIFIED lets the bubble take its natural size. Both measure and layout must run
            // before getWidth and getHeight give the bitmap its dimensions.
            int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(measureSpec, measureSpec);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            BitmapDrawable drawable = new BitmapDrawable(bitmap);
            drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            ImageSpan drawableSpan = new ImageSpan(drawable);
            // An existing list is reused, so earlier mentions of the same uid keep their spans.
            List<ImageSpan> spans = this.spansByUid.get(memberUid);
            if (spans == null) {
                spans = new ArrayList<>();
            }
            spans.add(drawableSpan);
            this.spansByUid.put(memberUid, spans);
            this.mentionedUids.add(memberUid);
            CharSequence text = editText.getText();
            SpannableStringBuilder builder = new SpannableStringBuilder();
            int selectionStart = editText.getSelectionStart();
            // When the cursor is past offset 0, the character just before it, the typed "@", is
            // left out. At offset 0 nothing is dropped.
            if (selectionStart > 0) {
                builder.append(text.subSequence(0, selectionStart - 1));
            }
            builder.append(mentionText + " ");
            // Example: with text "hi @", the cursor at 4 and the name "ab", the builder is "hi "
            // plus "@ab " plus a space, eight characters long. The span then covers offsets 3 to
            // 8. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either edge stays outside
            // the image.
            builder.setSpan(drawableSpan, builder.length() - (mentionText.length() + 1), builder.length(), 33);
            // Marks the end of the mention, so the cursor lands right after it, at 8 in the
            // example.
            int length = builder.length();
            // The text after the cursor is appended unchanged after the mention.
            builder.append(text.subSequence(selectionStart, text.length()));
            editText.setText(builder);
            editText.setSelection(length);
        }
    }

    /**
     * Returns the uids to notify for dialog dialogId.
     */
    public final ArrayList<Long> getMentionUids(long dialogId) {
        // Never returns null: having no mentions, no dialog detail or no members each gives an
        // empty list.
        ArrayList<Long> arrayList = new ArrayList<>();
        Iterator<Long> it;
        if (this.mentionedUids != null) {
            // When Long.MIN_VALUE is among the mentioned uids, the result is every member key in
            // the dialog's detail instead of the mentioned set. dialogId is read only on this
            // path.
            if (this.mentionedUids.contains(Long.MIN_VALUE)) {
                LocalRPC.LGroupChatDialogDetail lGroupChatDialogDetail = (LocalRPC.LGroupChatDialogDetail) DialogManager.SingletonHolder.instance.getDetail(dialogId);
                if (lGroupChatDialogDetail == null) {
                    return arrayList;
                }
                if (lGroupChatDialogDetail.members == null || lGroupChatDialogDetail.members.isEmpty()) {
                    return arrayList;
                }
                it = lGroupChatDialogDetail.members.keySet().iterator();
            } else {
                // The order follows the HashSet, not the order in which mentions were added.
                it = this.mentionedUids.iterator();
            }
            while (it.hasNext()) {
                arrayList.add(it.next());
            }
        }
        return arrayList;
    }

    public AtMentionHelper(Context context, EmojiconEditText editText) {
        this.context = context;
        this.editText = editText;
    }

    // Drops mentions whose spans are no longer in the text after an edit. The watcher hands over
    // the text itself, so its length can't tell a deletion; every span is checked instead.
    public final void removeDeletedMentions(Editable editable, int end) {
        Set<Long> mentionedUids = this.mentionedUids;
        if (mentionedUids != null && !mentionedUids.isEmpty()) {
            // Spans are looked up in the EditText's current text rather than in the editable
            // passed in.
            Spanned text = editText.getText();
            HashSet<Long> uids = new HashSet<>();
            // The keys are copied first because uids are removed from spansByUid inside the loop,
            // which would break iteration over the map's own key set.
            uids.addAll(this.spansByUid.keySet());
            for (Long uid : uids) {
                List<ImageSpan> spans = this.spansByUid.get(uid);
                Iterator<ImageSpan> iterator = spans.iterator();
                boolean changed = false;
                while (iterator.hasNext()) {
                    // getSpanStart returns -1 for a span that is no longer attached to the text,
                    // as after the user deletes the mention's characters.
                    if (text.getSpanStart(iterator.next()) == -1) {
                        iterator.remove();
                        changed = true;
                    }
                }
                if (changed) {
                    // A uid stays mentioned while any of its spans remains. Example: a member
                    // mentioned twice with one mention deleted stays in mentionedUids.
                    if (spans.isEmpty()) {
                        this.mentionedUids.remove(uid);
                        this.spansByUid.remove(uid);
                        continue;
                    }
                    this.spansByUid.put(uid, spans);
                }
            }
        }
    }

    /**
     * Empties both collections but keeps the objects, so mentionedUids stays non-null after the
     * first mention. Spans already in the text are not touched.
     */
    public final void clearMentions() {
        Set<Long> mentionedUids = this.mentionedUids;
        if (mentionedUids != null) {
            mentionedUids.clear();
        }
        HashMap<Long, List<ImageSpan>> spansByUid = this.spansByUid;
        if (spansByUid != null) {
            spansByUid.clear();
        }
    }
}
