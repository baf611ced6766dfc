/*
 * Stand-in server: the general paths under index/api/.
 */
package server;

import java.util.Collections;

final class ApiRoutes {
    static void register() {
        // A log line from the app: kept in the session, answered with how many it holds.
        StandInServer.route("index/api/clickLog/", call -> {
            call.session.logs.add("type " + call.param("type") + ", new " + call.param("is_new"));
            return StandInServer.ok("", Collections.singletonMap("count", call.session.logs.size()));
        });
    }
}
