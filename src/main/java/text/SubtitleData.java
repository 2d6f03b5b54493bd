/*
 * Lets a player walk the event times by index and ask for the cues at a given time.
 */
package text;

import java.util.List;

/** Decoded subtitles: the times at which they change and the cues shown at a time. */
public interface SubtitleData {

    int getEventTimeCount();

    long getEventTime(int eventTimeIndex);

    int getNextEventTimeIndex(long timeUs);

    List<SubtitleCue> getCues(long timeUs);
}
