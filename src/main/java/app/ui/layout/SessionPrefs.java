package app.ui.layout;

import android.content.Context;
import android.provider.ContactsContract;

import app.endpoint.NettyEndpoint;
import app.endpoint.TimeSync;
import app.oss.ObjectStorage;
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

import contacts.ContactConverter;
import contacts.sync.SugramContactsSource;
import contacts.sync.ContactManager;
import contacts.sync.ContactsObserver;

import app.chat4.IMApi;
import app.im.ImClient;

import com.dylanc.mmkv.MMKVProperty;

import java.util.concurrent.TimeUnit;

import message.CustomMessage;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import app.session.AppSession;

import com.yy.comm.utils.CallbackObserver;

/**
 * Singleton holding login and IM session values, each backed by a property delegate keyed on an
 * entry in sessionProperties.
 */
public final class SessionPrefs extends j4.c_2 {
    /**
     * Index order matters: 1 userId, 2 imDeviceId, 3 imSessionId, 5 tokenExpireTime, 6 user info;
     * the getters read these fixed slots.
     */
    public static final se.g_2<Object>[] sessionProperties;
    public static final MMKVProperty tokenExpireTime;
    public static final MMKVProperty userId;
    public static final MMKVProperty imDeviceId;
    public static final MMKVProperty imSessionId;
    public static final MMKVProperty androidId;
    public static final MMKVProperty loginToken;
    public static final j4.e_2 userInfoHolder;
    public static final MMKVProperty channelType;
    public static final SessionPrefs INSTANCE;

    /**
     * Creates the user live data lazily on first call and returns the same instance afterwards.
     */
    public final j4.d_2 getUserLiveData() {
        se.g_2<Object> property = sessionProperties[6];
        j4.e_2 holder = userInfoHolder;
        holder.getClass();
        Intrinsics.f(property, "property");
        j4.d_2 liveData = holder.a;
        if (liveData == null) {
            liveData = new j4.d_2(holder.b, this, property);
            holder.a = liveData;
        }
        return liveData;
    }

    static {
        se.g_2[] properties = new se.g_2[10];
        MutablePropertyReference1Impl property = new MutablePropertyReference1Impl(SessionPrefs.class, "androidId", "getAndroidId()Ljava/lang/String;");
        Reflection.a.getClass();
        properties[0] = property;
        properties[1] = new MutablePropertyReference1Impl(SessionPrefs.class, "userId", "getUserId()I");
        properties[2] = new MutablePropertyReference1Impl(SessionPrefs.class, "imDeviceId", "getImDeviceId()Ljava/lang/String;");
        properties[3] = new MutablePropertyReference1Impl(SessionPrefs.class, "imSessionId", "getImSessionId()Ljava/lang/String;");
        properties[4] = new MutablePropertyReference1Impl(SessionPrefs.class, "loginToken", "getLoginToken()Ljava/lang/String;");
        properties[5] = new MutablePropertyReference1Impl(SessionPrefs.class, "tokenExpireTime", "getTokenExpireTime()I");
        properties[6] = new MutablePropertyReference1Impl();
        properties[7] = new MutablePropertyReference1Impl(SessionPrefs.class, "mChannelType", "getMChannelType()Ljava/lang/String;");
        properties[8] = new MutablePropertyReference1Impl(SessionPrefs.class, "showedPrivacyDialog", "getShowedPrivacyDialog()Z");
        properties[9] = new MutablePropertyReference1Impl(SessionPrefs.class, "showPlayRecord", "getShowPlayRecord()Z");
        sessionProperties = properties;
        INSTANCE = new SessionPrefs();
        androidId = z1.d_2.s(INSTANCE);
        userId = z1.d_2.r(INSTANCE);
        imDeviceId = z1.d_2.s(INSTANCE);
        imSessionId = z1.d_2.s(INSTANCE);
        loginToken = z1.d_2.s(INSTANCE);
        tokenExpireTime = z1.d_2.r(INSTANCE);
        User user = new User();
        MMKVProperty<Object> userDelegate = new MMKVProperty<>(new SessionUserGetter(INSTANCE, user), new SessionUserSetter(INSTANCE));
        userInfoHolder = new j4.e_2(userDelegate);
        z1.d_2.s(INSTANCE);
        channelType = new MMKVProperty<>(new j4.f_2(INSTANCE), new j4.g_2(INSTANCE));
        new j4.f_2(INSTANCE);
        new j4.g_2(INSTANCE);
    }

    /**
     * Starts the IM session only when both the device id and the session id are non-empty;
     * otherwise resets the IM API.
     */
    public final void initSession() {
        se.g_2<Object>[] properties = sessionProperties;
        se.g_2<Object> imDeviceIdProperty = properties[2];
        MMKVProperty imDeviceIdDelegate = imDeviceId;
        String deviceId = (String) imDeviceIdDelegate.a(this, imDeviceIdProperty);
        if ((deviceId != null && deviceId.length() != 0 ? 0 : 1) == 0) {
            se.g_2<Object> imSessionIdProperty = properties[3];
            MMKVProperty imSessionIdDelegate = imSessionId;
            String sessionId = (String) imSessionIdDelegate.a(this, imSessionIdProperty);
            if ((sessionId != null && sessionId.length() != 0 ? 0 : 1) == 0) {
                IMApi imApi = IMApi.IMApiHolder.instance;
                long uid = getUserId();
                String deviceIdText = (String) imDeviceIdDelegate.a(this, properties[2]);
                Intrinsics.c(deviceIdText);
                // Both ids must be numeric text or parseLong throws NumberFormatException.
                long userId = Long.parseLong(deviceIdText);
                String sessionIdText = (String) imSessionIdDelegate.a(this, properties[3]);
                Intrinsics.c(sessionIdText);
                long sessionId2 = Long.parseLong(sessionIdText);
                ImClient apiClient = imApi.client;
                if (apiClient != null) {
                    apiClient.setUserId(uid);
                }
                // Current contact, device id and session id are updated under one lock so readers
                // never see a mix of old and new values.
                synchronized (AppSession.lock) {
                    ContactDetail currentContact = AppSession.currentContact;
                    // The contact is looked up only when the user changed; a missing lookup still
                    // leaves a placeholder with the uid set.
                    if (currentContact == null || uid != currentContact.uid) {
                        ContactDetail contactDetail = imApi.client.findUser(uid);
                        if (contactDetail != null) {
                            AppSession.currentContact = contactDetail;
                        } else {
                            (AppSession.currentContact = new ContactDetail()).uid = uid;
                        }
                    }
                    AppSession.deviceId = userId;
                    AppSession.sessionId = sessionId2;
                }
                NettyEndpoint.getInstance().getClass();
                TimeSync timeSync = TimeSync.SingletonHolder.instance;
                timeSync.offsetMillis = uid;
                timeSync.roundTrip = sessionId2;
                timeSync.syncTime = userId;
                SocketDispatcher.Holder.instance.send(6, Boolean.TRUE);
                MessageCacheManager cacheManager = MessageCacheManager.getInstance();
                // A failing cache eviction is printed and ignored so session setup continues.
                try {
                    if (cacheManager.cache != null) {
                        cacheManager.cache.evictAll();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Dialog caches from a previous user are cleared before new data loads.
                DialogManager dialogManager = DialogManager.SingletonHolder.instance;
                dialogManager.userCache.clear();
                dialogManager.dialogMap.clear();
                dialogManager.dialogList.clear();
                dialogManager.detailCache.clear();
                dialogManager.roleCache.clear();
                ContactManager contactManager = ContactManager.Companion.instance;
                // The contacts observer is registered once, and only if READ_CONTACTS is granted.
                if (contactManager.observer == null) {
                    contactManager.observer = new ContactsObserver();
                    Context context = contactManager.context;
                    if (context.checkSelfPermission("android.permission.READ_CONTACTS") == 0) {
                        context.getContentResolver().registerContentObserver(ContactsContract.Contacts.CONTENT_URI, false, contactManager.observer);
                    }
                }
                ContactDetail currentContact = AppSession.currentContact;
                if ((currentContact != null ? currentContact.uid : 0L) != 0L) {
                    ContactRepo.getUserProfiles(currentContact != null ? currentContact.uid : 0L).subscribe(new CallbackObserver(new UserProfileConsumer()));
                }
                contactManager.loadContacts();
                ContactCache contactCache = contactManager.dataStore;
                int okCode = ContactConverter.OK_CODE;
                ad.n_2 chatLoad;
                // A background contact sync runs only when the cache is empty and a positive uid
                // is known.
                if (contactCache.contacts.isEmpty()) {
                    ContactDetail contactInBranch = AppSession.currentContact;
                    if ((contactInBranch != null ? contactInBranch.uid : 0L) > 0L) {
                        chatLoad = ad.n_2.create(new SugramContactsSource(contactCache)).subscribeOn(xd.a_2.c);
                    } else {
                        chatLoad = null;
                    }
                } else {
                    chatLoad = null;
                }
                if (chatLoad != null) {
                    chatLoad.observeOn(cd.a_2.a()).subscribe();
                }
                IMApi.IMApiHolder.instance.messageRegistry.register(268439585, CustomMessage.class, CustomData.class);
                NettyEndpoint endpoint = NettyEndpoint.getInstance();
                endpoint.getClass();
                endpoint.connection.setState(1);
                // The 60-second monitor task is scheduled once; later calls reuse it.
                if (endpoint.networkProbe == null) {
                    NettyEndpoint.MonitorTask monitorTask = endpoint.networkProbe = endpoint.new MonitorTask();
                    endpoint.scheduler.scheduleAtFixedRate(monitorTask, 60L, 60L, TimeUnit.SECONDS);
                }
                ObjectStorage.refreshing = true;
                HttpRequest request = EasyHttp.get(ApplicationLifecycle.getInstance());
                GetStsTokenApi api = new GetStsTokenApi();
                api.setBusinessType(GetStsTokenApi.StsBusinessType.IM);
                ((GetRequest) request.api(api)).request(new ObjectStorage.TokenCallback());
                return;
            }
        }
        IMApi.IMApiHolder.instance.getClass();
        IMApi.reset();
    }

    /**
     * Stores expiry, user id, device id and session id before initSession, which reads them back.
     */
    public final void saveLogin(LoginBean loginBean) {
        Intrinsics.f(loginBean, "loginBean");
        int token_expire_time = loginBean.getToken_expire_time();
        se.g_2<Object>[] properties = sessionProperties;
        se.g_2<Object> tokenExpireTimeProperty = properties[5];
        Integer integer = token_expire_time;
        tokenExpireTime.b(this, tokenExpireTimeProperty, integer);
        int user_id = loginBean.getUser_id();
        se.g_2<Object> userIdProperty = properties[1];
        Integer integer1 = user_id;
        userId.b(this, userIdProperty, integer1);
        String im_device_id = loginBean.getIm_device_id();
        se.g_2<Object> imDeviceIdProperty = properties[2];
        imDeviceId.b(this, imDeviceIdProperty, im_device_id);
        String im_session_id = loginBean.getIm_session_id();
        se.g_2<Object> imSessionIdProperty = properties[3];
        imSessionId.b(this, imSessionIdProperty, im_session_id);
        initSession();
    }

    public final int getUserId() {
        se.g_2<Object> property = sessionProperties[1];
        return ((Number) userId.a(this, property)).intValue();
    }

    /**
     * True only when user info exists and is_guest is explicitly false; null user or null flag
     * yields false.
     */
    public final boolean isGuest() {
        User value = (User) getUserLiveData().getValue();
        return value != null ? Intrinsics.a(value.is_guest(), Boolean.FALSE) : false;
    }
}
