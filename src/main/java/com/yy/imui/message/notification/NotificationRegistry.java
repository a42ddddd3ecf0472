/*
 * Maps each constructor id to its notification class and turns a JSON string back into an instance
 * of that class with fastjson; one lazily created instance is shared through getInstance. The map
 * is filled once in the constructor from the static constructor fields, so its keys are those
 * fields' values at the moment the registry is first built.
 */
package com.yy.imui.message.notification;

import com.alibaba.fastjson.JSON;

import com.yy.imui.message.notification.ExtraNotification;

import java.util.HashMap;

public final class NotificationRegistry {
    public final HashMap<Integer, Class<? extends NotificationObject> > classByConstructor = new HashMap<>();
    public static NotificationRegistry instance;
    /**
     * Each put uses a distinct id; if two ids ever matched, the later put would replace the
     * earlier class in the HashMap.
     */
    public NotificationRegistry () {
        classByConstructor.put(NotificationObject.DepositSuccessNotification.constructor, NotificationObject.DepositSuccessNotification.class);
        classByConstructor.put(NotificationObject.RecallPrivateChatMessageNotification.constructor, NotificationObject.RecallPrivateChatMessageNotification.class);
        classByConstructor.put(NotificationObject.RecallGroupChatMessageNotification.constructor, NotificationObject.RecallGroupChatMessageNotification.class);
        classByConstructor.put(NotificationObject.AddFriendNotification.constructor, NotificationObject.AddFriendNotification.class);
        classByConstructor.put(NotificationObject.RPayTemplateOneNotification.constructor, NotificationObject.RPayTemplateOneNotification.class);
        classByConstructor.put(1610809376, ExtraNotification.class);
        classByConstructor.put(NotificationObject.SendDepositNotification.constructor, NotificationObject.SendDepositNotification.class);
    }

    /**
     * Creates the registry on the first call and returns that same object afterwards.
     */
    public static NotificationRegistry getInstance() {
        if (instance == null) {
            instance = new NotificationRegistry();
        }
        return instance;
    }

    /**
     * Returns null in two cases, an id with no mapped class (logged to stdout) or any Throwable
     * from fastjson (stack trace printed), so callers must check for null.
     */
    public final NotificationObject parseNotification(final int constructor, final String jsonStr) {
        Class<? extends NotificationObject> classObj = classByConstructor.get(constructor);
        if (classObj != null) {
            try {
                return JSON.parseObject(jsonStr, classObj);
            } catch (final Throwable t) {
                t.printStackTrace();
                return null;
            }
        } else {
            System.out.println("[ERROR] mapping entry *NOT* found in XLNotificationStore: constructor=" + constructor);
            return null;
        }
    }

}
