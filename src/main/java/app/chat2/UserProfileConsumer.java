/*
 * On a successful profile reply, copies the first returned user into AppSession.currentUser and
 * saves that user to the database. Failed replies and empty user lists leave everything untouched.
 */
package app.chat2;

import app.message.process.RpcResponse;

import contacts.ContactConverter;

import io.reactivex.functions.Consumer;

import app.chat4.IMApi;

import org.telegram.net.UserRpc;

import app.session.AppSession;

public final class UserProfileConsumer implements Consumer {
    @Override
    public final void accept(Object obj) {
        RpcResponse rpcResponse = (RpcResponse) obj;
        if (rpcResponse.errorCode == 0) {
            UserRpc.GetUserProfilesByUidsResp response = (UserRpc.GetUserProfilesByUidsResp) rpcResponse.message;
            // Only the first user is read; any others are ignored.
            if (response.getUserList().size() > 0) {
                ContactConverter.fillUserInfo(AppSession.currentUser, response.getUser(0));
                IMApi.IMApiHolder.instance.db.saveUser(AppSession.currentUser);
            }
        }
    }
}
