/*
 * Callback for HTTP replies whose target type is read at construction from the subclass's type
 * argument.
 */
package com.garradex.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class JsonCallback<T> {

    /**
     * Only the direct superclass is checked: new JsonCallback<User>(){} yields User, while a raw
     * subclass throws.
     */
    Type type = resolveType(getClass());

    static Type resolveType(Class<?> subclass) {
        Type type = subclass.getGenericSuperclass();
        if (type instanceof Class)
            throw new RuntimeException("Missing type parameter.");
        return com.google.gson.internal.$Gson$Types.canonicalize(((ParameterizedType) type).getActualTypeArguments()[0]);
    }

    public abstract void onSuccess(T response);

    public abstract void onError(Exception exception);

}
