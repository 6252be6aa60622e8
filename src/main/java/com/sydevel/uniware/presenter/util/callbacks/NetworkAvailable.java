/*
 * Declares one callback that reports a single boolean connected flag.
 */
package com.sydevel.uniware.presenter.util.callbacks;

public interface NetworkAvailable {
    void connected(boolean connected);
}
