// Stand-in for Walle's WalleChannelReader (own code, written from the callers).
package com.meituan.android.walle;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Reads the channel written into the installed APK: a JSON {"channel": ...} kept in the APK
 * signing block under the channel id, or else in the zip comment. None when there is none.
 */
public final class WalleChannelReader {

    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final int EOCD_SIZE = 22;
    private static final int CHANNEL_ID = 0x71777777;
    private static final byte[] SIGNING_BLOCK_MAGIC = "APK Sig Block 42".getBytes(StandardCharsets.US_ASCII);

    private WalleChannelReader() {
    }

    /** The installed package's channel, or null. */
    public static String getChannel(Context context) {
        String path = context.getApplicationInfo().sourceDir;
        if (path == null) return null;
        try (RandomAccessFile apk = new RandomAccessFile(path, "r")) {
            byte[] payload = readPayload(apk);
            return payload == null ? null : new JSONObject(new String(payload, StandardCharsets.UTF_8)).optString("channel", null);
        } catch (IOException | JSONException e) {
            return null;
        }
    }

    private static byte[] readPayload(RandomAccessFile apk) throws IOException {
        // The end-of-central-directory record: the last 22 bytes, before a comment of up to 64K.
        long length = apk.length();
        for (int commentLength = 0; commentLength <= 0xffff && EOCD_SIZE + commentLength <= length; commentLength++) {
            long eocd = length - EOCD_SIZE - commentLength;
            ByteBuffer record = read(apk, eocd, EOCD_SIZE);
            if (record.getInt(0) != EOCD_SIGNATURE || (record.getShort(20) & 0xffff) != commentLength) continue;
            long centralDirectory = record.getInt(16) & 0xffffffffL;
            byte[] fromBlock = readSigningBlock(apk, centralDirectory);
            if (fromBlock != null) return fromBlock;
            return commentLength == 0 ? null : read(apk, eocd + EOCD_SIZE, commentLength).array();
        }
        return null;
    }

    /** The signing block ends just before the central directory: its size, then the magic. */
    private static byte[] readSigningBlock(RandomAccessFile apk, long centralDirectory) throws IOException {
        if (centralDirectory < 32) return null;
        ByteBuffer footer = read(apk, centralDirectory - 24, 24);
        for (int i = 0; i < SIGNING_BLOCK_MAGIC.length; i++) {
            if (footer.get(8 + i) != SIGNING_BLOCK_MAGIC[i]) return null;
        }
        long blockSize = footer.getLong(0);
        long start = centralDirectory - blockSize - 8;
        if (blockSize < 24 || start < 0) return null;
        // Id-value pairs: an 8-byte length, then a 4-byte id and the value.
        ByteBuffer pairs = read(apk, start + 8, (int) (blockSize - 24));
        while (pairs.remaining() >= 12) {
            long pairLength = pairs.getLong();
            int id = pairs.getInt();
            if (pairLength < 4 || pairLength - 4 > pairs.remaining()) return null;
            byte[] value = new byte[(int) (pairLength - 4)];
            pairs.get(value);
            if (id == CHANNEL_ID) return value;
        }
        return null;
    }

    private static ByteBuffer read(RandomAccessFile apk, long offset, int size) throws IOException {
        byte[] bytes = new byte[size];
        apk.seek(offset);
        apk.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
