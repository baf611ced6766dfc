/*
 * Two HTTP operations over a shared base URL and header set. request runs post on the RxJava io
 * scheduler and always succeeds with a string: the body on status 200, otherwise a NetErrorCodes
 * marker for other statuses and for connect, timeout, host and other I/O failures. download
 * streams a file to disk on the io scheduler, emits a Progress each time the whole percentage
 * changes, and errors on a non-200 status. Both open their connections through open, which applies
 * the timeouts and headers.
 */
package neso.appstore.net;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/**
 * HTTP over HttpURLConnection: a form POST whose reply body is handed on as a string (a failure
 * as one of the NetErrorCodes markers), and a file download that reports its progress.
 */
public class DownloadRequest {
    private static final int TIMEOUT = 15000;
    private final String url;
    /**
     * Insertion-ordered, and a repeated name replaces its value; open reads the map on every
     * connection, so headers added later apply to later requests.
     */
    private final Map<String, String> headers = new LinkedHashMap<>();

    public DownloadRequest(String url) {
        this.url = url;
    }

    public DownloadRequest addHeader(String name, String value) {
        headers.put(name, value);
        return this;
    }

    /** POSTs the parameters as a form to url + path; emits the reply body or an error marker. */
    public Single<String> request(String path, Map<String, String> params) {
        // post runs on an io thread, so subscribers that update views must switch to the main
        // thread themselves.
        return Single.fromCallable(() -> post(path, params)).subscribeOn(Schedulers.io());
    }

    private String post(String path, Map<String, String> params) {
        HttpURLConnection connection = null;
        try {
            StringBuilder form = new StringBuilder();
            // Example: with entries a → "x y" and b → null, in that order, the body is a=x+y&b=,
            // because a null value is sent as empty.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
            }
            connection = open(url + path);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes("UTF-8"));
            }
            int status = connection.getResponseCode();
            // This is checked before the 200 test so every 5xx maps to one marker; a 404, by
            // contrast, yields errorPrefix followed by 404.
            if (status >= 500) {
                return NetErrorCodes.serverError;
            }
            if (status != HttpURLConnection.HTTP_OK) {
                return NetErrorCodes.errorPrefix + status;
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(readAll(in), "UTF-8");
            }
        } catch (ConnectException e) {
            return NetErrorCodes.connectError;
        } catch (SocketTimeoutException e) {
            return NetErrorCodes.timeoutError;
        } catch (UnknownHostException e) {
            return NetErrorCodes.networkError;
        } catch (IOException e) {
            // Catches any other IOException, including encoding errors; exceptions outside
            // IOException are not caught here and reach the Single as an error.
            return NetErrorCodes.unknownError;
        } finally {
            if (connection != null) {
                // This runs on every return path, including the error markers.
                connection.disconnect();
            }
        }
    }

    /**
     * Downloads url + fileName into dest, emitting the bytes done, the total and the percentage;
     * overwrite replaces a file already there.
     */
    public Observable<Progress> download(String fileName, File dest, boolean overwrite) {
        // Anything thrown inside create, including the IOException for a non-200 status, reaches
        // the subscriber as onError.
        return Observable.<Progress>create(emitter -> {
            HttpURLConnection connection = open(url + fileName);
            try {
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + connection.getResponseCode());
                }
                if (overwrite && dest.exists()) {
                    dest.delete();
                }
                dest.getParentFile().mkdirs();
                // getContentLength gives -1 when the length is unknown, and then the percentage
                // stays 0 throughout the loop.
                long total = connection.getContentLength();
                long done = 0;
                int last = -1;
                byte[] buffer = new byte[8192];
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(dest)) {
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        // Example: a total of 20000 bytes read in full 8192-byte chunks gives 40,
                        // 81 and 100; emitting only on a change caps the events at 101 when the
                        // total is known.
                        int percent = total > 0 ? (int) (done * 100 / total) : 0;
                        if (percent != last) {
                            last = percent;
                            emitter.onNext(new Progress(done, total, percent));
                        }
                    }
                }
                // Ensures a final 100 when the loop never reached it, as with an unknown length or
                // an empty body; total is then replaced by the bytes written, e.g. Progress(0, 0,
                // 100) for an empty body.
                if (last != 100) {
                    emitter.onNext(new Progress(done, total > 0 ? total : done, 100));
                }
                emitter.onComplete();
            } finally {
                connection.disconnect();
            }
        }).subscribeOn(Schedulers.io());
    }

    /** How far a download has come: bytes written, bytes in all (-1 while unknown), percent. */
    public static class Progress {
        private final long current;
        private final long total;
        private final int percent;

        public Progress(long current, long total, int percent) {
            this.current = current;
            this.total = total;
            this.percent = percent;
        }

        public long getCurrent() {
            return current;
        }

        public long getTotal() {
            return total;
        }

        public int getPercent() {
            return percent;
        }
    }

    private HttpURLConnection open(String address) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        // 15 s for connecting and for each read; a read timeout surfaces as
        // SocketTimeoutException, which post turns into timeoutError.
        connection.setConnectTimeout(TIMEOUT);
        connection.setReadTimeout(TIMEOUT);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        return connection;
    }

    /**
     * Reads to the end of the stream into memory, so the whole reply body is held at once.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
