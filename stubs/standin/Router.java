/*
 * Stand-in backend (not the real services): sends the app's requests for the services' hosts to the
 * stand-in server.
 */
package standin;

import java.io.IOException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;

/**
 * The JVM-wide equivalent of a hosts file with a port map: an http or https URL whose host is one of
 * the services' hosts (the reserved ".example" names the code gives, plus any listed in the system
 * property "standin.hosts") is opened at the stand-in server, whose address is the system property
 * "standin.url"; every other URL is opened as usual. Installed once per JVM; the target is read on
 * each request, so servers may come and go.
 */
final class Router implements URLStreamHandlerFactory {

    static final String TARGET = "standin.url";
    static final String HOSTS = "standin.hosts";
    private static final String INSTALLED = "standin.router";

    private final URL httpDefault;
    private final URL httpsDefault;

    private Router(URL httpDefault, URL httpsDefault) {
        this.httpDefault = httpDefault;
        this.httpsDefault = httpsDefault;
    }

    static synchronized void install() throws IOException {
        if (System.getProperty(INSTALLED) != null)
            return;
        // URLs made before the factory keep the JVM's own handlers; new URLs made against them
        // inherit those handlers.
        URL.setURLStreamHandlerFactory(new Router(new URL("http://localhost/"), new URL("https://localhost/")));
        System.setProperty(INSTALLED, "true");
    }

    static boolean isServiceHost(String host) {
        if (host == null)
            return false;
        if (host.endsWith(".example"))
            return true;
        for (String listed : System.getProperty(HOSTS, "").split(","))
            if (listed.trim().equalsIgnoreCase(host))
                return true;
        return false;
    }

    @Override
    public URLStreamHandler createURLStreamHandler(String protocol) {
        if (protocol.equals("http"))
            return new Handler(httpDefault);
        if (protocol.equals("https"))
            return new Handler(httpsDefault);
        return null;
    }

    private final class Handler extends URLStreamHandler {
        private final URL usual;

        Handler(URL usual) {
            this.usual = usual;
        }

        @Override
        protected URLConnection openConnection(URL url) throws IOException {
            return openConnection(url, null);
        }

        @Override
        protected URLConnection openConnection(URL url, Proxy proxy) throws IOException {
            String target = System.getProperty(TARGET);
            if (target != null && isServiceHost(url.getHost())) {
                URLConnection connection = new URL(httpDefault, target.replaceAll("/+$", "") + url.getFile().replaceFirst("^/+", "/")).openConnection();
                connection.setRequestProperty("X-Standin-Host", url.getHost());
                return connection;
            }
            URL same = new URL(usual, url.toExternalForm());
            return proxy == null ? same.openConnection() : same.openConnection(proxy);
        }
    }
}
