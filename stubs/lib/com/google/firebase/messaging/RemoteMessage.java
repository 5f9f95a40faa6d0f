package com.google.firebase.messaging;

import java.util.Map;

/**
 * Part of the cloud messaging stand-in (library not served): a received message, built by whoever
 * delivers it to FirebaseMessagingService.onMessageReceived. A message without a notification
 * payload has a null notification; its data payload is a map of strings (empty when none).
 */
public class RemoteMessage {

    private final Notification notification;
    private final Map<String, String> data;

    public RemoteMessage(Notification notification, Map<String, String> data) {
        this.notification = notification;
        this.data = data;
    }

    public Notification getNotification() {
        return notification;
    }

    public Map<String, String> getData() {
        return data;
    }

    public static class Notification {
        private final String title;
        private final String body;

        public Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
