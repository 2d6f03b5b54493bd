/*
 * Builds immutable bitmap cues: a Builder collects values through chained setters, and build
 * copies them into a new SubtitleCue. After that the cue does not follow later changes to the
 * builder. Any value never set keeps its Java default, which is zero or a null bitmap.
 */
package text;

import android.graphics.Bitmap;

/**
 * A bitmap cue and its place on the video plane. Position, line, size and bitmap height are
 * fractions of the plane; the anchors and the line type are those the decoder gives.
 */
public final class SubtitleCue {

    public final Bitmap bitmap;
    public final float position;
    public final int positionAnchor;
    public final float line;
    public final int lineType;
    public final int lineAnchor;
    public final float size;
    public final float bitmapHeight;

    /**
     * Copies each value; the Bitmap is the same object the builder held, not a copy of it.
     */
    private SubtitleCue(Builder builder) {
        bitmap = builder.bitmap;
        position = builder.position;
        positionAnchor = builder.positionAnchor;
        line = builder.line;
        lineType = builder.lineType;
        lineAnchor = builder.lineAnchor;
        size = builder.size;
        bitmapHeight = builder.bitmapHeight;
    }

    public static final class Builder {

        private Bitmap bitmap;
        private float position;
        private int positionAnchor;
        private float line;
        private int lineType;
        private int lineAnchor;
        private float size;
        private float bitmapHeight;

        public Builder setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public Builder setPosition(float position) {
            this.position = position;
            return this;
        }

        public Builder setPositionAnchor(int positionAnchor) {
            this.positionAnchor = positionAnchor;
            return this;
        }

        /**
         * Sets the line and its type in one call, so neither can be changed without the other also
         * being given.
         */
        public Builder setLine(float line, int lineType) {
            this.line = line;
            this.lineType = lineType;
            return this;
        }

        public Builder setLineAnchor(int lineAnchor) {
            this.lineAnchor = lineAnchor;
            return this;
        }

        public Builder setSize(float size) {
            this.size = size;
            return this;
        }

        public Builder setBitmapHeight(float bitmapHeight) {
            this.bitmapHeight = bitmapHeight;
            return this;
        }

        /**
         * Each call makes a new cue, so one builder can produce several cues, each holding the
         * values set at the time of its call.
         */
        public SubtitleCue build() {
            return new SubtitleCue(this);
        }
    }
}
