package com.sydevel.uniware;

import com.sydevel.uniware.stubserver.ReplacementServer;

import org.junit.After;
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

    /** An answer still on its way when a test ends would otherwise be delivered in the next test's start-up. */
    @After
    public void dropLateAnswers() {
        UniwareApplication.getInstance().getRequestQueue().cancelAll(request -> true);
    }
}
