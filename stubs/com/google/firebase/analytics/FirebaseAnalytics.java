package com.google.firebase.analytics;

// Stand-in for Firebase Analytics (com.google.firebase.analytics.FirebaseAnalytics): only the
// field the game's analysis services call through.
public class FirebaseAnalytics {
    public EventSink a = new EventSink();

    /** Stand-in for the measurement client behind FirebaseAnalytics: drops every event. */
    public static class EventSink {
        public void zzx(String name, android.os.Bundle params) {
        }
    }
}
