package com.kakao.adfit.common.c.a;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.kakao.adfit.common.c.u;

/**
 * Decodes a response body into a Bitmap. When maxWidth and maxHeight are both 0 the image is
 * decoded at full size; otherwise it is shrunk to fit them according to scaleType.
 */
public class k extends com.kakao.adfit.common.c.m<Bitmap>  {
	private static final int TIMEOUT_MS = 1000;
	private static final int MAX_RETRIES = 2;
	private static final float BACKOFF_MULTIPLIER = 2f;
	/** Decoding lock so that we don't decode more than one image at a time (to avoid OOM's) */
	private static final Object LOCK = new Object();
	private final Bitmap.Config decodeConfig;
	private final com.kakao.adfit.common.c.o.b<Bitmap> listener;
	private final int maxWidth;
    private final int maxHeight;
    private ImageView.ScaleType scaleType;

    public k(String url, com.kakao.adfit.common.c.o.b<Bitmap> listener, int maxWidth, int maxHeight,
			ImageView.ScaleType scaleType, Bitmap.Config decodeConfig, com.kakao.adfit.common.c.o.a errorListener) {
		super(0, url, errorListener);
		a(new com.kakao.adfit.common.c.e(TIMEOUT_MS, MAX_RETRIES, BACKOFF_MULTIPLIER));
		this.listener = listener;
		this.decodeConfig = decodeConfig;
		this.maxWidth = maxWidth;
		this.maxHeight = maxHeight;
		this.scaleType = scaleType;
	}

    @Deprecated
    public k(String url, com.kakao.adfit.common.c.o.b<Bitmap> listener, int maxWidth, int maxHeight,
            Bitmap.Config decodeConfig, com.kakao.adfit.common.c.o.a errorListener) {
        this(url, listener, maxWidth, maxHeight, ImageView.ScaleType.CENTER_INSIDE, decodeConfig, errorListener);
    }

	@Override
	public com.kakao.adfit.common.c.m.b v() {
		return com.kakao.adfit.common.c.m.b.HIGH;
	}

	/**
	 * Works out one side of the target size. "primary" is the side being computed and "secondary"
	 * is the other side. For a 400x200 image with a 100x100 bound, a fitting scale type gives
	 * 100x50, while CENTER_CROP gives 200x100.
	 */
	private static int resolveDimension(int primaryDimension, int secondaryDimension, 
	        int primaryActual, int secondaryActual, ImageView.ScaleType scaleType) {
	    if (primaryDimension == 0 && secondaryDimension == 0) {
            return primaryActual;
        }

        if (scaleType == ImageView.ScaleType.FIT_XY) {
            if (primaryDimension == 0) {
                return primaryActual;
            }
            return primaryDimension;
        }

        // Only one bound is given, so this side follows the aspect ratio. For a 400x200 image with
        // maxHeight 100, the width is 400 * 0.5 = 200.
        if (primaryDimension == 0) {
            double ratio = (double)secondaryDimension / (double) secondaryActual;
            return (int) (primaryActual * ratio);
        }

        if (secondaryDimension == 0) {
            return primaryDimension;
        }
        double ratio = (double) secondaryActual / (double) primaryActual;
        int resolvedDimension = primaryDimension;
        // CENTER_CROP grows this side until the other side covers its bound. The other scale types
        // shrink it until the other side fits.
        if (scaleType == ImageView.ScaleType.CENTER_CROP) {
            if ((resolvedDimension * ratio) < secondaryDimension) {
                resolvedDimension = (int) (secondaryDimension / ratio);
            }
            return resolvedDimension;
        }
        
        if ((resolvedDimension * ratio) > secondaryDimension) {
            resolvedDimension = (int) (secondaryDimension / ratio);
        }
        return resolvedDimension;
    }
	
	@Override
	protected com.kakao.adfit.common.c.o<Bitmap> a(com.kakao.adfit.common.c.j response) {
		// Serialize all decode on a global lock to reduce concurrent 
	    			// heap usage.
		synchronized (LOCK) {
			// An OutOfMemoryError during decode becomes an error result instead of escaping the
			// request.
			try {
				return decodeBitmap(response);
			} catch (OutOfMemoryError e) {
				u.c("Caught OOM for %d byte image, url=%s",
						response.b.length, j());
				return com.kakao.adfit.common.c.o.a(new com.kakao.adfit.common.c.l(e));
			}
		}
	}

	private com.kakao.adfit.common.c.o<Bitmap> decodeBitmap(com.kakao.adfit.common.c.j response) {
		Bitmap bitmap = null;
		byte[] data = response.b;
		BitmapFactory.Options decodeOptions = new BitmapFactory.Options();

		if (maxWidth == 0 && maxHeight == 0) {
			decodeOptions.inPreferredConfig = decodeConfig;
			bitmap = BitmapFactory.decodeByteArray(data, 0, data.length,
					decodeOptions);
		} else {
			// If we have to resize this image, first get the natural bounds.
			decodeOptions.inJustDecodeBounds = true;
			// With inJustDecodeBounds set, this pass only fills outWidth and outHeight and
			// allocates no pixels.
			BitmapFactory.decodeByteArray(data, 0, data.length, decodeOptions);
			int actualWidth = decodeOptions.outWidth;
			int actualHeight = decodeOptions.outHeight;

			// Then compute the dimensions we would ideally like to decode to.
			int desiredWidth = resolveDimension(maxWidth, maxHeight, actualWidth, actualHeight, scaleType);
			// Same helper with the arguments swapped, so the height is computed with height as the
			// primary side.
			int desiredHeight = resolveDimension(maxHeight, maxWidth, actualHeight, actualWidth, scaleType);

			// Decode to the nearest power of two scaling factor.
			decodeOptions.inJustDecodeBounds = false;
			// Sampling by a power of two shrinks the bitmap cheaply during decode. It stays at or
			// above the desired size, and any exact trim happens afterwards.
			decodeOptions.inSampleSize = calculateInSampleSize(actualWidth, actualHeight, desiredWidth, desiredHeight);
			Bitmap tempBitmap = BitmapFactory.decodeByteArray(data, 0, data.length, decodeOptions);

			// If necessary, scale down to the maximum acceptable size.
			if (tempBitmap != null
					&& (tempBitmap.getWidth() > desiredWidth || tempBitmap
							.getHeight() > desiredHeight)) {
				// This branch runs only when a side exceeds the target, so the scaled copy is a
				// new bitmap and the intermediate one can be recycled.
				bitmap = Bitmap.createScaledBitmap(tempBitmap, desiredWidth,
						desiredHeight, true);
				tempBitmap.recycle();
			} else {
				bitmap = tempBitmap;
			}
		}

		// The decode returns null for data it cannot read, and that becomes an error result.
		if (bitmap == null) {
			return com.kakao.adfit.common.c.o.a(new com.kakao.adfit.common.c.l(response));
		} else {
			return com.kakao.adfit.common.c.o.a(bitmap, g.a(response));
		}
	}

	@Override
	protected void a(Bitmap response) {
		listener.a(response);
	}

	/**
	 * Returns the largest power-of-two divisor for use in downscaling a bitmap
	 * that will not result in the scaling past the desired dimensions.
	 * 
	 * @param actualWidth
	 *            Actual width of the bitmap
	 * @param actualHeight
	 *            Actual height of the bitmap
	 * @param desiredWidth
	 *            Desired width of the bitmap
	 * @param desiredHeight
	 *            Desired height of the bitmap
	 */
	static int calculateInSampleSize(int actualWidth, int actualHeight,
			int desiredWidth, int desiredHeight) {
		// Figure out how much to scale down by.
		final double wr = (double) actualWidth / (double) desiredWidth;
		final double hr = (double) actualHeight / (double) desiredHeight;
		// Floor to better respect the desired sizes.
		final double ratio = Math.min(wr, hr);
		// Uses the smaller ratio so that neither side drops below its desired size. For example,
		// 1000x800 to 300x300 gives min(3.33, 2.67), so n = 2.
		float n = 1.0f;
		while ((n * 2) <= ratio) {
			n *= 2;
		}

		return (int) n;
	}
}
