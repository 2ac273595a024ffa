/*
 * Sends a BaseRequest over HTTP and returns the response body as a string. doRequest picks a path
 * from the request's method. POST goes through a retry loop that repeats the single-attempt POST
 * until it gets a non-empty body or runs out of attempts, and GET is handed to doGetRequest. A
 * single POST tags the process-wide http.agent property, sends the signed query as a form body
 * with a wToken header, and passes the connection to getResponse, which reads the body only on
 * HTTP 200. Errors raised inside the connection attempt are caught and come back as an empty
 * string.
 */
package com.sy7977.sdk.util;

import android.text.TextUtils;

import com.sy7977.sdk.config.SDKConstants;
import com.sy7977.sdk.entity.request.BaseRequest;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * <br>类说明</br>：封送请求工具
 */
public class NetworkUtil {

	private static String doGetRequest(BaseRequest request, int retryCount) {
		return null;
	}

	private static String doPostRequest(BaseRequest request) {

		String userAgent = System.getProperty("http.agent");
		// The indexOf guard makes sure the version marker is added only once. Repeated requests
		// see the tagged value and skip the append.
		if (userAgent.indexOf("/version(") == -1) {
			userAgent += "/version(v1.7.1)";
			// Writing the system property changes http.agent for the whole process, not just this
			// connection. Reading it back gives the value that is actually in effect for logging.
			System.setProperty("http.agent", userAgent);
			userAgent = System.getProperty("http.agent");
		}

		String requestUrl = request.getUrl();
		String requestParams = request.buildSignedQuery();

		Logger.d("requestUrl : " + requestUrl);
		// Logs getSignParams rather than the signed query string that is actually posted.
		Logger.d("requestParams : " + request.getSignParams());

		HttpURLConnection urlConnection = null;
		OutputStream outputStream = null;
		DataOutputStream dataOutputStream = null;
		String response = "";
		try {
			URL url = new URL(requestUrl);

			urlConnection = (HttpURLConnection) url.openConnection();
			urlConnection.setDoInput(true);
			urlConnection.setDoOutput(true);
			urlConnection.setConnectTimeout(30000);
			urlConnection.setReadTimeout(30000);
			urlConnection.setRequestMethod("POST");
			urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			urlConnection.setRequestProperty("wToken", SDKConstants.WToken);

			outputStream = urlConnection.getOutputStream();
			dataOutputStream = new DataOutputStream(outputStream);

			// String.getBytes() with no argument encodes the body in the platform default charset.
			dataOutputStream.write(requestParams.getBytes());
			dataOutputStream.flush();

			// The body is written and flushed before getResponse is called. Reading the response
			// code is what completes the request.
			response = getResponse(urlConnection);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			IoUtil.closeStream(outputStream);
			IoUtil.closeStream(dataOutputStream);
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
		}

		Logger.d("userAgent:" + userAgent);
		// the token value itself is not written to the log
		Logger.d("WToken:" + (TextUtils.isEmpty(SDKConstants.WToken) ? "" : "***"));

		return response;
	}

	private static String doPostRequest(BaseRequest request, int retryCount) {
		String response = "";
		// Each attempt gets a fresh connection. An empty body, from a non-200 status or a caught
		// exception, triggers the next attempt. With retryCount 0 the loop never runs and "" is
		// returned.
		for (int i = 0; i < retryCount; i++) {
			response = doPostRequest(request);

			if (!TextUtils.isEmpty(response)) {
				break;
			}
		}
		return response;
	}

	public static String doRequest(BaseRequest request) {
		// The one-argument form makes exactly one attempt.
		return doRequest(request, 1);
	}

	public static String doRequest(BaseRequest request, int retryCount) {
		String method = request.getMethod();
		if ("POST".equals(method)) {
			return doPostRequest(request, retryCount);
		} else if ("GET".equals(method)) {
			return doGetRequest(request, retryCount);
		}
		// Any method other than POST or GET is not sent and yields "".
		return "";
	}

	private static String getResponse(HttpURLConnection urlConnection) {
		InputStream inputStream = null;
		ByteArrayOutputStream byteArrayOutputStream = null;

		String response = "";
		try {
			int responseCode = urlConnection.getResponseCode();
			Logger.d("HttpURLConnection responseCode : " + responseCode);
			// Any status other than 200, including other 2xx codes, returns "" without reading the
			// body. The retry loop treats this as a failed attempt.
			if (responseCode != HttpURLConnection.HTTP_OK) {
				return response;
			}
			inputStream = urlConnection.getInputStream();
			byteArrayOutputStream = new ByteArrayOutputStream();

			byte[] bytes = new byte[1024];
			int length = 0;
			// Copies the stream in 1024-byte chunks until read reports no more data.
			while ((length = inputStream.read(bytes)) > 0) {
				byteArrayOutputStream.write(bytes, 0, length);
			}
			response = new String(byteArrayOutputStream.toByteArray(), "utf-8");
			Logger.d("response : [" + response + "]");
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			IoUtil.closeStream(inputStream);
			IoUtil.closeStream(byteArrayOutputStream);
		}

		return response;
	}
}
