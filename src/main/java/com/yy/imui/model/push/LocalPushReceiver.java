/*
 * Routes a local push broadcast to a chat screen or to the home screen. onReceive acts only on the
 * DISPATCH_ACTION broadcast and reads the "dialogId" long extra, which defaults to 0. dispatchPush
 * opens ChatActivity for that dialog only when the id is nonzero, a user session is logged in and
 * the conversation list is non-empty. Otherwise the router opens the home screen.
 */
package com.yy.imui.model.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.yy.comm.base.AppInfo;
import com.yy.imui.chat.ChatActivity;

import database.DatabaseManager;

import app.chat2.DialogManager;
import app.session.AppSession;

public class LocalPushReceiver extends BroadcastReceiver  {

    /**
     * The action is built from the app package name, so senders must use this constant for
     * onReceive to act.
     */
    public final static String DISPATCH_ACTION = AppInfo.getPackageName() + ".push.dispatch";

    public final void dispatchPush(Context context, long dialogId){
        if(dialogId == 0 || !AppSession.isLoggedIn() || DialogManager.SingletonHolder.instance.dialogList.isEmpty()){
            openHome(context);
        }else{
            startChatActivity(context, dialogId);
        }
    }

    public final void startChatActivity(Context context, long dialogId) {
        Intent intent = new Intent(context, ChatActivity.class);
        // NEW_TASK lets startActivity work from a non-activity context such as the one a receiver
        // gets.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("dialogId", dialogId);
        context.startActivity(intent);
    }

    public final void openHome(Context context) {
        DatabaseManager.getInstance().getRouter().openHome(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent != null && intent.getAction().equals(DISPATCH_ACTION)){
            long dialogId = intent.getLongExtra("dialogId", 0L);
            dispatchPush(context, dialogId);
        }
    }
}
