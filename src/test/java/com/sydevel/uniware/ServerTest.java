package com.sydevel.uniware;

import com.sydevel.uniware.stubserver.ReplacementServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;

/** Base of the tests that run against the replacement server: up for each class, at its seed for each test. */
public abstract class ServerTest {

    protected static ReplacementServer server;

    @BeforeClass
    public static void startServer() {
        server = ReplacementServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void resetServer() {
        server.reset();
    }
}
