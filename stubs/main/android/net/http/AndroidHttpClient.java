// Stand-in for Android's android.net.http.AndroidHttpClient (gone from the SDK since API 23),
// written from the callers: EventUploadTask makes one with newInstance(userAgent), executes a
// POST and closes it. The work is handed to Apache HttpClient 4.5, plain http only: Android's own
// copies of a few org.apache.http.conn.ssl classes (in android-all, loaded first) break
// HttpClient's default TLS set-up, so no TLS socket factory is made.
package android.net.http;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.conn.BasicHttpClientConnectionManager;

public final class AndroidHttpClient {
	private final CloseableHttpClient client;

	private AndroidHttpClient(CloseableHttpClient client) {
		this.client = client;
	}

	public static AndroidHttpClient newInstance(String userAgent) {
		BasicHttpClientConnectionManager connections = new BasicHttpClientConnectionManager(
				RegistryBuilder.<ConnectionSocketFactory>create().register("http", PlainConnectionSocketFactory.getSocketFactory()).build());
		return new AndroidHttpClient(HttpClientBuilder.create().setUserAgent(userAgent).setConnectionManager(connections).build());
	}

	public HttpResponse execute(HttpUriRequest request) throws IOException {
		// No thread check before the request, unlike Android's AndroidHttpClient, which throws a
		// RuntimeException when a request runs on the main thread.
		return this.client.execute(request);
	}

	public void close() {
		try {
			this.client.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
