// Stand-in for Play services text recognition (com.google.android.gms.vision): the native recognizer
// handle. recognize writes the bitmap's pixels to a temporary PNG, runs `tesseract <png> - tsv` and returns the
// words it read, joined into lines, with their block and line ids.
package com.google.android.gms.internal.vision;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class NativeTextRecognizer {
    public final Context context;

    public NativeTextRecognizer(Context context) {
        this.context = context;
    }

    public LineBoxParcel[] recognize(ObjectWrapper wrappedBitmap, FrameMetadataParcel metadata, RecognitionOptions options) throws RemoteException {
        File png = null;
        try {
            png = File.createTempFile("ocr", ".png", context.getCacheDir());
            try (OutputStream out = new FileOutputStream(png)) {
                wrappedBitmap.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Process process = new ProcessBuilder("tesseract", png.getPath(), "-", "-c", "debug_file=/dev/null", "tsv").start();
            // TSV columns: level page block paragraph line word left top width height conf text;
            // level 5 rows are words. A line is keyed by block, paragraph and line number; line ids
            // count up within each block in reading order.
            Map<String, StringBuilder> lines = new LinkedHashMap<>();
            Map<String, int[]> ids = new HashMap<>();
            Map<Integer, Integer> linesInBlock = new HashMap<>();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                for (String row; (row = reader.readLine()) != null; ) {
                    String[] cols = row.split("\t", -1);
                    if (cols.length < 12 || !"5".equals(cols[0]) || cols[11].trim().isEmpty()) {
                        continue;
                    }
                    String key = cols[2] + "/" + cols[3] + "/" + cols[4];
                    StringBuilder line = lines.get(key);
                    if (line != null) {
                        line.append(' ').append(cols[11].trim());
                        continue;
                    }
                    int block = Integer.parseInt(cols[2]);
                    Integer count = linesInBlock.get(block);
                    int lineId = count == null ? 0 : count;
                    linesInBlock.put(block, lineId + 1);
                    ids.put(key, new int[] {block, lineId});
                    lines.put(key, new StringBuilder(cols[11].trim()));
                }
            }
            if (process.waitFor() != 0) {
                throw new RemoteException("tesseract exited with " + process.exitValue());
            }
            List<LineBoxParcel> result = new ArrayList<>();
            for (Map.Entry<String, StringBuilder> line : lines.entrySet()) {
                int[] id = ids.get(line.getKey());
                result.add(new LineBoxParcel(id[0], id[1], line.getValue().toString()));
            }
            return result.toArray(new LineBoxParcel[0]);
        } catch (IOException | InterruptedException e) {
            throw new RemoteException(e.toString());
        } finally {
            if (png != null) {
                png.delete();
            }
        }
    }
}
