/*
 * Part of the stand-in server (see StandInServer): answers the app's connectivity probe
 * (NetworkStateDetector asks https://clients3.google.com/generate_204 for a 204 with an empty
 * body), which can't be reached from here, so that the app sees itself online while the server
 * runs. The probe's own check is kept: in this JVM, HTTPS requests for that one host go through
 * an HTTP CONNECT proxy on 127.0.0.1 (a ProxySelector; every other address is left to the one
 * before), which answers them over TLS with a certificate for that host made at the first start in
 * the JVM (keytool) and trusted by HttpsURLConnection besides the system's. Port 443 is not needed.
 */
package uk.co.tellelio.stubserver;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.concurrent.ExecutorService;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class ConnectivityProbe implements Closeable {

    static final String HOST = "clients3.google.com";
    private static final char[] PASSWORD = "stand-in".toCharArray();
    private static final String KEYSTORE_FILE = "stand-in.probe.keystore";

    private final ServerSocket proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
    private final ProxySelector previousSelector = ProxySelector.getDefault();
    private final SSLSocketFactory previousFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
    private final SSLContext serverTls = SSLContext.getInstance("TLS");

    ConnectivityProbe(ExecutorService executor) throws IOException, GeneralSecurityException {
        KeyStore keys = newCertificate();
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, PASSWORD);
        serverTls.init(keyManagers.getKeyManagers(), null, null);

        X509TrustManager system = trustManager(null);
        X509TrustManager own = trustManager(keys);
        SSLContext clientTls = SSLContext.getInstance("TLS");
        clientTls.init(null, new TrustManager[] {new X509TrustManager() {
            @Override public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                system.checkClientTrusted(chain, authType);
            }

            @Override public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                try {
                    own.checkServerTrusted(chain, authType);
                } catch (CertificateException notOurs) {
                    system.checkServerTrusted(chain, authType);
                }
            }

            @Override public X509Certificate[] getAcceptedIssuers() {
                return system.getAcceptedIssuers();
            }
        }}, null);
        HttpsURLConnection.setDefaultSSLSocketFactory(clientTls.getSocketFactory());

        Proxy route = new Proxy(Proxy.Type.HTTP, proxy.getLocalSocketAddress());
        ProxySelector.setDefault(new ProxySelector() {
            @Override public List<Proxy> select(URI uri) {
                if (HOST.equalsIgnoreCase(uri.getHost())) return List.of(route);
                return previousSelector != null ? previousSelector.select(uri) : List.of(Proxy.NO_PROXY);
            }

            @Override public void connectFailed(URI uri, SocketAddress address, IOException e) {
                if (previousSelector != null && !HOST.equalsIgnoreCase(uri.getHost())) {
                    previousSelector.connectFailed(uri, address, e);
                }
            }
        });
        executor.execute(() -> {
            while (!proxy.isClosed()) {
                try {
                    Socket socket = proxy.accept();
                    executor.execute(() -> answer(socket));
                } catch (IOException closed) {
                    return;
                }
            }
        });
    }

    /**
     * A self-signed key pair for HOST, made by the JDK's keytool once per JVM (a system property,
     * seen by every class loader, names its file): all stand-in servers answer with it, so a probe
     * that took the trust set at one server's start and the route set at another's still checks out.
     */
    private static synchronized KeyStore newCertificate() throws IOException, GeneralSecurityException {
        String made = System.getProperty(KEYSTORE_FILE);
        if (made != null) return KeyStore.getInstance(new File(made), PASSWORD);
        File file = File.createTempFile("probe", ".p12");
        file.delete();
        file.deleteOnExit();
        try {
            Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                    "-genkeypair", "-alias", HOST, "-keyalg", "EC", "-groupname", "secp256r1", "-validity", "2",
                    "-dname", "CN=" + HOST, "-ext", "san=dns:" + HOST, "-storetype", "PKCS12",
                    "-keystore", file.getPath(), "-storepass", new String(PASSWORD))
                    .redirectErrorStream(true).start();
            String output = new String(keytool.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (keytool.waitFor() != 0) throw new IOException("keytool failed: " + output);
            KeyStore keys = KeyStore.getInstance(file, PASSWORD);
            System.setProperty(KEYSTORE_FILE, file.getPath());
            return keys;
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
    }

    private static X509TrustManager trustManager(KeyStore trusted) throws GeneralSecurityException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init(trusted);
        return (X509TrustManager) factory.getTrustManagers()[0];
    }

    /** One tunnel: CONNECT HOST:443, then one request over TLS; 204 for /generate_204. */
    private void answer(Socket socket) {
        try (Socket tunnel = socket) {
            String connect = head(tunnel.getInputStream());
            if (!connect.startsWith("CONNECT " + HOST + ":443 ")) {
                write(tunnel.getOutputStream(), "HTTP/1.1 403 Forbidden\r\nContent-Length: 0\r\n\r\n");
                return;
            }
            write(tunnel.getOutputStream(), "HTTP/1.1 200 Connection established\r\n\r\n");
            SSLSocket tls = (SSLSocket) serverTls.getSocketFactory().createSocket(tunnel, null, tunnel.getPort(), false);
            tls.setUseClientMode(false);
            String request = head(tls.getInputStream());
            write(tls.getOutputStream(), (request.startsWith("GET /generate_204 ") ? "HTTP/1.1 204 No Content" : "HTTP/1.1 404 Not Found")
                    + "\r\nContent-Length: 0\r\nConnection: close\r\n\r\n");
            tls.close();
        } catch (IOException e) {
            // the client went away: nothing to answer
        }
    }

    /** The request line and headers, up to the empty line. */
    private static String head(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1) {
            head.write(b);
            String text = head.toString(StandardCharsets.ISO_8859_1);
            if (text.endsWith("\r\n\r\n")) return text;
        }
        throw new IOException("connection closed in the request head");
    }

    private static void write(OutputStream out, String text) throws IOException {
        out.write(text.getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
    }

    /** Stops answering; the probe then fails again, as it does with no connection. */
    @Override
    public void close() throws IOException {
        ProxySelector.setDefault(previousSelector);
        HttpsURLConnection.setDefaultSSLSocketFactory(previousFactory);
        proxy.close();
    }
}
