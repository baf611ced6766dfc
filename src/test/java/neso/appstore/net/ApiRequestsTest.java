/*
 * Robolectric tests that call ApiRequests.requestResponse directly and wait for its one reply.
 * With a running StandInServer, the reply parses the server's answer and the call is recorded.
 * With the server stopped, the reply has result -1, a network-error message and a toast.
 */
package neso.appstore.net;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import neso.appstore.Jobs;
import neso.appstore.net.request.Request;
import neso.appstore.net.request.RequestGetUserDatiInfo;
import neso.appstore.net.response.Response;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ApiRequestsTest {
    private StandInServer server;

    @After
    public void stopServer() {
        // The down test stops and clears the server itself, leaving nothing to stop.
        if (server != null) {
            server.stop();
        }
    }

    private Response call(String path, Map<String, String> params) {
        // The holder lets the subscriber lambda set the reply and the wait read it; a plain local
        // could not be assigned from the lambda.
        AtomicReference<Response> reply = new AtomicReference<>();
        Request request = new RequestGetUserDatiInfo();
        ApiRequests.requestResponse(request, path, params).subscribe(reply::set);
        Jobs.await(() -> reply.get() != null);
        return reply.get();
    }

    @Test
    public void requestReachesServerAndParsesReply() throws Exception {
        server = Jobs.startServer();
        Map<String, String> params = new HashMap<>();
        params.put("session_id", "s1");
        params.put("type", "1");

        Response response = call("/index/api/clickLog/", params);

        assertEquals("1", response.getResult());
        // This type 1 click log is the first for session s1, so the reply counts 1 and the server
        // holds one log.
        assertEquals(1, response.data.getAsJsonObject().get("count").getAsInt());
        assertEquals(1, server.session("s1").logs.size());
    }

    @Test
    public void serverDownGivesNetworkErrorAndToast() throws Exception {
        server = Jobs.startServer();
        server.stop();
        // Cleared so @After does not stop it a second time.
        server = null;

        Response response = call("index/api/clickLog/", new HashMap<>());

        assertEquals("-1", response.getResult());
        assertEquals("网络错误，请检查网络", response.getMessage());
        assertEquals("网络错误，请检查网络", ShadowToast.getTextOfLatestToast());
    }
}
