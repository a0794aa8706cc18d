/*
 * Process-wide singleton holding the current AppActivity, which AdsActivity and
 * NotificationPublisher read. The field stays null until something assigns it.
 */
package org.cocos2dx.cpp;

public class AppManager {
    public static AppManager _instance;

    public static AppManager getInstance() {
        synchronized (AppManager.class) {
            if (_instance == null) _instance = new AppManager();
        }
        return _instance;
    }
    public AppActivity appActivity;
}
