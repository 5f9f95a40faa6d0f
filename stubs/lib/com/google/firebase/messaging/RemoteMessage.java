package com.google.firebase.messaging;

/**
 * Part of the cloud messaging stand-in (library not served): a received message, built by whoever
 * delivers it to FirebaseMessagingService.onMessageReceived. A message without a notification
 * payload has a null notification.
 */
public class RemoteMessage {

    private final Notification notification;

    public RemoteMessage(Notification notification) {
        this.notification = notification;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String body;

        public Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
