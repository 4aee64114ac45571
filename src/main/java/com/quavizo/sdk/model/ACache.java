/*
 * Stores Serializable values by Java serialization, one file per key in a directory; put,
 * getAsObject and remove all find the file through newFile, so they agree for a key.
 */
package com.quavizo.sdk.model;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 文件缓存，每个键一个文件
 */
public class ACache {
	private final File cacheDir;

	private ACache(File cacheDir) {
		this.cacheDir = cacheDir;
		if (!cacheDir.exists()) {
			cacheDir.mkdirs();
		}
	}

	public static ACache get(Context ctx) {
		return get(new File(ctx.getCacheDir(), "ACache"));
	}

	public static ACache get(File cacheDir) {
		return new ACache(cacheDir);
	}

	public void put(String key, String value) {
		// The cast selects the Serializable overload; without it this call would resolve to itself
		// and recurse.
		put(key, (Serializable) value);
	}

	public String getAsString(String key) {
		Object value = getAsObject(key);
		// Null both when the key is absent and when it holds something other than a String.
		return value instanceof String ? (String) value : null;
	}

	public void put(String key, Serializable value) {
		try (ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(newFile(key)))) {
			oos.writeObject(value);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public Object getAsObject(String key) {
		File file = newFile(key);
		if (!file.exists()) {
			return null;
		}
		try (ObjectInputStream ois = new ObjectInputStream(new FileInputStream(file))) {
			return ois.readObject();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public boolean remove(String key) {
		return newFile(key).delete();
	}

	/**
	 * 键取MD5作文件名，任何用户名都可作键
	 */
	private File newFile(String key) {
		try {
			byte[] md5 = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
			// %032x left-pads with zeros, so a digest starting with zero bytes still names a
			// 32-character file.
			return new File(cacheDir, String.format("%032x", new BigInteger(1, md5)));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
