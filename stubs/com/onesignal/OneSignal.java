package com.onesignal;

import android.content.Context;

/**
 * Stand-in for the OneSignal push SDK (not rebuilt; no network): init only keeps the opened
 * handler, as no notification ever arrives. A test can call the handler directly.
 */
public class OneSignal {

    static NotificationOpenedHandler notificationOpenedHandler;

    /**
     * Context is ignored here, unlike the SDK, which keeps it for init.
     */
    public static Builder startInit(Context context) {
        return new Builder();
    }

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public static class Builder {

        private NotificationOpenedHandler handler;

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            this.handler = handler;
            return this;
        }

        /**
         * Without a subscription there is nothing to unsubscribe, so the flag is not kept.
         */
        public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
            return this;
        }

        public void init() {
            notificationOpenedHandler = handler;
        }
    }
}
