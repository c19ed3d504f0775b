/*
 * Computes a CRC32 over a zip file's central directory rather than over the whole file.
 * findEndRecord scans backwards for the End Of Central Directory record to get the directory's
 * size and offset. computeCrc checksums those bytes, and fileCrc opens the file, runs both, closes
 * it and rethrows any failure unchecked.
 */
package app.zip;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.zip.CRC32;
import java.util.zip.ZipException;

public final class ZipUtils {
    public static class CentralDirectory {
        public long size;
        public long offset;
    }

    static CentralDirectory findEndRecord(RandomAccessFile raf) throws IOException {
        // End Of Central Directory record:
        // magic       4 bytes (0x06054b50)
        // diskNumber  2 bytes
        // cdDisk      2 bytes
        // cdRecordNr  2 bytes
        // cdRecords   2 bytes
        // cdSize      4 bytes
        // cdOffset    4 bytes
        // zipCommLen  2 bytes
        // zipComm (zipCommLen bytes)
        long zipLen = raf.length();
        // 22 bytes is the record's fixed part in the layout above, so a shorter file cannot hold
        // one.
        if (zipLen < 22) {
            throw new ZipException("File too short to be a zip file: " + raf.length());
        }
        long headerPos = zipLen - 22;
        // The 2-byte comment length caps the comment at 65535 bytes, so searching 65536 positions
        // back covers any comment; the search is clamped at the file start.
        long stopAtHeader = headerPos - 65536;
        if (stopAtHeader < 0) {
            stopAtHeader = 0;
        }
        // readInt is big-endian while zip fields are little-endian, so the signature and the size
        // and offset below are byte-swapped.
        int ENDSIG = Integer.reverseBytes(101010256);
        do {
            raf.seek(headerPos);
            if (raf.readInt() == ENDSIG) {
                // diskNumber
                raf.skipBytes(2);
                // cdDisk
                raf.skipBytes(2);
                // cdRecordNr
                raf.skipBytes(2);
                // cdRecords
                raf.skipBytes(2);
                CentralDirectory dir = new CentralDirectory();
                // size of central directory
                dir.size = Integer.reverseBytes(raf.readInt()) & 0xFFFFFFFFL;
                // offset of central directory
                dir.offset = Integer.reverseBytes(raf.readInt()) & 0xFFFFFFFFL;
                return dir;
            }
            headerPos--;
        } while (headerPos >= stopAtHeader);
        throw new ZipException("End Of Central Directory signature not found");
    }

    static long computeCrc(RandomAccessFile raf, CentralDirectory dir) throws IOException {
        CRC32 crc = new CRC32();
        long size = dir.size;
        raf.seek(dir.offset);
        byte[] buffer = new byte[16384];
        int len;
        // Reads at most dir.size bytes in chunks of 16384; a size of 40000 reads 16384, 16384,
        // then 7232. If the file ends early, the CRC covers only the bytes read.
        int read = (int) Math.min(buffer.length, size);
        while ((len = raf.read(buffer, 0, read)) != -1) {
            crc.update(buffer, 0, len);
            size -= len;
            if (size == 0) break;
            read = (int) Math.min(buffer.length, size);
        }
        return crc.getValue();
    }

    public static long fileCrc(File apk) {
        try {
            RandomAccessFile raf = new RandomAccessFile(apk, "r");
            try {
                return computeCrc(raf, findEndRecord(raf));
            } finally {
                raf.close();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
