package com.belvabex.common.utils;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes a JSON array of beans through a stream. Both close the stream they are given.
 */
public class GsonStreamUtils {

    /**
     * The bean of a JSON text, or null when the text is empty or not of that form.
     */
    public static <T> T jsonFormatter(String json, Class<T> clazz) {
        try {
            return new Gson().fromJson(json, clazz);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static <T> List<T> readJsonStream(InputStream in, Class<T> clazz) throws IOException {
        Gson gson = new Gson();
        List<T> list = new ArrayList<>();
        try (JsonReader reader = new JsonReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            reader.beginArray();
            while (reader.hasNext()) {
                T item = gson.fromJson(reader, clazz);
                list.add(item);
            }
            reader.endArray();
        }
        return list;
    }

    public static <T> void writeJsonStream(OutputStream out, List<T> list, Class<T> clazz) throws IOException {
        Gson gson = new Gson();
        try (JsonWriter writer = new JsonWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8))) {
            writer.beginArray();
            for (T item : list) {
                gson.toJson(item, clazz, writer);
            }
            writer.endArray();
        }
    }
}
