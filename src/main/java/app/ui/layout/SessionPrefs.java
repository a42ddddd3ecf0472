/*
 * Keeps the signed-in session in MMKV through Kotlin property delegates and starts the chat
 * session from it. The static initializer builds ten property references and the delegates, all
 * bound to the single INSTANCE. Each static accessor pairs a delegate with its fixed slot in
 * sessionProperties. saveLogin writes the login ids and then calls initSession. When both IM ids
 * are present, initSession sets up the IM account, caches, contacts, connection and storage token;
 * otherwise it resets IM state.
 */
package app.ui.layout;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.ContactsContract;

import app.endpoint.NettyEndpoint;
import app.endpoint.TimeSync;
import app.oss.ObjectStorage;
import app.oss.TokenCallback;
import app.socket.SocketDispatcher;
import app.contact.ContactCache;
import app.contact.ContactDetail;
import app.chat2.ContactRepo;
import app.chat2.DialogManager;
import app.chat2.MessageCacheManager;
import app.chat2.UserProfileConsumer;

import com.hjq.http.EasyHttp;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.http.request.GetRequest;
import com.hjq.http.request.HttpRequest;
import com.belratro.xcommunity.net.api.GetStsTokenApi;
import com.belratro.xcommunity.net.bean.LoginBean;
import com.belratro.xcommunity.net.bean.User;
import com.belratro.xcommunity.net.bean.CustomData;
import com.yy.imui.message.bean.LDialog;

import contacts.sync.SugramContactsSource;
import contacts.sync.ContactManager;
import contacts.sync.ContactsObserver;

import app.chat4.IMApi;
import storage.ChatStorage;

import com.dylanc.mmkv.MMKVOwner;
import com.dylanc.mmkv.MMKVOwnerKt;
import com.dylanc.mmkv.MMKVProperty;

import java.util.concurrent.TimeUnit;

import message.CustomMessage;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

import app.session.AppSession;

import com.yy.comm.utils.CallbackObserver;

public final class SessionPrefs extends MMKVOwner {
    /**
     * Index order matters: 1 userId, 2 imDeviceId, 3 imSessionId, 5 tokenExpireTime, 6 user info;
     * the getters read these fixed slots. Each delegate stores its value under the name of its
     * slot, so a value must always be read and written with the same slot.
     */
    public static final KProperty<Object>[] sessionProperties;
    public static final MMKVProperty tokenExpireTime;
    public static final MMKVProperty userId;
    public static final MMKVProperty imDeviceId;
    public static final MMKVProperty imSessionId;
    public static final MMKVProperty androidId;
    public static final MMKVProperty loginToken;
    /**
     * Wraps the Parcelable User delegate as LiveData; it is read with slot 6.
     */
    public static final ReadOnlyProperty<MMKVOwner, MutableLiveData<User>> userInfoHolder;
    public static final MMKVProperty channelType;
    /**
     * Every delegate call passes this object as its owner.
     */
    public static final SessionPrefs INSTANCE;

    /**
     * Creates the user live data lazily on first call and returns the same instance afterwards.
     * Static, like the other accessors, so Kotlin reaches them as SessionPrefs.x() and Java
     * through INSTANCE as well.
     */
    public static MutableLiveData<User> getUserLiveData() {
        // Slot 6 is the "user" reference, the one the LiveData delegate was built for.
        KProperty<Object> property = sessionProperties[6];
        return userInfoHolder.getValue(INSTANCE, property);
    }

    static {
        // Filled from 0 to 9 in the same order as the delegates created below, so delegate k
        // belongs to slot k. Reordering one list without the other pairs delegates with the wrong
        // keys.
        KProperty[] properties = new KProperty[10];
        KProperty property = Reflection.mutableProperty1(new MutablePropertyReference1Impl(SessionPrefs.class, "androidId", "getAndroidId()Ljava/lang/String;", 0));
        properties[0] = property;
        properties[1] = Reflection.mutableProperty1(new MutablePropertyReference1Impl(SessionPrefs.class, "userId", "getUserId()I", 0));
        properties[2] = Reflection.mutableProperty1(new MutablePropertyReference1Impl(SessionPrefs.class, "imDeviceId", "getImDeviceId()Ljava/lang/String;", 0));
        properties[3] = Reflection.mutableProperty1(new MutablePropertyReference1Impl(SessionPrefs.class, "imSessionId", "getImSessionId()Ljava/lang/String;", 0));
        properties[4] = Reflection.mutableProperty1(new MutablePropertyReference1Impl(SessionPrefs.class, "loginToken", "getLoginToken()Ljava/lang/String;", 0));
        properties[5] = Reflection.mutableProperty1(new MutablePropertyReference1Impl(SessionPrefs.class, "tokenExpireTime", "getTokenExpireTime()I", 0));
        properties[6] = Reflection.property1(new PropertyReference1Impl(SessionPrefs.class, "user", "getUser()Landroidx/lifecycle/MutableLiveData;", 0));
        properties[7] = Reflection.mutableProperty1(new MutablePropertyReference1Impl(SessionPrefs.class, "mChannelType", "getMChannelType()Ljava/lang/String;", 0));
        properties[8] = Reflection.mutableProperty1(new MutablePropertyReference1Impl(SessionPrefs.class, "showedPrivacyDialog", "getShowedPrivacyDialog()Z", 0));
        properties[9] = Reflection.mutableProperty1(new MutablePropertyReference1Impl(SessionPrefs.class, "showPlayRecord", "getShowPlayRecord()Z", 0));
        sessionProperties = properties;
        // Must exist before the delegate factories below, since each takes it as owner.
        INSTANCE = new SessionPrefs();
        androidId = MMKVOwnerKt.mmkvString(INSTANCE);
        // Defaults to 0, so getUserId returns 0 until a login is saved. tokenExpireTime uses the
        // same default.
        userId = MMKVOwnerKt.mmkvInt(INSTANCE, 0);
        imDeviceId = MMKVOwnerKt.mmkvString(INSTANCE);
        imSessionId = MMKVOwnerKt.mmkvString(INSTANCE);
        loginToken = MMKVOwnerKt.mmkvString(INSTANCE);
        tokenExpireTime = MMKVOwnerKt.mmkvInt(INSTANCE, 0);
        // The fallback SessionUserGetter returns when no User is stored; the same object is
        // returned every time.
        User user = new User();
        // The getter decodes a Parcelable User by key and the setter encodes one, both through
        // INSTANCE's MMKV store.
        MMKVProperty<User> userDelegate = new MMKVProperty<>(new SessionUserGetter(INSTANCE, user), new SessionUserSetter(INSTANCE));
        userInfoHolder = MMKVOwnerKt.asLiveData(userDelegate);
        MMKVOwnerKt.mmkvString(INSTANCE);
        // Slot 8 (showedPrivacyDialog): the privacy consent flag, read through getChannelType.
        channelType = MMKVOwnerKt.mmkvBoolean(INSTANCE, false);
        MMKVOwnerKt.mmkvBoolean(INSTANCE, false);
    }

    /**
     * Runs the full setup only when the stored device id and session id are both non-empty;
     * otherwise it falls through to IMApi.resetState. Both ids must be decimal longs, because
     * Long.parseLong throws NumberFormatException otherwise.
     */
    public static void initSession() {
        KProperty<Object>[] properties = sessionProperties;
        KProperty<Object> imDeviceIdProperty = properties[2];
        MMKVProperty imDeviceIdDelegate = imDeviceId;
        String deviceId = (String) imDeviceIdDelegate.getValue(INSTANCE, imDeviceIdProperty);
        // The (cond ? 0 : 1) == 0 form passes only for a non-null, non-empty id. For example, null
        // or "" goes straight to the reset at the end.
        if ((deviceId != null && deviceId.length() != 0 ? 0 : 1) == 0) {
            KProperty<Object> imSessionIdProperty = properties[3];
            MMKVProperty imSessionIdDelegate = imSessionId;
            String sessionId = (String) imSessionIdDelegate.getValue(INSTANCE, imSessionIdProperty);
            if ((sessionId != null && sessionId.length() != 0 ? 0 : 1) == 0) {
                IMApi imApi = IMApi.IMApiHolder.instance;
                // The int user id is widened to long; it is 0 if none was saved.
                long uid = getUserId();
                String deviceIdText = (String) imDeviceIdDelegate.getValue(INSTANCE, properties[2]);
                // The id is read again rather than reused. checkNotNull throws if it is null,
                // which the earlier test rules out unless the store changed in between.
                Intrinsics.checkNotNull(deviceIdText);
                long deviceIdNum = Long.parseLong(deviceIdText);
                String sessionIdText = (String) imSessionIdDelegate.getValue(INSTANCE, properties[3]);
                Intrinsics.checkNotNull(sessionIdText);
                long sessionIdNum = Long.parseLong(sessionIdText);
                ChatStorage apiClient = imApi.db;
                // The database switches to this uid before the getUser lookup below reads from it.
                if (apiClient != null) {
                    apiClient.switchAccount(uid);
                }
                // The current user and both ids change inside one block, so code taking the same
                // lock sees them change together.
                synchronized (AppSession.lock) {
                    ContactDetail currentContact = AppSession.currentUser;
                    // If the uid is the same, the existing object is kept. Otherwise the stored
                    // row is used, or a placeholder with only the uid set when there is no row.
                    if (currentContact == null || uid != currentContact.uid) {
                        ContactDetail contactDetail = imApi.db.getUser(uid);
                        if (contactDetail != null) {
                            AppSession.currentUser = contactDetail;
                        } else {
                            (AppSession.currentUser = new ContactDetail()).uid = uid;
                        }
                    }
                    AppSession.deviceId = deviceIdNum;
                    AppSession.sessionId = sessionIdNum;
                }
                NettyEndpoint.getInstance().getClass();
                TimeSync timeSync = TimeSync.SingletonHolder.instance;
                timeSync.offsetMillis = uid;
                timeSync.roundTrip = sessionIdNum;
                timeSync.syncTime = deviceIdNum;
                SocketDispatcher.Holder.instance.send(6, Boolean.TRUE);
                MessageCacheManager cacheManager = MessageCacheManager.getInstance();
                // A failed eviction is only printed, so the setup continues.
                try {
                    if (cacheManager.cache != null) {
                        cacheManager.cache.evictAll();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Dialog caches from a previous user are cleared, then this user's stored dialogs
                // load (pinned first, newest first).
                DialogManager dialogManager = DialogManager.SingletonHolder.instance;
                dialogManager.userCache.clear();
                dialogManager.dialogMap.clear();
                dialogManager.dialogList.clear();
                dialogManager.detailCache.clear();
                dialogManager.roleCache.clear();
                for (Object dialog : imApi.db.queryDialogs()) {
                    dialogManager.putDialog((LDialog) dialog);
                }
                ContactManager contactManager = ContactManager.Companion.instance;
                // The observer is created only once per ContactManager and is assigned before the
                // permission check. If READ_CONTACTS is denied now, a later call will not try to
                // register it again.
                if (contactManager.observer == null) {
                    contactManager.observer = new ContactsObserver();
                    Context context = contactManager.context;
                    if (context.checkSelfPermission("android.permission.READ_CONTACTS") == PackageManager.PERMISSION_GRANTED) {
                        context.getContentResolver().registerContentObserver(ContactsContract.Contacts.CONTENT_URI, false, contactManager.observer);
                    }
                }
                ContactDetail currentContact = AppSession.currentUser;
                // The profile fetch runs only for a non-zero uid; UserProfileConsumer handles the
                // result through CallbackObserver.
                if ((currentContact != null ? currentContact.uid : 0L) != 0L) {
                    ContactRepo.getUserProfiles(currentContact != null ? currentContact.uid : 0L).subscribe(new CallbackObserver(new UserProfileConsumer()));
                }
                contactManager.loadContacts();
                ContactCache contactCache = contactManager.dataStore;
                Observable chatLoad;
                // Contacts are pulled from SugramContactsSource only when the cache is still empty
                // after loadContacts and the uid is positive. The pull runs on the io scheduler,
                // is observed on the main thread, and is subscribed without handlers.
                if (contactCache.contacts.isEmpty()) {
                    ContactDetail contactInBranch = AppSession.currentUser;
                    if ((contactInBranch != null ? contactInBranch.uid : 0L) > 0L) {
                        chatLoad = Observable.create(new SugramContactsSource(contactCache)).subscribeOn(Schedulers.io());
                    } else {
                        chatLoad = null;
                    }
                } else {
                    chatLoad = null;
                }
                if (chatLoad != null) {
                    chatLoad.observeOn(AndroidSchedulers.mainThread()).subscribe();
                }
                // Registers CustomMessage with CustomData under the type id given here.
                IMApi.IMApiHolder.instance.customizeMsgRegistry.register(268439585, CustomMessage.class, CustomData.class);
                NettyEndpoint endpoint = NettyEndpoint.getInstance();
                endpoint.getClass();
                endpoint.connection.send(1);
                // The monitor is scheduled only once per endpoint: first after 60 s, then every 60
                // s. A repeated initSession finds networkProbe set and does not add a second task.
                if (endpoint.networkProbe == null) {
                    NettyEndpoint.MonitorTask monitorTask = endpoint.networkProbe = endpoint.new MonitorTask();
                    endpoint.scheduler.scheduleAtFixedRate(monitorTask, 60L, 60L, TimeUnit.SECONDS);
                }
                // The flag is set before the STS token request goes out; TokenCallback receives
                // the response.
                ObjectStorage.refreshing = true;
                HttpRequest request = EasyHttp.get(ApplicationLifecycle.getInstance());
                GetStsTokenApi api = new GetStsTokenApi();
                api.setBusinessType(GetStsTokenApi.StsBusinessType.IM);
                ((GetRequest) request.api(api)).request(new TokenCallback());
                return;
            }
        }
        // Reached when either id is null or empty.
        IMApi.IMApiHolder.instance.getClass();
        IMApi.resetState();
    }

    /**
     * All four values are written before initSession, because it reads the ids back from the
     * store. If the bean has an empty device or session id, initSession resets IM state. The login
     * token is not written here; setLoginToken stores it.
     */
    public static void saveLogin(LoginBean loginBean) {
        Intrinsics.checkNotNullParameter(loginBean, "loginBean");
        int token_expire_time = loginBean.getToken_expire_time();
        KProperty<Object>[] properties = sessionProperties;
        KProperty<Object> tokenExpireTimeProperty = properties[5];
        Integer integer = token_expire_time;
        tokenExpireTime.setValue(INSTANCE, tokenExpireTimeProperty, integer);
        int user_id = loginBean.getUser_id();
        KProperty<Object> userIdProperty = properties[1];
        Integer integer1 = user_id;
        userId.setValue(INSTANCE, userIdProperty, integer1);
        String im_device_id = loginBean.getIm_device_id();
        KProperty<Object> imDeviceIdProperty = properties[2];
        imDeviceId.setValue(INSTANCE, imDeviceIdProperty, im_device_id);
        String im_session_id = loginBean.getIm_session_id();
        KProperty<Object> imSessionIdProperty = properties[3];
        imSessionId.setValue(INSTANCE, imSessionIdProperty, im_session_id);
        initSession();
    }

    /**
     * The delegate returns a boxed Number, which is unboxed through intValue.
     */
    public static int getUserId() {
        KProperty<Object> property = sessionProperties[1];
        return ((Number) userId.getValue(INSTANCE, property)).intValue();
    }

    public static void setUserId(int id) {
        userId.setValue(INSTANCE, sessionProperties[1], id);
    }

    public static String getImDeviceId() {
        return (String) imDeviceId.getValue(INSTANCE, sessionProperties[2]);
    }

    public static String getImSessionId() {
        return (String) imSessionId.getValue(INSTANCE, sessionProperties[3]);
    }

    public static String getLoginToken() {
        return (String) loginToken.getValue(INSTANCE, sessionProperties[4]);
    }

    public static void setLoginToken(String token) {
        loginToken.setValue(INSTANCE, sessionProperties[4], token);
    }

    /** Seconds since the epoch; 0 = no expiry stored. */
    public static int getTokenExpireTime() {
        return ((Number) tokenExpireTime.getValue(INSTANCE, sessionProperties[5])).intValue();
    }

    public static void setTokenExpireTime(int seconds) {
        tokenExpireTime.setValue(INSTANCE, sessionProperties[5], seconds);
    }

    /** The privacy consent flag: the app starts its main-process work only once it is true. */
    public static boolean getChannelType() {
        // The Boolean cast unboxes the stored value, which defaults to false.
        return (Boolean) channelType.getValue(INSTANCE, sessionProperties[8]);
    }

    public static void setChannelType(boolean agreed) {
        channelType.setValue(INSTANCE, sessionProperties[8], agreed);
    }

    public static boolean isGuest() {
        User value = (User) getUserLiveData().getValue();
        return value != null ? Intrinsics.areEqual(value.is_guest(), Boolean.FALSE) : false;
    }

    /**
     * Signed in with an account (not a guest); the same check the callers of isGuest rely on.
     */
    public static boolean isLoggedIn() {
        return isGuest();
    }
}
