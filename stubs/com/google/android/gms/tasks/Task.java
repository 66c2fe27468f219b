/*
 * Stand-in for Play services' Task: the result of an asynchronous call; listeners run on the main
 * looper once it is complete.
 */
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Task<TResult> {
    private final List<OnCompleteListener<TResult>> onCompleteListeners = new ArrayList<>();
    private boolean complete;
    private boolean successful;
    private TResult result;

    /**
     * Completes the task; call it on the main looper.
     */
    public void complete(boolean successful, TResult result) {
        this.complete = true;
        this.successful = successful;
        this.result = result;
        for (OnCompleteListener<TResult> listener : onCompleteListeners) {
            listener.onComplete(this);
        }
        onCompleteListeners.clear();
    }

    public boolean isSuccessful() {
        return successful;
    }

    public TResult getResult() {
        return result;
    }

    public Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener) {
        if (complete) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
        } else {
            onCompleteListeners.add(listener);
        }
        return this;
    }
}
