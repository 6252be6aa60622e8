// Stand-in for the Firebase Instance ID SDK type of the same name: no package registry here serves
// Firebase.
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getToken();
}
