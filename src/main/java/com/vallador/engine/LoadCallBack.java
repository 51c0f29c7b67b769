/*
 * The base of every OkHttpManager callback. At construction it captures the type argument of its
 * subclass, and OkHttpManager.parse uses that captured type to choose between returning the raw
 * text and reading the body as JSON with Gson. Success goes to onSuccess. HTTP errors and
 * unreadable bodies go to onEror with the status code, and failures to reach the server come
 * through onFailure, which by default forwards to onEror with status 0.
 */
package com.vallador.engine;

import android.content.Context;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The answer of one OkHttpManager request. T is what the body becomes: the text itself for String
 * (a download's file path), else the bean Gson reads from the JSON. Results of JSON requests
 * arrive on the main thread, those of downloads on the download thread.
 */
public abstract class LoadCallBack<T> {

    /**
     * The context given to the constructor, kept for subclasses. OkHttpManager never reads it.
     */
    protected Context mContext;
    /** The T of the anonymous subclass. */
    final Type mType;

    public LoadCallBack(Context context) {
        this.mContext = context;
        // Only the direct superclass is inspected. For example, new LoadCallBack<UserBean>(ctx)
        // {...} yields UserBean. A subclass whose own superclass is not parameterized falls back
        // to String.class. A subclass declared as Foo<T> extends LoadCallBack<T> captures the type
        // variable T rather than a class.
        Type superclass = getClass().getGenericSuperclass();
        this.mType = superclass instanceof ParameterizedType
                ? ((ParameterizedType) superclass).getActualTypeArguments()[0] : String.class;
    }

    /** The server answered and the body was read into T. */
    protected abstract void onSuccess(Call call, Response response, T t);

    /**
     * The server answered with an error status (statusCode), or the body could not be read
     * (statusCode of the answer, exception set), or the server could not be reached.
     */
    protected void onEror(Call call, int statusCode, Exception e) {
    }

    /** The server could not be reached; by default reported through onEror with status 0. */
    protected void onFailure(Call call, IOException e) {
        // A subclass that overrides onFailure without calling super takes network failures away
        // from onEror.
        onEror(call, 0, e);
    }
}
