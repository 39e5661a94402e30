// Stand-in for the app's web host (www.app-host.example): serves the exercise media files under
// /appware/img/exercise/<name> from a folder and appends the query of each
// /appware/lib/insertFeedback.php request, one per line, to a file. JDK only.
//
//   java -cp target/classes webhost.WebHostStub <port> <mediaDir> <feedbackFile>
//
// Tests can run it in-process with start(port, mediaDir, feedbackFile) (port 0 picks a free port,
// the bound port is returned) and stop().
package webhost;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.io.OutputStreamWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class WebHostStub {
    private static final String MEDIA_PATH = "/appware/img/exercise/";
    private static final String FEEDBACK_PATH = "/appware/lib/insertFeedback.php";

    private static ServerSocket serverSocket;
    private static Thread acceptThread;
    private static ExecutorService workers;
    private static File mediaDir;
    private static File feedbackFile;

    private WebHostStub() {
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 3) {
            System.err.println("usage: java webhost.WebHostStub <port> <mediaDir> <feedbackFile>");
            System.exit(2);
        }
        int port = start(Integer.parseInt(args[0]), new File(args[1]), new File(args[2]));
        System.out.println("Web host stand-in listening on http://127.0.0.1:" + port);
        acceptThread.join();
    }

    /** Starts serving on 127.0.0.1; returns the bound port. */
    public static synchronized int start(int port, File media, File feedback) throws IOException {
        if (serverSocket != null) {
            throw new IllegalStateException("The web host stand-in is already running.");
        }
        mediaDir = media;
        feedbackFile = feedback;
        final ServerSocket socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        final ExecutorService pool = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "WebHostStub-worker");
            thread.setDaemon(true);
            return thread;
        });
        Thread thread = new Thread(() -> {
            while (!socket.isClosed()) {
                try {
                    final Socket client = socket.accept();
                    pool.execute(() -> handle(client));
                } catch (IOException exception) {
                    // closed by stop()
                }
            }
        }, "WebHostStub-accept");
        thread.setDaemon(true);
        serverSocket = socket;
        workers = pool;
        acceptThread = thread;
        thread.start();
        return socket.getLocalPort();
    }

    public static synchronized void stop() {
        if (serverSocket == null) {
            return;
        }
        try {
            serverSocket.close();
        } catch (IOException exception) {
            // already closed
        }
        workers.shutdownNow();
        serverSocket = null;
        workers = null;
        acceptThread = null;
    }

    private static void handle(Socket client) {
        try (Socket socket = client) {
            socket.setSoTimeout(10000);
            InputStream in = new BufferedInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            String requestLine = readLine(in);
            if (requestLine == null || requestLine.isEmpty()) {
                return;
            }
            long contentLength = 0;
            boolean chunked = false;
            String header;
            while ((header = readLine(in)) != null && !header.isEmpty()) {
                String lower = header.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-length:")) {
                    contentLength = Long.parseLong(lower.substring(15).trim());
                } else if (lower.startsWith("transfer-encoding:") && lower.contains("chunked")) {
                    chunked = true;
                }
            }
            skipBody(in, chunked, contentLength);

            // The target runs from the first space to the protocol name; the app sends some query
            // values unencoded, spaces included.
            int firstSpace = requestLine.indexOf(' ');
            int protocol = requestLine.lastIndexOf(" HTTP/");
            String method = firstSpace < 0 ? requestLine : requestLine.substring(0, firstSpace);
            String target = firstSpace < 0 ? "/" : requestLine.substring(firstSpace + 1, protocol > firstSpace ? protocol : requestLine.length());
            int question = target.indexOf('?');
            String path = question < 0 ? target : target.substring(0, question);
            String query = question < 0 ? "" : target.substring(question + 1);

            if (path.startsWith(MEDIA_PATH)) {
                String name = URLDecoder.decode(path.substring(MEDIA_PATH.length()), "UTF-8");
                File file = new File(mediaDir, name);
                if (name.isEmpty() || name.contains("/") || name.contains("\\") || name.contains("..") || !file.isFile()) {
                    respond(out, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8), method);
                } else {
                    respond(out, 200, "image/gif", Files.readAllBytes(file.toPath()), method);
                }
            } else if (path.equals(FEEDBACK_PATH)) {
                appendFeedback(query);
                respond(out, 200, "text/plain", "OK".getBytes(StandardCharsets.UTF_8), method);
            } else {
                respond(out, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8), method);
            }
        } catch (IOException | RuntimeException exception) {
            System.err.println("WebHostStub: " + exception);
        }
    }

    private static void appendFeedback(String query) throws IOException {
        synchronized (WebHostStub.class) {
            try (Writer writer = new OutputStreamWriter(new FileOutputStream(feedbackFile, true), StandardCharsets.UTF_8)) {
                writer.write(query);
                writer.write('\n');
            }
        }
    }

    private static void respond(OutputStream out, int status, String contentType, byte[] body, String method) throws IOException {
        String head = "HTTP/1.1 " + status + (status == 200 ? " OK" : " Not Found") + "\r\n"
                + "Content-Type: " + contentType + "\r\n"
                + "Content-Length: " + body.length + "\r\n"
                + "Connection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
        if (!"HEAD".equals(method)) {
            out.write(body);
        }
        out.flush();
    }

    /** One line without its CR LF, or null at the end of the stream. */
    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1) {
            if (b == '\n') {
                break;
            }
            if (b != '\r') {
                line.write(b);
            }
        }
        if (b == -1 && line.size() == 0) {
            return null;
        }
        return line.toString("ISO-8859-1");
    }

    private static void skipBody(InputStream in, boolean chunked, long contentLength) throws IOException {
        if (chunked) {
            String sizeLine;
            while ((sizeLine = readLine(in)) != null) {
                int semicolon = sizeLine.indexOf(';');
                long size = Long.parseLong((semicolon < 0 ? sizeLine : sizeLine.substring(0, semicolon)).trim(), 16);
                if (size == 0) {
                    String trailer;
                    while ((trailer = readLine(in)) != null && !trailer.isEmpty()) {
                        // trailers are ignored
                    }
                    return;
                }
                skip(in, size);
                readLine(in);
            }
        } else {
            skip(in, contentLength);
        }
    }

    private static void skip(InputStream in, long count) throws IOException {
        while (count > 0) {
            if (in.read() == -1) {
                return;
            }
            count--;
        }
    }
}
