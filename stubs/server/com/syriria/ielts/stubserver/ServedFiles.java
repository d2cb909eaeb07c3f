/*
 * Part of the test stand-in for the app's web server: the files the app downloads (pictures,
 * audio, subtitles and texts, mock-test zips, "_encrypt" files), made small at request time, and
 * the files users upload, kept in memory.
 */
package com.syriria.ielts.stubserver;

import org.cryptonode.jncryptor.AES256JNCryptor;
import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/** Answers GET /files/... . */
final class ServedFiles {

    private static final String TEXT = "text/plain; charset=utf-8";

    private ServedFiles() {
    }

    /** Keeps an uploaded file and returns the server path it is served from. */
    static String keepUpload(String prefix, StubServer.Upload f) {
        Store s = Store.get();
        String safe = f.fileName == null ? "file" : f.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        String name = prefix + "_" + s.newId() + "_" + safe;
        s.uploads.put(name, f.bytes);
        return "/files/uploads/" + name;
    }

    static StubServer.Raw serve(String rel) throws Exception {
        Store s = Store.get();
        String[] parts = rel.split("/", 2);
        String kind = parts[0];
        String name = parts.length > 1 ? parts[1] : "";
        switch (kind) {
            case "uploads": {
                byte[] b = s.uploads.get(name);
                return b == null ? notFound(rel) : new StubServer.Raw(200, "application/octet-stream", b);
            }
            case "img":
                return new StubServer.Raw(200, "image/png", png(name));
            case "audio":
                return new StubServer.Raw(200, "audio/wav", wav());
            case "video":
                // A three-second tone as WAV for .mp4 names (no video encoder): long enough for a
                // lesson part to reach its knowledge point (kp_ID.txt, timed from second 1).
                return new StubServer.Raw(200, "audio/wav", wav(3000));
            case "text":
                return text(name);
            case "mocko":
                return name.endsWith(".zip") ? mockOZip(name.substring(0, name.length() - 4)) : notFound(rel);
            case "mockw":
                return mockW(name);
            default:
                return notFound(rel);
        }
    }

    private static StubServer.Raw notFound(String rel) {
        return new StubServer.Raw(404, TEXT, ("not found: " + rel).getBytes(StandardCharsets.UTF_8));
    }

    private static StubServer.Raw utf8(String s) {
        return new StubServer.Raw(200, TEXT, s.getBytes(StandardCharsets.UTF_8));
    }

    /** An 8x8 PNG whose colour depends on the name. */
    static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        Color c = new Color(0x406080 ^ (name.hashCode() & 0x3f3f3f));
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) {
                img.setRGB(x, y, c.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** A quarter-second 440 Hz tone, 8 kHz mono 16-bit PCM WAV. */
    static byte[] wav() {
        return wav(250);
    }

    /** A 440 Hz tone of the given length, 8 kHz mono 16-bit PCM WAV. */
    static byte[] wav(int millis) {
        int rate = 8000;
        int samples = rate * millis / 1000;
        ByteBuffer b = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2)
                .put("WAVE".getBytes(StandardCharsets.US_ASCII))
                .put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            b.putShort((short) (Math.sin(2 * Math.PI * 440 * i / rate) * 8000));
        }
        return b.array();
    }

    static byte[] encrypt(byte[] data) throws Exception {
        return new AES256JNCryptor().encryptData(data, StubServer.DECRYPT_PASSWORD.toCharArray());
    }

    private static StubServer.Raw text(String name) throws Exception {
        Store s = Store.get();
        if (name.startsWith("fragment_") && name.endsWith(".lrc")) {
            JSONArray lines = s.content.optJSONObject("subtitles")
                    .optJSONArray(name.substring("fragment_".length(), name.length() - 4));
            if (lines == null) {
                return notFound(name);
            }
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < lines.length(); i++) {
                sb.append(String.format(Locale.US, "[00:%02d.00]%s%n", i * 3, lines.optString(i)));
            }
            return utf8(sb.toString());
        }
        if (name.startsWith("kp_") && name.endsWith(".txt")) {
            JSONObject kp = s.find("knowledgePoints", "id", num(name.substring(3, name.length() - 4)));
            return kp == null ? notFound(name) : utf8(kp.optString("text"));
        }
        if (name.startsWith("agency_") && name.endsWith(".txt")) {
            JSONObject a = s.userById(num(name.substring(7, name.length() - 4)));
            return a == null ? notFound(name) : utf8(a.optString("nickname") + "\n" + a.optString("aboutMe"));
        }
        return notFound(name);
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * A speaking topic: folder NAME/ with question recordings. Part 1: NAME_intro.mp4 and
     * NAME_01.mp4...; parts 2 and 3: p2_intro.mp4, p2_01.mp4, p3_intro.mp4, p3_01.mp4...
     */
    private static StubServer.Raw mockOZip(String topicName) throws Exception {
        Store s = Store.get();
        JSONObject topic = null;
        JSONArray all = s.list("mockOTopics");
        for (int i = 0; i < all.length(); i++) {
            if (all.optJSONObject(i).optString("topicName").equals(topicName)) {
                topic = all.optJSONObject(i);
            }
        }
        if (topic == null) {
            return notFound("mocko/" + topicName);
        }
        List<JSONObject> questions = s.where("mockOQuestions", "topicId", topic.optInt("topicId"));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            String dir = topicName + "/";
            zip.putNextEntry(new ZipEntry(dir));
            zip.closeEntry();
            byte[] audio = wav();
            if (topic.optInt("part") == 1) {
                put(zip, dir + topicName + "_intro.mp4", audio);
            } else {
                put(zip, dir + "p2_intro.mp4", audio);
                put(zip, dir + "p3_intro.mp4", audio);
            }
            for (JSONObject q : questions) {
                String base = q.optInt("part") == 1 ? topicName : "p" + q.optInt("part");
                String n = String.format(Locale.US, "%s_%02d", base, q.optInt("questionIndex"));
                put(zip, dir + n + ".mp4", audio);
                put(zip, dir + n + ".txt", q.optString("content").getBytes(StandardCharsets.UTF_8));
            }
        }
        return new StubServer.Raw(200, "application/zip", bytes.toByteArray());
    }

    /**
     * Mock W: ID.zip holds the listening sections (sectionN_encrypt.mp4, encrypted with
     * {@link StubServer#DECRYPT_PASSWORD}, and sectionN.txt), the listening answers, the reading
     * passage and analysis, and the writing task; answer_ID_KIND.txt are the answer texts, and
     * answer_ID_reading_analyse_encrypt.txt is encrypted; record_ID.zip holds the pictures uploaded
     * to a user's answer-sheet record.
     */
    private static StubServer.Raw mockW(String name) throws Exception {
        Store s = Store.get();
        JSONObject texts = s.content.optJSONObject("mockWTexts");
        if (name.startsWith("record_") && name.endsWith(".zip")) {
            JSONObject record = Store.first(s.mwRecords, "mwRecordId", num(name.substring(7, name.length() - 4)));
            if (record == null) {
                return notFound(name);
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                JSONArray pictures = record.optJSONArray("_pictures");
                for (int i = 0; i < pictures.length(); i++) {
                    String upload = pictures.optString(i).substring("/files/uploads/".length());
                    put(zip, upload, s.uploads.get(upload));
                }
            }
            return new StubServer.Raw(200, "application/zip", bytes.toByteArray());
        }
        if (name.startsWith("answer_") && name.endsWith(".txt")) {
            String[] p = name.substring(7, name.length() - 4).split("_", 2);
            JSONObject answer = s.find("mockWAnswers", "id", num(p[0]));
            if (answer == null || p.length < 2) {
                return notFound(name);
            }
            switch (p[1]) {
                case "listening_answer":
                    return utf8(texts.optString("listening_answer"));
                case "reading_answer":
                    return utf8(texts.optString("reading_answer"));
                case "writing_answer":
                    return utf8("Model answer. " + texts.optString("writing"));
                case "reading_analyse_encrypt":
                    return new StubServer.Raw(200, "application/octet-stream",
                            encrypt(texts.optString("reading_analyse").getBytes(StandardCharsets.UTF_8)));
                default:
                    return notFound(name);
            }
        }
        if (!name.endsWith(".zip") || s.find("mockWTopics", "mwTopicId", num(name.substring(0, name.length() - 4))) == null) {
            return notFound(name);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            byte[] audio = encrypt(wav());
            JSONArray sections = texts.optJSONArray("section");
            for (int i = 0; i < sections.length(); i++) {
                put(zip, "section" + (i + 1) + "_encrypt.mp4", audio);
                put(zip, "section" + (i + 1) + ".txt", sections.optString(i).getBytes(StandardCharsets.UTF_8));
            }
            put(zip, "listening_answer.txt", texts.optString("listening_answer").getBytes(StandardCharsets.UTF_8));
            put(zip, "reading1.txt", texts.optString("reading").getBytes(StandardCharsets.UTF_8));
            put(zip, "reading_analyse1.txt", texts.optString("reading_analyse").getBytes(StandardCharsets.UTF_8));
            put(zip, "writing1.txt", texts.optString("writing").getBytes(StandardCharsets.UTF_8));
        }
        return new StubServer.Raw(200, "application/zip", bytes.toByteArray());
    }

    private static void put(ZipOutputStream zip, String name, byte[] data) throws IOException {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(data);
        zip.closeEntry();
    }
}
