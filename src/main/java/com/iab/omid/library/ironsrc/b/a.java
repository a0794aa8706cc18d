package com.iab.omid.library.ironsrc.b;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

/**
 * The registry of the ad sessions now active.
 */
public class a {
    private static final a instance = new a();
    private final ArrayList<com.iab.omid.library.ironsrc.adsession.a> sessions = new ArrayList<>();

    public static a a() {
        return instance;
    }

    public Collection<com.iab.omid.library.ironsrc.adsession.a> b() {
        return Collections.unmodifiableCollection(sessions);
    }

    public void add(com.iab.omid.library.ironsrc.adsession.a session) {
        sessions.add(session);
    }

    public void remove(com.iab.omid.library.ironsrc.adsession.a session) {
        sessions.remove(session);
    }
}
