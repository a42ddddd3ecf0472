/*
 * Feeds a RecyclerView of member avatars, followed by action cells that open the contact picker.
 * getItemCount decides how many member cells are shown and stores that count in memberCount.
 * getItemViewType and onBindViewHolder then read memberCount to tell member cells (type 1) from
 * action cells (type 2), so they depend on getItemCount having run first, as RecyclerView does.
 * Member cells resolve a name and avatar from a group member, a known contact or an LUser. A click
 * on one opens either a user info screen or a user request screen.
 */
package ui.chat.member;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.contact.ContactDetail;
import app.image.ImageLoader;

import com.yy.comm.utils.AudioFileUtils;
import com.yy.comm.utils.LogUtils;
import com.yy.comm.utils.ToastUtils2;
import com.yy.imui.R;
import com.yy.imui.R.string;
import com.yy.imui.message.bean.GroupMember;
import com.yy.imui.message.bean.LocalRPC;
import com.yy.imui.ui.selectcontact.SelectContactActivity;
import com.yy.imui.ui.user.UserInfoActivity;
import com.yy.imui.ui.user.UserRequestActivity;
import com.yy.imui.ui.widget.AvatarCell;

import contacts.sync.ContactManager;

import app.chat4.IMApi;

import java.util.ArrayList;

import kotlin.text.StringsKt;

import app.session.AppSession;

import app.crypto.AesUtils;

public final class MemberAvatarAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    /**
     * Picks the layout: up to 23 member cells plus two action cells in group chats, otherwise
     * every member plus one action cell.
     */
    public final boolean groupChat;
    public final long dialogId;
    /**
     * Group chats cast entries to GroupMember. Otherwise ContactDetail and LocalRPC.LUser entries
     * are bound, and the add cell collects ids from any of the three types.
     */
    public final ArrayList<Object> members;
    /**
     * Count of member cells, rewritten on every getItemCount call. Positions below it are members,
     * and positions from it on are action cells.
     */
    public int memberCount;

    public MemberAvatarAdapter(Activity activity, boolean group, long dialogId, ArrayList<Object> members) {
        this.activity = activity;
        this.groupChat = group;
        this.dialogId = dialogId;
        this.members = members;
    }

    /**
     * Example: a group of 30 members shows 23 avatars and returns 25, while a one-to-one list of 1
     * entry returns 2.
     */
    @Override
    public final int getItemCount() {
        int shown = 0;
        if (this.groupChat) {
            // at most 23 avatars, followed by the add and remove cells
            if (this.members != null) {
                if (this.members.size() > 23) {
                    shown = 23;
                } else {
                    shown = this.members.size();
                }
            }
            this.memberCount = shown;
            return shown + 2;
        }
        this.memberCount = this.members.size();
        return this.memberCount + 1;
    }

    /**
     * Because the split comes from memberCount, a stale count would bind a member cell as an
     * action cell or the reverse.
     */
    @Override
    public final int getItemViewType(int position) {
        if (position < this.memberCount) {
            return 1;
        }
        return 2;
    }

    /**
     * Both view types build the same AvatarCell at full row width. The type only changes how
     * onBindViewHolder fills it.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AvatarCell avatarCell = null;

        if (viewType == 1) {
            avatarCell = new AvatarCell(this.activity);
        } else if (viewType == 2) {
            avatarCell = new AvatarCell(this.activity);
        }

        avatarCell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new AvatarViewHolder(avatarCell);
    }

    /**
     * Member cells resolve uid, name and avatar first, then set the click target, name, avatar
     * image and admin badge. Action cells get the add or remove icon and a picker launch.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        int viewType = getItemViewType(position);
        if (viewType == 1) {
            // Fallbacks if no source matches: uid 0 turns the click into a no-op, and the blank
            // avatar shows the default drawable.
            long uid = 0L;
            String displayName = "";
            String avatarUrl = "";
            GroupMember groupMember = null;
            String memberAlias = "";

            boolean isAdmin = false;

            if (this.groupChat) {
                groupMember = (GroupMember) this.members.get(position);
                memberAlias = ((GroupMember) (groupMember)).memberAlias;
                isAdmin = ((GroupMember) (groupMember)).admin;
                // A known contact with a remark overrides the group data, including uid and
                // avatar. Otherwise the member's alias is used, then the member's name.
                ContactManager manager = ContactManager.Companion.instance;
                ContactDetail contact = manager.findContact(((GroupMember) (groupMember)).memberUid);
                if (contact != null && !TextUtils.isEmpty(contact.remark)) {
                    uid = contact.uid;
                    displayName = contact.remark;
                    avatarUrl = contact.avatarUrl;
                } else {
                    uid = groupMember.memberUid;
                    displayName = (TextUtils.isEmpty(groupMember.memberAlias)) ? (groupMember.memberName) : (groupMember.memberAlias);
                    if (TextUtils.isEmpty(displayName)) {
                        // fall back to an encrypted id when the member has no name
                        displayName = "sid_" + uid;
                        // If encryption throws, the plain "sid_" plus uid text set just above
                        // stays as the name.
                        try {
                            displayName = "sid_" + AesUtils.encrypt(String.valueOf(uid), String.valueOf(uid));
                        } catch (Exception e) {
                            LogUtils.e("ChatUtil", "getEncryptUin error=", e);
                        }
                    }
                    avatarUrl = groupMember.memberSmallAvatarUrl;
                }
            } else {
                // Outside group chats, the first list entry supplies this cell's data.
                Object member = this.members.get(0);
                if ((member instanceof ContactDetail)) {
                    ContactDetail contact = (ContactDetail) member;
                    uid = contact.uid;
                    if (!TextUtils.isEmpty(contact.remark)) {
                        displayName = contact.remark;
                    } else {
                        displayName = contact.name;
                    }
                    avatarUrl = contact.avatarUrl;
                } else if ((member instanceof LocalRPC.LUser)) {
                    LocalRPC.LUser lUser = (LocalRPC.LUser) member;
                    uid = lUser.uin;
                    if (!TextUtils.isEmpty(lUser.alias)) {
                        displayName = lUser.alias;
                    } else {
                        displayName = lUser.name;
                    }
                    avatarUrl = lUser.smallAvatarUrl;
                }
            }
            // Final copies let the anonymous click listener capture the values resolved above.
            final long clickUid = uid;
            final String clickName = displayName;
            final String clickAvatar = avatarUrl;
            final String clickAlias = memberAlias;
            final GroupMember clickMember = groupMember;

            AvatarCell avatarCell = (AvatarCell) holder.itemView;
            avatarCell.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // A uid of 0 means nothing was resolved, so the click is ignored.
                    if (clickUid == 0L) {
                        return;
                    }
                    ContactManager manager = ContactManager.Companion.instance;
                    boolean isContact = manager.isKnownContact(clickUid);
                    Intent intent = new Intent();
                    // A known contact or the current user opens the user info screen. A null
                    // current user compares as 0, which never matches because uid 0 has already
                    // returned. The group alias is passed only in group chats.
                    if (isContact || clickUid == (AppSession.currentUser != null ? AppSession.currentUser.uid : 0L)) {
                        Context context = MemberAvatarAdapter.this.activity;
                        Intent userInfoIntent = new Intent(context, UserInfoActivity.class);
                        userInfoIntent.putExtra("userId", Long.valueOf(clickUid));
                        userInfoIntent.putExtra("UserParams.GroupAlias", MemberAvatarAdapter.this.groupChat ? clickAlias : "");
                        context.startActivity(userInfoIntent);
                    } else {
                        // Other users open the request screen. Groups send from_where 2 with the
                        // raw member fields and alias, and one-to-one chats send 1 with the
                        // resolved name and avatar.
                        if (MemberAvatarAdapter.this.groupChat) {
                            intent.putExtra("from_where", (byte) 2);
                            intent.putExtra("userId", clickMember.memberUid);
                            intent.putExtra("USER.KEY_NAME", clickMember.memberName);
                            intent.putExtra("USER.KEY_AVATAR", clickMember.memberSmallAvatarUrl);
                            intent.putExtra("extra", clickMember.memberAlias);

                        } else {
                            intent.putExtra("from_where", (byte) 1);
                            intent.putExtra("userId", clickUid);
                            intent.putExtra("USER.KEY_NAME", clickName);
                            intent.putExtra("USER.KEY_AVATAR", clickAvatar);
                        }
                        intent.setClass(MemberAvatarAdapter.this.activity, UserRequestActivity.class);
                        MemberAvatarAdapter.this.activity.startActivity(intent);
                    }
                }
            });

            avatarCell.nameView.setText(displayName);
            int defaultAvatar = R.drawable.ic_chat_default_user;
            ImageView ivIcon = avatarCell.iconView;
            // A blank or null URL shows the default drawable. Local paths are converted for
            // loading, and all other values are object keys under the user-info folder.
            if ((avatarUrl == null || StringsKt.isBlank(avatarUrl)) && defaultAvatar > 0) {
                ivIcon.setImageResource(defaultAvatar);
            } else if (AudioFileUtils.isDirectUrl(avatarUrl)) {
                ImageLoader.loadImage(AudioFileUtils.toDirectUrl(avatarUrl), ivIcon, defaultAvatar, true);
            } else {
                IMApi imApi = IMApi.IMApiHolder.instance;
                ImageLoader.loadImage(imApi.fileAccess.getUserInfoUrl(avatarUrl), ivIcon, defaultAvatar, true);
            }
            // The admin badge is set both ways because cells are reused, and a recycled admin cell
            // would otherwise keep its badge.
            if (isAdmin) {
                avatarCell.adminView.setVisibility(View.VISIBLE);
            } else {
                avatarCell.adminView.setVisibility(View.GONE);
            }
        } else if (viewType == 2) {
            AvatarCell avatarCell = (AvatarCell) holder.itemView;
            // The cell at memberCount is the add cell and the one after it is the remove cell. The
            // remove cell only exists in group chats, which count two extra cells.
            if (position == this.memberCount) {
                avatarCell.setIconResource(R.drawable.chat_info_add_contact);
            } else if (position == this.memberCount + 1) {
                avatarCell.setIconResource(R.drawable.chat_info_delete_contact);
            }
            avatarCell.setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View view) {
                    Intent intent = new Intent(MemberAvatarAdapter.this.activity, SelectContactActivity.class);
                    intent.putExtra("dialogId", MemberAvatarAdapter.this.dialogId);
                    intent.putExtra("groupFlag", MemberAvatarAdapter.this.groupChat);

                    // Add cell: action 1 for one-to-one chats and 2 for groups. The 200 limit
                    // checks the full members list, not the 23 shown, and shows a toast instead of
                    // opening the picker.
                    if (position == MemberAvatarAdapter.this.memberCount) {
                        byte flag = 1;
                        if (MemberAvatarAdapter.this.groupChat) {
                            flag = 2;
                            if (MemberAvatarAdapter.this.members.size() >= 200) {
                                ToastUtils2.showToast(MemberAvatarAdapter.this.activity.getString(R.string.GroupMemberFull));
                                return;
                            }
                        }
                        intent.putExtra("CONTACT_SELECT.KEY_ACTION", flag);
                        // Ids of everyone in members go under the result extra. Entries of other
                        // types add nothing.
                        ArrayList ids = new ArrayList();
                        for (Object member : MemberAvatarAdapter.this.members) {
                            if ((member instanceof GroupMember)) {
                                ids.add(((GroupMember) member).memberUid);
                            } else if ((member instanceof ContactDetail)) {
                                ids.add(((ContactDetail) member).uid);
                            } else if ((member instanceof LocalRPC.LUser)) {
                                ids.add(((LocalRPC.LUser) member).uin);
                            }
                        }
                        intent.putExtra("result", ids);
                    } else if ((position == MemberAvatarAdapter.this.memberCount + 1) && (MemberAvatarAdapter.this.groupChat)) {
                        intent.putExtra("CONTACT_SELECT.KEY_ACTION", (byte) 10);
                    } else {
                        // Any other position launches nothing.
                        return;
                    }

                    MemberAvatarAdapter.this.activity.startActivity(intent);
                }
            });
        }
    }

    /**
     * Plain holder around an AvatarCell. Binding reads the cell back from itemView.
     */
    public final class AvatarViewHolder extends RecyclerView.ViewHolder {
        public AvatarViewHolder(AvatarCell avatar) {
            super(avatar);
        }
    }
}
