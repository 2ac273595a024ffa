/*
 * Holds one backend request's parameters in a TreeMap, so the signed string and the form body both
 * list them in ascending key order. Subclass constructors fill the map through put. getUrl reads
 * the base URL from SDKConstants on each call and appends the path. buildSignedQuery URL-encodes
 * each pair and then appends sign, which it computes from the unencoded getSignParams text plus
 * the manifest's app key.
 */
package com.sy7977.sdk.entity.request;

import android.content.Context;

import com.sy7977.sdk.config.SDKConstants;
import com.sy7977.sdk.util.MetadataHelper;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * <br>类说明</br>：一个后台接口的请求，参数按键排序，表单带签名 sign
 */
public class BaseRequest {
	private Context context;
	private String path;
	private Map<String, String> params = new TreeMap<String, String>();

	public BaseRequest(Context context, String path) {
		this.context = context;
		this.path = path;
	}

	protected void put(String key, String value) {
		// Null is stored as an empty string, so encoding and signing never meet null. A repeated
		// key replaces the earlier value.
		params.put(key, value == null ? "" : value);
	}

	public String getUrl() {
		return SDKConstants.getBaseUrl() + path;
	}

	public String getMethod() {
		return "POST";
	}

	/**
	 * key=value pairs sorted by key and joined by '&', values not encoded.
	 */
	public String getSignParams() {
		StringBuilder builder = new StringBuilder();
		for (Map.Entry<String, String> param : params.entrySet()) {
			builder.append(builder.length() == 0 ? "" : "&").append(param.getKey()).append('=').append(param.getValue());
		}
		return builder.toString();
	}

	/**
	 * The form body: the parameters URL-encoded as UTF-8, then sign, the MD5 of getSignParams
	 * followed by the app's key.
	 */
	public String buildSignedQuery() {
		try {
			StringBuilder builder = new StringBuilder();
			for (Map.Entry<String, String> param : params.entrySet()) {
				builder.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(param.getValue(), "UTF-8")).append('&');
			}
			byte[] digest = MessageDigest.getInstance("MD5")
					.digest((getSignParams() + MetadataHelper.getAppKey(context)).getBytes("UTF-8"));
			// %032x pads the digest to 32 hex digits, keeping the leading zeros that BigInteger
			// drops. For example, a digest starting 0x0a gives "0a...". The body ends with sign,
			// which is never part of the signed string.
			return builder.append("sign=").append(String.format("%032x", new BigInteger(1, digest))).toString();
		} catch (UnsupportedEncodingException | NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
