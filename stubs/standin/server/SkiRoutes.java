// Part of the stand-in backend server (see StandInServer): the paths of one group of the app's jobs.
package standin.server;

class SkiRoutes {
    static void register(StandInServer s) {
    }
}
