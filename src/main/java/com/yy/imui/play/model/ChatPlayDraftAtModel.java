/*
 * Tracks @-mentions inserted into a chat EditText as image chips. Each mention renders a layout
 * into a bitmap and wraps it in an AtChipSpan over "@name" text. The span is recorded under the
 * user id in mAtMap, and the id is added to mAtList. The caller must invoke afterTextChanged after
 * each edit with the previous length; when the text shrinks, it drops spans no longer in the text
 * and forgets ids whose chips are all gone. getAtList reports the ids to send, and expands the
 * all-members chip, keyed by Long.MIN_VALUE, into the ids gathered in allAtList.
 */
package com.yy.imui.play.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import ui.spans.AtChipSpan;

import com.ixvozo.server.system.model.RoleInfoModel;
import com.yy.imui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import app.chat2.DraftAtHelper;

public class ChatPlayDraftAtModel {

    private EditText mEtInput;
    private Context mContext;
    /**
     * Ids with at least one live chip. It stays null until the first mention is added, which is
     * why afterTextChanged returns early before then.
     */
    private Set<Long> mAtList;
    /**
     * Role ids collected from isAll calls, reported instead of mAtList once the Long.MIN_VALUE
     * chip is present; clearAtData does not touch it.
     */
    private Set<Long> allAtList;
    /**
     * One id can own several chips when the same user is mentioned more than once; each list keeps
     * them in insertion order.
     */
    private HashMap<Long, List<AtChipSpan>> mAtMap = new HashMap<>();
    private DraftAtHelper.DraftIgnoreListener mListener;

    public ChatPlayDraftAtModel(Context context, EditText etInput) {
        mContext = context;
        mEtInput = etInput;
    }

    public void afterTextChanged(Editable s, int oldTextLength) {
        if (mAtList == null || mAtList.isEmpty()) {
            return;
        }

        mEtInput.getSelectionEnd();
        // Only deletions can remove a chip, so edits that grow the text or keep its length skip
        // the scan; a span no longer attached to the text reports a start of -1.
        if (s.toString().length() < oldTextLength) {
            Spanned spanned = mEtInput.getText();
            Set<Long> rList = new HashSet<>();
            // The keys are copied first because mAtMap.remove inside the loop would otherwise
            // break iteration over the live keySet.
            rList.addAll(mAtMap.keySet());
            for (Long roleId : rList) {
                boolean hasRemoved = false;
                List<AtChipSpan> needRemove = mAtMap.get(roleId);
                Iterator<AtChipSpan> it = needRemove.iterator();
                while(it.hasNext()){
                    AtChipSpan span = it.next();
                    if(spanned.getSpanStart(span) == -1){
                        it.remove();
                        hasRemoved = true;
                    }
                }
                // Example: user 7 is mentioned twice and one chip is deleted, so the list shrinks
                // to one entry and 7 stays; deleting the second chip empties the list, and 7
                // leaves both collections.
                if(hasRemoved){
                    if(needRemove.isEmpty()){
                        mAtList.remove(roleId);
                        mAtMap.remove(roleId);
                    }else{
                        mAtMap.put(roleId, needRemove);
                    }
                }
            }
        }
    }


    /**
     * Renders the chip and rebuilds the whole text around the cursor. It requires mAtList to be
     * non-null, which the public addAtContact overloads ensure.
     */
    private AtChipSpan createAndPutChipForUser(String displayName, final long userId, boolean isInsert) {
        final LayoutInflater inflater =
                (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.widget_at_contact, null);
        TextView chipView = (TextView) view.findViewById(R.id.bubble_text_view);
        chipView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mEtInput.getTextSize());
        chipView.setTypeface(mEtInput.getTypeface());
        String name = "@" + displayName + " ";
        chipView.setText(name);

        // Measuring with UNSPECIFIED lets the view take its natural size, then layout gives it
        // matching bounds so draw fills a bitmap of exactly that size.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, widthSpec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(
                view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        Drawable drawable = new BitmapDrawable(bitmap);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());

        AtChipSpan chipSpan = new AtChipSpan(mContext, drawable, 0);
        List<AtChipSpan> atList = mAtMap.get(userId);
        if (atList == null) {
            atList = new ArrayList<>();
        }
        atList.add(chipSpan);
        mAtMap.put(userId, atList);
        mAtList.add(userId);

        //读取编辑框中已有的字符串
        CharSequence text = mEtInput.getText();
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        int currentCursor = mEtInput.getSelectionStart();
        // With isInsert, the one character just before the cursor is dropped, so the chip takes
        // its place. Example: text "hi @" with the cursor at 4 keeps only "hi ".
        if (currentCursor > 0) {
            if (isInsert) {
                ssb.append(text.subSequence(0, currentCursor - 1));
            } else {
                ssb.append(text.subSequence(0, currentCursor));
            }
        }
        //组装字符串
        ssb.append(name + " ");
        // The span covers the name plus the extra space. With prefix "hi " (3 chars) and name
        // "@Ann " (5 chars), ssb is 9 long and the span runs from 3 to 9. EXCLUSIVE_EXCLUSIVE
        // keeps text typed at either edge out of the chip.
        ssb.setSpan(chipSpan, ssb.length() - (name.length() + 1), ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The cursor lands right after the new chip, ahead of the original tail appended next.
        int newCursor = ssb.length();
        ssb.append(text.subSequence(currentCursor, text.length()));
        // Earlier chips survive the replacement because subSequence of the editable text carries
        // its spans into ssb.
        mEtInput.setText(ssb);
       mEtInput.setSelection(newCursor);
        return chipSpan;
    }

    public void addAtContact(List<RoleInfoModel> userList, boolean isAll) {
        if (isAll) {
            if(allAtList == null){
                allAtList = new HashSet<>();
            }
            for (RoleInfoModel model : userList) {
                allAtList.add(model.getRoleId());
            }

            // mAtMap is recreated together with mAtList only when no mention exists yet, so
            // existing chips are kept.
            if (mAtList == null) {
                mAtList = new HashSet<>();
                mAtMap = new HashMap<>();
            }
                // One chip stands for all collected roles, and isInsert true makes it replace the
                // character before the cursor.
                createAndPutChipForUser("所有人", Long.MIN_VALUE, true);
        } else {
            for (RoleInfoModel model : userList) {
                addAtContact(model, true);
            }
        }
    }

    public void addAtContact(RoleInfoModel roleInfoModel, boolean isInsert) {
        if (roleInfoModel == null) {
            return;
        }

        addAtContact(roleInfoModel.getRoleName(), roleInfoModel.getRoleId(), isInsert);
    }

    public void addAtContact(String displayName, long userId) {
        addAtContact(displayName, userId, true);
    }

    /**
     * Adds a contact to the at list.
     *
     * @param displayName name
     * @param userId userId
     * @param isInsert whether insert or add
     */

    public void addAtContact(String displayName, long userId, boolean isInsert) {
        if (mAtList == null) {
            mAtList = new HashSet<>();
            mAtMap = new HashMap<>();
        }

        createAndPutChipForUser(displayName, userId, isInsert);
    }


    /**
     * Returns a fresh list that callers can change freely; it is empty when no mention was ever
     * added.
     */
    public ArrayList<Long> getAtList(long dialogId) {
        ArrayList<Long> mAtUsers = new ArrayList<>();
        if (mAtList != null) {
            if (mAtList.contains(Long.MIN_VALUE)) {
                mAtUsers.addAll(allAtList);
            } else {
                mAtUsers.addAll(mAtList);
            }
        }
        return mAtUsers;
    }


    /**
     * Adopts the caller's collections directly, so later edits here also change the caller's set
     * and map.
     */
    public void setAtListData(Set<Long> mAtList, HashMap<Long, List<AtChipSpan>> mAtMap) {
        this.mAtList = mAtList;
        this.mAtMap = mAtMap;
    }

    public void setOnDraftIgnoreChangeListener(DraftAtHelper.DraftIgnoreListener listener) {
    }

    /**
     * Empties the collections in place rather than nulling them, so holders of getAtSet or
     * getAtContactMap see the clear as well.
     */
    public void clearAtData() {
        if (mAtList != null) {
            mAtList.clear();
        }
        if (mAtMap != null) {
            mAtMap.clear();
        }
    }

    /**
     * Returns the live set, not a copy.
     */
    public Set<Long> getAtSet() {
        return mAtList;
    }

    public HashMap<Long, List<AtChipSpan>> getAtContactMap() {
        return mAtMap;
    }

}
