package ru.torlenia.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

import ru.torlenia.R;

/**
 * Plays a sequence of image frames from the app assets on a SurfaceView, drawing each one over a
 * radial gradient from a background render thread. The surface callbacks drive that thread:
 * surfaceCreated starts it (recreating one that has ended), surfaceChanged records the size and
 * rescales frames, and surfaceDestroyed stops and joins it. loadFrames swaps in the file list and
 * a BitmapLoader. setDirection makes the thread step forward or backward, while setDrawing(true)
 * requests a reset to frame 0 with no motion. Size, offsets, frame index, file list and loader are
 * written under RenderThread.lock.
 */
public class GenDisBodyView extends SurfaceView implements SurfaceHolder.Callback {
	private static final int DIRECTION_FORWARD = 1;
	private static final int DIRECTION_BACKWARD = -1;
	private static final int DIRECTION_STATIC = 0;
	private RenderThread renderThread;
	private int offsetX = 0;
	private int offsetY = 0;
	/**
	 * Copied from frameFiles.size() in setSurfaceSize, so it stays 0 until both a loader and a
	 * surface size exist.
	 */
	private int frameCount;
	/**
	 * Time of the last frame step in milliseconds; frames advance at most once every 100 ms.
	 */
	private long lastFrameTime = 0;
	private Context context;
	/**
	 * Holds 1 until setSurfaceSize stores the real surface size.
	 */
	private int viewWidth = 1;
	private int viewHeight = 1;
	private List<String> frameFiles = Collections.emptyList();
	private int currentFrame = 0;
	private BitmapLoader bitmapLoader;
	/**
	 * True between surfaceChanged and surfaceDestroyed, while the surface size is known.
	 */
	private boolean surfaceSized;

	public GenDisBodyView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GenDisBodyView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		SurfaceHolder holder = getHolder();
		holder.addCallback(this);
		holder.setFormat(PixelFormat.RGBA_8888);

		this.context = context;

		// Created here but started only in surfaceCreated; a Java Thread can be started just once.
		renderThread = new RenderThread(holder);
		setFocusable(true);
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {}

	public int getViewWidth() { return viewWidth; }
	public int getViewHeight() {
		return viewHeight;
	}

	public int getCurrentFrame() { return currentFrame; }

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		surfaceSized = true;
		renderThread.setSurfaceSize(width, height);
		if (bitmapLoader != null) {
			// With frames already loaded, asks the thread to redraw from frame 0 at the new size.
			setDrawing(true);
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// A terminated thread can't be restarted, so a new one replaces it after an earlier
		// surfaceDestroyed.
		if (renderThread.getState() == Thread.State.TERMINATED) {
			renderThread = new RenderThread(holder);
		}
		renderThread.setActive(true);
		renderThread.start();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		surfaceSized = false;
		stopThread();
	}

	public int getOffsetX() {
		return offsetX;
	}

	public int getOffsetY() {
		return offsetY;
	}

	public float getScale() {
		// Throws a NullPointerException before loadFrames has run; otherwise returns the factor
		// used for the most recently scaled bitmap.
		return bitmapLoader.getScale();
	}

	/**
	 * Replaces the frame list and loader. Targets use the size known right now; frameCount and
	 * offsets are refreshed here once the surface has reported its size, else on the next
	 * surfaceChanged.
	 */
	public void loadFrames(List<String> files, String baseFolder, String viewName) {
		synchronized (renderThread.lock) {
			frameFiles = files;
			bitmapLoader = new BitmapLoader(context, baseFolder, viewName);
			bitmapLoader.setTargetHeight(getViewHeight());
			bitmapLoader.setTargetWidth(getViewWidth());
			if (surfaceSized) {
				renderThread.setSurfaceSize(getViewHeight(), getViewWidth());
			}
		}
    	// Outside the synchronized block; setRunning takes the same lock itself.
    	setDrawing(true);
	}

	public void setDrawing(boolean running) { renderThread.setRunning(running); }

	public void setDirection(int newDirection) {
		renderThread.setDirection(newDirection);
	}

    public void stopThread() {
        renderThread.setActive(false);
        boolean retry = true;
        // Keeps joining after interrupts, so the method returns only once the render thread has
        // ended.
        while (retry) {
            try {
                renderThread.join();
                retry = false;
            } catch (InterruptedException e) {}
        }
    }

    private class RenderThread extends Thread {
		private SurfaceHolder holder;
		private final Object lock = new Object();
		/**
		 * True means a reset is pending: the next drawn frame goes back to frame 0 and the
		 * direction returns to static.
		 */
		private boolean running = true;
		private int direction = DIRECTION_STATIC;
		/**
		 * volatile because the UI thread writes it and the render loop polls it without holding
		 * the lock.
		 */
		private volatile boolean active = false;

		RenderThread(SurfaceHolder holder) {
			this.holder = holder;
		}

		private void drawFrame(Canvas canvas) {
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			RadialGradient shader = new RadialGradient(
				getViewHeight() / 2, getViewWidth() / 2,
				0.7f * getViewHeight(),
				ContextCompat.getColor(getContext(), R.color.background_1),
				ContextCompat.getColor(getContext(), R.color.background_2),
				Shader.TileMode.CLAMP
			);

			paint.setShader(shader);

			if(canvas != null) {
				canvas.drawPaint(paint);
			}

			// Steps at most once per 100 ms however often frames are drawn; DIRECTION_STATIC
			// leaves currentFrame unchanged.
			if (System.currentTimeMillis() - lastFrameTime >= 100) {
				if (direction == DIRECTION_FORWARD) {
					if (currentFrame == frameCount - 1) {
						currentFrame = 0;
					}
					currentFrame++;
				} else {
					if (direction == DIRECTION_BACKWARD) {
						if (currentFrame == 0) {
							currentFrame = frameCount - 1;
						}
						currentFrame--;
					}
				}
				lastFrameTime = System.currentTimeMillis();
			}
			if (canvas != null) {
				canvas.drawBitmap(loadBitmap(currentFrame), offsetX, offsetY, null);
			}
		}

		private Bitmap loadBitmap(int fileIndex) {
			synchronized (lock) {
				// Callers in this class already hold lock, and Java monitors are reentrant, so
				// nesting is harmless. Each call decodes and scales the asset again.
				return bitmapLoader.loadBitmap(frameFiles.get(fileIndex));
			}
		}

		void setRunning(boolean isRunning) {
			synchronized (lock) {
				running = isRunning;
			}
		}

		void setDirection(int direction) {
			synchronized (lock) {
				this.direction = direction;
			}
		}

		void setActive(boolean value) {
			active = value;
		}

		void setSurfaceSize(int height, int width) {
			synchronized (lock) {
				viewHeight = height;
				viewWidth = width;
				// Without a loader only the size is kept; loadFrames applies it later.
				if (bitmapLoader == null) {
					return;
				}
				bitmapLoader.setTargetWidth(width);
				bitmapLoader.setTargetHeight(height);
				frameCount = frameFiles.size();

				// Decodes frame 0 to centre it: each offset is half the leftover space, for
				// example 1000 pixels of space and an 800-pixel frame give 100.
				float frameHeight = loadBitmap(0).getHeight();
				offsetX = (int) ((getViewHeight() - loadBitmap(0).getWidth()) / 2f);
				offsetY = (int) ((getViewWidth() - frameHeight) / 2f);
			}
		}

		@Override
        public void run() {
            while (active) {
				// Nothing to draw, so the loop goes round again without locking a canvas.
				if(direction == DIRECTION_STATIC && !running) {
					continue;
				}
                Canvas canvas = null;
                try {
                    // lockCanvas can return null; drawFrame then skips drawing but may still step
                    // the frame index.
                    canvas = holder.lockCanvas();
                    synchronized (lock) {
						if (running) {
							currentFrame = 0;
							direction = DIRECTION_STATIC;
						}
						drawFrame(canvas);
						// Cleared under lock only once a canvas was obtained, so a reset keeps
						// retrying until a canvas is obtained.
						if (canvas != null) {
							running = false;
						}
                    }
                } finally {
                    if (canvas != null) {
                        holder.unlockCanvasAndPost(canvas);
                    }
                }
            }
        }
    }

	private static class BitmapLoader
	{
		private String basePath, subFolder;
		private final Context context;

		private int targetWidth, targetHeight;

		private float scale;

		BitmapLoader(Context context, String basePath, String subFolder) {
			this.context = context;
			this.basePath = basePath;
			this.subFolder = subFolder;
		}

		Bitmap loadBitmap(String fileName) {
			Bitmap bitmap = null;
			BitmapFactory.Options options;

			try {
				InputStream stream = context.getAssets().open(
					basePath + File.separator + subFolder + File.separator + fileName);
				options = new BitmapFactory.Options();
				// Gives the decoder a 16 KB scratch buffer.
				options.inTempStorage = new byte[16 * 1024];
				bitmap = BitmapFactory.decodeStream(stream, null, options);
				bitmap = scaleBitmap(bitmap, targetHeight, targetWidth);
				stream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}

			return bitmap;
		}

		float getScale() {
			return scale;
		}

		/**
		 * Fits the bitmap inside the box by applying the smaller ratio to both axes, which keeps
		 * the aspect ratio; 400x200 into 200x200 gives ratios 0.5 and 1.0, so scale 0.5 and a
		 * 200x100 result. The chosen ratio is kept in scale for getScale.
		 */
		Bitmap scaleBitmap(Bitmap bitmap, int toWidth, int toHeight) {
			float scaleWidth = (float) toWidth / bitmap.getWidth();
			float scaleHeight = (float) toHeight / bitmap.getHeight();
			Matrix matrix = new Matrix();

			if (scaleWidth < scaleHeight) {
				scale = scaleWidth;
				matrix.postScale(scaleWidth, scaleWidth);
			} else {
				scale = scaleHeight;
				matrix.postScale(scaleHeight, scaleHeight);
			}

			return Bitmap.createBitmap(bitmap, 0, 0,
				bitmap.getWidth(), bitmap.getHeight(), matrix, false);
		}

		void setTargetWidth(int width) {
			targetWidth = width;
		}

		void setTargetHeight(int height) {
			targetHeight = height;
		}
	}
}
