package backend;

/**
 * Pre-login calls: the splash's accolades and the CMS theme.
 */
class PreLoginApi {

    static void register(Backend backend) {
        Data data = backend.data;
        backend.route("GET", "/master-service/master/doctor/accolades/active", call -> data.list("accolades"));
        backend.route("GET", "/Hospital_api/getThemeJson", call -> data.object("theme"));
    }
}
