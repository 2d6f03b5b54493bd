/*
 * Gson fills the public fields of the two nested objects from the reply's info and movie_data
 * objects; either object stays null when its key is missing.
 */
package com.lorralix.dxoniptvbox.model.callback;

import com.google.gson.annotations.SerializedName;

/** The panel's get_vod_info reply. */
public class VodInfoCallback {

    @SerializedName("info")
    public Info info;

    @SerializedName("movie_data")
    public MovieData movieData;

    /** What the panel tells of a film. */
    public static class Info {
        @SerializedName("name")
        public String name;
        @SerializedName("plot")
        public String plot;
        @SerializedName("genre")
        public String genre;
        /**
         * The JSON key is all lower case, unlike the field name.
         */
        @SerializedName("releasedate")
        public String releaseDate;
        @SerializedName("duration")
        public String duration;
    }

    /** The film's stream. */
    public static class MovieData {
        /**
         * The loader test reads a stream id of 201 and an extension of mp4 from its reply.
         */
        @SerializedName("stream_id")
        public int streamId;
        @SerializedName("name")
        public String name;
        @SerializedName("container_extension")
        public String containerExtension;
    }
}
