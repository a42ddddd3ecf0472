package com.yy.imui.message.notification;

/**
 * Story ("play bear") card notification, constructor 1610809376: a cover image, a title, a short
 * text and the page it opens; shown by PlayBearNotificationCell (display type 11251). fastjson
 * fills the public fields from the message JSON.
 */
public class ExtraNotification extends NotificationObject.VisibleNotify {
    public static int constructor = 1610809376;

    public String imageUrl;
    public String title;
    public String content;
    public String url;

    public ExtraNotification() {
    }

    @Override
    public int getDisplayType() {
        return 11251;
    }

    /** The title, as the dialog preview shows it. */
    @Override
    public String getText() {
        return title;
    }

    @Override
    public int getConstructor() {
        return constructor;
    }
}
