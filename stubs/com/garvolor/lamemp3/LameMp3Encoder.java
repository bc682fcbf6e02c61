package com.garvolor.lamemp3;

import com.sun.jna.Library;
import com.sun.jna.Native;
import com.sun.jna.Pointer;

/**
 * Stand-in for the maker's native LAME wrapper, which is not served: it hands each call on to the
 * real LAME (Debian's libmp3lame) through JNA. One encoder at a time, as its callers use it.
 */
public class LameMp3Encoder {

	interface Lame extends Library {
		Lame LIB = Native.load("mp3lame", Lame.class);

		Pointer lame_init();

		int lame_set_in_samplerate(Pointer gfp, int rate);

		int lame_set_num_channels(Pointer gfp, int channels);

		int lame_set_out_samplerate(Pointer gfp, int rate);

		int lame_set_brate(Pointer gfp, int kbps);

		int lame_set_quality(Pointer gfp, int quality);

		int lame_init_params(Pointer gfp);

		int lame_encode_buffer(Pointer gfp, short[] left, short[] right, int samples, byte[] mp3buf, int size);

		int lame_encode_buffer_interleaved(Pointer gfp, short[] pcm, int samplesPerChannel, byte[] mp3buf, int size);

		int lame_encode_flush(Pointer gfp, byte[] mp3buf, int size);

		int lame_close(Pointer gfp);
	}

	private static Pointer gfp;
	private static int channels;

	public static void init(int inSampleRate, int channels, int outSampleRate, int kbps, int quality) {
		gfp = Lame.LIB.lame_init();
		LameMp3Encoder.channels = channels;
		Lame.LIB.lame_set_in_samplerate(gfp, inSampleRate);
		Lame.LIB.lame_set_num_channels(gfp, channels);
		Lame.LIB.lame_set_out_samplerate(gfp, outSampleRate);
		Lame.LIB.lame_set_brate(gfp, kbps);
		Lame.LIB.lame_set_quality(gfp, quality);
		Lame.LIB.lame_init_params(gfp);
	}

	/** With two channels, left is the interleaved buffer (L, R, L, R, ...) and samples counts its shorts. */
	public static int encode(short[] left, short[] right, int samples, byte[] mp3buf) {
		if (channels == 2) {
			return Lame.LIB.lame_encode_buffer_interleaved(gfp, left, samples / 2, mp3buf, mp3buf.length);
		}
		return Lame.LIB.lame_encode_buffer(gfp, left, right, samples, mp3buf, mp3buf.length);
	}

	public static int flush(byte[] mp3buf) {
		return Lame.LIB.lame_encode_flush(gfp, mp3buf, mp3buf.length);
	}

	public static void close() {
		Lame.LIB.lame_close(gfp);
		gfp = null;
	}
}
