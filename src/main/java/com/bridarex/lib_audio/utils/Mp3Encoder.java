/*
 * Turns queued PCM blocks into an MP3 file through LameUtils on its own thread. init() opens the
 * output file and configures LAME, and startEncode() starts EncoderRunner. writePcm(), called from
 * the recording thread, appends blocks to a synchronized list, and the runner encodes them oldest
 * first. release() or deleteMp3() clears encodingState. The runner then drains or drops the
 * remaining blocks, flushes and closes LAME and the file, deletes the file when asked, and clears
 * the singleton.
 */
package com.bridarex.lib_audio.utils;

import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 此类描述的是：
 * <p>
 * pcm编码工具类
 * <p>
 * init()初始化配置，此时会创建文件，并设置配置
 * <p>
 * startEncode()开启编码
 * <p>
 * release()停止编码，此时会关闭并保存MP3文件
 * <p>
 * writePcm()写入待编码的音频数据
 */

public class Mp3Encoder {
    private static Mp3Encoder mMp3Encoder;
    /**
     * Volatile because the runner thread reads it while other threads clear it.
     */
    private volatile boolean encodingState = false;
    /**
     * Reset by init() for each session and read by the runner after its loop ends.
     */
    private boolean deleteMp3 = false;
    private FileOutputStream os;
    private byte[] mp3Buffer;
    private List<PcmUnit> buffer;
    private File file;

    public static Mp3Encoder getInstance() {
        if (mMp3Encoder == null) {
            mMp3Encoder = new Mp3Encoder();
        }
        return mMp3Encoder;
    }

    public void init(String filePath, int bufferSize, int inSampleRate, int channel, int outSampleRate, final int bitRate) {
        // Example: a bufferSize of 3840 gives 7200 + 3840 * 2 * 1.25 = 16800 bytes.
        mp3Buffer = new byte[(int) (7200 + (bufferSize * 2 * 1.25))];
        deleteMp3 = false;
        try {
            file = new File(filePath);
            os = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            // A failure to open the file leaves the encoder uninitialised, so startEncode() throws.
            e.printStackTrace();
            mp3Buffer = null;
            return;
        }

        // LAME is configured only after the file has opened.
        LameUtils.init(inSampleRate, channel, outSampleRate, bitRate, 7);
    }

    public void startEncode() {
        // A second call during encoding is ignored.
        if (encodingState) return;
        if (mp3Buffer == null) {
            throw new RuntimeException("请先初始话MP3编码器");
        }
        encodingState = true;
        new Thread(new EncoderRunner()).start();
    }

    private class EncoderRunner implements Runnable {
        @Override
        public void run() {
            // Polls the list without blocking until the flag clears.
            while (encodingState) {
                if (buffer == null || buffer.size() == 0) {
                    continue;
                }
                encodeHead();
            }
            if (buffer != null) {
                // Units still queued when the flag clears are encoded unless the file is being deleted.
                for (int i = buffer.size(); i > 0 && !deleteMp3; i--) {
                    encodeHead();
                }
                buffer = null;
            }
            // The flushed bytes are written to the file before it is closed.
            int flushSize = LameUtils.flush(mp3Buffer);
            LameUtils.close();
            try {
                os.write(mp3Buffer, 0, flushSize);
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                os.close();
                // The stream is closed before the file is deleted.
                if (deleteMp3) {
                    file.delete();
                }
                file = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The next getInstance() builds a new encoder, which needs init() again.
            mMp3Encoder = null;
        }

        /** Encodes and writes the oldest queued unit, then takes it off the queue. */
        private void encodeHead() {
            PcmUnit pcmUnit = buffer.get(0);
            // The same array is passed as both the left and the right channel input.
            final int encodedSize = LameUtils.encode(pcmUnit.getPcmByte(), pcmUnit.getPcmByte(),
                    pcmUnit.getReadSize(), mp3Buffer);
            Log.i("1", "encodedSize");
            try {
                os.write(mp3Buffer, 0, encodedSize);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // A block is removed only after its output has been written.
            buffer.remove(0);
        }
    }

    public void release() {
        encodingState = false;
    }

    public void deleteMp3() {
        // Set before encodingState is cleared, so the runner sees it when it leaves its loop.
        deleteMp3 = true;
        encodingState = false;
    }

    public void writePcm(short[] pcmByte, int readSize) {
        if (buffer == null) {
            // Created lazily and set to null by the runner at the end, so the first block of a new
            // session creates a new list.
            buffer = Collections.synchronizedList(new LinkedList<PcmUnit>());
        }
        buffer.add(new PcmUnit(pcmByte, readSize));
    }

    /**
     * Pairs the sample array with the number of valid samples in it.
     */
    private class PcmUnit {
        private short[] pcmByte;
        private int readSize;

        public PcmUnit(short[] pcmByte, int readSize) {
            this.pcmByte = pcmByte;
            this.readSize = readSize;
        }

        public short[] getPcmByte() {
            return pcmByte;
        }

        public int getReadSize() {
            return readSize;
        }
    }
}
