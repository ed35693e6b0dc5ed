package com.selrelio.ultramanfly.core;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.function.Consumer;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.selrelio.device.NoGL;

/**
 * Just enough of libGDX for engine tests on the plain JVM: internal files come from the test
 * class path, GL is the do-nothing stand-in, the application and graphics answer nothing, and
 * {@link #batch(Consumer)} is a Batch that draws nothing.
 */
public final class HeadlessGdx {

	private HeadlessGdx() {
	}

	public static void init() {
		if (Gdx.files != null && Gdx.app != null && Gdx.gl != null) {
			return;
		}
		GdxNativesLoader.load();
		GL20 gl = (GL20) NoGL.create();
		Gdx.gl = gl;
		Gdx.gl20 = gl;
		Gdx.app = nothing(Application.class);
		Gdx.graphics = nothing(Graphics.class);
		Gdx.files = new Files() {
			@Override
			public FileHandle getFileHandle(String path, FileType type) {
				// An internal file missing on disk is read from the class path.
				return new FileHandle(new File(path), type) {
				};
			}

			@Override
			public FileHandle classpath(String path) {
				return getFileHandle(path, FileType.Classpath);
			}

			@Override
			public FileHandle internal(String path) {
				return getFileHandle(path, FileType.Internal);
			}

			@Override
			public FileHandle external(String path) {
				return getFileHandle(path, FileType.External);
			}

			@Override
			public FileHandle absolute(String path) {
				return getFileHandle(path, FileType.Absolute);
			}

			@Override
			public FileHandle local(String path) {
				return getFileHandle(path, FileType.Local);
			}

			@Override
			public String getExternalStoragePath() {
				return "";
			}

			@Override
			public boolean isExternalStorageAvailable() {
				return false;
			}

			@Override
			public String getLocalStoragePath() {
				return "";
			}

			@Override
			public boolean isLocalStorageAvailable() {
				return false;
			}
		};
	}

	/** A Batch whose every call does nothing but hand the arguments of each draw of a region to onDraw. */
	public static Batch batch(Consumer<Object[]> onDraw) {
		Batch nothing = nothing(Batch.class);
		return (Batch) Proxy.newProxyInstance(HeadlessGdx.class.getClassLoader(), new Class<?>[] {Batch.class},
				(proxy, method, args) -> {
					if (method.getName().equals("draw") && args[0] instanceof TextureRegion) {
						onDraw.accept(args);
					}
					return method.invoke(nothing, args);
				});
	}

	@SuppressWarnings("unchecked")
	private static <T> T nothing(Class<T> type) {
		return (T) Proxy.newProxyInstance(HeadlessGdx.class.getClassLoader(), new Class<?>[] {type},
				(proxy, method, args) -> {
					switch (method.getName()) {
					case "hashCode":
						return System.identityHashCode(proxy);
					case "equals":
						return proxy == args[0];
					case "toString":
						return type.getSimpleName();
					}
					Class<?> r = method.getReturnType();
					if (r == int.class || r == long.class || r == short.class || r == byte.class) {
						return r == long.class ? 0L : r == short.class ? (short) 0 : r == byte.class ? (byte) 0 : 0;
					}
					if (r == float.class) {
						return 0f;
					}
					if (r == double.class) {
						return 0d;
					}
					if (r == boolean.class) {
						return false;
					}
					if (r == char.class) {
						return (char) 0;
					}
					return null;
				});
	}
}
