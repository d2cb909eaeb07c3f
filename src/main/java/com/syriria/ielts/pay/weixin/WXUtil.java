/*
 * Blocking HTTP helper. httpPost writes a UTF-8 text/xml body, reads the full 200 reply into
 * memory and disconnects in every case; on Android it must run off the main thread.
 */
package com.syriria.ielts.pay.weixin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 微信支付网络工具
 */
public class WXUtil {

    private static final int TIMEOUT = 15000;

    /**
     * POSTs entity (UTF-8 text) to url and returns the response body; throws on a non-200 reply.
     */
    public static byte[] httpPost(String url, String entity) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(TIMEOUT);
        conn.setReadTimeout(TIMEOUT);
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
        try {
            OutputStream out = conn.getOutputStream();
            // Encoded as UTF-8 to match the charset in the Content-Type header.
            out.write(entity.getBytes("UTF-8"));
            out.close();
            // getResponseCode sends the request and waits for the reply; any code other than 200
            // throws before the body is read.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                bos.write(buf, 0, n);
            }
            in.close();
            return bos.toByteArray();
        } finally {
            // Runs on success and on every throw inside the try.
            conn.disconnect();
        }
    }
}
