package app.chat4;

import com.yy.imui.chat.widget.cell.CustomizeMsgRegistry;

import app.endpoint.NettyEndpoint;
import app.endpoint.TimeSync;

import app.message.process.NewMsgHandler;

import app.permission.PermissionRequest;

import app.qrscan.QrHandler;

import qrhandler.QrHandlers;

import app.session.AppSession;

import app.socket.SocketDispatcher;

/**
 * Process-wide singleton reached through IMApiHolder. bridge, fileAccess, cache and store are not
 * set by the constructor, so they stay null until assigned from outside.
 */
public final class IMApi {

    public NewMsgHandler cache;
    public ObjectStorageApi fileAccess;
    public ChatBridge bridge;
    public final CustomizeMsgRegistry cellCache;
    public ChatStore store;

    public IMApi() {

        // Building the singleton forces permissions to granted and registers one more QrHandler.
        // Each further construction adds another handler.
        PermissionRequest.forceGranted = true;
        this.cellCache = new CustomizeMsgRegistry();
        QrHandler qrHandler = new QrHandler();
        QrHandlers.handlers.add(qrHandler);
    }

    /**
     * Local logout: clears the session user and times, zeroes the clock-sync fields, then sends a
     * FALSE state to the dispatcher.
     */
    public static void resetState() {

        AppSession.currentUser = null;
        AppSession.loginTime = 0L;
        AppSession.sessionTime = 0L;
        NettyEndpoint.getInstance();
        TimeSync sync = TimeSync.SingletonHolder.instance;
        sync.syncTime = 0L;
        sync.roundTrip = 0L;
        sync.offsetMillis = 0L;
        sync.serverTime = 0L;
        SocketDispatcher dispatcher = SocketDispatcher.Holder.instance;
        dispatcher.send(6, Boolean.FALSE);
    }

    public static IMApi getInstance() {
        return IMApi.IMApiHolder.instance;
    }

    public final ChatBridge getBridge() {
        return this.bridge;
    }

    public final ObjectStorageApi getFileAccess() {
        return this.fileAccess;
    }

    public static final class IMApiHolder {

        public static final IMApi instance = new IMApi();
    }
}
