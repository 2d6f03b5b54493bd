/*
 * Gson fills these public fields straight from the reply; there are no getters.
 */
package com.lorralix.dxoniptvbox.model.callback;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The panel's get_simple_data_table reply: a stream's programme table. */
public class LiveStreamsEpgCallback {

    @SerializedName("epg_listings")
    public List<EpgListing> epgListings;

    /** One programme of the table. */
    public static class EpgListing {
        @SerializedName("title")
        public String title;
        @SerializedName("description")
        public String description;
        /**
         * Start and end stay as the text the panel sends; nothing here parses them into times.
         */
        @SerializedName("start")
        public String start;
        @SerializedName("end")
        public String end;
        /**
         * A listing without this key leaves it 0, as in the loader test's reply.
         */
        @SerializedName("has_archive")
        public int hasArchive;
    }
}
