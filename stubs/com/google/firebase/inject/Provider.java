// Stand-in for Firebase's provider (Firebase is not rebuilt).
package com.google.firebase.inject;

public interface Provider<T> {
    T get();
}
