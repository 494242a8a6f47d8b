package com.tf.happycamera.netreq.load;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonWriter;

import app.util.AppConfig2;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads responses through XMSGsonResBodyConverter (the envelope's data decrypted, then Gson) and
 * writes request bodies as plain JSON with Gson.
 */
public final class XMSGsonConverterFactory extends Converter.Factory {
    /**
     * Request bodies are always UTF-8 JSON, and the writer below encodes in the same charset.
     */
    private static final MediaType JSON = MediaType.get("application/json; charset=UTF-8");

    private final Gson gson;

    private XMSGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static XMSGsonConverterFactory create() {
        // This uses the app's shared Gson, so its registered adapters apply to both requests and
        // responses.
        return new XMSGsonConverterFactory(AppConfig2.Companion.getGson());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Every type is accepted here, so converter factories added after this one are never
        // asked.
        return new XMSGsonResBodyConverter<>(gson, type);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // The adapter is looked up once per parameter type, not once per request.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return value -> {
            Buffer buffer = new Buffer();
            JsonWriter writer = gson.newJsonWriter(new OutputStreamWriter(buffer.outputStream(), StandardCharsets.UTF_8));
            writeValue(adapter, writer, value);
            // close flushes the writer into the buffer; reading before it would give a short or
            // empty body.
            writer.close();
            return RequestBody.create(JSON, buffer.readByteString());
        };
    }

    @SuppressWarnings("unchecked")
    private static <T> void writeValue(TypeAdapter<T> adapter, JsonWriter writer, Object value) throws IOException {
        // Unchecked cast: Retrofit passes a value of the type the adapter was looked up for.
        adapter.write(writer, (T) value);
    }
}
