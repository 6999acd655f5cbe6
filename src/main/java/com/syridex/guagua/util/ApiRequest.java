/*
 * Builds and sends one HTTP POST to a fixed URL and keeps its JSON reply. Callers add values with
 * addParam, which fills both a JSON object and an ampersand-joined key=value body.
 * encryptParameters then turns the JSON into a single encoded "parameter" form field and encodes
 * the joined body, while the other setters append plain form fields. send posts either the form
 * fields or the joined body, stores the reply as a JSONArray with a result code, and shuts down
 * its client, so each instance serves one request.
 */
package com.syridex.guagua.util;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.UnsupportedCharsetException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import base.codec.text.ParamEncoder;

public class ApiRequest
{
	private DefaultHttpClient	httpClient;
	private HttpPost			postRequest;
	private HttpGet				getRequest;
	private String				serverUrl;

	/**
	 * Form fields for the unmerged post, filled by addMethod, the set methods and
	 * encryptParameters.
	 */
	private List				params;
	private JSONObject			jsonParams;
	private JSONArray			jsonResult;
	/**
	 * Stays 0 until send finishes, then becomes 1 on a parsed 200 reply or 16 on any failure.
	 */
	private int					resultCode;

	private String				unique;

	/**
	 * Each addParam appends "key=value&", so after two calls it reads like "a=1&b=x&" until
	 * encryptParameters drops the last ampersand.
	 */
	private String				encodedBody;

	public ApiRequest(String url)
	{
		serverUrl = url;
		postRequest = new HttpPost(serverUrl);
		getRequest = new HttpGet(serverUrl);

		httpClient = new DefaultHttpClient();
		params = new ArrayList();
		jsonParams = new JSONObject();
		jsonResult = new JSONArray();

		encodedBody = new String();
		unique = null;

		resultCode = 0;
	}

	public ApiRequest addParam(String key, double value)
	{
		try
		{
			jsonParams.put(key, value);
			encodedBody += key + "=" + String.valueOf(value) + "&";
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return this;
	}

	public ApiRequest addParam(String key, int value)
	{
		try
		{
			jsonParams.put(key, value);
			encodedBody += key + "=" + String.valueOf(value) + "&";
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return this;
	}

	public ApiRequest addParam(String key, String value)
	{
		try
		{
			jsonParams.put(key, value);
			// The value is appended unencoded; only the whole body is encoded later, in
			// encryptParameters.
			encodedBody += key + "=" + value + "&";
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return this;
	}

	/**
	 * Call this after every addParam, since it reads jsonParams and encodedBody once. The md5 key
	 * comes from "appKey" when "applicationKey" is absent or JSON null, otherwise from
	 * "applicationKey". If neither key exists, getString throws and no "parameter" field is added,
	 * but the body is still trimmed and encoded. An empty encodedBody makes substring(0, -1)
	 * throw.
	 */
	public void encryptParameters()
	{
		try
		{
			CryptoUtil util = new CryptoUtil();
			String s;
			if(jsonParams.isNull("applicationKey")){
				s = util.xorEncode(jsonParams.toString(),CryptoUtil.md5(jsonParams.getString("appKey")));
			}else{
				s = util.xorEncode(jsonParams.toString(),CryptoUtil.md5(jsonParams.getString("applicationKey")));
			}
			params.add(new BasicNameValuePair("parameter", ParamEncoder.encode(s)));

		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		// 去掉末尾的 "&" 后编码
		encodedBody = ParamEncoder.encode(encodedBody.substring(0, encodedBody.length() - 1));
	}

	public void addMethod(String methodType)
	{
		params.add(new BasicNameValuePair("method", methodType));
	}

	/**
	 * With mergeBody false the form fields are posted as UTF-8; with true the encodedBody is
	 * posted as-is under a form content type, so encryptParameters must have run first. Returns
	 * true only when a 200 reply parses and is not the text "error".
	 */
	public boolean send(boolean mergeBody)
	{
		boolean ret = false;

		if (!mergeBody)
			try
			{
				System.out.println("请求参数:"+ params.toString());
				postRequest.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			}
			catch (UnsupportedEncodingException e)
			{
				e.printStackTrace();
				resultCode = 16; // 请求失败(未知原因)
				return ret;
			}
			catch (IOException e)
			{
				e.printStackTrace();
				resultCode = 16; // 请求失败
				return ret;
			}
		else
		{
			try
			{
				postRequest.setEntity(new StringEntity(encodedBody,"UTF-8"));
				postRequest.setHeader("Content-Type", "application/x-www-form-urlencoded");
			}
			catch (UnsupportedCharsetException e)
			{
				e.printStackTrace();
				resultCode = 16; // 请求失败(未知原因)
				return ret;
			}
		}

		try
		{
			HttpResponse httpResponse = httpClient.execute(postRequest);

			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
			{
				String result = EntityUtils.toString(httpResponse.getEntity());
				// Parses the reply only to log it; an unparsable body throws JSONException and
				// ends with code 16.
				Object param = new JSONTokener(result).nextValue();
				System.out.println("服务器返回:"+ param);

				if (result.compareTo("error") != 0)
				{
					// A single-object reply is wrapped in a one-element array, so getResult always
					// returns a JSONArray.
					if (result.charAt(0) == '[')
					{
						jsonResult = new JSONArray(result);

						resultCode = 1;
						ret = true;
					}
					else
					{
						jsonResult = new JSONArray();
						jsonResult.put(new JSONObject(result));

						resultCode = 1;
						ret = true;
					}
				}
			}
			else
			{
				jsonResult = new JSONArray();

				resultCode = 16; // 请求失败
				return ret;
			}
		}
		catch (ClientProtocolException e)
		{
			e.printStackTrace();
			resultCode = 16; // 请求失败(未知原因)
			return ret;
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
			resultCode = 16; // 请求失败(未知原因)
			return ret;
		}
		catch (IOException e)
		{
			e.printStackTrace();
			resultCode = 16; // 请求失败
			return ret;
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			resultCode = 16; // 请求失败
			return ret;
		}
		finally
		{
			// Runs on every path, so this client cannot execute again; create a new ApiRequest for
			// each request.
			httpClient.getConnectionManager().shutdown();
		}

		return ret;
	}
	public void setAppId(String value)
	{
		params.add(new BasicNameValuePair("appId", value));
	}
	// 执行
	public boolean execute()
	{
		return send(false);
	}

	// 获取请求返回内容
	public JSONArray getResult()
	{
		return jsonResult;
	}

	// 设置应用ID
	public void setApplicationId(String value)
	{
		params.add(new BasicNameValuePair("applicationId", value));
	}

	// 设置ITFV参数
	public void setItfv(String value)
	{
		params.add(new BasicNameValuePair("ITFV", value));
	}

	// 设置unique参数
	public void setUnique(String value)
	{
		params.add(new BasicNameValuePair("unique", value));
	}
}
