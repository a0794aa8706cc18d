/*
 * Holds the single shared list of started ad sessions: AdSession.start adds to it,
 * AdSession.finish removes from it, and readers get a view of it that they cannot change.
 */
package com.iab.omid.library.ironsrc.b;

import com.iab.omid.library.ironsrc.adsession.AdSession;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

/**
 * The registry of the ad sessions now active.
 */
public class AdSessionRegistry {
    private static final AdSessionRegistry instance = new AdSessionRegistry();
    private final ArrayList<AdSession> sessions = new ArrayList<>();

    public static AdSessionRegistry getInstance() {
        return instance;
    }

    public Collection<AdSession> getAdSessions() {
        // The view is live, so later adds and removes show through it.
        return Collections.unmodifiableCollection(sessions);
    }

    public void add(AdSession session) {
        sessions.add(session);
    }

    public void remove(AdSession session) {
        sessions.remove(session);
    }
}
