/*
 * Reads a text file from the app's assets through the context App stores, so App.onCreate must
 * have run first.
 */
package com.zenralia.wuyu.mjwy.util;

import com.zenralia.wuyu.mjwy.App;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class AssetReader {

    /**
     * The non-blank lines of the asset file, read as UTF-8.
     */
    public static List<String> readLines(String fileName) {
        List<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                App.getContext().getAssets().open(fileName), StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                // Whitespace-only lines are dropped but kept lines are not trimmed: "a", "  ", "
                // b" gives ["a", " b"].
                if (!line.trim().isEmpty()) {
                    lines.add(line);
                }
            }
        } catch (IOException e) {
            // A missing or unreadable file surfaces as an unchecked exception instead of an empty
            // list.
            throw new UncheckedIOException(e);
        }
        return lines;
    }
}
