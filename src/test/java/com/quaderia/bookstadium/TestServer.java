package com.quaderia.bookstadium;

import stubserver.StubServer;

/** Holds the backend replacement that every app test talks to, started on a free loopback port. */
public final class TestServer {

    private static StubServer server;

    private TestServer() {
    }

    public static synchronized StubServer get() {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("bookstadium.host", server.baseUrl());
        }
        return server;
    }
}
