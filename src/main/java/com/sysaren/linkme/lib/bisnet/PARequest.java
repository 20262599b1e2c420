/*
 * Base of typed server requests built on Volley and Gson. send() gathers the subclass's annotated
 * public fields by reflection into a form-parameter map, chooses POST or GET from getReqMethod(),
 * and queues a Volley Request. That request decodes the reply body as UTF-8 JSON into
 * responseClass. Success goes to callback.onSuccess, and network or parse errors go to
 * callback.onFailure. Every instance shares one lazily created RequestQueue.
 */
package com.sysaren.linkme.lib.bisnet;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.sysaren.linkme.lib.net.IRequestCallBack;
import com.sysaren.linkme.lib.net.RequestParameter;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * A request to the app's server: every {@link RequestParameter} field goes as a form field, by
 * {@link #getReqMethod()} to {@link #getReqUrl()}; the JSON reply is parsed into T.
 */
public abstract class PARequest<T extends PAResponse> {

    /**
     * Shared by all PARequest instances; created on the first send() inside the synchronized
     * queue() and reused after that.
     */
    private static RequestQueue requestQueue;

    private final Class<T> responseClass;
    private final IRequestCallBack<T> callback;

    public PARequest(Class<T> responseClass, IRequestCallBack<T> callback) {
        this.responseClass = responseClass;
        this.callback = callback;
    }

    protected abstract String getReqMethod();

    protected abstract String getReqUrl();

    /**
     * Sends the request; the callback gets the parsed reply or the failure on the main thread.
     */
    public void send(Context context) {
        // The fields are read once here, before queuing, so changing a field after send() does not
        // affect this request.
        final Map<String, String> params = getParams();
        // Any method string other than POST, in any letter case, becomes GET: "post" gives POST
        // and "PUT" gives GET.
        int method = "POST".equalsIgnoreCase(getReqMethod()) ? Request.Method.POST : Request.Method.GET;
        Request<T> request = new Request<T>(method, getReqUrl(), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onFailure(error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }

            @Override
            protected Response<T> parseNetworkResponse(NetworkResponse response) {
                try {
                    // The body is always decoded as UTF-8; the response headers are not consulted
                    // for a charset.
                    String json = new String(response.data, StandardCharsets.UTF_8);
                    // A null cache entry stores nothing for this reply, which matches
                    // setShouldCache(false) below.
                    return Response.success(new Gson().fromJson(json, responseClass), null);
                } catch (RuntimeException e) {
                    return Response.error(new VolleyError(e));
                }
            }

            @Override
            protected void deliverResponse(T response) {
                callback.onSuccess(response);
            }
        };
        request.setShouldCache(false);
        queue(context).add(request);
    }

    private Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // getFields() returns only public fields, inherited ones included, so an annotated private
        // or protected field is never sent.
        for (Field field : getClass().getFields()) {
            if (field.isAnnotationPresent(RequestParameter.class)) {
                try {
                    Object value = field.get(this);
                    // A null field is left out rather than sent as the text "null". Other values
                    // go through String.valueOf, so an Integer 5 becomes "5".
                    if (value != null) {
                        params.put(field.getName(), String.valueOf(value));
                    }
                } catch (IllegalAccessException e) {
                    // Rethrown unchecked so that send() fails at once instead of sending a partial
                    // parameter map.
                    throw new IllegalStateException(e);
                }
            }
        }
        return params;
    }

    /**
     * The application context keeps the long-lived shared queue from holding on to an Activity
     * passed in as context.
     */
    private static synchronized RequestQueue queue(Context context) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }
}
