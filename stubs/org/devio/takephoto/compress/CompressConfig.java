// Stand-in for the photo-taking library's compression settings (org.devio.takephoto), written from the app's callers.
package org.devio.takephoto.compress;

public class CompressConfig {
    /** Largest JPEG size in bytes. */
    private int maxSize;
    /** Largest length of the longer side in pixels. */
    private int maxPixel;
    /** Keep the uncompressed file after compressing. */
    private boolean enableReserveRaw = true;

    /**
     * Both limits start at 0 here, which compress() takes as no limit, while the library starts
     * them at 102400 bytes and 1200 pixels.
     */
    public int getMaxSize() {
        return maxSize;
    }

    public int getMaxPixel() {
        return maxPixel;
    }

    public boolean isEnableReserveRaw() {
        return enableReserveRaw;
    }

    public static class Builder {
        private final CompressConfig config = new CompressConfig();

        public Builder setMaxSize(int maxSize) {
            config.maxSize = maxSize;
            return this;
        }

        public Builder setMaxPixel(int maxPixel) {
            config.maxPixel = maxPixel;
            return this;
        }

        public Builder enableReserveRaw(boolean enableReserveRaw) {
            config.enableReserveRaw = enableReserveRaw;
            return this;
        }

        public CompressConfig create() {
            return config;
        }
    }
}
