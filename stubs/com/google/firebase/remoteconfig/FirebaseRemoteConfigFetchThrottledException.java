// Stand-in for Firebase Remote Config's throttling error (Firebase is not rebuilt).
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigFetchThrottledException extends Exception {}
