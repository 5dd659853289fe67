/*
 * Stand-in for Android's media metadata reader (MediaMetadataRetriever), as a Robolectric shadow:
 * for an MPEG-1 layer III file given by its path it reads the bit rate of the first frame header
 * and gives the duration of the audio bytes (a trailing ID3v1 tag left out); any other source is
 * answered by Robolectric's own shadow.
 */
package kr.tj.host;

import android.media.MediaMetadataRetriever;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

@Implements(MediaMetadataRetriever.class)
public class ShadowMp3Retriever extends ShadowMediaMetadataRetriever {
    // kbit/s by the header's bit-rate index, MPEG-1 layer III
    private static final int[] KBPS = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320};

    @Implementation
    protected void setDataSource(String path) {
        File f = new File(path);
        try (RandomAccessFile in = new RandomAccessFile(f, "r")) {
            byte[] h = new byte[4], tag = new byte[3];
            in.readFully(h);
            int rate = (h[2] >> 4) & 0x0f;
            if ((h[0] & 0xff) == 0xff && (h[1] & 0xfe) == 0xfa && rate > 0 && rate < KBPS.length) {
                long bytes = f.length();
                in.seek(Math.max(0, bytes - 128));
                in.readFully(tag);
                if (new String(tag, "ISO-8859-1").equals("TAG")) bytes -= 128;
                addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(bytes * 8 / KBPS[rate]));
            }
        } catch (IOException ignored) {
        }
        super.setDataSource(path);
    }
}
