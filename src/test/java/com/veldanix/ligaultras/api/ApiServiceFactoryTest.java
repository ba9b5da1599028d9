/*
 * Checks that the login/register service built by ApiServiceFactory talks to StandInServer. A
 * required-version call is answered from the shipped files. An overridden login answer carries its
 * error fields back, and the request body the server recorded is compared.
 */
package com.veldanix.ligaultras.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.robolectric.RuntimeEnvironment;

import com.veldanix.ligaultras.api.loginregister.LoginRegisterApiService;
import com.veldanix.ligaultras.api.loginregister.request.LoginRequest;
import com.veldanix.ligaultras.api.loginregister.response.LoginResponse;
import com.veldanix.ligaultras.server.StandInServer;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class ApiServiceFactoryTest {

    @Rule
    public TemporaryFolder files = new TemporaryFolder();

    private StandInServer server;

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    /**
     * Each test starts its own server through this helper, so stopServer relies on service having
     * run. Override folders hold their answers as METHOD/path.json.
     */
    private LoginRegisterApiService service(File... overrides) throws Exception {
        server = new StandInServer(overrides).start();
        return ApiServiceFactory.createLoginRegisterApiService(RuntimeEnvironment.getApplication());
    }

    @Test
    public void requiredVersionComesFromTheServer() throws Exception {
        int version = service().getRequiredVersion("secret").toBlocking().first().getRequiredVersionCode();

        // 213 is the version code the server gives for this request when no answer is overridden.
        assertEquals(213, version);
        RecordedRequest request = server.takeRequest();
        // The secret travels as a query parameter, not in a body.
        assertEquals("/required-version?api_secret=secret", request.getPath());
    }

    @Test
    public void unsuccessfulLoginCarriesTheServerError() throws Exception {
        File login = new File(files.getRoot(), "POST/login.json");
        login.getParentFile().mkdirs();
        Files.write(login.toPath(), "{\"success\":false,\"error\":\"Banned\",\"type\":\"banned\"}".getBytes());

        LoginResponse response = service(files.getRoot()).doLogin(new LoginRequest("secret", 2, null))
                .toBlocking().first();

        assertFalse(response.isSuccessful());
        assertEquals("Banned", response.getErrorMessage());
        assertEquals("banned", response.getErrorType());
        // The null third argument of LoginRequest does not appear in the JSON body; only
        // api_secret and platform are sent.
        assertEquals("{\"api_secret\":\"secret\",\"platform\":2}", server.takeRequest().getBody().readUtf8());
    }
}
