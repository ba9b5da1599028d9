// Stand-in for the game's server: not the server. It listens on 127.0.0.1 and answers each request from
// a JSON file named after its method and path (files/GET/required-version.json), 404 where it has none.
// It holds no game logic. The base URL property (README) points the app at it.
package com.veldanix.ligaultras.server;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class StandInServer extends Dispatcher {

    public static final String BASE_URL_PROPERTY = "ligaultras.base.url";
    public static final String FILES_PROPERTY = "ligaultras.stubs.dir";

    private final MockWebServer server = new MockWebServer();
    private final List<File> roots = new ArrayList<>();

    /** Answers from the given folders, the first that holds the file first, then from the shipped files. */
    public StandInServer(File... overrides) {
        roots.addAll(Arrays.asList(overrides));
        roots.add(new File(System.getProperty(FILES_PROPERTY, "stubs/server/files")));
        server.setDispatcher(this);
    }

    /** Starts on a free port of 127.0.0.1 and points the app's base URL at it. */
    public StandInServer start() throws IOException {
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty(BASE_URL_PROPERTY, server.url("/").toString());
        return this;
    }

    public RecordedRequest takeRequest() throws InterruptedException {
        return server.takeRequest(5, java.util.concurrent.TimeUnit.SECONDS);
    }

    public void stop() throws IOException {
        System.clearProperty(BASE_URL_PROPERTY);
        server.shutdown();
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath().substring(1);
        for (File root : roots) {
            File file = new File(root, request.getMethod() + "/" + path + ".json");
            if (file.isFile()) {
                try {
                    return new MockResponse().setHeader("Content-Type", "application/json")
                            .setBody(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
                } catch (IOException e) {
                    return new MockResponse().setResponseCode(500);
                }
            }
        }
        return new MockResponse().setResponseCode(404);
    }
}
