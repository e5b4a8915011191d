/*
 * Gson adapter that builds whatever Ad subclass Gson asks for through its no-argument constructor
 * and fills only its providers array. Other JSON keys are ignored here, so a subclass with more
 * fields has to read them itself. serialize writes the matching shape, an object with a single
 * providers key.
 */
package com.selrorex.model.config.mapper;

import com.selrorex.model.ads.Ad;
import com.selrorex.model.ads.AdProvider;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Gson adapter for the fields every ad slot has: a new instance of the class asked for, with its
 * providers.
 */
public class AdMapper<T extends Ad> implements JsonSerializer<T>, JsonDeserializer<T> {

    private static final String KEY_PROVIDERS = "providers";

    @Override
    @SuppressWarnings("unchecked")
    public T deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        T ad;
        try {
            // typeOfT must be a plain Class with an accessible no-argument constructor. A
            // parameterized type fails this cast with ClassCastException, and a missing or
            // inaccessible constructor becomes a JsonParseException, which ConfigUseCase catches.
            ad = ((Class<T>) typeOfT).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new JsonParseException(e);
        }
        // Anything other than an object, e.g. an array, yields an ad whose providers were never
        // set.
        if (json instanceof JsonObject) {
            ad.setProviders(context.deserialize(((JsonObject) json).get(KEY_PROVIDERS), AdProvider[].class));
        }
        return ad;
    }

    @Override
    public JsonElement serialize(T src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject jsonAd = new JsonObject();
        jsonAd.add(KEY_PROVIDERS, context.serialize(src.getProviders()));
        return jsonAd;
    }
}
