/*
 * Runs Manager.sendRequest against a JDK HttpServer bound to loopback and checks both ends. On the
 * server side, the handlers record the form body and the token and userId headers. On the client
 * side, a latch-based Listener receives either a parsed Response, an HTTP error, or a no-network
 * error raised before any request is made. Each test gets a fresh server from startServer and
 * loses it in stopServer.
 */
package com.melvetix.net.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.melvetix.interfaces.ICommuDataListener;
import com.melvetix.net.HandlerException;
import com.melvetix.net.JSONParser;
import com.melvetix.net.NetWorkTask;
import com.melvetix.net.RequestTask;
import com.melvetix.net.parse.Response;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ManagerTest {

    private HttpServer server;
    /**
     * These stay null unless the info handler ran, which is how
     * noNetworkReportsErrorWithoutRequest proves that no request was sent.
     */
    private String seenBody;
    private String seenToken;
    private String seenUserId;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which task() reads back through
        // getAddress().getPort(). A backlog of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/user/1.0.0/info", exchange -> {
            // The "\\A" delimiter makes the scanner return the whole body as one token. next()
            // throws on an empty body, so this handler expects a non-empty form post.
            seenBody = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next();
            seenToken = exchange.getRequestHeaders().getFirst("token");
            seenUserId = exchange.getRequestHeaders().getFirst("userId");
            // The reply carries exactly the three keys that the parser in task() is told to read:
            // status, message and content.
            byte[] reply = "{\"status\":200,\"message\":\"ok\",\"content\":\"Alice\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.createContext("/user/1.0.0/broken", exchange -> {
            // A length of -1 sends no body, so the client gets status 500 with nothing to parse.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private RequestTask task(String command) {
        RequestTask task = new RequestTask();
        task.setUrl("http://127.0.0.1:" + server.getAddress().getPort());
        task.setCommand(command);
        task.addParams("name", "alice");
        // The parser is an anonymous JSONParser whose initializer names the status, content and
        // message keys. Its decrypt returns the text unchanged, so the server's plain JSON is
        // parsed as it arrives, with content read as a String.
        task.setParser((json, t) -> new JSONParser(json, t) {
            {
                initVariable("status", "content", "message");
            }

            @Override
            public String decrypt(String str) {
                return str;
            }
        }.parser(String.class));
        return task;
    }

    private Manager manager() {
        Manager manager = new Manager();
        // The info test checks that these two fields reach the server as the token and userId
        // headers.
        manager.token = "tok";
        manager.userid = "u7";
        return manager;
    }

    @Test
    public void postsFormAndHandsParsedResponseToListener() throws Exception {
        Listener listener = new Listener(true);
        manager().sendRequest(task("user/1.0.0/info"), "", false, listener);

        // await returns false once the timeout passes, so a callback that never fires fails here
        // instead of hanging the run.
        assertEquals(true, listener.done.await(10, TimeUnit.SECONDS));
        assertEquals("name=alice", seenBody);
        assertEquals("tok", seenToken);
        assertEquals("u7", seenUserId);
        assertEquals(200, listener.response.getCode());
        assertEquals("Alice", listener.response.getContent());
        assertEquals("user/1.0.0/info", listener.response.getCommand());
    }

    @Test
    public void httpErrorReachesOnError() throws Exception {
        Listener listener = new Listener(true);
        manager().sendRequest(task("user/1.0.0/broken"), "", false, listener);

        assertEquals(true, listener.done.await(10, TimeUnit.SECONDS));
        // The 500 status arrives in errCode as text, and onFinished is never called, so response
        // stays null.
        assertEquals("500", listener.error.errCode);
        assertNull(listener.response);
    }

    @Test
    public void noNetworkReportsErrorWithoutRequest() throws Exception {
        Listener listener = new Listener(false);
        manager().sendRequest(task("user/1.0.0/info"), "", false, listener);

        // One second is enough because no connection is attempted, and seenBody staying null
        // confirms the server saw nothing.
        assertEquals(true, listener.done.await(1, TimeUnit.SECONDS));
        assertEquals(HandlerException.Error_No_Network, listener.error.message);
        assertNull(seenBody);
    }

    /**
     * The latch counts from 1, so whichever of onFinished or onError fires first releases the
     * test. The fields are volatile because the callbacks may run on a different thread from the
     * test.
     */
    private static class Listener implements ICommuDataListener {
        final CountDownLatch done = new CountDownLatch(1);
        final boolean online;
        volatile Response<?> response;
        volatile HandlerException error;

        Listener(boolean online) {
            this.online = online;
        }

        @Override
        public void showConnectionProgress(NetWorkTask task) {
        }

        @Override
        public void closeConnectionProgress(NetWorkTask task) {
        }

        @Override
        public void onFinished(NetWorkTask task, Response<?> response) {
            this.response = response;
            done.countDown();
        }

        @Override
        public void onError(HandlerException e) {
            error = e;
            done.countDown();
        }

        @Override
        public boolean checkNetworkState() {
            // Manager asks this before sending. Returning false makes it report Error_No_Network
            // through onError.
            return online;
        }
    }
}
