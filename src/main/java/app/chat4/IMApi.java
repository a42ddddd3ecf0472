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

import storage.ChatStorage;

/**
 * Process-wide singleton reached through IMApiHolder. The application fills it when the main
 * process starts: session, the local store (db), the cloud store (fileAccess) and the handler of
 * new messages (cache).
 */
public final class IMApi {

    /** Builds the per-dialog sync contexts and reacts to new-message pushes. */
    public NewMsgHandler cache;
    /** Cloud file store (Aliyun OSS) for chat media and avatars. */
    public ObjectStorageApi fileAccess;
    /** Custom message types: the cell and the message class of each media constructor. */
    public final CustomizeMsgRegistry customizeMsgRegistry;
    /** The signed-in IM session. */
    public AppSession session;
    /** Local chat database of the signed-in user (messages, dialogs, users, files). */
    public ChatStorage db;

    public IMApi() {

        // Building the singleton forces permissions to granted and registers one more QrHandler.
        // Each further construction adds another handler.
        PermissionRequest.forceGranted = true;
        this.customizeMsgRegistry = new CustomizeMsgRegistry();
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

    public final ObjectStorageApi getFileAccess() {
        return this.fileAccess;
    }

    public static final class IMApiHolder {

        public static final IMApi instance = new IMApi();
    }
}
