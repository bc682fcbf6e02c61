package com.garvolor.swingrecorder;

/**
 * 정적 정수 값을 여러 곳에서 공유하기 위한 Setter와 Getter
 */
public class SharedIntHolder {
	/**
	 * Static, so every instance reads and writes the same single value.
	 */
	private static int value = 0;

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		SharedIntHolder.value = value;
	}
}
