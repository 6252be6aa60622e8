// Stand-in for the Google Play services Tasks API type of the same name: no package registry here
// serves Play services.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
